/*
 * Lets the user either set a nickname or, when the intent's "type" extra is BIND_WECHAT, fill in a
 * WeChat entry on the same screen. The intent's title and type are read first, and the type
 * decides which layout helper runs. A text watcher keeps the counter, the clear icon and the
 * commit button in step with the input field. On commit, a non-blank nickname is sent to the view
 * model as a RequestUserInfo, and initData's observer shows a toast and closes the screen once
 * setInfoResult emits.
 */
package com.norbetia.mall.ui.me

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivitySetInfoBinding
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.me.bean.RequestUserInfo
import com.norbetia.mall.ui.me.vm.UserInfoViewModel

class SetInfoActivity : MyActivity<UserInfoViewModel, ActivitySetInfoBinding>() {
    companion object {
        const val SET_NICKNAME = 1
        const val BIND_WECHAT = 2
    }

    /**
     * Any type other than BIND_WECHAT, including a missing extra, takes the nickname path both in
     * layout and on commit.
     */
    var type = SET_NICKNAME

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val title = intent.getStringExtra("title")
        type = intent.getIntExtra("type", SET_NICKNAME)

        mBinding.titleView.setTitle(title)

        if (type == BIND_WECHAT)
            initWechatLayout()
        else
            initNickNameLayout()

        mBinding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Typing "abc" shows "3/30", shows the clear icon and enables commit; text made only
            // of spaces counts as blank, so it shows "0/30" and disables commit.
            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString()

                if (value.isNullOrBlank()) {
                    mBinding.iconClear.visibility = View.INVISIBLE
                    val maxLength = String.format("%d/%d", 0, 30)
                    mBinding.tvMaxNumber.text = maxLength
                    mBinding.btnCommit.isEnabled = false
                } else {
                    mBinding.btnCommit.isEnabled = true
                    mBinding.iconClear.visibility = View.VISIBLE
                    val maxLength = String.format("%d/%d", value.length, 30)
                    mBinding.tvMaxNumber.text = maxLength
                }
            }
        })


        // Clearing the text also fires afterTextChanged, which hides the icon and disables commit.
        mBinding.iconClear.setOnClickListener {
            mBinding.etAccount.setText("")
            val maxLength = String.format("%d/%d", 0, 30)
            mBinding.tvMaxNumber.text = maxLength
        }


        mBinding.btnCommit.setOnClickListener {
            // Checked again at click time so blank input never reaches the request; the hint text
            // depends on the type.
            if (mBinding.etAccount.text.isNullOrBlank()) {
                if (type == BIND_WECHAT)
                    toast(getString(R.string.hint_wechat_empty))
                else
                    toast(getString(R.string.hint_nickname_empty))
                return@setOnClickListener
            }
            if (type == BIND_WECHAT) {
                // The WeChat path only shows this fixed toast and sends no request.
                toast("接口未開放")
            } else {
                // Only name carries user input; every other field is sent as an empty string or
                // null.
                viewModel.setUserInfo(
                    RequestUserInfo(
                        name = mBinding.etAccount.text.toString(),
                        avatarUrl = "",
                        sex = null,
                        birthTime = "",
                        isClosePush = null,
                        isOpenNoDisturbing = null
                    )
                )
            }
        }
    }

    /**
     * No length filter is set here, so WeChat input is not capped, while the hidden counter is
     * still updated by the watcher.
     */
    private fun initWechatLayout() {
        mBinding.tvTip1.visibility = View.GONE
        mBinding.tvMaxNumber.visibility = View.GONE
        mBinding.tvWechatText.visibility = View.VISIBLE
    }

    private fun initNickNameLayout() {
        mBinding.tvTip1.visibility = View.VISIBLE
        mBinding.tvMaxNumber.visibility = View.VISIBLE
        mBinding.tvWechatText.visibility = View.GONE

        // The 30 here matches the limit hard-coded in the watcher, and LengthFilter stops input
        // past 30 characters, so the counter never exceeds "30/30".
        mBinding.tvMaxNumber.text = "0/30"
        mBinding.etAccount.filters = arrayOf(InputFilter.LengthFilter(30))
    }

    override fun initData() {
        super.initData()

        // Any emitted value is treated as success; its content is not inspected.
        viewModel.setInfoResult.observe(this, Observer {
            toast(getString(R.string.modified_success))
            finish()
        })
    }
}
