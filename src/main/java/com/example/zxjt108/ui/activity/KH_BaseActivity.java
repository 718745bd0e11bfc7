/*
 * Base activity for the app's screens. onStart wires the shared header after the subclass has set
 * its layout and the public name_type and class_name fields. The home button is hidden for six
 * listed page types; otherwise it broadcasts the page type and class name. The back icon is
 * hidden, and the close button opens NewDialogFactoryZxjt's out dialog. The back key goes to the
 * subclass's backhome, and getResources keeps text from following the system font scale.
 */
package com.example.zxjt108.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.example.zxjt108.base.widget.R;
import com.example.zxjt108.ui.dialog.NewDialogFactoryZxjt;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public abstract class KH_BaseActivity extends Activity {
    private Button btnHome;
    public String name_type;
    public String class_name;
    @Override
    protected void onStart() {
        super.onStart();
        btnHome = (Button) findViewById(R.id.btn_home1);
        if (btnHome != null){
            // The comparisons are exact and put the constant first, so a null name_type simply
            // leaves the button visible.
            if("双向视频".equals(name_type) || "视频刷新等待".equals(name_type) || "咨询页面".equals(name_type)
                    || "头像照".equals(name_type) || "国徽照".equals(name_type) || "视频排队".equals(name_type)){
                btnHome.setVisibility(View.GONE);
            }
            btnHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // name_type and class_name are read at click time, not when the listener is
                    // attached.
                    Intent intent = new Intent("com.android.zxjt108.zixun");
                    intent.putExtra("Type", name_type);
                    intent.putExtra("class_name",class_name);
                    sendBroadcast(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        /**
         * 返回按钮
         **/
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        // There is no null check, so the layout must contain btn_back and btn_close or these calls
        // throw NullPointerException.
        this.clickBack(btnBack);
        /**
         * 关闭退出按钮
         **/
        Button btnClose = (Button) findViewById(R.id.btn_close);
        this.clickClose(btnClose);
    }

    public void clickBack(ImageView view){
        view.setVisibility(View.GONE);
    }
    public void clickClose(Button view){

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewDialogFactoryZxjt.getDialogFactory().creatOutDialog(KH_BaseActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so no key reaches the default Activity handling. Only back
        // does anything, by calling backhome.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backhome();
        }
        return true;
    }

    protected abstract void backhome();


    @Override
    public Resources getResources() {
        // Runs on every resource lookup and applies a default Configuration to the returned
        // Resources, so the font scale stays at 1.
        Resources ret = super.getResources();
        Configuration config = new Configuration();
	/* 使用默认配置，字体不随系统缩放 */
        config.setToDefaults();
        ret.updateConfiguration(config, ret.getDisplayMetrics());
        return ret;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this,intent);
    }

    public abstract void initView();

    public abstract void initData();
}
