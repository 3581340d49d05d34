/*
 * Drives the news home screen: a pull-to-refresh list of news from a JSON feed, an image-slider
 * header and a search bar. onCreate builds objects that outlive the view, initView binds the
 * widgets, and onActivityCreated seeds pageInfo from the newest stored id for the category before
 * calling loadData, which starts LoadNewsRunnable on a new thread. The static handleResponse
 * parses a response, updates pageInfo and the footer text, and feeds one of two adapters; its 0
 * and -1 results match the states showRetry accepts. The static loadState chooses between a flat
 * list (1) and rows built by groupByThree (any other value).
 */
package com.rennevan.hangye.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rennevan.hangye.BaseFragment;
import com.rennevan.hangye.adapter.GalleryAdapter;
import com.rennevan.hangye.adapter.InfoListAdapter;
import com.rennevan.hangye.adapter.TitleDescAdapter;
import com.rennevan.hangye.db.NewsDao;
import com.rennevan.hangye.entity.GroupedNewsItem;
import com.rennevan.hangye.entity.InfoDetail;
import com.rennevan.hangye.entity.InfoListItem;
import com.rennevan.hangye.entity.PageInfo;
import com.rennevan.hangye.entity.ResponseInfo;
import com.rennevan.hangye.entity.ResponseStatus;
import com.rennevan.hangye.json.JsonUtil;
import com.rennevan.hangye.util.ImageLoader;
import com.rennevan.hangye.util.RefreshHelper;
import com.rennevan.hangye.util.ResourceUtils;
import com.rennevan.hangye.util.ScaleMode;
import com.rennevan.hangye.util.UiUtils;
import com.rennevan.hangye.view.FlingPageView;
import com.rennevan.hangye.view.PullListView;
import com.rennevan.hangye.view.PullRefreshListView;
import com.rennevan.hangye.view.SelectedPointView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻模块的首页
 */
public class NewsZXIndexFragment extends BaseFragment {

	/**
	 * Flat list of parsed feed items behind newsAdapter; a refresh replaces it and a load-more
	 * appends to it.
	 */
	List newsItems;
	private String title;

	private Button leftButton;
	private FrameLayout searchContainer;

	/**
	 * Grouped rows from groupByThree behind sectionAdapter; a refresh replaces it and a load-more
	 * extends it.
	 */
	List cachedItems = new ArrayList();
	Handler handler = new NewsIndexHandler(this);

