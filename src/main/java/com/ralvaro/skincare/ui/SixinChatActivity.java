/*
 * Runs a one-to-one private message chat with the user given by userId. onCreate takes the partner
 * from the intent or the saved state, restores unconfirmed outgoing items from MessageManager, and
 * starts two things: an initial load through PrivateMessageLoader and a ChatRefreshThread that
 * polls via fetchNewMessages. Load, send and poll results all come back through messageHandler.
 * Server messages are kept in receivedMessages, and onMessagesLoaded and refreshMessages merge
 * them with pendingMessages into the displayed messages list. Each send adds a placeholder with
 * message id -1, which updateMessageId later matches by send time; onDestroy stops polling and
 * writes the still-pending items back to the store.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetNewPrivateMessageRequest;
import com.ralvaro.skincare.api.GetNewPrivateMessageResponse;
import com.ralvaro.skincare.api.PrivateMessage;
import com.ralvaro.skincare.api.PrivateMessagePicInfo;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.message.ImageMessage;
import com.ralvaro.skincare.message.MessageItem;
import com.ralvaro.skincare.message.MessageManager;
import com.ralvaro.skincare.message.PrivateMessageLoader;
import com.ralvaro.skincare.message.TextMessage;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.ralvaro.skincare.util.BitmapUtils;
import com.ralvaro.skincare.util.FileUtils;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.MessageSender;
import com.ralvaro.skincare.util.NetworkUtils;
import com.ralvaro.skincare.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SixinChatActivity extends BaseSkincareActivity implements
		TextWatcher, OnClickListener, NavigationListener {

	/** 私信对应的用户id **/
	long userId = 0;
	private String headUrl = null;
	private String toName = null;
	/**
	 * Formats send times for bindMessage as month-day plus 24-hour time, with no year.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");

	long oldestMessageId = 0;
	/**
	 * Cursor sent with every poll request in fetchNewMessages; this class reads it but never
	 * changes it.
	 */
	long latestMessageId = 0;
	/**
	 * Set right after the initial load is requested; while it stays true, fetchNewMessages returns
	 * without making any request.
	 */
	boolean initialLoadStarted = false;

	PullToRefreshListView listView = null;
	private EditText messageInput = null;
	private ImageButton picButton = null;
	private TextView sendButton = null;
	View loadingLayout = null;
	private TitleBar titleBar = null;
	ChatAdapter adapter = null;
	PrivateMessageLoader loader = null;
	private MessageManager messageStore = null;
	private ChatRefreshThread pollThread = null;

	/**
	 * Displayed rows. They are rebuilt by onMessagesLoaded and refreshMessages and appended to on
	 * each send, and every change is followed by adapter.notifyDataSetChanged.
	 */
	List<MessageItem> messages = new ArrayList<MessageItem>();
	// 未被服务器确认的消息
	private List<MessageItem> pendingMessages = new ArrayList<MessageItem>();
	// 服务器确认的消息
	List<PrivateMessage> receivedMessages = new ArrayList<PrivateMessage>();
	/**
	 * Keyed by server message id. LinkedHashMap insertion order sets the display order, and a
	 * repeated id replaces the item but keeps its first position.
	 */
	private Map<Long, MessageItem> messageMap = new LinkedHashMap<Long, MessageItem>();

	/**
	 * Passed to the loader, to MessageManager.sendMessage and to MessageSender, so load, send and
	 * poll results all arrive through this one handler.
	 */
	Handler messageHandler = new SixinChatMessageHandler(this);

	public static void start(Activity activity, long userId, String headUrl,
			String toName) {
		// These extra keys must match the ones read in onCreate and written in
		// onSaveInstanceState.
		Intent intent = new Intent(activity, SixinChatActivity.class);
		intent.putExtra("user_id", userId);
		intent.putExtra("head_url", headUrl);
		intent.putExtra("to_name", toName);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			userId = intent.getLongExtra("user_id", 0);
			headUrl = intent.getStringExtra("head_url");
			toName = intent.getStringExtra("to_name");
		}
		// Saved state is read second, so it wins over the intent when the activity is recreated.
		if (savedInstanceState != null) {
			userId = savedInstanceState.getLong("user_id");
			headUrl = savedInstanceState.getString("head_url");
			toName = savedInstanceState.getString("to_name");
		}
		initViews();
		bindListeners();
		messageStore = MessageManager.getInstance(this);
		// The stored sessions can hold unconfirmed items for other partners; both merges keep only
		// those whose mark equals userId.
		pendingMessages = messageStore.getSessions();
		if (pendingMessages == null) {
			pendingMessages = new ArrayList<MessageItem>();
		}
		loader = new PrivateMessageLoader(this);
		loader.loadMessages(userId, 1, 0, messageHandler);
		initialLoadStarted = true;
		// The poll thread runs alongside the initial load until onDestroy stops it.
		pollThread = new ChatRefreshThread(this);
		pollThread.start();

	}

	/**
	 * 加载布局并初始化各个view
	 */
	private void initViews() {
		// requestWindowFeature must come before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sixin_chat);
		loadingLayout = findViewById(R.id.sixin_loading_layout);
		listView = (PullToRefreshListView) findViewById(R.id.sixin_chat_listview);
		messageInput = (EditText) findViewById(R.id.sixin_chat_edittext);
		picButton = (ImageButton) findViewById(R.id.sixin_chat_img);
		sendButton = (TextView) findViewById(R.id.sixin_chat_send_btn);
		// Stays disabled until afterTextChanged sees at least one character.
		sendButton.setEnabled(false);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		if (toName != null && !toName.isEmpty())
			titleBar.setTitle(toName);
		else
			titleBar.setTitle("私信");
		titleBar.setOnNavigationListener(this);
		adapter = new ChatAdapter(this);
		listView.setAdapter(adapter);
		// When offline, the loading layout is hidden at once.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		messageInput.addTextChangedListener(this);
		picButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		// Registering the button lets openContextMenu in onClick show the camera and gallery menu
		// for it.
		registerForContextMenu(picButton);
		listView.setOnRefreshListener(new SixinChatRefreshListener(this));
	}

	private CharSequence formatTime(long time) {
		Date date = new Date(time);
		return timeFormat.format(date);
	}

	/**
	 * Sets the server id on each pending item whose send time equals messageTime in milliseconds,
	 * so two sends created in the same millisecond would both get this id. Once the id is set, the
	 * next merge finds it in messageMap and drops the item from pendingMessages.
	 */
	void updateMessageId(long messageTime, long messageId) {
		for (int i = 0; i < pendingMessages.size(); i++) {
			if (pendingMessages.get(i).getMessage().getSendTime() == messageTime) {
				PrivateMessage pm = pendingMessages.get(i).getMessage();
				pm.setMessageId(messageId);
				pendingMessages.get(i).setMessage(pm);
			}
		}
	}

	/**
	 * Shrinks images wider or taller than 512 px by decoding them to fit 512 by 512 and
	 * re-encoding them as JPEG at quality 100 into a temp file, whose Uri is returned. A 1024x768
	 * image is recompressed, while a 512x300 one passes through unchanged. If the file cannot be
	 * opened or decoding yields null, the original Uri comes back.
	 */
	private Uri compressImage(Uri uri) {
		FileOutputStream fos = null;
		try {
			int[] size = BitmapUtils.getImageSize(this.getContentResolver(), uri);
			Logger.debug("图片的宽、高是：" + size[0] + "," + size[1]);
			if (size[0] > 512 || size[1] > 512) {
				String filename = FileUtils.getTempImagePath(this);
				File file = new File(filename);
				fos = new FileOutputStream(file);
				Bitmap bitmap = BitmapUtils.decodeBitmap(this, uri, 512,
						512);
				if (bitmap != null) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					Logger.debug("上传时，图片的宽，高是:" + bitmap.getWidth() + ","
							+ bitmap.getHeight());
					bitmap.recycle();
					uri = Uri.fromFile(file);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			FileUtils.closeQuietly(fos);
		}
		return uri;
	}

	/**
	 * Adds a loaded batch to receivedMessages so refreshMessages can later rebuild from all
	 * batches. Items from the partner get type 1 and the user's own items get type 0.
	 */
	void onMessagesLoaded(List<PrivateMessage> messages) {
		receivedMessages.addAll(messages);
		for (int i = 0; i < messages.size(); i++) {
			PrivateMessage pm = messages.get(i);
			MessageItem messageItem = null;
			if (pm.getFromUID() != UserPreferences.getInstance().getUid()) {
				messageItem = new MessageItem(1, pm);
			} else {
				messageItem = new MessageItem(0, pm);
			}
			messageMap.put(pm.getMessageId(), messageItem);
		}
		List<MessageItem> pending = new ArrayList<MessageItem>();
		for (int i = 0; i < pendingMessages.size(); i++) {
			MessageItem mItem = pendingMessages.get(i);
			long messageId = mItem.getMessage().getMessageId();
			// A pending item whose id now exists on the server is replaced by the server item. The
			// server item takes over the local image and thumbnail Uris, so bindMessage keeps
			// showing the local thumbnail.
			if (messageMap.containsKey(messageId)) {
				MessageItem messageItem = messageMap.get(messageId);
				messageItem.setImageUri(pendingMessages.get(i).getImageUri());
				messageItem.setThumbUri(pendingMessages.get(i).getThumbUri());
				messageMap.put(messageId, messageItem);
				// The i-- undoes the next increment so the element shifted into slot i is still
				// checked. With pending [A id 7, B id -1] and id 7 loaded, A is removed and B is
				// then examined at index 0.
				pendingMessages.remove(i--);
			} else if (pendingMessages.get(i).getMark() == userId) {
				pending.add(pendingMessages.get(i));
			}
		}
		// Display order is the server messages in map order, followed by this partner's
		// unconfirmed items.
		this.messages.clear();
		this.messages.addAll(messageMap.values());
		this.messages.addAll(pending);
		adapter.notifyDataSetChanged();
	}

	private void logError(String errorMsg) {
		if (!TextUtils.isEmpty(errorMsg)) {
			Logger.log("SixinChatActivity", errorMsg);
		}
	}

	/** 把图片另存为JPEG文件 **/
	private Uri saveThumbnail(Uri uri) {
		FileOutputStream fos = null;
		try {
			// Decodes the image without a size bound and writes a separate JPEG copy, which is
			// used as the local thumbnail. The input Uri is returned if the file cannot be opened
			// or decoding yields null.
			String filename = FileUtils.getTempImagePath(this);
			File file = new File(filename);
			fos = new FileOutputStream(file);
			Bitmap bitmap = BitmapUtils.decodeBitmap(this, uri);
			if (bitmap != null) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				bitmap.recycle();
				uri = Uri.fromFile(file);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			FileUtils.closeQuietly(fos);
		}
		return uri;
	}

	/**
	 * 用已收到的消息和未确认的消息重建列表
	 */
	final void refreshMessages() {
		// The map is cleared too, so every received batch is re-keyed from scratch; the pending
		// merge below mirrors the one in onMessagesLoaded.
		messages.clear();
		messageMap.clear();
		for (int i = 0; i < receivedMessages.size(); i++) {
			PrivateMessage pm = receivedMessages.get(i);
			MessageItem messageItem = null;
			if (pm.getFromUID() != UserPreferences.getInstance().getUid()) {
				messageItem = new MessageItem(1, pm);
			} else {
				messageItem = new MessageItem(0, pm);
			}
			messageMap.put(pm.getMessageId(), messageItem);
		}
		List<MessageItem> pending = new ArrayList<MessageItem>();
		for (int i = 0; i < pendingMessages.size(); i++) {
			MessageItem mItem = pendingMessages.get(i);
			long messageId = mItem.getMessage().getMessageId();
			if (messageMap.containsKey(messageId)) {
				MessageItem messageItem = messageMap.get(messageId);
				messageItem.setImageUri(pendingMessages.get(i).getImageUri());
				messageItem.setThumbUri(pendingMessages.get(i).getThumbUri());
				messageMap.put(messageId, messageItem);
				pendingMessages.remove(i--);
			} else if (pendingMessages.get(i).getMark() == userId) {
				pending.add(pendingMessages.get(i));
			}
		}
		messages.addAll(messageMap.values());
		messages.addAll(pending);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 从服务器拉取新的私信
	 */
	final void fetchNewMessages() {
		// Blocks on the HTTP call, so it must not run on the UI thread. Results go through
		// messageHandler: a response as success, null as failure with no payload, and an
		// ApiException as failure carrying the exception. It does nothing while initialLoadStarted
		// is true.
		if (!initialLoadStarted) {
			// Built from userId and the latestMessageId cursor.
			GetNewPrivateMessageRequest req = new GetNewPrivateMessageRequest.Builder(
					userId, latestMessageId).create();
			GetNewPrivateMessageResponse response = null;
			try {
				response = HttpClient.getInstance(this).execute(req,
						GetNewPrivateMessageResponse.class);
				if (response != null) {
					MessageSender.send(messageHandler,
							R.id.msg_refresh_message_list_success, 0, 0,
							response);
				} else {
					MessageSender.send(messageHandler,
							R.id.msg_refresh_message_list_fail, 0, 0, null);
				}
			} catch (ApiException e) {
				logError(e.getMessage());
				MessageSender.send(messageHandler,
						R.id.msg_refresh_message_list_fail, 0, 0, e);
			}
		}
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (messageInput != null) {
			imm.hideSoftInputFromWindow(messageInput.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideKeyboard();
		// Stops the poll thread only if it is still running.
		if (pollThread != null && pollThread.isAlive()) {
			pollThread.stopRunning();
		}
		// Persists the unconfirmed items, including other partners' ones, so getSessions returns
		// them when a chat opens again.
		messageStore.setSessions(pendingMessages);
	}

	void bindMessage(ChatItemHolder holder, MessageItem item) {
		if (holder != null && item != null) {
			// A picture with no server id yet, such as a -1 placeholder, shows the spinning upload
			// indicator; text placeholders never do.
			if (item.getMessage().getMessageId() <= 0
					&& item.getMessage().getIsPic()) {
				holder.progressIcon.start();
				holder.uploadingView.setVisibility(View.VISIBLE);
			} else {
				holder.progressIcon.stop();
				holder.uploadingView.setVisibility(View.GONE);
			}
			// Type 0 rows show the user's own avatar and type 1 rows show the partner's headUrl.
			if (item.getType() == 0) {
				if (!UserPreferences.getInstance().getAvatarUrl().isEmpty()) {
					holder.head.setImageInfo(ImageInfo
							.createWithUrl(UserPreferences.getInstance()
									.getAvatarUrl()));
				}
			} else if (item.getType() == 1) {
				if (this.headUrl != null && !this.headUrl.isEmpty()) {
					holder.head
							.setImageInfo(ImageInfo.createWithUrl(this.headUrl));
				}
			}
			if (item.getMessage().getIsPic()) {
				holder.contentText.setVisibility(View.GONE);
				holder.contentPic.setVisibility(View.VISIBLE);
				// A local thumbnail, present on items sent from this device, takes priority over
				// the server picture and uses the local-picture click listener.
				if (item.getThumbUri() != null) {
					holder.contentPic.setImageInfo(ImageInfo.create(
							"normal_picture", item.getThumbUri().toString()));
					OnClickListener l = new SixinChatLocalPicClickListener(
							this, item);
					holder.contentPic.setOnClickListener(l);
				} else {
					// Otherwise the first server picture's small thumbnail is shown, and tapping
					// it goes through the remote-picture click listener.
					PrivateMessagePicInfo picInfo = item.getMessage()
							.getPics() == null ? null : item.getMessage()
							.getPics().get(0);
					if (picInfo != null) {
						holder.contentPic.setImageInfo(ImageInfo
								.createWithUrl(picInfo.getSmallThumbUrl()));
						OnClickListener l = new SixinChatPicClickListener(this,
								picInfo);
						holder.contentPic.setOnClickListener(l);
					}
				}
			} else {
				holder.contentPic.setVisibility(View.GONE);
				holder.contentText.setVisibility(View.VISIBLE);
				String message = item.getMessage().getMessage();
				if (message != null) {
					holder.contentText.setText(message);
				}
			}
			// Every row shows its send time formatted by timeFormat.
			holder.time.setText(formatTime(item.getMessage().getSendTime()));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any character, whitespace included, enables sending; a null Editable counts as empty.
		int len = s == null ? 0 : s.length();
		if (sendButton != null) {
			sendButton.setEnabled(len > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("user_id", userId);
		outState.putString("head_url", headUrl);
		outState.putString("to_name", toName);
	}

	@Override
	public void onNextClick() {
	}

	@Override
	public void onTitleClick() {

	}

	@Override
	public void onBackClick() {
		hideKeyboard();
		finish();
		// Applies the same slide animation after finish as onBackPressed does.
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one passed to ChoosePhotoActivity from the context menu.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			Uri uri = data.getData();
			if (uri != null) {
				// Large images are shrunk before they are sent and before the thumbnail copy is
				// made.
				uri = compressImage(uri);
				ImageMessage imageMessage = new ImageMessage(userId,
						System.currentTimeMillis());
				imageMessage.setImageUri(uri);
				if (NetworkUtils.isNetworkAvailable(this)) {
					messageStore.sendMessage(imageMessage, messageHandler);
					// Builds a placeholder row with id -1 and the same send time as the
					// ImageMessage, so updateMessageId can later match it.
					PrivateMessage pm = new PrivateMessage();
					pm.setMessageId(-1);
					pm.setIsPic(true);
					pm.setFromUID(UserPreferences.getInstance().getUid());
					pm.setSendTime(imageMessage.getSendTime());
					Uri thumbUri = saveThumbnail(uri);
					MessageItem item = new MessageItem(0, pm, uri, thumbUri,
							userId);
					pendingMessages.add(item);
					messages.add(item);
					adapter.notifyDataSetChanged();
					// Scrolls to the newly added last row.
					listView.getRefreshableView().setSelection(
							adapter.getCount() - 1);
				} else {
					// When offline, nothing is sent and no row is added.
					ToastUtils.showToast(this, R.string.network_not_avilable);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sixin_chat_send_btn: {
			if (NetworkUtils.isNetworkAvailable(this)) {
				// The input is cleared before sending, which triggers afterTextChanged and
				// disables the send button again.
				String message = messageInput.getText().toString();
				messageInput.setText("");
				TextMessage textMessage = new TextMessage(userId,
						System.currentTimeMillis());
				textMessage.setText(message);
				messageStore.sendMessage(textMessage, messageHandler);
				PrivateMessage pm = new PrivateMessage();
				// Id -1 marks the row as unconfirmed until updateMessageId matches its send time,
				// which is copied from the TextMessage just below.
				pm.setMessageId(-1);
				pm.setIsPic(false);
				pm.setMessage(message);
				pm.setFromUID(UserPreferences.getInstance().getUid());
				pm.setSendTime(textMessage.getSendTime());
				MessageItem item = new MessageItem(0, pm);
				// The mark ties the item to this partner, so merges show it in this chat only.
				item.setMark(userId);
				pendingMessages.add(item);
				messages.add(item);
				adapter.notifyDataSetChanged();
				listView.getRefreshableView().setSelection(
						adapter.getCount() - 1);
			} else {
				ToastUtils.showToast(this, R.string.network_not_avilable);
			}
			break;
		}
		case R.id.sixin_chat_img:
			// Opens the photo source menu registered in bindListeners.
			openContextMenu(picButton);
			break;
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.choose_photo_menu, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean processed = true;
		int itemId = item.getItemId();
		switch (itemId) {
		case R.id.menu_choose_photo_camera:
			// Request code 1 must match the check in onActivityResult.
			ChoosePhotoActivity.startCamera(this, 1);
			break;
		case R.id.menu_choose_photo_gallery:
			ChoosePhotoActivity.startGallery(this, 1);
			break;
		default:
			// Unknown items fall through to the base class, and its answer is returned.
			processed = super.onContextItemSelected(item);
			break;
		}
		return processed;
	}

}
