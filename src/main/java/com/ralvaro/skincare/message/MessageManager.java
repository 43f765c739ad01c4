package com.ralvaro.skincare.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ListMySessionRequest;
import com.ralvaro.skincare.api.ListMySessionResponse;
import com.ralvaro.skincare.api.NotificationListRequest;
import com.ralvaro.skincare.api.NotificationListResponse;
import com.ralvaro.skincare.api.NotificationResponse;
import com.ralvaro.skincare.api.PrivateMessage;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.task.RequestTask;
import com.ralvaro.skincare.task.TaskExecutor;
import com.ralvaro.skincare.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's messages as the whole app shares them: the unread count, kept from the server by a
 * heartbeat while the user is logged in and the app is in the foreground, and told to the
 * {@link MessageListener}s; the chat messages not yet confirmed by the server; and the sending.
 * The unread count is the new notifications plus the sessions with a new message, counted on the
 * first page of each list.
 */
public class MessageManager {

	private static final long HEARTBEAT_PERIOD = 60 * 1000;
	private static final int COUNT_PAGE_SIZE = 100;

	private static MessageManager instance = null;

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<MessageListener> listeners = new ArrayList<MessageListener>();
	private List<MessageItem> sessions = null;
	private int unreadCount = 0;
	private boolean heartbeatOn = false;

	private final Runnable heartbeat = new Runnable() {
		@Override
		public void run() {
			TaskExecutor.getInstance().execute(new RequestTask(new Runnable() {
				@Override
				public void run() {
					fetchUnreadCount();
				}
			}));
			mainHandler.postDelayed(this, HEARTBEAT_PERIOD);
		}
	};

	private MessageManager(Context context) {
		this.context = context;
	}

	public static synchronized MessageManager getInstance(Context context) {
		if (instance == null) {
			instance = new MessageManager(context.getApplicationContext());
			// A user still logged in from an earlier run gets the heartbeat too.
			if (UserPreferences.getInstance().isLoggedIn()) {
				instance.startHeartbeat();
			}
		}
		return instance;
	}

	public void startHeartbeat() {
		heartbeatOn = true;
		mainHandler.removeCallbacks(heartbeat);
		mainHandler.post(heartbeat);
	}

	/**
	 * At logout: no more beats, and no count left for the next user.
	 */
	public void stopHeartbeat() {
		heartbeatOn = false;
		mainHandler.removeCallbacks(heartbeat);
		setUnreadCount(0);
	}

	public void onAppForeground() {
		if (heartbeatOn) {
			mainHandler.removeCallbacks(heartbeat);
			mainHandler.post(heartbeat);
		}
	}

	public void onAppBackground() {
		mainHandler.removeCallbacks(heartbeat);
	}

	/**
	 * Runs on a worker thread; the count changes on the main thread. A failed request keeps the
	 * count shown.
	 */
	private void fetchUnreadCount() {
		if (!UserPreferences.getInstance().isLoggedIn()) {
			return;
		}
		HttpClient client = HttpClient.getInstance(context);
		int count = 0;
		try {
			NotificationListResponse notifications = client.execute(
					new NotificationListRequest.Builder(COUNT_PAGE_SIZE, 0).create(),
					NotificationListResponse.class);
			if (notifications != null && notifications.getNotifications() != null) {
				for (NotificationResponse notification : notifications.getNotifications()) {
					if (notification.getIsNew() == 1) {
						count++;
					}
				}
			}
			ListMySessionResponse sessionList = client.execute(new ListMySessionRequest.Builder()
					.setPage(1).setPre(COUNT_PAGE_SIZE).create(), ListMySessionResponse.class);
			if (sessionList != null && sessionList.getPms() != null) {
				for (PrivateMessage pm : sessionList.getPms()) {
					if (pm.getIsNew()) {
						count++;
					}
				}
			}
		} catch (ApiException e) {
			Logger.log("MessageManager", "unread count: " + e.getErrorMessage());
			return;
		}
		final int unread = count;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (heartbeatOn) {
					setUnreadCount(unread);
				}
			}
		});
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	/**
	 * On the main thread; the listeners hear of every change.
	 */
	void setUnreadCount(int count) {
		if (count != unreadCount) {
			unreadCount = count;
			for (MessageListener listener : new ArrayList<MessageListener>(listeners)) {
				listener.onChanged();
			}
		}
	}

	public void addListener(MessageListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(MessageListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Sent messages that the server has not yet listed back, kept across chat screens.
	 */
	public List<MessageItem> getSessions() {
		return sessions;
	}

	public void setSessions(List<MessageItem> sessions) {
		this.sessions = sessions;
	}

	/**
	 * Sends off the UI thread. Once the server has taken the message, msg_add_message_success
	 * brings the handler a PrivateMessage with the server's id and the message's own send time,
	 * which is how the chat finds the message on screen.
	 */
	public void sendMessage(final OutgoingMessage message, final Handler handler) {
		final MessageSender sender = message instanceof ImageMessage ? new PicMessageSender(context)
				: new TextMessageSender(context);
		TaskExecutor.getInstance().execute(new RequestTask(new Runnable() {
			@Override
			public void run() {
				long messageId = sender.sendMessage(message);
				if (messageId > 0) {
					PrivateMessage sent = new PrivateMessage();
					sent.setMessageId(messageId);
					sent.setSendTime(message.getSendTime());
					Message.obtain(handler, R.id.msg_add_message_success, sent).sendToTarget();
				}
			}
		}));
	}
}
