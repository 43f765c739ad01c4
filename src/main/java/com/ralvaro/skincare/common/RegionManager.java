/*
 * Loads the whole region table into memory once per process and answers name and id lookups by
 * scanning that list. The constructor fills an empty table from the CSV asset, then reads every
 * row sorted by district id, so every lookup sees rows in that order and returns the first match.
 * Each row is one district with its city and province, so city and province names repeat across
 * rows and are deduplicated where name lists are built.
 */
package com.ralvaro.skincare.common;

import android.content.Context;
import android.text.TextUtils;

import com.ralvaro.skincare.dao.DaoManager;
import com.ralvaro.skincare.dao.RegionItem;
import com.ralvaro.skincare.dao.RegionItemDao;
import com.ralvaro.skincare.util.FileUtils;
import com.ralvaro.skincare.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Province, city and district names and ids from the REGION_ITEM table, one row per district.
 * The table is filled from the asset regions.csv the first time it is found empty.
 */
public class RegionManager {
	private static final String REGION_ASSET = "regions.csv";

	private static RegionManager instance;

	/**
	 * Never changed after construction; every lookup is a linear scan over it.
	 */
	private final List<RegionItem> regions;

	public static synchronized RegionManager getInstance(Context context) {
		if (instance == null) {
			instance = new RegionManager(context.getApplicationContext());
		}
		return instance;
	}

	private RegionManager(Context context) {
		RegionItemDao dao = DaoManager.getInstance(context).getDao(RegionItemDao.class);
		// Only an empty table is filled, so a later process reads the stored rows instead of the
		// asset; if reading the asset fails nothing is inserted, and the fill is tried again the
		// next time the manager is built.
		if (dao.count() == 0) {
			dao.insertInTx(readRegionAsset(context));
		}
		regions = dao.queryBuilder().orderAsc(RegionItemDao.Properties.DistrictId).list();
	}

	/**
	 * Each line of the asset is one district, in the table's column order:
	 * districtId,districtName,cityName,cityId,provinceName,provinceId
	 */
	private static List<RegionItem> readRegionAsset(Context context) {
		List<RegionItem> items = new ArrayList<RegionItem>();
		try {
			String text = FileUtils.readStreamAsString(context.getAssets().open(REGION_ASSET));
			for (String line : text.split("\n")) {
				// trim also drops a trailing \r from CRLF lines. E.g. "5,A区,B市,2,C省,1" splits into
				// six fields and becomes one row with district id 5, city id 2 and province id 1;
				// a blank or short line gives fewer fields and is skipped.
				String[] f = line.trim().split(",");
				if (f.length == 6) {
					items.add(new RegionItem(Long.valueOf(f[0]), f[1], f[2], Integer.valueOf(f[3]),
							f[4], Integer.valueOf(f[5])));
				}
			}
		} catch (IOException e) {
			Logger.error("RegionManager", "no region data: " + e);
		}
		return items;
	}

	/**
	 * The names of the region with this id, which may be a district, a city or a province id;
	 * the levels below the one found stay null, and an unknown id gives all nulls.
	 */
	public RegionInfo getRegionInfo(long regionId) {
		for (RegionItem item : regions) {
			if (item.getDistrictId() == regionId) {
				return new RegionInfo(item.getProvinceName(), item.getCityName(), item.getDistrictName());
			}
		}
		// Only reached when no district has this id; if district, city and province ids overlap,
		// the district match wins.
		for (RegionItem item : regions) {
			if (item.getCityId() == regionId) {
				return new RegionInfo(item.getProvinceName(), item.getCityName(), null);
			}
		}
		for (RegionItem item : regions) {
			if (item.getProvinceId() == regionId) {
				return new RegionInfo(item.getProvinceName(), null, null);
			}
		}
		return new RegionInfo();
	}

	public List<String> getProvinceNames() {
		// LinkedHashSet drops the repeats of a province across its district rows and keeps the
		// order of first appearance, which is district-id order.
		Set<String> names = new LinkedHashSet<String>();
		for (RegionItem item : regions) {
			names.add(item.getProvinceName());
		}
		return new ArrayList<String>(names);
	}

	public List<String> getCityNames(String provinceName) {
		Set<String> names = new LinkedHashSet<String>();
		for (RegionItem item : regions) {
			if (TextUtils.equals(item.getProvinceName(), provinceName)) {
				names.add(item.getCityName());
			}
		}
		return new ArrayList<String>(names);
	}

	public List<String> getDistrictNames(String cityName) {
		List<String> names = new ArrayList<String>();
		for (RegionItem item : regions) {
			if (TextUtils.equals(item.getCityName(), cityName)) {
				names.add(item.getDistrictName());
			}
		}
		return names;
	}

	/**
	 * The id of the city of that name, 0 when there is none.
	 */
	public int getCityId(String cityName) {
		// Returns the first match in district-id order, so two cities of the same name in
		// different provinces give the first one's id.
		for (RegionItem item : regions) {
			if (TextUtils.equals(item.getCityName(), cityName)) {
				return item.getCityId();
			}
		}
		return 0;
	}

	/**
	 * The id of the district of that name in that city, 0 when there is none.
	 */
	public long getRegionId(String cityName, String districtName) {
		for (RegionItem item : regions) {
			if (TextUtils.equals(item.getCityName(), cityName)
					&& TextUtils.equals(item.getDistrictName(), districtName)) {
				return item.getDistrictId();
			}
		}
		return 0L;
	}
}
