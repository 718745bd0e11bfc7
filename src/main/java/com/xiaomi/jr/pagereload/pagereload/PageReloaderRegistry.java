/*
 * Keeps a static list of weakly held reloaders and, on request, sets the reload-on-resume type of
 * each matching one, walking from the most recently added entry backwards.
 */
package com.xiaomi.jr.pagereload.pagereload;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.ListUtils;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.pagereload.pagereload.IPageReloader.ReloadOnResumeType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PageReloaderRegistry {
  private static List<WeakReference<IPageReloader>> reloaders;

  static {
    AppMethodBeat.x(290);
    reloaders = new ArrayList<>();
    AppMethodBeat.B(290);
  }

  public static void register(IPageReloader reloader) {
    AppMethodBeat.x(259);
    ListUtils.add(reloaders, reloader);
    AppMethodBeat.B(259);
  }

  public static void unregister(IPageReloader reloader) {
    AppMethodBeat.x(263);
    ListUtils.remove(reloaders, reloader);
    AppMethodBeat.B(263);
  }

  public static void applyReloadType(IPageReloader targetReloader, boolean needReloadOnResume,String targetTag,int targetTaskId) {
    AppMethodBeat.x(285);
    Utils.ensureOnMainThread();
    // Newest to oldest; a page whose tag equals targetTag is updated and then ends the walk, so
    // older pages stay untouched. With [A, B(tag list), C, D] and D requesting reload with tag
    // list, D gets DELAY_RELOAD, C and B get RELOAD, and A is skipped.
    for (int i = reloaders.size() - 1; i >= 0; i--) {
      IPageReloader reloader = reloaders.get(i).get();
      if (reloader == null) {
        // A cleared reference is skipped, so earlier entries are still updated.
        continue;
      }else if(targetTaskId != -1&&targetTaskId!=reloader.getPageTaskId()){
        continue;
      }
      ReloadOnResumeType reloadOnResumeType = ReloadOnResumeType.NOT_RELOAD;
      if(needReloadOnResume){
        // The requesting page itself is delayed while others reload at their next resume; without
        // needReloadOnResume every visited page is reset to NOT_RELOAD.
        if(reloader == targetReloader){
          reloadOnResumeType = ReloadOnResumeType.DELAY_RELOAD;
        }else {
          reloadOnResumeType = ReloadOnResumeType.RELOAD;
        }
      }
      reloader.setReloadOnResumeType(reloadOnResumeType);
      String tag = reloader.getPageTag();
      if(!TextUtils.isEmpty(tag)&&tag.equals(targetTag)){
        break;
      }
    }
    AppMethodBeat.B(285);
  }
}
