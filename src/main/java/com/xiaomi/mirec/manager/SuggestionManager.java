/*
 * Keeps the hot-search suggestion list used as the home search-bar hint and as pages of popular
 * searches, in a single process-wide instance. A network fetch serializes the returned data to
 * JSON and saves it to a config file only when it differs from what is already stored. It then
 * reloads the list from that file into memory on the main thread. One index is shared between
 * getNextSuggestionItem and getPopularSearches, so cycling through hints and paging move the same
 * cursor. checkSuggestionItemsUpdate fetches at most about once an hour and otherwise loads the
 * stored file only if nothing is in memory.
 */
package com.xiaomi.mirec.manager;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.model.ModeBase;
import com.xiaomi.mirec.model.SuggestionItem;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.ConfigFileUtils;
import com.xiaomi.mirec.utils.FileUtils;
import com.xiaomi.mirec.utils.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuggestionManager {
    private static final String SUGGESTION_ITEMS = "suggestionItems";
    private static final String SUGGESTION_ITEMS_FOLDER = "suggestionItemsFolder";

    /**
     * Popular searches are paged 9 items at a time, and each fetch asks for 54 items, which is 6
     * full pages.
     */
    private final int SUGGESTION_ITEM_COUNT_PER_GROUP = 9;
    private final int SUGGESTION_ITEMS_COUNT_PER_REQUEST = 54;
    private File suggestionFolder;

    /**
     * This is the shared cursor into mSuggestionItems. getNextSuggestionItem advances it one item
     * at a time, and getPopularSearches moves it to the start of a page.
     */
    private int mSuggestionItemIndex;

    /**
     * Stays null until the first non-empty load. loadLocalData only ever assigns non-empty lists,
     * so the modulo in getNextSuggestionItem never divides by zero.
     */
    private ArrayList<SuggestionItem> mSuggestionItems;

    public static SuggestionManager getInstance() {
        return Holder.sInstance;
    }

    private static class Holder {
        private static final SuggestionManager sInstance = new SuggestionManager();
    }

    private SuggestionManager() {
        suggestionFolder = new File(ApplicationStatus.getApplicationContext().getFilesDir(),
                SUGGESTION_ITEMS_FOLDER);
        mSuggestionItemIndex = 0;
    }

    public void init() {

    }

    /**
     * Requests 54 items. Each response's data is reduced to a JSON string, and that string is
     * compared with the saved file on an IO thread. Errors are only printed.
     */
    public void updateSuggestionWords() {
        RetrofitServiceFactory.getSuggestionService()
                .getSuggestion(SUGGESTION_ITEMS_COUNT_PER_REQUEST, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModeBase::getData)
                .map(GsonUtil::toJson)
                .observeOn(Schedulers.io())
                .filter(s -> !TextUtils.equals(s, readConfig()))
                .doOnNext(s -> FileUtils.deleteFile(suggestionFolder))
                .doOnNext(s -> {
                    saveConfig(s);
                    CommonPref.updateSuggestionUpdateTime(System.currentTimeMillis());
                }).doOnNext(s -> loadLocalData(true))
                .subscribe(s -> {
                }, Throwable::printStackTrace);
    }

    private void saveConfig(String content) {
        ConfigFileUtils.saveConfigFile(SUGGESTION_ITEMS, content);
    }

    private String readConfig() {
        return ConfigFileUtils.readConfigFile(SUGGESTION_ITEMS);
    }

    /**
     * An empty or missing config gives an empty list, which loadLocalData then filters out.
     */
    private Observable<ArrayList<SuggestionItem>> parseSuggestionData() {
        String s = readConfig();
        ArrayList<SuggestionItem> arrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(s)) {
            Type type = new TypeToken<ArrayList<SuggestionItem>>() {
            }.getType();
            arrayList = GsonUtil.fromJson(s, type);
        }
        return Observable.just(arrayList);
    }

    public String getNextSuggestionItem(boolean isClick) {
        if (mSuggestionItems == null) {
            return ApplicationStatus.getApplicationContext().getResources()
                    .getString(R.string.default_home_search_bar_hint);
        }

        // A click moves to the next item. Otherwise the current item is returned again, after
        // wrapping. For example, with 54 items and the index at 53, a click goes to 54 and wraps
        // to 0.
        if (isClick) {
            mSuggestionItemIndex++;
        }
        mSuggestionItemIndex = mSuggestionItemIndex % mSuggestionItems.size();

        String nextText = mSuggestionItems.get(mSuggestionItemIndex).getText();

        // 热搜词文案为空时使用默认提示
        if (TextUtils.isEmpty(nextText)) {
            return ApplicationStatus.getApplicationContext().getResources()
                    .getString(R.string.default_home_search_bar_hint);
        }

        return nextText;
    }

    private void loadLocalData(boolean forceUpdate) {
        // Without forceUpdate, a list that is already loaded is kept and the file is not read.
        if (forceUpdate || mSuggestionItems == null || mSuggestionItems.size() == 0) {
            parseSuggestionData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(list -> list.size() != 0)
                    .doOnNext(list -> mSuggestionItems = list)
                    .subscribe(list -> {
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * A direction of 1 moves to the next page, and any other value returns the current page. The
     * result is JSON of the form {"data": [...]} with up to 9 items, or null when nothing is
     * loaded.
     */
    public String getPopularSearches(int direction) {
        if (mSuggestionItems == null) {
            return null;
        }
        boolean isFront = direction == 1;
        int currentPage = getCurrentPage(isFront);
        if (isFront) {
            // Moving forward puts the shared cursor on the first item of the new page, for example
            // index 9 for page 2.
            mSuggestionItemIndex = (currentPage - 1) * SUGGESTION_ITEM_COUNT_PER_GROUP;
        }

        ArrayList<SuggestionItem> suggestionItems = new ArrayList<>();
        for (int i = 0; i < mSuggestionItems.size(); i++) {
            if (i >= ((currentPage - 1) * SUGGESTION_ITEM_COUNT_PER_GROUP)
                    && i < currentPage * SUGGESTION_ITEM_COUNT_PER_GROUP) {
                suggestionItems.add(mSuggestionItems.get(i));
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("data", suggestionItems);

        return GsonUtil.toJson(map);
    }

    /**
     * Computes the 1-based page, wrapping past the last page. Example with 54 items, so 6 pages:
     * index 47 gives 47 / 9 + 1 = 6, and moving forward gives 7 % 6 = 1. Without moving, 6 % 6 =
     * 0, which is mapped back to page 6.
     */
    private int getCurrentPage(boolean isFront) {
        // The page count is rounded up, so 55 items give 7 pages.
        int totalPage = (mSuggestionItems.size() % SUGGESTION_ITEM_COUNT_PER_GROUP == 0) ? 0 : 1;
        totalPage = mSuggestionItems.size() / SUGGESTION_ITEM_COUNT_PER_GROUP + totalPage;
        int currentPage = ((mSuggestionItemIndex / SUGGESTION_ITEM_COUNT_PER_GROUP + 1)
                + (isFront ? 1 : 0)) % totalPage;

        if (currentPage == 0) {
            currentPage = totalPage;
        }

        return currentPage;
    }

    public void checkSuggestionItemsUpdate() {
        long updatedTime = CommonPref.getLastSuggestionUpdateTime();
        boolean isUpdated = true;

        // Data updated within the last hour, that is 3,600,000 ms, is considered fresh, and no
        // fetch is made.
        if (System.currentTimeMillis() - updatedTime <= 1000 * 60 * 60) {
            isUpdated = false;
        }

        if (isUpdated) {
            getInstance().updateSuggestionWords();
        }
        // When a fetch was started, the stored file is loaded right away as well. The fetch
        // reloads again once it saves new data.
        getInstance().loadLocalData(isUpdated);
    }

    public void dotHotWordShow(String displayText) {
        // Exposure is logged only for real hot words, not for the default hint.
        if (!ApplicationStatus.getApplicationContext()
                .getString(R.string.default_home_search_bar_hint)
                .equals(displayText)) {
            O2OStatHelper.eventTrack("热搜词曝光", "曝光", "热搜词曝光", null);
        }
    }

    public void dotHotWordClick(boolean isDefaultText) {
        // The extra field is a JSON string whose default_word is "1" when the default hint was
        // clicked and "0" otherwise.
        O2OStatHelper.eventTrack("热搜词曝光", "点击", "热搜词曝光",
                "{\"default_word\": \"" + (isDefaultText ? 1 : 0) + "\"}");
    }
}
