/*
 * A grid-style password field on SipEditText. Each constructor calls initGrid after the superclass
 * constructor. Every instance override forwards its argument or result to the superclass unchanged
 * and adds nothing else. The static bounds 5 and 10 match the range that
 * GridPasswordView.updateCellSize enforces, where an out-of-range cell count is reset to 6.
 */
package com.lorvatix.mobile.sipedit;

import android.content.Context;
import android.util.AttributeSet;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * 格子输入控件
 */
public class GridSipEditText extends SipEditText {

	/**
	 * initGrid runs only after super(context) has returned, and the other two constructors follow
	 * the same order.
	 */
	public GridSipEditText(Context context) {
		super(context);
		AppMethodBeat.x(46046);
		initGrid();
		AppMethodBeat.B(46046);
	}

	public GridSipEditText(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		AppMethodBeat.x(46048);
		initGrid();
		AppMethodBeat.B(46048);
	}

	public GridSipEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		AppMethodBeat.x(46053);
		initGrid();
		AppMethodBeat.B(46053);
	}

	/**
	 * 设置朦版字符 * --> • --> x
	 */
	@Override
	public void setEncryptShowedCharacter(String encryptShowedChar) {
		AppMethodBeat.x(46058);
		super.setEncryptShowedCharacter(encryptShowedChar);
		AppMethodBeat.B(46058);
	}

	/**
	 * 弧角
	 * 
	 * @param roundX
	 *            水平方向上的弧角
	 * @param roundY
	 *            垂直方向上的弧角
	 */
	@Override
	public void setRoundCornerXY(int roundX, int roundY) {
		AppMethodBeat.x(46060);
		super.setRoundCornerXY(roundX, roundY);
		AppMethodBeat.B(46060);
	}

	/**
	 * 文字大小
	 */
	@Override
	public void setTextSize(int textSize) {
		AppMethodBeat.x(46064);
		super.setTextSize(textSize);
		AppMethodBeat.B(46064);
	}

	/**
	 * 格子颜色
	 */
	@Override
	public void setGridColor(int color) {
		AppMethodBeat.x(46067);
		super.setGridColor(color);
		AppMethodBeat.B(46067);
	}

	/**
	 * 圆点颜色
	 */
	@Override
	public void setNodeColor(int color) {
		AppMethodBeat.x(46068);
		super.setNodeColor(color);
		AppMethodBeat.B(46068);
	}

	/**
	 * 格子的边框宽度
	 */
	@Override
	public void setGridRimWidth(int rim) {
		AppMethodBeat.x(46070);
		super.setGridRimWidth(rim);
		AppMethodBeat.B(46070);
	}

	/**
	 * 最大格子数目
	 */
	public static int getMaxGridNumber() {
		// This upper bound is fixed and does not depend on any instance state.
		return 10;
	}

	/**
	 * 最小格子数目
	 */
	public static int getMinGridNumber() {
		// With the maximum of 10, this gives six allowed cell counts, 5 through 10 inclusive.
		return 5;
	}

	/**
	 * 设置格子数目
	 */
	@Override
	public void setGridNumber(int number) {
		// Forwarded without a range check, so a count outside 5 to 10 reaches the superclass
		// unchanged.
		AppMethodBeat.x(46076);
		super.setGridNumber(number);
		AppMethodBeat.B(46076);
	}

	/**
	 * 格子数目
	 */
	@Override
	public int getGridNumber() {
		AppMethodBeat.x(46077);
		// Returns whatever the superclass reports, with no adjustment.
		int gridNumber = super.getGridNumber();
		AppMethodBeat.B(46077);
		return gridNumber;
	}

	/**
	 * 键盘是否正在显示
	 */
	@Override
	public boolean isShow() {
		AppMethodBeat.x(46080);
		boolean flag = super.isShow();
		AppMethodBeat.B(46080);
		return flag;
	}
}
