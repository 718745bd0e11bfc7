/*
 * Shows the share targets as a grid dialog anchored to the bottom of the screen and turns a tap
 * into a share. The manager creates the dialog, sets its title and list, and shows it;
 * onCreateDialog then builds the view, the adapter and the package monitor. mShareInfos is the
 * same list object the adapter displays, so a click position indexes straight into it. When
 * packages change, the monitor asks the adapter to rebuild the list through the host
 * ShareChooserActivity and to resize or close the grid. Cancel, dismissal and an emptied list all
 * end by finishing the host activity, and onDestroy unregisters the monitor and drops every item's
 * click listener.
 */
package com.miui.share.chooser;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.share.PackageMonitor;
import com.miui.share.R;
import com.miui.share.ShareIntent;
import com.miui.share.ShareResultManager;
import com.miui.share.ShareStatDelegate;
import com.miui.share.ShareType;
import com.miui.share.ShareUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public final class ShareChooserDialog extends DialogFragment {

    /**
     * Set by the manager before the dialog is shown. The adapter holds this same list object, so
     * both rebuildList and release reach what the grid displays.
     */
    private ArrayList<ShareInfo> mShareInfos;
    private String mTitle;
    
    private final PackageMonitor mPackageMonitor;
    private ShareListAdapter mAdapter;
    private GridView mGrid;
    private OnItemClickListener mShareItemListener = new OnItemClickListener();

    /**
     * True only between registration at the end of initialize and unregistration in onDestroy. A
     * dialog destroyed before its view was built therefore never calls unregister.
     */
    private boolean mRegistered = false;
    
    private final static String TAG = "MiuiShareChooserDialog";
    
    static ShareChooserDialog newInstance() {
        AppMethodBeat.x(77108);
        final ShareChooserDialog d = new ShareChooserDialog();
        AppMethodBeat.B(77108);
        return d;
    }
    
    public ShareChooserDialog() {
        super();
        AppMethodBeat.x(77104);
        // The callback uses mAdapter, which exists only after initialize. Registration happens at
        // the end of initialize, once the adapter has been built.
        mPackageMonitor = new PackageMonitor() {
            @Override
            public void onSomePackagesChanged() {
                AppMethodBeat.x(76987);
                mAdapter.handlePackagesChanged();
                AppMethodBeat.B(76987);
            }
        };
        AppMethodBeat.B(77104);
    }
    
    void setShareInfos(ArrayList<ShareInfo> shareInfos) {
        mShareInfos = shareInfos;
    }
    
    void setTitle(String title) {
        mTitle = title;
    }
    
    /**
     * Returns 4 columns for the upright rotations (0 or 180 degrees) and 6 for the sideways ones
     * (90 or 270).
     */
    private static int getMaxColumns(Context context) {
        AppMethodBeat.x(77117);
        // Without a window manager the rotation is unknown and the wide layout is used
        int rotation = 4;
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            final Display display = wm.getDefaultDisplay();
            rotation = display.getRotation();
        }
        
        AppMethodBeat.B(77117);
        return (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) ? 4 : 6;
    }
    
    /**
     * Relies on the host being ShareChooserActivity, because the cast fails otherwise. The new
     * list replaces mShareInfos so that click positions keep matching the adapter.
     */
    private void rebuildList() {
        AppMethodBeat.x(77127);
        mShareInfos = ((ShareChooserActivity) getActivity()).prepareShareList();
        mAdapter.setShareList(mShareInfos);
        AppMethodBeat.B(77127);
    }

    /**
     * Never uses more columns than there are items, so every column holds an item. For example, 3
     * items in portrait give min(3, 4) = 3 columns, and 9 items in landscape give min(9, 6) = 6.
     */
    private void resizeGrid() {
        AppMethodBeat.x(77122);
        int count = mAdapter.getCount();
        final int maxColumns = getMaxColumns(getActivity());
        mGrid.setNumColumns(Math.min(count, maxColumns));
        AppMethodBeat.B(77122);
    }
    
    /**
     * Closes the dialog by finishing the host activity rather than by dismissing the fragment
     * directly.
     */
    private void dismissSelf() {
        AppMethodBeat.x(77156);
        ShareChooserManager.finishShareChooserActivity(getActivity());
        AppMethodBeat.B(77156);
    }
    
    /**
     * Cancelling the dialog, for example with Back, reports a canceled result under the default
     * share flag before the normal cancel handling runs.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        AppMethodBeat.x(77160);
        ShareResultManager.notifyShareResult(ShareType.SHARE_FLAG_DEFAULT, ShareIntent.RESULT_CODE_SHARE_RESULT_CANCELED);
        super.onCancel(dialog);
        AppMethodBeat.B(77160);
    }
    
    /**
     * Must run after setShareInfos and setTitle, since it hands mShareInfos to the adapter and
     * reads mTitle.
     */
    private void initialize(View v) {
        AppMethodBeat.x(77154);
        final Context context = getActivity();
        mGrid = (GridView)v.findViewById(R.id.share_gird);
        mAdapter = new ShareListAdapter(context);
        mAdapter.setShareList(mShareInfos);
        mGrid.setAdapter(mAdapter);
        mGrid.setOnItemClickListener(mShareItemListener);
        v.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppMethodBeat.x(77204);
                // The stat delegate may be absent, so it is checked before each use.
                if (ShareStatDelegate.shareStatDelegate() != null) {
                    ShareStatDelegate.shareStatDelegate().recordClick("share_popup_Cancel");
                }
                
                // The cancel button reports the same canceled result as onCancel and then finishes
                // the host.
                ShareResultManager.notifyShareResult(ShareType.SHARE_FLAG_DEFAULT, ShareIntent.RESULT_CODE_SHARE_RESULT_CANCELED);
                dismissSelf();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(77204);
            }
        });

        // Needs the adapter's list in place before it can size the columns.
        resizeGrid();

        // A null or empty title hides the whole top panel instead of leaving a blank header.
        if (TextUtils.isEmpty(mTitle)) {
            final View topPanel = v.findViewById(R.id.topPanel);
            topPanel.setVisibility(View.GONE);
        } else {
            final TextView text = (TextView)v.findViewById(R.id.title);
            text.setText(mTitle);
        }
        
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // getView applies the icon size only when it inflates a view, so the size has to be
            // set before the grid lays out its items.
            mAdapter.setIconSize((int) context.getResources().getDimension(R.dimen.item_icon_size));
        }
        // Registered last, once mAdapter exists for onSomePackagesChanged to use. The flag set
        // next lets onDestroy unregister only what was actually registered.
        mPackageMonitor.register(getActivity().getApplicationContext(), Looper.getMainLooper(), false);
        mRegistered = true;
        AppMethodBeat.B(77154);
    }
    
    /**
     * Handles a grid tap by running the chosen item's share listener and then finishing the host.
     */
    private class OnItemClickListener implements AdapterView.OnItemClickListener {
        
        public OnItemClickListener() {
            super();
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            AppMethodBeat.x(77004);
            final Activity activity = getActivity();
            // Without a network connection the tap only shows a toast, and the chooser stays open.
            if (!ShareUtils.isConnected(activity)) {
                ShareUtils.showToast(activity, getString(R.string.miuishare_no_network), Toast.LENGTH_SHORT);
                SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
                AppMethodBeat.B(77004);
                return;
            }
            
            // pos indexes mShareInfos directly because the adapter displays that same list.
            final ShareInfo item = mShareInfos.get(pos);
            
            final View.OnClickListener listener = item.onClickListener;
            if (listener != null) {
                // The listener starts the share before dismissSelf finishes the activity. An item
                // without a listener only logs an error and leaves the dialog open.
                listener.onClick(view);
                dismissSelf();
            } else {
                Log.e(TAG, "Can NOT share via this invalid sharer.");
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
            AppMethodBeat.B(77004);
        }
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppMethodBeat.x(77198);
        final Activity activity = getActivity();
        
        // Inflated without a parent because the dialog becomes its container.
        final View view = LayoutInflater.from(activity).inflate(R.layout.share_chooser, null);
        initialize(view);

        // The window sits at the bottom and spans the full width, while its height follows the
        // content.
        final Dialog dialog = new Dialog(activity, R.style.MiuiShare_Theme_Light_Alert);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        
        AppMethodBeat.B(77198);
        return dialog;
    }
    
    @Override
    public void onDestroy() {
        AppMethodBeat.x(77171);

        if (mRegistered) {
            mPackageMonitor.unregister();
            mRegistered = false;
        }

        release();
        super.onDestroy();
        AppMethodBeat.B(77171);
    }
    
    /**
     * Drops each item's click listener, which captures its share delegate and intent, and then
     * empties the list. Since the adapter shares this list, its count becomes 0.
     */
    private void release() {
        AppMethodBeat.x(77179);
        if (mShareInfos != null && !mShareInfos.isEmpty()) {
            for (final ShareInfo info : mShareInfos) {
                info.onClickListener = null;
            }
            mShareInfos.clear();
        }
        AppMethodBeat.B(77179);
    }
    
    /**
     * Feeds the grid from a list it does not copy. A null list is replaced by an empty one, so
     * getCount returns 0 instead of failing.
     */
    private final class ShareListAdapter extends BaseAdapter {
        private final ArrayList<ShareInfo> EMPTY_LIST = new ArrayList<ShareInfo>();
        
        private LayoutInflater mInflater;
        /**
         * Starts as an empty list so that the adapter works before setShareList is called.
         */
        private ArrayList<ShareInfo> mList = EMPTY_LIST;
        private int mIconSize;
        
        ShareListAdapter(Context context) {
            super();
            AppMethodBeat.x(77022);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            AppMethodBeat.B(77022);
        }
        
        @Override
        public int getCount() {
            AppMethodBeat.x(77038);
            final int count = mList.size();
            AppMethodBeat.B(77038);
            return count;
        }

        @Override
        public Object getItem(int i) {
            AppMethodBeat.x(77039);
            final Object obj = mList.get(i);
            AppMethodBeat.B(77039);
            return obj;
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, because items carry no id of their own.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            AppMethodBeat.x(77058);
            // Only freshly inflated views get a holder and the icon size. Recycled views keep
            // both, so a size set after inflation affects new views only.
            if (view == null) {
                view = mInflater.inflate(R.layout.share_list_item, parent, false);
                final ViewHolder vh = new ViewHolder(view);
                view.setTag(vh);
                
                final ViewGroup.LayoutParams params = vh.icon.getLayoutParams();
                params.width = mIconSize;
                params.height = mIconSize;
            }
            // Every call rebinds the icon and title, since a recycled view may still show another
            // item's data.
            bindView(view, mList.get(position));
            
            AppMethodBeat.B(77058);
            return view;
        }
        
        void setShareList(ArrayList<ShareInfo> list) {
            // Keeps a reference rather than a copy, so later changes to the caller's list appear
            // after notifyDataSetChanged.
            mList = (list == null) ? EMPTY_LIST : list;
        }
        
        void setIconSize(int size) {
            mIconSize = size;
        }
        
        private void bindView(View v, ShareInfo item) {
            AppMethodBeat.x(77070);
            final ViewHolder vh = (ViewHolder) v.getTag();
            vh.icon.setImageDrawable(item.icon);
            vh.text.setText(item.title);
            AppMethodBeat.B(77070);
        }

        /**
         * Called from the package monitor. It counts the items before and after the rebuild: if 5
         * items in portrait drop to 3, the grid goes from min(5, 4) = 4 columns to 3; if no items
         * remain, the host is finished.
         */
        void handlePackagesChanged() {
            AppMethodBeat.x(77080);
            final int count = getCount();
            rebuildList();
            notifyDataSetChanged();

            final int postCount = getCount();

            // An empty list leaves nothing to choose, so the chooser closes.
            if (postCount == 0) {
                dismissSelf();
            }

            // The column count depends only on the item count and the rotation, so it is
            // recomputed only when the count changed.
            if (postCount != count) {
                resizeGrid();
            }
            AppMethodBeat.B(77080);
        }

        /**
         * Caches the row's text and icon views so that bindView does not look them up on every
         * bind.
         */
        private class ViewHolder {
            public TextView text;
            public ImageView icon;
            
            ViewHolder(View view) {
                super();
                AppMethodBeat.x(77012);
                // The item layout must use the platform ids text1 and icon.
                text = (TextView)view.findViewById(android.R.id.text1);
                icon = (ImageView)view.findViewById(android.R.id.icon);
                AppMethodBeat.B(77012);
            }
        }
    }

    /**
     * This lifecycle override and the ones after it forward to the Sensors Data fragment tracker
     * after calling the superclass.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.x(77213);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.B(77213);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        AppMethodBeat.x(77216);
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        AppMethodBeat.B(77216);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        AppMethodBeat.x(77221);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        AppMethodBeat.B(77221);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.x(77222);
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        AppMethodBeat.B(77222);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.x(77218);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.B(77218);
    }

    /**
     * Any dismissal, including the one after a share, also finishes the host activity.
     * finishShareChooserActivity checks whether the activity is available before finishing it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        AppMethodBeat.x(77165);
        super.onDismiss(dialog);
        ShareChooserManager.finishShareChooserActivity(getActivity());
        AppMethodBeat.B(77165);
    }
}
