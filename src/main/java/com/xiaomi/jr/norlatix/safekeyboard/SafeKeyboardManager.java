/*
 * Installs, binds, shows and hides a SafeKeyboardView at the bottom of an activity.
 * obtainKeyboardView reuses a view that already has the keyboard ID, or has KeyboardContainer move
 * the activity's content into a RelativeLayout beside a new keyboard view. setupKeyboard checks
 * the type, then bindKeyboard gives the view a SafeKeyboard2 and gives its parent a
 * LayoutTransition that slides by the keyboard's height. showKeyboard does nothing until a
 * keyboard is bound, and a back press that reaches the container hides a visible keyboard.
 */
package com.xiaomi.jr.norlatix.safekeyboard;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.norlatix.wallet.component.keyboard.SafeKeyboardView;
import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Iterator;

public class SafeKeyboardManager {
    /**
     * Accepts only the three type strings, ignoring case, so "NUMBER" passes; anything else, null
     * included, throws TypeNotPresentException, e.g. null gives the message "(Safekeyobard type
     * :null)".
     */
    private static void checkType(String type) {
        AppMethodBeat.x(41062);
        if ("none".equalsIgnoreCase(type) || "number".equalsIgnoreCase(type) || "norlatixPassword".equalsIgnoreCase(type)) {
            AppMethodBeat.B(41062);
            return;
        }
        TypeNotPresentException typeNotPresentException = new TypeNotPresentException("(Safekeyobard type :" + type + ")", null);
        AppMethodBeat.B(41062);
        throw typeNotPresentException;
    }

    /**
     * Indexes 0 and 1 are LayoutTransition.CHANGE_APPEARING and CHANGE_DISAPPEARING, set to null
     * so the other children move without animation; 2 and 3 are APPEARING and DISAPPEARING. With
     * height 600 an appearing keyboard slides translationY from 600 to 0 and a disappearing one
     * from 0 to 600; with a height of 0 or less, APPEARING and DISAPPEARING keep the
     * LayoutTransition defaults.
     */
    private static LayoutTransition createLayoutTransition(Context context, int keyboardHeight) {
        AppMethodBeat.x(40978);
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setAnimator(0, null);
        layoutTransition.setAnimator(1, null);
        if (keyboardHeight > 0) {
            float offset = keyboardHeight;
            ObjectAnimator showAnimator = ObjectAnimator.ofFloat(null, "translationY", offset, 0.0f);
            showAnimator.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            showAnimator.setInterpolator(new DecelerateInterpolator(2.5f));
            layoutTransition.setAnimator(2, showAnimator);
            // A zero delay replaces the default start delay, so the slide starts at once.
            layoutTransition.setStartDelay(2, 0L);
            ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(null, "translationY", 0.0f, offset);
            hideAnimator.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            hideAnimator.setInterpolator(new DecelerateInterpolator(2.5f));
            layoutTransition.setAnimator(3, hideAnimator);
            layoutTransition.setStartDelay(3, 0L);
        }
        AppMethodBeat.B(40978);
        return layoutTransition;
    }

    /**
     * Returns 0 when no SafeKeyboard2 is bound, which makes createLayoutTransition skip the slide
     * animators.
     */
    private static int getKeyboardHeight(SafeKeyboardView safeKeyboardView) {
        AppMethodBeat.x(41067);
        SafeKeyboard2 keyboard = safeKeyboardView.getKeyboard();
        if (keyboard == null) {
            AppMethodBeat.B(41067);
            return 0;
        }
        int height = keyboard.getHeight();
        AppMethodBeat.B(41067);
        return height;
    }

    private static int getSoftInputMode(Activity activity) {
        AppMethodBeat.x(40952);
        int softInputMode = activity.getWindow().getAttributes().softInputMode;
        AppMethodBeat.B(40952);
        return softInputMode;
    }

    public static void hideKeyboard(SafeKeyboardView safeKeyboardView) {
        AppMethodBeat.x(40982);
        safeKeyboardView.hide();
        AppMethodBeat.B(40982);
    }

    /**
     * The lookup searches the whole activity, so only the first call installs the container. Later
     * calls return the same view, ignore type and leave the view with the keyboard it already has.
     */
    public static SafeKeyboardView obtainKeyboardView(Activity activity, String type) {
        AppMethodBeat.x(40923);
        SafeKeyboardView safeKeyboardView = (SafeKeyboardView) activity.findViewById(R.id.jr_norlatix_safe_keyboard);
        if (safeKeyboardView == null) {
            safeKeyboardView = new KeyboardContainer(activity, getSoftInputMode(activity)).attachKeyboard(activity, type);
        }
        AppMethodBeat.B(40923);
        return safeKeyboardView;
    }

