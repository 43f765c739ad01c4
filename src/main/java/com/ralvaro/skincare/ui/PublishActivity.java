/*
 * The static start methods pack a mode and ids into an Intent. onCreate reads them back, builds
 * either a post item or a reply item, and shapes the form to match. On send, onNextClick checks
 * the text, fills whichever item exists and passes it, with the one result handler, to the photo
 * uploader. Photo tile taps and activity results both go to the same PhotoSetUploader, which holds
 * the picked photos.
 */
package com.ralvaro.skincare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.model.publish.PhotoSetUploader;
import com.ralvaro.skincare.model.publish.PublishItem;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.PhotoSetItemListener;
import com.ralvaro.skincare.ui.view.PhotoSetUploadView;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.ralvaro.skincare.util.ToastUtils;

/**
 * Writes a new post (title, text and up to nine photos), a comment on a post or a reply to a
 * comment. Sending hands the item to PhotoSetUploader, which works in the background, and closes
 * the screen; PublishResultHandler reports the result.
 */
public class PublishActivity extends BaseSkincareActivity implements NavigationListener,
		PhotoSetItemListener {

	/**
	 * 1 post, 2 comment, 3 reply, 4 post asked from a column (the result screen follows).
	 */
	int publishMode = 1;
	/**
	 * After onCreate exactly one of publishItem and replyItem is set: replyItem for modes 2 and 3,
	 * publishItem for every other mode, including 4.
	 */
	PublishItem publishItem = null;
	PublishItem replyItem = null;
	/**
	 * Built in onCreate around the upload view, so tile selections and activity results reach the
	 * same photo set.
	 */
	PhotoSetUploader imageManager;
	private EditText titleEdit;
	private EditText contentEdit;
	private PublishResultHandler resultHandler;

	/**
	 * Mode 1: a new post, with content prefilled in the text box.
	 */
	public static void start(Context context, long forumId, String content) {
		launch(context, 1, forumId, content, 0, 0, null);
	}

	/**
	 * Mode 2: a comment on postId, with the post author's uid as the target.
	 */
	public static void start(Context context, long forumId, String content, long postId,
			long uid, String userName) {
		launch(context, 2, forumId, content, postId, uid, userName);
	}

	/**
	 * Mode 3: replyId travels as target_id, the comment being answered.
	 */
	public static void start(Context context, long forumId, String content, long postId,
			long replyId, long uid, String userName) {
		launch(context, 3, forumId, content, postId, replyId, userName);
	}

	/**
	 * Mode 4 carries no content; onCreate handles it in the same branch as a post.
	 */
	public static void startForForum(Context context, long forumId) {
		launch(context, 4, forumId, null, 0, 0, null);
	}

	/**
	 * targetId is the post author's uid for a comment and the answered comment for a reply.
	 */
	private static void launch(Context context, int mode, long forumId, String content,
			long postId, long targetId, String userName) {
		Intent intent = new Intent(context, PublishActivity.class);
		intent.putExtra("publish_mode", mode);
		intent.putExtra("forum_id", forumId);
		intent.putExtra("content", content);
		intent.putExtra("post_id", postId);
		intent.putExtra("target_id", targetId);
		intent.putExtra("user_name", userName);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.publish);
		titleEdit = (EditText) findViewById(R.id.publish_title);
		contentEdit = (EditText) findViewById(R.id.publish_content);
		PhotoSetUploadView photoSet = (PhotoSetUploadView) findViewById(R.id.publish_photos);
		photoSet.setPhotoSetItemListener(this);
		imageManager = new PhotoSetUploader(this, photoSet);
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setNextBtnRes(R.drawable.actionbar_send);
		titleBar.setOnNavigationListener(this);

		Intent intent = getIntent();
		// A missing mode falls back to 1, a new post.
		publishMode = intent.getIntExtra("publish_mode", 1);
		long forumId = intent.getLongExtra("forum_id", 0);
		contentEdit.setText(intent.getStringExtra("content"));
		// Comments and replies hide the title field, so onNextClick checks only the content for
		// them.
		if (publishMode == 2 || publishMode == 3) {
			replyItem = new PublishItem(publishMode, forumId, intent.getLongExtra("post_id", 0),
					intent.getLongExtra("target_id", 0));
			titleBar.setTitle(publishMode == 2 ? R.string.publisher_result_prefix_comment
					: R.string.publisher_result_prefix_reply);
			titleEdit.setVisibility(View.GONE);
			// The hint is the reply prefix followed by the user name, for comments as well as
			// replies.
			contentEdit.setHint(getString(R.string.publisher_result_prefix_reply) + " "
					+ intent.getStringExtra("user_name"));
		} else {
			publishItem = new PublishItem(PublishItem.POST, forumId, 0, 0);
			titleBar.setTitle(R.string.publisher_result_prefix_post);
		}
		resultHandler = new PublishResultHandler(this);
	}

	@Override
	public void onNextClick() {
		String title = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		// The title is required only when publishItem exists, that is, for posts. Both texts are
		// trimmed first, so input made only of whitespace counts as empty.
		if (publishItem != null && TextUtils.isEmpty(title)) {
			ToastUtils.showToast(this, R.string.publish_title_empty);
			return;
		}
		if (TextUtils.isEmpty(content)) {
			ToastUtils.showToast(this, R.string.publish_content_empty);
			return;
		}
		// onCreate always sets one of the two items, so item is not null here.
		PublishItem item = publishItem != null ? publishItem : replyItem;
		item.setContent(title, content);
		// The screen closes right after the hand-off and does not wait for the upload.
		imageManager.publish(item, resultHandler);
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	public void onTitleClick() {
	}

	@Override
	public void onItemSelected(int position) {
		// Each tile tap gets its own dialog listener, which remembers the tapped position.
		imageManager.onItemSelected(this, position, new PublishDialogClickListener(this, position));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on with no request-code check here.
		imageManager.onActivityResult(requestCode, resultCode, data);
	}
}
