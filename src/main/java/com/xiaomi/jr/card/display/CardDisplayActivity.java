/*
 * Shows a saved card's images in a swipeable pager with a page indicator, a title and action
 * groups for print, send, detail and an A4 merge, while a display flag and guard flow decide
 * whether the card may be shown at all. onCreate builds the views and reads the card summary from
 * the intent or saved state. onResume either shows the guard dialog or loads the card once into
 * the pager through updateCardInfo. onActivityResult turns guard results into enabling the flag
 * and loading, or finishing. Folder-dialog operations come back through a static listener that
 * holds the activity weakly.
 */
package com.xiaomi.jr.card.display;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.add.CardAdditionActivity;
import com.xiaomi.jr.card.display.preview.ShareImageUtils;
import com.xiaomi.jr.card.display.scroller.ScrollItem;
import com.xiaomi.jr.card.display.scroller.ViewPagerIndicator;
import com.xiaomi.jr.card.display.scroller.ViewPagerScroller;
import com.xiaomi.jr.card.list.CardFolderListActivity;
import com.xiaomi.jr.card.list.CardFolderListOperations;
import com.xiaomi.jr.card.model.CardSummary;
import com.xiaomi.jr.card.view.CardFolderBottomSheetDialogWrapper;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import app.cardfolder.CardFolderGuard;
import app.cardfolder.CardFolderStat;
import app.click.SimpleClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import braneto.view.TitleBar;

public class CardDisplayActivity extends BaseDisplayActivity {

  private TitleBar titleBar;

  private ViewPagerScroller pager;
  private ViewPagerIndicator indicator;

  private View mergeIdView;
  private View splitView;

  private CardFolderBottomSheetDialogWrapper folderDialog;

  /**
   * Set true only at the end of updateCardInfo, and nothing here sets it back to false, so
   * onResume fills the pager once rather than on every resume.
   */
  private boolean cardInfoLoaded = false;

  /**
   * Hands back the same ids that updateCardInfo turns into pager items.
   */
  @Override
  protected String[] getImageIdArguments() {

    return getImageIds();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    AppMethodBeat.n(this,hasFocus);
  }

  /**
   * Sets the layout and looks up the views. It must run before updateCardInfo, which writes to
   * pager, indicator, titleBar, mergeIdView and splitView.
   */
  private void init() {

    setContentView(R.layout.card_display_layout);

    titleBar = findViewById(R.id.title_bar);

    pager = findViewById(R.id.view_page);
    indicator = findViewById(R.id.pager_indicator);

    pager.setOnItemClickListener(mPreviewClickListener);
    pager.addOnPageChangeListener(pageChangeListener);

    titleBar.setOnLeftClickListener(new SimpleClickListener() {
      @Override
      protected void onSingleClick(View v) {
        onBackPressed();
      }
    });
    // menuClickListener is a field initializer, so it is already assigned when onCreate calls
    // init.
    titleBar.setOnRightClickListener(menuClickListener);

    initGroupClicks();
  }


  @Override
  protected boolean isPreviewShowEdit() {
    return true;
  }

  private void openA4Display() {
    Intent intent = new Intent(this, A4DisplayActivity.class);
    intent.putExtra("key_card_info", mCardInfo);
    startActivity(intent);
  }

  /**
   * The print and send watermark entries differ only in the funcMode extra: 102 here, 101 in
   * openSendWaterMask.
   */
  private void openPrintWaterMask() {
    Intent intent = new Intent(this, CardWaterMaskActivity.class);
    intent.putExtra("key_card_info", mCardInfo);
    intent.putExtra("funcMode", 102);
    startActivity(intent);
  }

  private void openSendWaterMask() {
    Intent intent = new Intent(this, CardWaterMaskActivity.class);
    intent.putExtra("key_card_info", mCardInfo);
    intent.putExtra("funcMode", 101);
    startActivity(intent);
  }

