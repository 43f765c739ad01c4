/*
 * Per-row click handler for hot cities that keeps the adapter and the row position. The position
 * is read when the row is tapped, so it indexes the hotCities list as it is at that moment.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

class HotCityClickListener implements View.OnClickListener {
        final HotCityAdapter adapter;
        final int position;

        HotCityClickListener(HotCityAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The city id is looked up by the hot city's name. Then the profile is notified and
            // the picker closes without setting a result.
            adapter.activity.appConfig.setCityId(adapter.activity.regionRepository.getCityId(adapter.activity.hotCities.get(position).getName()));
            adapter.activity.profile.modifySkinCareApnToken(null);
            adapter.activity.finish();
        }
    }
