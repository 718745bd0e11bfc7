package com.xiaomi.mirec.info_stream.refresh_strategy;

public class PullToReplaceAndLoadMoreStrategy {
}