    /**
     * With no view, the two-argument SafeKeyboard2 constructor is used; otherwise the view's
     * current width is passed, which is 0 if the view has not been laid out yet. safeKeyboardView
     * must already have a ViewGroup parent, because the transition is put on getParent().
     */
    private static void bindKeyboard(SafeKeyboardView safeKeyboardView, View view, String type) {
        SafeKeyboard2 keyboard;
        AppMethodBeat.x(41044);
        Context applicationContext = safeKeyboardView.getContext().getApplicationContext();
        if (view == null) {
            keyboard = new SafeKeyboard2(applicationContext, type);
        } else {
            keyboard = new SafeKeyboard2(applicationContext, view.getWidth(), type);
        }
        safeKeyboardView.setKeyboard(keyboard);
        int keyboardHeight = keyboard.getHeight();
        ((ViewGroup) safeKeyboardView.getParent()).setLayoutTransition(createLayoutTransition(applicationContext, keyboardHeight));
        AppMethodBeat.B(41044);
    }

    /**
     * The type is checked even when safeKeyboardView is null, so a bad type throws either way.
     */
    public static void setupKeyboard(SafeKeyboardView safeKeyboardView, View view, String type) {
        AppMethodBeat.x(41022);
        checkType(type);
        if (safeKeyboardView != null) {
            bindKeyboard(safeKeyboardView, view, type);
        }
        AppMethodBeat.B(41022);
    }

    public static void initAndShow(SafeKeyboardView safeKeyboardView, View view, String type) {
        AppMethodBeat.x(40996);
        setupKeyboard(safeKeyboardView, view, type);
        showKeyboard(safeKeyboardView);
        AppMethodBeat.B(40996);
    }

    /**
     * Does nothing when no keyboard is bound or its type equals "none".
     */
    public static void showKeyboard(SafeKeyboardView safeKeyboardView) {
        AppMethodBeat.x(40989);
        SafeKeyboard2 keyboard = safeKeyboardView.getKeyboard();
        if (keyboard != null && !TextUtils.equals(keyboard.getType(), "none")) {
            safeKeyboardView.requestShow(null);
        }
        AppMethodBeat.B(40989);
    }

    /**
     * Rebinds the same type, for example to pick up a new width from view, then shows it; with no
     * keyboard bound it does nothing. checkType is not run, since the type comes from the keyboard
     * already bound.
     */
    public static void refreshKeyboard(SafeKeyboardView safeKeyboardView, View view) {
        AppMethodBeat.x(41031);
        SafeKeyboard2 keyboard = safeKeyboardView.getKeyboard();
        if (keyboard != null) {
            bindKeyboard(safeKeyboardView, view, keyboard.getType());
            showKeyboard(safeKeyboardView);
        }
        AppMethodBeat.B(41031);
    }

    /**
     * attachKeyboard runs wrapContent before createKeyboardView because the keyboard view goes
     * into the layout that wrapContent places inside the activity's content.
     */
    private static class KeyboardContainer {
        private ContainerLayout layout;
        /**
         * Despite its name, this holds the keyboard view's params (full width, bottom-aligned),
         * applied in createKeyboardView.
         */
        private RelativeLayout.LayoutParams containerParams;
        /**
         * Params for the content frame; wrapContent copies the content view's margins into them.
         */
        private RelativeLayout.LayoutParams keyboardParams;

        /**
         * Only builds the layout and params; nothing is added to the activity until attachKeyboard
         * runs.
         */
        KeyboardContainer(Context context, int softInputMode) {
            AppMethodBeat.x(40816);
            this.layout = new ContainerLayout(context);
            // Full width and wrapped height, pinned to the bottom.
            this.containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // With "adjust nothing" the content keeps the full height; otherwise it sits above the keyboard.
            if ((softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST) == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
                // In that mode the content frame fills the whole layout.
                this.keyboardParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                this.keyboardParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Keeps the content frame above the keyboard view.
                this.keyboardParams.addRule(RelativeLayout.ABOVE, R.id.jr_norlatix_safe_keyboard);
            }
            AppMethodBeat.B(40816);
        }

