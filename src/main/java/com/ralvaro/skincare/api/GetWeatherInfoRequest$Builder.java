package com.ralvaro.skincare.api;

/**
 * Its setters return void, so they can't be chained, and create() hands back the one shared
 * instance.
 */
public class GetWeatherInfoRequest$Builder {
	private GetWeatherInfoRequest request = null;
	public GetWeatherInfoRequest$Builder(long regionId){
		super();
		this.request = new GetWeatherInfoRequest();
		this.request.regionid = regionId;
	}
	public GetWeatherInfoRequest create(){
		return this.request;
	}
	/**
	 * 若不设置，传给服务器-1
	 * */
	public void setBirthYear(int birthYear){
		this.request.birthYear = birthYear;
	}
	/**
	 * 若不设置，传给服务器-1
	 * */
	public void setSkinType(int skinType){
		this.request.skinType = skinType;
	}
}
