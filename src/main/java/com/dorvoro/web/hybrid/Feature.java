/*
 * Holds a feature name and a mutable map of string parameters.
 */
package com.dorvoro.web.hybrid;

import java.util.HashMap;
import java.util.Map;

/**
 * A named feature with string parameters.
 */
public class Feature {
	private String name;
	private Map<String, String> params;

	public Feature() {
		params = new HashMap<String, String>();
	}

	public void clearParams() {
		params.clear();
	}

	public String getParam(String name) {
		return params.get(name);
	}

	public String getName() {
		return name;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParam(String name, String value) {
		params.put(name, value);
	}

	/**
	 * Stores the given map itself, not a copy, so later setParam calls write into it; getParams
	 * also returns the live map.
	 */
	public void setParams(Map<String, String> params) {
		this.params = params;
	}
}
