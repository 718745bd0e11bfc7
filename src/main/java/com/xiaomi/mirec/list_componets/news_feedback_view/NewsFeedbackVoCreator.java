package com.xiaomi.mirec.list_componets.news_feedback_view;

public class NewsFeedbackVoCreator {
}
