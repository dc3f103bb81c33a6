/*
 * Two-pane region picker. readProvinces fills provinces in file order and fills cities as a map
 * from province to city list. onCreate then preselects the passed province and city. onItemClick
 * either swaps the city list or returns the pick. The province list's checked position links the
 * two kinds of click: a city tap reads it to find the province the city belongs to.
 */
package com.velralio.android.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.group.R;
import com.velralio.android.group.base.PluginBaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择所在地区：左边省份，右边所选省份的城市。从传入的 "province" 和 "city" 开始，点城市后带着
 * 两者以 RESULT_OK 返回。省市来自 assets/province_city.txt，每行 "省=市,市"。
 */
public class AddressSelectProvinceActivity extends PluginBaseActivity implements AdapterView.OnItemClickListener {
	private static final String TAG = "AddressSelectProvinceActivity";
	private final List<String> provinces = new ArrayList<String>();
	/**
	 * Keyed by province name. A repeated province line replaces that province's city list but adds
	 * a second entry to provinces.
	 */
	private final Map<String, List<String>> cities = new HashMap<String, List<String>>();
	private ListView provinceList;
	private ListView cityList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readProvinces();
		provinceList = (ListView) findViewById(R.id.lv_select_province);
		cityList = (ListView) findViewById(R.id.lv_select_city);
		provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		cityList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		provinceList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1, provinces));
		provinceList.setOnItemClickListener(this);
		cityList.setOnItemClickListener(this);
		// 没有传入或不认识的省份从第一个开始
		int province = Math.max(0, provinces.indexOf(myBundle.getString("province")));
		showCities(province);
		// Looks for the city only in the chosen province's list. No match, or no city passed,
		// leaves no city checked.
		int city = cities.get(provinces.get(province)).indexOf(myBundle.getString("city"));
		if (city >= 0) {
			cityList.setItemChecked(city, true);
			cityList.setSelection(city);
		}
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.address_select_province);
		setHeader("选择所在地区");
	}

	private void readProvinces() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("province_city.txt"), "utf-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				int separator = line.indexOf('=');
				// Skips lines with no '=' or with '=' first. For example, "A=x,y" gives province A
				// with cities [x, y].
				if (separator > 0) {
					provinces.add(line.substring(0, separator));
					cities.put(line.substring(0, separator), Arrays.asList(line.substring(separator + 1).split(",")));
				}
			}
			reader.close();
		} catch (IOException e) {
			LogWriter.logException(TAG, "", e);
		}
	}

	private void showCities(int province) {
		provinceList.setItemChecked(province, true);
		provinceList.setSelection(province);
		// Clears the old check so a city position from the previous province isn't carried over to
		// the new adapter.
		cityList.clearChoices();
		cityList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1,
				cities.get(provinces.get(province))));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == provinceList) {
			showCities(position);
			return;
		}
		// The tapped city belongs to whichever province is checked, and showCities set that check.
		String province = provinces.get(provinceList.getCheckedItemPosition());
		Intent data = new Intent();
		data.putExtra("province", province);
		data.putExtra("city", cities.get(province).get(position));
		setResult(RESULT_OK, data);
		back();
	}
}
