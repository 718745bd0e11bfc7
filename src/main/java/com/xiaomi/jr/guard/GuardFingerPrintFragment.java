/*
 * Builds the fingerprint guard screen: a hint, a fingerprint icon, a switch-to-password link and
 * the account avatar, with taps routed to the inherited GuardActionListener. The wrong-attempt
 * count is read from FingerprintAttemptStore when the view is created and counts as a lockout at 5
 * or more. While locked out, icon taps do nothing, and onResume shows the error hint and asks the
 * listener to confirm credentials. wrongTooMuchHint sets both the cached and the stored count to
 * 5. The avatar loads asynchronously and is applied on the UI thread only if the activity is still
 * available.
 */
package com.xiaomi.jr.guard;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.xiaomi.jr.account.MiFiAccountUtils;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.MifiLog;
import app.fingerprint4.FingerprintAttemptStore;

public class GuardFingerPrintFragment extends GuardBaseFragment {
    private TextView hintView;
    // Cached count of wrong fingerprint attempts.
    private int wrongTooMuchCount;

    private ImageView fingerprintIconView;
    private View switchPasswordView;
    private ImageView avatarView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(38285);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(38285);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        AppMethodBeat.i(38313);
        View v = inflater.inflate(R.layout.guard_fingerprint_fragment, container, false);

        // Re-read each time the view is created, so a count stored earlier, including by
        // wrongTooMuchHint, is picked up here.
        wrongTooMuchCount = FingerprintAttemptStore.getWrongAttemptCount(getActivity());

        hintView = (TextView) v.findViewById(R.id.fingerprint_hint);

        switchPasswordView = v.findViewById(R.id.switch_password_text);
        // Goes to credential confirmation whether or not the fingerprint is locked out.
        switchPasswordView.setOnClickListener(v1 -> {
            if (null != mGuardActionListener) {
                mGuardActionListener.handleConfirmCredentials();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v1);
        });

        ImageView fingerPrintIcon = (ImageView) v.findViewById(R.id.fingerprint_icon);
        fingerPrintIcon.setOnClickListener(v12 -> {
            // While locked out, the tap is only tracked and no switch to fingerprint is requested.
            if (!isWrongTooMuch()) {
                if (null != mGuardActionListener) {
                    mGuardActionListener.handleSwitchFingerPrint();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v12);
        });
        fingerprintIconView = fingerPrintIcon;

        avatarView = v.findViewById(R.id.avatar);
        // show avatar in security detail.
        if (XiaomiAccountManager.getInstance().isLoggedIn()) {
            loadAvatar();
        } else {
            avatarView.setImageResource(R.drawable.setting_avatar_placeholder);
        }

        // Otherwise the hint is set to empty, replacing any text from the layout.
        if (isWrongTooMuch()) {
            hintView.setText(R.string.lockpattern_guard_wrong_too_much);
        } else {
            hintView.setText("");
        }
        AppMethodBeat.o(38313);
        return v;
    }

    private void loadAvatar() {
        AppMethodBeat.i(38376);
        // The loaded drawable is passed to loadAvatarDrawable, which posts it to the UI thread
        // before touching the view.
        MiFiAccountUtils.loadAvatar(getResources().getDimensionPixelSize(R.dimen.setting_avatar_size), drawable -> {
            loadAvatarDrawable(drawable);
        });
        AppMethodBeat.o(38376);
    }

    private void loadAvatarDrawable(final Drawable drawable) {
        AppMethodBeat.i(38383);
        Activity activity = getActivity();
        // Drops the drawable when the activity is no longer available, so the view is not updated
        // then.
        if (ActivityChecker.isActivityAvailable(activity)) {
            activity.runOnUiThread(() -> {
                setAvatarDrawable(drawable);
            });
        }
        AppMethodBeat.o(38383);
    }

    private void setAvatarDrawable(Drawable drawable) {
        AppMethodBeat.i(38392);
        avatarView.setImageDrawable(drawable);
        AppMethodBeat.o(38392);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(38346);
        super.onResume();
        // All four conditions must hold: the activity is not finishing, the fragment is marked
        // active, no credential confirmation is already in progress, and no account login was
        // flagged within the last 200 ms. Only then, if locked out, is the error hint shown and
        // credential confirmation requested.
        if (!getActivity().isFinishing() && getActive() && !GuardSharedData.getInstance().isConfirmingCredentials()  && !this.getAccountLoginFlag()){
            if(isWrongTooMuch()){
                MifiLog.i("onResume:call switchConfirmCredentials " + this);
                GuardUtils.showErrorHint(hintView, getString(R.string.lockpattern_guard_wrong_too_much));
                if (null != mGuardActionListener) {
                    mGuardActionListener.handleConfirmCredentials();
                }
                AppMethodBeat.o(38346);
                return;
            }
        }
        AppMethodBeat.o(38346);
    }

    public void showContentUnderInScreenFingerprint(boolean show) {
        AppMethodBeat.i(38352);

        // INVISIBLE rather than GONE keeps the link's space, so the layout does not shift when it
        // is hidden.
        switchPasswordView.setVisibility(show?View.VISIBLE:View.INVISIBLE);
        AppMethodBeat.o(38352);
    }

    public void wrongTooMuchHint(){
        AppMethodBeat.i(38364);
        hintView.setText(R.string.lockpattern_guard_wrong_too_much);
        // 5 is the threshold isWrongTooMuch checks, so the lockout applies at once and is saved
        // for the next onCreateView.
        wrongTooMuchCount = 5;
        FingerprintAttemptStore.setWrongAttemptCount(getActivity(), 5);
        AppMethodBeat.o(38364);
    }

    public boolean isWrongTooMuch() {
        return wrongTooMuchCount>= 5;
    }
}