  /**
   * Each group click opens a screen, logs, then tracks the click with the card's credentialType.
   * The tracked value is an empty string when mCardInfo is null.
   */
  private void initGroupClicks() {

    View printerGroupView = findViewById(R.id.card_printer_group);
    View sendGroupVew = findViewById(R.id.card_send_group);

    // Kept in fields so updateMergeVisibility can toggle them once the card type is known.
    mergeIdView = findViewById(R.id.merge_id);
    splitView = findViewById(R.id.split_3);

    View cardInfoView = findViewById(R.id.card_info_group);

    printerGroupView.setOnClickListener(new SimpleClickListener() {
      @Override
      protected void onSingleClick(View v) {
        openPrintWaterMask();
        MifiLog.d("CardDisplayActivity", "printer View click");
        CardFolderStat.trackAppClick("CardDisplay_print", "credentialType",
            mCardInfo == null ? "" : mCardInfo.credentialType);
      }
    });

    sendGroupVew.setOnClickListener(new SimpleClickListener() {
      @Override
      protected void onSingleClick(View v) {
        openSendWaterMask();
        MifiLog.d("CardDisplayActivity", "send View click");
        CardFolderStat.trackAppClick("CardDisplay_send", "credentialType",
            mCardInfo == null ? "" : mCardInfo.credentialType);
      }
    });

    cardInfoView.setOnClickListener(new SimpleClickListener() {
      @Override
      protected void onSingleClick(View v) {
        openCardAddition();
        MifiLog.d("CardDisplayActivity", "card detail View click");
        CardFolderStat.trackAppClick("CardDisplay_showDetail", "credentialType",
            mCardInfo == null ? "" : mCardInfo.credentialType);
      }
    });

    mergeIdView.setOnClickListener(new SimpleClickListener() {
      @Override
      protected void onSingleClick(View v) {
        openA4Display();
        MifiLog.d("CardDisplayActivity", "merge id for A4 View click");
        CardFolderStat.trackAppClick("CardDisplay_mergeA4", "credentialType",
            mCardInfo == null ? "" : mCardInfo.credentialType);
      }
    });
  }


  @Override
  public void onHomeSelected() {

    onBackPressed();
    MifiLog.d("CardDisplayActivity", "onHomeSelected");
    CardFolderStat.trackAppClick("CardDisplay_actionbar_back", "credentialType",
        mCardInfo == null ? "" : mCardInfo.credentialType);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Views are built before mCardInfo is read, but the pager is only filled later, from onResume
    // or the guard result.
    init();
    // On first launch the card comes from the intent. After recreation it comes from the bundle
    // that onSaveInstanceState wrote.
    if (savedInstanceState == null) {
      mCardInfo = getIntent().getParcelableExtra("key_card_info");
    } else {
      mCardInfo = savedInstanceState.getParcelable("key_card_info");
    }
    MifiLog.d("CardDisplayActivity", "onCreate, savedInstanceState is null: " + (savedInstanceState == null));
  }


  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    CardSummary cardSummary = intent.getParcelableExtra("key_card_info");
    MifiLog.d("CardDisplayActivity", "onNewIntent, summary is null : " + (cardSummary == null));
    // An intent without a card summary is ignored, and the current card stays on screen.
    if (cardSummary != null) {
      // init is called again only if the views were never set up.
      if (pager == null) {
        init();
      }
      updateCardInfo(cardSummary);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // While the display flag is off, the card is not loaded. Instead the guard dialog is shown,
    // and its listener finishes the activity when invoked.
    if (!DisplayFlag.getInstance().isEnabled()) {
      CardFolderGuard.showGuardDialogWithListener(this, REQUEST_CODE_SAFE_GUARD, (dialog, which) -> {
        onGuardDialogResult(dialog, which);
      });
    } else if (!cardInfoLoaded) {
      updateCardInfo(mCardInfo);
    }
  }



  private void openCardAddition() {

    Intent intent = new Intent(this, CardAdditionActivity.class);
    intent.putExtra("key_card_type", CardAdditionActivity.InfoType.DETAIL);
    intent.putExtra("key_card_info", mCardInfo);
    DeeplinkUtils.startActivity(this, intent);
  }

  private void openFolderList() {

    Intent intent = new Intent(this, CardFolderListActivity.class);
    // SINGLE_TOP with CLEAR_TOP brings back an existing folder list instance and clears the
    // activities above it, this one included.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    DeeplinkUtils.startActivity(this, intent);
  }

  private void showFolderDialog() {

    // The dialog wrapper is created once and reused. Each show passes the current mCardInfo.
    if (folderDialog == null) {
      FolderOperationsListener listener = new FolderOperationsListener(this);
      folderDialog = new CardFolderBottomSheetDialogWrapper(this, listener, "card_folder_display");
    }
    folderDialog.show(this, mCardInfo, true);
  }

  /**
   * Static with a WeakReference, so the dialog's listener does not keep a destroyed activity
   * alive. Callbacks are dropped once the activity is unavailable.
   */
  private static class FolderOperationsListener implements CardFolderListOperations.Listener {

    private WeakReference<CardDisplayActivity> activityRef;