	/** 处理列表数据返回，1为成功，-1为无数据，0为出错 */
	static int handleResponse(NewsZXIndexFragment fragment, ResponseInfo info, int loadType) {
		// Stays 0 when parsing returns null or no status object, and becomes -1 for a non-zero
		// status, an empty page or a zero total.
		int result = 0;
		Log.i("XFMain", "sssfaf:" + info.getBody());
		// From the uses below: [0] is the status, [1] the item list, [2] the total count and [3]
		// the page count.
		Object[] parsed = JsonUtil.parseNewsByList(info.getBody());
		if (parsed != null && parsed[0] != null) {
			if (((ResponseStatus) parsed[0]).getStatus() == 0) {
				List list = (List) parsed[1];
				int size = list.size();
				// parsed[2] and parsed[3] are read through toString, so a non-numeric value throws
				// NumberFormatException here.
				int total = Integer.parseInt(parsed[2].toString());
				if (total == 0) {
					return -1;
				}
				// 1 selects the flat list; every other value falls to the grouped branch below,
				// which makes its own empty check.
				if (loadState == 1) {
					// 普通列表模式
					if (size == 0 || total == 0) {
						result = -1;
					} else {
						fragment.pageInfo.setTotalCount(total);
						fragment.pageInfo.setPageCount(Integer.parseInt(parsed[3].toString()));
						// loadType 3 appends the next page and advances currentPage; any other
						// type replaces the data and restarts at page 1.
						if (loadType == 3) {
							// 加载更多
							fragment.pageInfo.setCurrentPage(fragment.pageInfo.getCurrentPage() + 1);
							fragment.newsItems.addAll(list);
							// With no host activity the data and page counters are already
							// updated, but the footer and adapter are left as they were and 1 is
							// still returned.
							if (fragment.getHostActivity() == null) {
								return 1;
							}
							// Example: with 5 pages and currentPage just raised from 2 to 3, 5 > 3
							// keeps the idle text; once currentPage reaches 5 the all-loaded text
							// is shown.
							if (fragment.pageInfo.getPageCount() > fragment.pageInfo.getCurrentPage()) {
								fragment.setFooterText(ResourceUtils.getResId(fragment.getHostActivity(),
										"list_more_idle", "string"));
							} else {
								fragment.setFooterText(ResourceUtils.getResId(fragment.getHostActivity(),
										"list_more_all", "string"));
							}
						} else {
							// This swaps the list reference, so an adapter already holding the old
							// list must receive the new one through setItems below.
							fragment.newsItems = list;
							fragment.pageInfo.setCurrentPage(1);
							if (fragment.getHostActivity() == null) {
								return 1;
							}
							if (fragment.pageInfo.getPageCount() > 1) {
								fragment.setFooterText(ResourceUtils.getResId(fragment.getHostActivity(),
										"list_more_idle", "string"));
							} else {
								fragment.setFooterText(ResourceUtils.getResId(fragment.getHostActivity(),
										"list_more_all", "string"));
							}
						}
						// A TitleDescAdapter is built only when the list is not already showing
						// one, such as after the grouped mode ran; otherwise the existing adapter
						// is given the current list.
						if (!(fragment.listView.getRealAdapter() instanceof TitleDescAdapter)) {
							if (fragment.getHostActivity() == null) {
								return 1;
							}
							fragment.newsAdapter = new TitleDescAdapter(fragment.getHostActivity(),
									fragment.newsItems, null);
							fragment.listView.setAdapter(fragment.newsAdapter);
						} else if (fragment.newsAdapter != null) {
							fragment.newsAdapter.setItems(fragment.newsItems);
						}
						result = 1;
					}
				} else if (size == 0 || total == 0) {
					result = -1;
				} else {
					// 分组列表模式
					List groupedList = groupByThree(list);
					int groupedSize = groupedList.size();
					// Total count here is the number of grouped rows, not the server total: 7
					// items make 5 rows, so 5 is stored.
					fragment.pageInfo.setTotalCount(groupedSize);
					fragment.pageInfo.setPageCount(Integer.parseInt(parsed[3].toString()));
					if (loadType == 3) {
						fragment.pageInfo.setCurrentPage(fragment.pageInfo.getCurrentPage() + 1);
						fragment.cachedItems.addAll(groupedList);
						if (fragment.getHostActivity() == null) {
							return 1;
						}
						if (fragment.pageInfo.getPageCount() > fragment.pageInfo.getCurrentPage()) {
							fragment.setFooterText(ResourceUtils.getResId(fragment.getHostActivity(),
									"list_more_idle", "string"));
						} else {
							fragment.setFooterText(ResourceUtils.getResId(fragment.getHostActivity(),
									"list_more_all", "string"));
						}
					} else {
						fragment.cachedItems = groupedList;
						fragment.pageInfo.setCurrentPage(1);
						if (fragment.getHostActivity() == null) {
							return 1;
						}
						if (fragment.pageInfo.getPageCount() > 1) {
							fragment.setFooterText(ResourceUtils.getResId(fragment.getHostActivity(),
									"list_more_idle", "string"));
						} else {
							fragment.setFooterText(ResourceUtils.getResId(fragment.getHostActivity(),
									"list_more_all", "string"));
						}
					}
					// Same reuse rule as the flat mode, using InfoListAdapter over cachedItems;
					// the host activity is passed both as context and as the third argument.
					if (!(fragment.listView.getRealAdapter() instanceof InfoListAdapter)) {
						if (fragment.getHostActivity() == null) {
							return 1;
						}
						fragment.sectionAdapter = new InfoListAdapter(fragment.getHostActivity(),
								fragment.cachedItems, fragment.getHostActivity());
						fragment.listView.setAdapter(fragment.sectionAdapter);
					} else if (fragment.sectionAdapter != null) {
						fragment.sectionAdapter.setItems(fragment.cachedItems);
					}
					result = 1;
				}
			} else {
				result = -1;
			}
		}
		return result;
	}

