package com.example.zxjt108.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zxjt108.base.widget.R;

/**
 * Progress dialog with a custom layout that shows a spinning icon and a message. Callers chain
 * setMessage and setImageResId before the first show. The platform runs onCreate once per dialog,
 * on first display, and that is the only place the values are copied into the views. initView must
 * run before initData, because initData writes into the views initView finds. dismiss stops the
 * rotation that initView started.
 */
public class MyProgressDialog extends ProgressDialog {
    private final Context context;
    private LinearLayout ll_progressdialog;
    private ImageView iv_img;
    private TextView tv_message;
    private String message;
    private int imgId;
    private Animation animation;

    public MyProgressDialog(Context context) {
        super(context, R.style.Progress_dialog_style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bg_progressdialog);
        initView();
        initData();
    }

    private void initView() {
        ll_progressdialog = (LinearLayout) findViewById(R.id.ll_progressdialog);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_message = (TextView) findViewById(R.id.tv_message);
        animation = AnimationUtils.loadAnimation(context, R.anim.loading);
        LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速旋转
        animation.setInterpolator(interpolator);
        iv_img.startAnimation(animation);
    }

    private void initData() {
        // 设置提示语和进度图标
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        // A value of -1 hides the icon, and any other value is treated as a drawable id and shown.
        if (imgId != -1) {
            iv_img.setImageResource(imgId);
            iv_img.setVisibility(View.VISIBLE);
        } else {
            iv_img.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the rotation after closing so the animation does not keep running on a hidden
        // view.
        iv_img.clearAnimation();
        animation.cancel();
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns this for chaining. The value reaches the view only if it is set before the dialog is
     * first created.
     */
    public MyProgressDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getImageResId() {
        return imgId;
    }

    public MyProgressDialog setImageResId(int imgId) {
        this.imgId = imgId;
        return this;
    }
}
