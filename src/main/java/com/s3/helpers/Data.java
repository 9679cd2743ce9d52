/*
 * Static slots shared across the app: the current Live and MainActivity instances, a boolean flag
 * and a result string.
 */
package com.s3.helpers;

import java.io.Serializable;

import live.cricket.match.sports.tv.highlights.Live;
import live.cricket.match.sports.tv.highlights.MainActivity;

public class Data implements Serializable {

	private static final long serialVersionUID = 1L;
	public static Live liveActivity;
	public static boolean flag = false;
	public static String Result;
	public static MainActivity mainActivity;

}
