package com.ralvaro.skincare.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity RegionItem.
 */
public class RegionItemDao$Properties {
    /**
     * Ordinals 0 to 5 and the column names must stay in step with createTable, bindValues and
     * readEntity. DistrictId is the only primary key.
     */
    public final static Property DistrictId = new Property(0, Long.class, "districtId", true, "DISTRICT_ID");
    public final static Property DistrictName = new Property(1, String.class, "districtName", false, "DISTRICT_NAME");
    public final static Property CityName = new Property(2, String.class, "cityName", false, "CITY_NAME");
    public final static Property CityId = new Property(3, Integer.class, "cityId", false, "CITY_ID");
    public final static Property ProvinceName = new Property(4, String.class, "provinceName", false, "PROVINCE_NAME");
    public final static Property ProvinceId = new Property(5, Integer.class, "provinceId", false, "PROVINCE_ID");
}
