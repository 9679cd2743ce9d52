/*
 * Binds a list of string maps to list-view rows, one row per map, in list order. A new row
 * inflates live_item once and caches its views in a ViewHolder stored as the view's tag. A
 * recycled row reads that holder back from the tag. Each row then loads both team images from
 * URLs, using a launcher-icon placeholder, and sets the title and description text.
 */
package com.s3.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.HashMap;

import live.cricket.match.sports.tv.highlights.R;

public class LiveAdapter extends BaseAdapter {
	Context context;
	ArrayList<HashMap<String, String>> data;
	LayoutInflater inflater;

	public LiveAdapter(Context context,
			ArrayList<HashMap<String, String>> data) {
		this.context = context;
		// The list is held by reference, not copied, so getCount and getView always read its
		// current contents.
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
		// The id is the position itself, so ids change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This holder is thrown away when a recycled view supplies its own from the tag.
		ViewHolder holder = new ViewHolder();

		HashMap<String, String> row = data.get(position);
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.live_item, parent, false);

			holder.title = (TextView) convertView
					.findViewById(R.id.tv_title);
			
			holder.desc = (TextView) convertView
					.findViewById(R.id.tv_desc);

			holder.team1 = (SmartImageView) convertView
					.findViewById(R.id.team1_image);
			holder.team2 = (SmartImageView) convertView
					.findViewById(R.id.team2_image);
			holder.vs = (ImageView) convertView
					.findViewById(R.id.team_vs);
			convertView.setTag(holder);
		} else {
			// we've just avoided calling findViewById() on resource every time
			// just use the viewHolder
			holder = (ViewHolder) convertView.getTag();
		}

		// Keys are case-sensitive: team1_image, team2_image, Title and Desc. A missing key yields
		// null.
		holder.team1.setImageUrl(row.get("team1_image"),
                io.vov.vitamio.R.drawable.ic_launcher);
		holder.team2.setImageUrl(row.get("team2_image"),
                io.vov.vitamio.R.drawable.ic_launcher);
		holder.title.setText(row.get("Title"));
		holder.desc.setText(row.get("Desc"));
		return convertView;
	}

	public class ViewHolder {

		TextView title;
		TextView desc;
		SmartImageView team1;
		SmartImageView team2;
		ImageView vs;
	}

}
