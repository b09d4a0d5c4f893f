/*
 * Throttles clicks with one static timestamp shared by both overloads and every caller. Each call
 * records its time even when refused, so tapping faster than the interval is refused every time.
 */
package com.norbetia.mall.utils;

/**
 * 控制快速点击
 */
public class NoFastClickUtil {
    private static final int MIN_CLICK_DELAY_TIME = 2000;
    private static long lastClickTime;

    /**
     * 距上次点击是否已超过最小间隔
     * @return boolean
     */
    public static boolean isClickAllowed() {
        // True when at least 2000 ms have passed since the last click.
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
       if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Uses a gap in milliseconds chosen by the caller. With time 500, calls at 1000 and 1400
     * differ by 400, so the second returns false. The first call ever compares against 0 and is
     * allowed.
     */
    public static boolean isClickAllowed(int time){
        boolean isAgain=false;
        long currentClickTime=System.currentTimeMillis();
        if ((currentClickTime-lastClickTime)>=time){
            isAgain=true;
        }

        lastClickTime=currentClickTime;

        return isAgain;
    }


}
