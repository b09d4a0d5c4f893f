/*
 * Turns a view into a bitmap, either by copying its drawing cache or by drawing it onto a new
 * canvas. saveBitmap writes a bitmap as a timestamped PNG, asks the media scanner to index it and
 * shows a toast; write errors are only logged.
 */
package com.norbetia.mall.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import cn.qqtheme.framework.util.LogUtils;

import com.norbetia.mall.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShotHelper {

    /**
     * 获得指定View的截图
     */
    public static Bitmap getViewSnapshot(View view) {
        // The cache is copied before it is switched off again, since disabling it releases the
        // cache bitmap.
        view.setDrawingCacheEnabled(true);
        Bitmap b1 = view.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(b1);
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }


    /**
     * 获得视图bitmap
     */
    public Bitmap getViewToBitmap(Context context, View view) {
        if (view == null) {
            return null;
        }
        // Size comes from the layout bounds, so the view must already be laid out; a zero width or
        // height makes createBitmap throw.
        int Width = view.getRight() - view.getLeft();
        int Height = view.getBottom() - view.getTop();
        int drawingCacheBackgroundColor = view.getDrawingCacheBackgroundColor();
        boolean opaque = drawingCacheBackgroundColor != 0 || view.isOpaque();

        Bitmap.Config quality;
        // Every switch case gives ARGB_8888, so only an opaque view gets RGB_565, at 2 bytes per
        // pixel instead of 4. A 1080 x 1920 view then needs 4,147,200 bytes rather than 8,294,400.
        if (!opaque) {
            switch (view.getDrawingCacheQuality()) {
                case View.DRAWING_CACHE_QUALITY_AUTO:
                case View.DRAWING_CACHE_QUALITY_LOW:
                case View.DRAWING_CACHE_QUALITY_HIGH:
                default:
                    quality = Bitmap.Config.ARGB_8888;
                    break;
            }
        } else {
            quality = Bitmap.Config.RGB_565;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Bitmap screenshot = Bitmap.createBitmap(displayMetrics, Width, Height, quality);

        screenshot.setDensity(context.getResources().getDisplayMetrics().densityDpi);
        if (opaque) {
            screenshot.setHasAlpha(false);
        }
        boolean hasBackground = view.getDrawingCacheBackgroundColor() != 0;
        Canvas canvas = new Canvas(screenshot);
        if (hasBackground) {
            screenshot.eraseColor(view.getDrawingCacheBackgroundColor());
        }
        // Scroll is updated before it is read. Translating by its negative puts the visible
        // content at the bitmap's origin.
        view.computeScroll();
        final int restoreCount = canvas.save();
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        canvas.restoreToCount(restoreCount);
        canvas.setBitmap(null);
        return screenshot;
    }

    /**
     * 将bitmap保存到本地
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        // The mkdirs result is not used. If the folder is still missing, opening the file throws
        // FileNotFoundException, which is only logged.
        File file = new File(Environment.getExternalStorageDirectory(), "/Ms99/");
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
        }
        file = new File(file, System.currentTimeMillis() + ".png");


        try {
            FileOutputStream out = new FileOutputStream(file);
            //进行压缩
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.flush();
            out.close();
            // The scanner broadcast and the toast happen only after a successful write, and the
            // path below is logged either way.
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            context.sendBroadcast(intent);
            ToastView.INSTANCE.showLong(context.getString(R.string.save_successful));
        } catch (FileNotFoundException e) {
            LogUtils.debug("error:" + e.toString());

        } catch (IOException e) {
            LogUtils.debug("error:" + e.toString());

        }

        LogUtils.debug(file.getPath());

    }


}
