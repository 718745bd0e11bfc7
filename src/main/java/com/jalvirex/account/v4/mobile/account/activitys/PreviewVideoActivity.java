/*
 * Lets the user review a recorded video file before sending it on. The activity reads a file path,
 * start time, length and module name from its intent, shows an early frame of the file as a still,
 * and plays the file on a SurfaceView through a MediaPlayer that is created on the first play tap.
 * The play button's Boolean tag records whether playback is running. Pause, stop, completion and
 * surface destruction each set it back to false together with the icon and text. Back returns
 * RESULT_CANCELED, re-record returns 1, and upload Base64-encodes the file on a worker thread,
 * sends it as a JSON message through MessageManager, then returns RESULT_OK.
 */
package com.jalvirex.account.v4.mobile.account.activitys;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.jalvirex.fxc.open.base.OpenAcBaseActivity;
import com.jalvirex.fxc.open.base.common.BaseConstant;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.tools.Base64Utils;
import com.jalvirex.mobile.account.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录制视频后预览页面，进行视频的上传、重新录制和预览相关操作
 */
public class PreviewVideoActivity extends OpenAcBaseActivity {

    /** 传过来的用于下一个业务页面使用的标识符 */
    private String moduleName;
    /** 录制的视频开始时间 */
    private String start_time;
    /** 录制的视频的时长 */
    private int video_length;

    private View previewBack;
    private TextView uploadVideo;
    private TextView reloadVideo;
    private ImageView playVideo;
    private TextView playText;
    private SurfaceView mPreviewSV;
    private SurfaceHolder mPreviewSH;
    /**
     * Created lazily by playVideo and set back to null by stopVideo, onDestroy or a failed
     * prepare; null means nothing is loaded, so the surface callbacks and pauseVideo skip it.
     */
    private MediaPlayer player;
    private ImageView mPreviewIV;

