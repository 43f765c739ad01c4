/*
 * Shows the photos of the activity's current folder in a grid, marks selected photos with a
 * background and starts a ThumbnailLoadTask per cell. Each thumbnail view carries two tags, the
 * photo id it shows and the task loading it. Together they let a recycled cell skip reloading the
 * same photo, cancel the load of the photo it showed before, and let a late task see that its
 * image is no longer wanted. The grid reads currentBucket and bucketPhotos from the activity on
 * every call.
 */
package com.ralvaro.skincare.ui;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.ui.PickPhotoActivity.PhotoItem;
import com.ralvaro.skincare.ui.view.AsyncImageView;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import uk.co.senab.photoview.SDK11;

class PhotoGridAdapter extends BaseAdapter{

	final PickPhotoActivity activity;
	
	PhotoGridAdapter(PickPhotoActivity activity){
		this.activity = activity;
	}
	@Override
	public int getCount() {
		int count = 0;
		// No current folder, or a folder without a photo list, gives an empty grid.
		if(activity.currentBucket != null){
			List<PhotoItem> items = activity.bucketPhotos.get(activity.currentBucket);
			count = items==null ? 0 : items.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		if(activity.currentBucket == null) return 0;
		List<PhotoItem> items = activity.bucketPhotos.get(activity.currentBucket);
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(activity.currentBucket == null) return null;
		List<PhotoItem> items = activity.bucketPhotos.get(activity.currentBucket);
		if(items==null) return null;
		
		PhotoItemViewHolder holder = new PhotoItemViewHolder();
		if(convertView == null){
			convertView = View.inflate(activity, R.layout.pick_photo_photo_item, null);
			holder.thumbnail = (AsyncImageView)convertView.findViewById(R.id.photo_item);
			convertView.setTag(holder);
		}
		
		holder = (PhotoItemViewHolder) convertView.getTag();
		PhotoItem item = items.get(position);
		// A cell without the tag reads as 0, which differs from any nonzero photo id, so such a
		// photo starts a load.
		long shownPhotoId = holder.thumbnail.getTag(R.id.tag_photo_orig_url) == null ?
				0 : (Long)holder.thumbnail.getTag(R.id.tag_photo_orig_url);
				
		// Selection is checked on every bind, so the background updates even when the photo itself
		// is unchanged and no load starts.
		if(item.uri != null){
			if(activity.selectedItems.contains(item)){//如果该photo被选择
				holder.thumbnail.setBackgroundResource(R.drawable.work_detail_work_item_bg_selected);
			}else{
				holder.thumbnail.setBackgroundDrawable(null);
			}
		}
		// Example: a recycled cell that showed photo 5 is bound to photo 9; 5 != 9, so the tag
		// becomes 9, the task for 5 is cancelled and a task for 9 starts; if the task for 5 still
		// finishes, it sees tag 9 and drops its image.
		if(item.uri != null && shownPhotoId != item.photoId){
			//设置对应的photoId
			holder.thumbnail.setTag(R.id.tag_photo_orig_url, item.photoId);
			//取消上一次的加载任务，设置新的加载任务
			AsyncTask<?, ?, ?> prevLoadingTask = (AsyncTask<?,?,?>) holder.thumbnail.getTag(R.id.tag_thumbnail_task);
			if(prevLoadingTask!=null){
				prevLoadingTask.cancel(true);
			}
			ThumbnailLoadTask loadTask = new ThumbnailLoadTask(holder.thumbnail, item.uri, item.photoId);
			holder.thumbnail.setTag(R.id.tag_thumbnail_task, loadTask);
			try {
				// From Honeycomb on, SDK11 runs the task on a thread pool; older versions use
				// plain execute.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(loadTask);
				}else{
					loadTask.execute();
				}
			}catch(RejectedExecutionException e){
				// Not loaded: the photo tag is cleared so the next bind of this photo tries again.
				holder.thumbnail.setTag(R.id.tag_photo_orig_url, null);
			}
		}
		return convertView;
	}


}
