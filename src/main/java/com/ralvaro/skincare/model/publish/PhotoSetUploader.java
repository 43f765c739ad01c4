/*
 * Links the photo picker, the upload view and the background publish. Every change to the photo
 * list, from setImages, removeImage or a picker result, is pushed back to the view with
 * setUploadItems, so the view redraws from the current list. publish copies the Uris into the
 * item, stores the item and the handler in fields, and queues this object on TaskExecutor inside a
 * RequestTask. run then reads those fields on a worker thread, so publish must come before run. A
 * second publish before the first run starts would replace the item and handler that run sees.
 */
package com.ralvaro.skincare.model.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.UploadPicRequest;
import com.ralvaro.skincare.api.UploadPicResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.model.community.PostRepository;
import com.ralvaro.skincare.model.product.ProductHelper;
import com.ralvaro.skincare.task.RequestTask;
import com.ralvaro.skincare.task.TaskExecutor;
import com.ralvaro.skincare.ui.PickPhotoActivity;
import com.ralvaro.skincare.ui.view.PhotoSetUploadView;
import com.ralvaro.skincare.util.MessageSender;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the photos shown in a PhotoSetUploadView, and publishes an item with them: off the main
 * thread it uploads the photos one by one through uploadPics.do, then sends the post, comment,
 * reply or product review with the picture ids. A failed upload is reported to the handler as
 * msg_publish_failure (msg_add_review_failure for a review) with the item's type in arg1, the way
 * PublishPostTask reports the rest.
 */
public class PhotoSetUploader implements Runnable {

	/**
	 * One photo of the set, by its local Uri.
	 */
	public static class PhotoUploadItem {
		private final Uri uri;

		PhotoUploadItem(Uri uri) {
			this.uri = uri;
		}

		public Uri getUri() {
			return uri;
		}
	}

	/**
	 * onActivityResult ignores any result whose request code differs, so other results passed
	 * through the activity are left alone.
	 */
	private static final int REQUEST_PICK = 1;
	/**
	 * Largest number of photos the picker may select, passed to startPickPhoto.
	 */
	private static final int PHOTO_LIMIT = 9;

	private final Context context;
	private final PhotoSetUploadView view;
	/**
	 * The same list object is handed to the view each time; it is changed in place and then set
	 * again so the view redraws.
	 */
	private final List<PhotoUploadItem> photos = new ArrayList<PhotoUploadItem>();
	/**
	 * Written by publish on the calling thread and read by run on a worker thread.
	 */
	private PublishItem item;
	private Handler handler;

	public PhotoSetUploader(Context context, PhotoSetUploadView view) {
		// The application context does not tie this object to the activity while a worker thread
		// holds it for HttpClient, PostRepository and string lookups.
		this.context = context.getApplicationContext();
		this.view = view;
		view.setUploadItems(photos);
	}

	public ArrayList<Uri> getImages() {
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (PhotoUploadItem photo : photos) {
			uris.add(photo.getUri());
		}
		return uris;
	}

	public void setImages(List<Uri> uris) {
		photos.clear();
		for (Uri uri : uris) {
			photos.add(new PhotoUploadItem(uri));
		}
		view.setUploadItems(photos);
	}

	public void removeImage(int position) {
		// position must be a valid index; otherwise remove(int) throws IndexOutOfBoundsException
		// and the view is not updated.
		photos.remove(position);
		view.setUploadItems(photos);
	}

	/**
	 * The tile after the photos adds photos through PickPhotoActivity; a photo asks whether to
	 * remove it, and a yes goes to onRemove.
	 */
	public void onItemSelected(Activity activity, int position, DialogInterface.OnClickListener onRemove) {
		// The add tile sits at index photos.size(). For example, with 3 photos position 3 opens
		// the picker, and positions 0 to 2 ask to remove.
		if (position >= photos.size()) {
			PickPhotoActivity.startPickPhoto(activity, REQUEST_PICK, PHOTO_LIMIT, getImages());
		} else {
			new AlertDialog.Builder(activity).setMessage(R.string.publish_remove_photo)
					.setPositiveButton(R.string.dialog_sure, onRemove)
					.setNegativeButton(R.string.dialog_cancel, null).show();
		}
	}

	/**
	 * Takes the picker's answer: the whole selection, the photos passed in included.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null) {
			// A missing extra gives null and leaves the set unchanged; an empty list clears it.
			ArrayList<Uri> picked = data.getParcelableArrayListExtra("selected_photos");
			if (picked != null) {
				setImages(picked);
			}
		}
	}

	/**
	 * Sends the item with the photos the set holds now.
	 */
	public void publish(PublishItem item, Handler handler) {
		// getImages builds a new list, so later edits of the set do not change what run uploads.
		item.photos = getImages();
		this.item = item;
		this.handler = handler;
		TaskExecutor.getInstance().execute(new RequestTask(this));
	}

	/**
	 * The ids, in the order of the photos. The original picture is sent (isOrg).
	 */
	private List<Long> uploadPhotos() throws ApiException {
		// With no photos the loop does nothing, and an empty id list goes to the publish call.
		List<Long> ids = new ArrayList<Long>();
		for (Uri photo : item.photos) {
			// Uploads are sequential and blocking; the first failure throws, the remaining photos
			// are not sent, and ids already uploaded are dropped.
			UploadPicResponse response = HttpClient.getInstance(context).execute(
					new UploadPicRequest.Builder(photo, true).create(), UploadPicResponse.class);
			// An answer with no pics becomes an ApiException with code -1, so run reports it the
			// same way as a thrown request error.
			if (response == null || response.getPics() == null || response.getPics().isEmpty()) {
				throw new ApiException(-1, context.getString(R.string.network_not_avilable));
			}
			// Only the first pic of each answer is kept, so the ids line up one to one with
			// item.photos.
			ids.add(response.getPics().get(0).getPicID());
		}
		return ids;
	}

	@Override
	public void run() {
		List<Long> picIds;
		try {
			picIds = uploadPhotos();
		} catch (ApiException e) {
			MessageSender.send(handler, item.type == PublishItem.REVIEW ? R.id.msg_add_review_failure
					: R.id.msg_publish_failure, item.type, 0, e);
			return;
		}
		// Each publish call below gets the handler, so its own result message reaches the caller
		// directly.
		PostRepository repository = new PostRepository(context);
		// A type other than the four below publishes nothing and sends no message.
		switch (item.type) {
		case PublishItem.POST:
			repository.publishPost(item.forumId, item.title, item.content, picIds, handler);
			break;
		case PublishItem.COMMENT:
			repository.addComment(item.postId, item.targetId, item.content, picIds, handler);
			break;
		case PublishItem.REPLY:
			repository.addReply(item.postId, item.targetId, item.content, picIds, handler);
			break;
		case PublishItem.REVIEW:
			// postId carries the product and targetId the rating, narrowed to int here.
			new ProductHelper(context).addProductReview(item.postId, (int) item.targetId, item.content, picIds, handler);
			break;
		}
	}
}
