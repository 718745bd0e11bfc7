/*
 * Serves as a configurable introduction page that subclasses fill by calling its protected show
 * methods. doInflateView binds the image, video, text, summary, agreement checkbox, action button
 * and extra-link views, and doActivityCreated wires the title bar's back button to finish the
 * page. Each show method sets its text or media on one view and makes that view visible. The
 * button and agreement interact through visibility: showButton disables the button when the
 * agreement box is showing and unchecked. For that reason showAgreement should be called before
 * showButton. The video path reuses the image view as a cover until playback is ready.
 */
package com.norlatix.wallet.ui.pub;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.component.MutedVideoView;
import com.norlatix.common.component.ProgressButton;
import com.norlatix.common.data.Image;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.wallet.platform.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import braneto.view.TitleBar;

/**
 * 介绍页面。可以通过图片、文字、视频来介绍业务，可以要求用户同意一定的协议（一般勾选然后点确定按钮），然后沿着业务主线进行。
 */
public class IntroductionFragment extends BasePaymentFragment {
    /**
     * All view fields are bound in doInflateView, which is final, so subclasses cannot swap the
     * layout; the show methods require it to have run first.
     */
    private TitleBar titleBar;
    private ImageView introImage;
    private MutedVideoView introVideo;
    private TextView introText;
    private TextView introSummary;
    private CheckBox agreementCheck;
    private ProgressButton actionButton;
    private TextView extraLink;

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(91926);
        super.doActivityCreated(savedInstanceState);

