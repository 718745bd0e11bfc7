/*
 * Fills the login footer's user-agreement hint from the host activity's package name, channel,
 * agreement and privacy texts and app names, then shows it as clickable link text. Each link click
 * goes to the footer's action listener, if one is set, together with the link's tag.
 */
package com.xiaomi.passport.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import com.xiaomi.passport.ui.R;
import com.xiaomi.passport.ui.data.PhoneAccount;
import com.xiaomi.passport.ui.internal.AppNameHelper;
import com.xiaomi.passport.ui.internal.ServiceAgreementProvider;
import com.xiaomi.passport.ui.internal.ChannelHelper;
import com.xiaomi.passport.ui.internal.util.LinkSpanHelper;

public class MiFiAccountLoginPageFooter extends AccountLoginPageFooter {

    public MiFiAccountLoginPageFooter(Context context) {
        super(context);
    }

    public MiFiAccountLoginPageFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiFiAccountLoginPageFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setupUserAgreementHint(final Activity activity, PhoneAccount[] otherPhoneAccounts) {
        ServiceAgreementProvider agreementDataProvider = new ServiceAgreementProvider();
        final String pn = activity.getPackageName();
        final String channel = ChannelHelper.getChannel(activity);
        String userAgreement = agreementDataProvider.getUserAgreement(activity);
        String privacyPolicy = agreementDataProvider.getPrivacyPolicy(activity);
        String simpleAppName = AppNameHelper.getSimpleAppName(pn);
        String registerName = AppNameHelper.getRegisterName(pn);
        // Format arguments are positional, so the resource's placeholders must follow this order;
        // the channel fills both the second and fourth positions.
        String agreement = activity.getString(R.string.mifi_user_agreement_hint_default,
                simpleAppName, channel, registerName, channel, userAgreement, privacyPolicy);

        // Without LinkMovementMethod the TextView does not pass touches to its clickable spans, so
        // the links would not respond.
        getUserAgreementHint().setMovementMethod(LinkMovementMethod.getInstance());
        getUserAgreementHint().setText(LinkSpanHelper.buildLinkText(activity, agreement, new LinkSpanHelper.OnLinkClickListener() {
            @Override
            public void onLinkClick(View widget, String tag) {
                // The listener is read at click time, so one set after setup still gets clicks;
                // with none set, clicks are ignored.
                if (getOnActionListener() != null) {
                    getOnActionListener().onAction(widget, tag);
                }
            }
        }));
    }
}
