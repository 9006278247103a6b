/*
 * Holds a success flag and the parsed address list: provinces, each with cities, each with a list
 * of district names.
 */
package com.norverex.eplatform.english.bean;

import java.util.List;

public class AllAddressBean {
	private boolean success;
	// 省 → 市 → 区 三级地址：[{name, city:[{name, area:[区, ...]}]}]
	private List<Province> result;

	public boolean isSuccess() {
		return success;
	}

	public List<Province> getResult() {
		return result;
	}

	public static class Province {
		private String name;
		private List<City> city;

		public String getName() {
			return name;
		}

		/**
		 * Returns the field named city; getDistricts likewise returns area.
		 */
		public List<City> getCities() {
			return city;
		}
	}

	public static class City {
		private String name;
		private List<String> area;

		public String getName() {
			return name;
		}

		public List<String> getDistricts() {
			return area;
		}
	}
}
