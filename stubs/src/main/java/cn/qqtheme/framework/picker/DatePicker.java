// Stand-in for AndroidPicker's DatePicker (year-month-day mode): year, month and day wheels; submit reports them.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;
    private static final int START_YEAR = 1900;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private OnYearMonthDayPickListener onDatePickListener;

    /**
     * The mode argument is ignored in this stub, so year, month and day wheels always appear,
     * while the library's DatePicker uses mode to choose which wheels it shows.
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        Calendar today = Calendar.getInstance();
        setSelectedItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout wheels) {
        int endYear = Calendar.getInstance().get(Calendar.YEAR) + 50;
        String[] years = new String[endYear - START_YEAR + 1];
        for (int i = 0; i < years.length; i++) years[i] = String.valueOf(START_YEAR + i);
        yearWheel = newWheel(wheels, years, selectedYear - START_YEAR);
        monthWheel = newWheel(wheels, range(1, 12), selectedMonth - 1);
        dayWheel = newWheel(wheels, range(1, 31), selectedDay - 1);
        NumberPicker.OnValueChangeListener dayRange = (picker, oldValue, newValue) -> updateDays();
        yearWheel.setOnValueChangedListener(dayRange);
        monthWheel.setOnValueChangedListener(dayRange);
        updateDays();
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(START_YEAR + yearWheel.getValue(), monthWheel.getValue(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(dayWheel.getValue(), days - 1);
        dayWheel.setDisplayedValues(null);
        dayWheel.setMaxValue(days - 1);
        dayWheel.setDisplayedValues(range(1, days));
        dayWheel.setValue(day);
    }

    @Override
    protected void onSubmit() {
        selectedYear = START_YEAR + yearWheel.getValue();
        selectedMonth = monthWheel.getValue() + 1;
        selectedDay = dayWheel.getValue() + 1;
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.valueOf(selectedYear), fillZero(selectedMonth), fillZero(selectedDay));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
