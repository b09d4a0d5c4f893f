/*
 * Shows and edits the signed-in user's profile and notification settings, and runs the avatar
 * capture, crop and upload flow. initView restores three switches from local storage and wires
 * their listeners, which save each new state locally and send it through the view model. onResume
 * reloads the profile, and the observers set in initData repaint the screen from it and run the
 * logout cleanup. Row taps in onClick open pickers or other screens, and each edit goes out
 * through viewModel.setUserInfo. The avatar goes from camera or gallery to a square crop of a
 * cache file, then onActivityResult encodes the bitmap and uploads it, and the returned image URL
 * is saved as the profile avatar.
 */
package com.norbetia.mall.ui.me

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.picker.OptionPicker
import com.dravevel.mvvm.base.BaseActivity
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RomUtils
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.norbetia.mall.R
import com.norbetia.mall.app.MyApplication
import com.norbetia.mall.databinding.ActivityUserInfoBinding
import com.norbetia.mall.network.entity.UserInfo
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.dialog.CameraDialog
import com.norbetia.mall.ui.login.ForgetActivity
import com.norbetia.mall.ui.login.LoginActivity
import com.norbetia.mall.ui.me.bean.RequestImage
import com.norbetia.mall.ui.me.bean.RequestUserInfo
import com.norbetia.mall.ui.me.vm.UserInfoViewModel
import com.norbetia.mall.utils.BitmapStringUtils
import com.norbetia.mall.utils.CoilImageLoader
import com.norbetia.mall.utils.GifSizeFilter
import com.norbetia.mall.utils.PermissionUtils
import com.norbetia.mall.utils.TimeUtils
import com.norbetia.mall.widget.ConfirmDialog
import com.norbetia.mall.widget.SwitchButton
import com.qiyukf.unicorn.api.Unicorn
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.umeng.analytics.MobclickAgent
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

/**
 * The activity is the single click listener for every row, and onClick tells the rows apart by
 * view id.
 */
