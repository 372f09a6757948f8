/*
 * Stand-in for the outside switch widget library "com.rames.test" (not available here): an on/off
 * switch drawn as a solid rounded bar with a knob, green and knob right when on, grey and knob left
 * when off. A tap flips it and calls back OnChanged with the name it was given.
 */
package com.rames.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SlipButton extends View {

	private boolean mChecked = false;
	private String mName = null;
	private OnChangedListener mListener = null;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setChecked(boolean checked) {
		mChecked = checked;
		invalidate();
	}

	public void SetOnChangedListener(String name, OnChangedListener listener) {
		mName = name;
		mListener = listener;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		mChecked = !mChecked;
		invalidate();
		if (mListener != null) {
			mListener.OnChanged(mName, mChecked);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getWidth();
		float h = getHeight();
		float r = h / 2;
		mPaint.setColor(mChecked ? Color.rgb(0x4C, 0xAF, 0x50) : Color.GRAY);
		mRect.set(0, 0, w, h);
		canvas.drawRoundRect(mRect, r, r, mPaint);
		mPaint.setColor(Color.WHITE);
		canvas.drawCircle(mChecked ? w - r : r, r, r * 0.8f, mPaint);
	}
}
