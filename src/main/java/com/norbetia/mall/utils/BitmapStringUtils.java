package com.norbetia.mall.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmaps to and from Base64 (QR codes from the server, avatars to the server), from uris, files
 * and urls, and into the phone's gallery.
 */
public class BitmapStringUtils {

    /**
     * Decodes a Base64 picture, with or without a "data:image/...;base64," prefix; null when the
     * text is empty or not a picture.
     */
    public static Bitmap stringToBitmap(String string) {
        if (string == null || string.isEmpty()) {
            return null;
        }
        int comma = string.indexOf("base64,");
        // 7 is the length of "base64,", so the data starts just after the comma; text without the
        // prefix is decoded whole.
        String data = comma >= 0 ? string.substring(comma + 7) : string;
        try {
            // decode throws IllegalArgumentException on bad Base64; decodeByteArray returns null
            // for bytes that are not a picture.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The picture as JPEG (quality 80) in Base64 without line breaks; "" for no picture. */
    public static String bitmap2String(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps the text on one line; DEFAULT would break it every 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Full-size decode of what the uri points at; null for a null uri, a stream that can't be
     * opened, or data that is not a picture.
     */
    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * decodeFile also gives null for a missing file or one that is not a picture.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Downloads the picture; it blocks, so call it off the main thread. Null when it fails.
     */
    public static Bitmap getBitmapFromUrl(Context context, String url) {
        try {
            // The application context ties the request to no activity; get() waits for the load
            // and throws when it fails.
            return Glide.with(context.getApplicationContext()).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    /** Downloads the picture on a worker thread and then saves it to the gallery. */
    public static void getBitmapFromUrlAndSave(Context context, String url) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            Bitmap bitmap = getBitmapFromUrl(app, url);
            // The toast and the save, which toasts too, have to run on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (bitmap == null) {
                    Toast.makeText(app, "图片下载失败", Toast.LENGTH_SHORT).show();
                } else {
                    saveBitmap(app, bitmap);
                }
            });
        }).start();
    }

    /**
     * Saves the picture as a JPEG in the gallery (Pictures) and tells the user; returns its uri,
     * or null when it could not be saved.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Named from the time in ms, e.g. IMG_1700000000000.jpg.
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        Uri uri = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // From Q on, MediaStore files it under Pictures by RELATIVE_PATH; before Q the full
            // path goes in DATA and the folder must exist first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                values.put(MediaStore.Images.Media.DATA, new File(dir, name).getAbsolutePath());
            }
            // insert gives null when no entry can be made; nothing is written then and the save
            // counts as failed.
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    // Quality 100 for the saved copy, unlike the 80 used for upload text.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
        } catch (Exception e) {
            // Any failure, including one during the write after the entry was made, reports null.
            uri = null;
        }
        // Toast needs a thread with a Looper, so this method is called on the main thread.
        Toast.makeText(context, uri != null ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
        return uri;
    }

    /**
     * Makes the gallery see a picture file and returns its uri there (null if it is not a file).
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try {
            // insertImage gives the new entry's uri as text, or null when it fails.
            String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), path, file.getName(), null);
            return uri == null ? null : Uri.parse(uri);
        } catch (Exception e) {
            return null;
        }
    }
}
