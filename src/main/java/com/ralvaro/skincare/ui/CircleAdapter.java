/*
 * Shows a forum circle's threads as one list: the pinned featuredThreads come first as title-only
 * rows, then normal threads with tag icons, author, reply count and a relative time. Both lists
 * live on the activity and may be null, so counting, item lookup and row building each branch on
 * which lists exist. Every row gets a click listener carrying its thread. The time text depends on
 * the activity's pendingTime and orderType.
 */
package com.ralvaro.skincare.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.api.UserResponse;
import com.ralvaro.skincare.model.community.PostService;
import com.ralvaro.skincare.ui.view.ImageSpanHelper;
import com.ralvaro.skincare.util.Logger;

/**
 * One list with the pinned featuredThreads first, followed by the normal threads. Either list
 * may be null.
 */
class CircleAdapter extends BaseAdapter {
    final CircleActivity activity;

    CircleAdapter(CircleActivity circleActivity) {
    	this.activity = circleActivity;
    }
    
    /**
     * Fills a normal row. The author name and reply count are set only when the thread has a user.
     * The title line is then rebuilt from tag icons followed by the title, and last comes the
     * relative time.
     */
    private void bindThread(PostItemHolder postItemHolder, ThreadResponse threadResponse){
    	UserResponse user = threadResponse.getUser();
        if (user != null && postItemHolder != null){
            Logger.log("ForumActivity", user.toString());
            if (!TextUtils.isEmpty(user.getUserName())){
            	postItemHolder.dateText.setText(user.getUserName());
            }
            postItemHolder.contentText.setText(threadResponse.getReplyNum()+"");
        }
        if (postItemHolder != null){
        	// Cleared first because every later step only appends, and a recycled row would
        	// otherwise keep the previous thread's icons and title.
        	postItemHolder.nameText.setText("");
    		
            //直播
            if (threadResponse.getIsLive()) {
            	postItemHolder.nameText.append(ImageSpanHelper.fromDrawable(activity.getResources().getDrawable(R.drawable.live_topic)));
            	postItemHolder.nameText.append(" ");
            }
            
            //晒品
            if (threadResponse.getIsShare()){
            	postItemHolder.nameText.append(ImageSpanHelper.fromDrawable(activity.getResources().getDrawable(R.drawable.share_topic_tag)));
            	postItemHolder.nameText.append(" ");
            }
            
            //求助
            if (threadResponse.getIsNeedHelp()){
            	postItemHolder.nameText.append(ImageSpanHelper.fromDrawable(activity.getResources().getDrawable(R.drawable.help_topic)));
            	postItemHolder.nameText.append(" ");
            }
			
			//新帖
            if (threadResponse.getIsNew()){
            	postItemHolder.nameText.append(ImageSpanHelper.fromDrawable(activity.getResources().getDrawable(R.drawable.new_topic)));
            	postItemHolder.nameText.append(" ");
            }
            
            //热帖
            if (threadResponse.getIsHot()){
            	postItemHolder.nameText.append(ImageSpanHelper.fromDrawable(activity.getResources().getDrawable(R.drawable.hot_topic)));
            	postItemHolder.nameText.append(" ");
            }
            
            //推荐/精华
            if (threadResponse.getIsRec()){
            	postItemHolder.nameText.append(ImageSpanHelper.fromDrawable(activity.getResources().getDrawable(R.drawable.digest_topic)));
            	postItemHolder.nameText.append(" ");
            }
            
            //有图
            if (threadResponse.getHavePic()){
            	postItemHolder.nameText.append(ImageSpanHelper.fromDrawable(activity.getResources().getDrawable(R.drawable.post_has_pic_icon)));
            	postItemHolder.nameText.append(" ");
            }
    		
            // A null title adds nothing, leaving only the icons.
            postItemHolder.nameText.append(threadResponse.getTitle() == null ? "" : threadResponse.getTitle());
            
            // The time shown is the post time when orderType is 1 and the update time otherwise.
            postItemHolder.countText.setText(PostService.formatRelativeTime(activity,
                    activity.pendingTime,
                    activity.orderType == 1 ? threadResponse.getPostTime() : threadResponse.getUpdateTime()));
        }
    }
    
