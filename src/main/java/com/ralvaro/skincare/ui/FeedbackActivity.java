/*
 * Screen where the user writes free-text feedback. Tapping the title bar's next button wraps a
 * FeedbackSubmitTask in a RequestTask, queues it on the shared TaskExecutor and closes the screen
 * straight away, without waiting for the send to finish. The back button closes the screen the
 * same way but queues nothing.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;

import com.b.a.a_2;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.task.RequestTask;
import com.ralvaro.skincare.task.TaskExecutor;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.TitleBar;

public class FeedbackActivity extends BaseSkincareActivity implements
		NavigationListener {
	
	/**
	 * Starts the screen with a plain intent that carries no extras and asks for no result.
	 */
	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, FeedbackActivity.class));		
	}

	private TitleBar titleBar;
	private EditText feedbackContent;

	private void initView() {
		// Android requires this feature request before setContentView, so the order of these two
		// lines matters.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
		feedbackContent = (EditText) findViewById(R.id.feedback_content);

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.feedback_publish);
		titleBar.setNextBtnRes(R.drawable.actionbar_send);
		titleBar.setOnNavigationListener(this);
	}

	private void sendFeedback() {
		// The text goes out exactly as typed: nothing here checks for empty or blank content.
		String content = feedbackContent.getText().toString();

		// The task is built with this activity and keeps running after the screen finishes.
		TaskExecutor.getInstance().execute(
				new RequestTask(new FeedbackSubmitTask(this, content)));
	}

	@Override
	public void onTitleClick() {
	}

	@Override
	public void onNextClick() {
		// send the feed back
		sendFeedback();

		// Finishing right after queueing means this screen never shows whether the send succeeded.
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
	}
	
	@Override
    public boolean onKeyDown(int keyCode,KeyEvent event)  {
        // For the back key, a_2.a is called with the cancel string first. Because super.onKeyDown
        // is still returned, normal back handling then closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK)  {
    		a_2.a(this,getString(R.string.settings_send_feedback_cancel));

        }
        return super.onKeyDown(keyCode, event);
    }
}
