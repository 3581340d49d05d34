package com.rennevan.hangye.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hangye.mianyangnongyewang3.R;
import com.rennevan.hangye.Stubs;
import com.rennevan.hangye.TabBaseActivity;
import com.rennevan.hangye.adapter.InfoListAdapter;
import com.rennevan.hangye.db.NewsDao;
import com.rennevan.hangye.entity.GroupedNewsItem;
import com.rennevan.hangye.entity.InfoDetail;
import com.rennevan.hangye.view.FlingPageView;
import com.rennevan.hangye.view.SelectedPointView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The news home screen's jobs, from TabBaseActivity's start against the news server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreenTest {
	private static final String SERVER = "http://127.0.0.1:18080/";
	TabBaseActivity activity;

	private NewsZXIndexFragment start() throws Exception {
		activity = Robolectric.buildActivity(TabBaseActivity.class).setup().get();
		return (NewsZXIndexFragment) shown();
	}

	private NewsZXIndexFragment startLoaded() throws Exception {
		Stubs.startNews();
		NewsZXIndexFragment fragment = start();
		Stubs.waitFor(() -> !fragment.pageInfo.isLoading() && fragment.listView.getHeaderViewsCount() == 1);
		return fragment;
	}

	private static GroupedNewsItem row(NewsZXIndexFragment fragment, int index) {
		return (GroupedNewsItem) fragment.cachedItems.get(index);
	}

	private static TextView footer(NewsZXIndexFragment fragment) {
		ListAdapter adapter = fragment.listView.getAdapter();
		return (TextView) adapter.getView(adapter.getCount() - 1, null, fragment.listView);
	}

	/**
	 * Idles the main looper first so pending fragment transactions are committed before looking up
	 * what fills the content frame.
	 */
	private Object shown() {
		ShadowLooper.idleMainLooper();
		return activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	@Test
	public void firstLoadShowsTheGroupedRowsOfPageOne() throws Exception {
		Stubs.startNews();
		ActivityController<TabBaseActivity> controller = Robolectric.buildActivity(TabBaseActivity.class).create();
		activity = controller.get();
		Object shown = activity.getFragmentManager().findFragmentById(android.R.id.content);
		assertTrue(shown instanceof NewsZXIndexFragment);
		NewsZXIndexFragment fragment = (NewsZXIndexFragment) shown;
		assertEquals("头条", ((Button) activity.findViewById(R.id.btn_left)).getText().toString());
		assertEquals(View.VISIBLE, fragment.loadingLayout.getVisibility());
		// After create alone the news fragment is already in place, with its loading layout up and
		// the icon animated; the test lets the load finish only after start, resume and visible.
		assertNotNull(fragment.loadingIcon.getAnimation());

		controller.start().resume().visible();
		Stubs.waitFor(() -> !fragment.pageInfo.isLoading());
		assertEquals(View.GONE, fragment.loadingLayout.getVisibility());
		assertEquals(View.VISIBLE, fragment.refreshList.getVisibility());
		assertTrue(fragment.listView.getRealAdapter() instanceof InfoListAdapter);
		// 12 items of 36 give 8 rows: (36,35), 34, (33,32), 31, (30,29), 28, (27,26), 25
		assertEquals(8, fragment.cachedItems.size());
		assertEquals("秸秆综合利用技术", row(fragment, 0).getLeftTitle());
		assertEquals(35, row(fragment, 0).getRightId());
		// Links are the server address plus news/detail with the item's id.
		assertEquals(SERVER + "news/detail?id=36", row(fragment, 0).getLeftLink());
		assertEquals("2026-11-28 14:12:00", row(fragment, 0).getLeftTime());
		// Three pages of twelve make up the 36 items.
		assertEquals(3, fragment.pageInfo.getPageCount());
		assertEquals("点击加载更多", footer(fragment).getText().toString());
	}

	@Test
	public void pullingTheListDownReloadsPageOne() throws Exception {
		NewsZXIndexFragment fragment = startLoaded();
		// Moving to page 2 first shows that the pull below goes back to page 1 rather than staying
		// put.
		NewsListScrollListener.loadMore(fragment);
		Stubs.waitFor(() -> !fragment.pageInfo.isLoading());
		assertEquals(2, fragment.pageInfo.getCurrentPage());

		fragment.listView.setSelection(0);
		ShadowLooper.idleMainLooper();
		long now = SystemClock.uptimeMillis();
		// A touch down near the top and an up 390 pixels lower, 300 ms apart, make the pull; the
		// header appears and load type 1, refresh, is set.
		fragment.refreshList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
		fragment.refreshList.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 50, 400, 0));
		View header = fragment.refreshList.getChildAt(0);
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(1, fragment.pageInfo.getLoadType());

		Stubs.waitFor(() -> !fragment.pageInfo.isLoading());
		assertEquals(View.GONE, header.getVisibility());
		assertEquals(1, fragment.pageInfo.getCurrentPage());
		// The refresh replaces rather than appends: back to page 1's eight rows.
		assertEquals(8, fragment.cachedItems.size());
	}

	@Test
	public void theFooterAndTheListEndLoadTheNextPages() throws Exception {
		NewsZXIndexFragment fragment = startLoaded();
		TextView more = footer(fragment);
		// Clicking the footer item uses load type 3, load more; page 2's twelve items append eight
		// rows, the first left entry being 24 because page 1 ended at 25.
		fragment.listView.performItemClick(more, fragment.listView.getCount() - 1, 0);
		assertEquals(3, fragment.pageInfo.getLoadType());
		Stubs.waitFor(() -> !fragment.pageInfo.isLoading());
		assertEquals(2, fragment.pageInfo.getCurrentPage());
		assertEquals(16, fragment.cachedItems.size());
		assertEquals(24, row(fragment, 8).getLeftId());
		// page 2's first pair draws its right-hand entry, item 23
		ArrayList<View> found = new ArrayList<>();
		// Row 8 is rendered through sectionAdapter to check that its right entry's title is drawn
		// in the row.
		fragment.sectionAdapter.getView(8, null, fragment.listView)
				.findViewsWithText(found, "禽蛋价格季节性上涨", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());

		AbsListView.OnScrollListener scroll = shadowOf(fragment.listView).getOnScrollListener();
		// Selecting the last item and reporting SCROLL_STATE_IDLE to the list's own scroll
		// listener loads page 3, the last, giving 24 rows and the all-loaded footer.
		fragment.listView.setSelection(fragment.listView.getCount() - 1);
		ShadowLooper.idleMainLooper();
		scroll.onScrollStateChanged(fragment.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Stubs.waitFor(() -> fragment.pageInfo.getCurrentPage() == 3 && !fragment.pageInfo.isLoading());
		assertEquals(24, fragment.cachedItems.size());
		assertEquals("已全部加载", footer(fragment).getText().toString());
	}

	@Test
	public void anUnreachableServerShowsRetryAndATapLoadsAgain() throws Exception {
		Stubs.stopNews();
		NewsZXIndexFragment fragment = start();
		Stubs.waitFor(() -> !fragment.pageInfo.isLoading());
		assertEquals(View.VISIBLE, fragment.retryLayout.getVisibility());
		assertEquals(View.GONE, fragment.refreshList.getVisibility());
		assertEquals("加载失败，点击重试", ((TextView) activity.findViewById(R.id.tv_loading_retry_title)).getText().toString());

		Stubs.startNews();
		// A tap on the retry layout sets load type 4 and shows the loading layout until the list
		// comes back.
		fragment.retryLayout.performClick();
		assertEquals(4, fragment.pageInfo.getLoadType());
		assertEquals(View.VISIBLE, fragment.loadingLayout.getVisibility());
		Stubs.waitFor(() -> !fragment.pageInfo.isLoading());
		assertEquals(View.VISIBLE, fragment.refreshList.getVisibility());
		assertEquals(View.GONE, fragment.retryLayout.getVisibility());
	}

	@Test
	public void headlinesSitAboveTheListAndOpenTheirDetail() throws Exception {
		NewsZXIndexFragment fragment = startLoaded();
		// Four headlines sit in the header above the list, and the title of the first one is
		// shown.
		assertEquals(4, fragment.topNewsItems.size());
		TextView title = (TextView) fragment.headerContainer.findViewById(R.id.tv_title);
		assertEquals("水产品价格稳中有升", title.getText().toString());

		FlingPageView pages = (FlingPageView) fragment.headerContainer.findViewById(R.id.fpv_container);
		// Position 5 of the endless headline pages maps to index 1 (5 mod 4), which updates the
		// title and the selected point.
		pages.getOnItemSelectedListener().onItemSelected(pages, null, 5, 5);
		InfoDetail second = (InfoDetail) fragment.topNewsItems.get(1);
		assertEquals(1, fragment.currentIndex);
		assertEquals(second.getTitle(), title.getText().toString());
		assertEquals(1, ((SelectedPointView) fragment.headerContainer.findViewById(R.id.siv_point)).getCurrent());

		// Clicking the same position opens headline 1's detail, whose web view loads its detail
		// address.
		pages.performItemClick(null, 5, 5);
		InfoDetailFragment detail = (InfoDetailFragment) shown();
		assertEquals(second.getTitle(), ((TextView) detail.getView().findViewById(R.id.tv_title)).getText().toString());
		assertEquals(second.getDetail(), shadowOf(detail.webView).getLastLoadedUrl());
	}

	@Test
	public void anEntryOpensItsDetailAndBackReturnsToTheList() throws Exception {
		NewsZXIndexFragment fragment = startLoaded();
		ViewGroup pair = (ViewGroup) fragment.sectionAdapter.getView(0, null, fragment.listView);
		// The left child of row 0 is item 36, so its detail loads the link built on SERVER.
		pair.getChildAt(0).performClick();
		InfoDetailFragment detail = (InfoDetailFragment) shown();
		assertEquals(SERVER + "news/detail?id=36", shadowOf(detail.webView).getLastLoadedUrl());
		assertEquals("资讯详情", ((TextView) detail.getView().findViewById(R.id.tv_title)).getText().toString());

		// The detail's left button returns to the same fragment instance, with its rows and list
		// kept.
		detail.getView().findViewById(R.id.btn_left).performClick();
		assertSame(fragment, shown());
		assertEquals(8, fragment.cachedItems.size());
		assertEquals(View.VISIBLE, fragment.refreshList.getVisibility());

		// item 30 has no detail address: its content is shown
		ViewGroup noDetail = (ViewGroup) fragment.sectionAdapter.getView(4, null, fragment.listView);
		noDetail.getChildAt(0).performClick();
		detail = (InfoDetailFragment) shown();
		// Row 4's left entry has no detail address, so its content is loaded as data; the back
		// press returns to the list just as the button does.
		assertEquals(row(fragment, 4).getLeftContent(), shadowOf(detail.webView).getLastLoadDataWithBaseURL().data);
		activity.onBackPressed();
		assertSame(fragment, shown());
	}

	@Test
	public void aChosenCategoryIsLoadedWithoutTheSearchBar() throws Exception {
		NewsZXIndexFragment fragment = startLoaded();
		// The left button opens the category list, which has five entries once its adapter is set.
		activity.findViewById(R.id.btn_left).performClick();
		NewsCategoryFragment categories = (NewsCategoryFragment) shown();
		Stubs.waitFor(() -> categories.listView.getAdapter() != null);
		assertEquals(5, categories.listView.getCount());

		// Choosing position 2 returns to the same news fragment, loads category 2, puts its name
		// on the button and hides the search bar; that category's first row starts at 34, fits in
		// one page, and leaves the result flag cleared.
		categories.listView.performItemClick(null, 2, 2);
		assertSame(fragment, shown());
		Stubs.waitFor(() -> fragment.categoryId == 2 && !fragment.pageInfo.isLoading());
		assertEquals("政策法规", ((Button) activity.findViewById(R.id.btn_left)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.fl_search_container).getVisibility());
		assertEquals(34, row(fragment, 0).getLeftId());
		assertEquals("已全部加载", footer(fragment).getText().toString());
		assertTrue(!fragment.getResultData().getBoolean("isResult", false));
	}

	@Test
	public void searchLoadsTheMatchingNewsAndCloseLoadsAllAgain() throws Exception {
		NewsZXIndexFragment fragment = startLoaded();
		// Typing shows the close button; releasing Enter searches, and the two matches, 10 and 6,
		// form one pair row.
		fragment.searchInput.setText("补贴");
		assertEquals(View.VISIBLE, fragment.searchClose.getVisibility());
		fragment.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		Stubs.waitFor(() -> !fragment.pageInfo.isLoading());
		assertEquals(1, fragment.cachedItems.size());
		assertEquals(10, row(fragment, 0).getLeftId());
		assertEquals(6, row(fragment, 0).getRightId());

		// Close clears the input, hides itself and reloads the unfiltered first page.
		fragment.searchClose.performClick();
		assertEquals("", fragment.searchInput.getText().toString());
		assertEquals(View.GONE, fragment.searchClose.getVisibility());
		Stubs.waitFor(() -> !fragment.pageInfo.isLoading());
		assertEquals(8, fragment.cachedItems.size());
	}

	@Test
	public void theNewestIdIsKeptAndGivenToTheNextPageInfo() throws Exception {
		startLoaded();
		// The first page's newest id, 36, is stored for type 1 and category 0, and a newly started
		// fragment reads it into its pageInfo as the string 36.
		assertEquals(36, new NewsDao(activity).queryLatest(1, 0).getLastId());
		NewsZXIndexFragment next = start();
		assertEquals("36", next.pageInfo.getLastId());
		Stubs.waitFor(() -> !next.pageInfo.isLoading());
	}

	@Test
	public void theAppLogoIsFetchedOnceAndShown() throws Exception {
		NewsZXIndexFragment fragment = startLoaded();
		// The logo arrives asynchronously; the icon shows the same bitmap object that the
		// activity's app data holds, 48 pixels wide.
		Stubs.waitFor(() -> fragment.iconView.getDrawable() instanceof BitmapDrawable);
		assertSame(activity.getAppData().getLogo(), ((BitmapDrawable) fragment.iconView.getDrawable()).getBitmap());
		assertEquals(48, activity.getAppData().getLogo().getWidth());
	}
}
