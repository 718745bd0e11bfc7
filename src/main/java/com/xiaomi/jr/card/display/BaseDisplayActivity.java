/*
 * Base screen for displaying card images. It holds the card summary from the launch intent and
 * three click listeners, for send, print and preview, that subclasses attach to their views.
 * Subclasses supply the image ids, the watermark text and the enable checks through protected
 * hooks, and buildPreviewData combines these with the card's decrypted key. Send first shows a
 * guard dialog, and the first image is shared only when onActivityResult receives that request
 * code with a successful check. startActivity logs launch failures instead of throwing and always
 * notifies SideBarAspect afterwards.
 */
package com.xiaomi.jr.card.display;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.Activity;
import com.miui.supportlite.app.sidebar.SideBarAspect;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.display.preview.CardPreviewActivity;
import com.xiaomi.jr.card.display.preview.PreviewData;
import com.xiaomi.jr.card.display.preview.ShareImageUtils;
import com.xiaomi.jr.card.display.preview.PreviewPrinter;
import com.xiaomi.jr.card.model.CardSummary;
import com.xiaomi.jr.common.utils.MifiLog;

import app.cardfolder.CardFolderGuard;
import app.cardfolder.CardFolderStat;

import app.click.SimpleClickListener;

import statusbar.StatusBarHelper;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 图片展示界面基类
 */
public class BaseDisplayActivity extends Activity {

    private static final String TAG = BaseDisplayActivity.class.getName();

    protected static final int REQUEST_CODE_SAFE_GUARD = 1001;
    protected static final int REQUEST_CODE_SEND_VERIFY = 1002;

    // 发送按钮点击
    protected SimpleClickListener mSendClickListener = new SimpleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            AppMethodBeat.methodEnter(35875);
            super.onSingleClick(v);
            if (!isSendEnable()) {
                MifiLog.d(TAG, "send button click, but load image failed");
                AppMethodBeat.methodExit(35875);
                return;
            }

            CardFolderGuard.showGuardDialog(BaseDisplayActivity.this, REQUEST_CODE_SEND_VERIFY);

