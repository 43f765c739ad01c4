/*
 * Shows one community post with its replies in a pull-to-refresh list, plus share, favorite, reply
 * and sort controls. Static launch helpers pack the post id or post object and options into intent
 * extras. onCreate reads them, lets saved state override them, builds the views and asks
 * PostService for the first page with the post body, with PostDetailHandler as the callback.
 * Pulling down reruns the load through PostDetailRefreshTask, and pulling up asks for the next 20
 * replies by cursor. Changing the sort order resets the paging fields first. bindThreadHeader and
 * bindReply fill the header and the reply rows.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.analytics.agent.EventTracker;
import com.ralvaro.skincare.AppUtils;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ReplyResponse;
import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.api.UserResponse;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.model.community.PostRepository;
import com.ralvaro.skincare.model.community.PostService;
import com.ralvaro.skincare.model.community.ShareAdapter;
import com.ralvaro.skincare.model.profile.FavoriteCache;
import com.ralvaro.skincare.model.profile.ProfileHelper;
import com.ralvaro.skincare.model.product.ProductItem;
import com.ralvaro.skincare.model.publish.PublishListener;
import com.ralvaro.skincare.model.publish.PublishManager;
import com.ralvaro.skincare.push.NotificationHelper;
import com.ralvaro.skincare.share.ShareHelper;
import com.ralvaro.skincare.ui.view.AsyncImageView;
import com.ralvaro.skincare.ui.view.KeywordBoardView;
import com.ralvaro.skincare.ui.view.KeywordTagListener;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.NineGridPhotoView;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.ralvaro.skincare.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The activity is its own item-click, title-bar navigation, product-tag and refresh listener. Most
 * button and popup actions go to small listener classes that are built with this instance.
 */
