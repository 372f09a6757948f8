package com.video.h264;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A one-line notice that scrolls its text from right to left. init measures the text and the
 * screen width, startScroll starts the movement; each drawn frame moves the text a little and
 * asks for the next frame, and the text comes in again from the right once it has left.
 */
public class TextCor extends TextView
{
	private float textLength = 0f;
	private float viewWidth = 0f;
	private float step = 0f;
	private boolean isStarting = false;
	private String text = "";

	public TextCor(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@SuppressWarnings("deprecation")
	public void init(WindowManager windowManager)
	{
		text = getText().toString();
		textLength = getPaint().measureText(text);
		viewWidth = getWidth();
		if (viewWidth == 0 && windowManager != null)
		{
			viewWidth = windowManager.getDefaultDisplay().getWidth();
		}
		step = 0f;
	}

	public void startScroll()
	{
		isStarting = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		Paint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		float y = getPaddingTop() - paint.ascent();
		canvas.drawText(text, viewWidth - step, y, paint);
		if (!isStarting)
		{
			return;
		}
		step += 2f;
		if (step > viewWidth + textLength)
		{
			step = 0f;
		}
		invalidate();
	}
}
