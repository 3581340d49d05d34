/*
 * Feeds a list view with rows of title, description and an optional picture, plus a delete button
 * shown only on the selected row. Each row view is inflated once, and its child views are cached
 * in a holder kept as the view's tag. setSelectedIndex and setItems both redraw the list, and
 * setItems also resets the selection to none. Items are cast to InfoDetail, so the untyped list
 * must hold only such objects.
 */
package com.rennevan.hangye.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.hangye.mianyangnongyewang3.R;
import com.rennevan.hangye.util.ResourceUtils;
import com.rennevan.hangye.entity.InfoDetail;
import com.rennevan.hangye.image.ImageSource;
import com.rennevan.hangye.image.SmartImageView;

import java.util.List;

public final class TitleDescAdapter extends BaseAdapter {
	private List items;//数据集合
	private LayoutInflater inflater;
	/**
	 * Not read inside this adapter; it stays package-visible to classes in the adapter package.
	 */
	TitleDescListener callback;
	private Context context;
	/**
	 * -1 means no row shows its delete button, as does any index outside the list.
	 */
	private int  selectedIndex;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param items 列表数据集合
	 */
	public TitleDescAdapter(Context context, List items, TitleDescListener callback) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		selectedIndex = -1;
		this.callback = callback;
	}
	
	public final int getSelectedIndex() {
		return selectedIndex;
	}
	
	public final void setSelectedIndex(int i) {
		selectedIndex = i;
		// Logs each selection change under the XFMain tag.
		Log.i("XFMain", "index_del->" + i);
		super.notifyDataSetChanged();
	}
	
	/**
	 * 重新设置数据集，并且重绘列表
	 * @param items List集合对象
	 */
	public final void setItems(List items) {
		this.items = items;
		// The selection is reset, because the old position may refer to a different item in the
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
		TitleDescViewHolder holder = null;  
		if (convertView == null) {  
			convertView = inflater.inflate(ResourceUtils.getResId(context, "list_item_bytitledecs", "layout"), null);  
			holder = new TitleDescViewHolder(this);  
			holder.title = (TextView)convertView.findViewById(ResourceUtils.getResId(context, "tv_title", "id"));
			holder.desc = (TextView)convertView.findViewById(ResourceUtils.getResId(context, "tv_desc", "id"));
			holder.deleteButton = (Button)convertView.findViewById(ResourceUtils.getResId(context, "btn_delete", "id"));
			holder.picture = (SmartImageView)convertView.findViewById(ResourceUtils.getResId(context, "iv_desc", "id"));
			convertView.setTag(holder);
		} 
		else {  
			holder = (TitleDescViewHolder)convertView.getTag();
			 // Clears the bitmap left from the row's previous item, so it is not shown before the
			 // new image loads or the picture is hidden.
			 holder.picture.setImageBitmap(null);
		} 
		
		InfoDetail item = (InfoDetail)items.get(position);
		// The delete button is made non-focusable so row clicks still reach the list, and a new
		// listener binds this row's item.
		if (selectedIndex == position) {
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setFocusable(false);
			holder.deleteButton.setFocusableInTouchMode(false);
			holder.deleteButton.setOnClickListener(new TitleDescDeleteClickListener(this, item));
		}
		else {
			// INVISIBLE keeps the button's space, so selected and unselected rows have the same
			// layout.
			holder.deleteButton.setVisibility(View.INVISIBLE);
		}
		
		holder.desc.setText(item.getDescription());
		holder.title.setText(item.getTitle());
		 
		// A row without a URL hides the picture with GONE, so the text takes its space.
		if (!TextUtils.isEmpty(item.getImageUrl())) {
			Integer imgId=R.drawable.def_icon;
			ImageSource rs=new ImageSource(item.getImageUrl());
	        holder.picture.setImage(rs,imgId);
	        
		    holder.picture.setVisibility(View.VISIBLE);
		}	        
        else {
        	holder.picture.setVisibility(View.GONE);
        }
		return convertView;
	}
}
