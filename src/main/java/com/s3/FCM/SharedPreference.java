/*
 * Keeps a list of favourite strings as one Gson JSON array under a fixed key in a private
 * preferences file. It also offers static helpers for single ints and strings in the app's default
 * preferences, plus a formatted current date. Favourites change by read-modify-write: addFavorite
 * and removeFavorite load the list with getFavorites, edit it, and save the whole list back. The
 * two stores are separate files, so clearSharedPreference and removeValue touch only the
 * favourites file.
 */
package com.s3.FCM;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class SharedPreference {
	public static final String PREFS_NAME = "AOP_PREFS";
	public static final String PREFS_KEY = "AOP_PREFS_String";
	/**
	 * Read only by getValue(); every other instance method takes its own Context argument instead.
	 */
	Context context;

	public SharedPreference() {
		super();
	}

	public SharedPreference(Context context) {
		super();
		this.context = context;
	}

	public void save(Context context, List<String> favorites) {
		SharedPreferences settings;
		SharedPreferences.Editor editor;

		settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		editor = settings.edit();

		Gson gson = new Gson();
		String jsonFavorites = gson.toJson(favorites);

		editor.putString(PREFS_KEY, jsonFavorites);

		// commit writes synchronously, so a getFavorites call right after sees the new list.
		editor.commit();
	}
	
	
	/**
	 * Returns the raw JSON string, or null if nothing is saved. It reads through the context
	 * given to the constructor, not through a parameter.
	 */
	public String getValue()
	{
		SharedPreferences settings;
		String favorites;
		settings = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
		favorites = settings.getString(PREFS_KEY, null);
		return favorites;
	}
	
	public void clearSharedPreference(Context context) 
	{

	        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

	        SharedPreferences.Editor editor = settings.edit();

	        editor.clear();

	        editor.commit();

	}

	public void addFavorite(Context context, String news) {
		List<String> favorites = getFavorites(context);
		if (favorites == null)
			favorites = new ArrayList<String>();
		// Duplicates are kept; adding the same string twice stores it twice.
		favorites.add(news);
		save(context, favorites);
	}

	public void removeFavorite(Context context, String news) {
		ArrayList<String> favorites = getFavorites(context);
		if (favorites != null) {
			// remove drops only the first equal entry, so one copy of a duplicate remains. When
			// nothing has been saved yet, nothing is written.
			favorites.remove(news);
			save(context, favorites);
		}
	}

	public ArrayList<String> getFavorites(Context context) {
		SharedPreferences settings;
		String favorites;
		List<String> favoriteItems;

		settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

		// Returns null rather than an empty list when nothing is saved, so callers must check;
		// addFavorite and removeFavorite both do.
		if (settings.contains(PREFS_KEY)) {
			favorites = settings.getString(PREFS_KEY, null);
			Gson gson = new Gson();
			String[] favoriteItems1 = gson.fromJson(favorites,
					String[].class);

			favoriteItems = Arrays.asList(favoriteItems1);
			// Copied because Arrays.asList gives a fixed-size list that is not an ArrayList, while
			// the cast below and the later add or remove need a resizable ArrayList.
			favoriteItems = new ArrayList<String>(favoriteItems);
		} else
			return null;

		return (ArrayList<String>) favoriteItems;
	}
	
	public void removeValue(Context context) 
	{
        SharedPreferences settings  =   context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =   settings.edit();
        // Removes only the favourites entry, whereas clearSharedPreference empties the whole file.
        editor.remove(PREFS_KEY);
        editor.commit();
    }
	
	public static void SaveInt(String key, int value,Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}


	public static void SaveString(String key, String value,Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static int getIntValue(String key,Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// A missing key reads as 0, so a stored 0 and an absent key look the same.
		return prefs.getInt(key, 0);
	}

	public static String getValue(String key,Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// A missing key reads as an empty string. This static getValue reads the default
		// preferences, not the favourites file that the instance getValue() reads.
		return prefs.getString(key, "");
	}

	public static String getCurrentDate() {
		// The output has a space on each side of every slash and a trailing space, formatted in
		// the device's default locale and time zone.
		final String DAY_FORMAT = "dd / MM / yyyy ";
		Calendar calendar = Calendar.getInstance();
		Format df = new SimpleDateFormat(DAY_FORMAT);
		String date = df.format(calendar.getTime());
		return date;
	}
}
