// Stand-in for XPopup's XPopupCallback; the app overrides both the older no-argument and the newer popup-argument forms.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    default void onShow(BasePopupView popupView) {}

    default void onDismiss(BasePopupView popupView) {}

    default boolean onBackPressed(BasePopupView popupView) { return false; }

    default void onShow() {}

    default void onDismiss() {}

    default boolean onBackPressed() { return false; }

    default void onKeyboardHeightChange(int height) {}

    default void onShowAnimationStart() {}

    default void onShowAnimationEnd() {}

    default void onDismissAnimationStart() {}

    default void onDismissAnimationEnd() {}
}
