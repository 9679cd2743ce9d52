package com.s3.webservices;

/**
 * What one CacheHandeler request needs: the URL, how many minutes a cached answer stays fresh, and
 * who gets the answer.
 */
public class DataHolder {
	cacheResponse response;
	String url;
	boolean isAds;
	int time;

	public DataHolder(cacheResponse response) {
		this.response = response;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setIsAds(boolean isAds) {
		this.isAds = isAds;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