    // 文件地址
    private String fileName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //屏幕表面的像素格式
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //屏幕不随时间自动熄灭
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fxc_kh_activity_new_video_preview;
    }

    @Override
    public void findViews() {
        //返回
        previewBack = findViewById(R.id.tv_back_preview);
        //上传视频
        uploadVideo = (TextView) findViewById(R.id.fxc_kh_single_video_upload);
        //重新录制
        reloadVideo = (TextView) findViewById(R.id.fxc_kh_single_video_reload);
        //播放视频
        playVideo = (ImageView) findViewById(R.id.fxc_kh_single_video_play_btn);
        //播放文本提示
        playText = (TextView) findViewById(R.id.tv_preview);
        //视频预览
        mPreviewSV = (SurfaceView) findViewById(R.id.sv_video_preview_video);
        //视频截图预览
        mPreviewIV = (ImageView) findViewById(R.id.iv_video_preview_image);
    }

    @Override
    protected void initData() {
        super.initData();

        //获取传过来的用于下一个业务页面使用的标识符
        moduleName = getIntent().getStringExtra("moduleName");
        //开始时间
        start_time = getIntent().getStringExtra("start_time");
        //持续时间
        video_length = getIntent().getIntExtra("video_length", 0);
        //文件名
        fileName = getIntent().getStringExtra("fileName");
        // A missing file ends the page with result 1, the same code the re-record button returns,
        // after showing a tip.
        if(!new File(fileName).exists()){
            Common.tips(PreviewVideoActivity.this, "视频录制失败，请重试");
            setResult(1);
            finish();
        }
    }

    @Override
    protected void initViews() {
        //获取当前视频的 SurfaceHolder
        //SurfaceHolder 是 SurfaceView 持有者，负责更新 surface
        mPreviewSH = mPreviewSV.getHolder();
        //添加 SurfaceView 视图的回调
        mPreviewSH.addCallback(new SurfaceHolder.Callback() {

            // Playback position in milliseconds, saved when the surface is destroyed during
            // playback and sought to when it is recreated; it starts at 0.
            int position;

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // When the surface is recreated, an existing player is attached to the new holder;
                // a player stopped in surfaceDestroyed must be reset and prepared again, because a
                // stopped MediaPlayer cannot start without a new prepare.
                if(player != null){
                    //设置视频播放位置
                    player.setDisplay(mPreviewSH);
                    if(!player.isPlaying()){
                        try{
                            //重置媒体播放器
                            player.reset();
                            //设置将要播放媒体文件的路径
                            player.setDataSource(fileName);
                            //同步准备播放器
                            player.prepare();
                            //直接跳转至暂停前的播放位置
                            player.seekTo(position);
                        }catch(IOException e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only a playing player is stopped and has its position saved; a paused one is
                // left as it is.
                if(player != null && player.isPlaying()){
                    //获得当前播放位置便于状态恢复后跳转
                    position = player.getCurrentPosition();
                    //停止播放
                    player.stop();

                    // Returning the button to its play state means the next tap calls playVideo,
                    // which starts the player already re-prepared and sought in surfaceCreated.
                    playVideo.setTag(false);
                    playVideo.setImageResource(R.drawable.tk_kh_record_video_ic_play);
                    playText.setText("点击预览");
                }
            }
        });

        //屏幕常亮
        mPreviewSH.setKeepScreenOn(true);
        // getFrameAtTime takes microseconds, so 1 asks for the sync frame nearest the start of the
        // video; it can return null, which leaves the still empty and skips the resize.
        try{
            MediaMetadataRetriever media = new MediaMetadataRetriever();//实例化媒体类
            media.setDataSource(fileName);//设置数据媒体
            Bitmap image = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // A failing release is only logged so the frame is still shown.
            try{ media.release(); }catch(Exception e2){ e2.printStackTrace(); }
            //将图片传递获得Bitmap对象
            mPreviewIV.setImageBitmap(image);
            mPreviewIV.setVisibility(View.VISIBLE);
            if(image != null){
                reMeasuredImageSize(image);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListeners() {
        //返回
        previewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping first releases the player before the page closes.
                stopVideo();
                // Result codes: RESULT_CANCELED for back, 1 for re-record (also used when the file
                // is missing at start), RESULT_OK after upload.
                setResult(RESULT_CANCELED);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //上传
        uploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopVideo();
                // The result and finish happen later, on the UI thread, once the file has been
                // read.
                postWitnessResultToH5();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //重录
        reloadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopVideo();
                setResult(1);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //播放视频
        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is null before the first tap, so the first tap counts as not playing and
                // starts playback.
                Boolean playTag = (Boolean) playVideo.getTag();
                if (playTag != null && playTag) {
                    pauseVideo();
                } else {
                    // The still covers the surface, so it is hidden while the video plays.
                    mPreviewIV.setVisibility(View.GONE);
                    playVideo.setTag(true);
                    playVideo.setImageResource(R.drawable.tk_kh_record_video_ic_stop);
                    playText.setText("点击暂停");
                    playVideo();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // Only the first play builds, attaches and synchronously prepares a player; taps after a
        // pause skip this block and call start() to resume from the paused point.
        if(player==null){
            player = new MediaPlayer();
            //重置媒体播放器
            player.reset();
            //设置视频播放位置
            player.setDisplay(mPreviewSH);
            try{
                //设置将要播放的媒体文件的路径
                player.setDataSource(fileName);
                //同步准备播放器
                player.prepare();
            }catch(Exception e){
                // On failure the partly built player is released and stopVideo undoes the playing
                // tag, icon and text the click had just set, so the button shows play again.
                e.printStackTrace();
                player.release();
                player = null;
                stopVideo();
                return;
            }
            //播放完毕
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // After completion the player is kept; a later start() from the completed state
                // plays again from the beginning.
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mPreviewIV.setVisibility(View.VISIBLE);
                    playVideo.setTag(false);
                    playVideo.setImageResource(R.drawable.tk_kh_record_video_ic_play);
                    playText.setText("点击预览");
                }
            });
        }
        //开始播放
        player.start();
    }

    @Override
    protected void onDestroy() {
        // Releases the player if the page closes without going through stopVideo.
        if(player != null){
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * 暂停视频播放
     */
    private void pauseVideo() {
        // The tag is set to false before pausing so the next tap goes to playVideo, which resumes
        // the existing player.
        playVideo.setTag(false);
        playVideo.setImageResource(R.drawable.tk_kh_record_video_ic_play);
        playText.setText("点击预览");
        if(player != null){
            player.pause();
        }
    }

    /**
     * 停止视频播放
     */
    private void stopVideo() {
        playVideo.setTag(false);
        playVideo.setImageResource(R.drawable.tk_kh_record_video_ic_play);
        mPreviewIV.setVisibility(View.VISIBLE);
        playText.setText("点击预览");
        // The player is discarded and nulled, so the next play builds and prepares a fresh one
        // from the file.
        if(player != null){
            //重置媒体播放器
            player.reset();
            //停止播放
            player.stop();
            //媒体播放器回收
            player.release();
            player = null;
        }
    }

    /**
     * 调整截图和SurfaceView的尺寸与截图一致
     */
    private void reMeasuredImageSize(final Bitmap image){
        // Waits for layout so mPreviewIV has its real height; the listener removes itself at once
        // so the sizing runs a single time.
        mPreviewIV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                //移除此监听器
                mPreviewIV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                float imageWidth = image.getWidth();
                float imageHeight = image.getHeight();
                float viewHeight = mPreviewIV.getHeight();
                // Width follows the frame's aspect ratio at the view's laid-out height: a 720x1280
                // frame in a view 960 px tall gives 720 / 1280 * 960 = 540 px wide.
                float viewWidth = imageWidth / imageHeight * viewHeight;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mPreviewIV.getLayoutParams();
                // Adding 0.5f before the int cast rounds to the nearest pixel instead of
                // truncating, e.g. 539.6 becomes 540.
                layoutParams.width = (int)(viewWidth + 0.5f);
                layoutParams.height = (int)(viewHeight + 0.5f);
                mPreviewIV.setLayoutParams(layoutParams);
                // The SurfaceView gets the same size as the still so the video lines up with the
                // frame it replaces.
                RelativeLayout.LayoutParams layoutParamsPreView = (RelativeLayout.LayoutParams)mPreviewSV.getLayoutParams();
                layoutParamsPreView.width = (int)(viewWidth + 0.5f);
                layoutParamsPreView.height = (int)(viewHeight + 0.5f);
                mPreviewSV.setLayoutParams(layoutParamsPreView);
            }
        });
    }
    /**
     * 上传视频至结果页面
     */
    private void postWitnessResultToH5(){
        // With no path or no file nothing happens: no progress dialog, no result, and the page
        // stays open.
        if(TextUtils.isEmpty(fileName)){
            return;
        }
        File videoFile = new File(fileName);
        if(!videoFile.exists()){
            return;
        }

        setLockTips("数据提交中...");
        showProgress();
        // 开启线程读取视频文件
        new Thread(){
            @Override
            public void run() {
                String result;
                final JSONObject jsonObj = new JSONObject();
                try {
                    InputStream input = new FileInputStream(fileName);
                    result = Base64Utils.getBase64FromInputStream(input);
                    // On success error_no is "0"; if anything below fails, fields already put stay
                    // and the catch overwrites error_no with "-1" and adds error_info.
                    jsonObj.put("error_no", "0");
                    jsonObj.put("start_time", start_time);
                    jsonObj.put("video_length", video_length);
                    // The Base64 text is prefixed as an MP4 data URI so the receiver gets the
                    // media type with the content.
                    jsonObj.put("videoBase64", "data:video/mp4;base64," + result);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        jsonObj.put("error_no", "-1");
                        jsonObj.put("error_info", "读取视频文件失败");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

                // Sending, dismissing the dialog and finishing go back to the UI thread; RESULT_OK
                // is set even when error_no is "-1".
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String moduleNameWorker = moduleName;
                        // An empty or absent moduleName falls back to BaseConstant.OPEN_MODEL_NAME
                        // so the message always has a target module.
                        if(TextUtils.isEmpty(moduleNameWorker)){
                            moduleNameWorker = BaseConstant.OPEN_MODEL_NAME;
                        }
                        // The JSON goes to the chosen module under message code 60031, and the
                        // local result is only RESULT_OK.
                        AppMessage resultMessage = new AppMessage(moduleNameWorker, 60031, jsonObj);
                        MessageManager.getInstance(PreviewVideoActivity.this).sendMessage(resultMessage);

                        dismissProgress();

                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        }.start();
    }

}
