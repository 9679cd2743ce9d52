/*
 * Binds each map in data to a row inflated from layout: the view textId shows the value under
 * textKey, and the SmartImageView imageId loads the URL under imageKey, with a drawable id passed
 * as its fallback. The public constructor fixes the highlights layout, ids and keys, and the
 * package constructor lets a subclass such as HighlightsPartsAdapter reuse the same binding with
 * its own.
 */
package com.s3.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.HashMap;

import live.cricket.match.sports.tv.highlights.R;

/**
 * Shows each map as a highlights_item row, read by the keys "name" and "program_img". Rows added
 * to data later show after notifyDataSetChanged.
 */
public class HighlightsAdapter extends ArrayAdapter<HashMap<String, String>> {
	int layout, textId, imageId;
	String textKey, imageKey;

	public HighlightsAdapter(Context context, ArrayList<HashMap<String, String>> data) {
		this(context, data, R.layout.highlights_item, R.id.highlights_name, "name",
				R.id.highlights_img, "program_img");
	}

	HighlightsAdapter(Context context, ArrayList<HashMap<String, String>> data, int layout,
			int textId, String textKey, int imageId, String imageKey) {
		super(context, layout, data);
		this.layout = layout;
		this.textId = textId;
		this.textKey = textKey;
		this.imageId = imageId;
		this.imageKey = imageKey;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is bound again in full below, so nothing from its former position stays
		// on screen.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		HashMap<String, String> row = getItem(position);
		((TextView) convertView.findViewById(textId)).setText(row.get(textKey));
		((SmartImageView) convertView.findViewById(imageId)).setImageUrl(row.get(imageKey),
				io.vov.vitamio.R.drawable.ic_launcher);
		return convertView;
	}
}
