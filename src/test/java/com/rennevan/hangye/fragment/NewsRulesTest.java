package com.rennevan.hangye.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.hangye.mianyangnongyewang3.R;
import com.rennevan.hangye.Stubs;
import com.rennevan.hangye.TabBaseActivity;
import com.rennevan.hangye.db.NewsDao;
import com.rennevan.hangye.entity.GroupedNewsItem;
import com.rennevan.hangye.entity.InfoDetail;
import com.rennevan.hangye.entity.PageInfo;
import com.rennevan.hangye.entity.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the news screen rests on: load types and pages, grouping, retry states, result data. */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {
	TabBaseActivity activity;
	NewsZXIndexFragment fragment;

	@Before
	public void loadFirstPage() throws Exception {
		Stubs.startNews();
		activity = Robolectric.buildActivity(TabBaseActivity.class).setup().get();
		fragment = (NewsZXIndexFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
		// Loading counts as done once pageInfo is idle and the headline header has been added to
		// the list.
		Stubs.waitFor(() -> !fragment.pageInfo.isLoading() && fragment.listView.getHeaderViewsCount() == 1);
	}

	/**
	 * Builds a server reply as JSON: status, item total, page total, and one item per id titled t
	 * plus the id; no ids give an empty data array.
	 */
	private static ResponseInfo page(int status, int allnums, int allpages, int... ids) {
		StringBuilder data = new StringBuilder();
		for (int id : ids) {
			data.append(data.length() == 0 ? "" : ",").append("{\"id\":").append(id)
					.append(",\"title\":\"t").append(id).append("\",\"publish_time\":\"2026-01-01 08:00:00\"}");
		}
		return new ResponseInfo("{\"status\":" + status + ",\"allnums\":" + allnums + ",\"allpages\":" + allpages
				+ ",\"data\":[" + data + "]}");
	}

	/**
	 * The footer is the adapter's last view; its text tells whether more pages remain.
	 */
	private String footer() {
		ListAdapter adapter = fragment.listView.getAdapter();
		return ((TextView) adapter.getView(adapter.getCount() - 1, null, fragment.listView)).getText().toString();
	}

	@Test
	public void handleResponseReplacesOrAppendsAndCountsPages() {
		// Load type 1 replaces the list: ids 1 to 4 group as (1,2), 3, 4, which is three rows, and
		// the result 1 means data was shown.
		assertEquals(1, NewsZXIndexFragment.handleResponse(fragment, page(0, 8, 3, 1, 2, 3, 4), 1));
		assertEquals(3, fragment.cachedItems.size());
		assertEquals(1, fragment.pageInfo.getCurrentPage());
		assertEquals("点击加载更多", footer());

		// Load type 3 appends: ids 5 and 6 add one pair row, making four, and the current page
		// moves to 2 of 3.
		assertEquals(1, NewsZXIndexFragment.handleResponse(fragment, page(0, 8, 3, 5, 6), 3));
		assertEquals(4, fragment.cachedItems.size());
		assertEquals(2, fragment.pageInfo.getCurrentPage());
		assertEquals("点击加载更多", footer());
		assertEquals(1, NewsZXIndexFragment.handleResponse(fragment, page(0, 8, 3, 7, 8), 3));
		assertEquals(3, fragment.pageInfo.getCurrentPage());
		// At page 3 of 3 the footer switches to the all-loaded text.
		assertEquals("已全部加载", footer());

		List before = fragment.cachedItems;
		// An empty page or a non-zero status returns -1 (no data); a null or non-JSON body returns
		// 0 (failure). Neither replaces the list instance or moves the page counter.
		assertEquals(-1, NewsZXIndexFragment.handleResponse(fragment, page(0, 0, 0), 0));
		assertEquals(-1, NewsZXIndexFragment.handleResponse(fragment, page(3, 8, 3, 1), 0));
		assertEquals(0, NewsZXIndexFragment.handleResponse(fragment, new ResponseInfo(null), 0));
		assertEquals(0, NewsZXIndexFragment.handleResponse(fragment, new ResponseInfo("<html>"), 0));
		assertSame(before, fragment.cachedItems);
		assertEquals(3, fragment.pageInfo.getCurrentPage());
	}

	@Test
	public void groupByThreePairsTwoThenGivesTheThirdARowOfItsOwn() {
		List items = new ArrayList();
		for (int i = 0; i < 7; i++) {
			InfoDetail item = new InfoDetail();
			item.setId(i);
			item.setTitle("t" + i);
			items.add(item);
		}
		// Seven items give five rows: each run of three becomes a pair row and then a single row,
		// and the leftover item a single row; a row with no right entry reports right id 0 and a
		// null right title.
		List rows = NewsZXIndexFragment.groupByThree(items);
		int[][] expected = {{0, 1}, {2, 0}, {3, 4}, {5, 0}, {6, 0}};
		assertEquals(expected.length, rows.size());
		for (int i = 0; i < expected.length; i++) {
			GroupedNewsItem row = (GroupedNewsItem) rows.get(i);
			assertEquals(expected[i][0], row.getLeftId());
			assertEquals(expected[i][1], row.getRightId());
		}
		assertEquals("t1", ((GroupedNewsItem) rows.get(0)).getRightTitle());
		assertNull(((GroupedNewsItem) rows.get(1)).getRightTitle());
	}

	@Test
	public void showRetrySwitchesOnlyForErrorAndNoData() {
		TextView title = (TextView) activity.findViewById(R.id.tv_loading_retry_title);
		// Result 1 shows the list; -1 and 0 show the retry layout, with the no-data and the
		// failure text in turn.
		NewsZXIndexFragment.showRetry(fragment, 1);
		assertEquals(View.VISIBLE, fragment.refreshList.getVisibility());
		assertEquals(View.GONE, fragment.retryLayout.getVisibility());

		NewsZXIndexFragment.showRetry(fragment, -1);
		assertEquals(View.GONE, fragment.refreshList.getVisibility());
		assertEquals(View.VISIBLE, fragment.retryLayout.getVisibility());
		assertEquals("暂无数据，点击重试", title.getText().toString());
		NewsZXIndexFragment.showRetry(fragment, 0);
		assertEquals("加载失败，点击重试", title.getText().toString());
	}

	@Test
	public void aSearchResultCodeClearsTheResultWithoutReloading() {
		PageInfo pageInfo = fragment.pageInfo;
		fragment.getResultData().putBoolean("isResult", true);
		fragment.getResultData().putInt("resultCode", 2);
		// With isResult set and result code 2, onActivityCreated empties the result bundle and
		// keeps the same pageInfo, which starts no load.
		fragment.onActivityCreated(null);
		assertEquals(0, fragment.getResultData().size());
		assertSame(pageInfo, fragment.pageInfo);
		assertEquals(false, pageInfo.isLoading());
	}

	@Test
	public void newsDaoKeepsOneLastIdPerTypeAndCategory() {
		NewsDao dao = new NewsDao(activity);
		// Nothing stored for a type and category gives null; a second save for type 1, category 7
		// overwrites the first, and type 2 is kept apart. Category 0 of type 1 holds 36, written
		// when loadFirstPage's first page arrived.
		assertNull(dao.queryLatest(1, 7));
		dao.saveLatest(1, 7, 5);
		dao.saveLatest(1, 7, 9);
		dao.saveLatest(2, 7, 4);
		assertEquals(9, dao.queryLatest(1, 7).getLastId());
		assertEquals(4, dao.queryLatest(2, 7).getLastId());
		assertEquals(36, dao.queryLatest(1, 0).getLastId());
	}
}
