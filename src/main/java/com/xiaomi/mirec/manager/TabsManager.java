package com.xiaomi.mirec.manager;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.Constants;
import com.xiaomi.mirec.view.bottomlayout.TabEntity;

import java.util.Collections;
import java.util.List;

/**
 * The tabs of the home screen: one news tab, the feed of the channels.
 */
public class TabsManager {

    private static final TabsManager INSTANCE = new TabsManager();

    public static TabsManager getInstance() {
        return INSTANCE;
    }

    public List<TabEntity> getTabEntities() {
        String title = ApplicationStatus.getApplicationContext().getString(R.string.news);
        return Collections.singletonList(new TabEntity(title, Constants.getUrlHost()));
    }
}
