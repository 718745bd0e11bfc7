/*
 * Adds and removes a full-window guide image on an activity's decor view. The view that was added
 * is stored as a tag on the decor view under user_guide_tip, which is how removeTipView later
 * finds it. Only one overlay is tracked: showTipView overwrites the tag without removing an
 * earlier tip, so callers remove before they show.
 */
package guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.R;
import com.miui.supportlite.window.WindowChangeAspect;

public class TipViewHelper {
    public static void removeTipView(Activity activity) {
        AppMethodBeat.i(53425);
        // Casting assumes the decor view is a FrameLayout; any other type throws
        // ClassCastException.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        View tipView = (View) decorView.getTag(R.id.user_guide_tip);
        boolean hasTip = tipView != null;
        WindowChangeAspect.debug("removeTipView: " + hasTip + ". decorView:" + decorView.hashCode());
        if (hasTip) {
            ViewGroup tipViewParent = (ViewGroup) tipView.getParent();
            // The tip may already be detached; the tag is cleared either way so the next show
            // starts clean.
            if (tipViewParent != null) {
                tipViewParent.removeView(tipView);
            }
            decorView.setTag(R.id.user_guide_tip, null);
        }
        AppMethodBeat.o(53425);
    }

    public static void showTipView(Activity activity, int resId) {
        AppMethodBeat.i(53438);
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        ImageView tipImageView = new ImageView(activity);
        tipImageView.setBackgroundResource(R.drawable.user_guide_bg);
        tipImageView.setImageResource(resId);
        // CENTER draws the image at its own size in the middle, on top of the full-window
        // background.
        tipImageView.setScaleType(ImageView.ScaleType.CENTER);
        tipImageView.setClickable(true);
        // Fills the whole window. Being clickable keeps touches from reaching the views underneath.
        decorView.addView(tipImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decorView.setTag(R.id.user_guide_tip, tipImageView);
        AppMethodBeat.o(53438);
    }
}
