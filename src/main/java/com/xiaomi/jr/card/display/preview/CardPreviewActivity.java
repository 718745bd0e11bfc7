/*
 * Shows a card's images full screen in a swipeable pager with a page-count title, and offers
 * printing, sending, or rotate, brightness and edit controls depending on the "type" extra.
 * onCreate first checks the intent data. It then wires the header and the chosen action container.
 * Finally it either shows the slider at once or asks CardFolderGuard for verification first.
 * Verification and edit results return through onActivityResult by request code: 100 shares the
 * current page, 101 unlocks display or closes the page, and 2022 goes to CardFolderGuard. The
 * slider reports page changes so currentPosition tracks the page a later share uses, and onDestroy
 * restores the brightness.
 */
package com.xiaomi.jr.card.display.preview;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.Activity;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.add.CardAdditionActivity;
import com.xiaomi.jr.card.detect.IDCardDetectManager;
import com.xiaomi.jr.card.display.DisplayFlag;
import com.xiaomi.jr.card.display.component.PreviewNavigatorItem;
import com.xiaomi.jr.card.model.CardSummary;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

import app.cardfolder.CardFolderGuard;
import app.cardfolder.CardFolderStat;
import app.click.SimpleClickListener;
import app.util.WalletLog;

import statusbar.StatusBarHelper;

/**
 * 卡片图片预览页
 */
public class CardPreviewActivity extends Activity {
    private static final String TAG = CardPreviewActivity.class.getSimpleName();

    /**
     * Allowed values of the "type" extra; each picks which bottom action container onCreate shows,
     * and any other value closes the page.
     */
    public static final int TYPE_PRINT = 1;
    public static final int TYPE_SEND = 2;
    public static final int TYPE_PREVIEW = 3;

    private ImageSlider imageSlider;
    private PreviewData previewData;
    /**
     * Whether the user has switched full brightness on here; flipped by the brightness button.
     */
    private boolean fullBrightness;
    /**
     * Whether the window already had full brightness when created, so onDestroy can put it back.
     */
    private boolean originalFullBrightness;
    private CardSummary cardSummary;

    /**
     * Number of images, set once in onCreate and used as the title's total.
     */
    private int pageCount;
    /**
     * Zero-based index of the shown page, updated by updateTitle; the send result shares this
     * page's image.
     */
    private int currentPosition;

    /**
     * Returns false for null data, a null or empty image list, or a list holding any null item,
     * stopping at the first null; e.g. three items with the second null gives false.
     */
    private boolean hasValidImages(PreviewData data) {
        boolean hasInvalidItem = false;
        if (data == null || data.getImages() == null || data.getImages().size() == 0) {
            hasInvalidItem = true;
        } else {
            for (PreviewData.Item item : data.getImages()) {
                if (item == null) {
                    hasInvalidItem = true;
                    MifiLog.d(TAG, "item is null");
                    break;
                }
            }
        }
        return !hasInvalidItem;
    }

    private void updateTitle(TextView title, int position) {
        currentPosition = position;
        // The pager index is zero-based, so position 2 of 5 images passes 3 and 5 to the title
        // format.
        title.setText(getString(R.string.card_preview_title, position + 1, pageCount));
        MifiLog.d("ImageSlider", "current : " + imageSlider.getCurrentItem());
    }

    @Override
    protected int getNavigationBarColor() {
        return Color.BLACK;
    }

    /**
     * Cancel listener for the display verification dialog; without verification the images are not
     * shown, so the page closes.
     */
    private void onVerifyCanceled(DialogInterface dialog, int which) {
        MifiLog.d(TAG, "verify canceled, do finish");
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_preview);
        StatusBarHelper.setStatusBarColor(this, Color.BLACK);

        Intent intent = getIntent();
        // Missing or invalid data ends the page before any view is bound, so the code below can
        // rely on a non-empty list with no null items.
        PreviewData data = (PreviewData) intent.getSerializableExtra("data");
        if (!hasValidImages(data)) {
            MifiLog.d(TAG, "data is empty, do finish");
            finish();
            return;
        }

        // A missing extra falls back to plain preview mode.
        int type = intent.getIntExtra("type", TYPE_PREVIEW);
        if (!(type == TYPE_PRINT || type == TYPE_SEND || type == TYPE_PREVIEW)) {
            MifiLog.d(TAG, "type invalid, do finish");
            finish();
            return;
        }

