package com.norverex.eplatform.english.bean;

import java.util.List;

public class AllAddressBean {
	private boolean success;
	// 省 → 市 → 区 三级地址
	private List<Province> result;

	public boolean isSuccess() {
		return success;
	}

	public List<Province> getResult() {
		return result;
	}

	public static class Province {
		private String name;
		private List<City> cities;

		public String getName() {
			return name;
		}

		public List<City> getCities() {
			return cities;
		}
	}

	public static class City {
		private String name;
		private List<String> districts;

		public String getName() {
			return name;
		}

		public List<String> getDistricts() {
			return districts;
		}
	}
}