        // The back arrow only closes the page and records the click for analytics.
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                AppMethodBeat.x(91881);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(91881);
            }
        });
        AppMethodBeat.B(91926);
    }

    @Override
    public final View doInflateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        AppMethodBeat.x(91924);
        View root = inflater.inflate(R.layout.norlatix_introduction_view, container, false);

        titleBar = root.findViewById(R.id.title_bar);
        introImage = root.findViewById(R.id.image);
        introVideo = root.findViewById(R.id.video);
        introText = root.findViewById(R.id.text);
        introSummary = root.findViewById(R.id.summary);
        agreementCheck = root.findViewById(R.id.agreement);
        actionButton = root.findViewById(R.id.button);
        extraLink = root.findViewById(R.id.extra_action);

        AppMethodBeat.B(91924);
        return root;
    }

    /**
     * Disabled buttons are drawn at half opacity (0.5) and enabled ones at full opacity, so the
     * state is visible as well as functional.
     */
    protected void enableButton(boolean enable) {
        AppMethodBeat.x(91947);
        actionButton.setEnabled(enable);
        actionButton.setAlpha(enable ? 1f : 0.5f);
        AppMethodBeat.B(91947);
    }

    @Override
    protected void setTitle(String title) {
        AppMethodBeat.x(91929);
        titleBar.setTitle(title);
        AppMethodBeat.B(91929);
    }

    /**
     * 显示指定内容的协议提示语
     *
     * @param agreeText 协议提示
     * @param listener  协议选中状态变化监听器
     */
    protected void showAgreement(CharSequence agreeText, CompoundButton.OnCheckedChangeListener listener) {
        // The link movement method lets clickable spans inside agreeText respond to taps instead
        // of only toggling the box.
        AppMethodBeat.x(91940);
        agreementCheck.setVisibility(View.VISIBLE);
        agreementCheck.setMovementMethod(LinkMovementMethod.getInstance());
        agreementCheck.setText(agreeText);
        // A null listener leaves any earlier listener in place. Checking the box does not
        // re-enable the button by itself, so the given listener has to call enableButton.
        if (listener != null) {
            agreementCheck.setOnCheckedChangeListener(listener);
        }
        AppMethodBeat.B(91940);
    }

    /**
     * 显示文字按钮
     *
     * @param textId   按钮显示文字ID
     * @param listener 按钮点击监听器
     */
    protected void showButton(int textId, View.OnClickListener listener) {
        AppMethodBeat.x(91945);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(textId);

        if (listener != null) {
            actionButton.setOnClickListener(listener);
        }

        // The button starts enabled only when the agreement box is showing and already checked; if
        // the box is hidden, the button's enabled state is left unchanged.
        if (agreementCheck.getVisibility() == View.VISIBLE) {
            // 有协议选择框
            enableButton(agreementCheck.isChecked());
        }
        AppMethodBeat.B(91945);
    }

    /**
     * Shows the text underlined and clickable when a listener is given; an empty or null text
     * shows nothing.
     */
    protected void showExtraLink(String link, View.OnClickListener listener) {
        AppMethodBeat.x(91963);
        if (TextUtils.isEmpty(link)) {
            AppMethodBeat.B(91963);
            return;
        }

        // Without a listener it falls back to the plain-text version, which adds no underline or
        // click handler.
        if (listener == null) {
            showExtraLink(link);
            AppMethodBeat.B(91963);
            return;
        }

        SpannableStringBuilder sb = new SpannableStringBuilder(link);
        // The underline spans the whole text, from 0 to its length.
        sb.setSpan(new UnderlineSpan(), 0, link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        extraLink.setText(sb);
        extraLink.setOnClickListener(listener);
        extraLink.setVisibility(View.VISIBLE);
        AppMethodBeat.B(91963);
    }

    /**
     * 显示封面图
     *
     * @param imageId 图片ID
     */
    protected void showIntroImage(@DrawableRes int imageId) {
        // The image request asks for neither disk nor memory caching, so the drawable is loaded
        // afresh on each call.
        AppMethodBeat.x(91953);
        introImage.setVisibility(View.VISIBLE);
        Image.with(getContext())
                .load(imageId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(introImage);
        AppMethodBeat.B(91953);
    }

    /**
     * 显示简介摘要，文字较多、较长。
     *
     * @param summary 简介摘要文字
     */
    protected void showIntroSummary(CharSequence summary) {
        AppMethodBeat.x(91935);
        introSummary.setVisibility(View.VISIBLE);
        introSummary.setText(summary);
        AppMethodBeat.B(91935);
    }

    /**
     * 显示简介文字，文字一般较少、短小。
     *
     * @param text 简介文字
     */
    protected void showIntroText(CharSequence text) {
        AppMethodBeat.x(91930);
        introText.setVisibility(View.VISIBLE);
        introText.setText(text);
        AppMethodBeat.B(91930);
    }

    /**
     * 播放视频
     *
     * @param videoUri  视频URI
     * @param coverView 视频封面，可为空
     */
    protected void showIntroVideo(Uri videoUri, Drawable coverView) {
        AppMethodBeat.x(91958);
        // The URI is set up front in both branches; only the way playback is started differs.
        introVideo.setVideoURI(videoUri);

        if (coverView != null) {
            // 先显示封面，布局完成后自动开始播放
            introImage.setImageDrawable(coverView);
            introImage.setVisibility(View.VISIBLE);
            // This listener removes itself on the first layout pass, so the video is sized and
            // started only once. The isPlaying() check keeps it from restarting a running video.
            introVideo.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            AppMethodBeat.x(91888);
                            introVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (!introVideo.isPlaying()) {
                                // The video takes the cover image's measured width and height, so
                                // it lines up over the cover. Using FrameLayout.LayoutParams
                                // requires the video's parent to be a FrameLayout.
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(introImage.getWidth(),
                                        introImage.getHeight());
                                introVideo.setLayoutParams(params);
                                introVideo.setVisibility(View.VISIBLE);
                                introVideo.start();
                            }
                            AppMethodBeat.B(91888);
                        }
                    }
            );

            // 监听视频播放准备工作已经完成，再取消显示封面
            introVideo.setOnPreparedListener(
                    new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            AppMethodBeat.x(91904);
                            // 延迟一段时间后再隐藏封面
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AppMethodBeat.x(91894);
                                    introImage.setVisibility(View.GONE);
                                    AppMethodBeat.B(91894);
                                }
                            }, 300);

                            introVideo.setVisibility(View.VISIBLE);
                            AppMethodBeat.B(91904);
                        }
                    }
            );
        } else {
            // With no cover, there is nothing to size against, so the video is shown and started
            // immediately.
            introVideo.setVisibility(View.VISIBLE);
            introVideo.start();
        }
        AppMethodBeat.B(91958);
    }

    /**
     * Forwards to the progress button's own busy state; stopProgress is the matching call.
     */
    protected void startProgress() {
        AppMethodBeat.x(91950);
        actionButton.startProgress();
        AppMethodBeat.B(91950);
    }

    protected void stopProgress() {
        AppMethodBeat.x(91952);
        actionButton.stopProgress();
        AppMethodBeat.B(91952);
    }

    /**
     * Resource-ID variants of the CharSequence methods above; TextView resolves the ID to its
     * string.
     */
    protected void showIntroSummary(@StringRes int summary) {
        AppMethodBeat.x(91937);
        introSummary.setVisibility(View.VISIBLE);
        introSummary.setText(summary);
        AppMethodBeat.B(91937);
    }

    protected void showIntroText(@StringRes int text) {
        AppMethodBeat.x(91931);
        introText.setVisibility(View.VISIBLE);
        introText.setText(text);
        AppMethodBeat.B(91931);
    }

    /**
     * Plain, non-clickable version of the extra link, also used by the listener overload when its
     * listener is null.
     */
    protected void showExtraLink(String text) {
        AppMethodBeat.x(91964);
        if (TextUtils.isEmpty(text)) {
            AppMethodBeat.B(91964);
            return;
        }

        extraLink.setText(text);
        extraLink.setVisibility(View.VISIBLE);
        AppMethodBeat.B(91964);
    }
}
