/*
 * Robolectric tests of publishing posts, comments and replies with photos, plus the photo viewer,
 * multi-photo picker and camera/gallery chooser, against the server ServerRule runs. send fills
 * PublishActivity's fields, answers the picker opened from the photo grid's last tile, and taps
 * send. Each test then checks the outcome in the list that opened the publisher, in the
 * notification read through NotificationHelper's manager, or through a PublishManager listener.
 * Media is a content provider registered under MediaStore's authority, so the picker and camera
 * paths read fixed rows. Asynchronous work is awaited with waitFor or ServerRule.settle.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.ServerRule;
import com.ralvaro.skincare.api.ReplyResponse;
import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.model.publish.PublishItem;
import com.ralvaro.skincare.model.publish.PublishListener;
import com.ralvaro.skincare.model.publish.PublishManager;
import com.ralvaro.skincare.push.NotificationHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import uk.co.senab.photoview.PhotoView;

import static com.ralvaro.skincare.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10: publishing posts, comments and replies with photos, the photo viewer, the multi-photo
 * picker and the camera/gallery chooser, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
	@Rule
	public ServerRule api = new ServerRule();

	private Activity host;
	/**
	 * An existing PNG under the server's pictures, made absolute so the file Uri resolves from any
	 * working directory.
	 */
	private final Uri photo = Uri.fromFile(new File("stubs/stubserver/pics/thread_1.png").getAbsoluteFile());

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Unlike a controller-returning helper, this one asserts the screen type and returns the
	 * activity already set up.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Fills the publish screen, picks the photos through the picker's answer, and sends. */
	private static void send(PublishActivity publish, String title, String text, Uri... photos) {
		((EditText) publish.findViewById(R.id.publish_title)).setText(title);
		((EditText) publish.findViewById(R.id.publish_content)).setText(text);
		// With no photos the picker is never opened, so the post goes without pictures.
		if (photos.length > 0) {
			pick(publish, photos);
		}
		publish.findViewById(R.id.titlebar_next_btn).performClick();
	}

	/** Taps the "add" tile and answers the picker it opens. */
	private static Intent pick(PublishActivity publish, Uri... photos) {
		AdapterView<?> grid = (AdapterView<?>) publish.findViewById(R.id.publish_photos);
		// The "add" tile is always the last grid cell, so its position is count - 1.
		grid.performItemClick(null, grid.getCount() - 1, 0);
		Intent picker = shadowOf(publish).getNextStartedActivity();
		assertEquals(PickPhotoActivity.class.getName(), picker.getComponent().getClassName());
		// The answer uses the "selected_photos" extra, the key the picker returns its Uris under.
		shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent()
				.putParcelableArrayListExtra("selected_photos", new ArrayList<Uri>(Arrays.asList(photos))));
		return picker;
	}

	/** The text of the notification the app shows last (NotificationHelper keeps its first manager). */
	private String notice() throws Exception {
		// The field is read reflectively so the shadow of the very manager the helper posts to is
		// queried; notification 7362 is the one whose ticker text is returned.
		Field manager = NotificationHelper.class.getDeclaredField("notificationManager");
		manager.setAccessible(true);
		NotificationManager nm = (NotificationManager) manager.get(NotificationHelper.getInstance(host));
		return String.valueOf(shadowOf(nm).getNotification(7362).tickerText);
	}

	/** All texts a list shows, row by row. */
	private static String texts(Adapter adapter, ViewGroup parent) {
		// Walks every row depth-first and appends each TextView's text plus '|'; the two album
		// rows, for example, give "Camera|(3)|Screenshots|(1)|".
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			collect(adapter.getView(i, null, parent), all);
		}
		return all.toString();
	}

	/**
	 * Only TextViews and ViewGroups matter; other leaf views add nothing.
	 */
	private static void collect(View view, StringBuilder all) {
		if (view instanceof TextView) {
			all.append(((TextView) view).getText()).append('|');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), all);
			}
		}
	}

	@Test
	public void postWithPhotoAppearsInCircle() throws Exception {
		ServerRule.login(host, "alice", "pw");
		// Opened directly with forum id 1 and its extras; the test waits for the first threads so
		// the new post lands in a loaded list.
		CircleActivity circle = Robolectric.buildActivity(CircleActivity.class,
				new Intent(host, CircleActivity.class).putExtra("forum_id", 1L).putExtra("subject", "护肤交流")
						.putExtra("title_color", "F97991")).setup().get();
		waitFor(() -> !circle.threads.isEmpty());
		circle.findViewById(R.id.titlebar_next_btn).performClick();
		PublishActivity publish = next(circle, PublishActivity.class);
		send(publish, "我的第一帖", "新买的面霜很好用", photo);
		assertTrue(publish.isFinishing());
		// Checks the rendered rows rather than the data list, so the adapter must have been
		// refreshed.
		waitFor(() -> texts(circle.circleAdapter, circle.listView.getRefreshableView()).contains("我的第一帖"));
		// Only the thread with the new title has its photo count checked.
		for (ThreadResponse thread : circle.threads) {
			if ("我的第一帖".equals(thread.getTitle())) {
				assertEquals(1, thread.getPics().size());
			}
		}
		assertEquals("发布成功", notice());
	}

	@Test
	public void commentAndReplyShowUnderPost() throws Exception {
		ServerRule.login(host, "bob", "pw");
		PostDetailActivity.launch(host, 2);
		PostDetailActivity detail = next(host, PostDetailActivity.class);
		waitFor(() -> detail.thread != null);
		detail.findViewById(R.id.post_detail_comment_btn).performClick();
		PublishActivity comment = next(detail, PublishActivity.class);
		// The comment editor hides the title, which is why send is given a null title.
		assertEquals(View.GONE, comment.findViewById(R.id.publish_title).getVisibility());
		send(comment, null, "同混油皮，学习了", photo);
		waitFor(() -> texts(detail.commentAdapter, detail.listView.getRefreshableView()).contains("同混油皮，学习了"));

		// The new comment is the last reply. Its row sits at position replies.size() because
		// position 0 holds the post header, as the viewer test's getView(0, …) shows.
		ReplyResponse mine = detail.replies.get(detail.replies.size() - 1);
		View row = detail.commentAdapter.getView(detail.replies.size(), null, detail.listView.getRefreshableView());
		row.findViewById(R.id.comment_reply).performClick();
		PublishActivity reply = next(detail, PublishActivity.class);
		send(reply, null, "谢谢回复");
		waitFor(() -> detail.replies.get(detail.replies.size() - 1).getContent().equals("谢谢回复"));
		ReplyResponse last = detail.replies.get(detail.replies.size() - 1);
		// The reply's RReply points back at the comment, which kept its one photo.
		assertEquals(mine.getReplyID(), last.getRReply().getReplyId());
		assertEquals(1, mine.getPics().size());
	}

	@Test
	public void viewerPagesDownloadsAndClosesOnTap() throws Exception {
		PostDetailActivity.launch(host, 2);
		PostDetailActivity detail = next(host, PostDetailActivity.class);
		waitFor(() -> detail.thread != null);
		View header = detail.commentAdapter.getView(0, null, detail.listView.getRefreshableView());
		((ViewGroup) header.findViewById(R.id.post_photos)).getChildAt(1).performClick();
		// Tapping the second photo opens the viewer on pager item 1.
		ViewPhotoActivity viewer = next(detail, ViewPhotoActivity.class);
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_photo_pager);
		assertEquals(1, pager.getCurrentItem());
		View page = null;
		// Pager children need not be in page order, so the page is found by its index text.
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView index = (TextView) pager.getChildAt(i).findViewById(R.id.view_photo_index);
			if (index.getText().toString().equals("( 2/2 )")) {
				page = pager.getChildAt(i);
			}
		}
		page.findViewById(R.id.view_photo_download).performClick();
		// The download first shows the in-progress notice, then the success notice.
		assertEquals(viewer.getString(R.string.is_downloading), notice());
		waitFor(() -> notice().equals(viewer.getString(R.string.download_over_success)));
		// A tap on the picture closes the viewer.
		final PhotoView picture = (PhotoView) page.findViewById(R.id.view_photo_pv_picture);
		// The tap is sent only once the bitmap is in, then the looper is idled a second so the
		// delayed single-tap handling runs and closes the viewer.
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
		ShadowLooper.idleMainLooper();
		long now = SystemClock.uptimeMillis();
		float x = picture.getWidth() / 2f, y = picture.getHeight() / 2f;
		picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(viewer.isFinishing());
	}

	/** The MediaStore images the picker reads: three in Camera, one in Screenshots. */
	public static class Media extends ContentProvider {
		/**
		 * Only the external images Uri is answered. Each row gives three values in the projection
		 * the picker asks for, so the picker's query must request exactly three columns.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
				return null;
			}
			MatrixCursor rows = new MatrixCursor(projection);
			rows.addRow(new Object[] { "Camera", "/sdcard/DCIM/a.jpg", 11L });
			rows.addRow(new Object[] { "Camera", "/sdcard/DCIM/b.jpg", 12L });
			rows.addRow(new Object[] { "Camera", "/sdcard/DCIM/c.jpg", 13L });
			rows.addRow(new Object[] { "Screenshots", "/sdcard/Pictures/s.png", 14L });
			return rows;
		}

		/** MediaStore.scanFile, which Android runs on a camera intent's file Uri: nothing scanned. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			return new Bundle();
		}

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void pickerGroupsAlbumsAndKeepsItsLimit() throws Exception {
		Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
		// The asserts below show a selection limit of two.
		PickPhotoActivity.startPickPhoto(host, 7, 2, null);
		ActivityController<PickPhotoActivity> controller = Robolectric.buildActivity(PickPhotoActivity.class,
				shadowOf(host).getNextStartedActivity()).setup();
		PickPhotoActivity picker = controller.get();
		final ListView albums = (ListView) picker.findViewById(R.id.pick_photo_album_list);
		waitFor(() -> albums.getAdapter().getCount() == 2);
		assertEquals("Camera|(3)|Screenshots|(1)|", texts(albums.getAdapter(), albums));
		albums.performItemClick(null, 0, 0);
		// Turning the device keeps the open album's photos.
		picker = controller.recreate().get();
		final GridView grid = (GridView) picker.findViewById(R.id.pick_photo_photo_list);
		waitFor(() -> grid.getCount() == 3);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// Three taps against a limit of two select only a and b, and the camera button is disabled
		// once the limit is reached.
		for (int i = 0; i < 3; i++) {
			grid.performItemClick(null, i, i);
		}
		assertEquals("(2/2)", ((TextView) picker.findViewById(R.id.pick_photo_selected_count)).getText().toString());
		assertFalse(picker.findViewById(R.id.pick_photo_from_camera).isEnabled());
		picker.findViewById(R.id.pick_photo_comfirm_panel).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The result lists the selected photos in tap order.
		assertEquals(Arrays.asList(Uri.fromFile(new File("/sdcard/DCIM/a.jpg")), Uri.fromFile(new File("/sdcard/DCIM/b.jpg"))),
				shadowOf(picker).getResultIntent().getParcelableArrayListExtra("selected_photos"));
	}

	@Test
	public void chooserReturnsGalleryAndCameraPhotos() throws Exception {
		ChoosePhotoActivity.startGallery(host, 14);
		ChoosePhotoActivity gallery = next(host, ChoosePhotoActivity.class);
		// The chooser starts the system pick for a result; answering it finishes the chooser with
		// the same Uri.
		Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		assertTrue(gallery.isFinishing());
		assertEquals(photo, shadowOf(gallery).getResultIntent().getData());

		// The camera path needs mounted storage and a MediaStore provider to answer its call, so
		// both are set up first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
		ChoosePhotoActivity.startCamera(host, 15);
		ChoosePhotoActivity camera = next(host, ChoosePhotoActivity.class);
		Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera answers with no data, so the returned Uri is the file the chooser created and
		// asked the camera to write into.
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
		Uri taken = shadowOf(camera).getResultIntent().getData();
		// The file the camera was asked to write into.
		assertEquals("file", taken.getScheme());
		assertTrue(new File(taken.getPath()).exists());
	}

	@Test
	public void photoSetHoldsNineAndRemovesOnConfirm() throws Exception {
		PublishActivity.start(host, 1, null);
		PublishActivity publish = next(host, PublishActivity.class);
		// Nine copies of the same photo fill the set; the grid then has nine photo cells and no
		// add tile, so item 8 is a photo.
		Uri[] nine = new Uri[9];
		Arrays.fill(nine, photo);
		pick(publish, nine);
		AdapterView<?> grid = (AdapterView<?>) publish.findViewById(R.id.publish_photos);
		// Nine photos and no "add" tile.
		assertEquals(9, grid.getAdapter().getCount());
		assertNotNull(grid.getAdapter().getItem(8));
		// Tapping photo 0 asks for confirmation, and the positive button removes it; settle lets
		// the change finish.
		grid.performItemClick(null, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ServerRule.settle();
		// Eight photos plus the add tile still make nine cells, and the add tile's item is null.
		assertEquals(9, grid.getAdapter().getCount());
		assertNull(grid.getAdapter().getItem(8));
		// Reopening the picker passes the limit of nine and the eight photos already held.
		Intent picker = pick(publish, photo);
		assertEquals(9, picker.getIntExtra("photo_limit", 0));
		assertEquals(8, picker.getParcelableArrayListExtra("selected_photos").size());
	}

	@Test
	public void postNeedsTitleAndTextAndColumnPostShowsResult() throws Exception {
		ServerRule.login(host, "carol", "pw");
		PublishActivity.startForForum(host, 1);
		PublishActivity publish = next(host, PublishActivity.class);
		// An empty title is rejected with a toast; a content of a single space is rejected too,
		// and the screen stays open.
		send(publish, "", "只有内容");
		assertEquals(publish.getString(R.string.publish_title_empty), ShadowToast.getTextOfLatestToast());
		send(publish, "提问", " ");
		assertEquals(publish.getString(R.string.publish_content_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(publish.isFinishing());
		send(publish, "提问", "敏感肌怎么选防晒？");
		// A forum post opens PublishResultAcitivity once the server answers; that screen closes
		// itself after three seconds of idle looper.
		waitFor(() -> shadowOf(publish).peekNextStartedActivity() != null);
		PublishResultAcitivity result = next(publish, PublishResultAcitivity.class);
		assertFalse(result.isFinishing());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(result.isFinishing());
	}

	@Test
	public void failedPublishIsReported() throws Exception {
		// A one-element array so the anonymous listener can record the failed item.
		final PublishItem[] failed = new PublishItem[1];
		PublishListener listener = new PublishListener() {
			@Override
			public void onPublishSuccess(PublishItem item, long threadId) {
			}

			@Override
			public void onPublishFailure(PublishItem item, long threadId) {
				failed[0] = item;
			}
		};
		// PublishManager is a singleton, so the listener is removed in the finally block to keep
		// it out of later tests.
		PublishManager.getInstance().addListener(listener);
		try {
			// Without a session the server refuses the post.
			PublishActivity.start(host, 1, null);
			send(next(host, PublishActivity.class), "标题", "内容");
			waitFor(() -> failed[0] != null);
			assertEquals(host.getString(R.string.post_published_fail_verify_error), notice());
			// A photo that can't be read fails the upload before anything is posted.
			ServerRule.login(host, "dave", "pw");
			// Reset so the second wait sees only the upload failure.
			failed[0] = null;
			PublishActivity.start(host, 1, null);
			send(next(host, PublishActivity.class), "标题", "内容", Uri.fromFile(new File("missing.jpg")));
			waitFor(() -> failed[0] != null);
			assertEquals(host.getString(R.string.post_published_fail), notice());
		} finally {
			PublishManager.getInstance().removeListener(listener);
		}
	}
}