	/**
	 * Folds items into rows in a repeating pattern of a two-item row followed by a one-item row.
	 * An index with i % 3 == 0 pairs with i + 1, i % 3 == 1 adds nothing because it was that
	 * pair's right side, and i % 3 == 2 becomes a left-only row. Example with 7 items (0..6):
	 * pair(0,1), single(2), pair(3,4), single(5), then 6 is last and becomes left-only, giving 5
	 * rows. Every element must be an InfoDetail, and an empty list gives an empty result.
	 */
	static List groupByThree(List list) {
		List mergedList = new ArrayList();

		for (int i = 0; i < list.size(); i++) {
			GroupedNewsItem groupedItem = new GroupedNewsItem();
			GroupedNewsItem groupedItem2 = new GroupedNewsItem();
			// A triple's first item that is also the last element has no right partner, so only
			// the left fields are filled.
			if ((i + 1) % 3 == 1 && list.size() == i + 1) {
				groupedItem2
						.setLeftId(((InfoDetail) list.get(i)).getId());
				groupedItem2.setLeftContent(((InfoDetail) list.get(i)).getDescription());
				groupedItem2.setSource(((InfoDetail) list.get(i)).getSource());
				groupedItem2.setLeftTime(((InfoDetail) list.get(i)).getTime());
				groupedItem2.setLeftCategory(((InfoDetail) list.get(i)).getCategoryId());
				groupedItem2.setCategoryTitle(((InfoDetail) list.get(i)).getCategoryTitle());
				groupedItem2.setLeftImageUrl(((InfoDetail) list.get(i)).getImageUrl());
				groupedItem2.setLeftLink(((InfoDetail) list.get(i)).getDetail());
				groupedItem2.setLeftTitle(((InfoDetail) list.get(i)).getTitle());
				groupedItem2.setCommentCount(((InfoDetail) list.get(i)).getCommentCount());
				mergedList.add(groupedItem2);
			} else if ((i + 1) % 3 == 1 && list.size() > i + 1
					&& (i + 2) % 3 == 2) {
				// Left fields come from item i and right fields from item i + 1, through the Right
				// and *2 setters, so one row carries both items' ids, links, images and comment
				// counts.
				groupedItem2
						.setLeftId(((InfoDetail) list.get(i)).getId());
				groupedItem2.setLeftContent(((InfoDetail) list.get(i)).getDescription());
				groupedItem2.setSource(((InfoDetail) list.get(i)).getSource());
				groupedItem2.setLeftTime(((InfoDetail) list.get(i)).getTime());
				groupedItem2.setLeftCategory(((InfoDetail) list.get(i)).getCategoryId());
				groupedItem2.setCategoryTitle(((InfoDetail) list.get(i)).getCategoryTitle());
				groupedItem2.setLeftImageUrl(((InfoDetail) list.get(i)).getImageUrl());
				groupedItem2.setLeftLink(((InfoDetail) list.get(i)).getDetail());
				groupedItem2.setLeftTitle(((InfoDetail) list.get(i)).getTitle());
				groupedItem2.setCommentCount(((InfoDetail) list.get(i)).getCommentCount());

				groupedItem2.setRightId(((InfoDetail) list.get(i + 1))
						.getId());
				groupedItem2.setRightContent(((InfoDetail) list.get(i + 1))
						.getDescription());
				groupedItem2.setSource2(((InfoDetail) list.get(i + 1))
						.getSource());
				groupedItem2.setRightTime(((InfoDetail) list.get(i + 1))
						.getTime());
				groupedItem2.setRightCategory(((InfoDetail) list.get(i + 1))
						.getCategoryId());
				groupedItem2.setCategoryTitle2(((InfoDetail) list.get(i + 1))
						.getCategoryTitle());
				groupedItem2.setRightImageUrl(((InfoDetail) list.get(i + 1))
						.getImageUrl());
				groupedItem2.setRightLink(((InfoDetail) list.get(i + 1))
						.getDetail());
				groupedItem2.setRightTitle(((InfoDetail) list.get(i + 1))
						.getTitle());
				groupedItem2.setCommentCount2(((InfoDetail) list.get(i + 1))
						.getCommentCount());
				mergedList.add(groupedItem2);
			} else if ((i + 1) % 3 == 0) {
				// The third item of each triple gets a row of its own with only the left fields
				// set.
				groupedItem.setLeftId(((InfoDetail) list.get(i)).getId());
				groupedItem.setLeftContent(((InfoDetail) list.get(i)).getDescription());
				groupedItem.setSource(((InfoDetail) list.get(i)).getSource());
				groupedItem.setLeftTime(((InfoDetail) list.get(i)).getTime());
				groupedItem.setLeftCategory(((InfoDetail) list.get(i)).getCategoryId());
				groupedItem.setCategoryTitle(((InfoDetail) list.get(i)).getCategoryTitle());
				groupedItem.setLeftImageUrl(((InfoDetail) list.get(i)).getImageUrl());
				groupedItem.setLeftLink(((InfoDetail) list.get(i)).getDetail());
				groupedItem.setLeftTitle(((InfoDetail) list.get(i)).getTitle());
				groupedItem.setCommentCount(((InfoDetail) list.get(i)).getCommentCount());
				mergedList.add(groupedItem);
			}
		}

		return mergedList;
	}