class UserInfoActivity:MyActivity<UserInfoViewModel,ActivityUserInfoBinding>(),
    View.OnClickListener {
    /**
     * Holds the last profile delivered by the userInfo observer. It stays null until the first
     * load, so until then the gender and birthday pickers open with no preselection and the
     * do-not-disturb screen gets null times.
     */
    private var userInfo:UserInfo? = null
    /**
     * Built on the first avatar tap and reused afterwards, so its choice callback is created once.
     */
    private var cameraDialog: CameraDialog?=null
    /**
     * Set to the cache file by launchCamera and by the gallery branch. CROP_PIC checks whether it
     * is non-null to choose how to upload, then clears it.
     */
    var outputImage: File? = null
    /**
     * Must be assigned by launchCamera or the gallery branch before CAMERA or CROP_PIC results
     * read it. Reading it before the first assignment throws UninitializedPropertyAccessException.
     */
    lateinit var imageUri: Uri
    var fileUrl: String = ""
    /**
     * Used both as the cache file name and as the name sent with each upload, so every new capture
     * overwrites the previous file.
     */
    var fileName: String = "head.jpg"
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        notRegisterClipEvents()

        mBinding.modifyPwdLayout.setOnClickListener(this)
        mBinding.tvLogout.setOnClickListener(this)
        mBinding.imgHead.setOnClickListener(this)
        mBinding.headLayout.setOnClickListener(this)
        mBinding.nicknameLayout.setOnClickListener(this)
        mBinding.bindWechatLayout.setOnClickListener(this)
        mBinding.genderLayout.setOnClickListener(this)
        mBinding.birthdayLayout.setOnClickListener(this)
        mBinding.systemPermissionLayout.setOnClickListener(this)
        mBinding.notDisturbLayout.setOnClickListener(this)
        mBinding.aboutLayout.setOnClickListener(this)
        mBinding.switchPush.setColor(resources.getColor(R.color.pinkTheme), resources.getColor(R.color.color_f7f7f7))
        mBinding.notDisturbPush.setColor(resources.getColor(R.color.pinkTheme), resources.getColor(R.color.color_f7f7f7))
        mBinding.individualizationSwitchPush.setColor(resources.getColor(R.color.pinkTheme), resources.getColor(R.color.color_f7f7f7))
        // Each stored switch value is read as text and matched against mark below.
        var pushSwitch = SpUtil.decodeString("pushSwitch").toString()
        var pushNotDisturb = SpUtil.decodeString("pushNotDisturb").toString()
        var individualizationPush = SpUtil.decodeString("individualizationPush").toString()
        var mark =  SpUtil.decodeString("mark").toString()
        // Stored values are the account mark followed by "true"/"false"
        try {
            // Example: with mark "u42" and a stored "u42false", removing the mark leaves "false",
            // so the switch is off. A stored value without this mark, as from another account or
            // none at all, leaves the switch on. toBoolean gives false for any text other than
            // "true".
            if (pushSwitch.contains(mark)){
                var checked = pushSwitch.replace(mark,"").toBoolean()
                mBinding.switchPush.isChecked = checked
            }else{
                mBinding.switchPush.isChecked = true
            }

            if (pushNotDisturb.contains(mark)){
                var checked = pushNotDisturb.replace(mark,"").toBoolean()
                mBinding.notDisturbPush.isChecked = checked
            }else{
                mBinding.notDisturbPush.isChecked = true
            }

            if (individualizationPush.contains(mark)){
                var checked = individualizationPush.replace(mark,"").toBoolean()
                mBinding.individualizationSwitchPush.isChecked = checked
            }else{
                mBinding.individualizationSwitchPush.isChecked = true
            }
        }catch (e:Exception){
            // If an exception is thrown here, it is only printed, and any switches not yet set
            // keep their current state.
            e.printStackTrace()
        }



        // The tip text and the do-not-disturb row follow the restored push state. The listeners
        // are attached after this point, so the assignments above don't trigger them.
        if (mBinding.switchPush.isChecked) {
            mBinding.tvPushText.setText("接收消息通知")
            mBinding.tvPushTip.setText(getString(R.string.close_push_tip))
            mBinding.line.visibility = View.VISIBLE
            mBinding.notDisturbLayout.visibility = View.VISIBLE
        } else {
            mBinding.tvPushText.setText("接收消息通知")
            mBinding.tvPushTip.setText(getString(R.string.open_push_tip))
            mBinding.notDisturbLayout.visibility = View.GONE
            mBinding.line.visibility = View.GONE
        }

        mBinding.switchPush.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: SwitchButton, isChecked: Boolean) {
                // Stored before bindAccount, which reads it. The mark is read from storage again
                // rather than taken from the local copy; the value is mark followed by the new state.
                var encode = String.format("%s%s", SpUtil.decodeString("mark"),isChecked.toString())
                SpUtil.encode("pushSwitch",encode)
                if (isChecked) {
                    mBinding.tvPushText.setText("接收消息通知")
                    mBinding.tvPushTip.setText(getString(R.string.close_push_tip))
                    mBinding.line.visibility = View.VISIBLE
                    mBinding.notDisturbLayout.visibility = View.VISIBLE
                    // With push on, the push account is bound to mark, false and true go in the
                    // last two request slots, and do-not-disturb is turned on. Because a code-set
                    // switch fires no listener, its stored value is written here directly.
                    viewModel.bindAccount(this@UserInfoActivity,mark)
                    viewModel.setUserInfo(RequestUserInfo("", "", null, "", false, true))
                    mBinding.notDisturbPush.isChecked = true
                    var encode = String.format("%s%s", SpUtil.decodeString("mark"),isChecked.toString())
                    SpUtil.encode("pushNotDisturb",encode)
                } else {
                    // With push off, the account is bound to a fixed string instead of mark, the
                    // do-not-disturb row is hidden, and true and false are sent. The
                    // do-not-disturb switch itself is left unchanged.
                    viewModel.bindAccount(this@UserInfoActivity,"123456")
                    mBinding.notDisturbLayout.visibility = View.GONE
                    mBinding.line.visibility = View.GONE
                    mBinding.tvPushText.setText("接收消息通知")
                    mBinding.tvPushTip.setText(getString(R.string.open_push_tip))
                    viewModel.setUserInfo(RequestUserInfo("", "", null, "", true, false))

                }
            }
        })
        mBinding.notDisturbPush.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: SwitchButton, isChecked: Boolean) {
                // The fifth slot is always false here, so push stays on, and the sixth carries the
                // new do-not-disturb state.
                if (isChecked) {
                    viewModel.setUserInfo(RequestUserInfo("", "", null, "", false, true))
                } else {
                    viewModel.setUserInfo(RequestUserInfo("", "", null, "", false, false))
                }


                // The state is saved in the same mark-plus-boolean form that initView reads back.
                var encode = String.format("%s%s", SpUtil.decodeString("mark"),isChecked.toString())
                SpUtil.encode("pushNotDisturb", encode)
            }
        })

        mBinding.individualizationSwitchPush.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: SwitchButton, isChecked: Boolean) {
                // Turning the switch on fetches an identifier into "OAID". Turning it off writes
                // an empty value and then removes the key.
                if (isChecked) {
                    getOaid()
                } else {
                    SpUtil.encode("OAID","")
                    SpUtil.removeKey("OAID")

                }
                // This runs after either branch, so on API 26 and later the preference may be
                // saved before the asynchronous OAID callback arrives.
                var encode = String.format("%s%s", SpUtil.decodeString("mark"),isChecked.toString())
                SpUtil.encode("individualizationPush", encode)
            }
        })
    }
    private fun getOaid() {
        // From API 26 the identifier arrives later through the callback. Below that, a device id
        // is stored right away. On error the failure is only logged, and "OAID" keeps whatever it
        // held before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DeviceID.getOAID(this,object : IGetter {
                override fun onOAIDGetComplete(result: String) {
                    SpUtil.encode("OAID", result)
                }

                override fun onOAIDGetError(error: java.lang.Exception) {
                    LogUtils.e("获取OAID失败$error")
                }
            })
        }else{
            SpUtil.encode("OAID", DeviceUtils.getUniqueDeviceId())
        }
    }
    override fun onResume() {
        super.onResume()
        // The profile is fetched again each time the screen returns to the foreground, including
        // after the nickname, WeChat, birthday or do-not-disturb screens close, and the userInfo
        // observer repaints the screen.
        viewModel.loadUserInfo()
    }
    override fun initData() {
        super.initData()
        // Runs once loginOut reports a result. It signs off analytics and the push account, clears
        // the stored session keys, opens login and finishes this screen, then logs out customer
        // service and clears the app badge.
        viewModel.loginOutStatus.observe(this, Observer {
            MobclickAgent.onProfileSignOff()
            // The push account is removed using the stored mark. The mark key itself is not among
            // the keys removed below.
            XGPushManager.delAccount(this, SpUtil.decodeString("mark"))
            XGPushManager.clearAccounts(this)
            SpUtil.removeKey("token")
            SpUtil.removeKey("newToken")
            SpUtil.removeKey("expiration")
            SpUtil.removeKey("registerSuccess")
            startActivity(LoginActivity::class.java)
            MyApplication.setPddAuthDialog(true)
            finish()
            Unicorn.logout()
            clearBadgeNum()
        })
        viewModel.imageUrl.observe(this, Observer {
            // Second step of the avatar upload: the URL returned by uploadImage is sent in the
            // second request slot, and every other slot is left empty or null.
            viewModel.setUserInfo(RequestUserInfo("", it, null, "", null, null))
        })
        viewModel.userInfo.observe(this, Observer {
            userInfo = it
            var url= if (it.avatarUrl.startsWith("https")) {
                 it.avatarUrl
            } else {
                it.avatarUrl.replace("http", "https")

            }
            CoilImageLoader.loadHead(mBinding.imgHead,url)
            // A blank birthday leaves the text that is already shown.
            if (!it.birthTime.isBlank()) {
                mBinding.tvBirthday.setText(it.birthTime)
            }
            if (it.noDisturbingStartTime != null && !it.noDisturbingStartTime!!.isBlank()) {
                // Shows the first five characters of each end. Example: a start of "22:00:00" and
                // an end of "07:30:00" display as "22:00-07:30". Only the start is checked for
                // blank before both are cut.
                val time = it.noDisturbingStartTime!!.substring(
                    0, 5
                ) + "-" + it.noDisturbingEndTime!!.substring(0, 5)
                mBinding.notDisturbTime.setText(time)
            }
            if (it.mobile != null && !it.mobile!!.isBlank()) {
                mBinding.tvMobile.setText(it.mobile)
            }
            // Server state overrides the locally stored switch values. Setting them from code fires
            // no listener, so the push line and the do-not-disturb row follow the switch here.
            // A null isClosePush counts as push on, and a null isOpenNoDisturbing counts as
            // do-not-disturb off.
            mBinding.switchPush.isChecked = it.isClosePush != true
            mBinding.notDisturbPush.isChecked = it.isOpenNoDisturbing == true
            mBinding.tvPushTip.setText(getString(if (mBinding.switchPush.isChecked) R.string.close_push_tip else R.string.open_push_tip))
            mBinding.line.visibility = if (mBinding.switchPush.isChecked) View.VISIBLE else View.GONE
            mBinding.notDisturbLayout.visibility = mBinding.line.visibility
            // -1 clears the text, 0 and 1 map to the two strings, and any other value leaves the
            // text unchanged.
            when(it.sex) {
                -1 -> mBinding.tvGender.setText("")
                0 -> mBinding.tvGender.setText(getString(R.string.women))
                1 -> mBinding.tvGender.setText(getString(R.string.man))
            }


            mBinding.tnNickname.setText(it.name)
        })
    }

    /**
     * 清除角标
     */
    private fun clearBadgeNum() {
        // The ROM check picks the vendor-specific badge call, and every branch sets the count to
        // 0. Any ROM not matched uses the generic call.
        if (RomUtils.isOppo()) {
            XGPushConfig.setOPPOBadgeNum(this, 0)
        } else if (RomUtils.isHuawei()) {
            XGPushConfig.setHuaweiBadgeNum(this, 0)
        } else if (RomUtils.isVivo()) {
            XGPushConfig.setVivoBadgeNum(this, 0)
        } else {
            XGPushConfig.setBadgeNum(this, 0)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.modifyPwdLayout -> {
                val intent = Intent()
                intent.setClass(this, ForgetActivity::class.java)
                intent.putExtra("title",getString(R.string.reset_pwd))
                startActivity(intent)
            }
            // The negative button does nothing. Only a confirm calls loginOut, whose result
            // reaches the loginOutStatus observer in initData.
            R.id.tvLogout -> ConfirmDialog.Builder(this).title(getString(
                R.string.tip)).message(getString(
                R.string.logout_tip)).setNegativeButtonVisible(true).setNegative {
            }.setPositive {
                viewModel.loginOut()
            }.build().show()
            R.id.headLayout,R.id.imgHead -> showCameraDialog()
            // Binding WeChat and setting the nickname open the same screen, with "type" 2 and 1
            // telling them apart.
            R.id.bindWechatLayout -> {
                val intent = Intent(this, SetInfoActivity::class.java)
                intent.putExtra("title",getString(R.string.bind_wechat))
                intent.putExtra("type",2)
                startActivity(intent)
            }
            R.id.nicknameLayout -> {
                val intent = Intent(this, SetInfoActivity::class.java)
                intent.putExtra("title",getString(R.string.set_nickname))
                intent.putExtra("type",1)
                startActivity(intent)
            }
            R.id.genderLayout -> {
                // The picker index is sent as the sex value: 0 for the first option and 1 for the
                // second, matching how the userInfo observer maps 0 and 1. A stored sex of 1
                // preselects index 1, and anything else, including -1, preselects index 0.
                val picker = OptionPicker(this, arrayOf("女","男"))

                if (userInfo!=null) {
                    when(userInfo!!.sex) {
                        1 -> picker.setSelectedIndex(1)
                        else -> picker.setSelectedIndex(0)
                    }
                }
                picker.setSubmitTextColor(resources.getColor(R.color.pinkTheme))
                picker.setLineVisible(false)
                picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener{
                    override fun onOptionPicked(option: String?, position: Int) {
                        viewModel.setUserInfo(RequestUserInfo("", "", position, "", null, null))
                    }
                })
                picker.show()
            }
            R.id.birthdayLayout -> {
                val picker = DatePicker(this, DatePicker.YEAR_MONTH_DAY)
                picker.setSubmitTextColor(resources.getColor(R.color.pinkTheme))
                picker.setItemBackground(R.drawable.bg_item_text)
                if (userInfo!=null) {
                    // A stored date such as "1990-05-01" splits into 1990, 5 and 1. A non-numeric
                    // part or fewer than three parts throws, and the catch falls back to today.
                    if (!userInfo!!.birthTime.isBlank() && userInfo!!.birthTime.contains("-")) {
                        try {
                            val arrString = userInfo!!.birthTime.split("-")

                            for (item in arrString) {
                                picker.setSelectedItem(
                                    arrString[0].toInt(),
                                    arrString[1].toInt(),
                                    arrString[2].toInt()
                                )
                            }
                        }catch (e:Exception){
                            // Calendar.MONTH counts from 0, so 1 is added to give the picker a
                            // 1-based month.
                            picker.setSelectedItem(
                                Calendar.getInstance()[Calendar.YEAR], Calendar.getInstance()[Calendar.MONTH] + 1,
                                Calendar.getInstance()[Calendar.DATE]
                            )
                        }
                    } else {
                        picker.setSelectedItem(
                            Calendar.getInstance()[Calendar.YEAR], Calendar.getInstance()[Calendar.MONTH] + 1,
                            Calendar.getInstance()[Calendar.DATE]
                        )
                    }
                }
                picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
                    override fun onDatePicked(year: String?, month: String?, day: String?) {
                        // The picker's strings are joined, for example "1990", "05" and "01" into
                        // "1990-05-01".
                        val value = String.format("%s-%s-%s", year, month, day)
                        // A positive result from comparing now against the picked date, both in
                        // seconds, blocks the save with a toast. Otherwise the date goes out in
                        // the fourth request slot.
                        if (TimeUtils.leftTimeReturnMinutes(
                                System.currentTimeMillis() / 1000,
                                TimeUtils.timeToLong(value) / 1000
                            ) > 0
                        ) {
                            toast("时间不能超过今天")
                        } else {
                            viewModel.setUserInfo(
                                RequestUserInfo(
                                    "",
                                    "",
                                    null,
                                    value,
                                    null,
                                    null
                                )
                            )
                        }
                    }
                })
                picker.show()
            }
            R.id.systemPermissionLayout -> {

                startActivity(SystemConfigActivity::class.java)
            }
            R.id.notDisturbLayout -> {
                // The time range can only be edited while do-not-disturb is on. Otherwise the tap
                // is ignored.
                if (!mBinding.notDisturbPush.isChecked) {
                    return
                }
                val intent = Intent()
                intent.putExtra("startTime",userInfo?.noDisturbingStartTime)
                intent.putExtra("endTime",userInfo?.noDisturbingEndTime)
                intent.setClass(this, NotDisturbSettingActivity::class.java)
                startActivityForResult(intent,object: BaseActivity.OnActivityCallback{
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        // A cancelled edit leaves the shown range as it was.
                        if (resultCode == Activity.RESULT_CANCELED) return
                        val startTime = data?.getStringExtra("startTime")
                        val endTime = data?.getStringExtra("endTime")
                        if (startTime != null && !startTime.isBlank()) {
                            // The returned times are shown as they arrive, without the
                            // five-character cut that the userInfo observer applies.
                            mBinding.notDisturbTime.setText(startTime + "-" + endTime)
                        }
                    }
                })
            }
            R.id.aboutLayout -> {
                startActivity(AboutActivity::class.java)
            }
        }
    }

    private fun showCameraDialog() {
        // CameraDialog reports a choice as a string. "takePicture" asks for camera permission and
        // opens the camera, and any other value asks for storage permission and opens the
        // single-image gallery picker, whose result arrives as CHOOSE_PIC.
        if (cameraDialog == null) {
            cameraDialog = XPopup.Builder(this)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                    }

                    override fun onShow(popupView: BasePopupView) {
                    }
                })
                .asCustom(CameraDialog(this) {
                    if (it == "takePicture") {
                        PermissionUtils.getCameraPermission(this, object : PermissionUtils.PermissionSingleCallback{
                            override fun success() {
                                launchCamera()
                            }
                        })
                    } else {
                        PermissionUtils.getStoragePermissions(this, object : PermissionUtils.PermissionCallback{
                            override fun success() {
                                Matisse.from(this@UserInfoActivity)
                                    .choose(MimeType.ofImage())
                                    .theme(R.style.Matisse_Dracula)
                                    .countable(true)
                                    .maxSelectable(1)
                                    .addFilter(GifSizeFilter(320, 320,5 * Filter.K * Filter.K))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(GlideEngine())
                                    .showPreview(false)
                                    .forResult(CHOOSE_PIC)
                            }

                            override fun fail() {

                            }

                        })
                    }
                }) as CameraDialog
        }
        // toggle shows the dialog if it is hidden and hides it if it is showing.
        cameraDialog?.toggle()
    }

    fun launchCamera(){
        // The fixed cache file is deleted and created again, so the camera writes into an empty
        // file. Setting outputImage here also marks the later crop result for the cache-file
        // upload path.
        outputImage = File(cacheDir, fileName)
        try {
            if (outputImage!!.exists()) {
                outputImage!!.delete()
            }
            outputImage!!.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                this,
                "com.norbetia.mall.fileprovider",
                outputImage!!
            )
        } else {
            Uri.fromFile(outputImage)
        }
        //启动相机程序
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, REQUEST_CODE_CAMERA)
    }

    private fun cropImageUri(uri: Uri, outputX: Int, outputY: Int, requestCode: Int) {
        // The two grant flags let the external cropper read the FileProvider URI and write back to
        // it. EXTRA_OUTPUT is the same URI and return-data is false, so CROP_PIC reads the result
        // from imageUri rather than from the intent.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra("crop", "true")
        // Equal width and height values ask for a square crop. For example, a 3000x4000 photo
        // passes 3000 and 3000, giving a 1:1 ratio.
        intent.putExtra("aspectX", outputX)
        intent.putExtra("aspectY", outputY)
        intent.putExtra("scale", true)
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            uri
        ) //将剪切的图片保存到目标Uri中
        intent.putExtra("return-data", false)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true) //no face detection
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results do nothing, so imageUri and outputImage keep their earlier values.
        if (resultCode == Activity.RESULT_CANCELED) return
        when(requestCode) {
            REQUEST_CODE_CAMERA -> {
                // The photo is read back from the URI it was written to. If decoding fails and
                // gives null, no crop starts, so no upload happens.
                val bitmap = BitmapFactory.decodeStream(
                    contentResolver.openInputStream(imageUri))
                if (bitmap != null) {
                    // The shorter side sets the square crop, so the crop fits inside the image.
                    val size = if (bitmap.width < bitmap.height) bitmap.width else bitmap.height
                    cropImageUri(imageUri, size, size, CROP_PIC)
                }
            }
            CHOOSE_PIC -> {
                // The gallery pick is copied into the cache file, and imageUri and outputImage point
                // at that copy, so the crop writes to the copy and CROP_PIC uploads the cropped bitmap.
                val picked = Matisse.obtainResult(data)[0]
                val bb = BitmapStringUtils.decodeUriAsBitmap(this, picked)
                if (bb != null) {
                    outputImage = File(cacheDir, fileName)
                    val copy = FileOutputStream(outputImage!!)
                    // The copy is re-encoded as JPEG at quality 90 before cropping.
                    bb.compress(Bitmap.CompressFormat.JPEG, 90, copy)
                    copy.close()
                    imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(this, "com.norbetia.mall.fileprovider", outputImage!!)
                    } else {
                        Uri.fromFile(outputImage)
                    }
                    val size = if (bb.width < bb.height) bb.width else bb.height
                    cropImageUri(imageUri, size, size, CROP_PIC)
                }
            }

            CROP_PIC -> {
                // The cropped image is read back from imageUri and shown as a circular avatar
                // before the upload starts.
                val bb = BitmapStringUtils.decodeUriAsBitmap(this, imageUri)
                CoilImageLoader.loadCircleImage(mBinding.imgHead, bb)
                // A non-null outputImage marks a crop of the cache file, from a camera capture or
                // a gallery copy, which is uploaded from the cropped bitmap. It is then reset.
                if (outputImage != null) {
                    // The cropped bitmap is encoded as a string and uploaded under fileName. The
                    // imageUrl observer then saves the returned URL.
                    val s = BitmapStringUtils.bitmap2String(bb)
                    viewModel.uploadImage(RequestImage(s,fileName))
                    outputImage = null
                } else {
                    // This path is reached when outputImage is null. It looks imageUri up through
                    // the content resolver, and a null cursor shows a toast and stops.
                    val cursor = contentResolver.query(imageUri, null, null, null, null)
                    if (cursor == null) {
                        toast("File Exception")
                        return
                    }
                    if (cursor.moveToFirst()) {
                        // From Android Q the image is read through a file descriptor, re-encoded
                        // as a JPEG into the cache file, and uploaded from the decoded bitmap.
                        // Before Q, the file path comes from the DATA column and the bitmap is
                        // loaded from that path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val parcelFileDescriptor = contentResolver.openFileDescriptor(imageUri, "r")!!
                            if (parcelFileDescriptor != null) {
                                val fileDescriptor: FileDescriptor = parcelFileDescriptor.fileDescriptor

                                val image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
                                val cache = File(cacheDir, fileName)
                                if (cache.exists()) {
                                    cache.delete()
                                }
                                val fos: FileOutputStream = FileOutputStream(cache)
                                image.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                                fos.flush()
                                fos.close()
                                val media = File(cacheDir, fileName).absolutePath

                                BitmapStringUtils.getMediaUriFromPath(this, media)
                                val s = BitmapStringUtils.bitmap2String(image)
                                viewModel.uploadImage(RequestImage(s,fileName))
                            }
                        } else {
                            val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                            val  bit1 = BitmapStringUtils.loadBitmap(this, path)
                            val s = BitmapStringUtils.bitmap2String(bit1)
                            viewModel.uploadImage(RequestImage(s,fileName))
                        }
                    }
                    cursor.close()
                }
            }
        }
    }

    companion object {
        /**
         * The three request codes are distinct, and onActivityResult uses them to tell the camera,
         * crop and gallery results apart.
         */
        const val REQUEST_CODE_CAMERA = 17
        const val CROP_PIC = 18
        const val CHOOSE_PIC = 19
    }
}