        /**
         * The ID is set before adding so obtainKeyboardView, the back handler and the ABOVE rule
         * can find the view. setupKeyboard runs after addView because bindKeyboard needs the
         * view's parent.
         */
        private SafeKeyboardView createKeyboardView(Activity activity, String type) {
            AppMethodBeat.x(40890);
            SafeKeyboardView safeKeyboardView = new SafeKeyboardView(activity);
            safeKeyboardView.setId(R.id.jr_norlatix_safe_keyboard);
            this.layout.addView(safeKeyboardView, this.containerParams);
            SafeKeyboardManager.setupKeyboard(safeKeyboardView, null, type);
            AppMethodBeat.B(40890);
            return safeKeyboardView;
        }

        // Moves the activity's content into a new frame that shares a relative layout with the keyboard.
        private void wrapContent(Activity activity) {
            AppMethodBeat.x(40876);
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            // Children are copied, then all removed, because a view that still has a parent cannot
            // be added to the new frame.
            ArrayList children = new ArrayList();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                children.add(viewGroup.getChildAt(i));
            }
            viewGroup.removeAllViews();
            // -1 is View.NO_ID; clearing it makes lookups of android.R.id.content find the new
            // frame instead of this outer view.
            viewGroup.setId(-1);
            // The content view's params must be MarginLayoutParams, or this cast throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
            int leftMargin = layoutParams.leftMargin;
            int rightMargin = layoutParams.rightMargin;
            int topMargin = layoutParams.topMargin;
            int bottomMargin = layoutParams.bottomMargin;
            // Margins move from the outer content view to the frame: with leftMargin 16 the
            // content stays inset 16 px, while the keyboard view, which gets no margins, is not
            // inset.
            layoutParams.setMargins(0, 0, 0, 0);
            this.keyboardParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            viewGroup.addView(this.layout);
            int paddingLeft = viewGroup.getPaddingLeft();
            int paddingRight = viewGroup.getPaddingRight();
            int paddingTop = viewGroup.getPaddingTop();
            int paddingBottom = viewGroup.getPaddingBottom();
            viewGroup.setPadding(0, 0, 0, 0);
            Drawable background = viewGroup.getBackground();
            // ColorDrawable(0) is fully transparent; the old background is drawn by the frame
            // instead.
            viewGroup.setBackground(new ColorDrawable(0));
            FrameLayout frameLayout = new FrameLayout(activity);
            Iterator<View> iterator = children.iterator();
            while (iterator.hasNext()) {
                frameLayout.addView(iterator.next());
            }
            // The frame takes over the content ID, so code that looks up android.R.id.content gets
            // the frame holding the original children.
            frameLayout.setId(android.R.id.content);
            frameLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            frameLayout.setBackground(background);
            this.layout.addView(frameLayout, this.keyboardParams);
            AppMethodBeat.B(40876);
        }

        SafeKeyboardView attachKeyboard(Activity activity, String type) {
            AppMethodBeat.x(40824);
            wrapContent(activity);
            SafeKeyboardView keyboardView = createKeyboardView(activity, type);
            // The height comes from the keyboard bound in createKeyboardView. Both transitions are
            // set after the keyboard view was added, so its first insertion does not slide.
            int keyboardHeight = SafeKeyboardManager.getKeyboardHeight(keyboardView);
            this.layout.setLayoutTransition(SafeKeyboardManager.createLayoutTransition(activity, keyboardHeight));
            AppMethodBeat.B(40824);
            return keyboardView;
        }

        private class ContainerLayout extends RelativeLayout {
            private ContainerLayout(Context context) {
                super(context);
            }

            @Override
            public boolean dispatchKeyEvent(KeyEvent keyEvent) {
                AppMethodBeat.x(40784);
                // A back press while the keyboard is visible hides it and is consumed; the up
                // event passes through.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    SafeKeyboardView safeKeyboardView = (SafeKeyboardView) findViewById(R.id.jr_norlatix_safe_keyboard);
                    if (safeKeyboardView != null && safeKeyboardView.getVisibility() == View.VISIBLE) {
                        SafeKeyboardManager.hideKeyboard(safeKeyboardView);
                        AppMethodBeat.B(40784);
                        return true;
                    }
                }
                // Other keys, back up events, and back presses when the keyboard is missing or not
                // visible go through normal dispatch.
                boolean handled = super.dispatchKeyEvent(keyEvent);
                AppMethodBeat.B(40784);
                return handled;
            }
        }
    }
}