	/** 显示重试界面，0为出错，-1为无数据 */
	static void showRetry(NewsZXIndexFragment fragment, int state) {
		// Nothing happens without a host activity; a state other than 0 or -1 also returns before
		// any view changes.
		if (fragment.getHostActivity() != null) {
			int titleId;
			if (state == 0) {
				titleId = ResourceUtils.getResId(fragment.getHostActivity(), "loading_retry_error", "string");
			} else {
				if (state != -1) {
					return;
				}
				titleId = ResourceUtils.getResId(fragment.getHostActivity(), "loading_retry_nodata", "string");
			}
			if (state == 0 || state == -1) {
				// Ends the pull-to-refresh registered under pageInfo's key before the list is
				// swapped for the retry view.
				RefreshHelper.finishRefresh(fragment.pageInfo.getKey());
			}
			fragment.refreshList.setVisibility(View.GONE);
			fragment.retryLayout.setVisibility(View.VISIBLE);
			// The title text is set only when the string lookup did not yield -1.
			if (titleId != -1 && fragment.getHostActivity() != null) {
				((TextView) fragment.retryLayout.findViewById(ResourceUtils.getResId(fragment.getHostActivity(),
						"tv_loading_retry_title", "id"))).setText(fragment.getString(titleId));
			}
		}
	}

	/**
	 * Used by the header gallery in bindHeader; onCreate gives it a scale mode and a default
	 * bitmap.
	 */
	ImageLoader imageLoader;
	ImageView iconView;

	ViewGroup retryLayout, loadingLayout;
	ImageView loadingIcon;
	FrameLayout headerContainer;
	List topNewsItems;
	private FlingPageView pageView;
	/**
	 * currentIndex is the header slide whose title is shown; bindHeader resets it to 0.
	 */
	int categoryId, currentIndex;
	PullRefreshListView refreshList;
	PullListView listView; // 列表控件
	private TextView footerView;
	PageInfo pageInfo; // 当前页码信息类对象
	TitleDescAdapter newsAdapter;
	NewsDao dataStore;

	/**
	 * Static, so every instance of this fragment shares it; handleResponse reads it, and the
	 * default 0 selects the grouped rows.
	 */
	static int loadState = 0;

