/*
 * Sizes the container's children to the aspect ratio of the two SDK option values, swapping them
 * in portrait. Every child is laid out from the top-left corner at that computed size.
 */
package com.example.zxjt108.engine.customer;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bairuitech.anychat.AnyChatCoreSDK;

public class LocalCameraPreview extends ViewGroup {

    private Context context;

    public LocalCameraPreview(Context context) {
        this(context, null);
    }

    public LocalCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Options 38 and 39 are treated as image width and height, with 100 added to the height
        // before any ratio is taken.
        int imageWidth = AnyChatCoreSDK.GetSDKOptionInt(38);
        int imageHeight = AnyChatCoreSDK.GetSDKOptionInt(39) + 100;

        // 横竖屏判断
        boolean isPortrait = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        // In portrait the pair is swapped so the image ratio is compared against a tall view.
        if (isPortrait) {
            int tempVal = imageWidth;
            imageWidth = imageHeight;
            imageHeight = tempVal;
        }

        int width = r - l;
        int height = b - t;
        float viewRatio = (float) width / height;
        float imageRatio = (float) imageWidth / imageHeight;

        // 根据横向与纵向的缩放比例值比较得到最终图像的显示尺寸；
        if (Float.compare(viewRatio, imageRatio) <= 0) {
            width = (int) (height * imageRatio);
        } else {
            height = (int) (width / imageRatio);
        }
        // Every child gets the same rectangle anchored at (0,0), so nothing is centred within the
        // view.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, width, height);
        }
    }
}
