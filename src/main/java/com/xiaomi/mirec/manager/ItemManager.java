/*
 * Fetches the item list from the server, caches its JSON in one file under the app's files
 * directory, and builds display models from that cache. updateConfig rewrites the file only when
 * the new JSON differs from what is stored, and getCurrentList reads it back, joining each item's
 * server flag with a per-item preference to set its red marker.
 */
package com.xiaomi.mirec.manager;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.xiaomi.mirec.model.ItemModel;
import com.xiaomi.mirec.model.ModeBase;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.FileUtils;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.utils.encrypt.CryptoUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ItemManager {
    private static final String ITEMS_CONFIG_FOLDER = "itemsConfig";

    private static final String ITEM_CONFIG = "config";

    /**
     * Resolved when the singleton is created, so the application context must be available by
     * then.
     */
    private File itemFolder =
            new File(ApplicationStatus.getApplicationContext().getFilesDir(), ITEMS_CONFIG_FOLDER);

    private static class Holder {
        private static final ItemManager sInstance = new ItemManager();
    }

    private ItemManager() {

    }

    public static ItemManager getInstance() {
        return Holder.sInstance;
    }


    /**
     * No status check here: the data is serialized and compared with the cached text, and nothing
     * is written when they match. Otherwise the folder is deleted and then rebuilt by saveConfig,
     * in that order. The empty item consumer exists only to drive these steps.
     */
    public void updateConfig() {
        RetrofitServiceFactory.getCommonService().getItems()
                .subscribeOn(Schedulers.io())
                .map(new Function<ModeBase<List<ItemModel>>, List<ItemModel>>() {
                    @Override
                    public List<ItemModel> apply(ModeBase<List<ItemModel>> base) {
                        return base.getData();
                    }
                })
                .map(new Function<List<ItemModel>, Pair>() {
                    @Override
                    public Pair apply(List<ItemModel> list) {
                        return new Pair(list, GsonUtil.toJson(list));
                    }
                })
                .filter(new Predicate<Pair>() {
                    @Override
                    public boolean test(Pair pair) {
                        return !TextUtils.equals((String) pair.second, readConfig());
                    }
                })
                .doOnNext(new Consumer<Pair>() {
                    @Override
                    public void accept(Pair pair) {
                        FileUtils.deleteFile(itemFolder);
                    }
                })
                .doOnNext(
                        new Consumer<Pair>() {
                            @Override
                            public void accept(Pair pair) {
                                saveConfig((String) pair.second);
                            }
                        })
                .map(new Function<Pair, List<ItemModel>>() {
                    @Override
                    public List<ItemModel> apply(Pair pair) {
                        return (List<ItemModel>) pair.first;
                    }
                })
                .flatMap(
                        new Function<List<ItemModel>, ObservableSource<ItemModel>>() {
                            @Override
                            public ObservableSource<ItemModel> apply(List<ItemModel> models) {
                                return Observable.fromIterable(models);
                            }
                        })
                .subscribe(
                        new Consumer<ItemModel>() {
                            @Override
                            public void accept(ItemModel model) {
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
    }

    public void saveConfig(String json) {
        FileUtils.createOrExistsDir(itemFolder);
        FileUtils.writeFileFromString(new File(itemFolder, ITEM_CONFIG), json);
    }

    /**
     * A null read result is passed back as is, and getCurrentList guards against it with
     * TextUtils.isEmpty.
     */
    public String readConfig() {
        File f = new File(itemFolder, ITEM_CONFIG);
        return FileUtils.readFile2String(f);
    }

    public List<ItemModel> getCurrentList(String selectCity) {
        List<ItemModel> items;

        String json = readConfig();


        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }

        items = (List<ItemModel>) GsonUtil.fromJson(json, new TypeToken<List<ItemModel>>() {
        }.getType());
        for (ItemModel itemModel : items) {
            // The preference key is the MD5 hash of the item URL and defaults to true, so an item
            // with no stored value shows the marker when the server allows it.
            boolean showRed = CommonPref.getBoolean(CryptoUtil.MD5Hash(itemModel.getUrl()), true);
            // == binds tighter than &, so this reads showRed & (getShowRed() == 1): a true
            // preference with a server value of 1 shows the marker, while a server value of 0 or a
            // stored false hides it.
            itemModel.setShouldShowRed(showRed & itemModel.getShowRed() == 1);
        }
        return items;
    }
}
