/*
 * Fragment on BasePaymentFragment that lays out an introduction page with an image or video, text,
 * summary, agreement checkbox, action button and extra link. doInflateView caches the views, and
 * each protected show method reveals one of them and fills it, so these methods work only after
 * inflation. Menu selections go to an OptionsItemSelectedListener when they match a registered
 * MenuItemEntry and to the base class otherwise. showIntroVideo uses the image view as a cover
 * over the video until playback is ready.
 */
package com.norlatix.common.ui;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;
import com.norlatix.common.component.MutedVideoView;
import com.norlatix.common.component.ProgressButton;
import com.norlatix.common.data.Image;
import com.norlatix.common.ui.pub.BasePaymentFragment;

import java.util.List;

public class IntroductionFragment extends BasePaymentFragment {
    private ProgressButton actionButton;
    private CheckBox agreementCheckBox;
    private TextView extraLinkView;
    private ImageView imageView;
    private TextView introTextView;
    private List<MenuItemEntry> menuItems;
    private OptionsItemSelectedListener optionsListener;
    private TextView summaryView;
    private MutedVideoView videoView;

    /**
     * Identifies a menu item by id, and only this id is compared when selections are routed.
     */
    public static class MenuItemEntry {
        public int itemId;
    }

    public interface OptionsItemSelectedListener {
        void onMenuClicked();

        void onSelected(int i);
    }

    /**
     * Inflates without attaching to the container and leaves attachment to the fragment machinery.
     * Every later show method dereferences a field set here.
     */
    public final View doInflateView(LayoutInflater inflater, ViewGroup containder, Bundle savedInstanceState) {
        AppMethodBeat.i(24682);
        View view = inflater.inflate(R.layout.norlatix_introduction_view, containder, false);
        this.imageView = view.findViewById(R.id.image);
        this.videoView = view.findViewById(R.id.video);
        this.introTextView = view.findViewById(R.id.text);
        this.summaryView = view.findViewById(R.id.summary);
        this.agreementCheckBox = view.findViewById(R.id.agreement);
        this.actionButton = view.findViewById(R.id.button);
        this.extraLinkView = view.findViewById(R.id.extra_action);
        AppMethodBeat.o(24682);
        return view;
    }

    /**
     * With no entries registered, the base class decides. A match needs group id 0, an equal item
     * id and a listener: for an item of id 7 in group 0 with an entry of id 7, onSelected(7) runs
     * and true is returned. Anything else falls back to super.
     */
    public boolean doOptionsItemSelected(MenuItem item) {
        boolean result;
        AppMethodBeat.i(24721);
        if (this.menuItems == null) {
            result = super.doOptionsItemSelected(item);
            AppMethodBeat.o(24721);
            return result;
        }
        for (MenuItemEntry entry : this.menuItems) {
            if (item.getGroupId() == 0 && entry.itemId == item.getItemId() && this.optionsListener != null) {
                this.optionsListener.onSelected(entry.itemId);
                AppMethodBeat.o(24721);
                return true;
            }
        }
        result = super.doOptionsItemSelected(item);
        AppMethodBeat.o(24721);
        return result;
    }

    /**
     * Only toggles the enabled state; visibility is set by showButton.
     */
    protected void enableButton(boolean enable) {
        AppMethodBeat.i(24755);
        this.actionButton.setEnabled(enable);
        AppMethodBeat.o(24755);
    }

    /**
     * LinkMovementMethod lets clickable spans in the agreement text react to taps. The listener is
     * attached before setChecked, so a state change made by that call reaches the new listener. A
     * null listener leaves any earlier listener in place, and that one receives the change
     * instead.
     */
    protected void showAgreement(CharSequence agreement, CompoundButton.OnCheckedChangeListener changeListener, boolean checked) {
        AppMethodBeat.i(24737);
        this.agreementCheckBox.setVisibility(View.VISIBLE);
        this.agreementCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        this.agreementCheckBox.setText(agreement);
        if (changeListener != null) {
            this.agreementCheckBox.setOnCheckedChangeListener(changeListener);
        }
        this.agreementCheckBox.setChecked(checked);
        AppMethodBeat.o(24737);
    }

    /**
     * A null listener keeps whatever click listener the button already had.
     */
    protected void showButton(int resId, View.OnClickListener listener) {
        AppMethodBeat.i(24751);
        this.actionButton.setVisibility(View.VISIBLE);
        this.actionButton.setText(resId);
        if (listener != null) {
            this.actionButton.setOnClickListener(listener);
        }
        AppMethodBeat.o(24751);
    }

