package com.xiaomi.mirec.list_componets.news_tags_view;

public class NewsTagVoCreator {
}