            // A missing card is reported with an empty type, and hasWaterMask is true when the
            // watermark text is not empty.
            String type = mCardInfo == null ? "" : mCardInfo.credentialType;
            boolean maskText = !TextUtils.isEmpty(getWaterMaskText());
            MifiLog.d(TAG, "send button click, type: " + type + ", maskText: " + maskText);
            CardFolderStat.trackAppClick(
                    "Display_send_button",
                    "credentialType", type,
                    "hasWaterMask", maskText
            );
            AppMethodBeat.methodExit(35875);
        }
    };

    // 打印按钮点击
    protected SimpleClickListener mPrintClickListener = new SimpleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            AppMethodBeat.methodEnter(35917);
            super.onSingleClick(v);
            if (!isPrintEnable()) {
                MifiLog.d(TAG, "print button click, but load image failed");
                AppMethodBeat.methodExit(35917);
                return;
            }

            PreviewData previewData = buildPreviewData();
            if (previewData == null) {
                MifiLog.d(TAG, "print button click, preview data is null");
                AppMethodBeat.methodExit(35917);
                return;
            }

            PreviewPrinter.printPreview(BaseDisplayActivity.this, previewData);

            String type = mCardInfo == null ? "" : mCardInfo.credentialType;
            boolean maskText = !TextUtils.isEmpty(getWaterMaskText());
            MifiLog.d(TAG, "print button click, type: " + type + ", maskText: " + maskText);
            CardFolderStat.trackAppClick(
                    "Display_print_button",
                    "credentialType", type,
                    "hasWaterMask", maskText
            );
            AppMethodBeat.methodExit(35917);
        }
    };

    // 预览点击
    protected SimpleClickListener mPreviewClickListener = new SimpleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            AppMethodBeat.methodEnter(35971);
            super.onSingleClick(v);
            if (!isPreviewEnable()) {
                MifiLog.d(TAG, "preview click, but load image failed");
                AppMethodBeat.methodExit(35971);
                return;
            }

            PreviewData previewData = buildPreviewData();
            if (previewData == null) {
                MifiLog.d(TAG, "preview data is null");
                AppMethodBeat.methodExit(35971);
                return;
            }

            Intent intent = new Intent(BaseDisplayActivity.this, CardPreviewActivity.class);
            intent.putExtra("data", previewData);
            intent.putExtra("type", 3);
            intent.putExtra("key_card_info", mCardInfo);
            intent.putExtra("showEditButton", isPreviewShowEdit());
            startActivity(intent);
            AppMethodBeat.methodExit(35971);
        }
    };

    public BaseDisplayActivity() {
        AppMethodBeat.methodEnter(36012);
        AppMethodBeat.methodExit(36012);
    }

    /**
     * Makes one item per id from getImageIdArguments, each with the same decrypted key. A null
     * array (the base default) or an empty one returns null, and every caller stops on null. For
     * example, the A4 screen's {"a_b"} yields a single item.
     */
    private PreviewData buildPreviewData() {
        AppMethodBeat.methodEnter(36095);
        ArrayList<PreviewData.Item> items = new ArrayList<>();
        String[] imageIds = getImageIdArguments();
        if (imageIds == null) {
            AppMethodBeat.methodExit(36095);
            return null;
        }
        for (String imageId : imageIds) {
            items.add(new PreviewData.Item(imageId, mCardInfo.getDecryptedSecretKey()));
        }
        if (items.isEmpty()) {
            AppMethodBeat.methodExit(36095);
            return null;
        }

        String waterMaskText = getWaterMaskText();
        PreviewData previewData = new PreviewData(mCardInfo.isIdCard(), waterMaskText, items);
        AppMethodBeat.methodExit(36095);
        return previewData;
    }

    /**
     * 当前界面的图片id集合
     *
     * @return 图片id
     */
    protected String[] getImageIds() {
        AppMethodBeat.methodEnter(36119);
        String ids = mCardInfo.imageIdList;
        if (TextUtils.isEmpty(ids)) {
            MifiLog.d(TAG, "card info image list is empty");
            AppMethodBeat.methodExit(36119);
            return new String[0];
        }

        // An input of "," splits to an empty array, which is why the length is checked again after
        // the empty-string check.
        String[] idList = ids.split(",");
        int length = idList.length;
        if (length <= 0) {
            MifiLog.d(TAG, "no image id");
            AppMethodBeat.methodExit(36119);
            return new String[0];
        }
        // Keeps the ids at even indices. For example, 5 ids give (5+1)/2 = 3 slots, filled from
        // indices 0, 2 and 4, while 4 ids give 2 slots from 0 and 2. Rounding up keeps the last id
        // when the count is odd.
        String[] imageIds = new String[(length + 1) / 2];
        for (int i = 0; i < length; i ++) {
            // 每两个id为一组，只取每组的第一个
            if (i % 2 == 0) {
                imageIds[i / 2] = idList[i];
            }
        }

        AppMethodBeat.methodExit(36119);
        return imageIds;
    }

    /**
     * 当前界面的图片id组合(以下划线分割)
     *
     * @return 组合的id
     */
    protected String[] getImageIdArguments() {
        // Returning null makes buildPreviewData return null, so on the base class alone, preview,
        // print and send-after-verify all stop until a subclass overrides this.
        return null;
    }

    /**
     * Each of these enable hooks defaults to true; subclasses override them to wait for their
     * images to load.
     */
    protected boolean isPreviewEnable() {
        return true;
    }

    protected boolean isSendEnable() {
        return true;
    }

    protected boolean isPrintEnable() {
        return true;
    }

    protected boolean isPreviewShowEdit() {
        return false;
    }

    /**
     * @return 获取水印
     */
    protected String getWaterMaskText() {
        return "";
    }

    /**
     * Read from "key_card_info" in onCreate and null before that or when the extra is missing.
     * getImageIds and buildPreviewData dereference it without a check, while the listeners guard
     * only the type lookup.
     */
    protected CardSummary mCardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.methodEnter(36023);
        super.onCreate(savedInstanceState);

        mCardInfo = getIntent().getParcelableExtra("key_card_info");

        StatusBarHelper.setStatusBarMode(this, 1);
        AppMethodBeat.methodExit(36023);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        AppMethodBeat.methodEnter(36068);
        super.onActivityResult(requestCode, resultCode, data);
        // Shares only when the card folder is accessible and the guard reports success; otherwise
        // the result is dropped.
        if (requestCode == REQUEST_CODE_SEND_VERIFY) {
            boolean folderAccessible = CardFolderGuard.isCardFolderAccessible(getApplicationContext());
            boolean verifySuccess = CardFolderGuard.isGuardSuccess(resultCode, data);
            MifiLog.d(TAG, "verify success : " + verifySuccess);
            if (!folderAccessible || !verifySuccess) {
                AppMethodBeat.methodExit(36068);
                return;
            }
            PreviewData previewData = buildPreviewData();
            if (previewData == null) {
                MifiLog.d(TAG, "on send verify, preview data is null");
                AppMethodBeat.methodExit(36068);
                return;
            }
            // buildPreviewData never returns an empty item list, so index 0 exists. Only that
            // first item is shared, with its key, its isA4 flag and the watermark text.
            PreviewData.Item firstItem = previewData.getImages().get(0);
            ShareImageUtils.shareComposedImage(this,
                    firstItem.getImageId(),
                    firstItem.getKey(),
                    previewData.getWaterMaskText(),
                    firstItem.isA4());
        }
        AppMethodBeat.methodExit(36068);
    }

    @Override
    protected int getNavigationBarColor() {
        AppMethodBeat.methodEnter(36028);
        int color = getResources().getColor(R.color.card_display_fragment_bg_end_color);
        AppMethodBeat.methodExit(36028);
        return color;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.windowFocusChanged(this, hasFocus);
    }

    /**
     * Launch exceptions are logged rather than rethrown, so callers such as the preview listener
     * carry on. The finally block runs SideBarAspect.afterStartActivity with this call's join
     * point whether the launch succeeded or failed.
     */
    @Override
    public void startActivity(Intent intent) {
        AppMethodBeat.methodEnter(36133);
        JoinPoint proceedingJoinPoint = Factory.makeJP(startActivityJoinPoint, this, this, intent);
        try {
            super.startActivity(intent);
        } catch (Exception e) {
            MifiLog.e(TAG, "start activity failed", e);
        } finally {
            SideBarAspect.aspectOf().afterStartActivity(proceedingJoinPoint);
            AppMethodBeat.methodExit(36133);
        }
    }

    /**
     * Set once during class initialization by ajc$preClinit, so it is ready before any instance
     * can call startActivity, which builds a new join point from it on each call.
     */
    private static JoinPoint.StaticPart startActivityJoinPoint;

    static {
        AppMethodBeat.methodEnter(36146);
        ajc$preClinit();
        AppMethodBeat.methodExit(36146);
    }

    /**
     * Describes startActivity(Intent) on this class, returning void, as a method-execution join
     * point for the Factory used in startActivity.
     */
    private static void ajc$preClinit() {
        AppMethodBeat.methodEnter(36152);
        Factory factory = new Factory("BaseDisplayActivity.java", BaseDisplayActivity.class);
        startActivityJoinPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "startActivity", "com.xiaomi.jr.card.display.BaseDisplayActivity", "android.content.Intent", "intent", "", "void"), 205);
        AppMethodBeat.methodExit(36152);
    }
}
