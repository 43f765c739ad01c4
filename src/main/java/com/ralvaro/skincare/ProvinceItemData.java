package com.ralvaro.skincare;

/**
 * Region data read from the app's JSON assets.
 */
public class ProvinceItemData {

	/**
	 * One hot city of the asset hotCityList.json; its name is the city's name in the region
	 * table.
	 */
	public static class DistrictData {
		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
