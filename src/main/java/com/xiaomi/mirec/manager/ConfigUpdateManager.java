/*
 * Keeps the app's remote configuration in step with the server and serves cached channel lists
 * back to callers. updateConfig starts several independent RxJava requests on the io scheduler.
 * Each request keeps only a status of 200 and writes its payload into CommonPref or into files:
 * the video nav file under navFolder, and the channel JSON through ConfigFileUtils. Device-level
 * items are sent, by their type string, to Consumer handlers registered in the constructor. The
 * reading paths parse the stored JSON, fall back to built-in defaults when it is empty or invalid,
 * and remove repeated channel names before emitting.
 */
package com.xiaomi.mirec.manager;

import android.content.Context;
import androidx.core.util.Pair;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.model.ChannelData;
import com.xiaomi.mirec.model.ChannelModel;
import com.xiaomi.mirec.model.ModeBase;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.ConfigFileUtils;
import com.xiaomi.mirec.utils.FileUtils;
import com.xiaomi.mirec.utils.GsonUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigUpdateManager {

    private static final String TAG = "ConfigUpdateManager";

    public static final String IMEI_CHANNEL_JSON_DATA = "imei_channel_json_data";
    public static final String USER_CHANNEL_JSON_DATA = "user_channel_json_data";

    /**
     * saveAssertValidFixChannels pins these name/code pairs, locked, to the head of a channel list
     * in this order, so entry i here ends up at list index i.
     */
    public static final Pair<String, String>[] FIXED_CHANNELS = new Pair[] {
            new Pair<>("关注", "关注"),
            new Pair<>("推荐", "rec"),
    };

    // 设备级别配置的处理器
    private Map<String, Consumer<JSONObject>> deviceMapHandleMap = new HashMap<>();
    // 用户级别配置的处理器
    private Map<String, Consumer<JSONObject>> userConfigHandleMap = new HashMap<>();
    //视频分类信息
    private static final String NAV_CONFIG_FOLDER = "nav_config_folder";
    private static final String VIDEO_NAV_CONFIG = "nav_config";
    /**
     * Resolved when the singleton is built, so ApplicationStatus must already hold a context;
     * updateVideoNavList deletes this whole folder before each rewrite, so any other file placed
     * here is lost.
     */
    private File navFolder = new File(ApplicationStatus.getApplicationContext().getFilesDir(), NAV_CONFIG_FOLDER);

    private ConfigUpdateManager() {
        // Instance field initializers run in textual order before the constructor body, so the
        // handler fields declared further down are already non-null when they are registered here.
        deviceMapHandleMap.put("invite-code", showInviteCodeInputAreaHandler);
        userConfigHandleMap.put("noviceTask", noviceTaskHandler);
    }

    /**
     * The holder class is loaded on the first getInstance call, so creation is lazy, and JVM class
     * initialization makes it happen once even under concurrent calls.
     */
    private static class Holder {
        private static final ConfigUpdateManager sInstance = new ConfigUpdateManager();
    }

    public static ConfigUpdateManager getInstance() {
        return Holder.sInstance;
    }

    /**
     * Each update call only subscribes and returns while the network work runs later on the io
     * scheduler, so the two preference keys below are cleared before any response arrives, and one
     * failing request does not stop the others.
     */
    public void updateConfig() {
        updateMainNavList();
        updateSignRewardInfo();
        updateConfigInfo();
        updateOnlineTaskConfig();
        CommonPref.putString(USER_CHANNEL_JSON_DATA, null);
        CommonPref.putString(IMEI_CHANNEL_JSON_DATA, null);
    }

    /**
     * Responses with a status other than 200 are dropped without notice; an accepted list is
     * stored as JSON text, the same integer-array shape as ONLINE_TASK_TIME_DEFAULT_INFO.
     */
    private void updateOnlineTaskConfig() {
        RetrofitServiceFactory.getCommonService().getOnlineTaskConfig()
                .subscribeOn(Schedulers.io())
                .filter(
                        new Predicate<ModeBase<List<Integer>>>() {
                            @Override
                            public boolean test(ModeBase<List<Integer>> base) {
                                return base.getStatus() == 200;
                            }
                        })
                .subscribe(
                        new Consumer<ModeBase<List<Integer>>>() {
                            @Override
                            public void accept(ModeBase<List<Integer>> base) {
                                CommonPref.setOnlineTaskTimeInfo(GsonUtil.toJson(base.getData()));
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
    }

    private void updateConfigInfo() {
        RetrofitServiceFactory.getCommonService().getConfigInfo().subscribeOn(Schedulers.io())
                .filter(
                        new Predicate<ModeBase<JsonObject>>() {
                            @Override
                            public boolean test(ModeBase<JsonObject> base) {
                                return base.getStatus() == 200;
                            }
                        })
                .map(new Function<ModeBase<JsonObject>, JsonObject>() {
                    @Override
                    public JsonObject apply(ModeBase<JsonObject> base) {
                        return base.getData();
                    }
                })
                .subscribe(
                        new Consumer<JsonObject>() {
                            @Override
                            public void accept(JsonObject obj) {
                                updateData(obj);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
    }

    /**
     * Each key is applied only if present, so an absent key leaves its stored value untouched. A
     * value of the wrong JSON type makes its getAs call throw, and RxJava routes that to the error
     * consumer in updateConfigInfo, so the keys after it are skipped and the check timestamp is
     * not written.
     */
    private void updateData(JsonObject obj) {
        if (obj.has("video")) {
            updateVideoNavList(
                    (List<ChannelModel>) GsonUtil.fromJson(obj.getAsJsonArray("video"),
                            new TypeToken<ArrayList<ChannelModel>>() {
                            }.getType()));
        }
        if (obj.has("refresh")) {
            CommonPref.setRefreshDuration(obj.get("refresh").getAsLong());
        }

        if (obj.has("denyPhoneAutoLogin")) {
            CommonPref.setDenyPhoneAutoLogin(obj.get("denyPhoneAutoLogin").getAsBoolean());
        }
        if (obj.has("hint")) {
            CommonPref.setTopicPublishHint(obj.get("hint").getAsString());
        }
        if (obj.has("defaultTopicTitle")) {
            CommonPref.setDefaultTopicTitle(obj.get("defaultTopicTitle").getAsString());
        }
        if (obj.has("defaultTopicId")) {
            CommonPref.setDefaultTopicId(obj.get("defaultTopicId").getAsString());
        }
        if (obj.has("newsTaskTime")) {
            CommonPref.setNewsTaskTime(obj.get("newsTaskTime").getAsInt());
        }
        if (obj.has("videoTaskTime")) {
            CommonPref.setVideoTaskTime(obj.get("videoTaskTime").getAsInt());
        }
        if (obj.has("maxAlertCount")) {
            CommonPref.setMaxAwardAlertCount(obj.get("maxAlertCount").getAsInt());
        }
        if (obj.has("maxChangePopCount")) {
            CommonPref.setMaxChangePopCount(obj.get("maxChangePopCount").getAsInt());
        }
        if (obj.has("restartAppInSecond")) {
            CommonPref.setRestartAppInSecond(obj.get("restartAppInSecond").getAsInt());
        }
        if (obj.has("lockNewsInterval")) {
            CommonPref.setLockReadInterval(obj.get("lockNewsInterval").getAsLong());
        }
        // Version and time are joined by a pipe, with -1 as the version: at a time of 1000 ms the
        // stored value is "-1|1000".
        CommonPref.setLastCheckConfigVersionAndTime("-1|" + System.currentTimeMillis());
    }

    /**
     * No subscribeOn, so this runs on the caller's thread, which is the io thread when called from
     * updateData. The list is paired with its JSON so the filter can compare text against the
     * stored file; readConfig gives an empty string when there is no file, so the first list is
     * always written.
     */
    private void updateVideoNavList(List<ChannelModel> channelModels) {
        Observable.<List<ChannelModel>>just(channelModels)
                .map(new Function<List<ChannelModel>, Pair>() {
                    @Override
                    public Pair apply(List<ChannelModel> list) {
                        return new Pair(list, GsonUtil.toJson(list));
                    }
                })
                .filter(new Predicate<Pair>() {
                    @Override
                    public boolean test(Pair pair) {
                        return !TextUtils
                                .equals(readConfig(VIDEO_NAV_CONFIG), (String) (pair.second));
                    }
                })
                .doOnNext(new Consumer<Pair>() {
                    @Override
                    public void accept(Pair pair) {
                        // The whole folder is removed before the save so no stale file survives;
                        // saveConfig recreates it, and swapping these two steps would delete the
                        // new file.
                        FileUtils.deleteFile(navFolder);
                    }
                })
                .doOnNext(
                        new Consumer<Pair>() {
                            @Override
                            public void accept(Pair pair) {
                                saveConfig(VIDEO_NAV_CONFIG, (String) pair.second);
                            }
                        })
                .map(new Function<Pair, List<ChannelModel>>() {
                    @Override
                    public List<ChannelModel> apply(Pair pair) {
                        return (List<ChannelModel>) pair.first;
                    }
                })
                .flatMap(
                        new Function<List<ChannelModel>, ObservableSource<ChannelModel>>() {
                            @Override
                            public ObservableSource<ChannelModel> apply(List<ChannelModel> list) {
                                return Observable.fromIterable(list);
                            }
                        })
                .subscribe(
                        new Consumer<ChannelModel>() {
                            // The per-channel consumer does nothing; subscribing is what drives
                            // the compare, delete and save steps above.
                            @Override
                            public void accept(ChannelModel data) {
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
    }

    /**
     * Subscribes only for requestChannel's side effect of writing the channel file and ignores the
     * emitted data; a non-200 status reaches the error consumer as the thrown RuntimeException.
     */
    private void updateMainNavList() {
        requestChannel().subscribe(new Consumer<ChannelData>() {
            @Override
            public void accept(ChannelData data) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    private void updateSignRewardInfo() {
        RetrofitServiceFactory.getCommonService().getSignAward().subscribeOn(Schedulers.io())
                .filter(
                        new Predicate<ModeBase<List<Integer>>>() {
                            @Override
                            public boolean test(ModeBase<List<Integer>> base) {
                                return base.getStatus() == 200;
                            }
                        })
                .map(new Function<ModeBase<List<Integer>>, List>() {
                    @Override
                    public List apply(ModeBase<List<Integer>> base) {
                        return base.getData();
                    }
                })
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) {
                        if (list != null) {
                            CommonPref.setSignAwardInfo(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Throttles ItemManager.updateConfig to once an hour. With lastTime at 1,000,000 ms, a call at
     * 2,000,000 ms (1,000,000 elapsed, under 3,600,000) does nothing, while a call at 4,700,000 ms
     * fetches. A current time earlier than lastTime, as after the clock is set back, also fetches,
     * so the throttle cannot stay stuck. The time is saved when the fetch starts, not when it
     * succeeds.
     */
    public void updateMyCenterItemConfigCheckTime() {
        long lastTime = CommonPref.getUpdateItemTime();
        long currentTime = System.currentTimeMillis();

        // 一个小时，拉取一次
        long duration = 60 * 60 * 1000;

        boolean fetchItemConfig = currentTime - lastTime > duration || currentTime < lastTime;

        if (fetchItemConfig) {
            ItemManager.getInstance().updateConfig();
            CommonPref.setUpdateItemTime(currentTime);
        }
    }

    /**
     * Evaluated at class load to the text [180000, 1500000, 3600000].
     */
    public static final String ONLINE_TASK_TIME_DEFAULT_INFO = "["
            + 180 * 1000
            + ", "
            + 25 * 60 * 1000
            + ", "
            + 60 * 60 * 1000
            + "]";


    /***
     *  设备级别的接口更新，和用户登录无关
     */
    public void updateDeviceConfigInfo() {
        // The body is parsed with org.json; a missing status or data field throws inside the
        // operator and ends in the error consumer.
        RetrofitServiceFactory.getCommonService()
                .getDeviceConfig("all")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, JSONObject>() {
                    @Override
                    public JSONObject apply(String integer) throws Exception {
                        return new JSONObject(integer);
                    }
                })
                .filter(new Predicate<JSONObject>() {
                    @Override
                    public boolean test(JSONObject o) throws Exception {
                        int status = o.getInt("status");
                        return status == 200;
                    }
                })
                .map(new Function<JSONObject, JSONArray>() {
                    @Override
                    public JSONArray apply(JSONObject o) throws Exception {
                        return o.getJSONArray("data");
                    }
                })
                .subscribe(new Consumer<JSONArray>() {
                    @Override
                    public void accept(JSONArray jsonArray) throws Exception {
                        // Each entry is handled on its own, and handleDeviceConfig catches its own
                        // failures, so one malformed entry does not block the later ones.
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            handleDeviceConfig(jsonArray.getJSONObject(i));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Types with no registered handler are ignored; a missing type field or a handler exception is
     * printed and swallowed.
     */
    private void handleDeviceConfig(JSONObject object) {
        try {
            String type = object.getString("type");
            if (deviceMapHandleMap.containsKey(type)) {
                deviceMapHandleMap.get(type).accept(object);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs a boolean showInviteCodeInputArea field; when it is absent getBoolean throws, and
     * handleDeviceConfig catches that.
     */
    private Consumer<JSONObject> showInviteCodeInputAreaHandler = new Consumer<JSONObject>() {
        @Override
        public void accept(JSONObject jsonObject) throws Exception {
            CommonPref.setIsShowInvitationInput(jsonObject.getBoolean("showInviteCodeInputArea"));
        }
    };

    private Consumer<JSONObject> noviceTaskHandler = new Consumer<JSONObject>() {
        @Override
        public void accept(JSONObject jsonObject) throws Exception {
            boolean newInNoviceTask = jsonObject.getBoolean("inNoviceTask");
            ConfigUpdateManager.this.configInNoviceTask(newInNoviceTask);
        }
    };

    /***
     * 请求最新的频道信息,并保存到配置文件中
     * 返回状态不是200时抛出异常
     */
    public Observable<ChannelData> requestChannel() {
        // The Observable is cold, so nothing is requested until a caller subscribes, and each
        // subscription sends a new request. The status check runs before map, so a failed response
        // never reaches saveChannelData; a good one is written to the file before it is emitted.
        return RetrofitServiceFactory.getCommonService().getCustomChannel()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ModeBase<ChannelData>>() {
                    @Override
                    public void accept(ModeBase<ChannelData> base) {
                        if (base.getStatus() != 200) {
                            throw new RuntimeException("status exception : status =" + base.getStatus());
                        }
                    }
                })
                .map(new Function<ModeBase<ChannelData>, ChannelData>() {
                    @Override
                    public ChannelData apply(ModeBase<ChannelData> base) {
                        return base.getData();
                    }
                })
                .doOnNext(new Consumer<ChannelData>() {
                    @Override
                    public void accept(ChannelData data) {
                        saveChannelData(data);
                    }
                });
    }

    private void saveChannelData(ChannelData data) {
        ConfigFileUtils.saveConfigFile(IMEI_CHANNEL_JSON_DATA, GsonUtil.toJson(data));
    }

    /**
     * Returns null and writes nothing when data is null or has no channels, so callers must
     * null-check the result; otherwise the write is queued on the io scheduler and the Disposable
     * can cancel it before it runs.
     */
    public Disposable persistChannelData(final ChannelData data) {
        if (data != null && data.getChannel().size() > 0) {
            return Schedulers.io().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    saveChannelData(data);
                }
            });
        }
        return null;
    }

    /**
     * Built from string resources on each call, so the names follow the current locale; only the
     * first entry uses different resources for its two constructor arguments.
     */
    private List<ChannelModel> getVideoDefault() {
        Context context = ApplicationStatus.getApplicationContext();
        Pair<String, String>[] nav_config = new Pair[] {
                new Pair<String, String>(context.getString(R.string.channel_recommend), context.getString(R.string.channel_rec)),
                new Pair<String, String>(context.getString(R.string.channel_movie), context.getString(R.string.channel_movie)),
                new Pair<String, String>(context.getString(R.string.channel_funny), context.getString(R.string.channel_funny)),
                new Pair<String, String>(context.getString(R.string.channel_society), context.getString(R.string.channel_society)),
                new Pair<String, String>(context.getString(R.string.channel_life), context.getString(R.string.channel_life)),
                new Pair<String, String>(context.getString(R.string.channel_tv_series), context.getString(R.string.channel_tv_series)),
                new Pair<String, String>(context.getString(R.string.channel_music), context.getString(R.string.channel_music)),
                new Pair<String, String>(context.getString(R.string.channel_entertainment), context.getString(R.string.channel_entertainment)),
        };
        List<ChannelModel> defaultConfig = new ArrayList<>();
        for (Pair<String, String> info : nav_config) {
            defaultConfig.add(new ChannelModel(info.first, info.second));
        }
        return defaultConfig;
    }

    /**
     * A missing file, empty text or JSON that parses to an empty list all become the built-in
     * video defaults through checkValid.
     */
    public Observable<List<ChannelModel>> getVideoNavList() {
        return Observable.just(VIDEO_NAV_CONFIG)
                .subscribeOn(Schedulers.io())
                .map(
                        new Function<String, String>() {
                            @Override
                            public String apply(String key) {
                                return readConfig(key);
                            }
                        })
                .map(new Function<String, List<ChannelModel>>() {
                    @Override
                    public List<ChannelModel> apply(String json) {
                        return checkValid(json);
                    }
                });
    }


    /**
     * Reads the device-level channel file on the io scheduler, replaces empty or invalid data with
     * ALL_CHANNEL_DEFAULT, removes null and repeated-name channels, and emits false as the pair's
     * first value in every case.
     */
    public Observable<Pair<Boolean, ChannelData>> // first : 是否发生过更新
    getCustomChannelList() {
        return Observable.just(false) // 不使用用户频道数据
                .subscribeOn(Schedulers.io())
                .map(new Function<Boolean, String>() {
                    @Override
                    public String apply(Boolean useUserChannel) {
                        return getMainChannelData(useUserChannel);
                    }
                })
                .map(new Function<String, ChannelData>() {
                    @Override
                    public ChannelData apply(String json) {
                        return assertChannelListNotEmpty(json);
                    }
                })
                .doOnNext(new Consumer<ChannelData>() {
                    @Override
                    public void accept(ChannelData data) {
                        assertChannelListNotDuplicate(data.getChannel());
                    }
                })
                .map(new Function<ChannelData, Pair<Boolean, ChannelData>>() {
                    @Override
                    public Pair<Boolean, ChannelData> apply(ChannelData data) {
                        return new Pair<>(false, data);
                    }
                });
    }

    /**
     * Same checks as getCustomChannelList, but on caller-supplied JSON and with no subscribeOn, so
     * it runs on the subscribing thread; empty json falls back to the default data.
     */
    public Observable<Pair<Boolean, ChannelData>> // first : 是否发生过更新
    loadChannelList(String json) {
        return Observable.just(json)
                .map(new Function<String, ChannelData>() {
                    @Override
                    public ChannelData apply(String json) {
                        return assertChannelListNotEmpty(json);
                    }
                })
                .doOnNext(new Consumer<ChannelData>() {
                    @Override
                    public void accept(ChannelData data) {
                        assertChannelListNotDuplicate(data.getChannel());
                    }
                })
                .map(new Function<ChannelData, Pair<Boolean, ChannelData>>() {
                    @Override
                    public Pair<Boolean, ChannelData> apply(ChannelData data) {
                        return new Pair<>(false, data);
                    }
                });
    }


    /**
     * Fallback in the object form (version plus channel array) that convertChannelDataCompatible
     * tries first; its first three entries are locked, and getDefaultLockChannelList returns
     * exactly those.
     */
    private static final String ALL_CHANNEL_DEFAULT = "{"
            + "\"version\":2,"
            + "\"channel\":["
            + "{"
            + "\"code\":\"21e356894c2542289a589d1365b31d64\","
            + "\"name\":\"推荐\","
            + "\"lock\":true"
            + "},"
            + "{"
            + "\"code\":\"b532ac13b6ed497bbcfa6d454580c738\","
            + "\"name\":\"情感\","
            + "\"lock\":true"
            + "},"
            + "{"
            + "\"code\":\"c18096c50ed8476c971ed01eb60129a0\","
            + "\"name\":\"美食\","
            + "\"lock\":true"
            + "},"
            + "{"
            + "\"code\":\"8632cefe3f4b4821a5052e43a0295b54\","
            + "\"name\":\"历史\","
            + "\"lock\":false"
            + "}"
            + "]"
            + "}";

    /**
     * Never returns null or empty text: a missing stored value, empty text, or a null map in the
     * user branch all yield ALL_CHANNEL_DEFAULT.
     */
    private String getMainChannelData(boolean useUserChannel) {
        String data = "";
        if (useUserChannel) {
            Map<String, String> valueMap = (Map<String, String>) GsonUtil
                    .fromJson(ConfigFileUtils.readConfigFile(USER_CHANNEL_JSON_DATA),
                            new com.google.gson.reflect.TypeToken<Map<String, String>>() {
                            }.getType());
            if (valueMap != null) {
                data = (String) valueMap.get("");
            }
        } else {
            data = ConfigFileUtils.readConfigFile(IMEI_CHANNEL_JSON_DATA);
        }

        if (TextUtils.isEmpty(data)) {
            data = ALL_CHANNEL_DEFAULT;
        }

        return data;
    }

    /**
     * Falls back to the default data both for empty text and for JSON that parses but fails
     * isValidChannelData, such as a negative version or an empty channel array.
     */
    private ChannelData assertChannelListNotEmpty(String json) {
        ChannelData channelData;
        if (TextUtils.isEmpty(json)) {
            channelData = getDefaultChannelData();
        } else {
            channelData = convertChannelDataCompatible(json);
            if (!isValidChannelData(channelData)) {
                channelData = getDefaultChannelData();
            }
        }
        return channelData;

    }

    /**
     * Edits the list in place through its iterator, so the list must be mutable. The first model
     * with a given name is kept; nulls and later repeats are removed, so [A, B, A, null, C]
     * becomes [A, B, C]. Models with null names count as one name, since HashSet accepts null.
     */
    public static void assertChannelListNotDuplicate(List<ChannelModel> channelModels) {
        HashSet<String> unique = new HashSet<>();
        Iterator<ChannelModel> iterator = channelModels.iterator();
        while (iterator.hasNext()) {
            ChannelModel model = iterator.next();
            if (model == null || unique.contains(model.getName())) {
                iterator.remove();
            } else {
                unique.add(model.getName());
            }
        }
    }

    /**
     * Version 0 passes, which the bare-array form relies on, because convertChannelDataCompatible
     * gives it version 0.
     */
    private boolean isValidChannelData(ChannelData data) {
        return data != null && data.getVersion() >= 0 && data.getChannel() != null
                && data.getChannel().size() > 0;
    }

    /**
     * Returns whether the list changed. Trace with names [FIXED_CHANNELS[1], X]: at i=0 the first
     * fixed name is not found, so a new locked model is inserted at 0, giving [FIXED_CHANNELS[0],
     * FIXED_CHANNELS[1], X]; at i=1 the name already matches, so nothing happens, and the result
     * is true. A fixed channel already in its slot keeps its current lock flag.
     */
    public static boolean assertValidFixChannels(List<ChannelModel> channels) {
        boolean isUpdate = false;
        try {
            for (int i = 0; i < FIXED_CHANNELS.length; i++) {
                // An exception is caught and printed.
                // Changes already made stay in place, and the returned flag reflects them.
                if (i >= channels.size() || !FIXED_CHANNELS[i].first.equals(channels.get(i).getName())) {
                    int index = findChannelByName(channels, FIXED_CHANNELS[i].first);
                    if (i != index) {
                        if (index == -1) {
                            ChannelModel fix = new ChannelModel(FIXED_CHANNELS[i].first, FIXED_CHANNELS[i].second);
                            fix.setLock(true);
                            if (i == channels.size()) {
                                channels.add(fix);
                            } else {
                                channels.add(i, fix);
                            }
                        } else {
                            // Earlier slots already hold the other fixed names, so index is above
                            // i here, and removing before inserting at i still lands the model in
                            // the right slot.
                            ChannelModel fix = channels.remove(index);
                            fix.setLock(true);
                            if (i == channels.size()) {
                                channels.add(fix);
                            } else {
                                channels.add(i, fix);
                            }
                        }
                        isUpdate = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isUpdate;
    }

    private static int findChannelByName(List<ChannelModel> channels, String fixedChannelName) {
        final int size = channels.size();
        for (int i = 0; i < size; i++) {
            if (Objects.equals(fixedChannelName, channels.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    private ChannelData getDefaultChannelData() {
        return convertChannelDataCompatible(ALL_CHANNEL_DEFAULT);
    }

    /**
     * Accepts two shapes: the object with version and channel fields, and a bare JSON array of
     * channels. If the object parse throws, the text is parsed again as a list and wrapped with
     * version 0.
     */
    private ChannelData convertChannelDataCompatible(String data) {
        ChannelData channelData;
        try {
            channelData = (ChannelData) GsonUtil.fromJson(data, new TypeToken<ChannelData>() {
            }.getType());
        } catch (Exception e) {
            channelData = new ChannelData();
            channelData.setChannel((List<ChannelModel>) GsonUtil.fromJson(data,
                    new TypeToken<List<ChannelModel>>() {
                    }.getType()));
            channelData.setVersion(0);
        }
        return channelData;
    }


    /***
     * 默认锁定的频道信息
     */
    public List<ChannelModel> getDefaultLockChannelList() {
        ChannelData data = getDefaultChannelData();
        List<ChannelModel> t = new ArrayList<>();
        for (ChannelModel channelModel : data.getChannel()) {
            if (channelModel.isLock()) {
                t.add(channelModel);
            }
        }
        return t;
    }


    /**
     * For the video list, empty text, a null parse result or an empty list all give
     * getVideoDefault().
     */
    private List<ChannelModel> checkValid(String json) {
        List<ChannelModel> result = null;
        if (TextUtils.isEmpty(json)) {
            result = getVideoDefault();
        } else {
            result = (List<ChannelModel>) GsonUtil.fromJson(json, new TypeToken<List<ChannelModel>>() {
            }.getType());
            if (result == null || result.size() <= 0) {
                result = getVideoDefault();
            }
        }
        return result;
    }

    /**
     * A null read result becomes an empty string, so the comparison in updateVideoNavList and
     * checkValid treat it as empty config.
     */
    private String readConfig(String key) {
        File temp = new File(navFolder, key);
        String config = FileUtils.readFile2String(temp);
        return null == config ? "" : config;
    }

    /**
     * The folder is created first because updateVideoNavList deletes it just before calling this.
     */
    private void saveConfig(String key, String config) {
        FileUtils.createOrExistsDir(navFolder);
        FileUtils.writeFileFromString(new File(navFolder, key), config);
    }

    public void updateUserConfigInfo() {


    }

    /**
     * Acts only when the state changes: entering the task cancels TimeSpentManager, and leaving it
     * starts it again, so repeating the stored value never starts or cancels twice.
     */
    private void configInNoviceTask(boolean inNoviceTask) {
        if (CommonPref.isInNoviceTask() == inNoviceTask) {
            return;
        }

        CommonPref.setInNoviceTask(inNoviceTask);
        if (inNoviceTask) {
            TimeSpentManager.getInstance().cancel();
        } else {
            TimeSpentManager.getInstance().start();
        }
    }
}
