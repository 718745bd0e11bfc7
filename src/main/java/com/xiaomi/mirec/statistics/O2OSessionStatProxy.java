/*
 * Keeps per-trace statistics for recommended items in memory and turns them into one JSON report.
 * onClick and onExpose are the only calls that create data: they make an O2OSessionParam keyed by
 * trace id in a three-entry LruCache and add one page-action entry per stock id. onStart, onPause,
 * onComplete, onLike and onDislike only change entries that already exist, and silently ignore
 * unknown trace or stock ids, so a click or expose must come first. getSessionJson takes a
 * snapshot, drops sessions without actions, wraps the rest in an O2OSessionBean with device and
 * time data, clears the cache and returns the JSON. One shared instance is reached through
 * getInstance.
 */
package com.xiaomi.mirec.statistics;

import android.util.LruCache;

import com.xiaomi.mirec.model.FeedBackModel;
import com.xiaomi.mirec.statistics.model.O2OExposureParam;
import com.xiaomi.mirec.statistics.model.O2OSessionBean;
import com.xiaomi.mirec.statistics.model.O2OSessionParam;
import com.xiaomi.mirec.utils.DeviceWrapperUtils;
import com.xiaomi.mirec.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 线下session统计代理类
 */
public class O2OSessionStatProxy implements IO2OSessionStatListener{
    public static final String TAG = O2OSessionStatProxy.class.getSimpleName();
    /**
     * Holds at most three sessions, one per trace id. A get or put marks an entry as recently
     * used. Putting a fourth trace id evicts the least recently used session with all its actions,
     * and that session is never reported.
     */
    private LruCache<String,O2OSessionParam> mMultiActionsMap = new LruCache<>(3);

    /**
     * Holder class: the shared proxy is created when Wrapper is first initialised, which in
     * practice is the first getInstance call.
     */
    public static class Wrapper{
        static O2OSessionStatProxy proxy = new O2OSessionStatProxy();
    }

    public static O2OSessionStatProxy getInstance(){
        return Wrapper.proxy;
    }

    /**
     * Closes an open viewing interval for the first action whose stock id matches. Example:
     * startTime 1000, now 4000 and v_d 500 give v_d 3500. startTime is then reset to 0, so a
     * second pause without a new onStart adds nothing.
     */
    @Override
    public void onPause(String traceId, String stockId) {
        if(stockId == null || traceId == null){
            return;
        }

        O2OSessionParam action = mMultiActionsMap.get(traceId);
        if(action == null){
            return;
        }
        List<O2OSessionParam.PageActionsBean> pageActionsBeans = action.getPage_actions();
        for(O2OSessionParam.PageActionsBean pageActionsitem:pageActionsBeans){
            if(pageActionsitem != null && pageActionsitem.getStock_id()!=null && pageActionsitem.getStock_id().equals(stockId)){
                // A startTime of 0 means no interval is open, for example a pause or complete
                // without an earlier onStart.
                if(pageActionsitem.getStartTime() == 0){
                    return;
                }
                long endTime = System.currentTimeMillis();
                long duration = endTime - pageActionsitem.getStartTime();
                long vd = pageActionsitem.getV_d() + duration;
                pageActionsitem.setV_d(vd);
                pageActionsitem.setStartTime(0L);
                return;
            }
        }
    }

    /**
     * Uses exactly the same accumulation as onPause, so a pause followed by complete counts the
     * interval once. Keep the two methods in step.
     */
    @Override
    public void onComplete(String traceId, String stockId) {
        if(stockId == null || traceId == null){
            return;
        }

        O2OSessionParam action = mMultiActionsMap.get(traceId);
        if(action == null){
            return;
        }
        List<O2OSessionParam.PageActionsBean> pageActionsBeans = action.getPage_actions();
        for(O2OSessionParam.PageActionsBean pageActionsitem:pageActionsBeans){
            if(pageActionsitem != null && pageActionsitem.getStock_id()!=null && pageActionsitem.getStock_id().equals(stockId)){
                if(pageActionsitem.getStartTime() == 0){
                    return;
                }
                long endTime = System.currentTimeMillis();
                long duration = endTime - pageActionsitem.getStartTime();
                long vd = pageActionsitem.getV_d() + duration;
                pageActionsitem.setV_d(vd);
                pageActionsitem.setStartTime(0L);
                return;
            }
        }
    }

    /**
     * Marks the item as viewed and opens an interval. Calling it twice before a pause overwrites
     * the start time, so the earlier unclosed time is lost.
     */
    @Override
    public void onStart(String traceId, String stockId) {
        if(stockId == null || traceId == null){
            return;
        }

        O2OSessionParam action = mMultiActionsMap.get(traceId);
        if(action == null){
            return;
        }
        List<O2OSessionParam.PageActionsBean> pageActionsBeans = action.getPage_actions();
        for(O2OSessionParam.PageActionsBean pageActionsitem:pageActionsBeans){
            if(pageActionsitem != null && pageActionsitem.getStock_id() != null &&pageActionsitem.getStock_id().equals(stockId)){
                pageActionsitem.setIs_view(1);
                pageActionsitem.setStartTime(System.currentTimeMillis());
                return;
            }
        }
    }

