/*
 * Shows a paged list of the users who follow a given user (mode 1) or whom that user follows (mode
 * 2). The two static starters put "user_id" and "mode" into the intent. onCreate reads them, lets
 * saved state override them, builds the handler and ProfileHelper, sets up the views, and then
 * calls loadUsers for the first page. Pages of 20 are requested from the current offset and
 * delivered to attentionLoader. bindItemView fills each row and chooses whether its button follows
 * or unfollows.
 */
package com.ralvaro.skincare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.UserInfoItem;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.model.profile.ProfileHelper;
import com.ralvaro.skincare.model.profile.StylistFollowCache;
import com.ralvaro.skincare.ui.view.LoadMoreFooterView;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.ralvaro.skincare.util.NetworkUtils;
import com.ralvaro.skincare.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionListActivity extends BaseSkincareActivity implements NavigationListener{
	
    private TitleBar titleBar;

	private PullToRefreshListView listView = null;
	View loadingView = null;
	LoadMoreFooterView footerView = null;
	ProfileHelper followService = null;
	AttentionListAdapter adapter = null;
	AttentionListHandler attentionLoader;
	/**
	 * These are package-private, so classes in this package can read and update the rows and the
	 * paging offset that loadUsers passes to each request.
	 */
	List<UserInfoItem> userList = new ArrayList<UserInfoItem>();
	long offset = 0;
	private long userId = 0;
	// 1 = followers, 2 = followings
	private int mode = 1;
	
	public static void startFollowers(Context context, long userId){
		Intent starter = new Intent(context, MyAttentionListActivity.class);
		starter.putExtra("user_id", userId);
		starter.putExtra("mode", 1);
		context.startActivity(starter);
	}
	
	public static void startFollowings(Context context, long userId){
		Intent starter = new Intent(context, MyAttentionListActivity.class);
		starter.putExtra("user_id", userId);
		starter.putExtra("mode", 2);
		context.startActivity(starter);
	}
	
	/**
	 * Does nothing when either argument is null. The button shows the unfollow state when the
	 * row's uid is in the follow cache, or when the list is the signed-in user's own followings,
	 * since everyone there is already followed. For example, with mode 2 and userId equal to the
	 * signed-in uid, every row offers cancel.
	 */
	void bindItemView(AttentionViewHolder holder, UserInfoItem item){
		if(holder == null || item == null){
			return;
		}
		
		if(item.getAvatarURL() == null || item.getAvatarURL().isEmpty()){
			holder.avatar.setImageInfo(null);
		}else{
			holder.avatar.setImageInfo(ImageInfo.createWithUrl(item.getAvatarURL()));
		}
		holder.avatar.setOnClickListener(new AttentionItemClickListener(this, item));
		holder.nameView.setText(item.getUserName() == null?"": item.getUserName());
		if(StylistFollowCache.getInstance(this).contains(item.getUid())
				|| (this.mode == 2 
						&& this.userId == UserPreferences.getInstance().getUid())){
            holder.followView.setBackgroundResource(R.drawable.follow);
            holder.followView.setText(R.string.fans_cancel);
            holder.followView.setOnClickListener(new StylistUnfollowClickListener(this, item));
        }else{
            holder.followView.setBackgroundResource(R.drawable.unfollow);
            holder.followView.setText(R.string.fans_add);
            holder.followView.setOnClickListener(new StylistFollowClickListener(this, item));
        }
	}
	
	private void initViews() {
		// Android requires window features to be requested before setContentView; calling it later
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_attention_list);
		loadingView = findViewById(R.id.layout_attention_loading);
		TextView loadingTip = (TextView) findViewById(R.id.layout_attention_loading_txt);
		if(mode == 1){
			loadingTip.setText(this.getResources().getString(R.string.user_follower_loading));
		}else{
			loadingTip.setText(this.getResources().getString(R.string.user_follow_loadding));
		}
		listView = (PullToRefreshListView) findViewById(R.id.attention_list_listview);
		// Pull gestures are off, so further pages come only from the footer click listener.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);		
		footerView = new LoadMoreFooterView(this);
		footerView.setState(2);
		footerView.setOnClickListener(new AttentionLoadMoreClickListener(this));
		listView.getRefreshableView().addFooterView(footerView);
		adapter = new AttentionListAdapter(this);
		listView.setAdapter(adapter);
		// Without a network loadUsers only shows a toast, so the loading view is hidden instead of
		// spinning forever.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			loadingView.setVisibility(View.GONE);
		}
		titleBar = (TitleBar)findViewById(R.id.title_bar);
	}
	
	private void initListeners() {
		titleBar.setOnNavigationListener(this);
	}
	
	@Override
	public void onTitleClick() {
		
	}
	
	@Override
	public void onNextClick() {
		
	}
	
	@Override
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
	
	/**
	 * Mode 2 asks for followings and any other mode asks for followers, 20 users starting at
	 * offset, with results sent to attentionLoader. With no network, nothing is requested and a
	 * toast is shown.
	 */
	final void loadUsers(){
		if(NetworkUtils.isNetworkAvailable(this)){
			if(mode == 2){
				followService.getMyAttentionList(attentionLoader, 20, offset, userId);
			}else{
				followService.getMyFollowerList(attentionLoader, 20, offset, userId);
			}
		}else{
			ToastUtils.showToast(this, R.string.network_not_avilable);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if(intent != null){
			// The defaults are 0 for the user and 1 (followers) when the extras are missing.
			userId = intent.getLongExtra("user_id", 0);
			mode = intent.getIntExtra("mode", 1);
		}
        // Values saved by onSaveInstanceState win over the intent after the activity is recreated.
        if(savedInstanceState != null){
        	userId = savedInstanceState.getLong("user_id");
        	mode = savedInstanceState.getInt("mode");
        }
		// These must exist before loadUsers runs, and initViews reads mode for the loading text,
		// so mode has to be settled first.
		attentionLoader = new AttentionListHandler(this);
		followService = new ProfileHelper(this);
		initViews();
		initListeners();
		loadUsers();
	}
	
    @Override
    protected void onResume() {
    	super.onResume();
        // The title is picked from four strings by mode and by whether userId is the signed-in
        // user's uid.
        if(mode == 1){
        	if(userId == UserPreferences.getInstance().getUid()){
        		titleBar.setTitle(R.string.my_followers);
        	}else{
        		titleBar.setTitle(R.string.other_followers);
        	}
        }else{
        	if(userId == UserPreferences.getInstance().getUid()){
        		titleBar.setTitle(R.string.my_followings);
        	}else{
        		titleBar.setTitle(R.string.other_followings);
        	}
        }
    }
    
    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("user_id", userId);
		outState.putInt("mode", mode);
	}
}
