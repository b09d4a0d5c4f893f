// Stand-in for CityPicker's builder: shows the picker dialog in the activity and forwards location results to it.
package com.zaaach.citypicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.List;

public final class CityPicker {
    static final String TAG = "CityPicker";
    private final FragmentActivity activity;
    private boolean enableAnimation;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        enableAnimation = enable;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
        return this;
    }

    /**
     * The stored enableAnimation flag is never applied, and no full city list is shown; the dialog
     * offers only the located city and the hot cities.
     */
    public void show() {
        CityPickerDialogFragment dialog = new CityPickerDialogFragment();
        dialog.setData(hotCities, onPickListener);
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    public void locateComplete(LocatedCity location, int state) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) fragment).locationChanged(location, state);
        }
    }
}
