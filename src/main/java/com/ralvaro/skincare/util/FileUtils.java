/*
 * Small file and stream helpers: quiet closing for finally blocks, a check for mounted external
 * storage, temporary cache paths, Uri-to-path lookup through the MediaStore DATA column, and
 * reading a whole stream into a UTF-8 string.
 */
package com.ralvaro.skincare.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * Accepts null so callers can close in finally even when the open itself threw; errors from
	 * close are swallowed.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}

	public static boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * A new file path in the app's cache directory (external when there is one) for a picture
	 * re-encoded before upload.
	 */
	public static String getTempImagePath(Context context) {
		// Falls back to the internal cache when no external cache directory is available.
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return new File(dir, "tmp_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
	}

	/**
	 * The file system path behind a file:// or content:// Uri, or null when it has none.
	 */
	public static String getFilePathFromUri(Context context, Uri uri) {
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		// Other schemes are queried for the DATA column; a null cursor or an empty result leaves
		// path null.
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 */
	public static String readStreamAsString(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			// The bytes are collected first and decoded once at the end, so a multi-byte UTF-8
			// character split across two 4096-byte reads still decodes correctly.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
