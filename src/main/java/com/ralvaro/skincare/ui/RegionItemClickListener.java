/*
 * Moves the region picker one level on each tap, using the adapter's mode: 1 for provinces, 2 for
 * cities and 3 for districts. A province tap records the name, shows it, hides the province list
 * and fills the city list for that province. A city tap either saves the city id and closes the
 * screen when the activity was started manually, or records the city and fills the district list.
 * A district tap returns province, city and district names and a region id as the activity result.
 * Names build up in activity.selectedRegion across taps, so the final step relies on the earlier
 * ones having run.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RegionItemClickListener implements View.OnClickListener {
        final RegionListAdapter  adapter;
        final int position;

        RegionItemClickListener(RegionListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
             // Any mode other than 1, 2 or 3 makes the tap do nothing.
             switch (adapter.mode){
                case 1:
                    adapter.activity.provinceTextView.setVisibility(View.VISIBLE);
                    adapter.activity.selectedRegion.provinceName = adapter.items.get(position);
                    adapter.activity.provinceTextView.setText(adapter.items.get(position));
                    adapter.activity.provinceListView.setVisibility(View.GONE);
                    adapter.activity.cityListView.setVisibility(View.VISIBLE);
                    // setItems only swaps the list reference, so notifyDataSetChanged is needed
                    // for the city list to redraw.
                    adapter.activity.cityAdapter.setItems(adapter.activity.regionRepository.getCityNames(adapter.items.get(position)));
                    adapter.activity.cityAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    if (adapter.activity.startManually) {
                        // Store the chosen city and close
                        adapter.activity.appConfig.setCityId(adapter.activity.regionRepository.getCityId(adapter.items.get(position)));
                        // In the manual start path the city id is stored in appConfig before this
                        // call, and only the city is chosen.
                        adapter.activity.profile.modifySkinCareApnToken(null);
                        adapter.activity.finish();
                    } else {
                        adapter.activity.cityTextView.setVisibility(View.VISIBLE);
                        adapter.activity.selectedRegion.cityName = adapter.items.get(position);
                        adapter.activity.cityTextView.setText(adapter.items.get(position));
                        adapter.activity.cityListView.setVisibility(View.GONE);
                        adapter.activity.districtListView.setVisibility(View.VISIBLE);

                        adapter.activity.districtAdapter.setItems(adapter.activity.regionRepository.getDistrictNames(adapter.items.get(position)));
                        adapter.activity.districtAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    adapter.activity.selectedRegion.districtName = adapter.items.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("province_name", adapter.activity.selectedRegion.provinceName);
                    intent.putExtra("city_name", adapter.activity.selectedRegion.cityName);
                    intent.putExtra("district_name",adapter.activity.selectedRegion.districtName);
                    // The region id is looked up from the city name stored by the previous step
                    // together with the tapped district name.
                    intent.putExtra("region_id",adapter.activity.regionRepository.getRegionId(adapter.activity.selectedRegion.cityName,adapter.items.get(position)));
                    // The result is set before finish so the caller receives it.
                    adapter.activity.setResult(Activity.RESULT_OK, intent);
                    adapter.activity.finish();
                    break;
            }
        }
    }
