// Stand-in for the Passport SDK's AreaCodePickerFragment: the list of countries with their calling
// codes (from libphonenumber); picking one ends the page with the code as its result.
package com.xiaomi.passport.ui.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AreaCodePickerFragment extends Fragment {
    public static final String KEY_AREA_CODE = "area_code";
    public static final String KEY_COUNTRY_ISO = "country_iso";

    static class Area implements Comparable<Area> {
        final String iso;
        final String name;
        final int code;

        Area(String iso, String name, int code) {
            this.iso = iso;
            this.name = name;
            this.code = code;
        }

        @Override
        public int compareTo(Area other) {
            return name.compareTo(other.name);
        }

        @Override
        public String toString() {
            return name + " +" + code;
        }
    }

    static List<Area> loadAreas() {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<Area> areas = new ArrayList<>();
        for (String iso : util.getSupportedRegions()) {
            areas.add(new Area(iso, new Locale("", iso).getDisplayCountry(), util.getCountryCodeForRegion(iso)));
        }
        Collections.sort(areas);
        return areas;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<Area> areas = loadAreas();
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, areas));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Area area = areas.get(position);
            Activity activity = getActivity();
            activity.setResult(Activity.RESULT_OK, new Intent()
                    .putExtra(KEY_AREA_CODE, "+" + area.code)
                    .putExtra(KEY_COUNTRY_ISO, area.iso));
            activity.finish();
        });
        return list;
    }
}
