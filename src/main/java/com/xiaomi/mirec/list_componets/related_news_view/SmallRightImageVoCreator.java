package com.xiaomi.mirec.list_componets.related_news_view;

public class SmallRightImageVoCreator {
}
