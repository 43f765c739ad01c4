/*
 * Lets the user pick up to photoLimit images from the device's albums or from the camera, and
 * returns their Uris to the caller. A CursorLoader queries MediaStore images sorted by album name.
 * groupPhotosByBucket groups the rows into buckets and bucketPhotos, which the two adapters
 * display. currentStep switches between the album list (1) and the photo grid of currentBucket
 * (2), and back goes from step 2 to step 1 before it finishes. With a limit of 1, the first tap or
 * camera shot returns at once through setResultUri. Otherwise picks collect in selectedItems, are
 * shown in a strip by refreshSelectedPanel, and are returned together from the confirm panel.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.ui.view.AsyncImageView;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.ralvaro.skincare.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import uk.co.senab.photoview.SDK11;

public class PickPhotoActivity extends FragmentActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener
																, AdapterView.OnItemClickListener, NavigationListener{
	private final static String LOG_TAG = "PickPhotoActivity";
	
	private ListView albumListView;
	private GridView photoGridView;
	private HorizontalScrollView selectedScrollView;
	LinearLayout selectedPanel;
	private View selectedPhotoPanel;
	private View confirmPanel;
	/**
	 * Each album maps to its photos in query order, while buckets keeps the albums in display
	 * order for the album list and for position lookups in onItemClick.
	 */
	Map<PhotoAlbum, List<PhotoItem>> bucketPhotos = new HashMap<PhotoAlbum, List<PhotoItem>>();
	List<PhotoAlbum> buckets = new ArrayList<PhotoAlbum>();
	/**
	 * Kept in the order picked; the first entry becomes the result's data Uri in confirmSelection.
	 */
	ArrayList<PhotoItem> selectedItems = new ArrayList<PhotoItem>();
	private PhotoAlbumAdapter albumAdapter = null;
	PhotoGridAdapter photoAdapter = null;
	View cameraButton = null;
	// 1 = picking an album, 2 = picking photos inside an album
	private int currentStep = 1;
	
	PhotoAlbum currentBucket = null;
	/**
	 * A value of 1 means single-pick mode: the strip is hidden, and any pick finishes the activity
	 * immediately.
	 */
	int photoLimit = 1;
	TextView selectedCountText;
	/**
	 * Converts the dp sizes in refreshSelectedPanel to pixels; it is set in onCreate before the
	 * first refresh.
	 */
	private float density = 1;
    private TitleBar titleBar;
	
	/**
	 * Uris passed in are preselected with photoId 0, and the result comes back to the caller's
	 * onActivityResult under requestCode.
	 */
	public static void startPickPhoto(Activity context, int requestCode, int photoLimit, ArrayList<Uri> selectedUris){
		Intent starter = new Intent(context, PickPhotoActivity.class);
		starter.putExtra("photo_limit", photoLimit);
		if(selectedUris != null){
		    starter.putParcelableArrayListExtra("selected_photos", selectedUris);
		}
		context.startActivityForResult(starter, requestCode);
	}
	
	private void setResultUri(Uri uri){
		Intent result = new Intent();
		result.setData(uri);
		ArrayList<Uri> uris = new ArrayList<Uri>();
		uris.add(uri);
		result.putParcelableArrayListExtra("selected_photos", uris);
		// The uri goes both in data and in the list extra, so callers reading either form get it.
		setResult(RESULT_OK, result);
	}

	static void logDebug(String msg){
		Logger.debug(LOG_TAG, msg);
	}
	
	private void initViews() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pick_photo);
		albumListView = (ListView) findViewById(R.id.pick_photo_album_list);
		photoGridView = (GridView) findViewById(R.id.pick_photo_photo_list);
		selectedScrollView = (HorizontalScrollView)findViewById(R.id.pick_photo_selected_list_scrollview);
		selectedPanel = (LinearLayout)findViewById(R.id.pick_photo_selected_list_panel);
		selectedPhotoPanel = findViewById(R.id.pick_photo_selected_photo_panel);
		confirmPanel = findViewById(R.id.pick_photo_comfirm_panel);
		cameraButton = findViewById(R.id.pick_photo_from_camera);
		selectedCountText = (TextView)findViewById(R.id.pick_photo_selected_count);
		titleBar = (TitleBar)findViewById(R.id.title_bar);
	}
	
	private void initListeners() {
		albumListView.setOnItemClickListener(this);
		photoGridView.setOnItemClickListener(this);
		confirmPanel.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		titleBar.setOnNavigationListener(this);
	}
	
	/**
	 * With nothing selected no result is set, so the caller receives the default RESULT_CANCELED
	 * once the activity finishes.
	 */
	private void confirmSelection(){
		if(selectedItems.size() > 0){
			PhotoItem first = selectedItems.get(0);
			Intent result = new Intent();
			result.setData(first.uri);
			ArrayList<Uri> uris = new ArrayList<Uri>();
			for(PhotoItem item: selectedItems){
				uris.add(item.uri);
			}
			result.putParcelableArrayListExtra("selected_photos", uris);
			setResult(RESULT_OK, result);
		}
	}
	
	private void refreshAlbumAdapter(){
		albumAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Rebuilds the strip from scratch. Each photo is 60dp square with 5dp top and bottom and 3dp
	 * side margins, and all of these are added to width. At density 2 that is 120+10+10+6+6 =
	 * 152px per item, so three items give 456 and the scroll moves to the end, where the newest
	 * pick is.
	 */
	private void refreshSelectedPanel(){
		selectedPanel.removeAllViews();
		int width = 0;
		for(PhotoItem item: selectedItems){
			AsyncImageView photoView = new AsyncImageView(this);
			width += (int) (60 * density);
			LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams((int)(60 * density), (int)(60 * density));
			layParam.topMargin = (int) (5 * density);
			layParam.bottomMargin = (int) (5 * density);
			layParam.leftMargin = (int) (3 * density);
			layParam.rightMargin = (int)(3* density);
			width += layParam.topMargin + layParam.bottomMargin + layParam.leftMargin + layParam.rightMargin;
			photoView.setLayoutParams(layParam);
			photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			selectedPanel.addView(photoView);
			// photoView was just created, so this tag is unset and orig is 0; any item with a
			// nonzero photoId therefore takes the thumbnail branch.
			long orig = photoView.getTag(R.id.tag_photo_orig_url) == null? 0L: ((Long)photoView.getTag(R.id.tag_photo_orig_url)).longValue();
			// photoId 0 marks Uris that came from the intent or the camera rather than from the
			// MediaStore rows, so these load straight from the Uri string.
			if(item.uri != null && item.photoId == 0L){
				photoView.setImageInfo(ImageInfo.createWithUrl(item.uri.toString()));
			}else if(item.uri != null && orig != item.photoId){
				photoView.setTag(R.id.tag_photo_orig_url, item.photoId);
				// Any task still attached to the view is cancelled before a new one replaces it in
				// the tag.
				AsyncTask oldTask = (AsyncTask) photoView.getTag(R.id.tag_thumbnail_task);
				if(oldTask != null){
					oldTask.cancel(true);
				}
				ThumbnailLoadTask newTask = new ThumbnailLoadTask(photoView, item.uri, item.photoId);
				photoView.setTag(R.id.tag_thumbnail_task, newTask);
				try{
					// From Honeycomb on, the task runs on the thread pool through the SDK11
					// helper; older versions use plain execute.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
		            	SDK11.executeOnThreadPool(newTask, new Void[0]);
		            }else{
		            	newTask.execute(new Void[0]);
		            }
				}catch(RejectedExecutionException e){
					// executor is saturated; the thumbnail is simply not loaded
				}
			}
			photoView.setTag(item);
			photoView.setOnClickListener(new SelectedPhotoRemoveListener(this, photoView));
		}
		// The camera is disabled once the limit is reached, and the counter reads, for example,
		// "(2/5)".
		if(selectedItems.size() >= photoLimit){
		    cameraButton.setEnabled(false);
		}else{
		    cameraButton.setEnabled(true);
		}
		selectedScrollView.scrollTo(width, 0);
		selectedCountText.setText("(" + selectedItems.size() + "/" + photoLimit + ")");
	}
	
	/**
	 * Each cursor row is one image. It builds a PhotoAlbum with count 1 and that image's Uri, adds
	 * the album the first time indexOf misses, and afterwards raises the stored album's count and
	 * appends the photo. For example, rows A, A, B give buckets [A(2), B(1)], with two photos
	 * under A and one under B. A null or empty cursor changes nothing.
	 */
	public void groupPhotosByBucket(Loader<Cursor> loader, Cursor data){
		if(data!= null && data.moveToFirst()){
			buckets.clear();
			do{
				String bucketName = data.getString(data.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
				String dataUri = data.getString(data.getColumnIndex(MediaStore.Images.Media.DATA));
				long photoId = data.getLong(data.getColumnIndex(MediaStore.Images.Media._ID));
				// The DATA column is a file path turned into a file Uri; a null path gives a null
				// Uri.
				Uri uri = (dataUri == null? null : Uri.fromFile(new File(dataUri)));
				PhotoAlbum bucket = new PhotoAlbum(bucketName, 1, uri);
				PhotoItem phoItem = new PhotoItem(uri, photoId);
				int found = buckets.indexOf(bucket);
				if(found == -1){
					buckets.add(bucket);
					List<PhotoItem> items = new ArrayList<PhotoItem>();
					items.add(phoItem);
					bucketPhotos.put(bucket, items);
				}else{
					buckets.get(found).photoCount += 1;
					if(bucketPhotos.containsKey(bucket)){
						bucketPhotos.get(bucket).add(phoItem);
					}else{
						List<PhotoItem> items = new ArrayList<PhotoItem>();
						items.add(phoItem);
						bucketPhotos.put(bucket, items);
					}
				}
			}while(data.moveToNext());
			refreshAlbumAdapter();
			// Both adapters must already exist, which onCreate ensures before starting the loader.
			photoAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onTitleClick() {
		
	}
	
	@Override
	public void onNextClick() {
		
	}

	@Override
	public void onBackClick() {
		// Back from the grid returns to the album list rather than leaving; this mirrors
		// onKeyDown.
		if(currentStep == 2){
			albumListView.setVisibility(View.VISIBLE);
			photoGridView.setVisibility(View.GONE);
			albumAdapter.notifyDataSetChanged();
			currentStep = 1;
			titleBar.setTitle(R.string.pick_photo_select_album);
		}else{
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
			// 1111 is the request code onClick passes to startCamera, so the two must match.
			case 1111:{
				if(resultCode == RESULT_OK){
					if(data != null && data.getData() != null){
						// In single-pick mode the camera Uri is returned at once. Otherwise it is
						// added with photoId 0, so the strip loads it from the Uri; the disabled
						// camera button keeps this within the limit.
						if(photoLimit == 1){
						    setResultUri(data.getData());
						    finish();
						}else{
						    logDebug("onActivityResult::::::::::::::::::::::::::" + data.getData().toString());
						    PhotoItem phoItem = new PhotoItem(data.getData(), 0);
						    selectedItems.add(phoItem);
						    refreshSelectedPanel();
						}
					}
					
				}
				break;
			}
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.pick_photo_comfirm_panel:{
				// setResult has to run before finish for the caller to receive the selection.
				confirmSelection();
				finish();
				break;
			}
			case R.id.pick_photo_from_camera:{
			    ChoosePhotoActivity.startCamera(this, 1111);
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = getIntent();
		if(data != null){
			photoLimit = data.getIntExtra("photo_limit", 1);
			ArrayList<Uri> uris = data.getParcelableArrayListExtra("selected_photos");
			if(uris != null){
				for(Uri uri: uris){
					selectedItems.add(new PhotoItem(uri, 0));
				}
			}
		}
		// Saved state replaces the intent values, and selectedItems is swapped for the saved list
		// as a whole. The "current_mode" key holds currentStep. The open album is kept by name,
		// which is how albums compare.
		if(savedInstanceState != null){
			currentStep = savedInstanceState.getInt("current_mode");
			photoLimit = savedInstanceState.getInt("photo_limit", 1);
			selectedItems = savedInstanceState.getParcelableArrayList("selected_photos");
			if(savedInstanceState.getString("current_bucket") != null){
				currentBucket = new PhotoAlbum(savedInstanceState.getString("current_bucket"), 0, null);
			}
		}
		
		initViews();
		initListeners();
		// The selection strip only matters when more than one photo can be picked.
		if(photoLimit == 1){
		    selectedPhotoPanel.setVisibility(View.GONE);
		}
		
		albumAdapter = new PhotoAlbumAdapter(this);
		albumListView.setAdapter(albumAdapter);
		
		photoAdapter = new PhotoGridAdapter(this);
		photoGridView.setAdapter(photoAdapter);
		
		// Loader id 1 reports to this activity, and its cursor arrives in onLoadFinished.
		getSupportLoaderManager().initLoader(1, null, this);
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		// density must be known before refreshSelectedPanel sizes the strip below.
		density = metric.density;
		
		titleBar.setTitle(R.string.pick_photo_select_album);
		
		refreshSelectedPanel();
	}
	

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// groupPhotosByBucket reads these three columns by name, and rows come back ordered by
		// album name.
		String[] projection = new String[] { MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
					 MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
		return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View itemView,
			int position, long id) {
		if(listView.getId() == R.id.pick_photo_album_list){
			// Album taps look up by list position in buckets, then switch to step 2 with that
			// album's grid.
			currentBucket = buckets.get(position);
			photoGridView.setVisibility(View.VISIBLE);
			albumListView.setVisibility(View.GONE);
			photoAdapter.notifyDataSetChanged();
			currentStep = 2;
			titleBar.setTitle(R.string.pick_photo_select_photo);
		}else if(listView.getId() == R.id.pick_photo_photo_list && currentBucket != null){
			// Single pick returns the tapped photo. In multi-pick, taps at the limit do nothing,
			// and a photo whose Uri is already selected is not added twice.
			if(photoLimit == 1){
			    setResultUri(bucketPhotos.get(currentBucket).get(position).uri);
			    finish();
			}else{
			    if(selectedItems.size() < photoLimit){
    				List<PhotoItem> items = bucketPhotos.get(currentBucket);
    				PhotoItem item = items.get(position);
    				if(!selectedItems.contains(item)){
    					selectedItems.add(items.get(position));
    					refreshSelectedPanel();
    				}
    				photoAdapter.notifyDataSetChanged();
			    }
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming back in step 2 keeps the activity open, so onBackPressed runs only from the
		// album list.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(currentStep == 2){
				albumListView.setVisibility(View.VISIBLE);
				photoGridView.setVisibility(View.GONE);
				albumAdapter.notifyDataSetChanged();
				currentStep = 1;
				titleBar.setTitle(R.string.pick_photo_select_album);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLoadFinished(Loader loader, Object loadedData) {
		groupPhotosByBucket(loader, (Cursor)loadedData);
	}
	
	@Override
	public void onLoaderReset(Loader loader) {
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-applies visibility from currentStep, which may have been restored from saved state.
		if(currentStep == 1){
			albumListView.setVisibility(View.VISIBLE);
			photoGridView.setVisibility(View.GONE);
		}else{
			albumListView.setVisibility(View.GONE);
			photoGridView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(outState != null){
			outState.putInt("current_mode", currentStep);
			outState.putInt("photo_limit", photoLimit);
			outState.putParcelableArrayList("selected_photos", selectedItems);
			if(currentBucket != null){
				// Only the album name is stored; its photos are regrouped when the loader delivers
				// again.
				outState.putString("current_bucket", currentBucket.name);
			}
		}
	}
	
	/**
	 * Parcelable so the selection can go into intents and saved state. Equality and hash use only
	 * the Uri, so two items with the same Uri match whatever their photoId; contains in
	 * onItemClick depends on this.
	 */
	static class PhotoItem implements Parcelable{
		Uri uri;
		long photoId;
		
		public PhotoItem(Uri uri, long photoId){
			this.uri = uri; 
			this.photoId = photoId;
		}
		
		/**
		 * Fields are read in the same order writeToParcel writes them: Uri first, then id.
		 */
		public PhotoItem(Parcel in){
			if(in != null){
				this.uri = in.readParcelable(Uri.class.getClassLoader());
				this.photoId = in.readLong();
			}
		}

		/**
		 * Android looks up this field to rebuild items from a parcelled list such as
		 * "selected_photos".
		 */
		public static final Creator<PhotoItem> CREATOR = new PhotoItemCreator();

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public boolean equals(Object o) {
			if(this == o){
				return true;
			}
			if(o == null){
				return false;
			}
			if(getClass() != o.getClass()){
				return false;
			}
			PhotoItem other = (PhotoItem) o;
			if(uri == null){
				if(other.uri != null){
					return false;
				}
			}else if(!uri.equals(other.uri)){
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((uri == null) ? 0 : uri.hashCode());
			return result;
		}


		@Override
		public void writeToParcel(Parcel out, int flags) {
			if(out != null){
				out.writeParcelable(uri, flags);
				out.writeLong(photoId);
			}
		}
	}
}
