/*
 * Lists news categories fetched from the server and returns the tapped one to its target fragment.
 * On first activity creation it requests server_url + "news/category" on a new thread and posts
 * the parsed result to the main looper. There showCategories fills the list only if the host
 * activity is still present, the status is 0 and a list was parsed. A tap writes the choice into
 * the target fragment's result bundle and pops this screen off the back stack.
 */
package com.rennevan.hangye.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rennevan.hangye.BaseFragment;
import com.rennevan.hangye.adapter.CategoryAdapter;
import com.rennevan.hangye.entity.Category;
import com.rennevan.hangye.entity.ResponseStatus;
import com.rennevan.hangye.helper.NetworkUtils;
import com.rennevan.hangye.json.JsonUtil;
import com.rennevan.hangye.util.ResourceUtils;

import java.util.List;

/**
 * 资讯分类列表：选中的分类放入资讯首页的结果数据后返回
 */
public class NewsCategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	ListView listView;

	@Override
	public final void initView(ViewGroup parent) {
		super.initView(parent);
		listView = (ListView) parent.findViewById(ResourceUtils.getResId(getHostActivity(),
				"lv_category", "id"));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (isFirstLoad()) {
			setupContentView();
			final String url = getString(ResourceUtils.getResId(getHostActivity(), "server_url",
					"string")) + "news/category";
			// A handler on the main looper lets the worker hand its result to code that touches
			// listView on the UI thread.
			final Handler handler = new Handler(Looper.getMainLooper());
			new Thread(new Runnable() {
				public void run() {
					// The network call and parsing stay on this thread; parsed may be null when
					// the request or parsing fails.
					final Object[] parsed = JsonUtil.parseSupplyCategoryByList(NetworkUtils.request(url, null));
					handler.post(new Runnable() {
						public void run() {
							showCategories(parsed);
						}
					});
				}
			}).start();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutId(ResourceUtils.getResId(getHostActivity(), "news_category", "layout"));
	}

	final void showCategories(Object[] parsed) {
		// The response can arrive after the fragment has left its activity, so a null host drops
		// it. A non-zero status or missing list leaves the list empty, with no retry.
		if (getHostActivity() != null && parsed != null && parsed[0] != null
				&& ((ResponseStatus) parsed[0]).getStatus() == 0 && parsed[1] != null) {
			// The raw List cast assumes parsed[1] holds Category items, which onItemClick casts
			// back.
			listView.setAdapter(new CategoryAdapter(getHostActivity(), (List) parsed[1]));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Category category = (Category) parent.getItemAtPosition(position);
		// Requires a target fragment that is a BaseFragment; its result bundle is filled in place
		// and read by that fragment when it returns.
		Bundle result = ((BaseFragment) getTargetFragment()).getResultData();
		result.putBoolean("isResult", true);
		// resultCode 1 together with isResult marks a category choice for the receiving fragment.
		result.putInt("resultCode", 1);
		result.putInt("category_id", category.getId());
		result.putString("category_title", category.getName());
		// Popping the back stack returns to the target fragment, which then sees the filled result
		// data.
		getFragmentManager().popBackStack();
	}
}
