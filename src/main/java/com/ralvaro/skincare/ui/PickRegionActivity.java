/*
 * Lets the user choose a region, either from a grid of popular cities loaded from the
 * hotCityList.json asset or through a manual drill-down of province, city and district lists.
 * onCreate reads the intent extras, gets the region manager, loads the popular cities and then
 * builds the views. In manual mode, which list is on screen is tracked only by view visibility:
 * the province and city labels act as breadcrumbs. onBackPressed reads those labels to step back
 * one level. selectedRegion is shared state that tells showCityList which province's cities to
 * load.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.ProvinceItemData.DistrictData;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.common.RegionInfo;
import com.ralvaro.skincare.common.RegionManager;
import com.ralvaro.skincare.model.profile.ProfileHelper;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.ralvaro.skincare.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class PickRegionActivity extends BaseSkincareActivity implements NavigationListener {

    ProfileHelper profile = null;
    /**
     * Comes from the "startmanually" extra. When true, the title bar gets a back icon and this
     * activity as its navigation listener, so onBackClick can be reached from the title bar.
     */
    Boolean startManually = false;

    ListView provinceListView = null;
    ListView cityListView = null;
    ListView districtListView = null;

    TextView provinceTextView = null;
    TextView cityTextView = null;

    private RegionListAdapter provinceAdapter = null;
    RegionListAdapter cityAdapter = null;
    RegionListAdapter districtAdapter = null;

    private GridView hotCityGrid = null;

    private View switchToManualView = null;

    private RelativeLayout manualPickLayout = null;
    private LinearLayout hotCityPanel = null;

    List<DistrictData> hotCities = new ArrayList<DistrictData>();

    /**
     * Region passed in as "region_id". Zero means none, and restoreSelection then opens at the
     * province list.
     */
    private long regionId = 0L;
    /**
     * Starts as an empty RegionInfo from onCreate. restoreSelection replaces it with the lookup
     * result when regionId is non-zero.
     */
    RegionInfo selectedRegion = null;

    RegionManager regionRepository = null;
    UserPreferences appConfig = null;
    private TitleBar titleBar = null;

    /**
     * Always passes startmanually=false, so the title bar opened this way has no navigation
     * listener set. Also plays the left slide animation.
     */
    public static void start(Activity activity, long regionId, int requestCode) {
        Intent intent = new Intent(activity, PickRegionActivity.class);
        intent.putExtra("region_id", regionId);
        intent.putExtra("startmanually", false);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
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
    }

    /**
     * The visible labels show the current depth. Both labels are visible only at the district
     * level, and the province label alone is visible at the city level. So from the district list
     * it takes four presses to close: city list, province list, popular-city panel, then finish.
     */
    @Override
    public void onBackPressed() {
        if (cityTextView.getVisibility() == View.VISIBLE) {
            showCityList();
        } else if (provinceTextView.getVisibility() == View.VISIBLE) {
            showProvinceList();
        } else if (hotCityPanel.getVisibility() == View.GONE) {
            setHotCityMode(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each switch into manual mode calls restoreSelection, so the lists jump back to the state
     * given by regionId. The user's previous browsing is not kept.
     */
    final void setHotCityMode(Boolean isHotCity) {
        if (isHotCity) {
            hotCityPanel.setVisibility(View.VISIBLE);
            manualPickLayout.setVisibility(View.GONE);
        } else {
            hotCityPanel.setVisibility(View.GONE);
            manualPickLayout.setVisibility(View.VISIBLE);

            restoreSelection();
        }
    }

    private void initViews() {
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pick_region);

        titleBar = (TitleBar) findViewById(R.id.locating_title);
        titleBar.setTitle(R.string.gather_region);
        if (startManually) {
            titleBar.setPreBtnRes(R.drawable.actionbar_back);
            titleBar.setOnNavigationListener(this);
        } else {
            titleBar.setPreBtnRes(0);
        }

        hotCityPanel = (LinearLayout) findViewById(R.id.hot_city_panel);

        switchToManualView = findViewById(R.id.switch_to_manual);
        switchToManualView.setOnClickListener(new PickRegionSwitchToManualClickListener(this));

        hotCityGrid = (GridView) findViewById(R.id.hot_city_grid);
        hotCityGrid.setAdapter(new HotCityAdapter(this));

        manualPickLayout = (RelativeLayout) findViewById(R.id.manually_pick_list);

        provinceListView = (ListView) findViewById(R.id.province_listview);
        cityListView = (ListView) findViewById(R.id.city_listview);
        districtListView = (ListView) findViewById(R.id.district_listview);

        provinceTextView = (TextView) findViewById(R.id.textview_province);
        cityTextView = (TextView) findViewById(R.id.textview_city);

        // list level: 1 = province, 2 = city, 3 = district
        provinceAdapter = new RegionListAdapter(this, this, 1);
        cityAdapter = new RegionListAdapter(this, this, 2);
        districtAdapter = new RegionListAdapter(this, this, 3);

        provinceListView.setAdapter(provinceAdapter);
        cityListView.setAdapter(cityAdapter);
        districtListView.setAdapter(districtAdapter);

        // Only province names are loaded up front. City and district names are fetched on demand
        // by showCityList and restoreSelection.
        provinceAdapter.setItems(regionRepository.getProvinceNames());

        // The activity opens on the popular-city panel. restoreSelection does not run until the
        // user switches to manual mode.
        setHotCityMode(true);

        bindClickListeners();
    }

    private void restoreSelection() {
        // With no region given, the manual view starts at the top level.
        if (regionId == 0) {
            showProvinceList();
        } else {
            selectedRegion = regionRepository.getRegionInfo(regionId);
            if (selectedRegion.provinceName == null && selectedRegion.cityName == null
                    && selectedRegion.districtName == null) {
                // An id whose lookup gives no province, city or district name asks the activity to
                // close. The province-null branch below still runs.
                finish();
            }

            // The first missing level decides which list is shown. With province and city both
            // known, district items and both labels are filled and the district list shows.
            if (selectedRegion.provinceName == null) {
                showProvinceList();
            } else if (selectedRegion.cityName == null) {
                // showCityList loads cities for selectedRegion.provinceName, which the lookup
                // above has already filled.
                provinceTextView.setText(selectedRegion.provinceName);
                showCityList();
            } else {
                // Districts are looked up by city name only.
                districtAdapter.setItems(regionRepository.getDistrictNames(selectedRegion.cityName));
                provinceTextView.setText(selectedRegion.provinceName);
                cityTextView.setText(selectedRegion.cityName);
                provinceTextView.setVisibility(View.VISIBLE);
                cityTextView.setVisibility(View.VISIBLE);
                provinceListView.setVisibility(View.GONE);
                cityListView.setVisibility(View.GONE);
                districtListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both listeners receive this activity, so they can call its package-level methods and fields.
     */
    private void bindClickListeners() {

        provinceTextView.setOnClickListener(new PickRegionProvinceClickListener(this));

        cityTextView.setOnClickListener(new PickRegionCityClickListener(this));
    }

    /**
     * Province items are not reloaded here, because initViews set them once.
     */
    final void showProvinceList() {
        provinceTextView.setVisibility(View.GONE);
        cityTextView.setVisibility(View.GONE);

        cityListView.setVisibility(View.GONE);
        districtListView.setVisibility(View.GONE);
        provinceListView.setVisibility(View.VISIBLE);
    }

    final void showCityList() {
        provinceTextView.setVisibility(View.VISIBLE);
        cityTextView.setVisibility(View.GONE);

        // Reads selectedRegion.provinceName, so the province must be set before this runs. It is
        // reloaded on each call.
        cityAdapter.setItems(regionRepository.getCityNames(selectedRegion.provinceName));

        cityListView.setVisibility(View.VISIBLE);
        districtListView.setVisibility(View.GONE);
        provinceListView.setVisibility(View.GONE);
    }

    /**
     * Clearing before addAll keeps repeated calls from adding duplicates. A null parse result
     * leaves the list as it was.
     */
    private void loadHotCities() {
        String jsonData = null;

        try {
            jsonData = FileUtils.readStreamAsString(getAssets().open("hotCityList.json", AssetManager.ACCESS_STREAMING));

            List<DistrictData> districtDatas = JSON.parseArray(jsonData, DistrictData.class);

            if (districtDatas != null) {
                hotCities.clear();
                hotCities.addAll(districtDatas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            // Without the extra the default is 0L, which restoreSelection treats as no region.
            regionId = getIntent().getLongExtra("region_id", 0L);
            // Defaults to true when the extra is absent; start() sets it to false, so callers
            // waiting for a result get the district result.
            startManually = getIntent().getBooleanExtra("startmanually", true);
        }

        profile = new ProfileHelper(this);
        appConfig = UserPreferences.getInstance();
        regionRepository = DbnApp.getInstance(this).getRegionManager();
        // A non-null RegionInfo means showCityList can read provinceName even before any lookup.
        selectedRegion = new RegionInfo();

        // Runs before initViews, so hotCities is filled by the time the HotCityAdapter is created.
        loadHotCities();

        initViews();
    }

}
