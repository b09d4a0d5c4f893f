/*
 * Collects the child views of R.layout.activity_upgrade_vip into one object with final fields, so
 * callers read each view directly instead of searching the tree again. Both inflate overloads
 * build the tree from that layout, optionally add it to a parent, and then pass its root to bind.
 * bind looks up twenty-five child IDs one after another and throws on the first one that is
 * absent. Otherwise it hands every child, together with the root, to the private constructor.
 * Instances share no state, and the only required order is to obtain a binding before reading its
 * fields.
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
import androidx.viewpager.widget.ViewPager;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.TitleView;

/**
 * Implements ViewBinding, so code that knows only that interface can still reach the root through
 * getRoot. Every field is final and assigned once in the constructor, so the set of referenced
 * views never changes after bind returns.
 */
public final class ActivityUpgradeVipBinding implements ViewBinding {
    /**
     * Each public field holds a non-null reference to the child with the matching R.id, because
     * bind throws before construction whenever a lookup returns null.
     */
    public final RelativeLayout bottomProgress;
    /**
     * currentBottomProgress, currentTopProgress and line are typed as plain View, so bind casts
     * none of them and accepts any widget class under those IDs.
     */
    public final View currentBottomProgress;
    public final View currentTopProgress;
    public final ImageView imgHead;
    public final ImageView imgVipIcon;
    public final View line;
    public final LinearLayout rechargeLayout;
    public final RelativeLayout rlIndicator;
    /**
     * Kept private and exposed only through getRoot, typed as LinearLayout. bind casts the passed
     * view to that type, so the layout's top element must be a LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView tabCurrentBenefit;
    public final LinearLayout tabLayout;
    public final TextView tabPromotionBenefit;
    public final LinearLayout taskLayout;
    public final TextView textBottomProgress;
    public final TextView textTopProgress;
    public final TitleView titleView;
    public final RelativeLayout topProgress;
    public final TextView tvBuyProgress1;
    public final TextView tvBuyProgress2;
    public final TextView tvExtensionProgress1;
    public final TextView tvExtensionProgress2;
    public final TextView tvNickname;
    public final TextView tvToBuy;
    public final TextView tvToExtension;
    public final TextView tvToUpgrade;
    public final ViewPager viewPager;

    /**
     * Private, so bind is the only way to create an instance, and that is what guarantees the
     * non-null rule on every field. The constructor only stores its arguments and checks nothing
     * itself.
     */
    private ActivityUpgradeVipBinding(LinearLayout rootView, RelativeLayout bottomProgress, View currentBottomProgress, View currentTopProgress, ImageView imgHead, ImageView imgVipIcon, View line, LinearLayout rechargeLayout, RelativeLayout rlIndicator, TextView tabCurrentBenefit, LinearLayout tabLayout, TextView tabPromotionBenefit, LinearLayout taskLayout, TextView textBottomProgress, TextView textTopProgress, TitleView titleView, RelativeLayout topProgress, TextView tvBuyProgress1, TextView tvBuyProgress2, TextView tvExtensionProgress1, TextView tvExtensionProgress2, TextView tvNickname, TextView tvToBuy, TextView tvToExtension, TextView tvToUpgrade, ViewPager viewPager) {
        this.rootView = rootView;
        this.bottomProgress = bottomProgress;
        this.currentBottomProgress = currentBottomProgress;
        this.currentTopProgress = currentTopProgress;
        this.imgHead = imgHead;
        this.imgVipIcon = imgVipIcon;
        this.line = line;
        this.rechargeLayout = rechargeLayout;
        this.rlIndicator = rlIndicator;
        this.tabCurrentBenefit = tabCurrentBenefit;
        this.tabLayout = tabLayout;
        this.tabPromotionBenefit = tabPromotionBenefit;
        this.taskLayout = taskLayout;
        this.textBottomProgress = textBottomProgress;
        this.textTopProgress = textTopProgress;
        this.titleView = titleView;
        this.topProgress = topProgress;
        this.tvBuyProgress1 = tvBuyProgress1;
        this.tvBuyProgress2 = tvBuyProgress2;
        this.tvExtensionProgress1 = tvExtensionProgress1;
        this.tvExtensionProgress2 = tvExtensionProgress2;
        this.tvNickname = tvNickname;
        this.tvToBuy = tvToBuy;
        this.tvToExtension = tvToExtension;
        this.tvToUpgrade = tvToUpgrade;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same view object that was passed to bind, which is the ancestor of every child
     * held in the fields.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the three-argument overload never dereferences the parent
     * on this path.
     */
    public static ActivityUpgradeVipBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the parent must be non-null, because the inflated root is added to it with
     * addView. When z is false the inflater only consults the parent, for example to build layout
     * params, and the parent may be null.
     */
    public static ActivityUpgradeVipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, even when z is true, so the inflater returns the
        // layout's own root. With true it would return the parent, and bind would then search the
        // parent instead of this layout.
        View inflate = layoutInflater.inflate(R.layout.activity_upgrade_vip, viewGroup, false);
        // Adding the view by hand after inflation yields the same tree as attaching during
        // inflation, while the local value still points at the layout root.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView. If an ID is missing, the exception is thrown while
        // the inflated view stays attached to the parent.
        return bind(inflate);
    }

