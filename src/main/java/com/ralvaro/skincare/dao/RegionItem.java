package com.ralvaro.skincare.dao;

/**
 * Entity mapped to table REGION_ITEM: one district with its city and province.
 */
public class RegionItem {

    private Long districtId;
    private String districtName;
    private String cityName;
    private Integer cityId;
    private String provinceName;
    private Integer provinceId;

    public RegionItem(Long districtId, String districtName, String cityName, Integer cityId, String provinceName, Integer provinceId) {
        this.districtId = districtId;
        this.districtName = districtName;
        this.cityName = cityName;
        this.cityId = cityId;
        this.provinceName = provinceName;
        this.provinceId = provinceId;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }
}
