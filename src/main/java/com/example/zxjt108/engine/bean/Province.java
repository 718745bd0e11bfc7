/*
 * Holds a province id and display name; Location builds one for each new province id it meets in
 * its JSON data.
 */
package com.example.zxjt108.engine.bean;

/**
 * 省份
 */
public class Province {
    private String _id;
    private String _name;

    public Province(String id, String name) {
        _id = id;
        _name = name;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }
}
