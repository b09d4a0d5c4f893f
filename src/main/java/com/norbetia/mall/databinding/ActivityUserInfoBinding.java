/*
 * Gathers the thirty child views of R.layout.activity_user_info into one object with final fields,
 * so a screen can read each row, switch and label without repeated tree searches. Either inflate
 * overload turns that layout into a view tree, optionally adds the tree to a parent, and then
 * delegates to bind. bind checks each required ID in turn, records which one it is checking, and
 * builds the binding only when every lookup succeeds. If any lookup fails, it throws an exception
 * naming the missing resource. Instances are independent, and nothing in the code requires a call
 * order beyond creating the binding before using its fields.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.SwitchButton;
import com.norbetia.mall.widget.TitleView;

/**
 * Implements ViewBinding, whose getRoot contract this class fulfils with a LinearLayout. The
 * thirty child references and the root are fixed once the constructor runs.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
    /**
     * Every public field is guaranteed non-null, because bind refuses to construct the object when
     * any of the thirty lookups returns null.
     */
    public final LinearLayout aboutLayout;
    public final LinearLayout bindWechatLayout;
    public final LinearLayout birthdayLayout;
    public final LinearLayout genderLayout;
    public final LinearLayout headLayout;
    /**
     * imgHead, line and titleView use the same ID names as the upgrade-VIP binding. Both classes
     * use this package's R, so these are the same R.id constants, looked up in different layouts.
     */
    public final ImageView imgHead;
    public final RelativeLayout individualizationPushConfigLayout;
    /**
     * individualizationSwitchPush, notDisturbPush and switchPush are cast to the project
     * SwitchButton type. For these three IDs the layout must declare that exact class or a
     * subclass, or bind fails with a ClassCastException.
     */
    public final SwitchButton individualizationSwitchPush;
    /**
     * Typed as plain View, so any widget class may carry this ID. bind only checks that the view
     * exists.
     */
    public final View line;
    public final LinearLayout mobileLayout;
    public final LinearLayout modifyPwdLayout;
    public final LinearLayout nicknameLayout;
    public final RelativeLayout notDisturbLayout;
    public final SwitchButton notDisturbPush;
    public final TextView notDisturbText;
    public final TextView notDisturbTime;
    public final RelativeLayout pushConfigLayout;
    /**
     * Private and reachable only through getRoot. Its LinearLayout type comes from the cast in
     * bind, so the layout's outermost element must be a LinearLayout.
     */
    private final LinearLayout rootView;
    public final SwitchButton switchPush;
    public final LinearLayout systemPermissionLayout;
    public final TitleView titleView;
    /**
     * Field, lookup and constructor argument all use the name tnNickname. Renaming the ID in the
     * layout therefore means changing all three together, or bind will stop finding the view.
     */
    public final TextView tnNickname;
    public final TextView tvBirthday;
    public final TextView tvGender;
    public final TextView tvLogout;
    public final TextView tvMobile;
    public final TextView tvPushText;
    public final TextView tvPushText2;
    public final TextView tvPushTip;
    public final TextView tvPushTip2;
    public final LinearLayout wechatTeamLayout;

    /**
     * Only bind calls this private constructor, passing the root first and then the children in
     * the same alphabetical order as the fields. Because several arguments share a type, swapping
     * two neighbours of the same type would still compile but wire the wrong views.
     */
    private ActivityUserInfoBinding(LinearLayout rootView, LinearLayout aboutLayout, LinearLayout bindWechatLayout, LinearLayout birthdayLayout, LinearLayout genderLayout, LinearLayout headLayout, ImageView imgHead, RelativeLayout individualizationPushConfigLayout, SwitchButton individualizationSwitchPush, View line, LinearLayout mobileLayout, LinearLayout modifyPwdLayout, LinearLayout nicknameLayout, RelativeLayout notDisturbLayout, SwitchButton notDisturbPush, TextView notDisturbText, TextView notDisturbTime, RelativeLayout pushConfigLayout, SwitchButton switchPush, LinearLayout systemPermissionLayout, TitleView titleView, TextView tnNickname, TextView tvBirthday, TextView tvGender, TextView tvLogout, TextView tvMobile, TextView tvPushText, TextView tvPushText2, TextView tvPushTip, TextView tvPushTip2, LinearLayout wechatTeamLayout) {
        this.rootView = rootView;
        this.aboutLayout = aboutLayout;
        this.bindWechatLayout = bindWechatLayout;
        this.birthdayLayout = birthdayLayout;
        this.genderLayout = genderLayout;
        this.headLayout = headLayout;
        this.imgHead = imgHead;
        this.individualizationPushConfigLayout = individualizationPushConfigLayout;
        this.individualizationSwitchPush = individualizationSwitchPush;
        this.line = line;
        this.mobileLayout = mobileLayout;
        this.modifyPwdLayout = modifyPwdLayout;
        this.nicknameLayout = nicknameLayout;
        this.notDisturbLayout = notDisturbLayout;
        this.notDisturbPush = notDisturbPush;
        this.notDisturbText = notDisturbText;
        this.notDisturbTime = notDisturbTime;
        this.pushConfigLayout = pushConfigLayout;
        this.switchPush = switchPush;
        this.systemPermissionLayout = systemPermissionLayout;
        this.titleView = titleView;
        this.tnNickname = tnNickname;
        this.tvBirthday = tvBirthday;
        this.tvGender = tvGender;
        this.tvLogout = tvLogout;
        this.tvMobile = tvMobile;
        this.tvPushText = tvPushText;
        this.tvPushText2 = tvPushText2;
        this.tvPushTip = tvPushTip;
        this.tvPushTip2 = tvPushTip2;
        this.wechatTeamLayout = wechatTeamLayout;
    }

    /**
     * Returns the view that was passed to bind, unchanged; it is the common ancestor of every
     * child field.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and z false, so no parent is required and the new tree is left
     * unattached.
     */
    public static ActivityUserInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z decides attachment, but the parent is needed only when z is true. Calling with a null
     * parent and z true ends in a NullPointerException from addView, before bind runs.
     */
    public static ActivityUserInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the inflater returns the layout root itself rather than the
        // parent. bind and getRoot depend on that value being the LinearLayout root.
        View inflate = layoutInflater.inflate(R.layout.activity_user_info, viewGroup, false);
        // Attaching after inflation instead of during it keeps the local variable pointing at the
        // layout root, which is the view bind must search.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Runs after any addView, so a failed bind leaves the already-added view inside the
        // parent.
        return bind(inflate);
    }

    /**
     * Accepts any view containing the thirty IDs, including one inflated elsewhere, because
     * findViewById searches the view and all its descendants. Each lookup is checked before the
     * next starts. With aboutLayout and tvGender both missing, only aboutLayout is reported, since
     * it comes first.
     */
    public static ActivityUserInfoBinding bind(View view) {
        // i is reassigned just before each lookup, so when a null check fails, i identifies the
        // absent view for the message at the end.
        int i = R.id.aboutLayout;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.aboutLayout);
        if (linearLayout != null) {
            i = R.id.bindWechatLayout;
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.bindWechatLayout);
            if (linearLayout2 != null) {
                i = R.id.birthdayLayout;
                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.birthdayLayout);
                if (linearLayout3 != null) {
                    i = R.id.genderLayout;
                    LinearLayout linearLayout4 = (LinearLayout) view.findViewById(R.id.genderLayout);
                    if (linearLayout4 != null) {
                        i = R.id.headLayout;
                        LinearLayout linearLayout5 = (LinearLayout) view.findViewById(R.id.headLayout);
                        if (linearLayout5 != null) {
                            i = R.id.imgHead;
                            ImageView imageView = (ImageView) view.findViewById(R.id.imgHead);
                            if (imageView != null) {
                                i = R.id.individualizationPushConfigLayout;
                                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.individualizationPushConfigLayout);
                                if (relativeLayout != null) {
                                    i = R.id.individualizationSwitchPush;
                                    SwitchButton switchButton = (SwitchButton) view.findViewById(R.id.individualizationSwitchPush);
                                    if (switchButton != null) {
                                        i = R.id.line;
                                        // A plain View lookup, so no cast can fail here and only a
                                        // null result stops the chain.
                                        View findViewById = view.findViewById(R.id.line);
                                        if (findViewById != null) {
                                            i = R.id.mobileLayout;
                                            LinearLayout linearLayout6 = (LinearLayout) view.findViewById(R.id.mobileLayout);
                                            if (linearLayout6 != null) {
                                                i = R.id.modifyPwdLayout;
                                                LinearLayout linearLayout7 = (LinearLayout) view.findViewById(R.id.modifyPwdLayout);
                                                if (linearLayout7 != null) {
                                                    i = R.id.nicknameLayout;
                                                    LinearLayout linearLayout8 = (LinearLayout) view.findViewById(R.id.nicknameLayout);
                                                    if (linearLayout8 != null) {
                                                        i = R.id.notDisturbLayout;
                                                        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.notDisturbLayout);
                                                        if (relativeLayout2 != null) {
                                                            i = R.id.notDisturbPush;
                                                            SwitchButton switchButton2 = (SwitchButton) view.findViewById(R.id.notDisturbPush);
                                                            if (switchButton2 != null) {
                                                                i = R.id.notDisturbText;
                                                                TextView textView = (TextView) view.findViewById(R.id.notDisturbText);
                                                                if (textView != null) {
                                                                    i = R.id.notDisturbTime;
                                                                    TextView textView2 = (TextView) view.findViewById(R.id.notDisturbTime);
                                                                    if (textView2 != null) {
                                                                        i = R.id.pushConfigLayout;
                                                                        RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.pushConfigLayout);
                                                                        if (relativeLayout3 != null) {
                                                                            i = R.id.switchPush;
                                                                            // Third of the three SwitchButton lookups. As with
                                                                            // the other two, a view of another class under this
                                                                            // ID raises a ClassCastException, not the
                                                                            // missing-view message.
                                                                            SwitchButton switchButton3 = (SwitchButton) view.findViewById(R.id.switchPush);
                                                                            if (switchButton3 != null) {
                                                                                i = R.id.systemPermissionLayout;
                                                                                LinearLayout linearLayout9 = (LinearLayout) view.findViewById(R.id.systemPermissionLayout);
                                                                                if (linearLayout9 != null) {
                                                                                    i = R.id.titleView;
                                                                                    TitleView titleView = (TitleView) view.findViewById(R.id.titleView);
                                                                                    if (titleView != null) {
                                                                                        i = R.id.tnNickname;
                                                                                        TextView textView3 = (TextView) view.findViewById(R.id.tnNickname);
                                                                                        if (textView3 != null) {
                                                                                            i = R.id.tvBirthday;
                                                                                            TextView textView4 = (TextView) view.findViewById(R.id.tvBirthday);
                                                                                            if (textView4 != null) {
                                                                                                i = R.id.tvGender;
                                                                                                TextView textView5 = (TextView) view.findViewById(R.id.tvGender);
                                                                                                if (textView5 != null) {
                                                                                                    i = R.id.tvLogout;
                                                                                                    TextView textView6 = (TextView) view.findViewById(R.id.tvLogout);
                                                                                                    if (textView6 != null) {
                                                                                                        i = R.id.tvMobile;
                                                                                                        TextView textView7 = (TextView) view.findViewById(R.id.tvMobile);
                                                                                                        if (textView7 != null) {
                                                                                                            i = R.id.tvPushText;
                                                                                                            TextView textView8 = (TextView) view.findViewById(R.id.tvPushText);
                                                                                                            if (textView8 != null) {
                                                                                                                i = R.id.tvPushText2;
                                                                                                                TextView textView9 = (TextView) view.findViewById(R.id.tvPushText2);
                                                                                                                if (textView9 != null) {
                                                                                                                    i = R.id.tvPushTip;
                                                                                                                    TextView textView10 = (TextView) view.findViewById(R.id.tvPushTip);
                                                                                                                    if (textView10 != null) {
                                                                                                                        i = R.id.tvPushTip2;
                                                                                                                        TextView textView11 = (TextView) view.findViewById(R.id.tvPushTip2);
                                                                                                                        if (textView11 != null) {
                                                                                                                            i = R.id.wechatTeamLayout;
                                                                                                                            LinearLayout linearLayout10 = (LinearLayout) view.findViewById(R.id.wechatTeamLayout);
                                                                                                                            if (linearLayout10 != null) {
                                                                                                                                // Reached only after all thirty children were found.
                                                                                                                                // The cast of the root to LinearLayout happens only
                                                                                                                                // here, so a wrong root type is detected last.
                                                                                                                                return new ActivityUserInfoBinding((LinearLayout) view, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, imageView, relativeLayout, switchButton, findViewById, linearLayout6, linearLayout7, linearLayout8, relativeLayout2, switchButton2, textView, textView2, relativeLayout3, switchButton3, linearLayout9, titleView, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, linearLayout10);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null. getResourceName maps i to its full name, so
        // for example a layout lacking tvPushTip2 gives a message ending in id/tvPushTip2 instead
        // of an unreadable integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
