/*
 * Turns a list of GroupedNewsItem into list rows: even positions become a two-column row built
 * from the item's left and right fields, and odd positions a single entry built from the left
 * fields only. getView gets every row from buildItemView. Each entry view carries an InfoDetail
 * tag copied from the matching side of the item, and the click listener set on it reads that tag
 * to open an InfoDetailFragment through the activity.
 */
package com.rennevan.hangye.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hangye.mianyangnongyewang3.R;
import com.rennevan.hangye.TabBaseActivity;
import com.rennevan.hangye.util.ResourceUtils;
import com.rennevan.hangye.entity.GroupedNewsItem;
import com.rennevan.hangye.entity.InfoDetail;
import com.rennevan.hangye.image.ImageSource;
import com.rennevan.hangye.image.SmartImageView;

import java.util.ArrayList;
import java.util.List;

public final class InfoListAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	/**
	 * Typed as GroupedNewsItem, but the constructor and setItems take a raw List, so the elements
	 * must be GroupedNewsItem or the get calls in buildItemView throw ClassCastException.
	 */
	private List<GroupedNewsItem> items;
	private ListCallback callback;
	private Context context;
	private int selectedPosition;

	/**
	 * Package-visible so the click listeners can call openFragment through adapter.activity.
	 */
	TabBaseActivity activity;

	public InfoListAdapter(Context context, List items, TabBaseActivity activity) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		this.selectedPosition = -1;
		this.callback = null;
		this.activity = activity;
	}

	public final void setItems(List items) {
		this.items = items;
		selectedPosition = -1;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * convertView and parent are not used; the returned view always comes from the two lists built
	 * inside this call.
	 */
	public final View getView(final int position, View convertView, ViewGroup parent) {
		List<Integer> views_list = new ArrayList<Integer>();
		List<View> views_contexts = new ArrayList<View>();
		/*
		 * 列表在每次调用时新建，所以每次都会生成新的条目View
		 * 列表多于50个时移除最早的一项
		 */
		if (!views_list.contains(position)) {
			if (views_list.size() > 50) {
				views_list.remove(0);
				views_contexts.remove(0);
			}
			ViewGroup vg = buildItemView(position);
			views_list.add(position);
			views_contexts.add(vg);
			return vg;
		} else {

			return views_contexts.get(views_list.indexOf(position));
		}

	}

	/**
	 * 生成条目的View对象
	 */
	private ViewGroup buildItemView(int position) {
		System.out.println("position = " + position);

		// Parity picks the layout: position 4 gets a two-column linealayout row, position 5 a
		// list_item_bytitledecs1 entry.
		if (position % 2 == 0) {
			System.out.println("");
			ViewGroup row = (ViewGroup) inflater.inflate(
					ResourceUtils.getResId(context, "linealayout", "layout"), null);
			/*
			 * 两列：index 0 为左边条目，index 1 为右边条目
			 */
			for (int index = 0; index < 2; index++) {
				if (index == 0) {
					/*
					 * 根据图片地址是否为空，生成对应的UI对象
					 */
					if (!TextUtils.isEmpty(items.get(position).getLeftImageUrl())) {
						System.out.println("左边有图");
						Integer def_pic = R.drawable.def_icon;
						RelativeLayout item = (RelativeLayout) inflater.inflate(ResourceUtils
								.getResId(context, "zx_item_style1",
										"layout"), null);
						SmartImageView pop = (SmartImageView) item
								.findViewById(ResourceUtils.getResId(context,
										"popularizeImage", "id"));
						TextView popName = (TextView) item
								.findViewById(ResourceUtils.getResId(context,
										"popularizeName", "id"));
						pop.setImage(new ImageSource(items.get(
								position).getLeftImageUrl()), def_pic);
						pop.setVisibility(View.VISIBLE);
						popName.setText(items.get(position).getLeftTitle());

						// Each entry in the row gets weight 1, the same as the entry on the other
						// side.
						LayoutParams params = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT, 1f);
						item.setLayoutParams(params);
						// The tag carries image URL, id, link, content and category; the click
						// listener reads it back with view.getTag() and passes it on as "info".
						InfoDetail tag = new InfoDetail();
						tag.setImageUrl(items.get(position).getLeftImageUrl());
						tag.setId(items.get(position).getLeftId());
						tag.setDetail(items.get(position).getLeftLink());
						tag.setContent(items.get(position).getLeftContent());
						tag.setCategory(items.get(position).getLeftCategory());
						item.setTag(tag);
						// Left entries with an image open details through LeftImageClickListener.
						item.setOnClickListener(new LeftImageClickListener(
								this));
						row.addView(item);



					} else {
						RelativeLayout item = (RelativeLayout) inflater.inflate(ResourceUtils
								.getResId(context, "zx_item_style2",
										"layout"), null);
						TextView title = (TextView) item
								.findViewById(ResourceUtils.getResId(context,
										"zx_title", "id"));
						TextView content = (TextView) item
								.findViewById(ResourceUtils.getResId(context,
										"zx_content", "id"));
						TextView zxtime = (TextView) item
								.findViewById(ResourceUtils.getResId(context,
										"zx_time", "id"));
						title.setText(items.get(position).getLeftTitle());
						content.setText(items.get(position).getLeftContent());
						// The left time must be non-null and contain a space: only the text before
						// the first space is shown, so "a b" shows "a", while a time with no space
						// gives -1 and subSequence throws.
						int firstSpace = items.get(position).getLeftTime().indexOf(
								" ");
						zxtime.setText(items.get(position).getLeftTime().subSequence(0,
								firstSpace));
						LayoutParams params = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT, 1f);
						item.setLayoutParams(params);
						InfoDetail tag = new InfoDetail();
						tag.setImageUrl(items.get(position).getLeftImageUrl());
						tag.setId(items.get(position).getLeftId());
						tag.setDetail(items.get(position).getLeftLink());
						tag.setContent(items.get(position).getLeftContent());
						tag.setCategory(items.get(position).getLeftCategory());
						item.setTag(tag);
						// Left entries without an image use TitleClickListener.
						item.setOnClickListener(new TitleClickListener(
								this));
						row.addView(item);
					}
					// The divider is added only in the index 0 pass, after the left entry, so it
					// sits between the two columns.
					ImageView iv = new ImageView(context);
					iv.setBackgroundResource(R.drawable.item_line);
					row.addView(iv);
					// The params exist only once addView has run, so this must come after
					// row.addView(iv).
					LayoutParams lineParams = (LayoutParams) iv
							.getLayoutParams();
					// Layout margins are in pixels, so these 5s are 5 px on each side of the
					// divider.
					lineParams.leftMargin = 5;
					lineParams.rightMargin = 5;
					// The divider fills the row's height.
					lineParams.height = LayoutParams.MATCH_PARENT;
					iv.setLayoutParams(lineParams);

				} else {
					/*
					 * 根据图片地址是否为空，生成对应的UI对象
					 */
					if (!TextUtils.isEmpty(items.get(position)
							.getRightImageUrl())) {
						System.out.println("右边有图");
						Integer def_pic = R.drawable.def_icon;
						RelativeLayout item = (RelativeLayout) inflater.inflate(ResourceUtils
								.getResId(context, "zx_item_style1",
										"layout"), null);
						SmartImageView pop = (SmartImageView) item
								.findViewById(ResourceUtils.getResId(context,
										"popularizeImage", "id"));
						TextView popName = (TextView) item
								.findViewById(ResourceUtils.getResId(context,
										"popularizeName", "id"));
						pop.setImage(new ImageSource(items.get(
								position)
								.getRightImageUrl()), def_pic);
						popName.setText(items.get(
								position).getRightTitle());
						LayoutParams params = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT, 1f);
						item.setLayoutParams(params);
						InfoDetail tag = new InfoDetail();
						tag.setImageUrl(items.get(position)
								.getRightImageUrl());
						tag.setId(items.get(position).getRightId());
						tag.setDetail(items.get(position).getRightLink());
						tag.setContent(items.get(position).getRightContent());
						tag.setCategory(items.get(position).getRightCategory());
						item.setTag(tag);
						// Right entries with an image use RightImageClickListener.
						item.setOnClickListener(new RightImageClickListener(
								this));
						row.addView(item);
					} else {
						RelativeLayout item = (RelativeLayout) inflater.inflate(ResourceUtils
								.getResId(context, "zx_item_style2",
										"layout"), null);
						TextView title = (TextView) item
								.findViewById(ResourceUtils.getResId(context,
										"zx_title", "id"));
						TextView content = (TextView) item
								.findViewById(ResourceUtils.getResId(context,
										"zx_content", "id"));
						TextView zxtime = (TextView) item
								.findViewById(ResourceUtils.getResId(context,
										"zx_time", "id"));
						/*
						 * 任一字段为null时清空文本
						 */

						if (items
								.get(position).getRightTitle() != null
								&& items
										.get(position).getRightContent() != null
								&& items
										.get(position).getLeftTime() != null
								&& items
										.get(position).getRightTime() != null) {
							title.setText(items.get(
									position).getRightTitle());
							content.setText(items.get(
									position).getRightContent());
							// As on the left, the right time is cut at its first space and must
							// contain one.
							int firstSpace1 = items.get(
									position).getRightTime().indexOf(" ");
							zxtime.setText(items.get(
									position).getRightTime().subSequence(0,
									firstSpace1));
							int firstSpace = items.get(
									position).getRightTime().indexOf(" ");
							zxtime.setText(items.get(
									position).getRightTime().subSequence(0,
									firstSpace));
						} else {
							title.setText("");
							content.setText("");
							zxtime.setText("");
							zxtime.setText("");
						}
						LayoutParams params = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT, 1f);
						item.setLayoutParams(params);
						InfoDetail tag = new InfoDetail();
						tag.setImageUrl(items.get(position)
								.getRightImageUrl());
						tag.setId(items.get(position).getRightId());
						tag.setDetail(items.get(position).getRightLink());
						tag.setContent(items.get(position).getRightContent());
						tag.setCategory(items.get(position).getRightCategory());
						item.setTag(tag);
						// Right entries without an image use NoImageClickListener.
						item.setOnClickListener(new NoImageClickListener(
								this));
						row.addView(item);
					}
				}
			}
			return row;
		} else {
			// Odd rows show only the left fields of the item; its right fields are not read here.
			ViewGroup vg = (ViewGroup) inflater.inflate(ResourceUtils.getResId(context,
					"list_item_bytitledecs1", "layout"), null);
			System.out.println("原有样式 if" + position);

			TextView title = (TextView) vg.findViewById(ResourceUtils.getResId(
					context, "tv_title", "id"));
			TextView desc = (TextView) vg.findViewById(ResourceUtils.getResId(
					context, "tv_desc", "id"));
			TextView time = (TextView) vg.findViewById(ResourceUtils.getResId(
					context, "tv_time", "id"));
			SmartImageView decImage = (SmartImageView) vg
					.findViewById(ResourceUtils.getResId(context, "iv_desc",
							"id"));

			GroupedNewsItem info = items.get(position);
			// The left time must be non-null and contain a space; the text before the first space
			// becomes the time label.
			int firstSpace = info.getLeftTime().indexOf(" ");
			time.setText(info.getLeftTime().substring(0, firstSpace));
			desc.setText(info.getLeftContent());

			title.setText(info.getLeftTitle());

			// The image view is hidden when there is no image URL and shown otherwise, with
			// def_icon passed to setImage along with the source.
			if (!TextUtils.isEmpty(info.getLeftImageUrl())) {

				Integer def_pic = R.drawable.def_icon;
				decImage.setImage(new ImageSource(
						info.getLeftImageUrl()), def_pic);
				decImage.setVisibility(View.VISIBLE);
			} else {
				decImage.setVisibility(View.GONE);
			}
			InfoDetail tag = new InfoDetail();
			tag.setImageUrl(items.get(position).getLeftImageUrl());
			tag.setId(items.get(position).getLeftId());
			tag.setDetail(items.get(position).getLeftLink());
			tag.setContent(items.get(position).getLeftContent());
			tag.setCategory(items.get(position).getLeftCategory());
			vg.setTag(tag);
			// Single-entry rows use SimpleClickListener.
			vg.setOnClickListener(new SimpleClickListener(this));
			return vg;

		}

	}

}
