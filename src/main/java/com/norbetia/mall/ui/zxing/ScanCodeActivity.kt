/*
 * Scans a QR code for an invite code and hands it back to the calling screen. A zxing
 * CaptureFragment using the my_camera layout fills fl_my_container and reports camera results to
 * analyzeCallback. The title option opens the image picker instead; onActivityResult decodes the
 * chosen picture, parses its text as a JSON ScanBean and, when the mark is MS99, feeds
 * "inviteCode=<code>" into the same callback. A success sets result RESULT_CODE with a CodeUtils
 * type/string bundle and finishes.
 */
package com.norbetia.mall.ui.zxing

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast

import com.dravevel.mvvm.base.NoViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.blankj.utilcode.util.LogUtils
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityScanCodeBinding
import com.norbetia.mall.network.entity.ScanBean
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.utils.ImageUtil
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils

class ScanCodeActivity : MyActivity<NoViewModel, ActivityScanCodeBinding>(){
    override fun layoutId(): Int {
        return  R.layout.activity_scan_code
    }

    override fun initView(savedInstanceState: Bundle?) {

        val captureFragment = CaptureFragment()
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera)
        // The callback is attached before the transaction puts the fragment on screen.
        captureFragment.setAnalyzeCallback(analyzeCallback)
        // 替换我们的扫描控件
        supportFragmentManager.beginTransaction().replace(R.id.fl_my_container, captureFragment).commit()

        mBinding.titleView.setOptionClick {
            //从相册选取二维码图片
            val innerIntent = Intent()
            innerIntent.action = Intent.ACTION_PICK
            innerIntent.type = "image/*"
            startActivityForResult(innerIntent, REQUEST_IMAGE_CODE)
        }
    }

    override fun initData() {
    }

    /**
     * Shared by camera scans and by the gallery path, which re-enters it with a built string.
     */
    var analyzeCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
        override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?) {
            LogUtils.e("scanResult $result")
            try{
                if (result == null) {
                    toast("二维码异常")
                    return
                }
                // Only text containing "inviteCode" or "type=ms99" counts as a platform code;
                // anything else gets a toast in the else branch, and the activity stays open.
                if (result.contains("inviteCode") || result.contains("type=ms99")){
                    // If result has "&" but no "inviteCode=", indexOf returns -1 and substring
                    // throws StringIndexOutOfBoundsException, which is caught below and reported
                    // as an invalid code.
                    val inviteCode = if (result.contains("&")) {
                        val contains = result.substring(result.indexOf("inviteCode="))
                        val indexOf = contains.indexOf("&")
                        // 11 is the length of "inviteCode=". Example: "a?inviteCode=AB12&x=1"
                        // gives "AB12". If no "&" follows "inviteCode=", the code runs to the end
                        // of the string.
                        contains.substring(11 , if (indexOf == -1) contains.length else indexOf)
                    } else {
                        // Without "&", the code is everything after "inviteCode=":
                        // "inviteCode=AB12" gives "AB12", which is the form the gallery path
                        // sends.
                        result.substring(result.indexOf("inviteCode=") + 11)
                    }


                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS)
                    bundle.putString(CodeUtils.RESULT_STRING, inviteCode)
                    intent.putExtras(bundle)
                    // The caller must match RESULT_CODE rather than RESULT_OK and read the code
                    // from CodeUtils.RESULT_STRING.
                    this@ScanCodeActivity.setResult(RESULT_CODE, intent)
                    this@ScanCodeActivity.finish()
                }else{
                    toast("请扫描正确的平台二维码")
                }
            }catch (e: JSONException) {
                toast("二维码异常")
                e.printStackTrace()
            }catch (e: StringIndexOutOfBoundsException) {
                toast("二维码异常")
                e.printStackTrace()
            }
        }

        // A camera decode failure ends the screen with RESULT_FAILED and an empty string under the
        // same result code.
        override fun onAnalyzeFailed() {
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED)
            bundle.putString(CodeUtils.RESULT_STRING, "")
            resultIntent.putExtras(bundle)
            this@ScanCodeActivity.setResult(RESULT_CODE, resultIntent)
            this@ScanCodeActivity.finish()
        }
    }


    /**
     * 处理选择的图片
     * @param requestCode Int
     * @param resultCode Int
     * @param data Intent?
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data!=null){
            val uri = data.data

            try {
                // The content Uri from the picker is turned into a file path for CodeUtils to
                // decode.
                CodeUtils.analyzeBitmap(ImageUtil.getImageAbsolutePath(this, uri), object : CodeUtils.AnalyzeCallback {
                    override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {

                        LogUtils.e("localResult $result")
                        try{
                            // Text that is not JSON makes fastjson throw JSONException, which is
                            // reported below as an abnormal code.
                            val scanBean = JSON.parseObject(result, ScanBean::class.java)
                            // Only a missing, blank or non-"MS99" mark gets a message; a matching
                            // mark hands its invite code back as a camera scan does.
                            if (scanBean.mark.isNullOrBlank() || scanBean.mark != "MS99"){
                                toast("请扫描正确的平台二维码")
                            } else analyzeCallback.onAnalyzeSuccess(mBitmap, "inviteCode=" + scanBean.inviteCode)

                        }catch (e: JSONException) {
                            toast("二维码异常")
                            e.printStackTrace()
                        }
                    }

                    // Unlike a camera failure, a picture that can't be decoded only shows a toast,
                    // and the activity stays open for another try.
                    override fun onAnalyzeFailed() {
                        Toast.makeText(this@ScanCodeActivity, "解析二维码失败", Toast.LENGTH_LONG).show()
                    }
                })

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * RESULT_CODE is the result code returned to the caller; REQUEST_IMAGE_CODE tags the picker
     * request.
     */
    companion object {
        const val RESULT_CODE = 34
        const val REQUEST_IMAGE_CODE = 51
    }
}