    /**
     * Records a click. Events without a trace id are dropped.
     */
    @Override
    public void onClick(O2OExposureParam bean) {
        if(bean == null){
            return;
        }

        if(bean.getTrace_id() != null){
            O2OSessionParam action = mMultiActionsMap.get(bean.getTrace_id());
            // First event for this trace id: the session takes its path and trace id from this
            // bean and starts with a single action.
            if(action == null){
                action = new O2OSessionParam();
                action.setPath(bean.getPath());
                action.setTraceid(bean.getTrace_id());
                O2OSessionParam.PageActionsBean pageActionsitem = toPageActionsBean(bean);
                pageActionsitem.setIs_clk(1);
                pageActionsitem.setC_t(System.currentTimeMillis());
                List<O2OSessionParam.PageActionsBean> pageActionsBeans = new ArrayList<>();
                pageActionsBeans.add(pageActionsitem);
                action.setPage_actions(pageActionsBeans);
                mMultiActionsMap.put(bean.getTrace_id(),action);
                return;
            }
            List<O2OSessionParam.PageActionsBean> pageActionsBeans = action.getPage_actions();
            //判断是否已存在
            boolean existed = false;
            for(O2OSessionParam.PageActionsBean pageActionsitem:pageActionsBeans){
                if(pageActionsitem != null&&pageActionsitem.getStock_id() != null &&pageActionsitem.getStock_id().equals(bean.getStockId())){
                    existed = true;
                    // An existing action keeps its first click time; later clicks on the same
                    // stock id change nothing.
                    if(!pageActionsitem.hasSetClickInfo()) {
                        pageActionsitem.setIs_clk(1);
                        pageActionsitem.setC_t(System.currentTimeMillis());
                    }
                    break;
                }
            }
            if(!existed){
                O2OSessionParam.PageActionsBean pageActionsitem = toPageActionsBean(bean);
                pageActionsitem.setIs_clk(1);
                pageActionsitem.setC_t(System.currentTimeMillis());
                pageActionsBeans.add(pageActionsitem);
                // Puts back the same session object, whose list was already changed in place. This
                // refreshes its recency in the cache.
                mMultiActionsMap.put(bean.getTrace_id(),action);
            }

        }
    }

    /**
     * Mirrors onClick but records the exposure time e_t and sets no click flag. A click before an
     * exposure creates the action, and this method then only adds e_t if it is not set yet.
     */
    @Override
    public void onExpose(O2OExposureParam bean) {
        if(bean == null){
            return;
        }

        if(bean.getTrace_id() != null){
            O2OSessionParam action = mMultiActionsMap.get(bean.getTrace_id());
            if(action == null){
                action = new O2OSessionParam();
                action.setPath(bean.getPath());
                action.setTraceid(bean.getTrace_id());
                O2OSessionParam.PageActionsBean pageActionsitem = toPageActionsBean(bean);
                pageActionsitem.setE_t(System.currentTimeMillis());
                List<O2OSessionParam.PageActionsBean> pageActionsBeans = new ArrayList<>();
                pageActionsBeans.add(pageActionsitem);
                action.setPage_actions(pageActionsBeans);
                mMultiActionsMap.put(bean.getTrace_id(),action);
                return;
            }
            List<O2OSessionParam.PageActionsBean> pageActionsBeans = action.getPage_actions();
            //判断是否已存在
            boolean existed = false;
            for(O2OSessionParam.PageActionsBean pageActionsitem:pageActionsBeans){
                if(pageActionsitem != null&&pageActionsitem.getStock_id() != null &&pageActionsitem.getStock_id().equals(bean.getStockId())){
                    existed = true;
                    if(!pageActionsitem.hasSetExposeInfo()) {
                        pageActionsitem.setE_t(System.currentTimeMillis());
                    }
                    break;
                }
            }
            if(!existed){
                O2OSessionParam.PageActionsBean pageActionsitem = toPageActionsBean(bean);
                pageActionsitem.setE_t(System.currentTimeMillis());
                pageActionsBeans.add(pageActionsitem);
                mMultiActionsMap.put(bean.getTrace_id(),action);
            }
        }
    }


    /**
     * Stores the like value as given, so it can also be cleared or changed. A null stockId matches
     * no action.
     */
    @Override
    public void onLike(String traceId, String stockId, int like) {
        if(traceId == null){
            return;
        }
        O2OSessionParam action = mMultiActionsMap.get(traceId);
        if(action == null){
            return;
        }
        List<O2OSessionParam.PageActionsBean> pageActionsBeans = action.getPage_actions();
        for(O2OSessionParam.PageActionsBean pageActionsitem:pageActionsBeans){
            if(pageActionsitem != null && stockId != null && pageActionsitem.getStock_id() != null && pageActionsitem.getStock_id().equals(stockId)){
                pageActionsitem.setIs_like(like);
                break;
            }
        }
    }

