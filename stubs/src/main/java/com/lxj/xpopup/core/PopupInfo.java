// Stand-in for XPopup's PopupInfo (the options an XPopup.Builder gives a popup).
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBar = true;
    /**
     * These popups never read this field, unlike XPopup.
     */
    public boolean isClickThrough;
    public boolean autoOpenSoftInput;
    public boolean isDestroyOnDismiss;
    public boolean isDarkTheme;
    public int offsetX;
    public View atView;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
}
