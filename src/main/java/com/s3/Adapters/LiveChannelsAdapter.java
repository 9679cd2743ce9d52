/*
 * Adapts a list of string maps to channel rows. Each row shows an image loaded from the map's
 * icon_live URL, with a launcher-icon placeholder, and the Channel text. Views are inflated from
 * livechannels_list_item only when no recycled view is offered. Their lookups are cached in a
 * ViewHolder kept as the view's tag.
 */
package com.s3.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.HashMap;

import live.cricket.match.sports.tv.highlights.R;

public class LiveChannelsAdapter extends BaseAdapter {
	Context mcontext;
	ArrayList<HashMap<String, String>> data;
	LayoutInflater inflater;

	public LiveChannelsAdapter(Context context,
			ArrayList<HashMap<String, String>> data) {
		this.mcontext = context;
		this.data = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The count follows the list's current size, so an empty list shows no rows.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();

		// This read runs before the recycle check, so an out-of-range position throws
		// IndexOutOfBoundsException here.
		HashMap<String, String> row = data.get(position);
		if (convertView == null)
		{
			// With attachToRoot false, the list view adds the row itself, while passing parent
			// still applies the layout's parameters.
			convertView = inflater.inflate(R.layout.livechannels_list_item,
					parent, false);

			holder.livechannels_frame_img = (SmartImageView) convertView
					.findViewById(R.id.livechannels_frame_img);
			holder.livechannels_channels = (TextView) convertView
					.findViewById(R.id.livechannels_channels);
			convertView.setTag(holder);
		} else {
			// we've just avoided calling findViewById() on resource every time
			// just use the viewHolder
			holder = (ViewHolder) convertView.getTag();
		}
		// The image and text are set on every call, so a recycled row never keeps an earlier
		// channel's content.
		holder.livechannels_frame_img.setImageUrl(row.get("icon_live"),
				io.vov.vitamio.R.drawable.ic_launcher);
		holder.livechannels_channels.setText(row.get("Channel"));
		return convertView;
	}

	public class ViewHolder {
		ProgressBar livechannels_progressbar;
		TextView livechannels_channels;
		SmartImageView livechannels_frame_img;
	}

}
