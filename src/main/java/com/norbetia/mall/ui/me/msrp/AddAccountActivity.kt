/*
 * Lets the user add a withdrawal account by fetching the withdraw types, filling the form for one
 * type and submitting account, name and pay type through UserInfoViewModel. Each withdrawTypeList
 * result refills typeList; when the stored "iosCode2" value is "CN" it first loads identity info,
 * whose observer either prompts for verification or locks the name field to the verified name.
 * Both observers then open the type picker if tvAccount was tapped, or else select index 0.
 * setSelectedText sets the icon, the ID row and the labels, and the add-result observer returns
 * RESULT_OK and finishes.
 */
package com.norbetia.mall.ui.me.msrp

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.dravevel.mvvm.utils.SpUtil
import com.lxj.xpopup.XPopup
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityAddAccountBinding
import com.norbetia.mall.network.entity.WithdrawType
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.dialog.BottomListDialog
import com.norbetia.mall.ui.me.identity.IdentityActivity
import com.norbetia.mall.ui.me.vm.UserInfoViewModel
import com.norbetia.mall.utils.CoilImageLoader
import com.norbetia.mall.utils.InputTextManager
import com.norbetia.mall.utils.NoFastClickUtil
import com.norbetia.mall.widget.ConfirmDialog

class AddAccountActivity : MyActivity<UserInfoViewModel,ActivityAddAccountBinding>(),View.OnClickListener{

   /**
    * payType of the type shown last, starting at 0; setSelectedText compares against it so that
    * etAccount is cleared only when the type changes.
    */
   private var currentPayType = 0

    /**
     * When true, commit sends an empty name instead of the etName text.
     */
    private var isChooseBank = false
    //选中的提现方式所在下标
    private var selectIndex = 0

    //用户真实姓名 身份证号
    private var userName = ""
    /**
     * Filled from identity info, cleared when payType 1 or 2 is selected, and put into etIdNumber
     * for payType 4.
     */
    private var idNumber = ""

    /**
     * Set by tapping tvAccount and not reset here, so from then on each new type list or identity
     * result opens the picker instead of selecting index 0.
     */
    private var clickDialog = false
    /**
     * Cleared and refilled on every withdrawTypeList emission; selectIndex and picker positions
     * index into it.
     */
    private val typeList = ArrayList<WithdrawType>()
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        InputTextManager.with(this)
            .addView(mBinding.etAccount)
            .addView(mBinding.etName)
            .setMain(mBinding.btnCommit)
            .build()

        mBinding.tvAccount.setOnClickListener(this)
        mBinding.btnCommit.setOnClickListener(this)

        // Starts the fetch; the result arrives through the withdrawTypeList observer below, which
        // is also triggered again by tvAccount taps.
        viewModel.getWithdrawType()
        viewModel.withdrawTypeList.observe(this, Observer {
            typeList.clear()
            typeList.addAll(it.content)
            // In this branch, type selection waits until the identityInfo observer has checked
            // verification.
            if (SpUtil.decodeString("iosCode2") == "CN") {
                viewModel.loadIdentityInfo()
            } else {
                if (clickDialog) {
                    showChooseTypeDialog()
                } else {
                    setSelectedText(0)
                }
            }

        })

        viewModel.identityInfo.observe(this, Observer {
            // A missing result or a blank certName counts as unverified and brings up the
            // verification prompt.
            if (it == null || it.certName.isNullOrBlank()) {
                showDialog()
            } else {
                idNumber = it.certNo!!
                userName = it.certName!!
                // The name field is disabled so that the submitted name is the verified certName.
                mBinding.etName.isEnabled = false
                mBinding.etName.setText(userName)
                if (clickDialog) {
                    showChooseTypeDialog()
                } else {
                    setSelectedText(0)
                }

            }
        })



