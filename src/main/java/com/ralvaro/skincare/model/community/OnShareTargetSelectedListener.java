/*
 * Callback given the target of the share option the user tapped.
 */
package com.ralvaro.skincare.model.community;

public interface OnShareTargetSelectedListener {

	public void onTargetSelected(ShareTarget target);

}
