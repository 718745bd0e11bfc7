/*
 * Tracks a moving scan offset for a custom view. The constructors build two anti-aliased paints in
 * the hang_up_phone color, and the scan-line paint gets a 3-pixel stroke. onLayout records the
 * right and bottom edges and the margins. run() is meant for its own thread: it steps move_length
 * up toward len_right - margin_left and requests a redraw after each step. Before onLayout runs
 * the limit is 0, so run() only keeps resetting the offset.
 */
package com.example.zxjt108.engine.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.example.zxjt108.base.widget.R;

public class CustomIDCardScanView extends View implements Runnable {
    private final Context mContext;
    private Paint paint ,scanLinePaint;
    private int offset = 10, line_len = 100;
    int len_right;
    int margin_left;
    int margin_top;
    int bottom_left;

    private int move_length = 0;

    public CustomIDCardScanView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CustomIDCardScanView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CustomIDCardScanView(Context context,  AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);  // 抗锯齿设置
        // 设置画笔颜色
        paint.setColor(getResources().getColor(R.color.hang_up_phone));

        scanLinePaint = new Paint();
        scanLinePaint.setAntiAlias(true);
        scanLinePaint.setColor(getResources().getColor(R.color.hang_up_phone));
        scanLinePaint.setStrokeWidth(3);
    }

    @Override
    protected void onLayout(boolean flag, int i, int j, int k,int l){
        super.onLayout(flag, i, j, k, l);
        Log.e("自定义", "onLayout: "+k);
        // Requires the parent to supply MarginLayoutParams; other layout params make this cast
        // throw ClassCastException during layout.
        ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams)this.getLayoutParams();
        offset = 10;
        line_len = 100;
        // k and l are the right and bottom edges relative to the parent, not a width and height.
        len_right = k;
        margin_left = layoutParam.leftMargin;
        margin_top = layoutParam.topMargin;
        bottom_left = l;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    private int getScreenHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    @Override
    public void run(){
        // Loops until its thread is interrupted, sleeping 20 ms per tick, so it must run on a
        // worker thread; postInvalidate is used because it may be called off the UI thread.
        while (true) {
            // Example: a right edge of 500 and a left margin of 20 give a limit of 480, so
            // move_length climbs 10, 20 … 480 over 48 ticks, and the 49th tick resets it to 0
            // without a redraw.
            if (move_length < len_right - margin_left) {
                move_length += 10;
                postInvalidate();
            } else {
                move_length = 0;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
