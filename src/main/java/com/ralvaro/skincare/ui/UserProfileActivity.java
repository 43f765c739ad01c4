/*
 * onCreate reads the user id and the follow flag, points the follow button and every counter bar
 * at onClick, paints the follow state and then calls reload. reload asks ProfileHelper for the
 * profile and PostService for the post and comment counts, and both report to one handler. The
 * handler writes the package-visible fields, and the show methods paint from them. The follow
 * state comes from StylistFollowCache. Login requests use code 1111, and a result with that code
 * repaints the screen and loads again.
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
import com.ralvaro.skincare.common.RegionInfo;
import com.ralvaro.skincare.common.RegionManager;
import com.ralvaro.skincare.model.community.PostService;
import com.ralvaro.skincare.model.profile.ProfileHelper;
import com.ralvaro.skincare.model.profile.StylistFollowCache;
import com.ralvaro.skincare.ui.view.ExperienceBar;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.RoundImageView;
import com.ralvaro.skincare.ui.view.TitleBar;

/**
 * Any user's profile, opened from post and reply authors and the attention lists. It shows the
 * same header and counters as the mine tab, with follow/unfollow and a private message.
 * UserProfileActivityHandler writes postsNum, commentsNum and userInfo.
 */
public class UserProfileActivity extends BaseSkincareActivity implements
		View.OnClickListener, NavigationListener {
	/**
	 * These stay 0 until the handler writes them, so the posts and comments bars do nothing before
	 * then.
	 */
	int postsNum = 0;
	int commentsNum = 0;
	/**
	 * Null until the profile loads. refreshViews, onClick and onNextClick check for null;
	 * showUserInfo expects it to be set.
	 */
	UserInfoItem userInfo;

	private long userId = 0;
	/** false hides the follow button. */
	private boolean canFollow = true;
	private ProfileHelper profileModel;
	private UserProfileActivityHandler handler;
	private TitleBar titleBar;
	private RoundImageView avatarImage;
	private ExperienceBar experienceBar;
	private TextView addAttentionButton;

	public static void start(Context context, long uid, boolean canFollow) {
		Intent intent = new Intent(context, UserProfileActivity.class);
		intent.putExtra("user_id", uid);
		intent.putExtra("can_follow", canFollow);
		context.startActivity(intent);
	}

	/**
	 * True only when someone is logged in and the shown id equals the stored uid; a logged-out
	 * viewer is never self.
	 */
	private boolean isSelf() {
		return UserPreferences.getInstance().isLoggedIn()
				&& userId == UserPreferences.getInstance().getUid();
	}

	/**
	 * Writes the label, two spaces and the count in parentheses; for example, label "Label" with
	 * count 5 gives "Label  (5)".
	 */
	private void setCount(int id, int labelId, int count) {
		((TextView) findViewById(id)).setText(getString(labelId) + "  (" + count + ")");
	}

	/** Header and the favourite, follower and following counters from userInfo. */
	void showUserInfo() {
		// The avatar is set only for a non-empty URL; otherwise the placeholder set in onCreate
		// stays.
		if (userInfo.getAvatarURL() != null && !userInfo.getAvatarURL().isEmpty()) {
			avatarImage.setImageInfo(ImageInfo.createWithUrl(userInfo.getAvatarURL()));
		}
		titleBar.setTitle(userInfo.getUserName());
		((TextView) findViewById(R.id.user_profile_username)).setText(userInfo.getUserName());
		((TextView) findViewById(R.id.user_profile_credit)).setText(
				getString(R.string.user_profile_refundPoints_prefix) + userInfo.getCredit());
		// Region 0 skips the lookup, and a null result from the lookup also leaves the text empty.
		RegionInfo info = userInfo.getRegionId() == 0 ? null
				: RegionManager.getInstance(this).getRegionInfo(userInfo.getRegionId());
		TextView regionText = (TextView) findViewById(R.id.user_profile_click_to_login);
		regionText.setText(info == null ? "" : info.toDisplayString());
		setCount(R.id.users_fav_num, R.string.user_profile_fav_num_desc, userInfo.getFavoritePostNum());
		setCount(R.id.users_fan_num, R.string.user_profile_follower, userInfo.getFollowerNum());
		setCount(R.id.users_follow_num, R.string.user_profile_following, userInfo.getAttentionNum());
	}

	void showPostsAndCommentsNum() {
		setCount(R.id.users_post_num, R.string.user_profile_forum_posts, postsNum);
		setCount(R.id.users_comment_num, R.string.user_profile_forum_comments, commentsNum);
	}

	/** Experience bar and the follow button, which is offered only on someone else's profile. */
	void refreshViews() {
		// Before the profile loads, the bar shows 0.
		experienceBar.setExperience(userInfo == null ? 0 : userInfo.getExperience());
		// Hidden when the caller passed can_follow false or when this is the viewer's own profile.
		addAttentionButton.setVisibility(canFollow && !isSelf() ? View.VISIBLE : View.GONE);
		// A cached id counts as already followed, so the button offers unfollow.
		if (StylistFollowCache.getInstance(this).contains(userId)) {
			addAttentionButton.setText(R.string.user_profile_unfollow);
			addAttentionButton.setBackgroundResource(R.drawable.follow);
		} else {
			addAttentionButton.setText(R.string.user_profile_follow);
			addAttentionButton.setBackgroundResource(R.drawable.unfollow);
		}
	}

	private void reload() {
		profileModel.getUserInfo(handler, userId);
		// A new PostService is made on each reload; both requests report to the same handler.
		new PostService(this).getUserPostsAndCommentNum(userId, handler);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = getIntent().getLongExtra("user_id", 0);
		// A missing extra defaults to true, so follow is offered unless the caller turns it off.
		canFollow = getIntent().getBooleanExtra("can_follow", true);
		profileModel = new ProfileHelper(this);
		handler = new UserProfileActivityHandler(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profile_fragment);
		titleBar = (TitleBar) findViewById(R.id.profile_titlebar);
		titleBar.setTitle(R.string.profile);
		titleBar.setPreBtnRes(R.drawable.actionbar_back);
		titleBar.setNextBtnRes(R.drawable.actionbar_msg);
		titleBar.setOnNavigationListener(this);
		avatarImage = (RoundImageView) findViewById(R.id.user_profile_head_img);
		avatarImage.setPlaceHolderResourceId(R.drawable.default_head_large);
		experienceBar = (ExperienceBar) findViewById(R.id.user_profile_experience);
		addAttentionButton = (TextView) findViewById(R.id.user_profile_add_attention);
		int[] clickable = { R.id.user_profile_add_attention, R.id.users_post_bar,
				R.id.users_comment_bar, R.id.users_fav_bar, R.id.users_fan_bar, R.id.users_follow_bar };
		for (int id : clickable) {
			findViewById(id).setOnClickListener(this);
		}
		// Paints the follow state from the cache before any data arrives.
		refreshViews();
		reload();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1111 is the code given to LoginActivity on this screen, so after a login the button and
		// all data are refreshed.
		if (requestCode == 1111) {
			refreshViews();
			reload();
		}
	}

	/** Counter bars open the user's lists once the counts are known and above zero. */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_profile_add_attention:
			// Logged-out viewers are sent to login with code 1111 instead of following.
			if (!UserPreferences.getInstance().isLoggedIn()) {
				LoginActivity.start(this, 1111, "UserProfileActivity");
			} else if (StylistFollowCache.getInstance(this).contains(userId)) {
				// The button text and background flip right after the request call, without
				// waiting on the handler.
				profileModel.unfollowStylist(userId, handler);
				addAttentionButton.setText(R.string.user_profile_follow);
				addAttentionButton.setBackgroundResource(R.drawable.unfollow);
			} else {
				profileModel.followStylist(userId, handler);
				addAttentionButton.setText(R.string.user_profile_unfollow);
				addAttentionButton.setBackgroundResource(R.drawable.follow);
			}
			// return skips the slide transition below. The other cases reach it even when a zero
			// count opened nothing.
			return;
		case R.id.users_post_bar:
			// A zero count, or one not yet loaded, leaves the tap with no effect.
			if (postsNum > 0) {
				UserForumPostsActivity.start(this, userId);
			}
			break;
		case R.id.users_comment_bar:
			if (commentsNum > 0) {
				UserForumCommentsActivity.start(this, userId);
			}
			break;
		case R.id.users_fav_bar:
			// The three profile counters also need userInfo, so taps before the profile loads do
			// nothing.
			if (userInfo != null && userInfo.getFavoritePostNum() > 0) {
				UserFavPostsActivity.start(this, userId);
			}
			break;
		case R.id.users_fan_bar:
			if (userInfo != null && userInfo.getFollowerNum() > 0) {
				MyAttentionListActivity.startFollowers(this, userId);
			}
			break;
		case R.id.users_follow_bar:
			if (userInfo != null && userInfo.getAttentionNum() > 0) {
				MyAttentionListActivity.startFollowings(this, userId);
			}
			break;
		}
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	@Override
	public void onTitleClick() {
	}

	/** Private message: the session list on one's own profile, else a chat with this user. */
	@Override
	public void onNextClick() {
		// Same login request, with code 1111, as the follow button.
		if (!UserPreferences.getInstance().isLoggedIn()) {
			LoginActivity.start(this, 1111, "UserProfileActivity");
		} else if (isSelf()) {
			startActivity(new Intent(this, PrivateMessageSessionActivity.class));
		} else if (userInfo != null) {
			SixinChatActivity.start(this, userId, userInfo.getAvatarURL(), userInfo.getUserName());
		}
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	@Override
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
