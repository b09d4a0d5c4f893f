package com.norbetia.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * WeChat through its OpenSDK: share a picture or a link to a chat (scene 0) or to Moments
 * (scene 1), open a mini program and ask for a login code. On a phone without WeChat every
 * request is refused by the SDK and the user is told WeChat is missing.
 */
public class WeChatUtil {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Thumbnails are scaled to 150×150 pixels whatever the picture's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    private static WeChatUtil instance;

    private final Context context;
    private final IWXAPI api;

    private WeChatUtil(Context context) {
        // Keeps the application context, so the singleton holds on to no Activity.
        this.context = context.getApplicationContext();
        // true makes the SDK check the WeChat app's signature.
        api = WXAPIFactory.createWXAPI(this.context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * The first caller's context fixes the instance for the whole process. Later contexts are
     * ignored.
     */
    public static synchronized WeChatUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatUtil(context);
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * True when WeChat is installed and new enough to share to Moments.
     */
    public boolean isSupportWX() {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    public void sharePic(Bitmap bitmap, int scene) {
        if (bitmap == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumb(bitmap);
        send(msg, "img", scene);
    }

    public void shareUrl(String url, String title, Bitmap thumb, String description, int scene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = description;
        // Without a thumb, the link goes out with no preview image.
        if (thumb != null) {
            msg.thumbData = thumb(thumb);
        }
        send(msg, "webpage", scene);
    }

    /**
     * Opens the mini program whose original id is userName at the given page path.
     */
    public void startToMiniProgram(String userName, String path) {
        if (!installed()) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // Always opens the released mini program, never a test or preview build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Asks WeChat for an auth code; the answer comes back to the WXEntryActivity.
     */
    public void wechatLogin() {
        if (!installed()) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state comes back with the auth response, where it can be matched to this request.
        req.state = "wechat_login";
        api.sendReq(req);
    }

    private void send(WXMediaMessage msg, String type, int scene) {
        if (!installed()) {
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the type plus the current milliseconds, e.g. "img" followed by
        // digits. It tells one request's response from another's.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 1 goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private boolean installed() {
        // Only checks that WeChat is installed. isSupportWX also checks the API level that Moments
        // needs.
        if (api.isWXAppInstalled()) {
            return true;
        }
        Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
        return false;
    }

    /** A small JPEG of the picture, as WeChat wants for the preview (under 32 KB). */
    private static byte[] thumb(Bitmap bitmap) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 from a 150×150 bitmap, so the byte array stays small.
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
