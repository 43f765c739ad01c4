package com.ralvaro.skincare.api;

/**
 * The "suggestion" part of a region's weather; nothing reads its fields.
 */
public class WeatherSuggestion {
}
