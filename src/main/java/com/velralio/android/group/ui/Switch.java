/*
 * Draws a two-state toggle as a track with a square thumb, with one drawable pair for checked and
 * one for unchecked, all loaded once in the constructor. A click goes through CompoundButton,
 * which flips the state. The overridden setChecked then invalidates, so onDraw repaints with the
 * pair for the new state. Measuring uses the unchecked drawables plus padding.
 */
package com.velralio.android.group.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.velralio.android.group.R;

/**
 * 开关：两种状态，点击切换（CompoundButton 的 performClick 会 toggle 并通知
 * OnCheckedChangeListener）。画一条轨道和一个滑块，开时滑块在右端。
 */
public class Switch extends CompoundButton {

	/**
	 * Never replaced after the constructor; onDraw picks the on or off member of each pair from
	 * isChecked.
	 */
	private final Drawable mTrackOn;
	private final Drawable mTrackOff;
	private final Drawable mThumbOn;
	private final Drawable mThumbOff;

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = getResources();
		mTrackOn = res.getDrawable(R.drawable.switch_track_on);
		mTrackOff = res.getDrawable(R.drawable.switch_track_off);
		mThumbOn = res.getDrawable(R.drawable.switch_thumb_on);
		mThumbOff = res.getDrawable(R.drawable.switch_thumb_off);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the unchecked track and thumb size the view, e.g. a 100×40 track, a 20×20 thumb and
		// 5 px padding on each side ask for 110×50 before resolveSize fits it to the spec.
		int width = mTrackOff.getIntrinsicWidth() + getPaddingLeft() + getPaddingRight();
		int height = Math.max(mTrackOff.getIntrinsicHeight(), mThumbOff.getIntrinsicHeight()) + getPaddingTop()
				+ getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int right = getWidth() - getPaddingRight();
		int bottom = getHeight() - getPaddingBottom();
		Drawable track = isChecked() ? mTrackOn : mTrackOff;
		track.setBounds(left, top, right, bottom);
		track.draw(canvas);
		// 滑块是边长为轨道高度的方块
		Drawable thumb = isChecked() ? mThumbOn : mThumbOff;
		// When checked, the thumb sits flush right: with content from 0 to 100 and height 40 it
		// spans 60 to 100; unchecked it spans 0 to 40.
		int thumbLeft = isChecked() ? right - (bottom - top) : left;
		thumb.setBounds(thumbLeft, top, thumbLeft + bottom - top, bottom);
		thumb.draw(canvas);
	}
}