    /**
     * Sets is_dislike and merges one reason into the action's FeedBackModel. field chooses the
     * target: the four list fields skip a value that is already present, "source" overwrites, and
     * any other value only sets the flag. field must not be null, because switching on a null
     * String throws NullPointerException.
     */
    @Override
    public void onDislike(String traceId, String stockId, String field, String str) {
        if(traceId == null){
            return;
        }
        O2OSessionParam action = mMultiActionsMap.get(traceId);
        if(action == null){
            return;
        }
        List<O2OSessionParam.PageActionsBean> pageActionsBeans = action.getPage_actions();
        for(O2OSessionParam.PageActionsBean pageActionsitem:pageActionsBeans){
            // A null stockId never matches, because equals(null) is false.
            if(pageActionsitem != null && pageActionsitem.getStock_id() != null && pageActionsitem.getStock_id().equals(stockId)){
                pageActionsitem.setIs_dislike(1);
                FeedBackModel model = pageActionsitem.getFeedBackModel();
                // The model is created on the first dislike and attached at the end, so later
                // reasons add to the same lists.
                if(model == null){
                    model = new FeedBackModel();
                }

                switch (field){
                    case "categories":
                        ArrayList<String> categories = model.getCategories();
                        if(categories == null){
                            categories = new ArrayList<>();
                        }
                        if(!categories.contains(str)){
                            categories.add(str);
                        }
                        model.setCategories(categories);
                        break;
                    case "sub_categories":
                        ArrayList<String> sub_categories = model.getSub_categories();
                        if(sub_categories == null){
                            sub_categories = new ArrayList<>();
                        }
                        if(!sub_categories.contains(str)){
                            sub_categories.add(str);
                        }
                        model.setSub_categories(sub_categories);
                        break;
                    case "keywords":
                        ArrayList<String> keywords = model.getKeywords();
                        if(keywords == null){
                            keywords = new ArrayList<>();
                        }
                        if(!keywords.contains(str)){
                            keywords.add(str);
                        }
                        model.setKeywords(keywords);
                        break;
                    case "item_quality":
                        ArrayList<String> item_quality = model.getItem_quality();
                        if(item_quality == null){
                            item_quality = new ArrayList<>();
                        }
                        if(!item_quality.contains(str)){
                            item_quality.add(str);
                        }
                        model.setItem_quality(item_quality);
                        break;
                    case "source":
                        model.setSource(str);
                        break;
                }
                pageActionsitem.setFeedBackModel(model);
                break;

            }
        }
    }

    /**
     * Copies only item type, stock id and position. Callers set the timestamps and flags
     * afterwards.
     */
    private O2OSessionParam.PageActionsBean toPageActionsBean(O2OExposureParam o2OExposureParam){
        O2OSessionParam.PageActionsBean bean = new O2OSessionParam.PageActionsBean.Builder()
                .itemType(o2OExposureParam.getItem_type())
                .stockId(o2OExposureParam.getStockId())
                .position(o2OExposureParam.getPosition())
                .builder();
        return bean;
    }

    /**
     * The snapshot is a copy ordered from least to most recently used. Removing items from the
     * returned list does not touch the cache.
     */
    public List<O2OSessionParam> getO2OSessionParams(){
        Map<String, O2OSessionParam> paramMap = mMultiActionsMap.snapshot();
        List<O2OSessionParam> paramList = new ArrayList<>(paramMap.values());
        return paramList;
    }

    /**
     * Returns "" when there is nothing to report, and in that case leaves the cache as it is. On
     * success it empties the cache, so each session is reported only once.
     */
    public String getSessionJson(){
        List<O2OSessionParam> paramList = getO2OSessionParams();
        if(paramList == null || paramList.isEmpty()){
            return "";
        }
        Iterator<O2OSessionParam> iterator = paramList.iterator();
        while (iterator.hasNext()){
            O2OSessionParam params = iterator.next();
            // Sessions without page actions are left out of the report, but they stay in the
            // cache.
            if(params.getPage_actions() == null || params.getPage_actions().isEmpty()){
                iterator.remove();
            }
        }
        if(paramList == null || paramList.isEmpty()){
            return "";
        }
        O2OSessionBean bean = new O2OSessionBean();
        // The app identifier is a fixed value.
        bean.setApp("OPEN_REC");

        bean.setImeid(DeviceWrapperUtils.getImeiMd5());
        bean.setC_t(System.currentTimeMillis());
        bean.setMulti_actions(paramList);
        // Clearing before serialising is fine: evictAll only drops the cache's references, and the
        // bean still holds the session objects.
        clearRecord();
        return GsonUtil.toJson(bean);
    }

    /**
     * Drops every session, including open viewing intervals that were never closed by onPause or
     * onComplete.
     */
    public void clearRecord(){
        mMultiActionsMap.evictAll();
    }



}
