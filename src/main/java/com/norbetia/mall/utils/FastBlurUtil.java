package com.norbetia.mall.utils;

import android.graphics.Bitmap;

/**
 * Stack blur on a copy of a bitmap, for the blurred poster backgrounds. The picture is shrunk
 * first so a large radius stays cheap.
 */
public class FastBlurUtil {

    /** radius is in pixels of the picture at 1/8 size; values under 1 give an unblurred copy. */
    public static Bitmap toBlur(Bitmap source, int radius) {
        int scale = 8;
        // At least 1 so pictures under 8 px on a side still scale; 1080x1920 becomes 135x240.
        int width = Math.max(1, source.getWidth() / scale);
        int height = Math.max(1, source.getHeight() / scale);
        // copy gives a mutable ARGB_8888 bitmap for setPixels; the source is never changed.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int[] pix = new int[width * height];
        bitmap.getPixels(pix, 0, width, 0, 0, width, height);
        // Rows first, then columns over the row results; the two 1-D passes together make the 2-D
        // blur.
        blurPass(pix, width, height, radius, true);
        blurPass(pix, width, height, radius, false);
        bitmap.setPixels(pix, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** One box-weighted (stack) pass along rows or columns. */
    private static void blurPass(int[] pix, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int[] r = new int[len];
        int[] g = new int[len];
        int[] b = new int[len];
        int[] a = new int[len];
        for (int line = 0; line < lines; line++) {
            // The whole line is read out before any write, so new values never feed into the sums
            // of their neighbours.
            for (int i = 0; i < len; i++) {
                int p = pix[horizontal ? line * w + i : i * w + line];
                a[i] = (p >>> 24) & 0xff;
                r[i] = (p >> 16) & 0xff;
                g[i] = (p >> 8) & 0xff;
                b[i] = p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                long sa = 0, sr = 0, sg = 0, sb = 0, weight = 0;
                for (int k = -radius; k <= radius; k++) {
                    // Past the ends the edge pixel repeats. Weights fall off linearly: radius 2
                    // gives 1,2,3,2,1, total 9.
                    int j = Math.min(len - 1, Math.max(0, i + k));
                    int wk = radius + 1 - Math.abs(k);
                    sa += (long) a[j] * wk;
                    sr += (long) r[j] * wk;
                    sg += (long) g[j] * wk;
                    sb += (long) b[j] * wk;
                    weight += wk;
                }
                // Each average is at most 255, so the int casts and shifts stay within one byte
                // per channel.
                pix[horizontal ? line * w + i : i * w + line] = ((int) (sa / weight) << 24)
                        | ((int) (sr / weight) << 16) | ((int) (sg / weight) << 8) | (int) (sb / weight);
            }
        }
    }
}
