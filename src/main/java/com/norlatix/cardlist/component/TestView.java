/*
 * Fills its whole area with a diagonal linear gradient between two fixed colours, built fresh on
 * each onDraw call.
 */
package com.norlatix.cardlist.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class TestView extends View {
    public TestView(Context context) {
        super(context);
    }

    public TestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is read at draw time, so the gradient follows any change in layout.
        int width = getWidth();
        int height = getHeight();

       int startColor = Color.parseColor("#ffff805c");
       int endColor = Color.parseColor("#ffff544d");
        Paint paint = new Paint();
        // The gradient runs from the top-left corner to the bottom-right one; a null positions
        // array spreads the two colours evenly, and CLAMP repeats the end colours past that
        // segment.
        LinearGradient linearGradient = new LinearGradient(0,0,
                width, height,
                new int[]{startColor, endColor},
                null, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawRect(0, 0, width, height, paint);
    }

}