	@Override
	public final void initView(ViewGroup parent) {
		super.initView(parent);
		// Each view id is resolved by name at runtime through ResourceUtils.getResId with the type
		// "id".
		iconView = (ImageView) parent.findViewById(ResourceUtils.getResId(getHostActivity(),
				"iv_icon", "id"));
		searchContainer = (FrameLayout) parent.findViewById(ResourceUtils.getResId(getHostActivity(),
				"fl_search_container", "id"));

		leftButton = (Button) parent.findViewById(ResourceUtils.getResId(getHostActivity(),
				"btn_left", "id"));
		leftButton.setOnClickListener(new CategoryButtonClickListener(this));

		// The search widgets are looked up inside searchContainer, so it has to be found first.
		searchClose = (ImageView) searchContainer.findViewById(ResourceUtils.getResId(
				getHostActivity(), "iv_search_close", "id"));
		searchClose.setOnClickListener(new SearchCloseClickListener(this));
		searchInput = (EditText) searchContainer.findViewById(ResourceUtils.getResId(
				getHostActivity(), "et_search", "id"));
		searchInput.setOnKeyListener(new SearchKeyListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		refreshList = (PullRefreshListView) parent.findViewById(ResourceUtils.getResId(
				getHostActivity(), "ptrlv_container", "id"));
		retryLayout = (ViewGroup) parent.findViewById(ResourceUtils.getResId(getHostActivity(),
				"il_loading_retry", "id"));
		loadingLayout = (ViewGroup) parent.findViewById(ResourceUtils.getResId(getHostActivity(),
				"il_loading", "id"));
		loadingIcon = (ImageView) loadingLayout.findViewById(ResourceUtils.getResId(
				getHostActivity(), "iv_loading", "id"));
		// listView is taken from refreshList, so refreshList must be assigned before this line.
		listView = refreshList.getListView();
		listView.setSelector(ResourceUtils
				.getResId(getHostActivity(), "do_common", "drawable"));
		listView.setOnScrollListener(new NewsListScrollListener(this));
		listView.setOnItemClickListener(new NewsListItemClickListener(this));
		refreshList.setHeaderLayout(ResourceUtils.getResId(getHostActivity(),
				"list_loading_header", "layout"));
		// The refresh listener is registered under "item_0", the same string onActivityCreated
		// passes to each new PageInfo.
		refreshList.setOnRefreshListener("item_0", new NewsRefreshListener(
				this));

		retryLayout.setOnClickListener(new RetryClickListener(this));

	}

	/** 底部显示文本 */
	final void setFooterText(int resId) {
		// The footer is created and attached only once, and later calls just change its text; with
		// no footer yet and no host activity, the call is dropped.
		if (footerView == null) {
			if (getHostActivity() == null) {
				return;
			}
			footerView = new TextView(getHostActivity());
			// Footer height comes from the list_more_h dimension, and AbsListView.LayoutParams is
			// the params type a list footer view takes.
			footerView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources()
							.getDimension(
									ResourceUtils.getResId(getHostActivity(), "list_more_h",
											"dimen"))));
			footerView.setTextAppearance(
					getHostActivity(),
					ResourceUtils.getResId(getHostActivity(), "list_more_title",
							"style"));
			footerView.setGravity(Gravity.CENTER);
			footerView.setTag("tv_more_0");
			listView.resetFooter();
			listView.addFooterView(footerView);
		}
		if (footerView != null && getHostActivity() != null) {
			footerView.setText(getResources().getString(resId));
		}
	}

	final void loadData() {
		// pageInfo is marked as loading before the worker thread starts. loadType 0 or 4 hides the
		// list and retry views and shows the spinning icon; other types, such as 3 for load-more,
		// keep the list on screen.
		int loadType = pageInfo.getLoadType();
		pageInfo.setLoading(true);
		if (loadType == 0 || loadType == 4) {
			// 首次读取数据
			refreshList.setVisibility(View.GONE);
			retryLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			if (getHostActivity() == null) {
				return;
			}
			loadingIcon.startAnimation(UiUtils.loadingAnimation(getHostActivity()));
		}
		// LoadNewsRunnable gets this fragment and runs on a new thread, away from the UI thread.
		new Thread(new LoadNewsRunnable(this)).start();
	}

	/** 绑定顶部图片切换区域 */
	static void bindHeader(NewsZXIndexFragment fragment) {
		// Rebinds the slider to topNewsItems, which must not be empty because item 0's title is
		// read; the point indicator gets one point per item and selection restarts at 0.
		if (fragment.getHostActivity() != null) {
			SelectedPointView pointView = (SelectedPointView) fragment.headerContainer.findViewById(
					ResourceUtils.getResId(fragment.getHostActivity(), "siv_point", "id"));
			fragment.currentIndex = 0;
			pointView.reset();
			pointView.setPointCount(fragment.topNewsItems.size());
			pointView.update();
			((TextView) fragment.headerContainer.findViewById(ResourceUtils.getResId(fragment.getHostActivity(),
					"tv_title", "id")))
					.setText(((InfoDetail) fragment.topNewsItems.get(fragment.currentIndex)).getTitle());
			FlingPageView flingView = (FlingPageView) fragment.headerContainer.findViewById(
					ResourceUtils.getResId(fragment.getHostActivity(), "fpv_container", "id"));
			// The first bind creates a GalleryAdapter with the imageswitch_h height; later binds
			// jump back to slide 0 and give the existing adapter the new items.
			if (flingView.getAdapter() == null) {
				if (fragment.getHostActivity() != null) {
					flingView.setAdapter(new GalleryAdapter(fragment.getHostActivity(), fragment.topNewsItems,
							fragment.imageLoader, (int) fragment.getResources()
									.getDimension(ResourceUtils.getResId(fragment.getHostActivity(),
											"imageswitch_h", "dimen"))));
				}
			} else {
				flingView.setSelection(0);
				((GalleryAdapter) flingView.getAdapter()).setItems(fragment.topNewsItems);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load starts on category 0 and seeds PageInfo with the newest stored id for it,
		// or "0" when the store has none.
		if (isFirstLoad()) {
			// 初始化分类为头条
			categoryId = 0;

			// 创建当前页码对象
			InfoListItem infoListItem = dataStore.queryLatest(1, categoryId);

			pageInfo = new PageInfo(100, "item_0",
					infoListItem == null ? "0" : infoListItem.getLastId() + "");
			// leftButton is assigned only in initView, so the content view has to be set up before
			// the setText below.
			setupContentView();
			title = getString(ResourceUtils.getResId(getHostActivity(),
					"btn_headernews", "string"));
			leftButton.setText(title);
			loadData();
		}
		// Result data comes back from another screen; it is cleared after use so a later
		// onActivityCreated does not apply it again.
		if (getResultData().getBoolean("isResult", false)) {
			int resultCode = getResultData().getInt("resultCode");
			if (resultCode == 1) {
				// resultCode 1 means a category was picked: pageInfo is rebuilt for it, the search
				// bar and title follow the category, and the list is reloaded.
				categoryId = getResultData().getInt("category_id", 0);
				InfoListItem infoListItem = dataStore.queryLatest(
						1, categoryId);
				pageInfo = new PageInfo(100, "item_0",
						infoListItem == null ? "0" : infoListItem.getLastId() + "");
				// 当前显示头条则显示搜索栏
				if (categoryId == 0) {
					searchContainer.setVisibility(View.VISIBLE);
					title = "头条";
				} else {
					searchContainer.setVisibility(View.GONE);
					title = getResultData().getString("category_title");
				}
				leftButton.setText(title);
				getResultData().clear();
				loadData();

			} else if (resultCode == 2) {
				// resultCode 2 only clears the result and opens the soft keyboard on the search
				// field.
				getResultData().clear();
				inputManager.showSoftInput(searchInput, 0);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Objects that outlive the view are created here: the store, the item lists, the image
		// loader and the slider header.
		setLayoutId(ResourceUtils.getResId(getHostActivity(),
				"news_index", "layout"));
		inputManager = (InputMethodManager) getHostActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		dataStore = new NewsDao(getHostActivity());
		categoryId = 0;
		topNewsItems = new ArrayList();
		newsItems = new ArrayList();
		imageLoader = new ImageLoader(getHostActivity());
		imageLoader.setScaleMode(ScaleMode.CORRECT);
		imageLoader.setDefaultBitmap(BitmapFactory.decodeResource(getResources(), ResourceUtils
				.getResId(getHostActivity(), "big_default_img", "drawable")));

		currentIndex = 0;

		// The header is inflated with no parent, so its list layout params are set explicitly
		// below.
		headerContainer = (FrameLayout) LayoutInflater.from(getHostActivity()).inflate(
				ResourceUtils
						.getResId(getHostActivity(), "imageswitch", "layout"),
				null);

		headerContainer
				.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		pageView = (FlingPageView) headerContainer
				.findViewById(ResourceUtils.getResId(getHostActivity(),
						"fpv_container", "id"));
		// Slide changes and taps on the header slider go to these listeners, which receive this
		// fragment.
		pageView.setOnItemSelectedListener(new HeaderItemSelectedListener(this));
		pageView.setOnItemClickListener(new HeaderItemClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The icon is reapplied from the app data on every resume, not just when the view is first
		// bound.
		UiUtils.applyIcon(iconView, getHostActivity().getAppData());
	}

	Toast toast;

	EditText searchInput;
	ImageView searchClose;
	InputMethodManager inputManager;

	InfoListAdapter listAdapter;
	InfoListAdapter sectionAdapter;
}
