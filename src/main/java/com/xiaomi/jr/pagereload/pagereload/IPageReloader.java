/*
 * A page's reload flags: reload now or not, reload tied to a tag and task id, and reload on resume
 * in one of three modes.
 */
package com.xiaomi.jr.pagereload.pagereload;

/**
 * A page's reload state, kept in PageReloaderRegistry.
 */
public interface IPageReloader {

    enum ReloadOnResumeType {
        NOT_RELOAD, RELOAD, DELAY_RELOAD
    }

    void setReload(boolean needReload);

    void setReloadForTask(boolean needReload, String tag, int taskId);

    void setReloadOnResume();

    String getPageTag();

    int getPageTaskId();

    boolean needReloadOnResume();

    void setPageTag(String tag);

    void setPageTaskId(int taskId);

    void setReloadOnResumeType(ReloadOnResumeType reloadType);
}
