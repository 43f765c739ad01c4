/*
 * Holds up to three region names and formats them for display; the public fields may be set
 * directly or through the three-name constructor.
 */
package com.ralvaro.skincare.common;

import android.text.TextUtils;

/**
 * A picked region: province, city and district names, any of which may be null when the region
 * is known only down to a higher level.
 */
public class RegionInfo {
	public String provinceName;
	public String cityName;
	public String districtName;

	public RegionInfo() {
	}

	public RegionInfo(String provinceName, String cityName, String districtName) {
		this.provinceName = provinceName;
		this.cityName = cityName;
		this.districtName = districtName;
	}

	/**
	 * The known names joined by spaces, e.g. "广东省 广州市 天河区"; a city named like its
	 * province (北京市 北京市) is shown once.
	 */
	public String toDisplayString() {
		StringBuilder text = new StringBuilder();
		for (String name : new String[] { provinceName,
				TextUtils.equals(cityName, provinceName) ? null : cityName, districtName }) {
			if (!TextUtils.isEmpty(name)) {
				if (text.length() > 0) {
					text.append(' ');
				}
				text.append(name);
			}
		}
		return text.toString();
	}
}
