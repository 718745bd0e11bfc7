/*
 * Builds a settings screen of per-feature on/off switches from a function config fetched over
 * HTTP, and tracks which features the user has switched off. featureSettings maps a group id to
 * the item ids switched off. It is seeded from FunctionConfig on create and edited by
 * onPreferenceChange. In onPause it is saved back and passed to the first MiFinanceActivity on the
 * activity stack, and in onDestroyView it is reported per group to analytics. loadConfig asks the
 * network first and falls back to the cache, and a cache failure calls networkError; a
 * connectivity listener reloads when the network returns. An "all" switch stays checked and
 * disabled while no feature is switched off.
 */
package com.xiaomi.jr.app.settings.function;

import app.sensors.SensorsDataManager;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.app.MiFinanceActivity;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.app.settings.BasePreferenceFragment;
import com.xiaomi.jr.app.settings.MiFiPreferenceCategory;
import com.xiaomi.jr.app.settings.MiFiSwitchPreferenceCompat;
import com.xiaomi.jr.app.settings.NoNetworkPreference;
import com.xiaomi.jr.base.FunctionConfig;
import com.xiaomi.jr.common.opt.UncheckedException;
import com.xiaomi.jr.common.opt.UncheckedExceptionAspect;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.common.utils.ViewTouchUtils;
import com.xiaomi.jr.common.utils.NetworkUtils;
import com.xiaomi.jr.http.NetworkStatusReceiver;
import com.xiaomi.jr.scaffold.ActivityStack;

