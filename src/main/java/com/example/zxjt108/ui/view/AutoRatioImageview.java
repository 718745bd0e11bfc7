/*
 * ImageView that sets its measured size from one kept side and an aspect ratio. The ratio comes
 * from the ratio attribute or, when that is unset, from the drawable's intrinsic size; prefer
 * chooses whether width or height is kept from the measure spec.
 */
package com.example.zxjt108.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.example.zxjt108.base.widget.R;

/**
 * 能自动根据宽度或高度调整 图片比例的imageview，使用时应当设置ratio的值,如果不设置，以图片的比例为准；
 * 还应该设置prefer==0?width:height
 */
public class AutoRatioImageview extends ImageView {
	public AutoRatioImageview(Context context) {
		super(context);
	}

	public AutoRatioImageview(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor reads the attributes. The other two constructors keep ratio -1 and
		// prefer 0.
		TypedArray attr = context.obtainStyledAttributes(attrs,
				R.styleable.AutoRatioImageView);
		if (attr != null) {// 未设置ratio则以图片比例为准
			ratio = attr.getFloat(R.styleable.AutoRatioImageView_ratio, -1);
			prefer = attr.getInt(R.styleable.AutoRatioImageView_prefer, 0);
			attr.recycle();
		}

	}

	public AutoRatioImageview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Field initializers run before the constructor body, so these defaults do not overwrite the
	 * attribute values read there.
	 */
	private float ratio = -1;
	private int prefer = 0; // 尺寸优先 0 宽 |1 高

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (ratio < 0) {
			if (getDrawable() == null) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}
			int dw = getDrawable().getIntrinsicWidth();
			int dh = getDrawable().getIntrinsicHeight();
			if (dw <= 0 || dh <= 0) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}
			// Example: width 300 with a 400x200 drawable gives height 300*200/400 = 150.
			if (prefer == 0) {
				setMeasuredDimension(width, width * dh / dw);
			} else {
				setMeasuredDimension(height * dw / dh, height);
			}
		} else {
			// ratio is height divided by width: width 300 with ratio 0.5 gives height 150, and
			// with prefer 1 a height of 150 gives width 300. Spec sizes are used whatever their
			// mode.
			if (prefer == 0) {
				setMeasuredDimension(width, (int) (width * ratio));
			} else {
				setMeasuredDimension((int) (height / ratio), height);
			}
		}
	}
}