    /**
     * Works on any view whose subtree holds all twenty-five IDs, not only one produced by inflate,
     * because findViewById checks the view itself and then its descendants. Lookups run in
     * alphabetical order of ID name and stop at the first null, so when several IDs are missing
     * only the first in that order is reported. A view that has the right ID but a different class
     * than its field fails with a ClassCastException instead of the missing-view message.
     */
    public static ActivityUpgradeVipBinding bind(View view) {
        // i always holds the ID currently being looked up, so when a check fails and control drops
        // out of the nested ifs, i names exactly the absent view.
        int i = R.id.bottomProgress;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.bottomProgress);
        if (relativeLayout != null) {
            i = R.id.currentBottomProgress;
            // A plain View lookup with no cast, so only the view's presence is checked.
            View findViewById = view.findViewById(R.id.currentBottomProgress);
            if (findViewById != null) {
                i = R.id.currentTopProgress;
                View findViewById2 = view.findViewById(R.id.currentTopProgress);
                if (findViewById2 != null) {
                    i = R.id.imgHead;
                    ImageView imageView = (ImageView) view.findViewById(R.id.imgHead);
                    if (imageView != null) {
                        i = R.id.imgVipIcon;
                        ImageView imageView2 = (ImageView) view.findViewById(R.id.imgVipIcon);
                        if (imageView2 != null) {
                            i = R.id.line;
                            View findViewById3 = view.findViewById(R.id.line);
                            if (findViewById3 != null) {
                                i = R.id.rechargeLayout;
                                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.rechargeLayout);
                                if (linearLayout != null) {
                                    i = R.id.rlIndicator;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.rlIndicator);
                                    if (relativeLayout2 != null) {
                                        i = R.id.tabCurrentBenefit;
                                        TextView textView = (TextView) view.findViewById(R.id.tabCurrentBenefit);
                                        if (textView != null) {
                                            i = R.id.tabLayout;
                                            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.tabLayout);
                                            if (linearLayout2 != null) {
                                                i = R.id.tabPromotionBenefit;
                                                TextView textView2 = (TextView) view.findViewById(R.id.tabPromotionBenefit);
                                                if (textView2 != null) {
                                                    i = R.id.taskLayout;
                                                    LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.taskLayout);
                                                    if (linearLayout3 != null) {
                                                        i = R.id.textBottomProgress;
                                                        TextView textView3 = (TextView) view.findViewById(R.id.textBottomProgress);
                                                        if (textView3 != null) {
                                                            i = R.id.textTopProgress;
                                                            TextView textView4 = (TextView) view.findViewById(R.id.textTopProgress);
                                                            if (textView4 != null) {
                                                                i = R.id.titleView;
                                                                TitleView titleView = (TitleView) view.findViewById(R.id.titleView);
                                                                if (titleView != null) {
                                                                    i = R.id.topProgress;
                                                                    RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.topProgress);
                                                                    if (relativeLayout3 != null) {
                                                                        i = R.id.tvBuyProgress1;
                                                                        TextView textView5 = (TextView) view.findViewById(R.id.tvBuyProgress1);
                                                                        if (textView5 != null) {
                                                                            i = R.id.tvBuyProgress2;
                                                                            TextView textView6 = (TextView) view.findViewById(R.id.tvBuyProgress2);
                                                                            if (textView6 != null) {
                                                                                i = R.id.tvExtensionProgress1;
                                                                                TextView textView7 = (TextView) view.findViewById(R.id.tvExtensionProgress1);
                                                                                if (textView7 != null) {
                                                                                    i = R.id.tvExtensionProgress2;
                                                                                    TextView textView8 = (TextView) view.findViewById(R.id.tvExtensionProgress2);
                                                                                    if (textView8 != null) {
                                                                                        i = R.id.tvNickname;
                                                                                        TextView textView9 = (TextView) view.findViewById(R.id.tvNickname);
                                                                                        if (textView9 != null) {
                                                                                            i = R.id.tvToBuy;
                                                                                            TextView textView10 = (TextView) view.findViewById(R.id.tvToBuy);
                                                                                            if (textView10 != null) {
                                                                                                i = R.id.tvToExtension;
                                                                                                TextView textView11 = (TextView) view.findViewById(R.id.tvToExtension);
                                                                                                if (textView11 != null) {
                                                                                                    i = R.id.tvToUpgrade;
                                                                                                    TextView textView12 = (TextView) view.findViewById(R.id.tvToUpgrade);
                                                                                                    if (textView12 != null) {
                                                                                                        i = R.id.viewPager;
                                                                                                        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
                                                                                                        if (viewPager != null) {
                                                                                                            // Reached only when all twenty-five lookups returned
                                                                                                            // non-null. The root cast happens here, after every
                                                                                                            // child check, so a root of the wrong type surfaces
                                                                                                            // only once all children are present.
                                                                                                            return new ActivityUpgradeVipBinding((LinearLayout) view, relativeLayout, findViewById, findViewById2, imageView, imageView2, findViewById3, linearLayout, relativeLayout2, textView, linearLayout2, textView2, linearLayout3, textView3, textView4, titleView, relativeLayout3, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, viewPager);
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
        // getResourceName turns the integer ID into its full resource name. For example, a layout
        // without currentTopProgress passes the first two checks, leaves i at
        // R.id.currentTopProgress, and gives a message ending in id/currentTopProgress rather than
        // a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
