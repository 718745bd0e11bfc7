/*
 * Shows one phone account as a card in one of two layouts, chosen once from the passport_card_mode
 * attribute when the view is built. update() stores the account, picks an avatar (a cached network
 * image, a default avatar or the auth logo) and fills the title texts according to the mode.
 * Clicks on the whole card arrive at onClick, which passes the stored account to the registered
 * OnActionListener only in small mode. update() must run before a click for the listener to
 * receive a real account.
 */
package com.xiaomi.passport.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.account.passportsdk.account_sso.R;
import com.xiaomi.passport.ui.data.PhoneAccount;
import com.xiaomi.passport.ui.settings.utils.NetworkCircleImageSaver;

import java.io.File;

/**
 * Card view to display phone info
 */
public class PhoneCard extends FrameLayout implements View.OnClickListener {
    /**
     * Callback for a tapped small-mode card; it gets the clicked view and the account from the
     * most recent update call.
     */
    public interface OnActionListener {
        void onCardClick(@NonNull View view, @NonNull PhoneAccount account);
    }

    private OnActionListener mOnActionListener;
    /**
     * True when passport_card_mode is 0 or not set; it fixes the inflated layout, what the title
     * shows and whether clicks reach the listener.
     */
    private boolean mIsBigMode;
    private ImageView mAvatarImage;
    private TextView mTitleText;
    private TextView mSubTitleText;

    /**
     * Holds the account from the last update call so that onClick can pass it on.
     */
    private PhoneAccount mPhoneAccount;

    public PhoneCard(@NonNull Context context) {
        super(context);
        AppMethodBeat.x(89477);
        initView(context, null);
        AppMethodBeat.B(89477);
    }

    public PhoneCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(89480);
        initView(context, attrs);
        AppMethodBeat.B(89480);
    }

    public PhoneCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(89484);
        initView(context, attrs);
        AppMethodBeat.B(89484);
    }

    @Nullable
    private static Bitmap getUserAvatarFileBitmap(@NonNull Context context, @Nullable String avatarAddress) {
        AppMethodBeat.x(89542);
        File avatarFile = NetworkCircleImageSaver.getDefaultNetworkImageCacheFile(context, avatarAddress);

        if (avatarFile == null || !avatarFile.isFile() || !avatarFile.exists()) {
            AppMethodBeat.B(89542);
            return null;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
        AppMethodBeat.B(89542);
        return bitmap;
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        AppMethodBeat.x(89510);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.Passport_PhoneAccountCard, 0, 0);
        // Any value other than 0 selects small mode; with no attribute the default of 0 gives big
        // mode.
        mIsBigMode = typedArray.getInt(R.styleable.Passport_PhoneAccountCard_passport_card_mode, 0) == 0;
        typedArray.recycle();

        if (mIsBigMode) {
            LayoutInflater.from(context).inflate(R.layout.passport_layout_phone_card_big, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.passport_layout_phone_card_small, this);
        }

        // These lookups search whichever layout was inflated; big mode never uses the subtitle
        // view.
        mTitleText = findViewById(R.id.card_title);
        mSubTitleText = findViewById(R.id.card_sub_title);
        mAvatarImage = findViewById(R.id.card_title_avatar);

        // The whole card is the click target, and onClick decides by mode whether the click is
        // forwarded.
        setOnClickListener(this);
        AppMethodBeat.B(89510);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        AppMethodBeat.x(89553);
        // Big-mode cards are display-only: the click is tracked but never forwarded.
        if (mIsBigMode) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(89553);
            return;
        }

        if (mOnActionListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(89553);
            return;
        }
        mOnActionListener.onCardClick(v, mPhoneAccount);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(89553);
    }

    public void update(@NonNull PhoneAccount phoneAccount) {
        AppMethodBeat.x(89530);
        mPhoneAccount = phoneAccount;
        // Avatar choice: the cached user image if it may be shown, the default avatar if that
        // image can't be loaded, and otherwise the auth logo.
        if (phoneAccount.canShowUserAvatar()) {
            Bitmap bitmap = getUserAvatarFileBitmap(getContext(), phoneAccount.registerUserInfo.avatarAddress);
            if (bitmap == null) {
                mAvatarImage.setImageResource(R.drawable.passport_ic_user_avatar_default);
            } else {
                mAvatarImage.setImageBitmap(bitmap);
            }
        } else {
            mAvatarImage.setImageResource(R.drawable.passport_auth_logo);
        }
        // Big mode shows only the phone as its title. Small mode puts the phone in the subtitle
        // and, when the name may be shown, uses userName in the title, or maskedUserId if userName
        // is null or empty.
        if (mIsBigMode) {
            mTitleText.setText(phoneAccount.registerUserInfo.phone);
        } else {
            if (phoneAccount.canShowUserName()) {
                String name = phoneAccount.registerUserInfo.userName;
                if (TextUtils.isEmpty(name)) {
                    name = phoneAccount.registerUserInfo.maskedUserId;
                }
                mTitleText.setText(name);
            } else {
                mTitleText.setText(R.string.passport_user_name_phone_number);
            }
            mSubTitleText.setText(phoneAccount.registerUserInfo.phone);
        }
        AppMethodBeat.B(89530);
    }

    /**
     * Set open action listener
     *
     * @param listener Action listener, Nullable. If it is null, open action will not be handled.
     */
    public void setOnActionListener(@Nullable OnActionListener listener) {
        mOnActionListener = listener;
    }
}
