package com.xiaomi.mirec.model;

/**
 * 频道：名称、编码，以及是否锁定（锁定的频道不能移动或删除）
 */
public class ChannelModel {
    private String name;
    private String code;
    private boolean lock;

    public ChannelModel() {
    }

    public ChannelModel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
