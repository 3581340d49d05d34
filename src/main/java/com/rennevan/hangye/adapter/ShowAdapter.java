/*
 * Feeds a list view with event rows, each showing a title, a begin-to-end date range, a location
 * and an icon. Each row view is inflated once, and its child views are looked up by resource name
 * and cached in a holder stored as the view's tag, so recycled views skip those lookups. The icon
 * comes from the shared image loader when the event has a URL, and from the loader's default
 * bitmap otherwise. Items are cast to Event, so the untyped list must hold only Event objects.
 */
package com.rennevan.hangye.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennevan.hangye.util.ImageLoader;
import com.rennevan.hangye.util.ResourceUtils;
import com.rennevan.hangye.entity.Event;

import java.util.List;

public final class ShowAdapter extends BaseAdapter {
	private List items;//数据集合
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private Context context;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param items 列表数据集合
	 * @param imageLoader 图片加载器
	 */
	public ShowAdapter(Context context, List items, ImageLoader imageLoader) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		this.imageLoader = imageLoader;
		// Hands the constructing thread to the loader before any row is displayed.
		this.imageLoader.registerThread(Thread.currentThread());
	}
	
	/**
	 * 重新设置数据集，并且重绘列表
	 * @param items List<Event>集合对象
	 */
	public final void setItems(List items) {
		this.items = items;
		// The whole list is redrawn, because every position may now hold a different event.
		super.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null list throws here, so setItems must not be given null.
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids do not follow an item after setItems.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShowViewHolder holder = null;  
		if (convertView == null) {  
			convertView = inflater.inflate(ResourceUtils.getResId(context, "list_item_byshow", "layout"), null);  
			holder = new ShowViewHolder(this);  
			holder.icon = (ImageView)convertView.findViewById(ResourceUtils.getResId(context, "iv_icon", "id"));  
			holder.title = (TextView)convertView.findViewById(ResourceUtils.getResId(context, "tv_title", "id"));  
			holder.date = (TextView)convertView.findViewById(ResourceUtils.getResId(context, "tv_date", "id")); 
			holder.location = (TextView)convertView.findViewById(ResourceUtils.getResId(context, "tv_location", "id")); 
			
			convertView.setTag(holder);  
		} else {  
			holder = (ShowViewHolder)convertView.getTag();
		}  
		
		Event event = (Event)items.get(position);
		holder.title.setText(event.getTitle());
		StringBuilder sb = new StringBuilder();
		// Both dates are reformatted from yyyy-MM-dd to yyyy/MM/dd and joined by a dash into one
		// begin-end text.
		sb.append(ResourceUtils.formatDate(event.getBeginTime(),"yyyy-MM-dd","yyyy/MM/dd")).append("-").append(ResourceUtils.formatDate(event.getEndTime(),"yyyy-MM-dd","yyyy/MM/dd"));
		holder.date.setText(sb.toString());
		holder.location.setText(event.getLocation());
		
		// A null or empty URL falls back to the default bitmap, which also overwrites a picture
		// left on a recycled row.
		if (!TextUtils.isEmpty(event.getImageUrl())) {
			this.imageLoader.display(event.getImageUrl(), holder.icon);
		}
        else {
        	holder.icon.setImageBitmap(this.imageLoader.defaultBitmap());
        }
		return convertView;
	}
}