public class PostDetailActivity extends BaseSkincareActivity
        implements AdapterView.OnItemClickListener, NavigationListener, KeywordTagListener,
        OnRefreshListener2<ListView> {

    PullToRefreshListView listView = null;

    @Deprecated
    long forumId = 0;

    ThreadResponse thread = null;

    long postId = 0;
    long replyId = 0;

    /**
     * Paging state. nextCursor is sent as the cursor for the next page, and hasMore gates pull-up
     * loading. resetPaging puts replyId, replyOffset, nextCursor and commentCount back to zero.
     */
    int loadedCount = 0;
    int replyOffset = 0;
    int commentCount = 0;
    boolean hasMore = true;
    long nextCursor = 0;

    /**
     * The value 1 means picture mode and 2 means normal. The launch helpers write it as
     * "pic_mode", and 2 is also the default when it is read back.
     */
    private int picMode = 2;

    private long fromCircleId = 0;

    List<ReplyResponse> replies = new ArrayList<ReplyResponse>();

    PostDetailAdapter commentAdapter = null;

    boolean loading = false;
    /**
     * Reply order. 0 (the default) is oldest first, 1 is latest first and 2 is owner-only.
     * showSortPopup highlights the matching tab, and onNextClick switches to 2.
     */
    int sortType = 0;

    PostService replyRepository = null;
    PostDetailHandler replyListener = null;

    TitleBar titleBar = null;
    View loadingPanel = null;
    private ImageView shareButton;
    private ImageView commentButton;

    PopupWindow sharePopup = null;

    ProfileHelper profileLoader = null;
    ImageView favButton;
    FavoriteCache favoriteManager = null;
    private PostRepository shareManager;
    ShareHelper resultHandler;
    private PublishListener publishListener;
    NotificationHelper pushManager;
    
    /**
     * Level badges, one per level from 1 to 27. Index level-1 gives the badge for that level, for
     * example level 5 maps to index 4, which is lv5.
     */
    private int[] levelIcons = {
        R.drawable.lv1, R.drawable.lv2, R.drawable.lv3,R.drawable.lv4,
        R.drawable.lv5, R.drawable.lv6, R.drawable.lv7,R.drawable.lv8,
        R.drawable.lv9, R.drawable.lv10, R.drawable.lv11, R.drawable.lv12,
        R.drawable.lv13, R.drawable.lv14, R.drawable.lv15,R.drawable.lv16,
        R.drawable.lv17, R.drawable.lv18, R.drawable.lv19, R.drawable.lv20,
        R.drawable.lv21, R.drawable.lv22, R.drawable.lv23,
        R.drawable.lv24, R.drawable.lv25, R.drawable.lv26, R.drawable.lv27,
    };

    /**
     * Builds the intent without starting it. pic_mode is stored as 1 or 2, not as a boolean.
     */
    public static Intent createIntent(Context c, long forumId, long postId, boolean isPicMode) {
        Intent i = new Intent(c, PostDetailActivity.class);
        i.putExtra("post_id", postId);
        i.putExtra("forum_id", forumId);
        i.putExtra("pic_mode", isPicMode ? 1 : 2);

        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as a service or the application context.
        if (!( c instanceof Activity)) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return i;
    }

    /**
     * Opens a full-screen, focusable share sheet at the bottom of the anchor's window. Its grid of
     * targets comes from shareManager, so onCreate must have created shareManager before this is
     * called.
     */
    PopupWindow showSharePopup(View anchor) {
        View contentView = View.inflate(this, R.layout.share_panel, null);
        contentView.findViewById(R.id.layout_share_pop).setOnClickListener(new PostDetailActionClickListener(this));
        GridView destinations = (GridView) contentView.findViewById(R.id.share_destinations);
        
        ShareAdapter adapter = shareManager.createShareAdapter(false);
        destinations.setAdapter(adapter);
        adapter.setOnShareListener(new PostDetailShareListener(this));

        // Both dimensions are MATCH_PARENT, so the panel covers the whole screen. The last
        // argument makes the popup focusable, so it receives key events such as back.
        PopupWindow window = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        window.setAnimationStyle(0);
        // An empty ColorDrawable background is set so that outside-touch dismissal and the back
        // key work on platform versions that ignore these without a background.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        return window;
    }

    /**
     * Passes only the post id. onCreate then loads the post body by id, because no "post" extra is
     * present.
     */
    public static void launch(Context c, long postId) {
        Intent i = new Intent(c, PostDetailActivity.class);
        i.putExtra("post_id", postId);
        c.startActivity(i);
    }

    /**
     * Adds a reply id as well. onCreate forwards it to the first getPostDetailWithBody request.
     */
    public static void launchWithReply(Context c, long postId, long replyId) {
        Intent i = new Intent(c, PostDetailActivity.class);
        i.putExtra("post_id", postId);
        i.putExtra("reply_id", replyId);
        c.startActivity(i);
    }

    /**
     * Rejects a null thread at once, because onCreate takes the post id from this object when it
     * is present.
     */
    public static void launchWithThread(Context c, long forumId, ThreadResponse thread,
            boolean isPicMode) {
        if (thread == null) {
            throw new IllegalArgumentException("Post SHOULD NOT be null.");
        }

        Intent i = new Intent(c, PostDetailActivity.class);
        i.putExtra("post", thread);
        i.putExtra("forum_id", forumId);
        i.putExtra("pic_mode", isPicMode ? 1 : 2);
        c.startActivity(i);
    }

    /**
     * Same as launchWithThread, but also records the circle the user came from. Only onCreate
     * reads that value from the intent, and it is not written to saved state.
     */
    public static void launchFromCircle(Context c, long forumId, ThreadResponse thread,
            boolean isPicMode, long fromCircleId) {
        if (thread == null) {
            throw new IllegalArgumentException("Post SHOULD NOT be null.");
        }

        Intent i = new Intent(c, PostDetailActivity.class);
        i.putExtra("post", thread);
        i.putExtra("forum_id", forumId);
        i.putExtra("pic_mode", isPicMode ? 1 : 2);
        i.putExtra("from_circle_id", fromCircleId);
        c.startActivity(i);
    }

    /**
     * Fills the post header rows of the given view. It returns without touching any view if the
     * thread or its author is missing. A new holder is built and its views looked up on every
     * call.
     */
    void bindThreadHeader(View view, ThreadResponse thread) {
        if (thread == null || thread.getUser() == null) {
            return;
        }

        SimpleCommentViewHolder holder = new SimpleCommentViewHolder();
        holder.title = (TextView) view
                .findViewById(R.id.post_detail_title);
        holder.title.getPaint().setFakeBoldText(true);
        holder.avatar = (AsyncImageView) view
                .findViewById(R.id.post_owner_head);
        holder.avatar
                .setPlaceHolderResourceId(R.drawable.default_head_large);
        holder.name = (TextView) view
                .findViewById(R.id.post_owner_username);
        holder.levelIcon = (ImageView) view
                .findViewById(R.id.post_owner_lv);
        holder.time = (TextView) view
                .findViewById(R.id.post_post_time);
        holder.position = (TextView) view
                .findViewById(R.id.post_comment_count);
        holder.content = (TextView) view
                .findViewById(R.id.post_owner_content);
        holder.photos = (NineGridPhotoView) view
                .findViewById(R.id.post_photos);
        holder.recReason = (TextView) view.findViewById(R.id.rec_reason);
        holder.posterMark = (ImageView) view.findViewById(R.id.poster_mark);
        
        holder.mentionProduct = (KeywordBoardView) view.findViewById(R.id.mention_product);

        if (!TextUtils.isEmpty(thread.getUser().getAvatarURL())) {
            holder.avatar.setImageInfo(ImageInfo.create(
                    "normal_picture", thread
                            .getUser().getAvatarURL()));
        }

        holder.title
                .setText(thread.getTitle() == null ? "" : thread.getTitle());
        
        final List<ProductItem> productList = thread.getProductList();
        // Each mentioned product becomes a tag whose key is the product id as a string. The
        // LinkedHashMap keeps the server's order. A repeated id keeps its first position but takes
        // the later name. The header has no else branch, so the tag board is left as it was when
        // there are no products.
        if (productList != null && productList.size() > 0) {
            final LinkedHashMap<String, String> keywords = new LinkedHashMap<String, String>();
            for (ProductItem item : productList) {
                String keyName = String.valueOf(item.getProductId());
                String shortName = item.getName();
                keywords.put(keyName, shortName);
            }
            
            holder.mentionProduct.setVisibility(View.VISIBLE);
            holder.mentionProduct.setKeywordMap(keywords);
            holder.mentionProduct.setHint("提到了:");
            holder.mentionProduct.setHintColor(getResources().getColor(R.color.product_hint_color));
            holder.mentionProduct.setKeywordTagListener(this);
        }

        thread.getFromCircle();
        holder.avatar.setOnClickListener(new PostAuthorClickListener(this, thread));
        holder.name.setText(thread.getUser().getUserName() == null ?
                "" : thread.getUser().getUserName());
        
        holder.name.setOnClickListener(new PostAuthorNameClickListener(this, thread));

        // Out-of-range levels are clamped. Above 27 shows lv27, below 1 (including 0 or negative)
        // shows lv1, and any other level indexes levelIcons[level-1].
        if (thread.getUser().getLevel() > 27) {
            holder.levelIcon.setImageDrawable(getResources()
                    .getDrawable(R.drawable.lv27));
        } else if (thread.getUser().getLevel() < 1) {
            holder.levelIcon.setImageDrawable(getResources()
                    .getDrawable(R.drawable.lv1));
        } else {
            holder.levelIcon.setImageDrawable(getResources()
                    .getDrawable(levelIcons[thread.getUser().getLevel() - 1]));
        }
        
        UserResponse.changeVerifiedIcon(holder.posterMark, thread.getUser());

        // Post times are shown relative to referenceTime, the same base that bindReply uses, so
        // header and replies stay consistent.
        holder.time.setText(PostService.formatRelativeTime(this,
                referenceTime, thread.getPostTime()));

        if (thread.getPics() == null || thread.getPics().size() == 0) {
            holder.photos.setVisibility(View.GONE);
        } else {
            holder.photos.setVisibility(View.VISIBLE);
            holder.photos.setPics(thread.getPics());
        }

        // The recommendation line is the reason in one color, then two spaces, then a reward text
        // in a second color. Clearing with setText("") first matters because append adds to any
        // earlier text.
        if (thread.getRecReason() != null) {
            holder.recReason.setVisibility(View.VISIBLE);
            holder.recReason.setText("");
            SpannableString span = new SpannableString(
                    thread.getRecReason());
            span.setSpan(
                    new ForegroundColorSpan(Color.argb(255, 144, 153, 183)), 0,
                    span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.recReason.append(span);
            holder.recReason.append("  ");
            String factorTxt = "";
            // Reward text cases: experience 5 and credit 0 gives "经验+5", experience 0 and credit 3
            // gives "积分+3", and both set gives "经验+5  积分+3". When both are zero nothing follows
            // the two spaces.
            if (thread.getExperience() != 0) {
                factorTxt = "经验+" + String.valueOf(thread.getExperience());
                if (thread.getCredit() != 0) {
                    factorTxt += "  积分+"
                            + String.valueOf(thread.getCredit());
                }
            } else if (thread.getCredit() != 0) {
                factorTxt = "积分+" + String.valueOf(thread.getCredit());
            }

            if (factorTxt.length() != 0) {
                SpannableString span1 = new SpannableString(factorTxt);
                span1.setSpan(
                        new ForegroundColorSpan(Color.argb(255, 249, 121, 145)),
                        0, span1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.recReason.append(span1);
            }
        } else {
            holder.recReason.setVisibility(View.GONE);
        }

        holder.content
                .setText(thread.getContent() == null ? "" : thread
                        .getContent());
        // The header's count field shows commentCount. That value is 0 until something else sets
        // it, and resetPaging sets it back to 0.
        holder.position.setText("" + commentCount);
    }

    /**
     * Fills one reply row in a holder that may have been used for another reply before. For that
     * reason most fields are set or hidden on both branches. It returns early if the reply or its
     * author is null. It reads thread.getUser(), so it needs thread to be loaded.
     */
    void bindReply(CommentViewHolder holder, ReplyResponse reply) {
        if (reply == null || reply.getUser() == null) {
            return;
        }
        
        final List<ProductItem> productList = reply.getProductList();
        // The product tags work as in the header. The else branch removes the old tag views so a
        // recycled row does not keep tags from an earlier reply.
        if (productList != null && productList.size() > 0) {
            final LinkedHashMap<String, String> keywords = new LinkedHashMap<String, String>();
            for (ProductItem item : productList) {
                String keyName = String.valueOf(item.getProductId());
                String shortName = item.getName();
                keywords.put(keyName, shortName);
            }
           
            holder.mentionProduct.setVisibility(View.VISIBLE);
            holder.mentionProduct.setKeywordMap(keywords);
            holder.mentionProduct.setHint("提到了:");
            holder.mentionProduct.setHintColor(getResources().getColor(R.color.product_hint_color));
            holder.mentionProduct.setKeywordTagListener(this);
        } else {
            holder.mentionProduct.removeAllViews();
        }

        if (!TextUtils.isEmpty(reply.getUser().getAvatarURL())) {
            holder.avatar.setImageInfo(ImageInfo.create(
                    "normal_picture", reply
                            .getUser().getAvatarURL()));
        }

        holder.avatar.setOnClickListener(new ReplyAuthorClickListener(this, reply));

        holder.name.setText(reply.getUser().getUserName() == null ? "" : reply
                .getUser().getUserName());

        // A local copy of the same 27 badges as levelIcons, clamped in the same way. For example,
        // level 30 shows lv27 and level 12 shows levelIds[11].
        int[] levelIds = { R.drawable.lv1, R.drawable.lv2, R.drawable.lv3,
                R.drawable.lv4, R.drawable.lv5, R.drawable.lv6, R.drawable.lv7,
                R.drawable.lv8, R.drawable.lv9, R.drawable.lv10,
                R.drawable.lv11, R.drawable.lv12, R.drawable.lv13,
                R.drawable.lv14, R.drawable.lv15, R.drawable.lv16,
                R.drawable.lv17, R.drawable.lv18, R.drawable.lv19,
                R.drawable.lv20, R.drawable.lv21, R.drawable.lv22,
                R.drawable.lv23, R.drawable.lv24, R.drawable.lv25,
                R.drawable.lv26, R.drawable.lv27 };
        if (reply.getUser().getLevel() > 27) {
            holder.levelIcon.setImageDrawable(getResources().getDrawable(
                    R.drawable.lv27));
        } else if (reply.getUser().getLevel() < 1) {
            holder.levelIcon.setImageDrawable(getResources().getDrawable(
                    R.drawable.lv1));
        } else {
            holder.levelIcon.setImageDrawable(getResources().getDrawable(
                    levelIds[reply.getUser().getLevel() - 1]));
        }

        // A floor number of 0 leaves the position text unchanged. Any other number is formatted
        // into the floor_suffix string resource.
        if (reply.getFloorNum() != 0) {
            holder.position.setText(String.format(
                    getResources().getString(R.string.floor_suffix),
                    reply.getFloorNum()));
        }

        // Marks replies written by the post's author by comparing user ids with the thread owner's
        // id.
        holder.posterMark.setVisibility(reply.getUser().getuID() == thread.getUser()
                .getuID() ? View.VISIBLE : View.GONE);

        // The quoted-user row is shown only when the referenced user has a non-empty name. The
        // reply content is set the same way in both cases.
        if (reply.getRUser() == null
                || TextUtils.isEmpty(reply.getRUser().getUserName())) {
            // 没有引用回复
            holder.ruser.setVisibility(View.GONE);
            holder.content.setText(reply.getContent());
        } else {
            // 这里有引用回复
            holder.ruser.setVisibility(View.VISIBLE);
            holder.refUser.setText(reply.getRUser().getUserName());
            holder.content.setText(reply.getContent());
        }
        
        // The quoted reply block shows the quoted text, its relative time and its floor. The owner
        // mark here reads getRUser(), so a reply with getRReply() set must also have getRUser()
        // set.
        if (reply.getRReply() != null) {
            // 有引用回复内容
            holder.refLayout.setVisibility(View.VISIBLE);

            holder.refContent.setText(reply.getRReply().getContent());
            holder.refTime.setText(PostService.formatRelativeTime(
                    this, referenceTime, reply.getRReply().getReplyTime()));
            holder.refPosterMark.setVisibility(reply.getRUser().getuID() == thread
                    .getUser().getuID() ? View.VISIBLE : View.GONE);
            holder.refPosition.setText(String.format(getResources()
                    .getString(R.string.floor_suffix), reply.getRReply()
                    .getFloorNum()));
        } else {
            // 不显示引用的回复内容
            holder.refLayout.setVisibility(View.GONE);
        }

        holder.time.setText(PostService.formatRelativeTime(this,
                referenceTime, reply.getReplyTime()));

        if (reply.getPics() == null || reply.getPics().size() == 0) {
            holder.photos.setVisibility(View.GONE);
        } else {
            holder.photos.setVisibility(View.VISIBLE);
            holder.photos.setPics(reply.getPics());
        }

        // Builds the same reason-plus-reward line as the header. Clearing first is essential here,
        // because a reused row would otherwise add to the old text.
        if (reply.getRecReason() != null) {
            holder.recReason.setVisibility(View.VISIBLE);
            holder.recReason.setText("");
            SpannableString span = new SpannableString(
                    reply.getRecReason());
            span.setSpan(
                    new ForegroundColorSpan(Color.argb(255, 144, 153, 183)), 0,
                    span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.recReason.append(span);
            holder.recReason.append("  ");
            String factorTxt = "";
            if (reply.getExperience() != 0) {
                factorTxt = "经验+" + String.valueOf(reply.getExperience());
                if (reply.getCredit() != 0) {
                    factorTxt += "  积分+"
                            + String.valueOf(reply.getCredit());
                }
            } else if (reply.getCredit() != 0) {
                factorTxt = "积分+" + String.valueOf(reply.getCredit());
            }

            if (factorTxt.length() != 0) {
                SpannableString span1 = new SpannableString(factorTxt);
                span1.setSpan(
                        new ForegroundColorSpan(Color.argb(255, 249, 121, 145)),
                        0, span1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.recReason.append(span1);
            }
        } else {
            holder.recReason.setVisibility(View.GONE);
        }
    }

    /**
     * Every debug line from this screen goes under the "PostActivity" tag.
     */
    private static void log(String text) {
        Logger.debug("PostActivity", text);
    }

    /**
     * Builds the content view and wires the bottom buttons. requestWindowFeature must run before
     * setContentView, which is why it comes first.
     */
    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.post);

        titleBar = (TitleBar) findViewById(R.id.post_title_bar);
        titleBar.setNextBtnRes(R.drawable.post_detail_owner_mark);
        titleBar.setTitle(R.string.post_oldest_reply);
        // The title's side padding scales with screen density. At density 2.0 the left padding is
        // 20 px and the right is 30 px.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        titleBar.getTitleView().setBackgroundResource(R.drawable.actionbar_arrow_bg);
        titleBar.getTitleView().setPadding((int)(metrics.density * 10), 0,
                (int)(metrics.density * 15), 0);
        titleBar.getTitleView().setCompoundDrawablePadding(5);
        // The title width is fixed at 5 ems, so switching between sort titles does not change its
        // width.
        titleBar.getTitleView().setEms(5);

        listView = (PullToRefreshListView) findViewById(R.id.post_comment_list);
        // The adapter gets this activity, which owns the replies list and the bind methods used
        // for rows.
        commentAdapter = new PostDetailAdapter(this);
        listView.setAdapter(commentAdapter);
        listView.getRefreshableView().setSelector(R.color.trans);
        listView.getRefreshableView().setCacheColorHint(0);
        listView.getRefreshableView().setFastScrollEnabled(true);

        loadingPanel = findViewById(R.id.post_loading_panel);
        
        shareButton = (ImageView) findViewById(R.id.post_detail_share_btn);
        shareButton.setOnClickListener(new PostDetailShareClickListener(this));
        commentButton = (ImageView) findViewById(R.id.post_detail_comment_btn);
        commentButton.setOnClickListener(new PostDetailReplyClickListener(this));
        favButton = (ImageView) findViewById(R.id.post_detail_fav_btn);
        favButton.setOnClickListener(new PostDetailLoveClickListener(this));
    }

    /**
     * Must run after initViews, because it uses titleBar and listView.
     */
    final void setupListeners() {
        titleBar.setOnNavigationListener(this);

        // Called from onCreate, where commentCount is still 0. So a post passed in through the
        // intent starts with only pull-down allowed, and pull-up loading stays off until the mode
        // changes.
        if (thread != null && commentCount == 0) {
            // 如果有主贴，并且没有评论，则只能从顶部下拉
            listView.setMode(Mode.PULL_FROM_START);
        }

        listView.getRefreshableView().setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
    }

    /**
     * Clears the field after dismissing, so a second call does nothing. It also does nothing when
     * no popup is open.
     */
    final void dismissSharePopup() {
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
            sharePopup = null;
        }
    }

    /**
     * Run before a reload in a new sort order, so the next request starts from the first reply and
     * not from the old cursor.
     */
    final void resetPaging() {
        replyId = 0;
        replyOffset = 0;
        nextCursor = 0;
        commentCount = 0;
    }

    /**
     * Requests the next 20 replies from nextCursor with offset 0 and the current sortType. It
     * returns without a request while loading is true or before the thread is known. The result
     * goes to replyListener.
     */
    private void loadMoreReplies() {
        if (loading || thread == null) {
            return;
        }
        loading = true;
        // The reply id is cleared so that later requests are not anchored to the reply from the
        // launch intent.
        replyId = 0;
        EventTracker.onEvent(this, getString(R.string.topic_detail_load_reply_more));
        replyRepository.getPostDetail(thread.getPostID(), 0, sortType, 20,
                nextCursor, replyListener);
    }

    /**
     * runOnUiThread runs the task at once when already on the UI thread, and otherwise posts it
     * there. That makes this safe to call from callback threads.
     */
    final void refreshData() {
        runOnUiThread(new PostDetailRefreshTask(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos,
            long id) {
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        log("onPullDownToRefresh--------------->");
        refreshData();
    }

    /**
     * Pulling up does nothing once hasMore is false.
     */
    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        if (hasMore) {
            loadMoreReplies();
        }
    }

    private PopupWindow sortPopup = null;

    /**
     * Same pattern as dismissSharePopup: dismiss, then drop the reference.
     */
    final void dismissSortPopup() {
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
            sortPopup = null;
        }
    }

    /**
     * Builds the three-option sort menu and marks the tab that matches sortType. Any value other
     * than 1 or 2 highlights the oldest tab.
     */
    private PopupWindow showSortPopup() {
        View view = View.inflate(this, R.layout.comments_sort_type_layout,
                null);

        TextView latestTab = (TextView) view
                .findViewById(R.id.order_type_lastest);
        TextView oldestTab = (TextView) view
                .findViewById(R.id.order_type_oldest);
        TextView ownerOnlyTab = (TextView) view
                .findViewById(R.id.order_type_owner_only);

        if (sortType == 1) {
            latestTab.setSelected(true);
            oldestTab.setSelected(false);
            ownerOnlyTab.setSelected(false);

        } else if (sortType == 2) {
            ownerOnlyTab.setSelected(true);
            latestTab.setSelected(false);
            oldestTab.setSelected(false);

        } else {
            oldestTab.setSelected(true);
            latestTab.setSelected(false);
            ownerOnlyTab.setSelected(false);
        }

        latestTab.setOnClickListener(new PostDetailLatestSortClickListener(this));
        oldestTab.setOnClickListener(new PostDetailOldestSortClickListener(this));
        ownerOnlyTab.setOnClickListener(new PostDetailOwnerOnlySortClickListener(this));

        // Create popup
        AppUtils utils = AppUtils.getInstance(this);
        // The size is 120 by 150 density-independent pixels. At density 3.0 that is 360 by 450 px.
        PopupWindow window = new PopupWindow(view, 
                (int)(utils.getDensity() * 120.0f),
                (int)(utils.getDensity() * 150.0f), true);
        window.setAnimationStyle(0);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        window.setTouchable(true);

        // Show it
        window.showAsDropDown(titleBar.getTitleView(), 0, 0);
        window.setOnDismissListener(new PostDetailDismissListener(this));

        return window;
    }

    /**
     * Opens the product page for a tapped tag. Long.valueOf throws NumberFormatException for a
     * non-numeric string. The bind methods key the tags with String.valueOf of the product id.
     */
    @Override
	public void onKeywordTagClick(String productId) {
		ProductDetailActivity.start(this, Long.valueOf(productId));
	}

	/**
	 * The title bar's next button switches to owner-only replies. It updates the title, clears
	 * paging, shows the refresh indicator and reloads.
	 */
	@Override
    public void onNextClick() {
        titleBar.setTitle(getResources().getString(R.string.post_owner_only));
        sortType = 2;
        resetPaging();
        listView.setRefreshing();
        refreshData();
    }

    /**
     * The title is marked selected while the sort popup is open, and the popup is kept in
     * sortPopup so dismissSortPopup can close it.
     */
    @Override
    public void onTitleClick() {
        titleBar.getTitleView().setSelected(true);
        sortPopup = showSortPopup();
    }

    /**
     * The exit animation is overridden after finish so that the slide-out animation plays.
     */
    @Override
    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /**
     * Lets the share helper handle results from share targets, so resultHandler must exist before
     * any result arrives. onCreate creates it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resultHandler.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /**
     * The base time given to PostService.formatRelativeTime for every header, reply and quoted
     * timestamp.
     */
    long referenceTime = 0;

    /**
     * Order matters here. Intent extras are read first, then saved state overrides them after a
     * recreation. Views must exist before listeners are set, and the first load runs only after
     * postId is final.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventTracker.onEvent(this, getString(R.string.topic_detail_show));

        
        replyRepository = new PostService(this);
        profileLoader = new ProfileHelper(this);
        replyListener = new PostDetailHandler(this);
        favoriteManager = FavoriteCache.getInstance(this);

        Intent i = getIntent();
        // Missing extras fall back to 0, except pic_mode, which falls back to 2.
        if (i != null) {
            thread = i.getParcelableExtra("post");
            forumId = i.getLongExtra("forum_id", 0);
            picMode = i.getIntExtra("pic_mode", 2);
            postId = i.getLongExtra("post_id", 0);
            replyId = i.getLongExtra("reply_id", 0);
            fromCircleId = i.getLongExtra("from_circle_id", 0);
        }

        // After recreation, the saved post, sort order and ids replace the intent values. Without
        // this the screen would return to the default order.
        if (savedInstanceState != null) {
            thread = savedInstanceState.getParcelable("post");
            forumId = savedInstanceState.getLong("forum_id");
            sortType = savedInstanceState.getInt("sort_type");
            picMode = savedInstanceState.getInt("pic_mode");
            postId = savedInstanceState.getLong("post_id");
            replyId = savedInstanceState.getLong("reply_id");
        }

        initViews();
        setupListeners();

        // A passed-in post object wins over any "post_id" extra.
        if (thread != null) {
            postId = thread.getPostID();
        }
        
        shareManager = new PostRepository(this);
        resultHandler = new ShareHelper(this);

        // Begin loading data.
        replyRepository.getPostDetailWithBody(postId, replyId, sortType,
                replyOffset, 20, nextCursor, replyListener);
        
        pushManager = NotificationHelper.getInstance(this);

        publishListener = new PostDetailPublishListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The favorite state is re-read on each resume, so a change made while this screen was not in
     * front is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (favoriteManager.isFavPost(postId)) {
            favButton.setSelected(true);
        } else {
            favButton.setSelected(false);
        }
    }

    /**
     * The post, sort order, ids and picture mode are saved. Paging fields and fromCircleId are
     * not, so a recreated screen reloads from the first page.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            if (thread != null) {
                outState.putParcelable("post", thread);
            }
            outState.putLong("forum_id", forumId);
            outState.putInt("sort_type", sortType);
            outState.putInt("pic_mode", picMode);
            outState.putLong("post_id", postId);
            outState.putLong("reply_id", replyId);
        }
    }
    
    /**
     * The publish listener is registered only between onStart and onStop. The removal in onStop
     * matches this add.
     */
    @Override
    protected void onStart() {
        super.onStart();
        
        PublishManager.getInstance().addListener(publishListener);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        
        PublishManager.getInstance().removeListener(publishListener);
    }
}
