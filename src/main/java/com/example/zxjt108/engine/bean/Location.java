/*
 * Loads provinces and their cities once from a raw JSON resource into a shared singleton.
 * getInstance creates it, and init fills a province list and a province-id-to-cities map in one
 * pass over "dictsubitem". Callers then read from these two collections.
 */
package com.example.zxjt108.engine.bean;

import android.content.Context;

import com.example.zxjt108.base.widget.R;
import com.example.zxjt108.util.StreamUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地市的省市
 */
public class Location {
    private static Location location;
    private ArrayList<Province> provinceList;
    //键-省id;值-该省的市
    private HashMap<String, ArrayList<City>> cityMap;

    private Location() {
    }

    public static Location getInstance(Context context) {
        if (location == null) {
            location = new Location();
            // The instance is assigned before init because init writes its lists through that
            // static field.
            init(context);
        }
        return location;
    }

    private static void init(Context context) {
        location.provinceList = new ArrayList<>();
        location.cityMap = new HashMap<>();
        InputStream inputStream = context.getResources().openRawResource(R.raw.location);
        try {
            String locationJson = StreamUtil.readString(inputStream);
            JSONObject root = new JSONObject(locationJson);
            JSONArray array = root.getJSONArray("dictsubitem");
            ArrayList<City> temp = null;
            // The "-1" start value makes the first entry always open a new province.
            String last_id = "-1";
            int length = array.length();
            for (int i = 0; i < length; i++) { //为减小拓宽性能消耗，所以省市的读取放在同一循环内
                JSONObject jsonObject = array.getJSONObject(i);
                String p_id = jsonObject.getString("subitem");
                String p_name = jsonObject.getString("subitemname");
                String c_id = jsonObject.getString("subitem2");
                String c_name = jsonObject.getString("subitemname2");
                // Entries must be grouped by province. Ids 1,1,2 give provinces [1,2] and map 1 to
                // two cities, but 1,2,1 adds province 1 twice and the second put replaces its
                // first city list.
                if (!p_id.equals(last_id)) { //该市是一个新的省的市
                    Province province = new Province(p_id, p_name);
                    location.provinceList.add(province);
                    temp = new ArrayList<>();
                    location.cityMap.put(p_id, temp);
                    last_id = p_id;
                }
                City city = new City(c_id, c_name);
                temp.add(city);
            }
        } catch (Exception e) {
            // Any read or parse error is only printed, and the lists keep whatever was added
            // before it. The load is not retried, because the instance already exists.
            e.printStackTrace();
        }
    }

    public ArrayList<Province> getProvinceList() {
        return provinceList;
    }

    /**
     * Returns null for a province id that was not loaded.
     */
    public ArrayList<City> getCityList(String p_id) {
        return cityMap.get(p_id);
    }

}
