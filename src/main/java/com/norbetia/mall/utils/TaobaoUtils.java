/*
 * Wraps the Alibaba Baichuan SDK for Taobao login and logout, a login prompt dialog, and opening
 * Taobao pages by link or by item id. In openTaobao, a failure with code 1000 goes to
 * startTaobaoByCode with the item id taken from the link. Other open failures and failed logins go
 * to showDialog, which obtains READ_PHONE_STATE and then initializes the SDK. A static
 * TaobaoLoginCallback is shared by all callers and is told when the prompt dialog is closed.
 */
package com.norbetia.mall.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.dravevel.mvvm.utils.SpUtil;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.blankj.utilcode.util.AppUtils;
import com.hjq.permissions.XXPermissions;
import com.norbetia.mall.R;
import com.norbetia.mall.app.MyApplication;
import com.norbetia.mall.ui.dialog.ConferDialog;
import com.norbetia.mall.ui.dialog.CustomDialog;

import java.util.HashMap;

public class TaobaoUtils {
    private static String TAG = "TaobaoUtils";

    /**
     * This class only calls cancel(), from the prompt dialog's close icon, and never calls
     * login().
     */
    public interface TaobaoLoginCallback {
        void login();

        void cancel();
    }

    static TaobaoLoginCallback mTaobaoLoginCallback;

    /**
     * fail passes on the SDK's error code and message unchanged.
     */
    public interface LoginStatusListener {
        void success();

        void fail(int code, String msg);
    }

    /**
     * 开始登陆账号
     *
     * @param loginStatusListener
     */
    public static void startLogin(final Context context, String aliUrl, final LoginStatusListener loginStatusListener) {
        // context must be an Activity, since the failure path casts it for showDialog. aliUrl is
        // only logged, and the listener is called without a null check.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        Log.i(TAG, "---获取淘宝用户信息_aliUrl: " + aliUrl);
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s2) {
                Log.i(TAG, "---获取淘宝用户信息成功: " + alibcLogin.getSession());
                loginStatusListener.success();
            }

