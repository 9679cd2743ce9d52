package com.s3.helpers;

import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;

/**
 * A weighted pick: next() gives one of the added results with probability weight / sum of weights;
 * a result with a weight of 0 is never picked.
 */
public class RandomCollection {
	private final NavigableMap<Integer, Object> results = new TreeMap<Integer, Object>();
	private final Random random = new Random();
	private int total = 0;

	public RandomCollection add(int weight, Object result) {
		if (weight > 0) {
			total += weight;
			results.put(total, result);
		}
		return this;
	}

	public Object next() {
		return results.higherEntry(random.nextInt(total)).getValue();
	}
}
