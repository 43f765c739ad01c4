/*
 * Static helpers for toasts from text or string resources and for AlertDialog confirmations with a
 * negative and a positive button. The Runnable overload adapts each action into a DialogInterface
 * listener so callers need not write one, and both dialog overloads return a dialog that is
 * already showing.
 */
package com.ralvaro.skincare.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Toasts and the two-button confirm dialogs of the app.
 */
public class ToastUtils {

	public static void showToast(Context context, int resId) {
		showToast(context, resId, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, int resId, int duration) {
		// The resource is resolved through the given context, so that context's locale and
		// configuration apply.
		showToast(context, context.getString(resId), duration);
	}

	public static void showToast(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	private static void showToast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	/**
	 * Shows a dialog with a cancel and a confirm button; either listener may be null, and either
	 * button closes the dialog.
	 */
	public static Dialog showDialog(Context context, String title, String message,
			String cancelText, DialogInterface.OnClickListener cancelListener,
			String okText, DialogInterface.OnClickListener okListener) {
		return new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setNegativeButton(cancelText, cancelListener)
				.setPositiveButton(okText, okListener)
				.show();
	}

	/**
	 * Same dialog, running the given action when its button is pressed.
	 */
	public static Dialog showDialog(Context context, String title, String message,
			String cancelText, Runnable cancelAction, String okText, Runnable okAction) {
		return showDialog(context, title, message, cancelText, toListener(cancelAction),
				okText, toListener(okAction));
	}

	private static DialogInterface.OnClickListener toListener(final Runnable action) {
		// A null action stays a null listener, which the builder accepts; that button then only
		// closes the dialog.
		if (action == null) {
			return null;
		}
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				action.run();
			}
		};
	}
}
