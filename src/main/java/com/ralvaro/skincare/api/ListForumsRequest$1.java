/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ralvaro.skincare.api;

class ListForumsRequest$1 {}
