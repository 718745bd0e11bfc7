/*
 * Static entry points for the app's network service interfaces. Each method pairs one
 * RetrofitAdapter.ServiceType constant with the matching interface class and returns whatever
 * RetrofitAdapter.getService gives for that pair. It holds no state, and callers choose a backend
 * by the method they call rather than by naming the type. A new backend needs both a ServiceType
 * constant and a method here that pairs it with its interface.
 */
package com.xiaomi.mirec.net;

/**
 * The services of each backend, created and cached by {@link RetrofitAdapter}.
 */
public class RetrofitServiceFactory {

    public static CommonService getCommonService() {
        return RetrofitAdapter.getService(RetrofitAdapter.ServiceType.COMMON, CommonService.class);
    }

    public static OpenService getOpenService() {
        return RetrofitAdapter.getService(RetrofitAdapter.ServiceType.OPEN, OpenService.class);
    }

    public static RecommendService getRecommendService() {
        return RetrofitAdapter.getService(RetrofitAdapter.ServiceType.RECOMMEND, RecommendService.class);
    }

    /**
     * The upload service is fetched under the UPLOAD_LOG type.
     */
    public static UploadLogService getUploadService() {
        return RetrofitAdapter.getService(RetrofitAdapter.ServiceType.UPLOAD_LOG, UploadLogService.class);
    }

    public static SubscribeService getSubscribeService() {
        return RetrofitAdapter.getService(RetrofitAdapter.ServiceType.SUBSCRIBE, SubscribeService.class);
    }

    public static AdStatService getAdStatService() {
        return RetrofitAdapter.getService(RetrofitAdapter.ServiceType.ADSTAT, AdStatService.class);
    }

    public static SuggestionService getSuggestionService() {
        return RetrofitAdapter.getService(RetrofitAdapter.ServiceType.SUGGESTION, SuggestionService.class);
    }

    /**
     * The stat service is fetched under the SERVERSTAT type, not a type named STAT.
     */
    public static StatService getStatService() {
        return RetrofitAdapter.getService(RetrofitAdapter.ServiceType.SERVERSTAT, StatService.class);
    }

    public static O2OService getO2OService() {
        return RetrofitAdapter.getService(RetrofitAdapter.ServiceType.O2O, O2OService.class);
    }
}
