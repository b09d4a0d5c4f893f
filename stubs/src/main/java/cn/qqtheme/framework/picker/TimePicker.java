// Stand-in for AndroidPicker's TimePicker: hour and minute wheels; submit reports them two-digit.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class TimePicker extends WheelPicker {
    private int selectedHour;
    private int selectedMinute;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;
    private OnTimePickListener onTimePickListener;

    /**
     * The mode argument is ignored here, so hours always run 00 to 23, while the library's
     * TimePicker uses mode to pick a 24-hour or 12-hour display.
     */
    public TimePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        onTimePickListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout wheels) {
        hourWheel = newWheel(wheels, range(0, 23), selectedHour);
        minuteWheel = newWheel(wheels, range(0, 59), selectedMinute);
    }

    @Override
    protected void onSubmit() {
        selectedHour = hourWheel.getValue();
        selectedMinute = minuteWheel.getValue();
        if (onTimePickListener != null) onTimePickListener.onTimePicked(fillZero(selectedHour), fillZero(selectedMinute));
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }
}
