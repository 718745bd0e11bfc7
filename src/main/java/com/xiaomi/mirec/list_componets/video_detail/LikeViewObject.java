/*
 * Base for list items with a like button. It keeps the liked flag and count, flips them in
 * toggleLike, and redraws the count text, icon, colours and optional background in handle.
 * Subclasses must assign likeTv and likeIv before handle runs. They also implement toggleModel to
 * copy the new state into their own data; toggleLike calls it after the flip and before the
 * redraw. A like, but not an unlike, with anim set plays a scale animation on the icon.
 */
package com.xiaomi.mirec.list_componets.video_detail;

import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.utils.AnimateUtils;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

public abstract class LikeViewObject<V extends RecyclerView.ViewHolder> extends ViewObject<V> {

    //===============field===============
    public TextView likeTv;
    /**
     * likeTv and likeIv are used without null checks in handle and startAnim; likeLayout is
     * optional and skipped when null.
     */
    public ImageView likeIv;
    public boolean liked;
    public int likeCount;
    public LinearLayout likeLayout;

    public LikeViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    //===============public method========================

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void toggleLike(boolean anim) {
        toggleLike(anim, "");
    }

    /**
     * Example: liked false with count 0 becomes liked true with count 1, shown as "1". Toggling
     * again gives count 0, so the text falls back to likeText, which is empty through the
     * one-argument overload.
     */
    public void toggleLike(boolean anim, String likeText) {
        boolean oldLike = liked;
        liked = !oldLike;
        if (liked) {
            likeCount++;
        } else {
            likeCount--;
        }
        toggleModel();
        handle(anim, likeText);
    }

    public void handle(boolean anim, String likeText) {

        int selectedColor = getContext().getResources().getColor(R.color.news_feedback_tag_selected);
        int unselectedColor = getContext().getResources().getColor(R.color.news_feedback_tag_unselected);

        // A count of zero or less shows likeText instead of a number.
        likeTv.setText((likeCount > 0) ? String.valueOf(likeCount) : likeText);
        likeTv.setTextColor(liked ? selectedColor : unselectedColor);
        likeIv.setImageResource(liked ? R.drawable.like_red : R.drawable.like_stroke_black);
        if (likeLayout != null) {
            likeLayout.setBackgroundResource(liked ? R.drawable.item_news_feedback_selected : R.drawable.item_news_feedback);
        }
        if (liked && anim) {
            startAnim();
        }
    }

    public void setSupportEnable(boolean enable) {
        likeIv.setEnabled(enable);
    }

    //=====================专用方法================

    public abstract void toggleModel();

    /**
     * Null until the first startAnim.
     */
    public ObjectAnimator animator;

    /**
     * The animator is built once and reused after that, retargeted to the current likeIv. A
     * running one is cancelled so each like restarts the 400 ms scale from the beginning.
     */
    public void startAnim() {
        if (animator == null) {
            animator = ObjectAnimator.ofPropertyValuesHolder(likeIv,
                    AnimateUtils.getScaleX(),
                    AnimateUtils.getScaleY());
            animator.setDuration(400);
        }
        animator.setTarget(likeIv);
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.start();
    }


}
