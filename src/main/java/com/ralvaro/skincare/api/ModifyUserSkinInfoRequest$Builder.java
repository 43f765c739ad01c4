package com.ralvaro.skincare.api;

public class ModifyUserSkinInfoRequest$Builder{

	private ModifyUserSkinInfoRequest request = null;

	/**
	 * Setters chain and may be skipped; create() returns the same instance, so later setters still
	 * change it.
	 */
	public ModifyUserSkinInfoRequest$Builder() {
		this.request = new ModifyUserSkinInfoRequest();
	}

	public ModifyUserSkinInfoRequest create() {
		return this.request;
	}

	/**
	 * 若不设置，传给服务器-1
	 * */
	public ModifyUserSkinInfoRequest$Builder setBirthYear(int birthYear) {
		this.request.birthYear = birthYear;
		return this;
	}

	/**
	 * 若不设置，传给服务器-1
	 * */
	public ModifyUserSkinInfoRequest$Builder setSkinType(int skinType) {
		this.request.skinType = skinType;
		return this;
	}

}
