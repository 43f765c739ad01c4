/*
 * Describes a request to getWeatherInfo.do that sends a region id as a query parameter and birth
 * year and skin type as form fields. The Builder takes the region id up front and offers optional
 * setters for the other two, which otherwise stay -1.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "getWeatherInfo.do")
public class GetWeatherInfoRequest extends ApiRequest {
	/**
	 * The Java field is spelled regionid while its parameter name is regionId; only the Builder
	 * constructor assigns it.
	 */
	@QueryParam(name = "regionId")
	long regionid = 0L;

	/**
	 * Keeps -1 as the value sent whenever setBirthYear is not called.
	 */
	@FormField(name = "birthYear")
	int birthYear = -1;

	@FormField(name = "skinType")
	int skinType = -1;

	public static class Builder {
		private GetWeatherInfoRequest request = null;
		public Builder(long regionId){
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
}
