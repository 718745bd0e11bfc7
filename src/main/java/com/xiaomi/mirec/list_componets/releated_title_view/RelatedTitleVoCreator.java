package com.xiaomi.mirec.list_componets.releated_title_view;

public class RelatedTitleVoCreator {
}
