/*
 * Shows a card's images in a swipeable pager where the user picks pages and types watermark text
 * before sending or printing them. The mode from the launching intent sets the rules: send mode
 * keeps at most one checked page and keeps the confirm button at full opacity, while print mode
 * allows many pages and dims the button while none is picked. Picks live as bits in selectedMask,
 * keyed by each item's index. The base activity reads the results back through
 * getImageIdArguments, getWaterMaskText and the enable checks.
 */
package com.xiaomi.jr.card.display;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.display.component.ICheckableView;
import com.xiaomi.jr.card.display.scroller.ViewPagerIndicator;
import com.xiaomi.jr.card.display.scroller.ViewPagerScroller;
import com.xiaomi.jr.card.display.scroller.ScrollItem;
import com.xiaomi.jr.common.utils.MifiLog;

import java.util.ArrayList;
import java.util.List;

import app.click.SimpleClickListener;
import app.click.TextWatcherAdapter;

import braneto.view.TitleBar;

public class CardWaterMaskActivity extends BaseDisplayActivity {
    private static final String TAG = "CardWaterMaskActivity";

    /**
     * The only two accepted values of the funcMode extra; onCreate rejects anything outside
     * 101..102.
     */
    public static final int MODE_SEND = 101;
    public static final int MODE_PRINT = 102;

    /**
     * Set once in onCreate from the intent; every listener branches on it, so it must be valid
     * before initView runs.
     */
    private int mode;
    private ViewPagerScroller viewPager;
    private ViewPagerIndicator pagerIndicator;
    private View checkTipContainer;
    private EditText waterMaskInput;
    private TextView confirmButton;
    private TitleBar titleBar;

    // Bit i set means the item at index i is selected
    private int selectedMask = 0;

