/*
 * Runs the forum tab, where an editor-choice list and an all-posts list share one pull-to-refresh
 * view. onCreate starts the first-page request for each list before any view exists. onCreateView
 * then inflates rootView, and onActivityCreated measures the display, wires the views, builds the
 * tip popup and fetches preferences, so any code that touches views or the popup must run after
 * that. The radio group's onCheckedChanged swaps the adapter, the pull mode and the next button.
 * onResume can force the all-posts tab and reload it.
 */
package com.ralvaro.skincare.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ForumResponse;
import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.model.community.PostService;
import com.ralvaro.skincare.model.product.ListEditorChoiceTopicResponse;
import com.ralvaro.skincare.model.product.ProductHelper;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.PagerCompactPullToRefreshView;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.ralvaro.skincare.util.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Forum tab with two lists on one pull-to-refresh view: "selected" uses editorChoiceAdapter and
 * "whole" uses wholeAdapter. The radio group switches the adapter and the pull mode.
 */
public class CircleFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, NavigationListener{

    /**
     * Request code handed to LoginActivity.start when publishing is tried while logged out.
     */
    private int loginRequestCode = 1;

    private View rootView = null;

    ProductHelper productHelper = null;
    PagerCompactPullToRefreshView circleListView = null;
    /**
     * If this is already non-empty when initViews runs, the loading view is hidden at once;
     * onCreate starts the request before the views exist.
     */
    List<ThreadResponse> threads = new ArrayList<ThreadResponse>();
    List<ThreadResponse> featuredThreads = new ArrayList<ThreadResponse>();
    ForumResponse forumResponse = null;
    PostService postsModel = null;
    View loadingView = null;
    CircleEditorChoiceAdapter editorChoiceAdapter = new CircleEditorChoiceAdapter(this);
    CirclePostsAdapter wholeAdapter = new CirclePostsAdapter(this);
    /**
     * Page size for the editor-choice request; the posts request uses defaultPageSize, and both
     * are 20.
     */
    int pageSize = 20;
    long editorChoiceOffset = 0;
    private int defaultPageSize = 20;

    private TitleBar titleBar = null;

    /**
     * Modes restored on a tab switch: the all-posts list can pull from both ends, the
     * editor-choice list only from the top.
     */
    PullToRefreshBase.Mode wholeMode = PullToRefreshBase.Mode.BOTH;
    PullToRefreshBase.Mode selectedMode = PullToRefreshBase.Mode.PULL_FROM_START;

    /**
     * Cursor passed to listPosts; onResume resets it to 0 before reloading the all-posts list.
     */
    long mark = 0;
    /**
     * One category serves both listing posts and publishing.
     */
    long categoryId = 1L;
    long selectedTopicId=0;
    boolean isSelectedTab=true;
    PopupWindow tipPopup= null;
    private TextView tipText = null;
    DisplayMetrics displayMetrics = null;

    long timeStamp = 0l;
    List<ListEditorChoiceTopicResponse.EditorChoiceTopic> editorChoices = new ArrayList<ListEditorChoiceTopicResponse.EditorChoiceTopic>();

    private UserPreferences preferences = null;
    private RadioGroup segmentControl=null;
    private RadioButton selectedButton = null;
    private RadioButton wholeButton = null;

    /**
     * Given to both requests started in onCreate and used to schedule dismissTask.
     */
    Handler handler = new  CircleFragmentHandler(this);
    private Runnable dismissTask = new DismissDialogTask(this);

    private void initViews(){

        circleListView = (PagerCompactPullToRefreshView)rootView.findViewById(R.id.circle_listview);
        circleListView.setAdapter(editorChoiceAdapter);
        circleListView.setMode(PullToRefreshBase.Mode.BOTH);
        circleListView.setOnRefreshListener(new PullRefreshListener(this));

        loadingView = rootView.findViewById(R.id.layout_circle_loading);
        // With no data and no network, the spinner is hidden as well rather than left showing.
        if (!threads.isEmpty() || !NetworkUtils.isNetworkAvailable(this.getActivity())) {
            loadingView.setVisibility(View.GONE);
        }
        titleBar = (TitleBar) rootView.findViewById(R.id.circle_titlebar);
        titleBar.setPreBtnRes(0); 
        titleBar.setOnNavigationListener(this);

        segmentControl = (RadioGroup) rootView.findViewById(R.id.circle_segment_control);
        segmentControl.setOnCheckedChangeListener(this); 
        wholeButton = (RadioButton) rootView.findViewById(R.id.circle_whole);
        selectedButton =  (RadioButton) rootView.findViewById(R.id.circle_selected);
        // setSelected drives the button's selected drawable state, which is separate from its
        // checked state, so both are set by hand here and in onCheckedChanged.
        selectedButton.setSelected(true);
        selectedButton.setChecked(true);

    }

