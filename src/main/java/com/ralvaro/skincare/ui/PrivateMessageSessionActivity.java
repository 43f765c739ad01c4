/*
 * Runs a message center with two tabs that share one pull-to-refresh list and one adapter. tabMode
 * (1 for notifications, 2 for private messages) decides which loader a pull calls, and the adapter
 * is refreshed after each tab change. onCreate reads the launch source from the intent and lets a
 * saved state override it. It then builds the views, binds the listeners and loads the tab that
 * source selects. Private-message sessions are requested through a MessageFetcher that reports to
 * fetchCallback, while notification loads and read marks run as tasks on the shared TaskExecutor.
 */
package com.ralvaro.skincare.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.NotificationResponse;
import com.ralvaro.skincare.api.PrivateMessage;
import com.ralvaro.skincare.message.MessageFetcher;
import com.ralvaro.skincare.message.UnreadCountManager;
import com.ralvaro.skincare.model.community.PostService;
import com.ralvaro.skincare.task.TaskExecutor;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.NetworkUtils;
import com.ralvaro.skincare.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * user's message center activity; including private messages and notifications.
 * 
 */
public class PrivateMessageSessionActivity extends BaseSkincareActivity
		implements OnItemClickListener, OnCheckedChangeListener,
		NavigationListener, OnRefreshListener2<ListView>
{

	/**
	 * Backs the private-messages tab; onItemClick looks rows up here by clicked row id, and an
	 * empty list makes a switch to this tab start a load.
	 */
	List<PrivateMessage> privateMessages = new ArrayList<PrivateMessage>();
	/**
	 * One adapter serves both tabs; it is notified after every tab switch and every read-flag
	 * change.
	 */
	PrivateMessageSessionAdapter adapter = new PrivateMessageSessionAdapter(
			this);
	PullToRefreshListView listView = null;
	View progressPanel = null;

	private TitleBar titleBar;
	private RadioGroup tabGroup;
	private RadioButton messagesRadio;
	private RadioButton notificationsRadio;

	private MessageFetcher messageFetcher = null;
	/**
	 * Passed to every loadSessions call; created in onCreate before any load can start.
	 */
	PrivateMessageSessionHandler fetchCallback = null;
	// 1 shows notifications, 2 shows private messages;
	int tabMode = 1;

	/**
	 * page and messageCursor go to loadSessions as they are; pull-down sets them back to 1 and 0
	 * to restart from the first page.
	 */
	private int page = 1;
	int pageSize = 20;

	// indicates the cursor for private messages;
	long messageCursor = 0;

	/**
	 * Cleared together with the cursor on pull-down.
	 */
	long sessionTotal = 0;

	/**
	 * Base time that formatTime hands to PostService.formatRelativeTime together with each item's
	 * creation time.
	 */
	long timeReference = 0;

	// sizeof users notifications;
	int notificationPageSize = 20;

	// notifications cursor;
	long notificationCursor = 0;

	/**
	 * Reset to 0 with notificationCursor on pull-down.
	 */
	long loadedNotificationCount = 0;

	List<NotificationResponse> notifications = new ArrayList<NotificationResponse>();

	// 3 opens the private messages tab, anything else the notifications;
	private int source = 1;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");


	CharSequence formatTime(long createdAt) {
        return PostService.formatRelativeTime(this, timeReference, createdAt);
    }
	
	/**
	 * Clears the new flag locally first, so the row can redraw as read at once, then reports just
	 * this notification id on a background task; the caller notifies the adapter.
	 */
	private void markNotificationRead(final NotificationResponse obj) {
        obj.setIsNew(0);
        long notificationID = obj.getNotificationId();
        ReadNotificationTask task = new ReadNotificationTask(this, notificationID);
        TaskExecutor.getInstance().execute(task);
	}

	void logError(String message) {
        Logger.log("PrivateMessageSessionActivity", message);
	};


	/**
	 * requestWindowFeature has to precede setContentView, as Android requires.
	 */
	private void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.private_msg_session_list);

		listView = (PullToRefreshListView) this.findViewById(R.id.session_list);
        listView.setMode(Mode.BOTH);
        
		progressPanel = this.findViewById(R.id.session_list_progress_panel);

		tabGroup = (RadioGroup) findViewById(R.id.notification_segment_control);
		messagesRadio = (RadioButton) findViewById(R.id.private_msgs);
		notificationsRadio = (RadioButton) findViewById(R.id.notifications);

		titleBar = (TitleBar) findViewById(R.id.notification_center_title_bar);
		// setChecked here runs before bindListeners attaches the change listener, so it does not
		// fire onCheckedChanged and its load; onCreate starts the first load itself.
		if (source == 3) {
			tabMode = 2; 
			messagesRadio.setChecked(true);
			messagesRadio.setSelected(true);
			notificationsRadio.setSelected(false);
			titleBar.setNextBtnRes(0);
		} else {
			tabMode = 1; 
			notificationsRadio.setChecked(true);
			notificationsRadio.setSelected(true);
			messagesRadio.setSelected(false);
			titleBar.setNextBtnRes(R.drawable.actionbar_trash);
		}		
	}

	private void bindListeners() {
		 listView.setOnItemClickListener(this);
		 listView.setOnRefreshListener(this);
         titleBar.setOnNavigationListener(this);
         tabGroup.setOnCheckedChangeListener(this);
	}

	private void exitWithAnimation()
	{
		this.finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
	/**
	 * Without a network it only shows a toast; otherwise it requests the page given by page,
	 * pageSize and messageCursor, with results going to fetchCallback.
	 */
	private void loadPrivateMessages() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.network_not_avilable);
            return;
        }
        messageFetcher.loadSessions(page, pageSize, messageCursor,
                fetchCallback);
	}
	
	private void loadNotifications() {
		NotificationLoadTask task = new NotificationLoadTask(this);
		TaskExecutor.getInstance().execute(task);
	}
	
	/**
	 * Returns at once when nothing is loaded, so an empty list makes no server call; otherwise
	 * every loaded item is flagged read and redrawn before the server task is queued.
	 */
	final void markAllNotificationsRead() {
        if (notifications == null || notifications.size() <= 0) {
            return;
        }
        for (NotificationResponse noti : notifications) {
            noti.setIsNew(0);
        }
        adapter.notifyDataSetChanged();
        
        ReadAllNotificationsTask task = new ReadAllNotificationsTask(this);
        TaskExecutor.getInstance().execute(task);
	}
	
	/**
	 * Sets the stored unread count to 0, then asks for confirmation, with ConfirmReadAllTask given
	 * as the confirm action.
	 */
	@Override
	public void onNextClick() {
        UnreadCountManager manager = UnreadCountManager.getInstance(this);
        manager.setUnreadCount(0);
        // ask the user to confirm marking everything as read;
        ToastUtils.showDialog(this, "", getString(R.string.message_center_read_all_msg),
        		getString(R.string.message_center_read_all_cancel), null, 
        		getString(R.string.message_center_read_all_ok),
        		new ConfirmReadAllTask(this));
	}

	@Override
	public void onTitleClick() {
	}

	@Override
	public void onBackClick() {
		exitWithAnimation();
	}

	/**
	 * Updates the selected flags, title-bar button and tabMode, then loads only when the target
	 * tab's list is empty, so going back to a loaded tab keeps its rows and cursor.
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

		if (checkedId == R.id.notifications) {
			notificationsRadio.setSelected(true);
			messagesRadio.setSelected(false);
			titleBar.setNextBtnRes(R.drawable.actionbar_trash);
			tabMode = 1;
			adapter.notifyDataSetChanged();

			if ((notifications == null) || (notifications.size() == 0)) {
				loadNotifications();
			}
		} else if (checkedId == R.id.private_msgs) {
			notificationsRadio.setSelected(false);
			messagesRadio.setSelected(true);
			titleBar.hideNextBtn();
			tabMode = 2;
			adapter.notifyDataSetChanged();

			if ((privateMessages == null) || (privateMessages.size() == 0)) {
				loadPrivateMessages();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Created before initViews and any load below, since loadPrivateMessages passes
		// fetchCallback and uses messageFetcher.
		fetchCallback  = new PrivateMessageSessionHandler(this);
		messageFetcher = new MessageFetcher(this);
		
		Intent intent = this.getIntent();
		if (intent != null) {
			source = intent.getIntExtra("source", 1);
		}
		// A saved state wins over the intent, e.g. launched with source 3 and then recreated, the
		// saved 3 is read back; 1 is the default for both.
		if (savedInstanceState != null) {
			source = savedInstanceState.getInt("source", 1);
		}
		initViews();
		bindListeners();
		
		listView.setAdapter(adapter);

		// An offline start hides the progress panel and loads nothing; a later pull, or a switch
		// to an empty tab, tries again.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			progressPanel.setVisibility(View.GONE);
			ToastUtils.showToast(this, R.string.network_not_avilable);
		} else {
			if (source == 3) {
				loadPrivateMessages();
			} else {
				loadNotifications();
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("source", source);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Only a row still unread lowers the unread count.
		if (tabMode == 2) {
			// Rows are looked up by the adapter row id cast to int.
			PrivateMessage pm = privateMessages.get((int) id);

			if ((pm != null) && (pm.getToUser() != null)) {
				SixinChatActivity.start(this, pm.getToUser().getuID(), pm
						.getToUser().getAvatarURL(), pm.getToUser().getUserName());
				if (pm.getIsNew()) {
					UnreadCountManager.getInstance(this).decreaseUnreadCount();
				}
				// Cleared after the check, so a second tap on the same row does not lower the
				// count again.
				pm.setIsNew(false);
				adapter.notifyDataSetChanged();
			}
		} else {
			NotificationResponse noa = notifications.get((int) id);

			if (noa != null) {
				if (noa.getIsNew() == 1) {
					UnreadCountManager.getInstance(this).decreaseUnreadCount();
				}
				// markNotificationRead clears isNew, so later taps on this row leave the count
				// alone; the post then opens at the notified reply.
				markNotificationRead(noa);
				adapter.notifyDataSetChanged();
				PostDetailActivity.launchWithReply(this, noa.getInfo()
						.getPostId(), noa.getInfo().getReplyId());
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back uses the same exit animation as the title-bar back button; other keys get default
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			exitWithAnimation();
			return true;
		}else
		{
			return super.onKeyDown(keyCode, event);			
		}		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down restarts the visible tab, e.g. on tab 2 with page 3 it resets page to 1,
		// cursor and total to 0, then loads.
		if (tabMode == 2) {
			page = 1;
			messageCursor = 0;
			sessionTotal = 0;

			loadPrivateMessages();
		} else {			
            notificationCursor = 0;
            loadedNotificationCount = 0;
			loadNotifications();
		}		
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up loads with page and cursors unchanged, unlike pull-down.
		if (tabMode == 2) {
			loadPrivateMessages();
		} else {
			loadNotifications();
		}	
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
