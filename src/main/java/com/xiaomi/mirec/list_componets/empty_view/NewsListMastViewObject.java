package com.xiaomi.mirec.list_componets.empty_view;

public class NewsListMastViewObject {
}
