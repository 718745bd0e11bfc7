/*
 * Shows a menu list in a popup below an anchor view, forwards item clicks to a caller-set listener
 * and closes itself after any tap. The constructor builds the list and adapter, setData fills it,
 * and show displays it. While it is open, the host Activity window's alpha drops to 0.75, and a
 * dismiss listener restores the value saved just before.
 */
package com.dorvoro.web.sdk.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dorvoro.common.utils.XmpLog;
import com.dorvoro.web.R;
import com.dorvoro.web.sdk.adapter.MenuListAdapter;
import com.dorvoro.web.sdk.app.MenuData;

import java.util.List;

public class ImmersionListPopupWindow extends PopupWindow {

    private static final String TAG = "ImmersionPopupWindow";

    private ListView mListView;
    private MenuListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Popup width in pixels from a dimension resource, also used to compute the horizontal offset
     * when showing.
     */
    private final int mWidth;
    private float mAlpha;
    /**
     * Must be an Activity by the time show runs, because it is cast to reach the window to dim.
     */
    private Context mContext;

    public ImmersionListPopupWindow(Context context) {
        super(context);
        AppMethodBeat.x(6248);
        mContext = context;
        setContentView(createView(context));
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWidth = context.getResources().getDimensionPixelSize(R.dimen.xmp_sdk_web_immersion_window_width);
        setWidth(mWidth);
        setAnimationStyle(R.style.ImmersionPopWindowAnim);
        AppMethodBeat.B(6248);
    }

    private View createView(Context context) {
        AppMethodBeat.x(6255);
        View contentView = LayoutInflater.from(context).inflate(R.layout.xmp_sdk_web_immersion_window, null);
        mListView = (ListView) contentView.findViewById(R.id.lv_list_immersion_window);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                AppMethodBeat.x(6208);
                // List positions count header views, so the header count is subtracted to get the
                // adapter index; with one header, position 3 maps to item 2.
                int realPosition = position - mListView.getHeaderViewsCount();
                // Taps on a header or footer reach no adapter item and are not forwarded, but the
                // popup is still dismissed below.
                if (realPosition < 0 || realPosition >= mAdapter.getCount()) {
                    // ignore header/footer
                } else if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(adapterView, view, realPosition, id);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
                AppMethodBeat.B(6208);
            }
        });
        mAdapter = new MenuListAdapter(context);
        mListView.setAdapter(mAdapter);
        AppMethodBeat.B(6255);
        return contentView;
    }

    /**
     * Hands the list straight to the adapter, which exists from construction, so this can be
     * called before show.
     */
    public void setData(List<MenuData> dataList) {
        AppMethodBeat.x(6260);
        mAdapter.setData(dataList);
        AppMethodBeat.B(6260);
    }

    /**
     * 在指定控件下方展示popupWindow
     */
    public void show(View anchor) {
        AppMethodBeat.x(6268);
        // A null anchor is only logged, leaving the popup hidden and the Activity undimmed.
        if (anchor == null) {
            XmpLog.INSTANCE.e(TAG, "show: anchor is null");
            AppMethodBeat.B(6268);
            return;
        }
        setFocusable(true);
        showWithAnchor(anchor);
        AppMethodBeat.B(6268);
    }

    private void showWithAnchor(View anchor) {
        AppMethodBeat.x(6285);
        Window window = ((Activity) mContext).getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        // The alpha is captured before being set to 0.75 below; otherwise dismissing would restore
        // the dimmed value.
        mAlpha = lp.alpha;
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                AppMethodBeat.x(6225);
                lp.alpha = mAlpha;
                window.setAttributes(lp);
                AppMethodBeat.B(6225);
            }
        });
        lp.alpha = 0.75f;
        window.setAttributes(lp);
        // This x offset puts the popup's right edge at the anchor's center: with width 400 and
        // anchor width 100, the offset is -(400 - 50) = -350.
        showAsDropDown(anchor, -(mWidth - anchor.getWidth() / 2), 0);
        AppMethodBeat.B(6285);
    }

    /**
     * Null is allowed; taps then only dismiss the popup.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