	@Override
	public int getCount() {
		// Sums the sizes of whichever lists are non-null. With 2 pinned and 10 normal threads the
		// count is 12; with neither list it is 0.
		return activity.threads == null && activity.featuredThreads == null ? 0 : 
			 activity.threads != null && activity.featuredThreads == null ? activity.threads.size() :
			 activity.threads == null && activity.featuredThreads != null ? activity.featuredThreads.size() :
			 activity.threads.size() + activity.featuredThreads.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions below featuredThreads.size() map to featuredThreads, and later positions are
		// shifted down by that size. Example: with 2 pinned threads, position 5 maps to threads.get(3).
		return activity.featuredThreads == null ? (activity.threads == null ? null : activity.threads.get(position)) :
			position >= activity.featuredThreads.size() ? activity.threads.get(position - activity.featuredThreads.size()) :
				activity.featuredThreads.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
        // Stays null when the list entry for this position is null, and the click listener below
        // then receives null.
        ThreadResponse tr = null;
			        
        // Positions below the pinned count are pinned rows, and the rest are normal rows.
        if (activity.featuredThreads != null && position < activity.featuredThreads.size()){
        	TipHolder localTextHolder = new TipHolder();
        	// The adapter reports only the default single view type, so a recycled view may come
        	// from either row kind. The tag's class decides whether it can be reused or a new view
        	// must be inflated.
        	if (convertView != null && convertView.getTag().getClass().equals(TipHolder.class)){
        		localTextHolder = (TipHolder)convertView.getTag();
        	} else {
                convertView = View.inflate(activity, R.layout.circle_top_post_item, null);
                localTextHolder.textView = (TextView)convertView.findViewById(R.id.top_post_content_textview);
                convertView.setTag(localTextHolder);
        	}
        	
        	tr = activity.featuredThreads.get(position);
            if (tr != null){
            	localTextHolder.textView.setText(tr.getTitle());
            }
            
            // Only the last pinned row shows its divider, separating the pinned block from normal
            // threads; with 3 pinned rows that is position 2. Other pinned rows hide it, because a
            // recycled view may have had it shown.
            if (position == activity.featuredThreads.size() - 1){
            	localTextHolder.rootView = convertView.findViewById(R.id.circle_top_post_divider);
            	localTextHolder.rootView.setVisibility(View.VISIBLE);
            } else {
            	convertView.findViewById(R.id.circle_top_post_divider).setVisibility(View.GONE);
            }
        } else {
            PostItemHolder localHolder = new PostItemHolder();
            // Same tag-class check as for pinned rows, so a recycled pinned row is never bound as
            // a normal one.
            if (convertView != null && convertView.getTag().getClass().equals(PostItemHolder.class)){
                localHolder = (PostItemHolder)convertView.getTag();
            } else {
            	convertView = View.inflate(activity, R.layout.circle_nontop_post_item, null);
                localHolder = new PostItemHolder();
                localHolder.dateText = (TextView)convertView.findViewById(R.id.nontop_post_item_name_textview);
                localHolder.nameText = (TextView)convertView.findViewById(R.id.nontop_post_item_content_textview);
                localHolder.countText = (TextView)convertView.findViewById(R.id.nontop_post_item_time_textview);
                localHolder.contentText = (TextView)convertView.findViewById(R.id.nontop_post_item_comments_num_textview);
                // thumbView holds the row's divider view, which is recoloured on every bind below.
                localHolder.thumbView = convertView.findViewById(R.id.circle_nontop_post_divider);
                convertView.setTag(localHolder);
            }
            
            // The first normal row gets divider colour 2 and all later rows the plain divider
            // colour. The first normal row sits at featuredThreads.size(), or at 0 when there is no
            // pinned list. Example: with 3 pinned threads it is position 3.
            if (activity.featuredThreads != null && position == activity.featuredThreads.size()){
                localHolder.thumbView.setBackgroundColor(activity.getResources().getColor(R.color.circle_divider_color2));
            } else if (activity.featuredThreads == null && position == 0){
            	localHolder.thumbView.setBackgroundColor(activity.getResources().getColor(R.color.circle_divider_color2));
            } else {
                localHolder.thumbView.setBackgroundColor(activity.getResources().getColor(R.color.circle_divider_color));
            }
            
            // Normal rows index threads after subtracting the pinned count, matching getItem: with
            // 2 pinned threads, position 2 reads threads.get(0).
            tr = activity.featuredThreads != null ? (activity.threads == null ? null : activity.threads.get(position - activity.featuredThreads.size())) :
            	(activity.threads != null ? activity.threads.get(position) : null);
            if (tr != null){
                bindThread(localHolder, tr);
            }
        }

        // Set on every row, pinned or normal, which replaces any listener left on a recycled view.
        convertView.setOnClickListener(new ThreadPhotoClickListener(this, tr));
        
        return convertView;
	}
}
