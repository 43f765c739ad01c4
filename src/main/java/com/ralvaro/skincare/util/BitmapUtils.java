/*
 * Decodes pictures from content, file or http Uris, optionally downsampled to a maximum size, and
 * writes bitmaps into the app's external pictures directory. The bounded decodeBitmap first reads
 * only the header through getImageSize to choose a power-of-two sample size, and decode then opens
 * the Uri a second time for the real decoding. saveImageFromUri chains a full-size decode into
 * saveBitmap, which names the file after the current time and can ask the media scanner to pick
 * the file up. Failures come back as null or a zero size, not as exceptions.
 */
package com.ralvaro.skincare.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.ralvaro.skincare.DbnApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Decoding, sizing and saving of the pictures the user picks, takes or downloads.
 */
public class BitmapUtils {

	/**
	 * A file of that name in the app's external pictures directory, or null without external
	 * storage.
	 */
	public static File createImageFile(String name) {
		File dir = DbnApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// Creates the directory on first use; a failed mkdirs also gives null, so callers need
		// only one null check.
		if (dir == null || (!dir.exists() && !dir.mkdirs())) {
			return null;
		}
		return new File(dir, name);
	}

	/**
	 * Width and height of the picture without decoding it; {0, 0} when it can't be read.
	 */
	public static int[] getImageSize(ContentResolver resolver, Uri uri) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bounds are read, so no pixel memory is allocated; outWidth and outHeight stay
		// negative when decoding fails, and the Math.max clamps below turn that into 0.
		options.inJustDecodeBounds = true;
		InputStream in = null;
		try {
			in = resolver.openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			return new int[] { 0, 0 };
		} finally {
			FileUtils.closeQuietly(in);
		}
		return new int[] { Math.max(options.outWidth, 0), Math.max(options.outHeight, 0) };
	}

	public static Bitmap decodeBitmap(Context context, Uri uri) {
		return decode(context, uri, 1);
	}

	/**
	 * Decodes the picture halved as often as needed to fit in maxWidth x maxHeight; null when it
	 * can't be read.
	 */
	public static Bitmap decodeBitmap(Context context, Uri uri, int maxWidth, int maxHeight) {
		int[] size = getImageSize(context.getContentResolver(), uri);
		int sampleSize = 1;
		// Doubles until both integer-divided sides fit, e.g. 3000x2000 into 800x800 gives
		// 1500x1000 at 2, then 750x500 at 4, which stops; a {0, 0} size stays at 1.
		while (size[0] / sampleSize > maxWidth || size[1] / sampleSize > maxHeight) {
			sampleSize *= 2;
		}
		return decode(context, uri, sampleSize);
	}

	private static Bitmap decode(Context context, Uri uri, int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		InputStream in = null;
		try {
			in = open(context, uri);
			return BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			return null;
		} finally {
			FileUtils.closeQuietly(in);
		}
	}

	private static InputStream open(Context context, Uri uri) throws IOException {
		String scheme = uri.getScheme();
		if ("http".equals(scheme) || "https".equals(scheme)) {
			return new URL(uri.toString()).openStream();
		}
		return context.getContentResolver().openInputStream(uri);
	}

	/**
	 * Writes the bitmap into the app's pictures directory in the given
	 * Bitmap.CompressFormat (by ordinal, 0 = JPEG) and, if asked, has the media scanner add it to
	 * the gallery. Returns the file path, or null when it could not be written.
	 */
	public static String saveBitmap(Context context, Bitmap bitmap, int format, boolean addToGallery) {
		// The int indexes CompressFormat.values(), so it must be in range, and the lower-cased
		// enum name becomes the extension, e.g. JPEG gives a name like <millis>.jpeg.
		Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.values()[format];
		File file = createImageFile(System.currentTimeMillis() + "." + compressFormat.name().toLowerCase());
		if (file == null) {
			return null;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 100 matters only for lossy formats; a false return from compress is treated
			// like an I/O failure.
			if (!bitmap.compress(compressFormat, 100, out)) {
				return null;
			}
		} catch (IOException e) {
			return null;
		} finally {
			FileUtils.closeQuietly(out);
		}
		// The finally block has already closed the stream, so the scan request is sent only for a
		// complete file.
		if (addToGallery) {
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		}
		return file.getAbsolutePath();
	}

	/**
	 * Reads the picture at uri (a local or an http one) and saves it to the gallery as saveBitmap
	 * does.
	 */
	public static String saveImageFromUri(Context context, Uri uri, int format) {
		Bitmap bitmap = decodeBitmap(context, uri);
		if (bitmap == null) {
			return null;
		}
		return saveBitmap(context, bitmap, format, true);
	}
}
