/*
 * An empty holder type with no fields or behavior of its own.
 */
package com.ralvaro.skincare.ui;

class EmptyHolder {

}
