/*
 * Shows one info item in a web view. onCreate sets the layout and reads the InfoDetail stored
 * under "info" in the arguments, and initView later uses it without a null check to fill the title
 * bar and the page. A non-empty detail string is loaded as an address; otherwise the item's
 * content is rendered as HTML.
 */
package com.rennevan.hangye.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.rennevan.hangye.BaseFragment;
import com.rennevan.hangye.entity.InfoDetail;
import com.rennevan.hangye.util.ResourceUtils;

/**
 * 资讯详细：显示条目的详细页地址，没有地址时显示它的内容
 */
public class InfoDetailFragment extends BaseFragment {
	InfoDetail info;
	WebView webView;

	@Override
	public final void initView(ViewGroup parent) {
		super.initView(parent);
		parent.findViewById(ResourceUtils.getResId(getHostActivity(), "btn_left", "id"))
				.setOnClickListener(new OauthBackClickListener(this));
		((TextView) parent.findViewById(ResourceUtils.getResId(getHostActivity(), "tv_title", "id")))
				.setText(info.getTitle() != null ? info.getTitle()
						: getString(ResourceUtils.getResId(getHostActivity(), "detail_title", "string")));
		// This screen has no right-hand action, so the shared title bar's right button is hidden.
		parent.findViewById(ResourceUtils.getResId(getHostActivity(), "btn_right", "id"))
				.setVisibility(View.GONE);
		webView = (WebView) parent.findViewById(ResourceUtils.getResId(getHostActivity(),
				"wv_content", "id"));
		if (!TextUtils.isEmpty(info.getDetail())) {
			webView.loadUrl(info.getDetail());
		} else {
			// With a null base URL the content has no origin of its own, so relative links and
			// images in it do not resolve against any server.
			webView.loadDataWithBaseURL(null, info.getContent(), "text/html", "utf-8", null);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The content view is built only on the first load, so returning to this fragment does not
		// reload the page.
		if (isFirstLoad()) {
			setupContentView();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutId(ResourceUtils.getResId(getHostActivity(), "detail_web_common", "layout"));
		// Runs before onActivityCreated, so info is set before initView needs it; missing
		// arguments would throw here.
		info = (InfoDetail) getArguments().getSerializable("info");
	}
}
