/*
 * A footer for a list that shows either a load-more text or a progress bar, inflated from a layout
 * into this RelativeLayout. setState chooses what shows: 0 shows the text, 1 shows the progress
 * bar, and 2 collapses the content area to zero height. Each setState call also makes the view
 * clickable and resets the text to the load_more string. Heights change through the content view's
 * LinearLayout.LayoutParams, so that view must sit inside a LinearLayout in the layout.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvaro.skincare.R;

/**
 * 上拉加载更多视图
 */
public class LoadMoreFooterView extends RelativeLayout {
	private Context context;

	/**
	 * 底部容器面板
	 */
	private View footerView;

	/**
	 * 容器面板中的内容区域
	 */
	private View footerContent;

	/**
	 * 容器面板中显示的进度条动画
	 */
	private ProgressBar progressBar;

	/**
	 * 加载更多
	 */
	private TextView footerText;

	/**
	 * 刷新状态徽标
	 * <p/>
	 * 0--正常状态, 显示"上拉加载更多"
	 * 1--正在刷新, 显示一个刷新动画
	 * 2--已经刷新完毕
	 */
	private int state = 0;




	/**
	 * Collapses the content by setting its height to 0 rather than changing visibility, so the
	 * footer stays attached but takes no space.
	 */
	private void hideFooterContent() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		layoutParams.height = 0;
		footerContent.setLayoutParams(layoutParams);
		requestLayout();
	}

	private void initViews(Context context) {
		// Stores the application context, which is used later only for resource lookups.
		this.context = context.getApplicationContext();
		this.footerView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.load_more_footer, null);
		this.footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addView(this.footerView);
		this.progressBar = (ProgressBar) this.footerView.findViewById(R.id.load_more_progressBar);
		this.footerText = (TextView) this.footerView.findViewById(R.id.load_more_text);
		this.footerContent = this.footerView.findViewById(R.id.layout_footer_content);
	}


	public LoadMoreFooterView(Context context) {
		super(context);
		initViews(context);
	}


	/**
	 * 获取当前刷新状态
	 *
	 * @see #state
	 */
	public int getState() {
		return this.state;
	}

	private void showFooterContent() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		// Restores a height of 50 dp in pixels, truncated by the int cast: at density 2.0 this is
		// 100 px, and at 1.5 it is 75 px.
		layoutParams.height = (int) (50 * this.context.getResources().getDisplayMetrics().density);
		footerContent.setLayoutParams(layoutParams);
		requestLayout();
	}

	/**
	 * 设置底部容器面板显示的背景色
	 */
	public void setFooterColor(int color) {
		// Each setter checks for null, so it does nothing if the layout lacks the matching id.
		if (footerContent != null) {
			footerContent.setBackgroundColor(color);
		}
	}

	/**
	 * 设置刷新文本
	 */
	public void setFooterText(int textId) {
		if (footerText != null) {
			footerText.setText(this.context.getResources().getString(textId));
		}
	}

	public void setFooterText(String text) {
		if (footerText != null) {
			footerText.setText(text);
		}
	}

	/**
	 * 设置底部容器面板显示的字体颜色
	 */
	public void setFooterTextColor(int color) {
		if (footerText != null) {
			footerText.setTextColor(color);
		}
	}

	/**
	 * 设置刷新状态
	 * 设置当前刷新状态, 状态值可以为0/1/2, 同时也会改变UI
	 *
	 * @param state
	 * @see #state
	 */
	public void setState(int state) {
		setClickable(true);
		this.state = state;
		// Overwrites any text set through setFooterText on every state change.
		footerText.setText(this.context.getResources().getString(R.string.load_more));
		switch (state) {
			case 0:
				footerText.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				showFooterContent();
				break;
			case 1:
				progressBar.setVisibility(View.VISIBLE);
				footerText.setVisibility(View.INVISIBLE);
				showFooterContent();
				break;
			// State 2 only collapses the area and leaves text and progress visibility as they
			// were. Any other value is stored but changes nothing on screen.
			case 2:
				hideFooterContent();
				break;
		}
	}
}
