// Stand-in for CityPicker's dialog: the located city (tap to locate) and the hot cities; a tap reports the city and closes.
package com.zaaach.citypicker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialogFragment extends DialogFragment {
    private LocatedCity locatedCity;
    private int locateState = LocateState.LOCATING;
    private final List<City> cities = new ArrayList<>();
    private OnPickListener onPickListener;
    private LinearLayout list;
    private boolean picked;

    void setData(List<HotCity> hotCities, OnPickListener listener) {
        if (hotCities != null) cities.addAll(hotCities);
        onPickListener = listener;
    }

    void locationChanged(LocatedCity location, int state) {
        locatedCity = location;
        locateState = state;
        if (list != null) fill();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        fill();
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(list);
        return scrollView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (locatedCity == null && onPickListener != null) onPickListener.onLocate();
    }

    /**
     * Unlike CityPicker, there is no full city list, no index bar and no search box, only plain
     * rows for the located city and for each hot city.
     */
    private void fill() {
        list.removeAllViews();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView located = new TextView(requireContext());
        located.setPadding(padding, padding, padding, padding);
        if (locateState == LocateState.SUCCESS && locatedCity != null) {
            located.setText(locatedCity.getName());
            located.setOnClickListener(v -> pick(0, locatedCity));
        } else {
            located.setText(locateState == LocateState.FAILURE ? "定位失败" : "正在定位…");
            located.setOnClickListener(v -> {
                if (onPickListener != null) onPickListener.onLocate();
            });
        }
        list.addView(located);
        for (int i = 0; i < cities.size(); i++) {
            final int position = i + 1;
            final City city = cities.get(i);
            TextView item = new TextView(requireContext());
            item.setPadding(padding, padding, padding, padding);
            item.setText(city.getName());
            item.setOnClickListener(v -> pick(position, city));
            list.addView(item);
        }
    }

    private void pick(int position, City city) {
        picked = true;
        dismiss();
        if (onPickListener != null) onPickListener.onPick(position, city);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!picked && onPickListener != null) onPickListener.onCancel();
    }
}
