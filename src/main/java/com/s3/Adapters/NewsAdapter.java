/*
 * Displays news entries, one per map in the list. Each row shows an image loaded from the img URL
 * with a launcher-icon placeholder, the hline text as the name, and the date text. news_item is
 * inflated only for new rows, and its three views are cached in a ViewHolder set as the tag.
 * Recycled rows take the holder from that tag before binding.
 */
package com.s3.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.HashMap;

import live.cricket.match.sports.tv.highlights.R;

public class NewsAdapter extends BaseAdapter {
	Context context;
	ArrayList<HashMap<String, String>> data;
	LayoutInflater inflater;

	public NewsAdapter(Context context,
			ArrayList<HashMap<String, String>> data) {
		this.context = context;
		// The list is stored by reference, so outside changes to it appear the next time rows are
		// built.
		this.data = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();

		// Read before the recycle check, so an out-of-range position throws
		// IndexOutOfBoundsException here.
		HashMap<String, String> row = data.get(position);
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.news_item, parent, false);

			holder.textViewName = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.imageViewHighlights = (SmartImageView) convertView
					.findViewById(R.id.img);
			holder.news_date = (TextView) convertView
					.findViewById(R.id.date);
			
			convertView.setTag(holder);
		} else {
			// we've just avoided calling findViewById() on resource every time
			// just use the viewHolder
			holder = (ViewHolder) convertView.getTag();
		}
		// A null or missing img value leaves the placeholder shown, and the URL is set again on
		// every bind, so recycled rows get the current entry's image.
		holder.imageViewHighlights.setImageUrl(row.get("img"),
				io.vov.vitamio.R.drawable.ic_launcher);
		holder.textViewName.setText(row.get("hline"));
		// Keys are case-sensitive: img, hline and date.
		holder.news_date.setText(row.get("date"));
		return convertView;
	}

	public class ViewHolder {

		TextView textViewName;
		SmartImageView imageViewHighlights;
		TextView news_date;
	}

}
