/*
 * Holds the one-letter type codes that choose which of a user's lists is requested.
 */
package com.ralvaro.skincare.dao;

/**
 * 全局常量
 */
public class Constants {
	public static final String GET_USER_LOVE_LIST__TYPE_PIC = "P";       //请求美图爱情列表
	public static final String GET_USER_LOVE_LIST__TYPE_WORK = "W";      //请求心得爱情列表
}
