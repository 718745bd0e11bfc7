/*
 * Bottom-sheet dialog content for confirming sign-in with the device's account. It shows the
 * account id, a user name fetched in the background, an avatar, an app-specific title and
 * agreement text with clickable links. FragmentCallbacks holds a weak reference to the fragment
 * and serves in turn as the background task, its result callback, the avatar receiver and the
 * link-click listener. View setup in onViewCreated fills in the texts and starts the name fetch,
 * and onResume starts the avatar load. Button presses and dialog cancellation go to a
 * SignInActionListener, normally the host activity.
 */
package com.xiaomi.jr.app.accounts;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.accountsdk.account.data.XiaomiUserCoreInfo;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;
import com.xiaomi.jr.account.MiFiAccountUtils;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.app.utils.LinkSpanHelper;
import com.xiaomi.jr.common.utils.AppInstallChecker;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.Callback;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class MiFiAddSystemAccountFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Set when an avatar load starts and cleared only when the load yields no drawable. A
     * successful load is therefore not repeated on later resumes, while a failed one is retried on
     * the next resume.
     */
    private boolean avatarLoading;
    /**
     * Created in the constructor and cleared in onDestroy.
     */
    private FragmentCallbacks callbacks;
    private SignInActionListener signInActionListener;
    private CheckBox userAgreementCheckBox;
    private TextView userAgreementView;
    private TextView systemAccountView;
    private TextView systemAccountIdView;
    private TextView dialogTitleView;

    /**
     * Holds the fragment weakly so pending background work and link spans do not keep it alive.
     * Each entry point returns early once the fragment is gone.
     */
    static final class FragmentCallbacks implements Callable, Callback, LinkSpanHelper.OnSpanLinkClickListener {

        WeakReference<MiFiAddSystemAccountFragment> fragmentRef;

        public FragmentCallbacks(MiFiAddSystemAccountFragment fragment) {
            AppMethodBeat.x(5614);
            this.fragmentRef = new WeakReference<>(fragment);
            AppMethodBeat.B(5614);
        }

        /**
         * setCompoundDrawables draws with the drawable's existing bounds, so the bounds are first
         * set to the intrinsic size. The drawable goes in the top slot, above the name text.
         */
        private static void setAvatar(final MiFiAddSystemAccountFragment fragment, Drawable drawable) {
            AppMethodBeat.x(5657);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            fragment.systemAccountView.setCompoundDrawables(null, drawable, null, null);
            AppMethodBeat.B(5657);
        }

        /**
         * Runs as the Callable passed to executeWithCallback. It returns null if the fragment has
         * been collected, otherwise the value getResult yields for getUserInfo.
         */
        public XiaomiUserCoreInfo fetchUserInfo() throws Exception {
            AppMethodBeat.x(5618);
            final Fragment fragment = getFragment();
            if (fragment == null) {
                AppMethodBeat.B(5618);
                return null;
            }
            XiaomiUserCoreInfo result = (XiaomiUserCoreInfo) MiFiAccountSdk.setupAccountManager(
                    fragment.requireContext().getApplicationContext(), true).getUserInfo(null, null).getResult();
            AppMethodBeat.B(5618);
            return result;
        }

        MiFiAddSystemAccountFragment getFragment() {
            AppMethodBeat.x(5640);
            MiFiAddSystemAccountFragment fragment = fragmentRef != null ? fragmentRef.get() : null;
            AppMethodBeat.B(5640);
            return fragment;
        }

        @Override
        public Object call() throws Exception {
            AppMethodBeat.x(5649);
            XiaomiUserCoreInfo userInfo = fetchUserInfo();
            AppMethodBeat.B(5649);
            return userInfo;
        }

        /**
         * The text is replaced only for a non-empty name; for a null info or an empty name the
         * view keeps its current text.
         */
        public void showUserName(@Nullable XiaomiUserCoreInfo userInfo) {
            AppMethodBeat.x(5624);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.userName)) {
                final MiFiAddSystemAccountFragment fragment = getFragment();
                if (fragment == null) {
                    AppMethodBeat.B(5624);
                    return;
                }
                final String name = userInfo.userName;
                fragment.systemAccountView.setText(name);
            }
            AppMethodBeat.B(5624);
        }

        /**
         * A drawable is posted to the main thread before touching views. A null drawable clears
         * avatarLoading so that the next onResume tries again.
         */
        public void onAvatarDrawable(@Nullable final Drawable drawable) {
            AppMethodBeat.x(5634);
            final MiFiAddSystemAccountFragment fragment = getFragment();
            if (fragment == null) {
                AppMethodBeat.B(5634);
                return;
            }
            if (drawable != null) {
                ThreadUtils.postToMain(() -> setAvatar(fragment, drawable));
            } else {
                fragment.avatarLoading = false;
            }
            AppMethodBeat.B(5634);
        }

        /**
         * Opens the tapped agreement link with the application context, not the fragment's own
         * context.
         */
        @Override
        public void onLinkClicked(View view, String link) {
            AppMethodBeat.x(5647);
            Fragment fragment = getFragment();
            if (fragment == null) {
                AppMethodBeat.B(5647);
                return;
            }
            DeeplinkUtils.openExternalUrl(fragment.requireContext().getApplicationContext(), link);
            AppMethodBeat.B(5647);
        }

        @Override
        public void onResult(Object result) {
            AppMethodBeat.x(5651);
            showUserName((XiaomiUserCoreInfo) result);
            AppMethodBeat.B(5651);
        }
    }

    /**
     * Outcomes the host handles: dismiss, switch to a separate sign-in flow, or accept the device
     * account.
     */
    public interface SignInActionListener {
        void onCancel();
        void onStartSignIn();
        void onSystemSignIn();
    }

    public MiFiAddSystemAccountFragment() {
        AppMethodBeat.x(5676);
        callbacks = new FragmentCallbacks(this);
        AppMethodBeat.B(5676);
    }

    /**
     * The avatar is requested at the pixel size of the dimension resource, and the result arrives
     * in callbacks.onAvatarDrawable.
     */
    private void loadAvatar() {
        AppMethodBeat.x(5715);
        if (!avatarLoading) {
            avatarLoading = true;
            Context context = requireContext();
            int avatarSizePx = context.getResources().getDimensionPixelSize(R.dimen.mifi_account_avatar_size);
            MiFiAccountUtils.loadAvatar(avatarSizePx, callbacks::onAvatarDrawable);
        }
        AppMethodBeat.B(5715);
    }

    private void showSystemAccountName() {
        AppMethodBeat.x(5759);
        FragmentActivity activity = getActivity();
        // Skipped while the host is finishing, for example after the activity has already
        // cancelled because no account exists.
        if (activity == null || activity.isFinishing()) {
            AppMethodBeat.B(5759);
            return;
        }
        XiaomiAccountManager manager = MiFiAccountSdk.setupAccountManager(activity.getApplicationContext(), true);
        Account account = manager != null ? manager.getXiaomiAccount() : null;
        String systemAccountName = account != null ? account.name : null;
        // A null account and an account with an empty name are handled the same way: cancel
        // through the listener.
        if (TextUtils.isEmpty(systemAccountName)) {
            // The system account should not be empty.
            MifiLog.w("AddSystemAccountFragment", "WARNING: The system account should not be unavailable.");
            if (signInActionListener != null) {
                signInActionListener.onCancel();
            }
            AppMethodBeat.B(5759);
            return;
        }
        systemAccountIdView.setText(systemAccountName);
        // The same object runs fetchUserInfo as the task and receives its value in onResult, which
        // passes it to showUserName.
        ThreadUtils.executeWithCallback(callbacks, callbacks);
        AppMethodBeat.B(5759);
    }

    /**
     * The buttons are null-checked before listeners are attached. The text views must be looked up
     * before updateTitleAndUserAgreement and showSystemAccountName, which write to them.
     */
    private void initViews(View rootView) {
        AppMethodBeat.x(5741);
        View loginButton = rootView.findViewById(R.id.system_login_button);
        if (loginButton != null) {
            loginButton.setOnClickListener(this);
        }
        View startButton = rootView.findViewById(R.id.start_signin_button);
        if (startButton != null) {
            startButton.setOnClickListener(this);
        }
        View cancelButton = rootView.findViewById(R.id.cancel_signin_button);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        systemAccountView = rootView.findViewById(R.id.system_account_view);
        systemAccountIdView = rootView.findViewById(R.id.system_account_id_view);
        userAgreementView = rootView.findViewById(R.id.add_account_user_agreement);
        userAgreementCheckBox = rootView.findViewById(R.id.add_account_user_agreement_checkbox);
        dialogTitleView = rootView.findViewById(R.id.add_account_dialog_title);
        updateTitleAndUserAgreement();
        showSystemAccountName();
        AppMethodBeat.B(5741);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.x(5700);
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // If the host implements the listener, it replaces any listener set earlier through
        // setSignInActionListener.
        if (activity instanceof SignInActionListener) {
            setSignInActionListener((SignInActionListener) activity);
        }
        AppMethodBeat.B(5700);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppMethodBeat.x(5725);
        super.onCancel(dialog);
        if (signInActionListener != null) {
            signInActionListener.onCancel();
        }
        AppMethodBeat.B(5725);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        AppMethodBeat.x(5768);
        int id = view.getId();
        if (id == R.id.start_signin_button) {
            if (signInActionListener != null) {
                signInActionListener.onStartSignIn();
            }
        } else if (id == R.id.system_login_button) {
            // System sign-in needs the agreement checkbox ticked; otherwise only a toast is shown
            // and the dialog stays open.
            if (userAgreementCheckBox.isChecked()) {
                if (signInActionListener != null) {
                    signInActionListener.onSystemSignIn();
                }
            } else {
                Toast.makeText(requireContext(), R.string.mifi_account_error_user_agreement_error, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.cancel_signin_button) {
            if (signInActionListener != null) {
                signInActionListener.onCancel();
            }
        }
        // Click tracking runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(5768);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.x(5685);
        // The dialog built by super is discarded, and a themed MifiBottomSheetDialog is returned
        // instead.
        super.onCreateDialog(savedInstanceState);
        MifiBottomSheetDialog dialog = new MifiBottomSheetDialog(getContext(), R.style.PassportTheme_Dialog);
        AppMethodBeat.B(5685);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.x(5687);
        // The view is not attached to the container here, because the dialog fragment attaches it
        // itself.
        View view = inflater.inflate(R.layout.mifi_account_fg_add_system_login, container, false);
        AppMethodBeat.B(5687);
        return view;
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.x(5704);
        // Clears the references to the host listener and the callbacks object before the fragment
        // is destroyed.
        signInActionListener = null;
        callbacks = null;
        super.onDestroy();
        AppMethodBeat.B(5704);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        AppMethodBeat.x(5707);
        super.onResume();
        loadAvatar();
        FragmentTrackHelper.trackFragmentResume(this);
        AppMethodBeat.B(5707);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.x(5694);
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        AppMethodBeat.B(5694);
    }

    /**
     * Builds four URLs: two general agreement links tagged with the current locale, and two app
     * agreement links tagged with the package name and from=account_login. For locale en_US, the
     * general agreement URL ends in _locale=en_US. The four URLs fill the hint string resource in
     * that order, and LinkSpanHelper turns the links into spans routed to callbacks.onLinkClicked.
     */
    public void updateTitleAndUserAgreement() {
        AppMethodBeat.x(5798);
        String agreementHint;
        Context activity = getActivity();
        String appPkg = activity.getPackageName();
        String appName = AppInstallChecker.getAppName(getActivity().getApplicationContext()).toString();
        String locale = activity.getResources().getConfiguration().locale.toString();
        String generalAgreementUrl = String.format("https://accounts.example/about/protocol/agreement?_locale=%s", locale);
        String generalPrivacyUrl = String.format("https://accounts.example/about/protocol/privacy?_locale=%s", locale);
        String appAgreementUrl = String.format("https://finance.example/uc/s/app_setting/agreements/agreement_latest.html?app=%s&_external=true&from=%s", appPkg, "account_login");
        String appPrivacyUrl = String.format("https://finance.example/uc/s/app_setting/agreements/privacy_latest.html?app=%s&_external=true&from=%s", appPkg, "account_login");
        agreementHint = activity.getString(R.string.user_agreement_hint_3rd_app, appAgreementUrl, appPrivacyUrl, generalAgreementUrl, generalPrivacyUrl);

        // Without LinkMovementMethod, taps on the spans would not be delivered to the link
        // listener.
        userAgreementView.setMovementMethod(LinkMovementMethod.getInstance());
        userAgreementView.setText(LinkSpanHelper.buildLinkSpannable(activity, agreementHint, null, false, callbacks));
        String title = activity.getString(R.string.mifi_account_welcome_dialog_title, appName);
        dialogTitleView.setText(title);
        AppMethodBeat.B(5798);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.x(5810);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.B(5810);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        AppMethodBeat.x(5818);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        AppMethodBeat.B(5818);
    }

    public void setSignInActionListener(SignInActionListener signInActionListener) {
        this.signInActionListener = signInActionListener;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.x(5816);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.B(5816);
    }
}
