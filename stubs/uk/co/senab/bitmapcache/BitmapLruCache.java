/*
 * Stand-in for Android-BitmapCache's BitmapLruCache (the library is not served here): a small
 * working replacement with the calls the app makes. Bitmaps are kept in a memory LRU (an eighth
 * of the VM's memory, counted in bitmap bytes) and, unless put only to memory, in a disk
 * directory, one file per key named by the key's SHA-1. Entries found on disk are decoded back
 * into memory.
 */
package uk.co.senab.bitmapcache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BitmapLruCache {

	private final Resources resources;
	private final File diskCacheDir;
	private final LruCache<String, CacheableBitmapDrawable> memoryCache;

	public BitmapLruCache(Context context, File diskCacheDir) {
		this.resources = context.getResources();
		this.diskCacheDir = diskCacheDir;
		diskCacheDir.mkdirs();
		int memoryBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
		// Entries pushed out of this cache are only dropped, unlike the library's memory cache,
		// which also marks them as no longer cached so their bitmaps can be recycled once nothing
		// shows them.
		memoryCache = new LruCache<String, CacheableBitmapDrawable>(memoryBytes) {
			@Override
			protected int sizeOf(String key, CacheableBitmapDrawable value) {
				return value.getBitmap().getByteCount();
			}
		};
	}

	public CacheableBitmapDrawable putOnlyToMem(String key, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		CacheableBitmapDrawable drawable = new CacheableBitmapDrawable(resources, bitmap);
		memoryCache.put(key, drawable);
		return drawable;
	}

	/**
	 * Keeps the bitmap in memory and writes it to disk: JPEG, or PNG when it has alpha.
	 */
	public CacheableBitmapDrawable put(String key, Bitmap bitmap) {
		CacheableBitmapDrawable drawable = putOnlyToMem(key, bitmap);
		if (drawable != null) {
			File tmp = new File(diskCacheDir, fileName(key) + ".tmp");
			try {
				OutputStream out = new FileOutputStream(tmp);
				try {
					if (bitmap.hasAlpha()) {
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					} else {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
					}
				} finally {
					out.close();
				}
				tmp.renameTo(new File(diskCacheDir, fileName(key)));
			} catch (IOException e) {
				tmp.delete();
			}
		}
		return drawable;
	}

	/**
	 * Stores the stream's bytes on disk as they are, then decodes them with the options into
	 * memory. Returns null, keeping nothing, when they do not decode or cannot be stored.
	 */
	public CacheableBitmapDrawable put(String key, InputStream is, BitmapFactory.Options options) {
		File file = new File(diskCacheDir, fileName(key));
		File tmp = new File(diskCacheDir, fileName(key) + ".tmp");
		try {
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = is.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
			if (!tmp.renameTo(file)) {
				tmp.delete();
				return null;
			}
		} catch (IOException e) {
			tmp.delete();
			return null;
		}
		CacheableBitmapDrawable drawable = putOnlyToMem(key,
				BitmapFactory.decodeFile(file.getPath(), options));
		if (drawable == null) {
			file.delete();
		}
		return drawable;
	}

	public CacheableBitmapDrawable getFromMemoryCache(String key) {
		return memoryCache.get(key);
	}

	public CacheableBitmapDrawable get(String key) {
		return get(key, null);
	}

	public CacheableBitmapDrawable get(String key, BitmapFactory.Options options) {
		CacheableBitmapDrawable drawable = memoryCache.get(key);
		if (drawable == null) {
			File file = new File(diskCacheDir, fileName(key));
			if (file.exists()) {
				drawable = putOnlyToMem(key, BitmapFactory.decodeFile(file.getPath(), options));
			}
		}
		return drawable;
	}

	private static String fileName(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
