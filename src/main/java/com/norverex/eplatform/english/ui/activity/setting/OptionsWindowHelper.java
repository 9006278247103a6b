/*
 * Builds a three-level cascading picker from province, city and district data, and reports the
 * chosen names back as strings. The builder flattens the address bean into three parallel lists,
 * keyed first by province and then by city, and passes them to CharacterPickerWindow. The
 * selection callback maps the picker's three indices back into those same lists, so the lists must
 * stay aligned index for index.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.app.Activity;

import com.norverex.eplatform.english.bean.AllAddressBean;

import java.util.ArrayList;
import java.util.List;

import cn.jeesoft.widget.pickerview.CharacterPickerWindow;

/**
 * 描述：由省市区数据生成三级联动的地址选择窗口
 */
public class OptionsWindowHelper {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(String option1, String option2, String option3);
    }

    public static CharacterPickerWindow builder(Activity activity, AllAddressBean addressBean,
                                                final OnOptionsSelectListener listener) {
        // options2Items.get(p) holds the cities of province p, and options3Items.get(p).get(c)
        // holds the districts of city c in province p.
        final List<String> options1Items = new ArrayList<>();
        final List<List<String>> options2Items = new ArrayList<>();
        final List<List<List<String>>> options3Items = new ArrayList<>();
        // A null result leaves all three lists empty, so the window opens with nothing to pick.
        if (addressBean.getResult() != null) {
            for (AllAddressBean.Province province : addressBean.getResult()) {
                options1Items.add(province.getName());
                List<String> cities = new ArrayList<>();
                List<List<String>> districts = new ArrayList<>();
                if (province.getCities() != null) {
                    for (AllAddressBean.City city : province.getCities()) {
                        cities.add(city.getName());
                        // A null district list is replaced by an empty one so that district index
                        // c still lines up with city c.
                        districts.add(city.getDistricts() != null ? city.getDistricts() : new ArrayList<String>());
                    }
                }
                // These lists are added even when a province has no cities, so province p still
                // finds its own, possibly empty, lists at index p.
                options2Items.add(cities);
                options3Items.add(districts);
            }
        }

        CharacterPickerWindow window = new CharacterPickerWindow(activity);
        window.setPicker(options1Items, options2Items, options3Items);
        window.setOnoptionsSelectListener(new CharacterPickerWindow.OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                // Without a listener there is nowhere to report the choice, and an out-of-range
                // province index would fail on the get calls below.
                if (listener == null || option1 >= options1Items.size()) {
                    return;
                }
                List<String> cities = options2Items.get(option1);
                // Out-of-range indices become empty strings. For example, for a province with no
                // cities, cities.size() is 0, so option2 0 gives city "", the district list is
                // empty, and district is also "".
                String city = option2 < cities.size() ? cities.get(option2) : "";
                List<String> districts = option2 < cities.size() ? options3Items.get(option1).get(option2) : new ArrayList<String>();
                String district = option3 < districts.size() ? districts.get(option3) : "";
                listener.onOptionsSelect(options1Items.get(option1), city, district);
            }
        });
        return window;
    }
}
