/*
 * Holds in memory, as a single process-wide instance, the ids of stylists the user follows.
 * FollowStylistTask adds or removes an id after the server accepts the change, and contains
 * answers lookups. None of it is persisted.
 */
package com.ralvaro.skincare.model.profile;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户关注的达人缓存类
 * 
 */
public class StylistFollowCache {
	private List<Long> stylistIds = new ArrayList<Long>();
	
	private static volatile StylistFollowCache instance = null;
	private static final byte[] LOCK = new byte[0];
	
	private StylistFollowCache(Context context) {
	}
	
	public static StylistFollowCache getInstance(Context context) {
		if (instance == null) {
			synchronized(LOCK) {
				if (instance == null) {
					// Only the application context is passed to the constructor, which keeps
					// nothing from it.
					instance = new StylistFollowCache(context.getApplicationContext());
				}
			}
		}
		return instance;
	}
	
	public synchronized void clear() {
		this.stylistIds.clear();
	}
	
	/**
	 * There is no duplicate check: an id added twice stays as two entries, and one remove takes
	 * out only the first.
	 */
	public synchronized void add(long stylistId) {
		stylistIds.add(stylistId);
	}
	
	/**
	 * The list is cleared and refilled under one lock, so no reader sees it half filled.
	 */
	public synchronized void setAll(List<Long> stylistIds) {
		clear();
		if(this.stylistIds != null) {
			this.stylistIds.addAll(stylistIds);
		}
	}
	
	public synchronized void remove(long stylistId) {
		// The long is boxed to a Long, so this calls remove(Object) and deletes by value, not by
		// index.
		this.stylistIds.remove(stylistId);
	}
	
	public synchronized boolean contains(long stylistId) {
		return stylistIds.contains(stylistId);
	}
}
