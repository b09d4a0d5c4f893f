// Stand-in for AndroidPicker's OptionPicker: one wheel of the options; submit reports the option and its index.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class OptionPicker extends WheelPicker {
    private final String[] items;
    private int selectedIndex;
    private NumberPicker wheel;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout wheels) {
        wheel = newWheel(wheels, items, selectedIndex);
    }

    @Override
    protected void onSubmit() {
        selectedIndex = wheel.getValue();
        if (onOptionPickListener != null) onOptionPickListener.onOptionPicked(items[selectedIndex], selectedIndex);
    }

    public interface OnOptionPickListener {
        void onOptionPicked(String option, int index);
    }
}
