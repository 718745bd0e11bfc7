/*
 * A seek bar with current-time and total-time labels that follows a MediaPlayerControl's position
 * and lets the user seek it. A Runnable that reposts itself refreshes the bar and labels about
 * once a second while the player is playing and no drag is in progress, and passes each position
 * to the update listener. Dragging sets tracking, which halts those refreshes and seeks the player
 * on every user move. Releasing the bar clears tracking and restarts the refreshes, and the seek
 * listener is told when a drag starts and stops. Nothing is shown until a player has been set and
 * updates have been started.
 */
package com.xiaomi.jr.video;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Formatter;
import java.util.Locale;

public class PlayControllerView extends RelativeLayout {
    private MediaController.MediaPlayerControl mediaPlayer;
    private OnProgressSeekListener progressSeekListener;

    private SeekBar seekBar;

    private TextView currentTimeView;

    private TextView endTimeView;

    private StringBuilder formatBuilder;

    private Formatter formatter;

    private boolean live = false;

    private boolean tracking;

    private OnProgressUpdateListener progressUpdateListener;

    public PlayControllerView(Context context) {
        super(context);
        initView(context);
    }

    public PlayControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setOnProgressSeekListener(OnProgressSeekListener progressSeekListener) {
        this.progressSeekListener = progressSeekListener;
    }

    public void setOnProgressUpdate(OnProgressUpdateListener progressUpdateListener) {
        this.progressUpdateListener = progressUpdateListener;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_controller_layout, this, true);
        seekBar = findViewById(R.id.mediacontroller_progress);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        // The bar works in thousandths of the duration, so a progress of 500 means halfway.
        seekBar.setMax(1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            seekBar.setSplitTrack(false);
        }
        currentTimeView = findViewById(R.id.currentTime);
        endTimeView = findViewById(R.id.endTime);

        formatBuilder = new StringBuilder();
        // The formatter appends into formatBuilder, which formatTime clears before each use and
        // copies out with toString.
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    /**
     * Enables the bar and starts the refresh loop; in live mode the secondary progress always
     * shows as full.
     */
    public void setLive(boolean live) {
        this.live = live;
        seekBar.setEnabled(true);
        post(progressRunnable);
    }
    public void startProgressUpdates(){
        post(progressRunnable);
    }

    private final Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }

            int pos = updateProgress();
            if (!tracking && mediaPlayer.isPlaying()) {
                // The delay lines the next tick up with the next whole second of playback: at pos
                // 2350 ms it waits 1000 - 350 = 650 ms. When the player pauses or a drag begins,
                // the loop stops reposting and must be restarted with startProgressUpdates,
                // setLive or the end of a drag.
                postDelayed(progressRunnable, 1000 - (pos % 1000));
                if (progressUpdateListener != null) {
                    progressUpdateListener.onUpdate(pos);
                }
            }
        }
    };

    private int updateProgress() {
        // While the user drags, the views are left alone so the dragged position is not
        // overwritten.
        if (mediaPlayer == null || tracking) {
            return 0;
        }

        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                // The long cast avoids int overflow, since a long position times 1000 exceeds the
                // int range. For example, 30000 of 120000 ms gives 250. A duration of zero or less
                // leaves the progress unchanged.
                seekBar.setProgress((int) ((long) position * 1000 / duration));
            }
            int percent = live ? 100 : mediaPlayer.getBufferPercentage();
            // The buffer percentage of 0 to 100 is scaled to the bar's 0 to 1000 range.
            seekBar.setSecondaryProgress(percent * 10);
        }
        if (endTimeView != null) {
            endTimeView.setText(formatTime(duration));
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(position));
        }
        return position;
    }

    private String formatTime(int timeMs) {
        // Example: 3725000 ms is 3725 s, which gives "1:02:05". Below an hour the hours are
        // dropped, so 125000 ms gives "02:05".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // Formatter appends, so the previous text must be cleared first.
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            tracking = true;
            // Removes the pending refresh so the bar does not jump back while the user drags.
            removeCallbacks(progressRunnable);
            if (progressSeekListener != null) {
                progressSeekListener.onSeekStart();
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Reverses the progress mapping: a progress of 250 on a 120000 ms duration seeks to
            // 30000 ms. The player is sought on every move, not only on release.
            long newposition = (long) mediaPlayer.getDuration() * progress / 1000;
            mediaPlayer.seekTo((int) newposition);
            if (currentTimeView != null) {
                currentTimeView.setText(formatTime((int) newposition));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar instance) {
            tracking = false;
            // tracking is cleared first because updateProgress does nothing while it is set.
            updateProgress();
            // Resume the periodic progress updates stopped when tracking began.
            post(progressRunnable);
            if (progressSeekListener != null) {
                progressSeekListener.onSeekStop();
            }
            // Reports the release to the SensorsData analytics SDK as a click on the bar.
            SensorsDataAutoTrackHelper.trackViewOnClick(instance);
        }
    };

    public interface OnProgressSeekListener {
        void onSeekStart();

        void onSeekStop();
    }

    public interface OnProgressUpdateListener{
        void onUpdate(int position);
    }
}
