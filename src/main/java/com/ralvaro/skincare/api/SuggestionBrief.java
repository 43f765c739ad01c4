package com.ralvaro.skincare.api;

/**
 * The "brief" part of a suggestion item; nothing reads its fields.
 */
public class SuggestionBrief {
}
