package com.ralvaro.skincare.api;

public class ModifySkinCareApntokenRequest$Builder {

	private ModifySkinCareApntokenRequest request = null;

	/**
	 * apntoken is stored as given, so a null token stays null; the setters return the builder and
	 * may run in any order.
	 */
	public ModifySkinCareApntokenRequest$Builder(String apntoken, long regionId) {
		this.request = new ModifySkinCareApntokenRequest();
		this.request.apntoken = apntoken;
		this.request.regionId = regionId;
	}

	public ModifySkinCareApntokenRequest create() {
		return this.request;
	}

	/**
	 * 若不设置，传给服务器-1
	 * */
	public ModifySkinCareApntokenRequest$Builder setBirthYear(int birthYear) {
		this.request.birthYear = birthYear;
		return this;
	}

	/**
	 * 若不设置，传给服务器-1
	 * */
	public ModifySkinCareApntokenRequest$Builder setSkinType(int skinType) {
		this.request.skinType = skinType;
		return this;
	}
}
