/*
 * Shows a profile tab: avatar, name, credit, region, experience, counts of favourites, posts,
 * comments, followers and followings, and an unread-message badge. onActivityCreated builds the
 * models and a UserProfileHandler, binds the views and starts a user-info fetch. onResume repaints
 * the header from UserPreferences and, whenever a uid is stored, requests user info and
 * post/comment counts again. Replies come back through UserProfileHandler, which writes userInfo,
 * postsNum and commentsNum into this fragment and then calls updateUserInfoViews, updateExperience
 * or updatePostAndCommentCounts. Login, settings, messages, list screens and avatar photos are
 * started from the click, title-bar and context-menu callbacks, and login and photo results return
 * through onActivityResult.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.UserInfoItem;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.common.RegionInfo;
import com.ralvaro.skincare.common.RegionManager;
import com.ralvaro.skincare.message.MessageListener;
import com.ralvaro.skincare.message.MessageManager;
import com.ralvaro.skincare.model.community.PostService;
import com.ralvaro.skincare.model.profile.ProfileHelper;
import com.ralvaro.skincare.model.profile.StylistFollowCache;
import com.ralvaro.skincare.ui.view.ExperienceBar;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.RoundImageView;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.NetworkUtils;

public class UserProfileFragment extends Fragment implements View.OnClickListener,
		MessageListener, NavigationListener {
	private View rootView = null;
	private TitleBar titleBar;
	/**
	 * Package-private so UserProfileHandler can write the counts it receives. onClick also uses
	 * them to decide whether the post and comment bars open anything.
	 */
	int postsNum = 0;
	int commentsNum = 0;
	/**
	 * Start at 0 and are filled from userInfo in updateUserInfoViews. onClick opens the matching
	 * list only when a count is above 0.
	 */
	private int favoritePostNum = 0;
	private int followerNum = 0;
	private int attentionNum = 0;

	private UserPreferences accountManager;
	private MessageManager messageCenter = null;

	private ProfileHelper profileModel;
	private PostService userStatsModel;
	private TextView favNumText = null;
	private TextView postNumText = null;
	private TextView commentNumText = null;
	private TextView fanNumText = null;
	private TextView followNumText = null;

	private View favBar = null;
	private View postBar = null;
	private View commentBar = null;
	private View fanBar = null;
	private View followBar = null;

	/**
	 * Receives the replies to every ProfileHelper and PostService request made here. It is created
	 * in onActivityCreated, before any request can be sent.
	 */
	private UserProfileHandler profileHandler;

	private TextView messageNumText = null;

	private ExperienceBar experienceBar = null;
	private TextView addAttentionButton = null;

	/**
	 * Package-private so UserProfileHandler can load the new avatar after an upload succeeds.
	 */
	RoundImageView avatarImage = null;
	private TextView usernameText = null;
	private TextView creditText = null;
	private ImageView cameraIcon = null;
	private View cameraWord = null;
	private View headLayout = null;
	private TextView loginHintText = null;

	/**
	 * The last user info delivered by UserProfileHandler. It is null before the first reply and
	 * after reloadUserInfo finds no login.
	 */
	UserInfoItem userInfo;

	public UserProfileFragment() {
		super();
	}

	/**
	 * Needs rootView from onCreateView, so it runs from onActivityCreated. The title bar's next
	 * button goes to onNextClick and its context button to onClick. The camera icon is registered
	 * for the context menu, so a long press offers a photo source; onClick opens the same menu on
	 * a tap.
	 */
	private void initViews() {
		titleBar = (TitleBar) rootView.findViewById(R.id.profile_titlebar);
		titleBar.setTitle(R.string.main_selector_profile_text);
		titleBar.setPreBtnRes(0);
		titleBar.setNextBtnRes(R.drawable.actionbar_msg);
		titleBar.setCtxBtnRes(R.drawable.actionbar_settings);
		titleBar.setOnNavigationListener(this);
		titleBar.getCtxBtn().setOnClickListener(this);

		messageNumText = (TextView) rootView
				.findViewById(R.id.user_profile_message_num);
		headLayout = rootView.findViewById(R.id.user_profile_head_layout);
		cameraIcon = (ImageView) rootView.findViewById(R.id.user_head_camera);
		cameraWord = rootView.findViewById(R.id.user_head_camera_word);

		avatarImage = (RoundImageView) rootView
				.findViewById(R.id.user_profile_head_img);
		avatarImage.setPlaceHolderResourceId(R.drawable.default_head_large);
		usernameText = (TextView) rootView
				.findViewById(R.id.user_profile_username);
		creditText = (TextView) rootView.findViewById(R.id.user_profile_credit);

		loginHintText = (TextView) rootView
				.findViewById(R.id.user_profile_click_to_login);
		
		addAttentionButton = (TextView) rootView.findViewById(R.id.user_profile_add_attention);
		addAttentionButton.setOnClickListener(this);
		
		favNumText = (TextView) rootView.findViewById(R.id.users_fav_num);
		postNumText = (TextView) rootView.findViewById(R.id.users_post_num);
		commentNumText = (TextView) rootView
				.findViewById(R.id.users_comment_num);
		fanNumText = (TextView) rootView.findViewById(R.id.users_fan_num);
		followNumText = (TextView) rootView.findViewById(R.id.users_follow_num);

		favBar = rootView.findViewById(R.id.users_fav_bar);
		favBar.setOnClickListener(this);
		postBar = rootView.findViewById(R.id.users_post_bar);
		postBar.setOnClickListener(this);

		commentBar = rootView.findViewById(R.id.users_comment_bar);
		commentBar.setOnClickListener(this);
		fanBar = rootView.findViewById(R.id.users_fan_bar);
		fanBar.setOnClickListener(this);

		followBar = rootView.findViewById(R.id.users_follow_bar);
		followBar.setOnClickListener(this);

		experienceBar = (ExperienceBar) rootView
				.findViewById(R.id.user_profile_experience);
		// Starts empty; updateExperience sets the real value once userInfo is known.
		experienceBar.setExperience(0);

		// context menu
		registerForContextMenu(cameraIcon);
	}

	/**
	 * Logged out, it only resets all five counts to "(0)". Logged in, it needs userInfo to be
	 * non-null and fills the avatar, name, credit, region and three counts from it; post and
	 * comment counts are left to updatePostAndCommentCounts. Each label is followed by two spaces
	 * and the number in brackets, so a favourite count of 7 gives the favourites label plus "
	 * (7)".
	 */
	final void updateUserInfoViews() {
		if (!accountManager.isLoggedIn()) {

			favNumText.setText(getResources().getString(
					R.string.user_profile_fav_num_desc)
					+ "  (0)");

			postNumText.setText(getResources().getString(
					R.string.user_profile_forum_posts)
					+ "  (0)");
			commentNumText.setText(getResources().getString(
					R.string.user_profile_forum_comments)
					+ "  (0)");
			fanNumText.setText(getResources().getString(
					R.string.user_profile_follower)
					+ "  (0)");
			followNumText.setText(getResources().getString(
					R.string.user_profile_following)
					+ "  (0)");
		} else {
			favoritePostNum = userInfo.getFavoritePostNum();
			followerNum = userInfo.getFollowerNum();
			attentionNum = userInfo.getAttentionNum();

			titleBar.setTitle(R.string.profile);

			// A missing or empty URL leaves the image already shown.
			if (userInfo.getAvatarURL() != null
					&& !userInfo.getAvatarURL().isEmpty()) {
				avatarImage.setImageInfo(ImageInfo.createWithUrl(userInfo
						.getAvatarURL()));
			}
			usernameText
					.setText(userInfo.getUserName() == null ? "" : userInfo
							.getUserName());

			// The credit comes from UserPreferences, not from userInfo, and is blanked when there
			// is no network.
			if (NetworkUtils.isNetworkAvailable(getActivity())) {
				creditText.setText(getResources().getString(
						R.string.user_profile_refundPoints_prefix)
						+ String.valueOf(accountManager.getUserCredit()));
			} else {
				creditText.setText("");
			}

			// A region id of 0, or one RegionManager doesn't know, leaves loginHintText as it is.
			// Otherwise the hint view shows the region at size 12 and loses its login click.
			if (userInfo.getRegionId() != 0) {
				RegionInfo info = RegionManager.getInstance(getActivity()).getRegionInfo(userInfo.getRegionId());
				if (info != null) {
					loginHintText.setTextSize(12.0f);
		    		loginHintText.setText(info.toDisplayString());
					loginHintText.setVisibility(View.VISIBLE);
					loginHintText.setOnClickListener(null);
				}
			}
			
			favNumText.setText(getResources().getString(
					R.string.user_profile_fav_num_desc)
					+ "  ("
					+ String.valueOf(favoritePostNum) + ")");

			fanNumText.setText(getResources().getString(
					R.string.user_profile_follower)
					+ "  (" + String.valueOf(followerNum) + ")");
			followNumText.setText(getResources().getString(
					R.string.user_profile_following)
					+ "  ("
					+ String.valueOf(attentionNum) + ")");
		}
	}

	/**
	 * Runs when login returns. updateExperience runs first, so it uses the userInfo held before
	 * this call. Logged out, it clears the avatar and userInfo and resets the counts at once.
	 * Logged in, it only sends the requests, and the views change when UserProfileHandler gets the
	 * replies.
	 */
	private void reloadUserInfo() {
		updateExperience();
		if (!accountManager.isLoggedIn()) {
			avatarImage.setImageDrawable(null);
			userInfo = null;
			updateUserInfoViews();
		} else {
			profileModel.getUserInfo(profileHandler, accountManager.getUid());
			userStatsModel.getUserPostsAndCommentNum(accountManager.getUid(),
					profileHandler);
		}
	}

	final void updateExperience() {
		if (userInfo != null) {
			experienceBar.setExperience(userInfo.getExperience());
		} else {
			experienceBar.setExperience(0);
		}
	}

	/**
	 * MessageListener callback, added in onStart and removed in onDestroy. The badge shows only
	 * when logged in with unread messages. A count of 100 or more uses 8sp text instead of 10sp,
	 * so 123 unread shows "123" at 8sp and 42 shows at 10sp.
	 */
	@Override
	public void onChanged() {
		int count = messageCenter.getUnreadCount();
		if (accountManager.isLoggedIn() && count > 0) {
			messageNumText.setVisibility(View.VISIBLE);
			messageNumText.setText(String.valueOf(count));
			if (count >= 100) {
				messageNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);
			} else {
				messageNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
			}
		} else {
			messageNumText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onTitleClick() {
	}

	/**
	 * Message button. Logged out, it starts login with request code 1111, whose result reloads
	 * user info. On the viewer's own profile it opens the session list; otherwise it opens a
	 * direct chat with userInfo's user. Until userInfo arrives the profile is the viewer's own,
	 * the one this tab loads.
	 */
	@Override
	public void onNextClick() {
		if (UserPreferences.getInstance().isLoggedIn()) {
			if (userInfo == null || userInfo.getUid() == accountManager.getUid()) {
				Intent i = new Intent(getActivity(), PrivateMessageSessionActivity.class);
				getActivity().startActivity(i);
				getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
			} else {
				SixinChatActivity.start(getActivity(), userInfo.getUid(), userInfo.getAvatarURL(), userInfo.getUserName());
				getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
			}
		} else {
			LoginActivity.start(getActivity(), 1111, "UserProfileActivity");
			getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}
	}

	@Override
	public void onBackClick() {
	}

	/**
	 * Shows postsNum and commentsNum, which UserProfileHandler sets just before calling this.
	 */
	public void updatePostAndCommentCounts() {
		postNumText.setText(getResources().getString(
				R.string.user_profile_forum_posts)
				+ "  ("
				+ String.valueOf(postsNum) + ")");
		commentNumText.setText(getResources().getString(
				R.string.user_profile_forum_comments)
				+ "  ("
				+ String.valueOf(commentsNum) + ")");
	}

	/**
	 * Creates the models, the handler and the views before onStart and onResume use messageCenter,
	 * accountManager and the views. The camera controls appear only when logged in. The logged-out
	 * branch writes the same "(0)" counts as updateUserInfoViews.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		accountManager = UserPreferences.getInstance();

		userStatsModel = new PostService(getActivity());
		profileModel = new ProfileHelper(getActivity());
		messageCenter = MessageManager.getInstance(getActivity());
		profileHandler = new UserProfileHandler(this);

		initViews();

		if (UserPreferences.getInstance().isLoggedIn()) {
			cameraIcon.setVisibility(View.VISIBLE);
			cameraWord.setVisibility(View.VISIBLE);
			cameraIcon.setOnClickListener(this);

			profileModel.getUserInfo(profileHandler, UserPreferences
					.getInstance().getUid());
		} else {
			cameraIcon.setVisibility(View.GONE);
			cameraWord.setVisibility(View.GONE);
			cameraIcon.setOnClickListener(null);

			favNumText.setText(getResources().getString(
					R.string.user_profile_fav_num_desc)
					+ "  (0)");

			postNumText.setText(getResources().getString(
					R.string.user_profile_forum_posts)
					+ "  (0)");
			commentNumText.setText(getResources().getString(
					R.string.user_profile_forum_comments)
					+ "  (0)");
			fanNumText.setText(getResources().getString(
					R.string.user_profile_follower)
					+ "  (0)");
			followNumText.setText(getResources().getString(
					R.string.user_profile_following)
					+ "  (0)");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 1111 is the code this fragment passes to LoginActivity.start, and 14 the code it passes
		// to ChoosePhotoActivity. Both 11 and 1111 reload user info.
		switch (requestCode) {
		case 11:
			reloadUserInfo();
			break;
		// photo chosen from the avatar context menu
		case 14:
			// The photo is uploaded only on RESULT_OK with a Uri in the returned data; the handler
			// receives the upload's outcome.
			if (resultCode == Activity.RESULT_OK && data.getData() != null) {
				profileModel.uploadAvatar(data.getData(), profileHandler);
			}
			break;
		case 1111:
			reloadUserInfo();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_profile_click_to_login:
			if (!accountManager.isLoggedIn()) {
				LoginActivity.start(getActivity(),
						1111, "UserProfileActivity");
				getActivity().overridePendingTransition(R.anim.left_in,
						R.anim.left_out);
			}
			break;
		// When logged out, a tap starts login and breaks before userInfo is read. When logged in,
		// whether userInfo's uid is in StylistFollowCache chooses unfollow or follow. The button
		// text and background flip at once, before the reply arrives; UserProfileHandler only
		// shows a toast for the outcome.
		case R.id.user_profile_add_attention:
			if (!accountManager.isLoggedIn()) {
				LoginActivity.start(getActivity(),
						1111, "UserProfileActivity");
				break;
			}

			// Reads userInfo, so this path relies on user info having already arrived.
			if (StylistFollowCache.getInstance(getActivity()).contains(
					userInfo.getUid())) {
				profileModel
						.unfollowStylist(userInfo.getUid(), profileHandler);
				addAttentionButton.setText(R.string.user_profile_follow);
				addAttentionButton.setBackgroundResource(R.drawable.follow);
			} else {
				profileModel.followStylist(userInfo.getUid(), profileHandler);
				addAttentionButton.setText(R.string.user_profile_unfollow);
				addAttentionButton.setBackgroundResource(R.drawable.unfollow);
			}
			break;

		// A tap on the avatar's camera icon opens the same photo-source menu as a long press.
		case R.id.user_head_camera:
			getActivity().openContextMenu(v);
			break;

        // Opens settings; initViews attaches this listener to the title bar's context button.
        case R.id.context_btn_text:
            {
                startActivity(new Intent(getActivity(), SettingActivity.class));
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
            break;

		// Each list bar opens only when logged in and its count is above 0, so a tap on "(0)" does
		// nothing. The counts are the last ones received: a postsNum of 3 lets the post bar open
		// the user's forum posts.
		case R.id.users_fav_bar:
			if (accountManager.isLoggedIn() && favoritePostNum > 0) {
				UserFavPostsActivity.start(getActivity(), accountManager.getUid());
				getActivity().overridePendingTransition(R.anim.left_in,
						R.anim.left_out);
			}
			break;
		case R.id.users_post_bar:
			if (accountManager.isLoggedIn() && postsNum > 0) {
				UserForumPostsActivity.start(getActivity(), accountManager.getUid());
				getActivity().overridePendingTransition(R.anim.left_in,
						R.anim.left_out);
			}
			break;
		case R.id.users_comment_bar:
			if (accountManager.isLoggedIn() && commentsNum > 0) {
				UserForumCommentsActivity.start(getActivity(), accountManager.getUid());
				getActivity().overridePendingTransition(R.anim.left_in,
						R.anim.left_out);
			}
			break;
		case R.id.users_fan_bar:
			if (accountManager.isLoggedIn() && followerNum > 0) {
				MyAttentionListActivity.startFollowers(getActivity(), accountManager.getUid());
				getActivity().overridePendingTransition(R.anim.left_in,
						R.anim.left_out);
			}
			break;
		case R.id.users_follow_bar:
			if (accountManager.isLoggedIn() && attentionNum > 0) {
				MyAttentionListActivity.startFollowings(getActivity(), accountManager.getUid());
				getActivity().overridePendingTransition(R.anim.left_in,
						R.anim.left_out);
			}
			break;
		}

	}

	/**
	 * Both photo sources use request code 14, which onActivityResult turns into an avatar upload.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_choose_photo_camera:
			ChoosePhotoActivity.startCamera(getActivity(),
					14);
			getActivity().overridePendingTransition(R.anim.left_in,
					R.anim.left_out);
			return true;
		case R.id.menu_choose_photo_gallery:
			ChoosePhotoActivity.startGallery(getActivity(),
					14);
			getActivity().overridePendingTransition(R.anim.left_in,
					R.anim.left_out);
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}

	/**
	 * Every view registered for a context menu here gets the camera/gallery menu; initViews
	 * registers only the camera icon.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		getActivity().getMenuInflater().inflate(R.menu.choose_photo_menu, menu);
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	/**
	 * Inflated without attaching to the container; initViews later looks up its views in this
	 * rootView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.profile_fragment, container, false);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		messageCenter.removeListener(this);
	}

	/**
	 * The badge rules match onChanged. When logged in, the login hint is hidden and the follow
	 * button removed. When logged out, the header shows the anonymous user and the hint becomes
	 * the tap-to-login link handled in onClick.
	 */
	@Override
	public void onResume() {
		super.onResume();
		int count = messageCenter.getUnreadCount();

		if (accountManager.isLoggedIn() && count > 0) {
			messageNumText.setVisibility(View.VISIBLE);
			messageNumText.setText(String.valueOf(count));
			if (count >= 100) {
				messageNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);
			} else {
				messageNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
			}
		} else {
			messageNumText.setVisibility(View.GONE);
		}
		
		
		Logger.log("onResume in UserProfileActivity>>>>>>>>>>>>>>>>>");
		if (accountManager.isLoggedIn()) {
			loginHintText.setVisibility(View.INVISIBLE);
			addAttentionButton.setVisibility(View.GONE);

			cameraIcon.setVisibility(View.VISIBLE);
			cameraWord.setVisibility(View.VISIBLE);
			cameraIcon.setOnClickListener(this);

			// The name comes from UserPreferences first; updateUserInfoViews later replaces it
			// with userInfo's name.
			if (!TextUtils.isEmpty(accountManager.getUsername())) {
				usernameText.setText(accountManager.getUsername());
			}

			if (NetworkUtils.isNetworkAvailable(getActivity())) {
				creditText.setText(getResources().getString(
						R.string.user_profile_refundPoints_prefix)
						+ String.valueOf(accountManager.getUserCredit()));
			} else {
				creditText.setText("");
			}

			if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatarURL())) {
				avatarImage.setImageInfo(ImageInfo.createWithUrl(userInfo
						.getAvatarURL()));
			}

			// Uses the userInfo kept from an earlier reply, if any, with the same region rules as
			// updateUserInfoViews.
			if (userInfo != null && userInfo.getRegionId() != 0) {
				RegionInfo info = RegionManager.getInstance(getActivity()).getRegionInfo(userInfo.getRegionId());
				if (info != null) {
					loginHintText.setTextSize(12.0f);
		    		loginHintText.setText(info.toDisplayString());
					loginHintText.setVisibility(View.VISIBLE);
					loginHintText.setOnClickListener(null);
				}
			}
		} else {
			avatarImage.setImageResource(R.drawable.default_head_large);
			usernameText.setText(R.string.user_profile_anonymous_user);
			creditText.setText("");
			loginHintText.setVisibility(View.VISIBLE);
			loginHintText.setTextSize(16f);
			loginHintText.setText(R.string.user_profile_click_to_login);
			loginHintText.setOnClickListener(this);

			cameraIcon.setVisibility(View.GONE);
			cameraWord.setVisibility(View.GONE);
			cameraIcon.setOnClickListener(null);
		}
		// Checked apart from isLoggedIn: any non-zero uid triggers both fetches, so each resume
		// refreshes the info and the counts.
		if (accountManager.getUid() != 0) {
			profileModel.getUserInfo(profileHandler, accountManager.getUid());
			userStatsModel.getUserPostsAndCommentNum(accountManager.getUid(),
					profileHandler);
		}
	}

	/**
	 * Registers for unread-count changes; onDestroy removes the listener.
	 */
	@Override
	public void onStart() {
		super.onStart();
		messageCenter.addListener(this);
	}
}
