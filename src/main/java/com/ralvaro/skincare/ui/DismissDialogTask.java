/*
 * Dismisses the owning CircleFragment's tip popup when run, so the dismissal can be scheduled as a
 * task.
 */
package com.ralvaro.skincare.ui;

class DismissDialogTask implements Runnable {

	final CircleFragment owner;

	DismissDialogTask(CircleFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.tipPopup.dismiss();
	}

}