        View headerContainer = findViewById(R.id.ll_header_card_preview);
        // Offsets the header by the status bar height so the status bar does not cover it.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
        lp.topMargin = Utils.getStatusBarHeight(this);
        headerContainer.setLayoutParams(lp);

        previewData = data;
        WalletLog.infoWithTag(TAG, "isID : " + previewData.isIDCard());
        // May be null; every click handler below tracks an empty credential type in that case, and
        // editing stops.
        cardSummary = intent.getParcelableExtra("key_card_info");
        findViewById(R.id.iv_back_card_preview).setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                super.onSingleClick(v);
                MifiLog.d(TAG, "back btn clicked");
                CardFolderStat.trackAppClick("card_preview_back",
                        "credentialType",
                        cardSummary == null ? "" : cardSummary.credentialType);
                onBackPressed();
            }
        });
        // Only exactly 1 counts as full brightness; any other value, including the -1 no-override
        // value, counts as not full.
        originalFullBrightness = getWindow().getAttributes().screenBrightness == 1;
        pageCount = data.getImages().size();
        TextView titleView = findViewById(R.id.tv_title_card_preview);
        // ViewPager does not report the initial page through onPageSelected, so the first title is
        // set here directly.
        titleView.setText(getString(R.string.card_preview_title, 1, pageCount));
        imageSlider = findViewById(R.id.is_image_slider);
        // Keeps the title and currentPosition in step with swipes.
        imageSlider.setListener(position -> updateTitle(titleView, position));
        imageSlider.updateData(data);

        if (type == TYPE_PRINT) {
            View container = findViewById(R.id.ll_print_container);
            container.setVisibility(View.VISIBLE);
            container.setOnClickListener(new SimpleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    super.onSingleClick(v);
                    MifiLog.d(TAG, "print clicked");
                    CardFolderStat.trackAppClick("card_preview_print",
                            "credentialType",
                            cardSummary == null ? "" : cardSummary.credentialType);
                    PreviewPrinter.printPreview(CardPreviewActivity.this,
                            previewData);
                }
            });
        } else if (type == TYPE_SEND) {
            View container = findViewById(R.id.ll_send_container);
            container.setVisibility(View.VISIBLE);
            container.setOnClickListener(new SimpleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    super.onSingleClick(v);
                    MifiLog.d(TAG, "send clicked");
                    CardFolderStat.trackAppClick("card_preview_send",
                            "credentialType",
                            cardSummary == null ? "" : cardSummary.credentialType);
                    // Sending needs verification first; the result arrives in onActivityResult
                    // with request code 100, which then shares the page at currentPosition.
                    CardFolderGuard.showGuardDialog(CardPreviewActivity.this, 100);
                }
            });
        } else {
            findViewById(R.id.ll_preview_container).setVisibility(View.VISIBLE);
            findViewById(R.id.rotate_card_preview).setOnClickListener(new SimpleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Page view cached by the adapter for the current index; null if that page has
                    // not been built yet.
                    View sliderItem = imageSlider.getCurrentView();
                    if (sliderItem != null) {
                        // The first child is the watermark image view the adapter puts in every
                        // page.
                        View itemContainer = ((RelativeLayout) sliderItem).getChildAt(0);
                        // Non-A4 ID card pages hold a fixed card-sized image, so the whole child
                        // is rotated against the slider width; other pages rotate only the image
                        // view. Each click adds 90 degrees, e.g. 90 becomes 180.
                        if (previewData.isIDCard() && !previewData.getImages().get(imageSlider.getCurrentItem()).isA4()) {
                            ShareImageUtils.rotateView(itemContainer, sliderItem.getWidth(), itemContainer.getRotation() + 90);
                        } else {
                            ShareImageUtils.rotateImageView((ImageView) itemContainer, itemContainer.getRotation() + 90);
                        }
                        CardFolderStat.trackAppClick("card_preview_rotate",
                                "credentialType",
                                cardSummary == null ? "" : cardSummary.credentialType);
                    }
                }
            });
            PreviewNavigatorItem brightnessSetting = findViewById(R.id.brightness_card_preview);
            brightnessSetting.setOnClickListener(new SimpleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Tracks the brightness state as it was before this toggle.
                    CardFolderStat.trackAppClick("card_preview_brightness",
                            "credentialType",
                            cardSummary == null ? "" : cardSummary.credentialType,
                            "fullBrightness", fullBrightness);
                    fullBrightness = !fullBrightness;
                    // Passes true to force full brightness, or false to hand control back to the
                    // system setting.
                    setScreenBrightness(fullBrightness);
                    // The label offers the opposite action: down while full, up otherwise.
                    brightnessSetting.setText(fullBrightness
                            ? R.string.card_preview_navigation_brightness_down
                            : R.string.card_preview_navigation_brightness_up);
                }
            });
            boolean showEditButton = intent.getBooleanExtra("showEditButton", false);
            View ll_edit = findViewById(R.id.edit_card_preview);
            if (showEditButton) {
                ll_edit.setOnClickListener(new SimpleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        MifiLog.d(TAG, "edit button clicked");
                        CardFolderStat.trackAppClick("card_preview_edit",
                                "credentialType",
                                cardSummary == null? "" : cardSummary.credentialType);
                        if (cardSummary == null) {
                            MifiLog.d(TAG, "card info is null");
                            return;
                        }
                        // ID cards are re-captured through the detection flow, given the card id
                        // and channel. Other cards open the addition screen in edit mode under
                        // request code 102, which onActivityResult only logs.
                        if (previewData.isIDCard()) {
                            Intent intent = new Intent();
                            if(cardSummary != null) {
                                intent.putExtra("key_card_id", cardSummary.credentialId);
                                intent.putExtra("card_channel", cardSummary.channel);
                            }
                            IDCardDetectManager.getInstance().startIDCardDetect(CardPreviewActivity.this, intent);
                        } else {
                            Intent addIntent = new Intent(CardPreviewActivity.this, CardAdditionActivity.class);
                            addIntent.putExtra("key_card_type", CardAdditionActivity.InfoType.EDIT_OTHER);
                            addIntent.putExtra("key_card_info", cardSummary);
                            DeeplinkUtils.startActivityForResult(CardPreviewActivity.this, addIntent, 102);
                        }
                    }
                });
            } else {
                ll_edit.setVisibility(View.GONE);
            }
        }

        // Without the display flag, the slider is not made visible until the guard dialog for
        // request 101 succeeds; cancelling the dialog closes the page.
        if (!DisplayFlag.getInstance().isEnabled()) {
            CardFolderGuard.showGuardDialogWithListener(
                    this, 101,
                    (dialog, which) -> {
                        onVerifyCanceled(dialog, which);
                    });
        } else {
            imageSlider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the window brightness override: 1 means full brightness, and -1 removes the override so
     * the system setting applies.
     */
    private void setScreenBrightness(boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.screenBrightness = on ? 1 : -1;
        window.setAttributes(p);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the state found at creation: full brightness if it was full, otherwise no
        // override.
        setScreenBrightness(originalFullBrightness);
        // Clears the ShareImageUtils share cache for this context as the page goes away.
        ShareImageUtils.clearShareCache(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MifiLog.d(TAG, "onActivityResult req : " + requestCode + " ; res : " + resultCode);
        // Request 2022 results go to CardFolderGuard first; if it does not handle one that came
        // from the 101 entrance, the page closes.
        if (requestCode == 2022) {
            if (!CardFolderGuard.handleGuardResult(this, data)) {
                if (data != null && data.getIntExtra("KEY_GUARD_ENTRANCE_REQUEST_CODE", -1)
                        == 101) {
                    finish();
                    MifiLog.d(TAG, "verify setting failed, do finish");
                }
            }
            return;
        }

        // Requests 100 and 101 both need both checks to pass.
        boolean isAccessible = CardFolderGuard.isCardFolderAccessible(getApplicationContext());
        boolean cardFolderGuardSuccess = CardFolderGuard.isGuardSuccess(resultCode, data);
        MifiLog.d(TAG, "verify success : " + cardFolderGuardSuccess);
        if (requestCode == 100) {
            if (isAccessible && cardFolderGuardSuccess) {
                // Shares the image of the page the user was on when tapping send, composed with
                // the watermark text and the A4 flag.
                PreviewData.Item itemData = previewData.getImages().get(currentPosition);
                ShareImageUtils.shareComposedImage(this, itemData.getImageId(), itemData.getKey(),
                        previewData.getWaterMaskText(), itemData.isA4());
            }
        } else if (requestCode == 101) {
            if (isAccessible && cardFolderGuardSuccess) {
                // Sets the shared flag so later onCreate calls skip the dialog while it stays set,
                // then shows the images.
                DisplayFlag.getInstance().setEnabled(true);
                imageSlider.setVisibility(View.VISIBLE);
            } else {
                MifiLog.d(TAG, "verify failed, do finish");
                finish();
            }
        }
    }
}
