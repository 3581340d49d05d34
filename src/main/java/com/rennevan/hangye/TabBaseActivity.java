/*
 * The single activity that hosts every screen in the content container. It adds the news index on
 * first launch, stacks each later screen with openFragment, and pops the stack on back before
 * falling back to the default behaviour.
 */
package com.rennevan.hangye;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.rennevan.hangye.fragment.NewsZXIndexFragment;

/**
 * 应用的主界面：显示资讯首页，其余界面由 openFragment 打开，返回键回到上一界面
 */
public class TabBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped on restore because the fragment manager rebuilds the saved fragments itself, and
		// adding here would stack a second index screen.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(android.R.id.content, new NewsZXIndexFragment()).commit();
		}
	}

	/** 打开新界面，当前界面放入返回栈 */
	public void openFragment(Fragment fragment) {
		getFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
				.addToBackStack(null).commit();
	}

	/** 返回上一界面；没有上一界面时按默认处理 */
	@Override
	public void onBackPressed() {
		if (!getFragmentManager().popBackStackImmediate()) {
			super.onBackPressed();
		}
	}

	public AppData getAppData() {
		return (AppData) getApplication();
	}
}
