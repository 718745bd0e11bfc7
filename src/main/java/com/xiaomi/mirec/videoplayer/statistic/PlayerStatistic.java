package com.xiaomi.mirec.videoplayer.statistic;

public class PlayerStatistic {
}
