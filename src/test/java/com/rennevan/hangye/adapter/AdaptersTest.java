package com.rennevan.hangye.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hangye.mianyangnongyewang3.R;
import com.rennevan.hangye.Stubs;
import com.rennevan.hangye.TabBaseActivity;
import com.rennevan.hangye.entity.BaseItem;
import com.rennevan.hangye.entity.Category;
import com.rennevan.hangye.entity.DemandItem;
import com.rennevan.hangye.entity.Event;
import com.rennevan.hangye.entity.GroupedNewsItem;
import com.rennevan.hangye.entity.InfoDetail;
import com.rennevan.hangye.entity.NeedGoods;
import com.rennevan.hangye.entity.ShopInfo;
import com.rennevan.hangye.fragment.InfoDetailFragment;
import com.rennevan.hangye.util.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import uk.co.senab.photoview.PhotoView;

/** The list adapters, created as a screen would, with the project's layouts. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
	TabBaseActivity activity;
	HttpServer pictures;
	/** A 96 x 72 PNG that this test serves on 127.0.0.1. */
	String pictureUrl;
	/**
	 * Records, in call order, whatever the adapters' callbacks hand on, so one assertEquals can
	 * check the whole sequence of calls.
	 */
	final List<Object> handed = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		Stubs.startNews();
		activity = Robolectric.buildActivity(TabBaseActivity.class).setup().get();
		// The bytes of the project's own drawable are the served picture, so a loaded image is
		// recognised by its 96-pixel width rather than by its content.
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/def_icon.png"));
		// Port 0 lets the system pick a free port; pictureUrl below reads it back from getAddress
		// once the server is bound.
		pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		pictures.createContext("/", exchange -> {
			// Every path gets the same PNG with its exact length, so any URL under this host loads
			// the same picture.
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		pictures.start();
		pictureUrl = "http://127.0.0.1:" + pictures.getAddress().getPort() + "/a.png";
	}

	@After
	public void tearDown() {
		pictures.stop(0);
	}

	private static InfoDetail info(int id, String title, String imageUrl) {
		InfoDetail item = new InfoDetail();
		item.setId(id);
		item.setTitle(title);
		item.setImageUrl(imageUrl);
		return item;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Polls through Stubs.waitFor, which idles the main looper between checks, until the view
	 * holds a bitmap of the given width; 96 marks the served picture rather than a default, and
	 * the wait fails after about 10 s.
	 */
	private static void waitForPicture(ImageView view, int width) throws Exception {
		Stubs.waitFor(() -> view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width);
	}

	@Test
	public void titleDescRowsShowDeleteOnTheSelectedRowOnly() throws Exception {
		InfoDetail withPicture = info(1, "a", pictureUrl);
		withPicture.setDescription("d");
		List items = Arrays.asList(withPicture, info(2, "b", null));
		TitleDescAdapter adapter = new TitleDescAdapter(activity, items, new TitleDescListener() {
			public void onDelete(InfoDetail item) {
				handed.add(item);
			}
		});
		// getView with no convertView and no parent inflates a fresh row from the adapter's
		// layout.
		View row = adapter.getView(0, null, null);
		assertEquals("a", text(row, R.id.tv_title));
		assertEquals("d", text(row, R.id.tv_desc));
		// With no row selected the delete button is INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.btn_delete).getVisibility());
		waitForPicture((ImageView) row.findViewById(R.id.iv_desc), 96);
		// Row 1 has a null image URL, so its picture view is GONE.
		assertEquals(View.GONE, adapter.getView(1, null, null).findViewById(R.id.iv_desc).getVisibility());

		adapter.setSelectedIndex(1);
		View selected = adapter.getView(1, null, null);
		assertEquals(View.VISIBLE, selected.findViewById(R.id.btn_delete).getVisibility());
		selected.findViewById(R.id.btn_delete).performClick();
		assertEquals(Arrays.asList(items.get(1)), handed);
		// Passing the earlier row as convertView checks that a recycled view is reset: row 0 is
		// not the selected row, so its delete button is hidden again.
		assertEquals(View.INVISIBLE, adapter.getView(0, row, null).findViewById(R.id.btn_delete).getVisibility());
	}

	@Test
	public void supplyRowsOfBothModesHandOnThePhoneAndTheDeletedItem() {
		SupplyCallListener listener = new SupplyCallListener() {
			public void onCall(String phone) {
				handed.add(phone);
			}

			public void onDelete(InfoDetail item) {
				handed.add(item);
			}
		};
		ShopInfo shop = new ShopInfo();
		shop.setCall("139");
		DemandItem supply = new DemandItem();
		supply.setTitle("苹果");
		supply.setTime("2026-11-01 08:30:00");
		supply.setPrice(12.5f);
		supply.setType("1");
		supply.setShop(shop);
		SupplyAdapter adapter = new SupplyAdapter(activity, Arrays.asList(supply), listener, 1);
		adapter.setSelectedIndex(0);
		View row = adapter.getView(0, null, null);
		assertEquals("苹果", text(row, R.id.tv_title));
		// Only the date part of the item's time reaches tv_desc; the clock part is dropped.
		assertEquals("2026-11-01", text(row, R.id.tv_desc));
		assertEquals("单价:12.5元", text(row, R.id.tv_price));
		Spanned price = (Spanned) ((TextView) row.findViewById(R.id.tv_price)).getText();
		ForegroundColorSpan red = price.getSpans(0, price.length(), ForegroundColorSpan.class)[0];
		assertEquals(activity.getResources().getColor(R.color.my_red), red.getForegroundColor());
		// The red span ends at index 7 of the price text, just after the digits of 12.5, so the
		// unit character that follows stays outside it.
		assertEquals(7, price.getSpanEnd(red));
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_icon).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.tv_pic).getVisibility());
		// The call button hands on the phone of the item's shop and the delete button the item
		// itself, in that order.
		row.findViewById(R.id.btn_call).performClick();
		row.findViewById(R.id.btn_delete).performClick();
		assertEquals(Arrays.asList("139", supply), handed);

		NeedGoods need = new NeedGoods();
		need.setTitle("化肥");
		need.setTime("2026-11-02 09:00:00");
		need.setPrice(3f);
		need.setNums(30);
		need.setType("0");
		// Mode 2 formats a need: the price line gains the quantity, and the icon is INVISIBLE.
		View needRow = new SupplyAdapter(activity, Arrays.asList(need), listener, 2).getView(0, null, null);
		assertEquals("单价:3.0元  数量:30个", text(needRow, R.id.tv_price));
		assertEquals(View.INVISIBLE, needRow.findViewById(R.id.tv_icon).getVisibility());
		// The need has no shop set, and tapping call on it hands nothing on, leaving only the two
		// earlier entries.
		needRow.findViewById(R.id.btn_call).performClick();
		assertEquals(2, handed.size());
	}

	@Test
	public void showRowsGiveTheDatesLocationAndDefaultIcon() {
		Event event = new Event();
		event.setTitle("农博会");
		event.setBeginTime("2026-11-01");
		event.setEndTime("2026-11-03");
		event.setLocation("会展中心");
		ImageLoader loader = new ImageLoader(activity);
		// An 8 x 8 default bitmap that the event, lacking an image URL, is expected to show;
		// assertSame checks for the very same instance.
		loader.setDefaultBitmap(android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
		View row = new ShowAdapter(activity, Arrays.asList(event), loader).getView(0, null, null);
		assertEquals("农博会", text(row, R.id.tv_title));
		// Begin and end dates are rewritten with slashes and joined by a hyphen.
		assertEquals("2026/11/01-2026/11/03", text(row, R.id.tv_date));
		assertEquals("会展中心", text(row, R.id.tv_location));
		assertSame(loader.defaultBitmap(), ((BitmapDrawable) ((ImageView) row.findViewById(R.id.iv_icon)).getDrawable()).getBitmap());
	}

	@Test
	public void theBadgeShowsOnTheThirdCategoryRow() {
		List items = new ArrayList();
		for (String name : new String[] {"a", "b", "c"}) {
			Category category = new Category();
			category.setName(name);
			items.add(category);
		}
		CategoryAdapter adapter = new CategoryAdapter(activity, items);
		// The badge count is shown on the third row only (index 2); the first row keeps its badge
		// GONE.
		adapter.setIconCount(5);
		View third = adapter.getView(2, null, null);
		assertEquals("c", text(third, R.id.tv_title));
		assertEquals(View.VISIBLE, third.findViewById(R.id.fl_icon).getVisibility());
		assertEquals("5", text(third, R.id.tv_icon_num));
		assertEquals(View.GONE, adapter.getView(0, null, null).findViewById(R.id.fl_icon).getVisibility());
		// Setting the items again clears the badge: the third row, passed back as convertView,
		// hides it.
		adapter.setItems(items);
		assertEquals(View.GONE, adapter.getView(2, third, null).findViewById(R.id.fl_icon).getVisibility());
	}

	@Test
	public void theGalleryWrapsEndlesslyOverItsPictures() throws Exception {
		ImageLoader loader = new ImageLoader(activity);
		loader.setDefaultBitmap(android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
		GalleryAdapter adapter = new GalleryAdapter(activity, Arrays.asList(info(1, "a", pictureUrl), info(2, "b", "")),
				loader, 160);
		// The count is Integer.MAX_VALUE so the gallery can scroll without end; positions wrap
		// over the two items, 4 mod 2 giving item 0 with the served picture and 5 giving item 1,
		// whose empty URL shows the default bitmap.
		assertEquals(Integer.MAX_VALUE, adapter.getCount());
		ImageView picture = (ImageView) adapter.getView(4, null, null);
		waitForPicture(picture, 96);
		// Each picture's height is the 160 given to the constructor.
		assertEquals(160, picture.getLayoutParams().height);
		assertSame(loader.defaultBitmap(), ((BitmapDrawable) ((ImageView) adapter.getView(5, null, null)).getDrawable()).getBitmap());
	}

	@Test
	public void uploadThumbnailsBySizeFlagAndType() throws Exception {
		InfoDetail add = info(0, null, null);
		InfoDetail local = info(1, null, "src/main/res/drawable/def_icon.png");
		local.setImageFlag(1);
		local.setImageType("0");
		InfoDetail remote = info(2, null, pictureUrl);
		remote.setImageFlag(1);
		remote.setImageType("1");
		// The adapter is given a 720-pixel width; the add tile at index 0 comes out 165 wide.
		UploadPicAdapter adapter = new UploadPicAdapter(activity, Arrays.asList(add, local, remote),
				new ImageLoader(activity), 720);
		ImageView addView = (ImageView) adapter.getView(0, null, null);
		assertEquals(165, addView.getLayoutParams().width);
		// The add tile and the local file (flag 1, type 0) hold their bitmaps straight after
		// getView, 96 wide and 72 high, whereas the remote picture (type 1) arrives later and has
		// to be waited for.
		assertEquals(96, ((BitmapDrawable) addView.getDrawable()).getBitmap().getWidth());
		assertEquals(72, ((BitmapDrawable) ((ImageView) adapter.getView(1, null, null)).getDrawable()).getBitmap().getHeight());
		waitForPicture((ImageView) adapter.getView(2, null, null), 96);
	}

	@Test
	public void groupedNewsEntriesOpenTheirDetail() {
		GroupedNewsItem pair = new GroupedNewsItem();
		pair.setLeftId(7);
		pair.setLeftTitle("左");
		pair.setLeftImageUrl(pictureUrl);
		pair.setLeftLink("http://h/7");
		pair.setRightId(8);
		pair.setRightTitle("右");
		pair.setRightContent("c");
		pair.setRightTime("2026-11-02 10:00:00");
		pair.setLeftTime("昨天 09:00");
		GroupedNewsItem single = new GroupedNewsItem();
		single.setLeftTitle("单");
		single.setLeftContent("s");
		single.setLeftTime("2026-11-03 11:00:00");
		// The activity is given both as context and as the third argument; a tapped entry's detail
		// then appears in its content frame.
		InfoListAdapter adapter = new InfoListAdapter(activity, Arrays.asList(pair, single), activity);

		ViewGroup row = (ViewGroup) adapter.getView(0, null, null);
		// A pair row holds three children: the left entry at index 0 and the right entry at index
		// 2, whose time shows only its date part.
		assertEquals(3, row.getChildCount());
		assertEquals("左", text(row.getChildAt(0), R.id.popularizeName));
		assertEquals("2026-11-02", text(row.getChildAt(2), R.id.zx_time));
		View singleRow = adapter.getView(1, null, null);
		assertEquals("2026-11-03", text(singleRow, R.id.tv_time));
		// The single entry has no image URL, so its picture view is GONE.
		assertEquals(View.GONE, singleRow.findViewById(R.id.iv_desc).getVisibility());

		// Tapping the left entry and idling the looper commits the transaction that puts
		// InfoDetailFragment in the content frame; its arguments carry the entry's id, its link as
		// the detail, and flagid 1.
		row.getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();
		InfoDetailFragment detail = (InfoDetailFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
		InfoDetail info = (InfoDetail) detail.getArguments().getSerializable("info");
		assertEquals(7, info.getId());
		assertEquals("http://h/7", info.getDetail());
		assertEquals(1, detail.getArguments().getInt("flagid"));
	}

	@Test
	public void tapsHandTheRowsItemAndThePhotoTapToTheCallbacks() {
		BaseItem item = new BaseItem();
		item.setTitle("产品");
		// The callback is handed::add itself, so a row tap appends the row's item.
		View row = new ItemListAdapter(activity, Arrays.asList(item), handed::add).getView(0, null, null);
		assertEquals("产品", text(row, R.id.tv_title));
		row.performClick();
		assertEquals(Arrays.asList(item), handed);

		PicDetailAdapter pages = new PicDetailAdapter(activity, Arrays.asList(info(1, null, "")),
				new ImageLoader(activity), () -> handed.add("tap"));
		PhotoView photo = (PhotoView) pages.getView(0, null, null);
		// The tap listener is called directly, at the centre of the photo.
		photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
		assertEquals("tap", handed.get(1));
		// a page handed back after it left the window still reaches the callback
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// Attaching and detaching the page, then handing it back as convertView, checks that the
		// reused PhotoView still has a listener that reaches the same callback.
		content.addView(photo);
		content.removeView(photo);
		PhotoView again = (PhotoView) pages.getView(0, photo, content);
		again.getOnPhotoTapListener().onPhotoTap(again, 0.5f, 0.5f);
		assertEquals("tap", handed.get(2));
	}
}
