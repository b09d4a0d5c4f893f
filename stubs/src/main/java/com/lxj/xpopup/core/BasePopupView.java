// Stand-in for XPopup's BasePopupView: inflates the popup layout on creation (the impl layout on show), shows it in a Dialog, reports show/dismiss.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Callbacks fire as soon as the Dialog shows or closes. This stub has no show or dismiss
 * animations and never calls the animation callbacks, unlike XPopup, which animates its popups.
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
        int layoutId = getPopupLayoutId();
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, true);
    }

    protected int getPopupLayoutId() {
        return 0;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {}

    protected void onDismiss() {}

    protected int getGravity() {
        return Gravity.CENTER;
    }

    public BasePopupView show() {
        if (dialog == null) {
            int layoutId = getImplLayoutId();
            if (layoutId != 0) LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            onCreate();
            dialog.setOnDismissListener(d -> dismissed());
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) return false;
                XPopupCallback callback = popupInfo.xPopupCallback;
                if (callback != null && (callback.onBackPressed(this) | callback.onBackPressed())) return true;
                if (popupInfo.dismissOnBackPressed) dismiss();
                return true;
            });
        }
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!popupInfo.hasShadowBg) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(getGravity());
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = popupInfo.offsetX;
            params.width = getGravity() == Gravity.CENTER ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            if (popupInfo.atView != null) {
                int[] location = new int[2];
                popupInfo.atView.getLocationOnScreen(location);
                params.y = location[1] + popupInfo.atView.getHeight();
            }
            window.setAttributes(params);
        }
        dialog.show();
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.onShow(this);
            callback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void toggle() {
        if (isShow()) dismiss();
        else show();
    }

    /**
     * This is private here, whereas XPopup exposes isShow() publicly.
     */
    private boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    private void dismissed() {
        onDismiss();
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.onDismiss(this);
            callback.onDismiss();
        }
    }
}
