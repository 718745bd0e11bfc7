/*
 * Holds an arrow image and two flip animations around the X axis that change the image level
 * halfway through. The expand set turns the view edge-on, sets level 1 and turns back in from the
 * opposite side. The collapse set does the same in the other direction and sets level 0. Because
 * the view is turned 90 degrees, it is edge-on when the level changes, so the swap itself is not
 * seen.
 */
package com.norlatix.common.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

@SuppressLint("AppCompatCustomView")
public class DropDownImageView extends ImageView {
    private AnimatorSet expandSet = null;
    private AnimatorSet collapseSet = null;

    public DropDownImageView(Context context) {
        // Chains to the three-argument constructor, so the animators and the arrow drawable are
        // set up there.
        this(context, null);
        AppMethodBeat.i(11272);
        AppMethodBeat.o(11272);
    }

    public DropDownImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(11281);
        createAnimators();
        setImageDrawable(context.getResources().getDrawable(R.drawable.norlatix_dropdown_arrow_light));
        AppMethodBeat.o(11281);
    }

    private void createAnimators() {
        AppMethodBeat.i(11314);
        collapseSet = new AnimatorSet();
        // A duration set on an AnimatorSet applies to every child, so each half of the collapse
        // takes 150 ms; it is set again after play below with the same value.
        collapseSet.setDuration(150);
        Animator flipToRightOut = ObjectAnimator.ofFloat(this, "rotationX", 0.0f, -90.0f);
        flipToRightOut.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                AppMethodBeat.i(11227);
                // The target is this view, as passed to ofFloat above.
                ImageView target = (ImageView) ((ObjectAnimator) animation).getTarget();
                target.setRotationX(-90.0f);
                target.setImageLevel(0);
                // Jumping to the opposite angle lets the second half turn in from the other side,
                // starting where flipToRightIn begins.
                target.setRotationX(90.0f);
                AppMethodBeat.o(11227);
            }

        });

        Animator flipToRightIn = ObjectAnimator.ofFloat(this, "rotationX", 90.0f, 0.0f);
        flipToRightIn.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                AppMethodBeat.i(11239);
                ImageView target = (ImageView) ((ObjectAnimator) animation).getTarget();
                target.setRotationX(0f);
                AppMethodBeat.o(11239);
            }
        });
        // The second half starts only after the first ends, so the level changes exactly once
        // between them.
        collapseSet.play(flipToRightOut).before(flipToRightIn);
        collapseSet.setDuration(150);

        // No duration is set on this set, so its children keep the ObjectAnimator default of 300
        // ms each.
        expandSet = new AnimatorSet();
        Animator flipToLeftOut = ObjectAnimator.ofFloat(this, "rotationX", 0.0f, 90.0f);
        flipToLeftOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AppMethodBeat.i(11251);
                ImageView target = (ImageView) ((ObjectAnimator) animation).getTarget();
                target.setRotationX(90.0f);
                target.setImageLevel(1);
                // Matches the -90 start of flipToLeftIn.
                target.setRotationX(-90.0f);
                AppMethodBeat.o(11251);
            }
        });


        Animator flipToLeftIn = ObjectAnimator.ofFloat(this, "rotationX", -90.0f, 0.0f);
        flipToLeftIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AppMethodBeat.i(11262);
                ImageView target = (ImageView) ((ObjectAnimator) animation).getTarget();
                // Pins the final angle to exactly 0.
                target.setRotationX(0f);
                AppMethodBeat.o(11262);
            }
        });

        expandSet.play(flipToLeftOut).before(flipToLeftIn);
        AppMethodBeat.o(11314);
    }
}
