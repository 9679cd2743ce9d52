package com.s3.Adapters;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import live.cricket.match.sports.tv.highlights.R;

/**
 * Shows each map as a highlightsparts_item row, read by the keys "part" and "part_img".
 */
public class HighlightsPartsAdapter extends HighlightsAdapter {

	public HighlightsPartsAdapter(Context context, ArrayList<HashMap<String, String>> data) {
		super(context, data, R.layout.highlightsparts_item, R.id.part_name, "part",
				R.id.part_img, "part_img");
	}
}