    /**
     * Empty text shows nothing, and with no listener the plain overload is used. Otherwise the
     * whole text is underlined with flag 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the view
     * becomes clickable.
     */
    protected void showExtraLink(String text, View.OnClickListener listener) {
        AppMethodBeat.i(24803);
        if (TextUtils.isEmpty(text)) {
            AppMethodBeat.o(24803);
        } else if (listener == null) {
            showExtraLink(text);
            AppMethodBeat.o(24803);
        } else {
            SpannableStringBuilder sb = new SpannableStringBuilder(text);
            sb.setSpan(new UnderlineSpan(), 0, text.length(), 33);
            this.extraLinkView.setText(sb);
            this.extraLinkView.setOnClickListener(listener);
            this.extraLinkView.setVisibility(View.VISIBLE);
            AppMethodBeat.o(24803);
        }
    }

    /**
     * Requests no disk cache and skips the memory cache for this load.
     */
    protected void showIntroImage(int resId) {
        AppMethodBeat.i(24775);
        this.imageView.setVisibility(View.VISIBLE);
        Image.with(getContext()).load(resId).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this.imageView);
        AppMethodBeat.o(24775);
    }

    protected void showIntroSummary(CharSequence summary) {
        AppMethodBeat.i(24699);
        this.summaryView.setVisibility(View.VISIBLE);
        this.summaryView.setText(summary);
        AppMethodBeat.o(24699);
    }

    protected void showIntroSummary(int resId) {
        AppMethodBeat.i(24708);
        this.summaryView.setVisibility(View.VISIBLE);
        this.summaryView.setText(resId);
        AppMethodBeat.o(24708);
    }

    protected void showIntroText(CharSequence text) {
        AppMethodBeat.i(24688);
        this.introTextView.setVisibility(View.VISIBLE);
        this.introTextView.setText(text);
        AppMethodBeat.o(24688);
    }

    /**
     * Without a cover, the video is shown and started at once at its laid-out size. With a cover,
     * the image view holds the cover in the video's place and playback begins from the layout
     * listener below, so the video appears where the cover was.
     */
    protected void showIntroVideo(Uri videoUri, Drawable videoCover) {
        AppMethodBeat.i(24785);
        this.videoView.setVideoURI(videoUri);
        if (videoCover != null) {
            this.imageView.setImageDrawable(videoCover);
            this.imageView.setVisibility(View.VISIBLE);
            // This listener removes itself on the first layout pass. If the video is not playing
            // then, it is resized and started.
            this.videoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    AppMethodBeat.i(24608);
                    IntroductionFragment.this.videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (!IntroductionFragment.this.videoView.isPlaying()) {
                        // The image view has been measured by this pass, so its width and height
                        // are real. These new FrameLayout params replace whatever params the video
                        // view had.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(IntroductionFragment.this.imageView.getWidth(), IntroductionFragment.this.imageView.getHeight());
                        IntroductionFragment.this.videoView.setLayoutParams(params);
                        IntroductionFragment.this.videoView.setVisibility(View.VISIBLE);
                        IntroductionFragment.this.videoView.start();
                    }
                    AppMethodBeat.o(24608);
                }
            });
            // Once the player is prepared, the video is made visible at once and the cover is
            // hidden 300 ms later. The Handler is bound to the looper of the thread that runs
            // onPrepared.
            this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    AppMethodBeat.i(24627);
                    // keep the cover visible briefly so the first video frame can render
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(24616);
                            IntroductionFragment.this.imageView.setVisibility(View.GONE);
                            AppMethodBeat.o(24616);
                        }
                    }, 300);
                    IntroductionFragment.this.videoView.setVisibility(View.VISIBLE);
                    AppMethodBeat.o(24627);
                }
            });
        } else {
            this.videoView.setVisibility(View.VISIBLE);
            this.videoView.start();
        }
        AppMethodBeat.o(24785);
    }

    /**
     * startProgress and stopProgress act only on the action button.
     */
    protected void startProgress() {
        AppMethodBeat.i(24760);
        this.actionButton.startProgress();
        AppMethodBeat.o(24760);
    }

    protected void stopProgress() {
        AppMethodBeat.i(24764);
        this.actionButton.stopProgress();
        AppMethodBeat.o(24764);
    }

    protected void showIntroText(int resId) {
        AppMethodBeat.i(24695);
        this.introTextView.setVisibility(View.VISIBLE);
        this.introTextView.setText(resId);
        AppMethodBeat.o(24695);
    }

    /**
     * Shows the text without an underline or click handling, and empty text leaves the view as it
     * was.
     */
    protected void showExtraLink(String text) {
        AppMethodBeat.i(24811);
        if (TextUtils.isEmpty(text)) {
            AppMethodBeat.o(24811);
            return;
        }
        this.extraLinkView.setText(text);
        this.extraLinkView.setVisibility(View.VISIBLE);
        AppMethodBeat.o(24811);
    }
}
