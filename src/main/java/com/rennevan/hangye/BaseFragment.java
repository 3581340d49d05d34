/*
 * Keeps one FrameLayout root for the fragment's whole life, so a screen that comes back from the
 * back stack reuses its existing view tree instead of inflating again. A subclass sets a layout
 * id, calls setupContentView once onCreateView has made the root, and fills its widgets in
 * initView. Screens opened from this one can write into resultData before returning.
 */
package com.rennevan.hangye;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 界面的基类：布局只生成一次，返回到本界面时显示原来的内容
 */
public class BaseFragment extends Fragment {
	private int layoutId;
	private FrameLayout root;
	private boolean firstLoad = true;
	/** 返回本界面的界面所留下的结果 */
	private final Bundle resultData = new Bundle();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A root that is kept may still be attached to the old container, so it is detached first,
		// because adding a view that already has a parent throws.
		if (root == null) {
			root = new FrameLayout(getActivity());
		} else if (root.getParent() != null) {
			((ViewGroup) root.getParent()).removeView(root);
		}
		return root;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	/** 生成布局并调用 initView，只在第一次调用时生效 */
	public void setupContentView() {
		if (firstLoad) {
			firstLoad = false;
			// layoutId must be set before this call, and root must already exist.
			LayoutInflater.from(getActivity()).inflate(layoutId, root, true);
			initView(root);
		}
	}

	public void initView(ViewGroup parent) {
	}

	public boolean isFirstLoad() {
		return firstLoad;
	}

	public TabBaseActivity getHostActivity() {
		return (TabBaseActivity) getActivity();
	}

	public Bundle getResultData() {
		return resultData;
	}
}
