/*
 * Fires the listener on five calls within 1000 ms, keeping the last five uptime stamps in a static
 * array that shifts left each call and comparing the newest stamp with the oldest.
 */
package com.norbetia.mall.utils;

import android.os.SystemClock;

public class QuickClickUtil {
    // 记录最近5次点击的时间
    private static long mHits[];

    public static void onDisplaySettingButton(ClickListener listener) {
        if (mHits == null) {
            mHits = new long[5];
        }
        //每次点击时，数组向前移动一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //为数组最后一位赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        //最后一次点击的时间-第一次点击的时间<=1000  说明是快速点击了
        if (SystemClock.uptimeMillis() - mHits[0] <= 1000) {
            // After a reset the next call gets five zero slots, so five fresh calls are needed
            // before it fires again.
            mHits = null;
            //这里可以执行关键操作
            listener.quickClick();
        }
    }


    public  interface  ClickListener{
        void  quickClick();
    }
}
