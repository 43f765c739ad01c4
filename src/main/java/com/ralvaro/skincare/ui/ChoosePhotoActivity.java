/*
 * Runs a headless step that gets one image, from the camera or from the system picker, and returns
 * its URI to the caller as this activity's result. The static starters set a "photo_src" extra (1
 * camera, 2 gallery). onCreate reads that extra and, unless the activity is being rebuilt from
 * saved state, launches the matching external activity with the same number as request code.
 * onActivityResult routes the answer to a handler that sets RESULT_OK with the image URI and
 * finishes. The camera's target file is kept in tmpFile and survives recreation through the
 * saved-state bundle.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.util.BitmapUtils;
import com.ralvaro.skincare.util.FileUtils;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ChoosePhotoActivity extends BaseSkincareActivity {

	/**
	 * The value doubles as the request code given to startActivityForResult, which is how
	 * onActivityResult tells the two sources apart.
	 */
	private int photoSrc = 1;	// 1 for camera, 2 for gallery
	/**
	 * The file the camera app is told to write into. onSaveInstanceState stores its path and
	 * restoreState rebuilds it, so the camera result can still be returned after the activity is
	 * recreated.
	 */
	private File tmpFile = null; 
	private boolean usedPhotos = false;

	private Uri photoUri = null;
	
	private void pickFromGallery() {	
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
		photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		this.startActivityForResult(photoPickerIntent, 2);
	}
	

	private void choosePhoto(int way) {
		
		switch (way) {
		case 1:{
			takePhoto();
        	break;
        }
		case 2:{
            pickFromGallery();
            break;
        }
		// Any other source, including the 0 that onCreate reads when the extra is missing, ends
		// the activity without a result.
		default: finish();
        }
 	}
	

	public static void startGallery(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, ChoosePhotoActivity.class);
		intent.putExtra("photo_src", 2);
		activity.startActivityForResult(intent, requestCode);
	}	

	private void handleCameraResult(Intent data) {
		// With no thumbnail in the "data" extra, the photo is taken to be in tmpFile, the file
		// handed to the camera as EXTRA_OUTPUT, and that file's URI is returned.
		if (data == null || data.getParcelableExtra("data") == null) {
			if (tmpFile != null) {
				Intent result = new Intent();
				result.setData(Uri.fromFile(tmpFile));
				setResult(RESULT_OK, result);
				finish();
			}
		} else {
  			Bitmap bmp = (Bitmap) data.getParcelableExtra("data");
			if (bmp == null) {
				setResult(RESULT_CANCELED);
				finish();
			} else {
				if (tmpFile != null) {
					// Otherwise the returned bitmap is written over tmpFile as a JPEG at quality
					// 100 and then recycled, so the caller receives a file URI in this case too.
					FileOutputStream out = null;
					try {
						out = new FileOutputStream(tmpFile);
						bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
						bmp.recycle();
					} catch (FileNotFoundException e) { 
						
					} finally {
						FileUtils.closeQuietly(out);
					}
				}
				Intent result = new Intent();
				result.setData(Uri.fromFile(tmpFile));
				setResult(RESULT_OK, result);
				finish();
			}
		}
	}	
	

	private void handleGalleryResult(Intent data) {
		if (data == null || data.getData() == null
				|| data.getData().toString().startsWith("content://com.google.android.gallery3d.provider/picasa")) {
			return;
		} else {
			Intent result = new Intent();
			result.setData(data.getData());
			setResult(RESULT_OK, result);
			finish();
		}
	}
	
	static private void log(String content) {
		Logger.debug("ChoosePhotoActivity", content);
	}
	
	private boolean restoreState(Bundle savedState) {
		if (savedState != null) {
			photoSrc = savedState.getInt("photo_src");
			String filePath = savedState.getString("photo_tmp_path");
			if (!TextUtils.isEmpty(filePath)) {
				log("camera photo path: " + filePath);
				tmpFile = new File(filePath);
				return false;
			}
		}
		return false;
	}
	
	private void takePhoto(){
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Each capture gets a file named from the current time in milliseconds. Any existing file
		// is deleted and an empty one created in its place before the camera writes to it.
		tmpFile = BitmapUtils.createImageFile(System.currentTimeMillis() + ".jpg");
		if (tmpFile != null) {
			if(tmpFile.exists()){
	    		tmpFile.delete();
	    	}
			try {
				tmpFile.createNewFile();
			} catch(IOException e){}
			takePictureIntent.putExtra( 
					android.provider.MediaStore.EXTRA_OUTPUT, 
					Uri.fromFile(tmpFile));
			
			startActivityForResult(takePictureIntent, 1);
		}else{
			ToastUtils.showToast(this, R.string.storage_not_enough, Toast.LENGTH_SHORT);
			finish();
		}
	}
	
	public static void startCamera(Activity activity, int requestCode) {
		// Only the camera path checks external storage, since the photo has to be written to a
		// file there.
		if (FileUtils.isExternalStorageAvailable()) {
			Intent intent = new Intent(activity, ChoosePhotoActivity.class);
			intent.putExtra("photo_src", 1);
			activity.startActivityForResult(intent, requestCode);	
		} else {
			ToastUtils.showToast(activity, R.string.no_sdcard_hint);
		}
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result other than OK, such as the user backing out, finishes without setResult, so the
		// caller gets the default RESULT_CANCELED.
		if (resultCode == RESULT_OK){
			switch (requestCode) {
			case 1:{
				handleCameraResult(data);
				break;
			}
			case 2:{
				handleGalleryResult(data);
				break;
			}
			default:
				break;
			}
		}else{
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent == null) {
			if (!restoreState(savedInstanceState)) {
				finish();
			} else {
				log("--------------------------activity created");
			}
		} else {
			photoSrc = intent.getIntExtra("photo_src", 0);
			log("--------------------------get photo src from intent : " + photoSrc);
			boolean hasSavedPhoto = false;
			// onSaveInstanceState always stores has_selected_photo as true. A recreated activity
			// therefore does not launch the camera or picker again; it waits for the pending
			// result instead.
			if (savedInstanceState != null) {
				hasSavedPhoto = savedInstanceState.getBoolean("has_selected_photo");
			}
			if (!hasSavedPhoto) {
				log("--------------------------choose photo from : " + photoSrc);
				choosePhoto(photoSrc);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		restoreState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putInt("photo_src", photoSrc);
			outState.putBoolean("used_photos", usedPhotos);
			outState.putBoolean("has_selected_photo", true);
			if (tmpFile != null) {
				outState.putString("photo_tmp_path", tmpFile.getAbsolutePath());
				log("save instance state: " + tmpFile.getAbsolutePath());
			}
		}
	}


}
