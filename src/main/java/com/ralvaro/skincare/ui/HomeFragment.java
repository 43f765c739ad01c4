/*
 * Home screen fragment with a paged, pull-to-refresh list of special topics and an optional
 * weather header. onCreate gets the loading dialog, onCreateView inflates the layout, and
 * onActivityCreated builds the ProductHelper, wires the views, requests the first page and shows
 * the dialog. Results arrive through HomeMessageHandler, which fills topics, stores the next mark,
 * switches the refresh modes and calls showWeather. The field mark is the paging cursor: 0 means
 * reload from the start, and any other value is the one the last page returned.
 */
package com.ralvaro.skincare.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetWeatherInfoResponse;
import com.ralvaro.skincare.api.RegionWeatherList;
import com.ralvaro.skincare.api.SuggestionItem;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.model.product.ListSpeTopicResponse.SpeTopic;
import com.ralvaro.skincare.model.product.ProductHelper;
import com.ralvaro.skincare.ui.view.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements OnRefreshListener2<ListView>{
	private View rootView = null;
	private ProductHelper productHelper = null;
	/**
	 * Package-private so the handler and the adapter share it; the adapter reads topics on each
	 * call.
	 */
	SpeTopicAdapter adapter = new SpeTopicAdapter(this);
	/**
	 * The handler clears this list when mark is 0 and appends each page it receives.
	 */
	List<SpeTopic> topics = new ArrayList<SpeTopic>();
	PullToRefreshListView listView = null;
	private View searchBar = null;
	private View weatherHeader = null;
	/**
	 * Starts at 0 for the first page; the handler stores each response's mark and the next pull-up
	 * sends it back, while a pull-down resets it to 0.
	 */
	long mark = 0;
	private int pageSize = 20;
	/**
	 * Sent as 0 with every request in this class; paging moves forward through mark.
	 */
	private int startIndex = 0;
	LoadingDialog loadingDialog = null;
	
	private Handler handler = new HomeMessageHandler(this);

	private void initViews() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.home_page_listview);
		// The weather header shows above the feed only when a city is stored; its weather is asked
		// for at once.
		UserPreferences prefs = UserPreferences.getInstance();
		// A city id of -1 means no city is stored, and then there is no header and no weather
		// request.
		if (prefs.getCityId() != -1) {
			weatherHeader = View.inflate(getActivity(), R.layout.home_weather_header, null);
			listView.getRefreshableView().addHeaderView(weatherHeader);
			// The weather answer comes back through the handler and reaches showWeather, which
			// expects weatherHeader to exist because it is created just above.
			productHelper.getWeatherInfo(prefs.getCityId(), prefs.getBirthYear(), prefs.getSkinType(), handler);
		}
		listView.setAdapter(adapter);
		// Pull-down reloads the feed and pull-up loads the next page; the handler narrows this to
		// PULL_FROM_START once every topic is loaded.
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(this);

		searchBar = rootView.findViewById(R.id.home_search_bar);
		searchBar.setOnClickListener(new HomeSearchClickListener(this));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		productHelper = new ProductHelper(getActivity().getApplicationContext());
		adapter = new SpeTopicAdapter(this);

		initViews();
		// The loading dialog shown next is dismissed by the handler on either the success or the
		// failure message.
		productHelper.getSpeTopics(startIndex,mark,pageSize, handler);
		loadingDialog.show(getActivity(), getString(R.string.loading));
	}

	/**
	 * Fills the header: one line of the city's weather, then a row per suggestion with its title.
	 */
	void showWeather(GetWeatherInfoResponse response) {
		// With no region weather, the header stays as inflated.
		if (response.getRegionWeatherList() == null || response.getRegionWeatherList().isEmpty()) {
			return;
		}
		// Only the first region in the list is shown.
		RegionWeatherList weather = response.getRegionWeatherList().get(0);
		((TextView) weatherHeader.findViewById(R.id.home_weather_text)).setText(weather.getCity_Name()
				+ " " + weather.getText() + " " + weather.getTemperature() + "°");
		if (weather.getWeatherSuggestion() == null || weather.getWeatherSuggestion().getItems() == null) {
			return;
		}
		LinearLayout rows = (LinearLayout) weatherHeader.findViewById(R.id.home_suggestion_list);
		// Converts 8 dp to pixels; at a density of 2.0 this gives 16 px above and below each row.
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		for (SuggestionItem item : weather.getWeatherSuggestion().getItems()) {
			TextView row = new TextView(getActivity());
			row.setPadding(0, padding, 0, padding);
			// Without a unit, setTextSize takes scaled pixels, so this is 16 sp.
			row.setTextSize(16);
			row.setTextColor(getResources().getColor(R.color.blog_content));
			row.setText(item.getBrief().getTitle());
			// Each row gets its own listener bound to its suggestion item.
			row.setOnClickListener(new SuggestionClickListener(this, item));
			rows.addView(row);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		loadingDialog = LoadingDialog.getInstance();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root's XML layout params are not applied by a container.
		rootView = inflater.inflate(R.layout.homepage, null);
		return rootView;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A mark of 0 makes the handler clear topics before it adds the fresh first page.
		mark = 0;
		productHelper.getSpeTopics(startIndex,mark,pageSize, handler);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Sends the stored mark so the server returns the page after the last one loaded.
		productHelper.getSpeTopics(startIndex,mark,pageSize, handler);
	}
}
