/*
 * Builds a tabbed screen where a ViewPager holds one Fragment per tab and a LinearLayout bar holds
 * one clickable view per page. addTab needs the adapter, pager and bar that onCreate creates, so
 * it can only be called after onCreate. Each addTab call appends to the adapter, to tabs and to
 * the bar together, so a tab's index is the same in all three. A click or a swipe ends in
 * onTabSelected, which notifies every TabFragment, swaps the normal and selected views, and sets
 * the action bar title. While the user swipes, the action bar background is blended between
 * neighbouring entries of tabColors.
 */
package com.xiaomi.jr;

import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.jr.utils.ColorUtils;
import com.xiaomi.jr.utils.Trace;
import com.xiaomi.jr.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持页面切换的Activity基类。
 */
public class FragmentTabActivity extends BaseActivity {
    private static final String TAG = "FragmentTabActivity";
    protected ViewGroup rootView;
    /**
     * Filled in onCreate; onTabSelected sets its title and onPageScrolled recolours its
     * background.
     */
    protected braneto.app.a_2 actionBar;
    /**
     * Owns the page fragments; its page order matches tabs and the children of tabBar.
     */
    protected TabPagerAdapter tabAdapter;

    // 管理选项卡的容器
    protected ViewPager viewPager;

    // 每个选项卡视图需要的信息
    class TabInfo {
        // 选项卡名字
        String tag;
        // 选项卡标题
        String title;
        // 选项卡图片-普通状态
        View normalIcon;
        // 选项卡图片-选中状态
        View selectedIcon;
        // 选项卡对应的Fragment
        Fragment fragment;
        // 标记选项卡是否已被点击过，缺省为false
        boolean loaded;
    }

    // 管理TabInfo的列表，和viewPager的内容一一对应
    protected List<TabInfo> tabs = new ArrayList<>();

    // 管理标签页的容器
    private LinearLayout tabBar;

