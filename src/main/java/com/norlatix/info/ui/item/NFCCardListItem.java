/*
 * Renders one NFC card summary tile (transit, access or bank card) inside a rounded layout and
 * turns a tap into navigation to the matching card page. The constructors inflate the layout once
 * and cache the child views. setData then fills the text, colour, background image and count from
 * an NFCCardInfo and installs a click listener for that card type. Each listener starts account
 * login when no account is present; otherwise it packs the info with convertToBundle and enters a
 * page through EntryManager with request code 2001. A completed login posts an ActivityResult
 * carrying that same 2001 code on the event bus rather than opening the page directly.
 */
package com.norlatix.info.ui.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.component.MiuiDigitFontManager;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.info.R;
import com.norlatix.info.data.NFCCardInfo;
import com.norlatix.widget.RCRelativeLayout;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.account.common.AccountNotifier;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.beldemex.LoginValidity;

import app.account.AccountUtils;
import app.click.SimpleClickListener;
import app.eventbus.EventBusUtils;
import activity.result.ActivityResult;
import app.stat.PageEventTracker;
import app.util.MiuiUtils;
import app.util.WalletLog;

public class NFCCardListItem extends RCRelativeLayout {
    /**
     * The constructor's context, kept because convertToBundle, the click listeners and login cast
     * it to Activity or read its intent.
     */
    private Context context;
    private View layoutView;
    private TextView titleView;
    private TextView descView;
    private TextView numView;
    private ImageView backgroundImage;

    /**
     * Shared by every login started from this item. A code of -1 is logged as success and only
     * posts an ActivityResult with request code 2001, the same code used when entering card pages,
     * so listeners on the event bus can react; the card page is not opened here. Any other code is
     * only logged.
     */
    private AccountNotifier.AccountLoginCallback loginCallback = new AccountNotifier.AccountLoginCallback() {
        @Override
        public void onLoginResult(int code) {
            AppMethodBeat.x(24349);
            if (code == -1) {
                WalletLog.debugWithTag("NFCCardListItem", "xiaomi account login success");
                EventBusUtils.post(new ActivityResult(2001, 0, null));
            } else {
                WalletLog.debugWithTag("NFCCardListItem", "xiaomi account login failed, code: " + code);
            }

            AppMethodBeat.B(24349);
        }
    };

    public NFCCardListItem(Context context) {
        this(context, null);
    }