            @Override
            public void onFailure(int code, String msg) {
                loginStatusListener.fail(code, msg);
                Log.i(TAG, "---获取淘宝用户信息失败: " + code + "," + msg);
                // The failure reaches the listener before the permission prompt appears.
                showDialog(context, (Activity) context);

            }
        });
    }

    /**
     * 登出
     */
    public static void logout() {
        // Both logout outcomes are ignored, so callers are not told whether it worked.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String msg, String alibabaId) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 淘宝授权登录
     *
     * @param context
     */
    public static void openUserOauth(Activity context, ClickLoginButtonListener listener) {
        // The width is the screen width less 60 dp. With cancel and outside touch disabled, only
        // the close icon or the button dismisses the dialog.
        CustomDialog dialog = new CustomDialog(context, DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 60), 0, R.layout.dialog_ali_login, R.style.LoadingDialogCenterStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.cancel();
            // The close icon notifies both the passed listener and the static callback; the button
            // below notifies only the passed listener.
            if (mTaobaoLoginCallback != null) {
                mTaobaoLoginCallback.cancel();

            }
        });


        Button btnLibey = dialog.findViewById(R.id.btnLibey);
        btnLibey.setOnClickListener(v -> {
            listener.callback();
            dialog.dismiss();
        });
        // The dialog was just created, so this check passes and the dialog is shown.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * 通过链接打开淘宝页面
     *
     * @param context 上下文
     * @param pid     阿里百川pid
     * @param aliUrl  淘宝内部链接
     */
    public static void openTaobao(final Context context, final Activity activity, final String pid, final String aliUrl) {
        // Without the Taobao app installed, nothing opens: a toast is shown and no callback runs.
        if (!AppUtils.isAppInstalled("com.taobao.taobao")) {
            ToastView.INSTANCE.showLong("请先安装淘宝APP再继续操作");
            return;
        }

        AlibcShowParams alibcShowParams = new AlibcShowParams();
        /** 设置页面打开方式
         *  OpenType.Auto 此选项下，会根据当前终端及所安装应用的情况进行判定来决定唤起客户端或者h5页面
         *  OpenType.H5在此选项下，会跳转到百川提供的用于加载H5详情页的webview页面，即AlibcBaseTradeCommon
         *  OpenType.Native 此选项下，会唤起手机淘宝客户端或天猫客户端
         */
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("alisdk://");
        // 设置跳转失败后的跳转策略
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        // 淘客信息
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        if (!TextUtils.isEmpty(pid)) {
            alibcTaokeParams.setPid(pid);
        }

        HashMap<String, String> trackParams = new HashMap<>();
        AlibcTrade.openByUrl(activity,
                "",
                aliUrl,
                null,
                new WebViewClient(),
                new WebChromeClient(),
                alibcShowParams,
                alibcTaokeParams,
                trackParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult result) {
                        //交易成功回调
                        Log.i(TAG, "---request success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //交易失败回调
                        Log.e(TAG, "code=" + code + ", msg=" + msg);
                        // Only code 1000 falls back to opening the item by id; any other code goes
                        // to the permission prompt.
                        if (code == 1000) {
                            String id = "";
                            // Only a parameter named exactly "id" (after "?" or "&") is taken.
                            int idStart = aliUrl.indexOf("?id=") >= 0 ? aliUrl.indexOf("?id=") : aliUrl.indexOf("&id=");
                            // If the link has neither "?id=" nor "&id=", id stays empty and is
                            // still passed on.
                            if (idStart >= 0) {

                                if (aliUrl.contains("&")) {
                                    // For example, "…?id=123&x=1" gives "123"; the first "id"
                                    // parameter is used when the URL has several parameters.
                                    String rest = aliUrl.substring(idStart + 4);
                                    id = rest.contains("&") ? rest.substring(0, rest.indexOf("&")) : rest;

                                } else {
                                    // Without "&", the "id" parameter runs to the end, so
                                    // "…?id=123" gives "123".
                                    id = aliUrl.substring(idStart + 4);
                                }


                            }
                            // With "…?a=1&id=77", "?id=" is missing, so idStart points at "&id=".
                            // rest is "77" with no "&", so "77" is passed here.
                            startTaobaoByCode(context, activity, pid, id);
                        } else {
                            showDialog(context, activity);
                        }

                    }
                });
    }

    /**
     * When READ_PHONE_STATE is already granted, the SDK is initialized and the agreement flag
     * saved at once with no dialog; otherwise a confirm dialog asks first. Nothing here retries
     * the page or login that failed.
     */
    private static void showDialog(Context context, Activity activity) {
        if (XXPermissions.isGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            MyApplication.context.initAlibcSDK();
            SpUtil.INSTANCE.encode("phone_state_is_agree", true);
        } else {
            new ConferDialog.Builder(activity)
                    .message("温馨提示：打开淘宝APP，需要“电话”权限用于向您推荐商品，请允许授权")
                    .setNegativeButtonVisible(true)
                    .setPositive(() -> {

                        // The request callback does not check whether every permission was granted
                        // before it initializes the SDK and saves the flag.
                        XXPermissions.with(context)
                                .permission(Manifest.permission.READ_PHONE_STATE)
                                .request((permissions, all) -> {
                                    MyApplication.context.initAlibcSDK();
                                    SpUtil.INSTANCE.encode("phone_state_is_agree", true);
                                });


                        return null;
                    })
                    .build()
                    .show();
        }
    }

    /**
     * Opens the item's detail page with bizCode "detail" and the same show and Taoke settings as
     * openTaobao. Any failure code goes straight to showDialog, with no further fallback.
     */
    public static void startTaobaoByCode(final Context context, final Activity activity, final String pid, final String itemId) {
        if (!AppUtils.isAppInstalled("com.taobao.taobao")) {
            ToastView.INSTANCE.showLong("请先安装淘宝APP再继续操作");
            return;
        }
        // itemId is already a String. String.valueOf turns null into "null", and an empty id from
        // openTaobao passes through unchanged.
        AlibcDetailPage alibcPage = new AlibcDetailPage(String.valueOf(itemId));
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        /** 设置页面打开方式
         *  OpenType.Auto 此选项下，会根据当前终端及所安装应用的情况进行判定来决定唤起客户端或者h5页面
         *  OpenType.H5在此选项下，会跳转到百川提供的用于加载H5详情页的webview页面，即AlibcBaseTradeCommon
         *  OpenType.Native 此选项下，会唤起手机淘宝客户端或天猫客户端
         */
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("alisdk://");
        // 设置跳转失败后的跳转策略
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        // 淘客信息
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        if (!TextUtils.isEmpty(pid)) {
            alibcTaokeParams.setPid(pid);
        }
        //使用交易工具类打开页面
        HashMap<String, String> trackParams = new HashMap<>();
        AlibcTrade.openByBizCode(activity,
                alibcPage,
                null,
                new WebViewClient(),
                new WebChromeClient(),
                "detail",
                alibcShowParams, alibcTaokeParams, trackParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        //交易成功回调
                        Log.i(TAG, "---request success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //交易失败回调
                        Log.e(TAG, "code=" + code + ", msg=" + msg);

                        showDialog(context, activity);

                    }
                });
    }


    /**
     * callback runs on the dialog's button before it is dismissed; cancel runs on the close icon
     * after dismissal.
     */
    public interface ClickLoginButtonListener {
        void callback();

        void cancel();
    }

    /**
     * Replaces the one static callback used by every openUserOauth dialog; null stops the cancel
     * notice.
     */
    public static void setTaobaoLoginCallback(TaobaoLoginCallback taobaoLoginCallback) {
        mTaobaoLoginCallback = taobaoLoginCallback;
    }


}