        // Any emission is treated as success.
        viewModel.addWithdrawAccountResult.observe(this, Observer {
            toast(getString(R.string.add_successfully))
            setResult(Activity.RESULT_OK)
            finish()
        })

    }

     /**
      * RESULT_CANCELED from IdentityActivity reopens this prompt, so the user stays here until
      * they verify or choose negative, which finishes the activity; any other result reloads
      * identity info and runs the identityInfo observer again.
      */
     fun showDialog() {
        ConfirmDialog.Builder(this)
            .title(getString(R.string.tip))
            .setNegativeButtonVisible(true)
            .message("未实名认证，是否跳转到实名认证？")
            .setPositive {
                startActivityForResult(IdentityActivity::class.java) { resultCode, data ->
                    if (resultCode == Activity.RESULT_CANCELED) {
                        showDialog()
                    } else {
                        viewModel.loadIdentityInfo()
                    }
                }
            }
            .setNegative {
                finish()
            }
            .build()
            .show()
    }

    private fun showChooseTypeDialog() {
        val bottomDialog = BottomListDialog(this) {
            // selectIndex is what commit uses to pick the payType.
            selectIndex = it
            mBinding.tvAccount.text = typeList[it].name
            setSelectedText(it)
        }
        bottomDialog.setData(typeList)
        XPopup.Builder(this)
            .asCustom(bottomDialog).show()


    }

    /**
     * Does nothing if position is outside typeList, for example index 0 on an empty list.
     */
    private fun setSelectedText(position: Int) {
        if (position !in typeList.indices) return

        mBinding.tvAccount.text = typeList[position].name
        // Example: going from payType 1 to 4 clears etAccount, but picking 4 again keeps the typed
        // account.
        if (currentPayType!=typeList[position].payType) {
            mBinding.etAccount.setText("")
        }
        currentPayType = typeList[position].payType
          // Types 1 and 2 hide the ID row and drop idNumber, 4 shows the row with idNumber, 3 only
          // swaps the icon, and other values change only the labels below.
          when(typeList[position].payType) {
              1-> {
                  CoilImageLoader.loadImage(mBinding.iconImage,R.drawable.icon_mine_msrp_account_list_alipay)
                  mBinding.idLayout.visibility = View.GONE
                  mBinding.idLine.visibility = View.GONE
                  idNumber = ""
              }
              2->{
                  CoilImageLoader.loadImage(mBinding.iconImage,R.drawable.icon_mine_msrp_account_list_wechat)
                  mBinding.idLayout.visibility = View.GONE
                  mBinding.idLine.visibility = View.GONE
                  idNumber = ""
              }
              3->{
                  CoilImageLoader.loadImage(mBinding.iconImage,R.drawable.icon_mine_msrp_account_list_paypal)
              }
              4->{
                  CoilImageLoader.loadImage(mBinding.iconImage,R.drawable.icon_mine_msrp_account_list_unionpay)
                  mBinding.idLayout.visibility = View.VISIBLE
                  mBinding.idLine.visibility = View.VISIBLE
                  mBinding.etIdNumber.setText(idNumber)

              }

          }


        // Each label and hint is a format string filled with the selected type's name.
        mBinding.tvAccountText.text = String.format(getString(R.string.ali_account),typeList[position].name)
        mBinding.etAccount.hint = String.format(getString(R.string.hint_input_ali_account),typeList[position].name)
        mBinding.tvNameText.text = String.format(getString(R.string.ali_name),typeList[position].name)
        mBinding.etName.hint = String.format(getString(R.string.hint_input_ali_name),typeList[position].name)

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCommit -> {
                // Returns when isClickAllowed() is false, so taps too close together are ignored.
                if (!NoFastClickUtil.isClickAllowed()) {
                    return
                }
                if (isChooseBank){
                    // The request uses typeList[selectIndex], so the list must hold that index
                    // when commit is tapped.
                    viewModel.addWithdrawAccount(mBinding.etAccount.text.toString().trim(),"",typeList[selectIndex].payType)

                }else{
                    viewModel.addWithdrawAccount(mBinding.etAccount.text.toString().trim(),mBinding.etName.text.toString().trim(),typeList[selectIndex].payType)
                }
            }
            R.id.tvAccount -> {
                if (!NoFastClickUtil.isClickAllowed()) {
                    return
                }
                // The flag is set before the refetch so that the fresh list opens the picker.
                clickDialog = true
                viewModel.getWithdrawType()
            }

        }

    }






}
