/*
 * Provides the spinning loading animation and applies the app logo from AppData to an ImageView.
 */
package com.rennevan.hangye.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.rennevan.hangye.AppData;

/**
 * 界面的工具方法
 */
public final class UiUtils {

	/** 加载中图标的旋转动画 */
	public static Animation loadingAnimation(Context context) {
		// Pivots at half the view's own width and height, so the icon turns about its center.
		RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(1000);
		// One turn per second forever at even speed; it stops only when cleared, as
		// NewsIndexHandler does with clearAnimation.
		animation.setRepeatCount(Animation.INFINITE);
		animation.setInterpolator(new LinearInterpolator());
		return animation;
	}

	/** 显示应用图标，尚未取得时不变 */
	public static void applyIcon(ImageView view, AppData appData) {
		// A null logo leaves the view's current image.
		if (appData.getLogo() != null) {
			view.setImageBitmap(appData.getLogo());
		}
	}
}