    /**
     * Views are looked up only after setContentView. The adapter and page listener are installed
     * here, so addTab works only after this method has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Trace.beginSection("FragmentTabActivity.onCreate");
        setContentView(R.layout.fragment_tab_activity);
        Trace.endSection();

        rootView = (ViewGroup)findViewById(R.id.root);

        actionBar = getMiuiActionBar();
        actionBar.setDisplayOptions(8);
        // Placeholder title until onTabSelected sets the selected tab's title.
        actionBar.setTitle(" ");

        tabBar = (LinearLayout) findViewById(R.id.tab_bar);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setOnPageChangeListener(pageChangeListener);
        tabAdapter = new TabPagerAdapter(this, getFragmentManager(), viewPager);
        viewPager.setAdapter(tabAdapter);
    }

    /**
     * 设置是否拦截滑动事件。
     *
     * @param disallow true：不拦截 false：拦截
     */
    public void setDisallowInterceptTouch(boolean disallow) {
        if (viewPager != null) {
            viewPager.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * 添加选项卡到Activity
     *
     * @param tag 选项卡名字
     * @param select 是否选中当前选项卡
     * @param title 选项卡标题
     * @param fragmentClass 选项卡要显示的Fragment类型
     * @param fragmentArgs 传递给创建Fragment的参数
     */
    public void addTab(String tag, boolean select, String title,
                       Class<? extends Fragment> fragmentClass, Bundle fragmentArgs) {
        tabAdapter.addPage(tag, fragmentClass, fragmentArgs);

        // 所有页面都保留在内存中
        viewPager.setOffscreenPageLimit(tabAdapter.getCount() - 1);

        TabInfo tabInfo = new TabInfo();
        tabInfo.tag = tag;
        tabInfo.title = title;
        // The page just added is the last one, at index count-1; tabs keeps a direct reference to
        // its fragment for the selection callbacks and the lookups below.
        tabInfo.fragment = tabAdapter.getFragment(tabAdapter.getCount() - 1, true);
        tabs.add(tabInfo);

        // 在tab栏添加选项卡。使用两个视图分别表示普通状态和选中状态。
        RelativeLayout tabView = (RelativeLayout) getLayoutInflater().inflate(R.layout.fragment_tab_item, null);
        tabInfo.normalIcon = initTabView(tabView, R.id.normal_state, "tab_icon_normal_" + tag, title,
                R.color.tab_title_normal);
        tabInfo.normalIcon.setVisibility(select ? View.GONE : View.VISIBLE);
        tabInfo.selectedIcon = initTabView(tabView, R.id.selected_state, "tab_icon_selected_" + tag, title,
                R.color.tab_title_selected);
        tabInfo.normalIcon.setVisibility(select ? View.GONE : View.VISIBLE);
        // Sets only the initial look; the pager's current item is not changed here, so a selected
        // tab still needs selectTab.
        tabInfo.selectedIcon.setVisibility(select ? View.VISIBLE : View.GONE);

        // The tag holds the tab's index, which the click listener reads back; it equals the
        // adapter page index because both lists grow together.
        tabView.setTag(tabs.size() - 1);
        tabView.setOnClickListener(tabClickListener);
        // Weight 1 shares the bar width equally among all tabs.
        tabBar.addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Fills one of the two TextViews in a tab view. The drawable is found by name, so tag "home"
     * needs a drawable named tab_icon_normal_home. setCompoundDrawables needs explicit bounds, so
     * they are set to the intrinsic size before the drawable goes on top.
     */
    private View initTabView(ViewGroup tab, int viewId, String iconName, String title, int colorId) {
        TextView view = (TextView) tab.findViewById(viewId);

        int iconId = getResources().getIdentifier(iconName, "drawable", getPackageName());
        Drawable img = getResources().getDrawable(iconId);
        if (img != null) {
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        }
        view.setCompoundDrawables(null, img, null, null);
        view.setText(title);

        int color = getResources().getColor(colorId);
        view.setTextColor(color);

        return view;
    }

    /**
     * 页面跳转的点击事件
     */
    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View tab) {
            // The Integer index stored by addTab is unboxed here.
            int position = (int) tab.getTag();

            // The two report events go out only on a tab's first click; later clicks only switch
            // pages.
            if (!tabs.get(position).loaded) {
                tabs.get(position).loaded = true;
                ViewUtils.report(ViewUtils.buildTabEvent(tabs.get(position).tag, false));
                ViewUtils.report(ViewUtils.buildTabEvent(tabs.get(position).tag, true));
            }
            selectTab(position, false);
        }
    };

    /**
     * setCurrentItem triggers onPageSelected only when the page changes. The first call therefore
     * also runs onTabSelected directly, so selection state is applied even when position is
     * already the current item.
     */
    public void selectTab(int position, boolean smoothScroll) {
        viewPager.setCurrentItem(position, smoothScroll);
        if (!tabsInitialized) {
            onTabSelected(position);
            tabsInitialized = true;
        }
    }

    /**
     * Selects the first tab whose tag matches. TextUtils.equals accepts null on either side, and
     * an unknown tag leaves the selection unchanged.
     */
    public void selectTabByTag(String tag, boolean smoothScroll) {
        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(tag, tabs.get(i).tag)) {
                selectTab(i, smoothScroll);
                break;
            }
        }
    }

    /**
     * Walks all tabs, so exactly one gets onSelected and the selected view, and every other tab
     * gets onUnselected and the normal view.
     */
    private void onTabSelected(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                ((TabFragment) tabs.get(i).fragment).onSelected();
                tabs.get(i).normalIcon.setVisibility(View.GONE);
                tabs.get(i).selectedIcon.setVisibility(View.VISIBLE);
            } else {
                ((TabFragment) tabs.get(i).fragment).onUnselected();
                tabs.get(i).normalIcon.setVisibility(View.VISIBLE);
                tabs.get(i).selectedIcon.setVisibility(View.GONE);
            }
        }
        actionBar.setTitle(tabs.get(position).title);
    }

    /**
     * 通过Fragment对象，获取Fragment所属的选项卡名字
     *
     * @param fragment 选项卡Fragment对象
     * @return null表示没找到对应选项卡
     */
    public String getTabTag(Fragment fragment) {
        // Compares by reference, so only the exact instance stored by addTab matches.
        if (tabs != null) {
            for (TabInfo t : tabs) {
                if (t.fragment == fragment) {
                    return t.tag;
                }
            }
        }
        return null;
    }

    /**
     * 通过选项卡的位置获取Fragment。
     *
     * @param index 选项卡的位置
     * @return null表示没找到对应选项卡
     */
    public Fragment getFragment(int index) {
        // An index equal to or past the tab count returns null instead of throwing.
        if (tabs == null || index >= tabs.size()) {
            return null;
        }
        return (TabFragment) tabs.get(index).fragment;
    }

    public Fragment getCurrentFragment() {
        return getFragment(viewPager.getCurrentItem());
    }

    /**
     * 页面切换监听器
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Blending needs a colour for both position and position+1, so with 3 colours it runs
            // only while position is 0 or 1. positionOffset runs from 0 to 1 and is passed as the
            // blend ratio.
            if (position < tabColors.size() - 1) {
                final int newColor = ColorUtils.blend(tabColors.get(position), tabColors.get(position + 1),
                        positionOffset);
                if (actionBar != null) {
                    actionBar.setBackgroundDrawable(new ColorDrawable(newColor));
                 }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Runs for swipes and for setCurrentItem calls made by clicks alike.
            onTabSelected(position);
        }
    };

    /**
     * One colour per page in tab order; it is read only while swiping, and an empty list leaves
     * the background untouched.
     */
    protected ArrayList<Integer> tabColors = new ArrayList<>();
    /**
     * False until the first selectTab call, which is the only place it is set.
     */
    private boolean tabsInitialized;
}
