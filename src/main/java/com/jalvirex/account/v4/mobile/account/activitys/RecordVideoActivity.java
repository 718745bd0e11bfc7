/*
 * Records a short front-camera video with microphone audio, showing elapsed seconds and progress,
 * then hands the file to a preview screen. onCreate resolves the save path, makes a trial audio
 * recording and checks permissions, and any of these can close the screen. The surface callback
 * opens the camera and starts preview when the surface appears, and tears down the recorder and
 * camera when it goes away. The start button configures a MediaRecorder on the unlocked camera and
 * schedules a one-second timer task. Each tick updates the clock, enables stop once the minimum is
 * reached, and clicks stop at the maximum. Stopping launches the preview, and its result deletes
 * the file.
 */
package com.jalvirex.account.v4.mobile.account.activitys;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.util.FileUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.jalvirex.fxc.open.base.OpenAcBaseActivity;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.tools.AudioRecordUtils;
import com.jalvirex.fxc.open.base.tools.DirectoryLoader;
import com.jalvirex.fxc.open.base.tools.MyLogger;
import com.jalvirex.mobile.account.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class RecordVideoActivity extends OpenAcBaseActivity {

    //已录制秒数
    private int mTimeCount;
    //定时任务
    private Timer mTimer;
    /**
     * Points at the only live timer task; each tick checks itself against this field, so ticks
     * queued by a cancelled task do nothing once stopRecording clears it.
     */
    private RecordTimerTask mRecordTimerTask;

    /**
     * Also serves as the progress bar maximum in seconds, and the tick that reaches it triggers
     * the automatic stop.
     */
    private int recordMaxTime; //最长录制时间
    private int recordMinTime;//最短录制时间
    private String readString; //自定义朗读的文本
    private String moduleName; //模块名
    private String videoFileName; //视频录制保存文件名
    /**
     * Chosen preview size in the camera's landscape order, with the long side first, set in
     * openCamera; used as the recorder's video size and for the preview area's aspect ratio.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Requested portrait size from the intent; getExpectedSize compares it swapped against the
     * camera's landscape sizes.
     */
    private int exVideoWidth;
    private int exVideoHeight;
    private static final int DEFAULT_VIDEO_WIDTH = 1080;
    private static final int DEFAULT_VIDEO_HEIGHT = 1920;

    private MediaRecorder mMediaRecorder; // 录制视频的类
    private Button startRecord, stopRecord; // 开始录制, 结束录制按钮
    private SurfaceView mSurfaceView; // 显示视频的控件
    private Drawable redPoint;
    private String start_time; //视频录制开始时间
    private TextView noticeTv;
    private TextView recordTimeTv;
    private ProgressBar progressBar;

    // 声明SurfaceHolder
    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera; //相机

    private MediaRecorder recorder;
    private String path = null;
    /**
     * Stays -1 when the camera reports no preview frame rates, in which case initConfig leaves the
     * recorder's frame rate unset.
     */
    private int defaultVideoFrameRate = -1;
    private View tvBack;
    /**
     * Request code for the preview screen, matched in onActivityResult.
     */
    private static final int PREVIEW_CODE = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            // The save folder is the external storage path plus a configured subfolder; the fixed
            // file name means every take overwrites the last.
            path = DirectoryLoader.getExtSDCardPath() + ConfigManager.getInstance().getSystemConfigValue("VIDEO_SAVE_PATH");
            videoFileName = path + "/openAccount.mp4";
        } catch (IOException e) {
            Toast.makeText(RecordVideoActivity.this, "启动视频失败，请检查是否开启SD卡读写权限", Toast.LENGTH_SHORT).show();
            // Returning here skips the microphone and permission checks, since the activity is
            // already closing.
            finish();
            return;
        }

        //进入页面之前判断是否能录像和录音
        debarRecorder();
        // Permission or microphone failures call finish() inside checkPermission, but onCreate
        // itself still returns normally.
        checkPermission();
    }


    //录音异常情况预先判断
    private void debarRecorder() {
        // This trial recording to a temporary file exercises the microphone before the real
        // checks. Any failure here is swallowed. A failing stop() still lets the release and file
        // deletion below run.
        String filePath = path + "/test.amr";
        try {
            MediaRecorder recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            recorder.setOutputFile(filePath);

            try {
                recorder.prepare();
                recorder.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            try {
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder.release();

            // The temporary file is removed whether or not the trial recording actually started.
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验权限
     */
    private void checkPermission() {
        // Both grants are checked for this app's own package, and missing either one closes the
        // screen.
        PackageManager pm = getPackageManager();
        boolean permission_audio = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.RECORD_AUDIO",
                getApplicationContext().getPackageName()));
        boolean permission_camera = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.CAMERA",
                getApplicationContext().getPackageName()));

        if (!permission_audio || !permission_camera) {
            Toast.makeText(RecordVideoActivity.this, "请授予相机和录音权限,否则不能进行录制！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        //判断录音是否能开启
        int recordState = AudioRecordUtils.getRecordState();
        // States 1 and 2 each close the screen with their own message; any other value lets the
        // activity continue.
        if (recordState == 1) {
            Toast.makeText(RecordVideoActivity.this, "打开麦克风失败，请检查麦克风权限是否开启", Toast.LENGTH_SHORT).show();
            finish();
        } else if (recordState == 2) {
            Toast.makeText(RecordVideoActivity.this, "打开麦克风失败，请检查麦克风是否被占用", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fxc_kh_activity_new_video_record;
    }

    @Override
    public void findViews() {
        tvBack = findViewById(R.id.tv_back);
        noticeTv = (TextView) findViewById(R.id.fxc_kh_single_video_notice_text);
        startRecord = (Button) findViewById(R.id.fxc_kh_single_video_record);
        stopRecord = (Button) findViewById(R.id.fxc_kh_single_video_stop);
        mSurfaceView = (SurfaceView) findViewById(R.id.fxc_kh_single_video_surfaceview);
        recordTimeTv = (TextView) findViewById(R.id.fxc_kh_single_video__record_time);
        progressBar = (ProgressBar) findViewById(R.id.fxc_kh_single_video_progressBar);
    }

    @Override
    protected void initData() {
        super.initData();
        moduleName = getIntent().getStringExtra("moduleName");
        // The timer counts whole seconds, so these defaults mean 20 seconds at most and 10 seconds
        // at least.
        recordMaxTime = getIntent().getIntExtra("longestTime", 20);
        recordMinTime = getIntent().getIntExtra("shortestTime", 10);
        readString = getIntent().getStringExtra("readString");
        exVideoWidth = getIntent().getIntExtra("videoWidth",DEFAULT_VIDEO_WIDTH);
        exVideoHeight = getIntent().getIntExtra("videoHeight",DEFAULT_VIDEO_HEIGHT);
        // A missing or empty text falls back to the default sentence, so initViews always has text
        // for the notice view.
        if (TextUtils.isEmpty(readString)) {
            readString = "我自愿开立证券账户。";
        }

        redPoint = getResources().getDrawable(R.drawable.fxc_kh_single_video_recording_point);
        // setCompoundDrawables draws with the bounds the drawable already has, so the bounds must
        // be set here for the red dot to appear.
        redPoint.setBounds(0, 0, redPoint.getMinimumWidth(), redPoint.getMinimumHeight());
    }

    @Override
    protected void initViews() {
        // Idle layout: only the start button is shown until recording begins.
        startRecord.setVisibility(View.VISIBLE);
        stopRecord.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(readString)) {
            noticeTv.setText(readString);
        }
        // 获取SurfaceHolder
        mSurfaceHolder = mSurfaceView.getHolder();
        // 监听surface的创建、变化和销毁
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                MyLogger.e("surfaceCreated");
                try {
                    // The camera is opened only if none is held, for example after
                    // surfaceDestroyed released it through stop().
                    if (mCamera == null) {
                        openCamera();
                    }
                    if (mCamera != null) {
                        mCamera.setPreviewDisplay(mSurfaceHolder);
                        mCamera.startPreview();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Common.tips(RecordVideoActivity.this, "打开相机失败");
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                MyLogger.e("surfaceChanged");
                // Resizes the preview container to match the chosen video aspect ratio whenever
                // the surface size changes.
                adjustPreviewSize();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                MyLogger.e("surfaceDestroyed");
                // Stops any recording, releases recorder and camera, and resets the buttons; the
                // next surfaceCreated reopens the camera.
                stop();
            }
        });
        // 保持屏幕常亮
        mSurfaceHolder.setKeepScreenOn(true);
        progressBar.setMax(recordMaxTime);
        progressBar.setProgress(0);
    }

    @Override
    public void setListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recorder is released before finishing so the microphone and camera are not
                // left held.
                releaseRecord();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        startRecord.setOnClickListener(new View.OnClickListener() { // 开始录制的事件
            @Override
            public void onClick(View v) {
                startRecording();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        stopRecord.setOnClickListener(new View.OnClickListener() { // 停止录制的事件
            @Override
            public void onClick(View view) {
                // Disabled at once so a second tap cannot stop again or open a second preview.
                stopRecord.setEnabled(false);
                stopRecording();
                // The preview receives the start time, the counted seconds and the file path, and
                // its result comes back in onActivityResult.
                Intent intent = new Intent(RecordVideoActivity.this, PreviewVideoActivity.class);
                intent.putExtra("moduleName", moduleName);
                intent.putExtra("start_time", start_time);
                intent.putExtra("video_length", mTimeCount);
                intent.putExtra("fileName", videoFileName);
                startActivityForResult(intent, PREVIEW_CODE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void onReloadUIState() {
        // Restores the idle layout; stop() calls this after the recorder and camera are released.
        startRecord.setVisibility(View.VISIBLE);
        stopRecord.setVisibility(View.GONE);
        recordTimeTv.setText("00:00:00");
        recordTimeTv.setCompoundDrawables(null, null, null, null);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }

    private void startRecording() {

        // Removes the previous take so the recorder starts from a fresh file at the same fixed
        // path.
        if (!TextUtils.isEmpty(videoFileName)) {
            File file = new File(videoFileName);
            if (file.exists()) {
                file.delete();
            }
        }

        // Local wall-clock time to the second, in year-month-day hour:minute:second form, passed
        // to the preview as start_time.
        start_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        mTimeCount = 0;
        recordTimeTv.setCompoundDrawables(redPoint, null, null, null);
        recordTimeTv.setText("00:00:00");
        progressBar.setMax(recordMaxTime);
        progressBar.setProgress(0);

        startRecord.setVisibility(View.GONE);
        stopRecord.setVisibility(View.VISIBLE);
        // Stop stays disabled until the timer task reaches recordMinTime.
        stopRecord.setEnabled(false);
        try {
            // Recording starts inside initConfig before the timer exists. The daemon timer's first
            // tick comes one second later and then one every second.
            initConfig();
            mTimer = new Timer(true);
            mRecordTimerTask = new RecordTimerTask();
            mTimer.schedule(mRecordTimerTask, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            Common.tips(RecordVideoActivity.this, "录制异常，请重试！");
            stop();
            finish();
        }
    }

    /**
     * MediaRecorder only accepts these calls in this order. The camera must be unlocked before
     * setCamera, sources must come before the output format, and encoders, sizes and rates must
     * follow it. The output file, prepare and start come last; otherwise the recorder throws
     * IllegalStateException. An existing recorder is reused after stopRecording's reset.
     */
    private void initConfig() throws IOException {

        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder(); // 创建mediarecorder对象
        }
        if (mCamera != null) {
            mCamera.unlock(); // 解锁camera，交给MediaRecorder使用
            mMediaRecorder.setCamera(mCamera);
        }
        mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); //设置音频源为麦克风
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA); //设置录制视频源为Camera(相机)
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4); //设置录制完成后视频的封装格式THREE_GPP为3gp.MPEG_4为mp4
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264); //设置录制的视频编码为H264
        // The listed models get the AAC_ELD audio encoder, and all other models plain AAC.
        if (Build.MODEL.equals("PE-TL00M") || Build.MODEL.equals("PE-UL00") || Build.MODEL.equals("PE-CL00") || Build.MODEL.equals("HM NOTE 1LTETD")) {
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC_ELD);
        } else {
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); //设置声音编码的格式
        }
        // Audio is encoded at 48000 bits per second from 16 kHz samples.
        mMediaRecorder.setAudioEncodingBitRate(48000); //设置音频编码比特率
        mMediaRecorder.setAudioSamplingRate(16000);//设置录制的声频采样率 16k
        // The file's orientation hint mirrors openCamera's display orientation: 90 here where the
        // display uses 270 for the same two models, otherwise 270 against 90.
        if (Build.MODEL.equals("N9180") || Build.MODEL.equals("U9180")) {
            mMediaRecorder.setOrientationHint(90);
        } else {
            mMediaRecorder.setOrientationHint(270); //竖屏拍摄
        }
        mMediaRecorder.setVideoSize(mVideoWidth, mVideoHeight);
        // Video bitrate is fixed at 163840 bits per second, whatever size was chosen.
        mMediaRecorder.setVideoEncodingBitRate(163840); //设置视频编码比特率
        // Only set when openCamera read a supported rate: 15 if offered, else the first listed.
        if (defaultVideoFrameRate != -1) {
            mMediaRecorder.setVideoFrameRate(defaultVideoFrameRate); //设置录制的视频帧率。必须放在设置编码和格式的后面，否则报错
        }

        mMediaRecorder.setOutputFile(videoFileName); //设置视频文件输出的路径
        mMediaRecorder.prepare();//准备录制
        mMediaRecorder.start(); // 开始录制
    }


    private void stopRecording() {
        // The timer and task are cancelled first, so no tick runs against a recorder that is
        // stopping.
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mRecordTimerTask != null) {
            mRecordTimerTask.cancel();
            mRecordTimerTask = null;
        }

        if (null != mMediaRecorder) {
            try {
                // MediaRecorder.stop throws if no valid data was recorded yet. The catch keeps
                // that from escaping, and reset returns the recorder to idle so initConfig can
                // reuse it.
                mMediaRecorder.stop();
                mMediaRecorder.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*此方法判断并打开前置摄像头*/
    private boolean openFrontCamera() {
        try {
            // With a single camera, the default one is opened whatever way it faces. Otherwise the
            // first front-facing one is opened, and false is returned if none faces front, which
            // makes openCamera finish.
            int numberOfCameras = Camera.getNumberOfCameras();
            if (numberOfCameras == 1) {//说明只有一个摄像头
                mCamera = Camera.open();
                return true;
            } else {//两个及其以上
                MyLogger.e("camera numbers = " + numberOfCameras);
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {//判断是否是前置摄像头
                        mCamera = Camera.open(i);
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Common.tips(this, "相机打开失败,请检查手机拍照权限");
            return false;
        }
    }

    public void openCamera() {
        try {
            // Any camera already held is released first, so the open below does not fail on a busy
            // camera.
            releaseCameraResource();
            if (!openFrontCamera()) {
                finish();
                return;
            }

            if (mCamera != null) {
                if (Build.MODEL.equals("N9180") || Build.MODEL.equals("U9180")) {
                    mCamera.setDisplayOrientation(270);
                } else {
                    mCamera.setDisplayOrientation(90); //竖屏拍摄
                }

                // Prefers 15 fps when the preview supports it, otherwise falls back to the first
                // rate in the list.
                List<Integer> frameRates = mCamera.getParameters().getSupportedPreviewFrameRates();
                if (frameRates != null && frameRates.size() > 0) {
                    boolean isHasFrameRate = false;
                    for (int m = 0; m < frameRates.size(); m++) {
                        if (frameRates.get(m) == 15) {
                            isHasFrameRate = true;
                        }
                    }
                    if (isHasFrameRate) {
                        defaultVideoFrameRate = 15;
                    } else {
                        defaultVideoFrameRate = frameRates.get(0);
                    }
                }

                //获取相机参数
                Camera.Parameters params = mCamera.getParameters();
                List<Camera.Size> picSizes = params.getSupportedPictureSizes();
                // Picture and preview sizes are each matched separately to the requested size;
                // only the preview size becomes the recording size.
                int[] pictureSize = getExpectedSize(picSizes, exVideoWidth, exVideoHeight);
                params.setPictureSize(pictureSize[0], pictureSize[1]);

                List<Camera.Size> prevSizes = params.getSupportedPreviewSizes();

                int[] previewSize = getExpectedSize(prevSizes, exVideoWidth, exVideoHeight);

                params.setPreviewSize(previewSize[0], previewSize[1]);

                mVideoWidth = previewSize[0];
                mVideoHeight = previewSize[1];

                mCamera.setParameters(params);
            }
        } catch (Exception e) {
            // Any camera setup failure, including an empty size list, releases the recorder, shows
            // a tip and closes the screen.
            e.printStackTrace();
            releaseRecord();
            Common.tips(this, "无法启动相机服务，请您检测下相机状态和相机权限！");
            finish();
        }
    }

    //求最接近期望尺寸的（相机尺寸为横向，宽高互换比较）
    private int[] getExpectedSize(List<Camera.Size> mSupportedPreviewSizes, int VIDEO_WIDTH, int VIDEO_HEIGHT) {
        // Camera sizes are landscape, so each width is compared with the requested height and each
        // height with the requested width. An exact swapped match returns at once. Otherwise the
        // integer average of both differences decides, and the earlier size wins ties because of
        // the strict less-than. Example: asking for 1080x1920 against 1280x720 and 1920x1088
        // scores (640+360)/2=500 and (0+8)/2=4, so 1920x1088 is returned.
        int index = 0;
        int diff = Integer.MAX_VALUE;
        for (int i = 0; i < mSupportedPreviewSizes.size(); i++) {
            if (mSupportedPreviewSizes.get(i).width == VIDEO_HEIGHT && mSupportedPreviewSizes.get(i).height == VIDEO_WIDTH) {
                return new int[]{VIDEO_HEIGHT, VIDEO_WIDTH};
            }
            int width = Math.abs(mSupportedPreviewSizes.get(i).width - VIDEO_HEIGHT);
            int heigth = Math.abs(mSupportedPreviewSizes.get(i).height - VIDEO_WIDTH);
            if ((width + heigth) / 2 < diff) {
                diff = (width + heigth) / 2;
                index = i;
            }
        }
        return new int[]{mSupportedPreviewSizes.get(index).width, mSupportedPreviewSizes.get(index).height};
    }


    private void stop() {
        // Recording must stop before the recorder is released, and the recorder before the camera,
        // which releaseCameraResource locks back from it.
        stopRecording();
        releaseRecord();
        releaseCameraResource();
        onReloadUIState();
    }


    /**
     * 释放mediarecorder对象
     */
    public void releaseRecord() {
        try {
            if (mMediaRecorder != null) {
                // Detaches the preview surface before release; any exception is only logged so
                // teardown continues.
                mMediaRecorder.setPreviewDisplay(null);
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放Camera资源
     */
    public void releaseCameraResource() {
        if (mCamera != null) {
            // Takes the camera back from MediaRecorder after initConfig unlocked it, then stops
            // preview and releases it.
            mCamera.lock();
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 按视频宽高比调整预览区域大小
     */
    public void adjustPreviewSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float width = metrics.widthPixels;
        RelativeLayout frameLayout = (RelativeLayout) findViewById(R.id.frame_local_area);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        // Height follows the landscape video ratio plus 5 pixels. Example: a 1080-pixel-wide
        // screen with a 1920x1080 preview gives 1080*1920/1080+5 = 1925.
        float height = width * mVideoWidth / mVideoHeight + 5;//多加5个像素
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        frameLayout.setLayoutParams(layoutParams);
    }

    class RecordTimerTask extends TimerTask {
        public void run() {
            // Ticks arrive on the timer's thread, so view updates are posted to the UI thread.
            RecordVideoActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    // Skips ticks after the recorder was released or after a newer task replaced
                    // this one.
                    if (mMediaRecorder == null || mRecordTimerTask != RecordTimerTask.this) {
                        return;
                    }

                    mTimeCount++;
                    // Under a minute the label shows seconds with zero padding. From 60 on,
                    // minutes follow a fixed "0", for example 65 gives m=1, s=5 and "00:01:05".
                    if (mTimeCount < 60) {
                        if (mTimeCount < 10) {
                            recordTimeTv.setText("00:00:0" + mTimeCount);
                        } else {
                            recordTimeTv.setText("00:00:" + mTimeCount);
                        }
                    } else {
                        int s = mTimeCount % 60;
                        int m = mTimeCount / 60;
                        if (s < 10) {
                            recordTimeTv.setText("00:0" + m + ":0" + s);
                        } else {
                            recordTimeTv.setText("00:0" + m + ":" + s);
                        }
                    }
                    // Keeps progress from passing the bar's maximum.
                    if (mTimeCount <= recordMaxTime) {
                        progressBar.setProgress(mTimeCount);
                    }

                    // For example, with a minimum of 10 the button turns on at the tenth tick and
                    // stays on.
                    stopRecord.setEnabled(mTimeCount >= recordMinTime);

                    // Runs the stop listener, which stops recording and opens the preview. It
                    // fires once, because stopRecording cancels this task.
                    if (mTimeCount == recordMaxTime) {
                        stopRecord.performClick();
                    }
                }
            });
        }
    }

    //删除视频文件
    private void deleteVideo() {
        FileUtil.deleteFile(new File(videoFileName));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PREVIEW_CODE) {
            // The recorded file is deleted whenever the preview returns. OK or cancelled results
            // close this screen, and other codes keep it open.
            deleteVideo();
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }

}
