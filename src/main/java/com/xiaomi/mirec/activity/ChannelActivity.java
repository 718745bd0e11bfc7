/*
 * Channel editor: loads the custom channel list, puts locked channels into myChannelData and the
 * rest into moreChannelData, and shows both in a four-column grid with drag support. Snapshots of
 * both lists are taken after loading. saveChannelData compares against them to detect edits,
 * rebuilds channelData in the current order and raises isChanged. Closing, pressing back or
 * picking a channel saves and returns the selected channel, adding the full and "my" channel data
 * only when something changed. onStop persists channelData.
 */
package com.xiaomi.mirec.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.ItemTouchHelperCallback;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.manager.ConfigUpdateManager;
import com.xiaomi.mirec.model.ChannelData;
import com.xiaomi.mirec.model.ChannelModel;
import com.xiaomi.mirec.utils.BarUtils;
import com.xiaomi.mirec.view.ChannelAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends BaseActivity implements ChannelAdapter.OnEditModeChangeListener, ChannelAdapter.OnItemClickListener {
    /**
     * Keys for the result intent read by the caller.
     */
    public static final String SELECT_CHANNEL_DATA = "select_channel_data";
    public static final String MY_CHANNEL_DATA = "my_channel_json_data";
    public static final String ALL_CHANNEL_DATA = "all_channel_json_data";

    private ImageView closePageIv;
    private RecyclerView recyclerView;
    private ChannelAdapter adapter;

    private ArrayList<ChannelModel> myChannelData = new ArrayList<>();
    private List<ChannelModel> moreChannelData = new ArrayList<>();

    /**
     * Copies taken at load and after each saved edit. saveChannelData compares the live lists
     * against them by equals.
     */
    private List<ChannelModel> lastMyChannelData = new ArrayList<>();
    private List<ChannelModel> lastMoreChannelData = new ArrayList<>();

    /**
     * Starts from the intent extra, or an empty model when absent. A loaded locked channel with
     * the same name replaces it.
     */
    private ChannelModel selectChannel;
    private ChannelData channelData = new ChannelData();
    private Disposable saveDisposable;
    private Disposable loadDisposable;
    /**
     * Seeded by the first value of the loaded pair, and set to true once an edit is saved.
     */
    private boolean isChanged = false;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_channel);
        closePageIv = this.findViewById(R.id.iv_close_channel_page);
        closePageIv.setOnClickListener(v -> {
            saveAndExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        recyclerView = findViewById(R.id.rv_channel_list);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.channel_layout));
        BarUtils.setStatusBarColor(this, Color.WHITE, 0);
        BarUtils.setStatusBarDarkMode(this, true);
        selectChannel = getIntent().getParcelableExtra("current_channel_item");
        if (selectChannel == null) {
            selectChannel = new ChannelModel();
        }
        init();
    }

    private void init() {
        // The pair's first value sets isChanged and its second supplies the ChannelData whose
        // version is kept. Its channels are then flattened, split one by one and collected. On the
        // main thread, channelData is rebuilt and snapshots are taken before the grid is built on
        // completion.
        loadDisposable = ConfigUpdateManager.getInstance().getCustomChannelList().doOnNext(pair1 -> {
            isChanged = pair1.first;
        }).map(pair -> pair.second).
                doOnNext(channelDataResponse -> {
                    channelData.setVersion(channelDataResponse.getVersion());
                })
                .map(ChannelData::getChannel)
                .flatMap(Observable::fromIterable)
                .doOnNext(channel -> {
                    splitChannels(channel);
                })
                .toList()
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(channelList -> {
                    updateChannelData();
                })
                .doOnNext(channelList -> {
                    updateLastData();
                })
                .doOnComplete(this::setupRecyclerView)
                .subscribe(channelLists -> {

                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private void splitChannels(ChannelModel channel) {
        if (channel.isLock()) {
            // Only locked channels can replace selectChannel. Matching is by name, so the result
            // carries the loaded instance.
            if (channel.getName().equals(selectChannel.getName())) {
                selectChannel = channel;
            }
            myChannelData.add(channel);
        } else {
            moreChannelData.add(channel);
        }
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelperCallback());
        touchHelper.attachToRecyclerView(recyclerView);

        // View types 1 and 3 take one of the four columns; every other type spans the whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                return viewType == 1
                        || viewType == 3
                        ? 1 : 4;
            }
        });

        adapter = new ChannelAdapter(this, touchHelper, myChannelData, moreChannelData);
        adapter.setOnItemClickListener(this);
        adapter.setOnEditModeChangeListener(this);
        recyclerView.setAdapter(adapter);
    }

    //---------------- adapter callback -----------------
    @Override
    public void onChannelSelected(View view, RecyclerView.ViewHolder holder, int position) {
        // Clamps the position into myChannelData's range. For example, position 7 with 5 channels
        // selects index 4.
        if (position < 0) {
            position = 0;
        } else if (position >= myChannelData.size()) {
            position = myChannelData.size() - 1;
        }
        selectChannel = myChannelData.get(position);
        saveAndExit();
    }

    @Override
    public void onEditModeChanged(boolean isEditMode) {
        if (!isEditMode) { // quit the edit mode will execute save
            saveChannelData();
        }
    }
    //---------------- adapter callback end -----------------

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode and only exits on a later press.
        if (adapter != null && adapter.isEditMode()) {
            adapter.startEditMode(false);
            return;
        }
        saveAndExit();
    }

    private void saveAndExit() {
        saveChannelData();
        setResult(RESULT_OK, getResultIntent());
        finish();
    }

    private void saveChannelData() {
        // Nothing happens unless an order changed. An empty rebuilt channel list returns before
        // the snapshots are refreshed, so the next save compares again.
        if (!lastMyChannelData.equals(myChannelData) || !lastMoreChannelData.equals(moreChannelData)) {
            isChanged = true;

            updateChannelData();

            if (channelData.getChannel().size() == 0) {
                return;
            }
            updateLastData();
        }
    }

    /**
     * At the onStop persist the channel data
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Runs on each stop, whether or not anything changed. The disposable is kept for
        // onDestroy.
        saveDisposable = ConfigUpdateManager.getInstance().persistChannelData(channelData);
    }

    private void updateChannelData() {
        channelData.getChannel().clear();
        channelData.getChannel().addAll(myChannelData);
        channelData.getChannel().addAll(moreChannelData);
    }

    private void updateLastData() {
        lastMyChannelData.clear();
        lastMyChannelData.addAll(myChannelData);

        lastMoreChannelData.clear();
        lastMoreChannelData.addAll(moreChannelData);
    }

    private Intent getResultIntent() {
        Intent intent = new Intent();
        // The selected channel is always returned. The full data and "my" list are added only when
        // isChanged is set.
        intent.putExtra(SELECT_CHANNEL_DATA, (Parcelable) selectChannel);

        if (isChanged) {
            intent.putExtra(ALL_CHANNEL_DATA, channelData);
            intent.putParcelableArrayListExtra(MY_CHANNEL_DATA, myChannelData);
        }
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes both subscriptions if still active, so neither load nor save continues past
        // destruction.
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    @Override
    String getActivityName() {
        return "频道选择页";
    }

}
