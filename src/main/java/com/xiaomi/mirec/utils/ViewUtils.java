/*
 * Static helpers for views: layout-direction checks, a bitmap snapshot of a view, on-screen
 * coordinates, a visibility setter that avoids redundant calls, and background drawables with a
 * fill, rounded corners and an optional border.
 */
package com.xiaomi.mirec.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

public class ViewUtils {

    private ViewUtils() {

    }

    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Direction comes from the locale of the current resource configuration, not from any view.
     */
    public static boolean isLayoutRtl(Context context) {
        return (TextUtils.getLayoutDirectionFromLocale(context.getResources().getConfiguration()
                .locale) == View.LAYOUT_DIRECTION_RTL);
    }

    public static Drawable getDrawingCache(Context context, View view) {
        if (context == null || view == null) {
            return null;
        }
        view.buildDrawingCache();
        // The bitmap is copied before the cache is disabled, because disabling the drawing cache
        // releases the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * 获取view距屏幕左边的x坐标
     */
    public static int getViewRawX(View view) {
        // A null view yields 0 instead of a coordinate.
        if (view == null) {
            return 0;
        }
        int[] location = new int[2];
        // getLocationOnScreen fills index 0 with x and index 1 with y, in screen pixels.
        view.getLocationOnScreen(location);
        return location[0];
    }

    /**
     * 获取view距屏幕顶边的y坐标
     * @param view
     * @return
     */
    public static int getViewRawY(View view) {
        if (view == null) {
            return 0;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * 获取view距屏幕顶边的底坐标
     * @param view
     * @return
     */
    public static int getViewBottomRawY(View view) {
        // Adds the view height to its top edge; for example, a top of 300 plus a height of 120
        // gives 420.
        return getViewRawY(view) + view.getHeight();
    }

    /**
     * 设置view的可见性
     * @param view
     * @param visibility
     */
    public static void setViewVisibility(View view, int visibility) {
        // Skips setVisibility when the view already has the requested state.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 生成背景drawable
     * @param bgColor 填充色
     * @param radius 圆角半径
     * @param borderWidth 描边宽度
     * @param borderColor 描边颜色
     * @return
     */
    public static GradientDrawable generateGradientDrawable(int bgColor,int radius,int borderWidth,int borderColor){
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The same radius is applied to all four corners.
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(bgColor);
        // Adds a border of borderWidth pixels in borderColor around the fill; the two-argument
        // overload below has no border.
        gradientDrawable.setStroke(borderWidth,borderColor);
        return gradientDrawable;
    }

    public static GradientDrawable generateGradientDrawable(int bgColor,int radius){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(bgColor);
        return gradientDrawable;
    }

}
