/*
 * Holds one page's tag, task id and reload-on-resume state, and hands reload requests to
 * PageReloaderRegistry, which sets that state on the registered reloaders it matches, this one
 * included.
 */
package com.xiaomi.jr.pagereload.pagereload;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class PageReloader implements IPageReloader {
  private String pageTag;
  private int pageTaskId;
  private ReloadOnResumeType reloadOnResumeType;

  @Override
  public void setReload(boolean needReload) {
    AppMethodBeat.x(208);
    // A null tag and task id -1 make the registry walk all registered reloaders with no task
    // filter and no early stop.
    PageReloaderRegistry.applyReloadType(this, needReload,null,-1);
    AppMethodBeat.B(208);
  }

  @Override
  public void setReloadForTask(boolean needReload, String tag, int taskId) {
    AppMethodBeat.x(211);
    PageReloaderRegistry.applyReloadType(this, needReload,tag,taskId);
    AppMethodBeat.B(211);
  }

  @Override
  public void setReloadOnResume() {
    // Only a pending DELAY_RELOAD is promoted; NOT_RELOAD and RELOAD stay as they are.
    if (reloadOnResumeType == ReloadOnResumeType.DELAY_RELOAD) {
      reloadOnResumeType = ReloadOnResumeType.RELOAD;
    }
  }

  @Override
  public String getPageTag() {
    return this.pageTag;
  }

  @Override
  public int getPageTaskId() {
    return this.pageTaskId;
  }

  @Override
  public boolean needReloadOnResume() {
    return reloadOnResumeType == ReloadOnResumeType.RELOAD;
  }

  @Override
  public void setPageTag(String tag) {
    this.pageTag = tag;
  }

  @Override
  public void setPageTaskId(int taskId) {
    this.pageTaskId = taskId;
  }

  @Override
  public void setReloadOnResumeType(ReloadOnResumeType reloadType) {
    this.reloadOnResumeType = reloadType;
  }
}
