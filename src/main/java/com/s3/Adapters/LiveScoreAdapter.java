/*
 * Shows each map in the list as a livescore_item row whose single text view holds the map's title
 * entry. A row's text view is looked up once, when the view is first inflated. Later reuse reads
 * it back from a ViewHolder stored as the view's tag.
 */
package com.s3.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import live.cricket.match.sports.tv.highlights.R;

public class LiveScoreAdapter extends BaseAdapter {
	Context mcontext;
	ArrayList<HashMap<String, String>> data;
	
	LayoutInflater inflater;

	public LiveScoreAdapter(Context context,
			ArrayList<HashMap<String, String>> data) {
		this.mcontext = context;
		this.data = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// An empty list yields no rows.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when the list changes.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();

		HashMap<String, String> row = data.get(position);
		// A null convertView means the list has no row to recycle, so a new one is inflated.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.livescore_item, parent, false);

			holder.score_teams_text = (TextView) convertView
					.findViewById(R.id.score_teams_text);
			convertView.setTag(holder);
		} else {
			// we've just avoided calling findViewById() on resource every time
			// just use the viewHolder
			holder = (ViewHolder) convertView.getTag();
		}
		// The key is lowercase title, unlike the Title key read by LiveAdapter. A missing key sets
		// null text.
		holder.score_teams_text.setText(row.get("title"));
		return convertView;
	}

	public class ViewHolder {
		TextView score_teams_text;
		TextView score_goals_text;
		TextView score_detail_text;
		
	}

}
