/*
 * Holds a weather reply made of an error string, a list of RegionWeatherList entries and a
 * timestamp, each with a getter and setter. It carries no @ApiResponse annotation, unlike the
 * other response classes.
 */
package com.ralvaro.skincare.api;

import java.util.List;

/**
 * 获取天气列表数据结构
 * */
public class GetWeatherInfoResponse {

	/**
	 * Error and list stay null and timestamp stays 0 until a setter assigns them.
	 */
	private String error = null;

	private List<RegionWeatherList> regionWeatherList = null;

	private long timeStamp = 0;

	public String getError() {
		return error;
	}

	public List<RegionWeatherList> getRegionWeatherList() {
		return regionWeatherList;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setRegionWeatherList(List<RegionWeatherList> regionWeatherList) {
		this.regionWeatherList = regionWeatherList;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
}
