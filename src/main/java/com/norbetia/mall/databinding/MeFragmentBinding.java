/*
 * Holds typed references to the views of the me_fragment layout, so callers can reach them without
 * their own lookups. Either inflate overload builds the view tree from R.layout.me_fragment and
 * hands its root to bind, or a caller passes an already inflated root straight to bind. bind looks
 * up every required child id in a fixed order and casts the root to NestedScrollView. Only when
 * every lookup succeeds does it call the private constructor, which stores each view in a final
 * public field. One missing id ends binding with a NullPointerException naming that id, so a
 * partly filled binding is never returned.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbetia.mall.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and set once in the constructor, so a binding stays tied to the one view tree it was made from;
 * a new tree needs a new binding.
 */
public final class MeFragmentBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot, which returns it with
   * its NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnVip;

  /**
   * Declared as plain View, as are maxProgress and transparentView, so callers get only View
   * methods on them without a cast.
   */
  @NonNull
  public final View currentProgress;

  @NonNull
  public final LinearLayout examLayout;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final RoundedImageView imgPartner;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgShadow;

  @NonNull
  public final ImageView imgYouzanSign;

  @NonNull
  public final LinearLayout incomeLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout inviteCodeLayout;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * Found by the id main among the root's descendants; it is not the root, because the root is the
   * NestedScrollView itself.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final View maxProgress;

  @NonNull
  public final LinearLayout msrpLayout;

  @NonNull
  public final FrameLayout myMSRPLayout;

  @NonNull
  public final LinearLayout myOrderLayout;

  @NonNull
  public final LinearLayout notExamLayout;

  @NonNull
  public final RelativeLayout progressBar;

  /**
   * A RecyclerView shows nothing until the caller gives it a layout manager and an adapter, and
   * nothing in this class sets either.
   */
  @NonNull
  public final RecyclerView rvMineCenter;

  /**
   * Like rvMineCenter, this needs its layout manager and adapter from the caller.
   */
  @NonNull
  public final RecyclerView rvMineService;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * by an id lookup; anything done through one is seen through the other.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout shadowLayout;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final LinearLayout totalMSRPLayout;

  @NonNull
  public final View transparentView;

  @NonNull
  public final TextView tvCopy;

  /**
   * First of five text views, tvFansOrder followed by the All, Invalid, Paid and Settled suffixes,
   * which bind looks up in that order.
   */
  @NonNull
  public final TextView tvFansOrder;

  @NonNull
  public final TextView tvFansOrderAll;

  @NonNull
  public final TextView tvFansOrderInvalid;

  @NonNull
  public final TextView tvFansOrderPaid;

  @NonNull
  public final TextView tvFansOrderSettled;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvLogin;

  /**
   * tvMyOrder and its four siblings use the same suffixes as the tvFansOrder group, and bind looks
   * them up in the same order.
   */
  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvMyOrderAll;

  @NonNull
  public final TextView tvMyOrderInvalid;

  @NonNull
  public final TextView tvMyOrderPaid;

  @NonNull
  public final TextView tvMyOrderSettled;

  @NonNull
  public final TextView tvParentInviteName;

  @NonNull
  public final TextView tvTotalMSRP;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView tvVipTip;

  @NonNull
  public final TextView tvWithdrawal;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final LinearLayout withdrawalLayout;

  /**
   * Private, so bind is the only way to create a binding. It stores each argument as given without
   * checking it, relying on bind to have already rejected every null lookup. The parameter order
   * must match the argument list in bind exactly: many neighbouring parameters share a type, so a
   * swapped pair would still compile and silently bind the wrong view.
   */
  private MeFragmentBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnVip,
      @NonNull View currentProgress, @NonNull LinearLayout examLayout, @NonNull ImageView iconShare,
      @NonNull ImageView imgHead, @NonNull RoundedImageView imgPartner,
      @NonNull ImageView imgQrCode, @NonNull ImageView imgScan, @NonNull ImageView imgSetting,
      @NonNull ImageView imgShadow, @NonNull ImageView imgYouzanSign,
      @NonNull LinearLayout incomeLayout, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout inviteCodeLayout, @NonNull ImageView line1,
      @NonNull LinearLayout listLayout, @NonNull LinearLayout main, @NonNull View maxProgress,
      @NonNull LinearLayout msrpLayout, @NonNull FrameLayout myMSRPLayout,
      @NonNull LinearLayout myOrderLayout, @NonNull LinearLayout notExamLayout,
      @NonNull RelativeLayout progressBar, @NonNull RecyclerView rvMineCenter,
      @NonNull RecyclerView rvMineService, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout shadowLayout, @NonNull TextView textProgress,
      @NonNull LinearLayout totalMSRPLayout, @NonNull View transparentView, @NonNull TextView tvCopy,
      @NonNull TextView tvFansOrder,
      @NonNull TextView tvFansOrderAll,
      @NonNull TextView tvFansOrderInvalid,
      @NonNull TextView tvFansOrderPaid,
      @NonNull TextView tvFansOrderSettled,
      @NonNull TextView tvIncome, @NonNull TextView tvIntegral, @NonNull TextView tvInviteCode,
      @NonNull TextView tvLogin,
      @NonNull TextView tvMyOrder,
      @NonNull TextView tvMyOrderAll,
      @NonNull TextView tvMyOrderInvalid,
      @NonNull TextView tvMyOrderPaid,
      @NonNull TextView tvMyOrderSettled,
      @NonNull TextView tvParentInviteName, @NonNull TextView tvTotalMSRP,
      @NonNull TextView tvUserName, @NonNull TextView tvVipStatus, @NonNull TextView tvVipTip,
      @NonNull TextView tvWithdrawal, @NonNull LinearLayout vipLayout,
      @NonNull LinearLayout withdrawalLayout) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.currentProgress = currentProgress;
    this.examLayout = examLayout;
    this.iconShare = iconShare;
    this.imgHead = imgHead;
    this.imgPartner = imgPartner;
    this.imgQrCode = imgQrCode;
    this.imgScan = imgScan;
    this.imgSetting = imgSetting;
    this.imgShadow = imgShadow;
    this.imgYouzanSign = imgYouzanSign;
    this.incomeLayout = incomeLayout;
    this.infoLayout = infoLayout;
    this.inviteCodeLayout = inviteCodeLayout;
    this.line1 = line1;
    this.listLayout = listLayout;
    this.main = main;
    this.maxProgress = maxProgress;
    this.msrpLayout = msrpLayout;
    this.myMSRPLayout = myMSRPLayout;
    this.myOrderLayout = myOrderLayout;
    this.notExamLayout = notExamLayout;
    this.progressBar = progressBar;
    this.rvMineCenter = rvMineCenter;
    this.rvMineService = rvMineService;
    // Receives the same reference as rootView.
    this.scrollView = scrollView;
    this.shadowLayout = shadowLayout;
    this.textProgress = textProgress;
    this.totalMSRPLayout = totalMSRPLayout;
    this.transparentView = transparentView;
    this.tvCopy = tvCopy;
    this.tvFansOrder = tvFansOrder;
    this.tvFansOrderAll = tvFansOrderAll;
    this.tvFansOrderInvalid = tvFansOrderInvalid;
    this.tvFansOrderPaid = tvFansOrderPaid;
    this.tvFansOrderSettled = tvFansOrderSettled;
    this.tvIncome = tvIncome;
    this.tvIntegral = tvIntegral;
    this.tvInviteCode = tvInviteCode;
    this.tvLogin = tvLogin;
    this.tvMyOrder = tvMyOrder;
    this.tvMyOrderAll = tvMyOrderAll;
    this.tvMyOrderInvalid = tvMyOrderInvalid;
    this.tvMyOrderPaid = tvMyOrderPaid;
    this.tvMyOrderSettled = tvMyOrderSettled;
    this.tvParentInviteName = tvParentInviteName;
    this.tvTotalMSRP = tvTotalMSRP;
    this.tvUserName = tvUserName;
    this.tvVipStatus = tvVipStatus;
    this.tvVipTip = tvVipTip;
    this.tvWithdrawal = tvWithdrawal;
    this.vipLayout = vipLayout;
    this.withdrawalLayout = withdrawalLayout;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers can use scrolling methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters have no parent to resolve against and the
   * root is not attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // parameters for the root while inflate returns the root rather than the parent.
    View root = inflater.inflate(R.layout.me_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached, so if bind throws for a missing view, the root
    // stays attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds every required id. findViewById checks the view itself and
   * then its descendants, returning the first match, so two views sharing an id resolve to
   * whichever is found first. Each result is cast to its declared local type on assignment, so a
   * view with the right id but the wrong class throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static MeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labelled block works as a forward jump: a failed lookup breaks to the code after the
    // block, while full success reaches the return inside it. id is assigned before each lookup,
    // so at a break it holds the id that just failed.
    missingId: {
      // Lookups run in a fixed order, so when several ids are missing only the first in this
      // sequence is reported. For example, with both btnVip and tvLogin absent, the error names
      // btnVip.
      id = R.id.btnVip;
      TextView btnVip = rootView.findViewById(id);
      if (btnVip == null) {
        break missingId;
      }

      // Each block repeats the same three steps: set id, look up, break on null. Adding a required
      // view means adding a block here, a field, a constructor parameter and an argument in the
      // return call, all in matching positions.
      id = R.id.currentProgress;
      View currentProgress = rootView.findViewById(id);
      if (currentProgress == null) {
        break missingId;
      }

      id = R.id.examLayout;
      LinearLayout examLayout = rootView.findViewById(id);
      if (examLayout == null) {
        break missingId;
      }

      id = R.id.iconShare;
      ImageView iconShare = rootView.findViewById(id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgPartner;
      RoundedImageView imgPartner = rootView.findViewById(id);
      if (imgPartner == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      ImageView imgQrCode = rootView.findViewById(id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.imgScan;
      ImageView imgScan = rootView.findViewById(id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      ImageView imgSetting = rootView.findViewById(id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.imgShadow;
      ImageView imgShadow = rootView.findViewById(id);
      if (imgShadow == null) {
        break missingId;
      }

      id = R.id.imgYouzanSign;
      ImageView imgYouzanSign = rootView.findViewById(id);
      if (imgYouzanSign == null) {
        break missingId;
      }

      id = R.id.incomeLayout;
      LinearLayout incomeLayout = rootView.findViewById(id);
      if (incomeLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.inviteCodeLayout;
      LinearLayout inviteCodeLayout = rootView.findViewById(id);
      if (inviteCodeLayout == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.maxProgress;
      View maxProgress = rootView.findViewById(id);
      if (maxProgress == null) {
        break missingId;
      }

      id = R.id.msrpLayout;
      LinearLayout msrpLayout = rootView.findViewById(id);
      if (msrpLayout == null) {
        break missingId;
      }

      id = R.id.myMSRPLayout;
      FrameLayout myMSRPLayout = rootView.findViewById(id);
      if (myMSRPLayout == null) {
        break missingId;
      }

      id = R.id.myOrderLayout;
      LinearLayout myOrderLayout = rootView.findViewById(id);
      if (myOrderLayout == null) {
        break missingId;
      }

      id = R.id.notExamLayout;
      LinearLayout notExamLayout = rootView.findViewById(id);
      if (notExamLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvMineCenter;
      RecyclerView rvMineCenter = rootView.findViewById(id);
      if (rvMineCenter == null) {
        break missingId;
      }

      id = R.id.rvMineService;
      RecyclerView rvMineService = rootView.findViewById(id);
      if (rvMineService == null) {
        break missingId;
      }

      // The root is used directly, with no lookup and no null check, so this step never breaks
      // out. If the root is not a NestedScrollView, the cast throws ClassCastException before any
      // later id is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.shadowLayout;
      LinearLayout shadowLayout = rootView.findViewById(id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.textProgress;
      TextView textProgress = rootView.findViewById(id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.totalMSRPLayout;
      LinearLayout totalMSRPLayout = rootView.findViewById(id);
      if (totalMSRPLayout == null) {
        break missingId;
      }

      id = R.id.transparentView;
      View transparentView = rootView.findViewById(id);
      if (transparentView == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvFansOrder;
      TextView tvFansOrder = rootView.findViewById(id);
      if (tvFansOrder == null) {
        break missingId;
      }

      id = R.id.tvFansOrderAll;
      TextView tvFansOrderAll = rootView.findViewById(id);
      if (tvFansOrderAll == null) {
        break missingId;
      }

      id = R.id.tvFansOrderInvalid;
      TextView tvFansOrderInvalid = rootView.findViewById(id);
      if (tvFansOrderInvalid == null) {
        break missingId;
      }

      id = R.id.tvFansOrderPaid;
      TextView tvFansOrderPaid = rootView.findViewById(id);
      if (tvFansOrderPaid == null) {
        break missingId;
      }

      id = R.id.tvFansOrderSettled;
      TextView tvFansOrderSettled = rootView.findViewById(id);
      if (tvFansOrderSettled == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvInviteCode;
      TextView tvInviteCode = rootView.findViewById(id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvMyOrder;
      TextView tvMyOrder = rootView.findViewById(id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = R.id.tvMyOrderAll;
      TextView tvMyOrderAll = rootView.findViewById(id);
      if (tvMyOrderAll == null) {
        break missingId;
      }

      id = R.id.tvMyOrderInvalid;
      TextView tvMyOrderInvalid = rootView.findViewById(id);
      if (tvMyOrderInvalid == null) {
        break missingId;
      }

      id = R.id.tvMyOrderPaid;
      TextView tvMyOrderPaid = rootView.findViewById(id);
      if (tvMyOrderPaid == null) {
        break missingId;
      }

      id = R.id.tvMyOrderSettled;
      TextView tvMyOrderSettled = rootView.findViewById(id);
      if (tvMyOrderSettled == null) {
        break missingId;
      }

      id = R.id.tvParentInviteName;
      TextView tvParentInviteName = rootView.findViewById(id);
      if (tvParentInviteName == null) {
        break missingId;
      }

      id = R.id.tvTotalMSRP;
      TextView tvTotalMSRP = rootView.findViewById(id);
      if (tvTotalMSRP == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVipStatus;
      TextView tvVipStatus = rootView.findViewById(id);
      if (tvVipStatus == null) {
        break missingId;
      }

      id = R.id.tvVipTip;
      TextView tvVipTip = rootView.findViewById(id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = R.id.tvWithdrawal;
      TextView tvWithdrawal = rootView.findViewById(id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      LinearLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      // Last required lookup; once it passes, every value handed to the constructor is non-null.
      id = R.id.withdrawalLayout;
      LinearLayout withdrawalLayout = rootView.findViewById(id);
      if (withdrawalLayout == null) {
        break missingId;
      }

      // The root is cast again here, but it already passed the same cast for scrollView, so this
      // cast cannot fail.
      return new MeFragmentBinding((NestedScrollView) rootView, btnVip, currentProgress, examLayout,
          iconShare, imgHead, imgPartner, imgQrCode, imgScan, imgSetting, imgShadow, imgYouzanSign,
          incomeLayout, infoLayout, inviteCodeLayout, line1, listLayout, main, maxProgress,
          msrpLayout, myMSRPLayout, myOrderLayout, notExamLayout, progressBar, rvMineCenter,
          rvMineService, scrollView, shadowLayout, textProgress, totalMSRPLayout, transparentView,
          tvCopy, tvFansOrder, tvFansOrderAll, tvFansOrderInvalid, tvFansOrderPaid,
          tvFansOrderSettled, tvIncome, tvIntegral, tvInviteCode, tvLogin, tvMyOrder, tvMyOrderAll,
          tvMyOrderInvalid, tvMyOrderPaid, tvMyOrderSettled, tvParentInviteName, tvTotalMSRP,
          tvUserName, tvVipStatus, tvVipTip, tvWithdrawal, vipLayout, withdrawalLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message holds the id, so callers learn which view
    // the layout lacks instead of hitting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
