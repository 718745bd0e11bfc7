package com.xiaomi.mirec.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道列表及其版本
 */
public class ChannelData {
    private int version;
    private List<ChannelModel> channel = new ArrayList<>();

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<ChannelModel> getChannel() {
        return channel;
    }

    public void setChannel(List<ChannelModel> channel) {
        this.channel = channel;
    }
}