    private final TextWatcher waterMaskWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Each edit is pushed straight into every pager item as its label, so the preview
            // tracks the input as it is typed.
            applyWaterMaskText(s.toString());
        }
    };

    private final ICheckableView.OnCheckedListener checkedListener = new ICheckableView.OnCheckedListener() {
        @Override
        public void onChecked(ScrollItem item) {
            // Print mode toggles just this item's bit, e.g. checking index 2 with mask 0b001 gives
            // 0b101, and unchecking it returns to 0b001.
            if (mode == MODE_PRINT) {
                if (item.isSelected() && item.isChecked()) {
                    selectedMask |= (1 << item.getIndex());
                } else {
                    selectedMask &= ~((1 << item.getIndex()));
                }
            } else if (mode == MODE_SEND) {
                // Send mode keeps a single choice: the mask is replaced by this item's bit, every
                // other item is unchecked, and the pager is refreshed so the cleared checks are
                // drawn.
                if (item.isSelected() && item.isChecked()) {
                    selectedMask = 1 << item.getIndex();
                    for(ScrollItem otherItem : viewPager.getData()){
                        if(otherItem.getIndex() != item.getIndex()){
                            otherItem.setChecked(false);
                        }
                    }
                    viewPager.onDataChange();
                } else {
                    selectedMask &= ~((1 << item.getIndex()));
                }
            }

            // ~0 has every bit set, so the mask test reduces to selectedMask > 0; in send mode the
            // button stays at full opacity whatever is checked.
            updateConfirmButton(mode == MODE_SEND || (selectedMask & ~0) > 0);
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            pagerIndicator.setSelected(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_water_mask_layout);
        mode = getIntent().getIntExtra("funcMode", -1);
        // A missing extra yields -1 and fails the range test; returning right after finish keeps
        // initView from running with no mode or card info.
        if (mode > MODE_PRINT || mode < MODE_SEND || mCardInfo == null) {
            MifiLog.w(TAG, "mode illegal");
            finish();
            return;
        }
        initView();
        updateCardInfo();
    }

    @Override
    public void setTitle(int resId) {
        // titleBar is null until initView assigns it, so title calls made before then are dropped.
        if (titleBar != null) {
            titleBar.setTitle(resId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleBar != null) {
            titleBar.setTitle(title != null ? title.toString() : "");
        }
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnLeftClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                onBackPressed();
            }
        });
        titleBar.showRight(false);

        viewPager = findViewById(R.id.view_page);
        pagerIndicator = findViewById(R.id.pager_indicator);
        checkTipContainer = findViewById(R.id.check_tip_container);
        waterMaskInput = findViewById(R.id.water_mask_input);
        // The confirm action is wired to the right-hand button and the left one is hidden, leaving
        // a single action.
        confirmButton = findViewById(R.id.btn_right);
        TextView leftButton = findViewById(R.id.btn_left);
        if(leftButton != null){
            leftButton.setVisibility(View.GONE);
        }

        if (mode == MODE_SEND) {
            setTitle(R.string.card_display_send_text);
            confirmButton.setOnClickListener(mSendClickListener);
            updateConfirmButton(true);
        } else if (mode == MODE_PRINT) {
            setTitle(R.string.card_display_print_text);
            // Seeds the mask from whatever items the pager holds now so the button's starting
            // opacity matches them.
            collectSelectedMask();
            confirmButton.setOnClickListener(mPrintClickListener);
            updateConfirmButton((selectedMask & ~0) > 0);
        }

        waterMaskInput.addTextChangedListener(waterMaskWatcher);
        viewPager.setOnItemCheckListener(checkedListener);
        viewPager.setOnItemClickListener(mPreviewClickListener);
    }

    /**
     * Only the alpha changes here; the click listener set in initView stays attached either way.
     */
    private void updateConfirmButton(boolean enable) {
        if (enable) {
            confirmButton.setAlpha(1f);
        } else {
            confirmButton.setAlpha(0.3f);
        }
        MifiLog.d(TAG, "enable button: " + enable);
    }

    /**
     * Gives the image id for the page at position, taking an ImageItem's title as that id;
     * disabled items and other item kinds give null.
     */
    private String getImageIdAt(int position) {
        ScrollItem item = viewPager.getData().get(position);
        if (!item.isEnabled()) {
            return null;
        }
        if (item instanceof ScrollItem.ImageItem) {
            return ((ScrollItem.ImageItem) item).getTitle();
        }
        return null;
    }

    /**
     * Walks bit positions from 0 upward, clearing each set bit it finds, so the loop ends right
     * after the highest set bit; mask 0b101 yields [0, 2], and an empty mask yields an empty list.
     */
    private List<Integer> getSelectedPositions() {
        final List<Integer> selectedIndices = new ArrayList<>();
        int mask = selectedMask;
        int position = 0;
        while (mask > 0) {
            int bitMask = 1 << position;
            if ((mask & bitMask) != 0) {
                selectedIndices.add(position);
                mask &= ~bitMask;
            }
            position++;
        }
        return selectedIndices;
    }

    /**
     * Uses the iteration position as the bit number; this matches the index stored on items built
     * in updateCardInfo, where indices run 0, 1, 2 in list order.
     */
    private void collectSelectedMask() {
        int index = 0;
        for (ScrollItem item : viewPager.getData()) {
            if (item.isSelected() && item.isChecked()) {
                selectedMask |= (1 << index);
            }
            index++;
        }
    }

    private void applyWaterMaskText(String text) {
        for (ScrollItem item : viewPager.getData()) {
            item.setLabel(text);
        }
        // One refresh after all labels are set, rather than one per item.
        viewPager.onDataChange();
    }

    private void updateCardInfo() {
        MifiLog.d(TAG, "update card info");

        //init card list
        final List<ScrollItem> itemList = new ArrayList<>();
        int index = 0;
        for (String id : getImageIds()) {

            ScrollItem.ImageItem item = new ScrollItem.ImageItem(id);
            // Items start selected only in print mode, which makes them eligible to be counted by
            // the checked listener and collectSelectedMask.
            item.setSelected(mode == MODE_PRINT);
            // Sequential indices keep bit i of selectedMask tied to list position i, which
            // getSelectedPositions and getImageIdAt rely on.
            item.setIndex(index++);
            item.setSubtitle(mCardInfo.getDecryptedSecretKey());

            itemList.add(item);

        }

        viewPager.updateData(itemList);
        // The indicator starts on page 0 to match setCurrentItem below; later moves reach it
        // through pageChangeListener.
        pagerIndicator.setIndicatorNum(itemList.size(), 0);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(pageChangeListener);

        if (mode == MODE_PRINT) {
            checkTipContainer.setVisibility(View.VISIBLE);
            confirmButton.setText(R.string.card_button_confirm_print);
        } else {
            confirmButton.setText(R.string.card_button_confirm_send);
            checkTipContainer.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected String[] getImageIdArguments() {
        // Send mode returns only the page now on screen, or an empty array when that page has no
        // usable id.
        if (mode == MODE_SEND) {
            String imageId = getImageIdAt(viewPager.getCurrentItem());
            if (!TextUtils.isEmpty(imageId)) {
                return new String[]{imageId};
            }
        } else if (mode == MODE_PRINT) {
            // Print mode turns the selected bits back into positions and looks up each position's
            // id in ascending order, skipping ones with none.
            final List<Integer> positions = getSelectedPositions();
            String[] imageIds = new String[positions.size()];
            int index = 0;
            for (Integer position : positions) {
                String imageId = getImageIdAt(position);
                if (!TextUtils.isEmpty(imageId)) {
                    imageIds[index++] = imageId;
                }
            }
            return imageIds;
        }
        return new String[0];
    }

    @Override
    protected String getWaterMaskText() {
        return waterMaskInput.getText().toString();
    }

    @Override
    protected boolean isPrintEnable() {
        final String[] imageIds = getImageIdArguments();
        // Recomputes the ids on each call, so printing is enabled only in print mode with at least
        // one page picked.
        return mode == MODE_PRINT && imageIds != null && imageIds.length > 0;
    }

    @Override
    protected boolean isSendEnable() {
        return mode == MODE_SEND;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
