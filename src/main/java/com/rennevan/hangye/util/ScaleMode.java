package com.rennevan.hangye.util;

/**
 * 图片的缩放方式：ORIGINAL 保持原图，CORRECT 把宽于屏幕的图片缩小到屏幕宽度
 */
public enum ScaleMode {
	ORIGINAL, CORRECT
}