    /**
     * Needs initPopup to have run, because tipText is assigned there. One fixed text is used for
     * zero new posts and another embeds the count, e.g. 5 gives a message containing 5.
     */
    public void showRefreshTips(int newPostsNumber){
        if(newPostsNumber == 0){
            tipText.setText("暂无更新的内容");
        }else{
            tipText.setText("为您推荐了"+newPostsNumber+"篇新的内容");
        }
        showTips();
    }


    @Override
    public void onNextClick() {
        // Publishing requires login; otherwise the login screen opens with loginRequestCode.
        if(preferences.isLoggedIn()){
            PublishActivity.start(getActivity(), categoryId, null);
            // The slide animation applies to the PublishActivity transition just started.
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }else{
            // go to login page
            LoginActivity.start(getActivity(), loginRequestCode, "forum");
        }
    }

    @Override
    public void onBackClick(){
    }

    @Override
    public void onTitleClick(){
    }

    /**
     * Builds the popup once. Its width is the screen width less 20 dp, e.g. 1080 px at density 3
     * gives 1080 - 60 = 1020 px, and its height wraps the content. It needs displayMetrics, so it
     * must follow the measuring in onActivityCreated.
     */
    public void initPopup(){
        if(tipPopup==null){
            View popupView = View.inflate(getActivity(), R.layout.refresh_popup, null);
            tipText = (TextView) popupView.findViewById(R.id.popup_tips);
            tipPopup = new PopupWindow(popupView, displayMetrics.widthPixels-(int)(20*displayMetrics.density), ViewGroup.LayoutParams.WRAP_CONTENT);
            tipPopup.setAnimationStyle(R.style.PopupShowAnimation);
        }
    }

    public void showTips(){
        if(tipPopup!=null){
            if(tipPopup.isShowing()){
                tipPopup.dismiss();
            }
            // Placed 10 dp right and 5 dp below the title bar, i.e. 30 and 15 px at density 3.
            tipPopup.showAsDropDown(titleBar, (int)(10*displayMetrics.density), (int)(5*displayMetrics.density));
            // The tip is dismissed automatically after 3 seconds, counted from the latest showing.
            handler.removeCallbacks(dismissTask);
            handler.postDelayed(dismissTask, 3000);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // The display is measured here because initPopup sizes the popup from it.
        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        initViews();
        initPopup();
        preferences = UserPreferences.getInstance();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ends any refresh still running on the list being left, so its indicator does not carry
        // over to the other adapter.
        circleListView.onRefreshComplete();
        if (checkedId == R.id.circle_selected) {
            selectedButton.setSelected(true);
            wholeButton.setSelected(false);
            isSelectedTab=true;
            circleListView.setMode(selectedMode);
            selectedButton.setSelected(true);
            circleListView.setAdapter(editorChoiceAdapter);
            // The next button gets resource 0 on this tab and the publish drawable on the
            // all-posts tab, where onNextClick publishes.
            titleBar.setNextBtnRes(0);
        } else if (checkedId == R.id.circle_whole) {
            selectedButton.setSelected(false);
            wholeButton.setSelected(true);
            isSelectedTab=false;
            circleListView.setMode(wholeMode);
            wholeButton.setSelected(true);
            circleListView.setAdapter(wholeAdapter);
            titleBar.setNextBtnRes(R.drawable.actionbar_publish);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productHelper = new ProductHelper(getActivity());
        postsModel = new PostService(getActivity());
        // Both requests start here, before onCreateView, with handler passed in for their results.
        productHelper.getEditorChoiceTopicList(editorChoiceOffset, pageSize, timeStamp, handler);
        postsModel.listPosts(categoryId, defaultPageSize, mark, 0, 1, handler);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.circle_fragment, container, false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the tip when the fragment leaves the foreground, so it is not left over another
        // screen.
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // A non-null tabIndex on MainActivity asks for the all-posts tab once; it is cleared first
        // so that later resumes do nothing.
        MainActivity ma = (MainActivity) getActivity();
        if (ma != null) {
            if(ma.tabIndex!=null){
                ma.tabIndex=null;
                // Checking the button fires onCheckedChanged if the check changes, which swaps in
                // wholeAdapter and its pull mode.
                wholeButton.setChecked(true);
                // Mark 0 restarts the listing, and setRefreshing shows the refresh indicator while
                // the reload runs.
                mark=0;
                postsModel.listPosts(categoryId, defaultPageSize, mark, 0, 1, handler);
                circleListView.setRefreshing();
            }
        }

    }
}