import app.misc.AppConstants;
import app.http2.GlobalHolder;
import com.xiaomi.jr.http.model.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FunctionSettingsFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener {
    /**
     * Static join-point parts built once in the static initializer; refresh and networkError pass
     * them to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart refreshJoinPoint;
    private static JoinPoint.StaticPart networkErrorJoinPoint;

    /**
     * Key of the "all" switch. Item switches are keyed "groupId:itemId", and onPreferenceChange
     * uses this value to tell the two kinds apart.
     */
    private final String allKey = "function_all";
    private final String keySeparator = ":";

    /**
     * Group id to the item ids whose switches are off. A missing group, a null list or an empty
     * list all mean every item in that group is on.
     */
    private Map<String, ArrayList<String>> featureSettings = new HashMap<>();
    private MiFiSwitchPreferenceCompat allSwitch;
    /**
     * Set on the first placeholder attempt. Once set, failed network loads no longer fall back to
     * the cache, and the placeholder is not offered again.
     */
    private boolean noNetworkAdded = false;
    /**
     * Set just before the "all" switch is checked by code, so that a following "all" change to
     * true is consumed instead of running checkAllFeatures. Any item change clears it.
     */
    private boolean ignoreAllToggle = false;

    /**
     * Held in a field so the same instance can be passed to removeListener in onDestroyView.
     */
    private NetworkStatusReceiver.NetworkStatusListener networkListener = (context, info) -> onNetworkStatusChanged(context, info);

    private View.OnClickListener retryClickListener = view -> onRetryClick(view);

    public FunctionSettingsFragment() {
        AppMethodBeat.in(12048);
        AppMethodBeat.out(12048);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        AppMethodBeat.in(12075);
        setPreferencesFromResource(R.xml.preference_function, rootKey);
        // restore saved feature settings
        Map<String, ArrayList<String>> config = FunctionConfig.getInstance().getConfig();
        // A null config leaves the map empty, which hasNoFeatures treats as "everything on".
        if (config != null) {
            featureSettings.putAll(config);
        }

        // load config from network
        loadConfig(!NetworkUtils.isConnected(getActivity()));// if no network available, get confing from cache
        // Each later connectivity change reaches onNetworkStatusChanged until onDestroyView
        // removes the listener.
        NetworkStatusReceiver.addListener(getActivity(), networkListener, false);
        AppMethodBeat.out(12075);
    }

    private void onNetworkStatusChanged(Context context, NetworkInfo info) {
        AppMethodBeat.in(12255);
        // Disconnect events and null info are ignored. Each reconnect forces a fresh network
        // fetch, which rebuilds the whole screen if it succeeds.
        if (info != null && info.isConnectedOrConnecting()) {// reload from network
            loadConfig(false); 
        }
        AppMethodBeat.out(12255);     
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.in(12103);
        // Removed first so that no reload can rebuild preferences after the view is gone.
        NetworkStatusReceiver.removeListener(networkListener);
        super.onDestroyView();
        // send analytics on destroy view
        if(!hasNoFeatures()){
         for (Map.Entry<String, ArrayList<String>> featureItem : featureSettings.entrySet()) {
            Map<String, String> params = new HashMap<>();
            params.put("config_tab_id", featureItem.getKey());
            params.put("config_feature_ids", Utils.arrayListToString(featureItem.getValue()));
            SensorsDataManager.getInstance().trackEvent("FunctionConfig",  params);
         }
        }
       
       AppMethodBeat.out(12103);
    }

    /**
     * Returns true when the map is empty or every list is null or empty, and stops at the first
     * non-empty list. For {"a": [], "b": ["x"]} it returns false when it reaches "b".
     */
    private boolean hasNoFeatures() {
        AppMethodBeat.in(12233);
        boolean result = false;
        if(featureSettings.isEmpty()){
            AppMethodBeat.out(12233);
            return true;
        }
        for (Map.Entry<String, ArrayList<String>> featureItem : featureSettings.entrySet()) {
            ArrayList<String> features = featureSettings.get(featureItem.getKey());
            if(features==null || features.isEmpty()){
                result = true;
            }else{
                result = false;
                break;
            }
        }
        AppMethodBeat.out(12233);
        return result;
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view){
        AppMethodBeat.in(12248);
        // Every return path still calls trackViewOnClick, so each tap is recorded even when it is
        // ignored.
        if (ViewTouchUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.out(12248);
            return;
        }
        // While offline a retry does nothing, and the placeholder stays in place.
        if (!NetworkUtils.isConnected(getActivity())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.out(12248);
            return;
        }
        // Only a successful response rebuilds the screen; buildPreferences removes the placeholder
        // along with everything else.
        loadConfig(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);               
        AppMethodBeat.out(12248);
    }

    @Override
    public void onPause() {
        AppMethodBeat.in(12134);
        super.onPause();
        // save feature settings
        FunctionConfig.getInstance().setConfig(featureSettings);
        // send config to MiFinanceActivity and notify flutter
        Map<String, Object> params = new HashMap<>();
        params.put("featureSettings", featureSettings);
        MiFinanceActivity activity = null;
       // Only the first MiFinanceActivity in stack order is reloaded. If there is none, the
       // settings are only saved. The live map itself goes into params.
       for (Activity act: ActivityStack.getInstance().getActivities()) {
           if (act instanceof MiFinanceActivity) {
               activity = (MiFinanceActivity) act;
               break;
           }
       }
        if (activity != null) {
            activity.reload(params);
        }
        AppMethodBeat.out(12134);
    }

    @UncheckedException
    private void networkError() {
        AppMethodBeat.in(12150);
        // Runs the work through the aspect's around advice, with a join point built from
        // networkErrorJoinPoint, instead of calling it directly.
        UncheckedExceptionAspect.aspectOf().aroundExecUncheckedExceptionMethod(new AddNoNetworkPreferenceClosure(new Object[]{this, Factory.makeJP(networkErrorJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        AppMethodBeat.out(12150);
    }

    static final void addNoNetworkPreference_aroundBody0(FunctionSettingsFragment functionSettingsFragment, JoinPoint joinPoint) {
        AppMethodBeat.in(12287);
        // The flag is set even when the screen already has preferences, so a screen that loaded
        // once is never covered by the placeholder.
        if(functionSettingsFragment.noNetworkAdded){
            AppMethodBeat.out(12287);
            return;
        }

        functionSettingsFragment.noNetworkAdded = true;
        PreferenceScreen screen = functionSettingsFragment.getPreferenceScreen();
        // The placeholder is added only to an empty screen. Its retry button calls onRetryClick.
        if(screen.getPreferenceCount()==0){
            NoNetworkPreference preference = new NoNetworkPreference(functionSettingsFragment.getContext());
            preference.setLayoutResource(R.layout.pref_no_network_layout);
            preference.setClickListener(functionSettingsFragment.retryClickListener);
            screen.addPreference(preference);
        }

        AppMethodBeat.out(12287);
    }

    /**
     * Precondition: allSwitch is non-null. This runs only from a change on the "all" switch, which
     * exists only when allSwitch was built. Clearing the map first makes every feature count as
     * on, and the switch is disabled so it cannot be turned off again.
     */
    private void checkAllFeatures() {
        AppMethodBeat.in(12219);
        featureSettings.clear();
        allSwitch.setEnabled(false);

            PreferenceScreen screen = getPreferenceScreen();
            int count = screen.getPreferenceCount();
            // Only switches one level under top-level categories are visited, which is how
            // buildPreferences nests them.
            for (int i = 0; i < count; i++) {
                Preference preference = screen.getPreference(i);
                if (preference instanceof MiFiPreferenceCategory) {
                    MiFiPreferenceCategory category = (MiFiPreferenceCategory) preference;
                    int itemsCount = category.getPreferenceCount();
                    for(int j=0; j<itemsCount; j++){
                        Preference categoryChild = category.getPreference(j);
                        if(categoryChild instanceof MiFiSwitchPreferenceCompat){
                            MiFiSwitchPreferenceCompat child = (MiFiSwitchPreferenceCompat)categoryChild;
                            // Skips the "all" switch itself, which sits in the first category.
                            if (!TextUtils.equals(child.getKey(), allKey)) {
                                child.setChecked(true);
                            }
                        }
                       
                    }
                }
            }
        AppMethodBeat.out(12219);
    }

    @UncheckedException
    private void refresh(FunctionConfigInfo config) {
        AppMethodBeat.in(12159);
        // The config goes into the closure and the join point alongside this fragment.
        UncheckedExceptionAspect.aspectOf().aroundExecUncheckedExceptionMethod(new BuildPreferencesClosure(new Object[]{this, config, Factory.makeJP(refreshJoinPoint, this, this, config)}).linkClosureAndJoinPoint(69648));
        AppMethodBeat.out(12159);
    }

    @Override
    public boolean onPreferenceChange(Preference p, Object o) {
        AppMethodBeat.in(12198);
        String name = p.getKey();
        if (p instanceof MiFiSwitchPreferenceCompat) {
            // Switch values arrive as Boolean, and the cast unboxes them.
            boolean enabled = (boolean) o;
            if (TextUtils.equals(name, allKey)) {
                // Turning "all" off does nothing here, because it can only be re-enabled after an
                // item is switched off.
                if (enabled) {
                    if(ignoreAllToggle){
                        ignoreAllToggle=false;
                    }else{
                        checkAllFeatures();
                    }
                }
            } else {
                // A real item change ends any pending suppression of the "all" event.
                ignoreAllToggle=false;
                // For key "g1:i2", strs[0] is "g1" and strs[1] is "i2". Keys from buildPreferences
                // always contain the separator.
                String[] strs = name.split(keySeparator);
                ArrayList<String> features = featureSettings.get(strs[0]);
                if (enabled) {
                    // Turning an item on removes it from the off list. If that was the last item
                    // off in any group, the "all" switch is checked and locked again, with
                    // ignoreAllToggle set before the check.
                    if (features != null && features.remove(strs[1])) {
                        if(hasNoFeatures()){// when no features remain, set all switch status to true
                            if(allSwitch!=null){
                                ignoreAllToggle=true;
                                allSwitch.setChecked(true);
                                allSwitch.setEnabled(false);
                            }
                        }
                    }
                } else {
                    // Turning an item off adds its id once, creating the group's list if needed.
                    // The "all" switch is then unchecked and enabled so the user can turn
                    // everything back on.
                    boolean added = false;
                    if (features == null) {
                        features = new ArrayList<>();
                        features.add(strs[1]);
                        featureSettings.put(strs[0], features);
                        added = true;
                    } else {
                        if (!features.contains(strs[1])) {
                            features.add(strs[1]);
                            added = true;
                        }
                    }
                    if(added){
                        if(allSwitch!=null){
                            allSwitch.setChecked(false);
                            allSwitch.setEnabled(true);
                        }
                    }
                }
            }
        }
        AppMethodBeat.out(12198);
        // Returns true so every change is accepted and the switch keeps its new state.
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returns false for every click.
        return false;
    }

    static final void buildPreferences_aroundBody2(FunctionSettingsFragment functionSettingsFragment, FunctionConfigInfo functionConfig, JoinPoint joinPoint) {
        AppMethodBeat.in(12336);
        // A null config leaves whatever is shown, including a placeholder, untouched.
        if(functionConfig==null){
            AppMethodBeat.out(12336);
            return;
        }
        PreferenceScreen screen = functionSettingsFragment.getPreferenceScreen();
        // A rebuild starts from an empty screen. allSwitch is cleared so handlers do not touch a
        // detached switch when the new config has no "all" title.
        if(screen.getPreferenceCount()>0){
            screen.removeAll();
            functionSettingsFragment.allSwitch = null;
        }
        MiFiPreferenceCategory category;

        // The "all" switch is created only for a non-empty title. Otherwise allSwitch stays null
        // and the null checks in onPreferenceChange skip it.
        if (!TextUtils.isEmpty(functionConfig.all)) {
            category = new MiFiPreferenceCategory(functionSettingsFragment.getContext());
            category.setIconSpaceReserved(false);
            screen.addPreference(category);
            MiFiSwitchPreferenceCompat allSettingSwitch = new MiFiSwitchPreferenceCompat(functionSettingsFragment.getContext());
            allSettingSwitch.setHighlighted(true);
            allSettingSwitch.setIconSpaceReserved(false);
            allSettingSwitch.setTitle(functionConfig.all);
            allSettingSwitch.setKey(functionSettingsFragment.allKey);
            allSettingSwitch.setOnPreferenceChangeListener(functionSettingsFragment);
            // Not persistent: its state comes only from featureSettings, not from stored
            // preferences.
            allSettingSwitch.setPersistent(false);
            // if no features set, all switch value should be true
            if(functionSettingsFragment.hasNoFeatures()){
                allSettingSwitch.setChecked(true);
                allSettingSwitch.setEnabled(false);
            }
            functionSettingsFragment.allSwitch = allSettingSwitch;
            category.addPreference(allSettingSwitch);
        }

        // With no groups the trailing NoDividerCategory is not added either.
        if(functionConfig.categories==null || functionConfig.categories.isEmpty()){
            AppMethodBeat.out(12336);
            return;
        }

        // Reused across groups; it is cleared and refilled from that group's saved off list each
        // time.
        ArrayList<String> featureItemList = new ArrayList<>();
        for (FunctionGroup group : functionConfig.categories) {
            category = new MiFiPreferenceCategory(functionSettingsFragment.getContext());
            category.setIconSpaceReserved(false);
            category.setTitle(group.name);
            screen.addPreference(category);
            // a group without items ends the list
            if(group.items==null || group.items.isEmpty()){
                // The empty group's header is still added, later groups are dropped, and the
                // trailing category is still appended.
                break;
            }
            featureItemList.clear();
            ArrayList<String> featureCache = functionSettingsFragment.featureSettings.get(group.id);
            if(featureCache!=null){
                featureItemList.addAll(featureCache);
            }

            for (FunctionItem item : group.items) {
                MiFiSwitchPreferenceCompat switchPreferenceCompat = new MiFiSwitchPreferenceCompat(functionSettingsFragment.getContext());
                switchPreferenceCompat.setIconSpaceReserved(false);
                switchPreferenceCompat.setTitle(item.name);
                // Group "g1" and item "i2" give key "g1:i2", which onPreferenceChange splits back
                // apart.
                switchPreferenceCompat.setKey(group.id+functionSettingsFragment.keySeparator+item.id);
                switchPreferenceCompat.setOnPreferenceChangeListener(functionSettingsFragment);
                switchPreferenceCompat.setPersistent(false);
                // A switch starts off only when its id is in the saved off list. New items from
                // the server start on.
                if(featureItemList.contains(item.id)){
                    switchPreferenceCompat.setChecked(false);
                }else{
                    switchPreferenceCompat.setChecked(true);
                }
                category.addPreference(switchPreferenceCompat);
            }
        }

        // An empty, title-less category appended after the last group. Its view shows no divider
        // above it.
        category = new  NoDividerCategory(functionSettingsFragment,functionSettingsFragment.getContext());
        category.setIconSpaceReserved(false);
        category.setTitle("");
        screen.addPreference(category);
        AppMethodBeat.out(12336);
    }

    private void loadConfig(final boolean useCache) {
        AppMethodBeat.in(12112);
        // Under HTTP caching, only-if-cached with max-stale=172800 accepts a cached response up to
        // 172800 seconds (48 hours) stale without contacting the network. max-age=0 requires a
        // fresh response.
        String cacheControl = useCache ? "public, only-if-cached, max-stale=172800" : "public, max-age=0";
        GlobalHolder.getInstance().create(MifiFunctionConfigApi.class)
                .getFunctionConfig(cacheControl, AppConstants.functionConfigType)
                .enqueue(new Callback<ApiResponse<FunctionConfigInfo>>() {
                    @Override
                    public void onFailure(Call<ApiResponse<FunctionConfigInfo>> call, Throwable t) {
                        AppMethodBeat.in(11959);
                        // A failed network call retries from the cache. A failed cache attempt
                        // shows the placeholder.
                        if(!useCache){
                            if(!noNetworkAdded){
                                loadConfig(true);
                            }
                        }else{
                            networkError();
                        }
                        AppMethodBeat.out(11959);
                    }

                    @Override
                    public void onResponse(Call<ApiResponse<FunctionConfigInfo>> call, Response<ApiResponse<FunctionConfigInfo>> response) {
                        AppMethodBeat.in(11951);
                        // A successful response with a null body changes nothing. Null data passed
                        // to refresh also leaves the screen as it is.
                        if (response.isSuccessful()) {
                            ApiResponse<FunctionConfigInfo> apiResponse = response.body();
                            if (apiResponse != null) {
                                refresh(apiResponse.getData());
                            }
                        }
                        // The same fallback as onFailure applies to HTTP error responses.
                        if(!response.isSuccessful()){
                            if(!useCache){// load config from network failed , retry with cache
                                if(!noNetworkAdded){
                                    loadConfig(true);
                                }
                            }else{
                                networkError();
                            }
                        }
                        AppMethodBeat.out(11951);
                    }
                });
        AppMethodBeat.out(12112);
    }

    /**
     * Builds the static parts that refresh and networkError use. It runs once from the static
     * block, before any instance exists.
     */
    private static void initJoinPoints() {
        AppMethodBeat.in(12344);
        Factory factory = new Factory("FunctionSettingsFragment.java", FunctionSettingsFragment.class);
        networkErrorJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "networkError", "com.xiaomi.jr.app.settings.function.FunctionSettingsFragment", "", "", "", "void"), 157);
        refreshJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "refresh", "com.xiaomi.jr.app.settings.function.FunctionSettingsFragment", "com.xiaomi.jr.app.settings.function.FunctionConfigInfo", "configInfo", "", "void"), 183);
        AppMethodBeat.out(12344);
    }

    static {
        AppMethodBeat.in(12275);
        initJoinPoints();
        AppMethodBeat.out(12275);
    }
}
