/*
 * Builds page-level events with EventBuilder and hands each one to dispatch. Dispatch sends the
 * same name and string map to two sinks: MiStatistics.recordCountEventWithDeviceInfo and
 * SensorsDataManager. The public track methods differ only in event name and keys. All values pass
 * through putString or putBoolean, so null values disappear before dispatch.
 */
package app.stat;

import app.sensors.SensorsDataManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * 页面自定义事件追踪
 *
 */

public class PageEventTracker {

    /**
     * 追踪App页面事件行为   公共方法
     * @param eventName 事件名称
     * @param pageName 页面名称
     */
    public static void trackPageEvent(String eventName, String pageName) {
        AppMethodBeat.x(20730);
        // A null pageName is dropped by putString, so the event is then sent with no pageName key.
        EventBuilder builder = EventBuilder.create()
                .setEventName(eventName)
                .putString("pageName", pageName);

        dispatch(builder);
        AppMethodBeat.B(20730);
    }

    /**
     * 追踪页面展现事件
     */
    public static void trackExpose(String title, String from, String logTime, String pageName) {
        AppMethodBeat.x(20750);
        EventBuilder builder = EventBuilder.create()
                .setEventName("AppExpose")
                .putString("screen_title", title)
                .putString("screen_area", from)
                .putString("screen_area", logTime)
                .putString("pageName", pageName);

        dispatch(builder);
        AppMethodBeat.B(20750);
    }


    /**
     * 统计点击事件
     *
     * @param title title
     */
    public static void trackClick(String title,String pageName) {
        AppMethodBeat.x(20743);
        EventBuilder builder = EventBuilder.create()
                .setEventName("click")
                .putString("viewName", title)
                .putString("pageName", pageName);

        dispatch(builder);
        AppMethodBeat.B(20743);
    }

    /** 页面点击事件   */
    public static void trackItemClick(String pageName, String itemName) {
        AppMethodBeat.x(20735);
        EventBuilder builder = EventBuilder.create()
                .setEventName("click")
                .putString("pageName", pageName)
                .putString("itemName", itemName);

        dispatch(builder);
        AppMethodBeat.B(20735);
    }

    /**
     * 分发到埋点平台与自建平台
     */
    public static void dispatch(EventBuilder builder) {
        AppMethodBeat.x(20773);
        // Only builder.params is sent; the JSON copy the builder also fills is not used here. The
        // same map object goes to both sinks. The first sink copies it before adding its device
        // fields, so the second receives only the builder's pairs.
        MiStatistics.recordCountEventWithDeviceInfo(builder.eventName, builder.params);
        SensorsDataManager.getInstance().trackEvent(builder.eventName, builder.params);
        AppMethodBeat.B(20773);
    }

    /**
     * 页面跳转事件追踪
     * @param enterName   进入的页面
     * @param source      入口id
     * @param originCode  来源
     * @param result      跳转结果
     *
     */
    public static void trackEntry(String enterName, String source, String originCode, boolean result) {
        AppMethodBeat.x(20705);
        EventBuilder builder = EventBuilder.create()
                .setEventName("entry")
                .putString("page_enter", enterName)
                .putString("entryId", source)
                .putString("from", originCode)
                .putBoolean("entryResult", result);
        dispatch(builder);
        AppMethodBeat.B(20705);
    }
}
