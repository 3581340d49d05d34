/*
 * A vertical LinearLayout that wraps a PullListView, optionally topped by a hidden header, and
 * detects pull-to-refresh from raw touch events. On release it checks that the list is at its top,
 * that no refresh is running and that the finger moved down more than 60 dp since it went down. If
 * so, it shows the header and calls the listener; onRefreshComplete, reached through RefreshHelper
 * by key, hides the header and allows the next refresh.
 */
package com.rennevan.hangye.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.rennevan.hangye.util.RefreshHelper;

/**
 * 可下拉刷新的列表：列表在顶部时向下拉过一定距离松开，显示头部并通知刷新
 */
public class PullRefreshListView extends LinearLayout {
	/** 触发刷新的下拉距离（dp） */
	private static final int PULL_DISTANCE = 60;

	public interface OnRefreshListener {
		void onRefresh();
	}

	private final PullListView listView;
	private View header;
	private OnRefreshListener listener;
	/**
	 * Set when a refresh starts and cleared only by onRefreshComplete, so a second pull cannot
	 * start an overlapping load.
	 */
	private boolean refreshing;
	private float downY;

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		listView = new PullListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public PullListView getListView() {
		return listView;
	}

	public void setHeaderLayout(int layoutId) {
		header = inflate(getContext(), layoutId, null);
		header.setVisibility(GONE);
		// Index 0 places the header above the list.
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** 登记刷新监听，加载结束时由 RefreshHelper.finishRefresh(key) 结束刷新 */
	public void setOnRefreshListener(String key, OnRefreshListener listener) {
		this.listener = listener;
		// Registered under the key, so a loader can end this refresh with
		// RefreshHelper.finishRefresh(key).
		RefreshHelper.register(key, this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && !refreshing && listener != null
				&& isAtTop()
				&& event.getY() - downY > PULL_DISTANCE * getResources().getDisplayMetrics().density) {
			refreshing = true;
			if (header != null) {
				header.setVisibility(VISIBLE);
			}
			listener.onRefresh();
		}
		// Events are always passed on, so the list still scrolls and handles taps during a pull.
		return super.dispatchTouchEvent(event);
	}

	private boolean isAtTop() {
		// An empty list counts as at the top; otherwise the first item must be showing with its
		// top edge not above the list.
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
	}

	public void onRefreshComplete() {
		refreshing = false;
		if (header != null) {
			header.setVisibility(GONE);
		}
	}
}
