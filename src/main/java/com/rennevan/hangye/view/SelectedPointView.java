/*
 * Draws pointCount page dots, right-aligned and centered vertically, white for the current index
 * and gray for the rest. The setters only store values; update redraws.
 */
package com.rennevan.hangye.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图片切换的页码圆点，当前页为白色
 */
public class SelectedPointView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int pointCount;
	private int current;

	public SelectedPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void reset() {
		pointCount = 0;
		current = 0;
	}

	public void setPointCount(int pointCount) {
		this.pointCount = pointCount;
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void update() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is a third of the height, so the dots fill two-thirds of it.
		float radius = getHeight() / 3f;
		for (int i = 0; i < pointCount; i++) {
			paint.setColor(i == current ? Color.WHITE : Color.GRAY);
			// Centers sit 3 radii apart, counted from the right edge. With height 30 and width
			// 200, radius 10 and three dots give centers at 110, 140 and 170; a current index
			// outside the range leaves every dot gray.
			canvas.drawCircle(getWidth() - (pointCount - i) * radius * 3, getHeight() / 2f, radius, paint);
		}
	}
}
