/*
 * Feeds a list view with supply or purchase rows, chosen by mode. Each row shows an optional
 * picture, a title, a type icon, the date, a price line, and call and delete buttons. Only the row
 * at selectedIndex shows its delete button, which is wired to a delete listener. setSelectedIndex
 * and setItems both redraw the list, and setItems also clears the selection. In mode 2 items are
 * cast to NeedGoods and the price line adds a padded quantity; otherwise they are cast to
 * DemandItem.
 */
package com.rennevan.hangye.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.hangye.mianyangnongyewang3.R;
import com.rennevan.hangye.util.ResourceUtils;
import com.rennevan.hangye.entity.DemandItem;
import com.rennevan.hangye.entity.InfoDetail;
import com.rennevan.hangye.entity.NeedGoods;
import com.rennevan.hangye.image.ImageSource;
import com.rennevan.hangye.image.SmartImageView;

import java.util.List;

public final class SupplyAdapter extends BaseAdapter {
	private List items;//数据集合
	int mode;//供采购方式：1、供货 2、采购
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Position of the row whose delete button is shown; -1, or any value outside the list, shows
	 * none.
	 */
	private int  selectedIndex;
	/**
	 * Read by SupplyClickListener at click time, which skips the call while this is null.
	 */
	SupplyCallListener callback;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param items 列表数据集合
	**/
	public SupplyAdapter(Context context, List items, SupplyCallListener callback, int mode) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		this.callback = callback;
		this.mode = mode;
		selectedIndex = -1;
	}
	
	public final int getSelectedIndex() {
		return selectedIndex;
	}
	
	/**
	 * There is no bounds check, so an index past the end simply matches no row.
	 */
	public final void setSelectedIndex(int i) {
		selectedIndex = i;
		super.notifyDataSetChanged();
	}
	
	/**
	 * 重新设置数据集，并且重绘列表
	 * @param items List集合对象
	 */
	public final void setItems(List items) {
		this.items = items;
		// The old selection is cleared, because its position may point at a different item in the
		// new list.
		selectedIndex = -1;
		super.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SupplyViewHolder holder;
		// The row is inflated only once, and its child views are cached in a holder kept as the
		// view's tag for recycled rows.
		if (convertView == null) {
			convertView = inflater.inflate(ResourceUtils.getResId(context, "list_item_bysupply", "layout"), null);
			holder = new SupplyViewHolder();
			holder.title = (TextView)convertView.findViewById(ResourceUtils.getResId(context, "tv_title", "id"));
			holder.desc = (TextView)convertView.findViewById(ResourceUtils.getResId(context, "tv_desc", "id"));
			holder.price = (TextView)convertView.findViewById(ResourceUtils.getResId(context, "tv_price", "id"));
			holder.callButton = (Button)convertView.findViewById(ResourceUtils.getResId(context, "btn_call", "id")); 
			holder.iconView = (TextView)convertView.findViewById(ResourceUtils.getResId(context, "tv_icon", "id"));
			holder.deleteButton = (Button)convertView.findViewById(ResourceUtils.getResId(context, "btn_delete", "id"));
			holder.picture = (SmartImageView)convertView.findViewById(ResourceUtils.getResId(context, "tv_pic", "id"));
			convertView.setTag(holder);
		}
		else {
			holder = (SupplyViewHolder)convertView.getTag();
		}
		
		InfoDetail supply = (InfoDetail)items.get(position);
		// The button is made non-focusable so the row itself still receives list clicks, and a
		// fresh listener binds this row's item each time.
		if (selectedIndex == position) {
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setFocusable(false);
			holder.deleteButton.setFocusableInTouchMode(false);
			holder.deleteButton.setOnClickListener(new SupplyDeleteClickListener(this, supply));
		}
		else {
			// INVISIBLE rather than GONE keeps the row's layout the same whether or not it is
			// selected.
			holder.deleteButton.setVisibility(View.INVISIBLE);
		}
		
		// def_icon is passed along with the image source; a row without a URL removes the picture
		// from the layout.
		if (!TextUtils.isEmpty(supply.getImageUrl())) {
			Integer imgId=R.drawable.def_icon;
			ImageSource rs=new ImageSource(supply.getImageUrl());
	        holder.picture.setImage(rs,imgId);
		    holder.picture.setVisibility(View.VISIBLE);
		}
        else {
        	holder.picture.setVisibility(View.GONE);
        }
		
		holder.title.setText(supply.getTitle());
		// getType must not be null; only "1" shows the icon.
		if (supply.getType().equals("1"))
			holder.iconView.setVisibility(View.VISIBLE);
		else
			holder.iconView.setVisibility(View.INVISIBLE);
		holder.desc.setText(ResourceUtils.formatDate(supply.getTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));//仅显示日期
		String padding = "", unit, unit2;
		//供采方式=2，那么对应采购列表对象格式化数量文本，否则为供货列表对象
		if (mode == 2) {
			 // The price becomes text through string concatenation, and its length drives both the
			 // padding and the red span below.
			 unit = ((NeedGoods)supply).getPrice() + "";
			 // 按单价长度补齐空格，使数量文本对齐
			 for(int i=0;i<5-unit.length();i++)
				 padding += " ";
			 // The padding is 5 minus the price length in spaces, or none once the price has 5 or
			 // more characters; for example, 12.5 gets 1 space, giving 单价:12.5元 数量:3个.
			 unit2 = padding + "数量:" + ((NeedGoods)supply).getNums() + "个";
		}
		else {
			unit = ((DemandItem)supply).getPrice() + "";
			// Supply rows show only the price, with no quantity.
			unit2 = "";
		}
		
		// The SPANNABLE buffer type makes getText return a Spannable that can be coloured in
		// place.
		holder.price.setText("单价:" + unit + "元" + unit2, TextView.BufferType.SPANNABLE);  
		Spannable spanText = (Spannable)holder.price.getText();  
		// Colours the price red: the span starts at 3, just past the three-character prefix 单价:,
		// and covers unit.length() characters, which for 12.5 is characters 3 to 7.
		spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(ResourceUtils.getResId(context, "my_red", "color"))), 3, 3 + unit.length(),  
		        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		holder.callButton.setFocusable(false);
		holder.callButton.setFocusableInTouchMode(false);
		// The listener keeps this row's item and reads the adapter's mode and callback only when
		// clicked.
		holder.callButton.setOnClickListener(new SupplyClickListener(this, supply));
		return convertView;
	}
}