    public NFCCardListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NFCCardListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(24378);
        initViews(context);
        AppMethodBeat.B(24378);
    }

    private void initViews(Context context) {
        AppMethodBeat.x(24395);
        this.context = context;
        // Inflates with attachToRoot true, so the layout's views become children of this item and
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.norlatix_info_card_item, this, true);
        layoutView = findViewById(R.id.norlatix_info_nfc_layout);
        titleView = findViewById(R.id.card_title);
        descView = findViewById(R.id.card_des);
        numView = findViewById(R.id.card_num);
        backgroundImage = findViewById(R.id.background_image);

        // The radius dimension is converted to whole pixels with getDimensionPixelOffset before it
        // is handed to the rounded-layout parent.
        setRadius(getResources().getDimensionPixelOffset(R.dimen.norlatix_radius_16));

        // Loading the digit typeface may throw. The failure is only printed, and the count keeps
        // its default font instead of breaking construction.
        try {
            Typeface digitFont = MiuiDigitFontManager.getTypeface(getContext(), MiuiDigitFontManager.DigitType.FARRINGTON.toInt());
            numView.setTypeface(digitFont);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppMethodBeat.B(24395);
    }

    /**
     * Copies the card count, default card type, default balance and extra info under fixed keys
     * for the target page. The new-task flag key is added only when the item sits in an Activity
     * whose launching intent passes isFullscreenIntent; otherwise the key is absent.
     */
    public Bundle convertToBundle(NFCCardInfo info) {
        AppMethodBeat.x(24456);
        Bundle bundle = new Bundle();

        bundle.putInt("transCardQuantity", info.mCardQuantity);
        bundle.putString("transCardDefaultCardType", info.mDefaultCardType);
        bundle.putInt("transCardDefaultCardBalance", info.mDefaultCardBalance);
        bundle.putInt("transCardExtraInfo", info.mExtraInfo);
        if (context instanceof Activity && MiuiUtils.isFullscreenIntent(((Activity) context).getIntent())) {
            bundle.putInt("key_intent_flags", Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        AppMethodBeat.B(24456);
        return bundle;
    }

    /**
     * Binds one card. A null info hides the whole item. A known mNfcType (traffic_card,
     * mifare_card or bank_card) sets the title, description, colour, image and a new click
     * listener. Any other type leaves those untouched, but the item is still made visible and its
     * count updated.
     */
    public void setData(final NFCCardInfo info) {
        AppMethodBeat.x(24434);
        if (info == null) {
            setVisibility(GONE);
            AppMethodBeat.B(24434);
            return;
        }

        // Needed because an earlier call with null may have hidden this item.
        setVisibility(VISIBLE);

        if ("traffic_card".equals(info.mNfcType)) {
            titleView.setText(R.string.norlatix_info_transit_card);
            descView.setText(R.string.norlatix_info_transit_des);
            layoutView.setBackgroundColor(getResources().getColor(R.color.norlatix_info_color_2f83ff));
            backgroundImage.setImageResource(R.drawable.norlatix_bg_info_transit_card);

            // Transit card tap: with no current account it starts login and stops. Otherwise it
            // opens the norlatix.nfcTrafficCard entry with the packed info and records the click.
            setOnClickListener(new SimpleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    AppMethodBeat.x(24293);
                    super.onSingleClick(v);
                    if (AccountUtils.getCurrentAccount() == null) {
                        login();
                        AppMethodBeat.B(24293);
                        return;
                    }

                    Bundle bundle = convertToBundle(info);
                    EntryManager.getInstance().enterByIdFromActivity("norlatix.nfcTrafficCard",
                            (Activity) NFCCardListItem.this.context, bundle, 2001);

                    PageEventTracker.trackClick("traffic_card_click_view",
                            "NorlatixInfo");
                    AppMethodBeat.B(24293);
                }
            });
        } else if ("mifare_card".equals(info.mNfcType)) {
            titleView.setText(R.string.norlatix_info_access_card);
            descView.setText(R.string.norlatix_info_access_card_des);
            layoutView.setBackgroundColor(getResources().getColor(R.color.norlatix_info_color_2eafff));
            backgroundImage.setImageResource(R.drawable.norlatix_bg_info_access_card);

            setOnClickListener(new SimpleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    AppMethodBeat.x(24308);
                    super.onSingleClick(v);
                    if (AccountUtils.getCurrentAccount() == null) {
                        login();
                        AppMethodBeat.B(24308);
                        return;
                    }

                    // Unlike the other two types, an access card also goes back to login when
                    // LoginValidity.shouldLogout says so, even with an account present.
                    if (LoginValidity.shouldLogout(NFCCardListItem.this.context)) {
                        MifiLog.d("login-protection", "NFCCardListItem: doLogin");
                        login();
                        AppMethodBeat.B(24308);
                        return;
                    }

                    Bundle bundle = convertToBundle(info);
                    EntryManager.getInstance().enterByIdFromActivity("norlatix.cardEmulator",
                            (Activity) NFCCardListItem.this.context, bundle, 2001);

                    PageEventTracker.trackClick("mifare_card_click_view",
                            "NorlatixInfo");
                    AppMethodBeat.B(24308);
                }
            });
        } else if ("bank_card".equals(info.mNfcType)) {
            titleView.setText(R.string.norlatix_info_norlatix);
            descView.setText(R.string.norlatix_info_norlatix_des);
            layoutView.setBackgroundColor(getResources().getColor(R.color.norlatix_info_color_ff9222));
            backgroundImage.setImageResource(R.drawable.norlatix_bg_info_norlatix_card);

            // Bank card tap follows the transit flow but enters norlatix.nfcCardList.
            setOnClickListener(new SimpleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    AppMethodBeat.x(24331);
                    super.onSingleClick(v);
                    if (AccountUtils.getCurrentAccount() == null) {
                        login();
                        AppMethodBeat.B(24331);
                        return;
                    }

                    Bundle bundle = convertToBundle(info);
                    EntryManager.getInstance().enterByIdFromActivity("norlatix.nfcCardList",
                            (Activity) NFCCardListItem.this.context, bundle, 2001);

                    PageEventTracker.trackClick("bank_card_click_view",
                            "NorlatixInfo");
                    AppMethodBeat.B(24331);
                }
            });
        }

        // Set for every non-null info, including unknown types; for example, an mCardQuantity of 3
        // shows "3".
        numView.setText(String.valueOf(info.mCardQuantity));
        AppMethodBeat.B(24434);
    }

    /**
     * Starts account login from the host activity, with loginCallback receiving the result.
     */
    private void login() {
        AppMethodBeat.x(24437);
        XiaomiAccountManager.getInstance().login((Activity) context, loginCallback);
        AppMethodBeat.B(24437);
    }
}