    FolderOperationsListener(CardDisplayActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onWillHandle(int type) {
    }

    @Override
    public void onDidHandle(int type, boolean refresh) {

      CardDisplayActivity activity = activityRef.get();
      if (!ActivityChecker.isActivityAvailable(activity)) {
        return;
      }

      // Type 0 flips defaultCredential on the local summary, so the next dialog show receives the
      // new value. Type 2 goes to the folder list for the wallet channel and otherwise closes this
      // screen. Other types do nothing.
      if (type == 0) {
        activity.mCardInfo.defaultCredential = !activity.mCardInfo.defaultCredential;
      } else if (type == 2) {
        if ("wallet".equals(activity.mCardInfo.channel)) {
          activity.openFolderList();
        } else {
          activity.finish();
        }
      }
    }
  }

  private final View.OnClickListener menuClickListener = new SimpleClickListener() {
    @Override
    protected void onSingleClick(View v) {
      showFolderDialog();
      MifiLog.d("CardDisplayActivity", "menu click");
      CardFolderStat.trackAppClick("CardDisplay_Menu", "credentialType",
          mCardInfo == null ? "" : mCardInfo.credentialType);
    }
  };


  /**
   * Replaces mCardInfo, then builds one unselected item per image id with indexes 0..n-1. Every
   * item gets the same subtitle, the decrypted secret key. For example, two ids give items indexed
   * 0 and 1, two indicator dots with dot 0 selected, and page 0 shown. info must be non-null
   * because it is dereferenced.
   */
  private void updateCardInfo(CardSummary info) {

    MifiLog.d("CardDisplayActivity", "update card info");
    mCardInfo = info;
    String[] urls = getImageIds();

    List<ScrollItem> dataList = new ArrayList<>();
    int position = 0;

    for (String url : urls) {
      ScrollItem.ImageItem scrollItem = new ScrollItem.ImageItem(url);
      scrollItem.setSelected(false);
      scrollItem.setIndex(position++);
      scrollItem.setSubtitle(mCardInfo.getDecryptedSecretKey());
      dataList.add(scrollItem);
    }
    final int setCurrent = 0;
    pager.updateData(dataList);
    // The indicator starts at 0 to match setCurrentItem(setCurrent) just below.
    indicator.setIndicatorNum(dataList.size(), 0);
    pager.setCurrentItem(setCurrent);

    updateMergeVisibility();

    titleBar.setTitle(mCardInfo.getTitle(this));

    // Set last, so onResume does not load the same card again.
    cardInfoLoaded = true;
  }

  /**
   * The A4 merge entry and its divider are shown only for ID cards and hidden for every other
   * card.
   */
  private void updateMergeVisibility() {
    if (mCardInfo.isIdCard()) {
      mergeIdView.setVisibility(View.VISIBLE);
      splitView.setVisibility(View.VISIBLE);
    } else {
      mergeIdView.setVisibility(View.GONE);
      splitView.setVisibility(View.GONE);
    }
  }

  /**
   * Keeps the indicator's selected dot in step with swipes after the initial reset in
   * updateCardInfo.
   */
  private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

    @Override
    public void onPageSelected(int position) {

      indicator.setSelected(position);
    }
  };


  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);

    // Only a loaded card is saved. On restore, getParcelable then yields null.
    if (mCardInfo != null) {
      outState.putParcelable("key_card_info", mCardInfo);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 2022) {
      // back from the guard page: finish if the guard opened for verification was not set up
      if (!CardFolderGuard.handleGuardResult(this, data)) {
        // A null data leaves the activity open. It finishes only when the guard was entered from
        // this screen's own safe-guard request.
        if (data != null && data.getIntExtra(
            "KEY_GUARD_ENTRANCE_REQUEST_CODE", -1) == REQUEST_CODE_SAFE_GUARD) {
          finish();
          MifiLog.d("CardDisplayActivity", "verify setting failed, do finish");
        }
      }

    } else if (requestCode == REQUEST_CODE_SAFE_GUARD) {
      // Enabling the flag lets later onResume calls skip the guard dialog. The card is loaded
      // right away because onResume may already have run before this result.
      if (CardFolderGuard.isGuardSuccess(resultCode, data)) {
        DisplayFlag.getInstance().setEnabled(true);
        updateCardInfo(mCardInfo);
      } else {
        finish();
      }
    }
  }

  @SensorsDataInstrumented
  private void onGuardDialogResult(DialogInterface dialog, int which) {
    // Any answer to the guard dialog closes the screen before the click is tracked.
    finish();
    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Share images are cleared and every pager item is reset, so cached data does not outlive the
    // screen.
    ShareImageUtils.clearShareCache(this);
    if (pager != null) {
      for (ScrollItem scrollItem : pager.getData()) {
        scrollItem.reset();
      }
    }
  }
}
