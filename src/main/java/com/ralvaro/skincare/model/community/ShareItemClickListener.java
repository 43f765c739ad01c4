/*
 * Click handler for a share row: it reports the option's target to the adapter's listener, then
 * logs an analytics event named after that target.
 */
package com.ralvaro.skincare.model.community;

import android.view.View;

import com.analytics.tracker.EventTracker;
import com.ralvaro.skincare.R;

class ShareItemClickListener implements View.OnClickListener{
	ShareOption option = null;
	final ShareAdapter adapter;
	
	ShareItemClickListener(ShareAdapter adapter,ShareOption option){
		this.adapter = adapter;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, the click does nothing, not even tracking.
		if(adapter.listener != null){
			adapter.listener.onTargetSelected(option.target);
			if(ShareTarget.SHOW.equals(option.target)){
				// SHOW is in neither PostRepository table, so this branch fires only for adapters
				// built with other options; targets without a branch, such as OTHER, log no event.
				EventTracker.track(adapter.context, adapter.context.getString(R.string.editor_share_makeover), "try_on");
			}else if(ShareTarget.SINA_WEIBO.equals(option.target)){
				EventTracker.track(adapter.context, adapter.context.getString(R.string.editor_share_makeover), "weibo");
			}else if(ShareTarget.QZONE.equals(option.target)){
				EventTracker.track(adapter.context, adapter.context.getString(R.string.editor_share_makeover), "qq");
			}else if(ShareTarget.WECHAT.equals(option.target)){
				EventTracker.track(adapter.context, adapter.context.getString(R.string.editor_share_makeover), "weixin_session");
			}else if(ShareTarget.TENCENT_FRIENDS.equals(option.target)){
				EventTracker.track(adapter.context, adapter.context.getString(R.string.editor_share_makeover), "weixin_timeline");
			}
		}
	}
	
}
