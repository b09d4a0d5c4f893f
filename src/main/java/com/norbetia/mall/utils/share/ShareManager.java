/*
 * setShareImage checks for WeChat on the caller's thread and copies the url list. Then, on a new
 * thread, it writes each picture to a JPEG file, adds it to the media store and collects the
 * returned content uris. The intent is started back on the main thread through mainHandler. A
 * picture that fails to load or save is skipped, and the share goes on with the rest.
 */
package com.norbetia.mall.utils.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.norbetia.mall.utils.BitmapStringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares several pictures at once through WeChat's own share screen: the pictures (a poster
 * bitmap first, then the urls) are written to shareImg/ on external storage and handed over as
 * one ACTION_SEND_MULTIPLE. The screen deletes the folder with Tools.deletePic when it is back.
 */
public class ShareManager {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String FRIEND_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ShareManager(Context context) {
        this.context = context;
    }

    /**
     * flag 0 shares to a chat, 1 to Moments; platform "wechat" is the only one there is.
     */
    public void setShareImage(int flag, List<String> urls, Bitmap bitmap, String platform) {
        if (!isInstalled(WECHAT_PACKAGE)) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The copy lets the caller change its own list while the worker thread still reads it. A
        // null list shares only the bitmap.
        List<String> copy = urls == null ? new ArrayList<>() : new ArrayList<>(urls);
        new Thread(() -> {
            File dir = new File(Environment.getExternalStorageDirectory() + "/shareImg/");
            dir.mkdirs();
            ArrayList<Uri> uris = new ArrayList<>();
            if (bitmap != null) {
                addFile(uris, dir, bitmap, 0);
            }
            for (int i = 0; i < copy.size(); i++) {
                // A null result is skipped and leaves a gap in the file indexes. For example, urls
                // a, b and c with b failing give files share_…_1 and share_…_3.
                Bitmap picture = BitmapStringUtils.getBitmapFromUrl(context, copy.get(i));
                if (picture != null) {
                    addFile(uris, dir, picture, i + 1);
                }
            }
            // Toasts and startActivity need the main thread, so the collected uris are handed back
            // through mainHandler.
            mainHandler.post(() -> share(flag, uris));
        }).start();
    }

    private void addFile(List<Uri> uris, File dir, Bitmap bitmap, int index) {
        // The millisecond time keeps names apart between shares. The index keeps them apart within
        // one share, where several files may be written in the same millisecond.
        File file = new File(dir, "share_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // insertImage adds the file's picture to the media store and returns its content uri
            // as a string, or null on failure. WeChat receives these content uris, not file paths.
            String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            if (uri != null) {
                uris.add(Uri.parse(uri));
            }
        } catch (Exception ignored) {
        }
    }

    private void share(int flag, ArrayList<Uri> uris) {
        // Empty when no bitmap was given and no url loaded.
        if (uris.isEmpty()) {
            Toast.makeText(context, "图片加载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Targets WeChat's own share screens directly: flag 1 opens the Moments screen, and any
        // other value opens the chat screen.
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, flag == 1 ? TIMELINE_UI : FRIEND_UI));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // NEW_TASK lets a non-activity context start the screen, and the read grant lets WeChat
        // open the content uris.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
