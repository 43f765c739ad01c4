/*
 * Carries weather for one city as parsed from JSON. It covers current conditions, temperatures,
 * wind, humidity, air-quality readings, sunrise and sunset, forecast-style fields such as day,
 * code1, code2 and isFutureInfo, and a nested WeatherSuggestion. Nearly every field is a boxed
 * type with no initializer, so a field never set stays null rather than 0, and callers must check
 * before unboxing. Only suggestion has an explicit JSON key; the rest bind through accessor names,
 * which mostly copy the snake_case field names.
 */
package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;

public class RegionWeatherList {

	/**
	 * The accessors for city_name are spelled getCity_Name and setCity_Name, unlike the field, so
	 * accessor-based binding sees that spelling. Renaming either accessor changes the property
	 * name.
	 */
	private String city_id;
	private String city_name;
	private String text;
	/**
	 * code, code1 and code2 are integers passed through unchanged, and nothing here interprets
	 * them.
	 */
	private Integer code;
	private Integer temperature;
	private Integer feels_like;
	private Integer high;
	private Integer low;
	private String sunrise;
	private String sunset;
	private Float visibility;
	private String wind;
	private String wind_direction;
	private Float wind_speed;
	private Integer wind_scale;
	private Integer humidity;
	private String quality;
	private Integer aqi;
	private Float pm25;
	private Float pm10;
	private Float co;
	private Float no2;
	private Float so2;
	private Float o3;
	private String cop;
	private String pressure;
	private String pressure_rising;
	/**
	 * date and last_update are boxed Long fields, but their getters return long, so reading either
	 * before it is set throws NullPointerException on unboxing.
	 */
	private Long date;
	private Long last_update;

	private String uv_brief;

	private WeatherSuggestion suggestion;
	

	private String day;
	private String recText;
	private Integer code1;
	private Integer code2;

	private Boolean isFutureInfo;

	
	/**
	 * Like the other boxed getters, this returns null when the value was never set, and assigning
	 * it to an int unboxes and throws.
	 */
	public Integer getAqi() {
		return aqi;
	}

	public String getCity_Name() {
		return city_name;
	}

	public String getCity_id() {
		return city_id;
	}

	public Float getCo() {
		return co;
	}

	public Integer getCode() {
		return code;
	}

	public Integer getCode1() {
		return code1;
	}

	public Integer getCode2() {
		return code2;
	}

	public String getCop() {
		return cop;
	}

	/**
	 * Unboxes date, so while date is still null this throws NullPointerException.
	 */
	public long getDate() {
		return date;
	}

	public String getDay() {
		return day;
	}

	public Integer getFeels_like() {
		return feels_like;
	}

	public Integer getHigh() {
		return high;
	}

	public Integer getHumidity() {
		return humidity;
	}

	/**
	 * Returns a Boolean that may be null, and using it directly in an if condition unboxes it and
	 * throws when it is null.
	 */
	public Boolean getIsFutureInfo() {
		return isFutureInfo;
	}
	public long getLast_update() {
		return last_update;
	}

	public Integer getLow() {
		return low;
	}

	public Float getNo2() {
		return no2;
	}

	public Float getO3() {
		return o3;
	}

	public Float getPm10() {
		return pm10;
	}

	public Float getPm25() {
		return pm25;
	}

	public String getPressure() {
		return pressure;
	}

	public String getPressure_rising() {
		return pressure_rising;
	}

	public String getQuality() {
		return quality;
	}

	public String getRecText() {
		return recText;
	}

	public Float getSo2() {
		return so2;
	}
	public String getSunrise() {
		return sunrise;
	}
	public String getSunset() {
		return sunset;
	}
	public Integer getTemperature() {
		return temperature;
	}

	public String getText() {
		return text;
	}

	public String getUv_brief() {
		return uv_brief;
	}
	public Float getVisibility() {
		return visibility;
	}

	/**
	 * The annotation keeps the JSON key "suggestion" even though the accessors are named
	 * getWeatherSuggestion and setWeatherSuggestion.
	 */
	@JSONField(name = "suggestion")
	public WeatherSuggestion getWeatherSuggestion() {
		return suggestion;
	}

	public String getWind() {
		return wind;
	}


	public String getWind_direction() {
		return wind_direction;
	}

	public Integer getWind_scale() {
		return wind_scale;
	}
	public Float getWind_speed() {
		return wind_speed;
	}
	public void setAqi(Integer aqi) {
		this.aqi = aqi;
	}
	public void setCity_Name(String city_Name) {
		this.city_name = city_Name;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public void setCo(Float co) {
		this.co = co;
	}
	public void setCode(Integer code) {
		this.code = code;
	}
	public void setCode1(Integer code1) {
		this.code1 = code1;
	}

	public void setCode2(Integer code2) {
		this.code2 = code2;
	}

	public void setCop(String cop) {
		this.cop = cop;
	}
	/**
	 * Takes a primitive long and boxes it, so once this is called getDate no longer throws.
	 * setLast_update does the same for last_update.
	 */
	public void setDate(long date) {
		this.date = date;
	}
	
	public void setDay(String day) {
		this.day = day;
	}

	public void setFeels_like(Integer feels_like) {
		this.feels_like = feels_like;
	}
	
	public void setHigh(Integer high) {
		this.high = high;
	}
	public void setHumidity(Integer humidity) {
		this.humidity = humidity;
	}

	public void setIsFutureInfo(Boolean isFutureInfo) {
		this.isFutureInfo = isFutureInfo;
	}
	
	public void setLast_update(long last_update) {
		this.last_update = last_update;
	}
	public void setLow(Integer low) {
		this.low = low;
	}

	public void setNo2(Float no2) {
		this.no2 = no2;
	}
	public void setO3(Float o3) {
		this.o3 = o3;
	}

	public void setPm10(Float pm10) {
		this.pm10 = pm10;
	}
	public void setPm25(Float pm25) {
		this.pm25 = pm25;
	}

	public void setPressure(String pressure) {
		this.pressure = pressure;
	}
	public void setPressure_rising(String pressure_rising) {
		this.pressure_rising = pressure_rising;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	public void setRecText(String recText) {
		this.recText = recText;
	}
	public void setSo2(Float so2) {
		this.so2 = so2;
	}

	public void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public void setSunset(String sunset) {
		this.sunset = sunset;
	}

	public void setTemperature(Integer temperature) {
		this.temperature = temperature;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUv_brief(String uv_brief) {
		this.uv_brief = uv_brief;
	}

	public void setVisibility(Float visibility) {
		this.visibility = visibility;
	}

	
	@JSONField(name = "suggestion")
	public void setWeatherSuggestion(WeatherSuggestion suggestion) {
		this.suggestion = suggestion;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}
	

	public void setWind_direction(String wind_direction) {
		this.wind_direction = wind_direction;
	}

	public void setWind_scale(Integer wind_scale) {
		this.wind_scale = wind_scale;
	}

	public void setWind_speed(Float wind_speed) {
		this.wind_speed = wind_speed;
	}

}
