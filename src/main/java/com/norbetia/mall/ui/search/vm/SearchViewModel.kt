/*
 * Wraps search, link, profit and account calls to a search repository and publishes each result
 * into its own LiveData field for the UI to observe. It also runs the clipboard search flow:
 * searchUrl asks the repository to match a pasted link or token, shows a product popup on a match,
 * or falls back through getSearchConfig to a text popup. The two popup fields are shared by both
 * show methods, and the "copyText" preference is written when a match is found and cleared when
 * either popup is dismissed. startAction routes a tapped Detail item by its platformType to a
 * detail screen, a web page, a link request or a WeChat mini program.
 */
package com.norbetia.mall.ui.search.vm

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.norbetia.mall.R
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.data.SearchRepository
import com.norbetia.mall.network.entity.ChengBaoWangBean
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.network.entity.GoodDetailBean
import com.norbetia.mall.network.entity.HomeOtherGoodsBean
import com.norbetia.mall.network.entity.ProfitBean
import com.norbetia.mall.network.entity.SearchConfigBean
import com.norbetia.mall.network.entity.SearchHistoryBean
import com.norbetia.mall.network.entity.TaobaokeBean
import com.norbetia.mall.network.entity.Taoquan365Bean
import com.norbetia.mall.ui.MainActivity
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.detail.DetailActivity
import com.norbetia.mall.ui.dialog.SearchGoodDialog
import com.norbetia.mall.ui.dialog.SearchTextDialog
import com.norbetia.mall.ui.login.LoginActivity
import com.norbetia.mall.ui.me.vm.UserInfoViewModel
import com.norbetia.mall.ui.search.SearchActivity
import com.norbetia.mall.ui.search.bean.RequestHistoryBean
import com.norbetia.mall.ui.search.bean.RequestTaobaoBean
import com.norbetia.mall.utils.TaobaoUtils
import com.norbetia.mall.utils.WeChatUtil
import java.io.Serializable

open class SearchViewModel : UserInfoViewModel() {

    /**
     * List-type ids run 0 to 9 and sort modes 0 to 2. They are plain Ints, so a caller that stores
     * or sends one is tied to these exact numbers.
     */
    companion object {
        const val HOME_LIST = 0
        const val SORT_LIST = 1
        const val SEARCH_ALL_LIST = 2
        const val CBW_LIST = 3
        const val TBK_LIST = 4
        const val _365_LIST = 5
        const val JD_LIST = 6
        const val PDD_LIST = 7
        const val YOUZAN_LIST = 8//有赞
        const val WPH_LIST = 9//唯品会

        const val SORT_ALL = 0
        const val SORT_PRICE = 1
        const val SORT_SALE = 2
    }

    /**
     * Built on first access by the given lazy initializer, so creating the view model makes no
     * repository until a repository call runs.
     */
    private val searchRepository by lazy(SearchRepositoryProvider)

    /**
     * Each field below is written only by assigning value in the success callback of its matching
     * method, so an observer sees the latest reply and no earlier replies are kept.
     */
    val taobaokeList = MutableLiveData<List<TaobaokeBean>>()
    val allGoodList = MutableLiveData<HomeOtherGoodsBean>()
    val taoquan365List = MutableLiveData<Taoquan365Bean>()
    val taoquan365LinkUrl = MutableLiveData<String>()
    val searchList = MutableLiveData<SearchHistoryBean>()
    val deleteHistoryResult = MutableLiveData<String>()
    val chengBaoWangList = MutableLiveData<List<ChengBaoWangBean>>()
    val chengBaoWangLink =  MutableLiveData<String>()
    /**
     * taobaoStatus and taobaoStatusSecondTime are fed by the same getTaobaoStatus call. Keeping
     * two fields lets a screen tell the first check from a re-check made through
     * getTaobaoStatusAgain.
     */
    var taobaoStatus = MutableLiveData<String>()
    var taobaoStatusSecondTime =  MutableLiveData<String>()
    var taobaoUrl = MutableLiveData<String>()
    var bindTaobaoResult = MutableLiveData<String>()
    /**
     * Holds the whole BaseResult rather than just its payload, because getTaoToken assigns the raw
     * repository reply inside launchGo instead of unwrapping it with launchOnlyResult.
     */
    var taoToken =  MutableLiveData<BaseResult<String>>()
    var DFSInfo =  MutableLiveData<String>()
    /**
     * Shared by getProfit and getCommissionProfit, so when both are in flight the reply that
     * arrives last is the one observers keep.
     */
    var platformProfit =  MutableLiveData<ProfitBean>()
    /**
     * Shared by getProductList and getProductListWithoutToken. Both set it to null in their error
     * callback, so an observer gets an explicit null for a failed page.
     */
    var goodDetailList =  MutableLiveData<GoodDetailBean>()
    var jdUrl =  MutableLiveData<String>()
    var goodShareQrCode =  MutableLiveData<String>()
    var searchUrlGoodInfo =  MutableLiveData<Detail>()

    var searchTipList = MutableLiveData<List<String>>()


    fun getTaobaokeSearchList(sort: String, keyword: String, pageSize: Int) {
        launchOnlyResult({searchRepository.getTaobaokeSearchList(sort, keyword, pageSize)}, {
            taobaokeList.value = it
        })
    }

    fun getAllSearchList(sort: String, keyword: String, pageSize: Int) {
        launchOnlyResult({searchRepository.getAllSearchList(sort, keyword, pageSize)}, {
            allGoodList.value = it
        })
    }

    /**
     * Uses launchGo to read the whole response. Only a non-null result is posted, so a reply
     * without a result leaves the previous list in place.
     */
    fun get365SearchList(keyword: String, pageNumber: Int) {
        launchGo({
            val result = searchRepository.get365SearchList(keyword, pageNumber)
            if (result.result != null) {
                taoquan365List.value = result.result!!
            }
        })
    }

    fun getSearchHistory() {
        launchOnlyResult({searchRepository.getSearchHistory()}, {
            searchList.value = it
        })
    }

    fun get365Link(jumpType: String, type: String?, typeId: String){
        launchOnlyResult({searchRepository.get365Link(jumpType, type, typeId)}, {
            taoquan365LinkUrl.value = it
        })
    }

    fun getChengBaoWang(sort: String, keyword: String, page: Int) {
        launchOnlyResult({searchRepository.getChengBaoWang(sort, keyword, page)}, {
            chengBaoWangList.value = it
        })
    }

    fun getChengBaoWangLink(productId: String) {
        launchOnlyResult({searchRepository.getChengBaoWangLink(productId)}, {
            chengBaoWangLink.value = it
        })
    }

    fun deleteHistory() {
        launchOnlyResult({searchRepository.deleteHistory()}, {
            deleteHistoryResult.value = it
        })
    }

    /**
     * The token is read from the "token" preference. If none is stored, the history is still saved
     * but with a null token.
     */
    fun saveHistory(history: RequestHistoryBean) {
        launchGo({
            if (SpUtil.decodeString("token")!=null) {
                searchRepository.saveHistory(history,SpUtil.decodeString("token")!!)
            }else{
                searchRepository.saveHistory(history,null)
            }
        })
    }

    fun loadTaobaoStatus() {
        launchOnlyResult({searchRepository.getTaobaoStatus()}, {
            taobaoStatus.value = it
        })
    }
    fun getTaobaoStatusAgain() {
        launchOnlyResult({searchRepository.getTaobaoStatus()}, {
            taobaoStatusSecondTime.value = it
        })
    }

    fun loadTaobaoUrl() {
        launchOnlyResult({searchRepository.getTaobaoUrl()}, {
            taobaoUrl.value = it
        })
    }

    fun bindTaobaoAccount(taobaoInfo: RequestTaobaoBean) {
        launchOnlyResult({searchRepository.bindTaobaoAccount(taobaoInfo)}, {
            bindTaobaoResult.value = it
        })
    }

    fun getTaoToken(text: String, url: String) {
        launchGo({taoToken.value = searchRepository.getTaoToken(text, url)})
    }

    fun loadDFSInfo() {
        launchOnlyResult({searchRepository.getDFSInfo()}, {
            DFSInfo.value = it
        })
    }

    /**
     * Both profit calls post into platformProfit; this one sends only the commission.
     */
    fun getProfit(commission: Float) {
        launchOnlyResult({searchRepository.getProfit(commission)}, {
            platformProfit.value = it
        })
    }

    fun getCommissionProfit(commission: Float, commissionProfit: Int) {
        launchOnlyResult({searchRepository.getCommissionProfit(commission, commissionProfit)}, {
            platformProfit.value = it
        })
    }

    /**
     * isShowDialog = false is passed for both product-list methods, and their error lambda clears
     * goodDetailList.
     */
    fun getProductList(keyword: String, type: Int, sortType: Int, asc: Boolean?, pageIndex: String?, searchId: String, pageNumber: Int) {
        launchOnlyResult({searchRepository.getProductList(keyword,type, sortType, asc, pageIndex, searchId, pageNumber)}, {
            goodDetailList.value = it
        }, {
            goodDetailList.value = null
        }, isShowDialog = false)
    }

    fun getProductListWithoutToken(keyword: String, type: Int, sortType: Int, asc: Boolean?, pageIndex: String?, searchId: String, pageNumber: Int) {
        launchOnlyResult({searchRepository.getProductListWithoutToken(keyword,type, sortType, asc, pageIndex, searchId, pageNumber)}, {
            goodDetailList.value = it
        }, {
            goodDetailList.value = null
        }, isShowDialog = false)
    }

    fun getJDUrl(url: String, couponUrl: String) {
        launchOnlyResult({searchRepository.getJDUrl(url, couponUrl)}, {
            jdUrl.value = it
        })
    }

    fun getShareImageQrCode(productId: String?, tPwd: String?, url: String?, orderSource: Int?) {
        launchOnlyResult({searchRepository.getShareImageQrCode(productId, tPwd, url, orderSource)}, {
            goodShareQrCode.value = it
        })
    }

    /**
     * Forwards to the four-argument version with orderSource set to null.
     */
    fun getShareImageQrCode(productId: String?, tPwd: String?, url: String?) {
        getShareImageQrCode(productId, tPwd, url, null)
    }

    /**
     * These hold the currently built text popup and product popup. Each show method dismisses both
     * before building a new one, so this view model leaves only the newest popup open.
     */
    private var searchTextDialog: BasePopupView? = null
    private var searchUrlDialog: BasePopupView? = null

    /**
     * Uses the inherited userInfoRepository, not searchRepository. The empty error lambda means a
     * failed config request shows no popup at all.
     */
    fun getSearchConfig(context: Context, text: String?) {
        launchOnlyResult({userInfoRepository.searchConfig()} ,{
            showSearchDialog(context, text.toString(), it)
        }, { })
    }

    /**
     * When both url and tPwd are blank, it returns before any request is made. A null reply means
     * nothing matched, so it falls back to the text popup, using url first and then tPwd. For
     * example, url blank and tPwd "abc" with a null reply calls getSearchConfig(context, "abc"). A
     * non-null reply stores the matched input under "copyText" and shows the product popup.
     */
    fun searchUrl(context: Context, url: String?, tPwd: String?) {
        if (url.isNullOrBlank() && tPwd.isNullOrBlank()) {
            return
        }
        launchOnlyResult({searchRepository.searchUrl(url, tPwd)} ,{
            if (it == null) {
                getSearchConfig(context, if (!url.isNullOrBlank()) {
                    url
                } else if (!tPwd.isNullOrBlank()) {
                    tPwd
                } else {""})
            } else {
                if (!url.isNullOrBlank()) {
                    SpUtil.encode("copyText", url)
                } else {
                    if (!tPwd.isNullOrBlank()) {
                        SpUtil.encode("copyText", tPwd)
                    }
                }
                showSearchUrl(context, it)
            }
        }, { })
    }

    /**
     * An empty text returns before anything is dismissed, so a popup that is already open stays
     * open.
     */
    private fun showSearchDialog(context: Context, text: String, searchConfig: SearchConfigBean) {
        if (text.equals("")) { return }

        // 关闭已经开启的弹窗
        if (searchUrlDialog!=null) {
            searchUrlDialog?.dismiss()
        }
        if (searchTextDialog!=null) {
            searchTextDialog?.dismiss()
        }

        val searchDialog = SearchTextDialog(context, text, searchConfig)
        // With isDestroyOnDismiss(true), a dismissed popup is not reused, so every call builds a
        // fresh one and replaces the field.
        searchTextDialog = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .setPopupCallback(object : XPopupCallback{

                override fun onShow() {
                    LogUtils.d("#########SearchTextDialog# onShow==  $text")
                }

                override fun onDismiss() {
                    SpUtil.encode("copyText", "")
                    LogUtils.d("#########SearchTextDialog# onDismiss==")
                }

                // Returning false leaves back-key handling to the popup itself.
                override fun onBackPressed(): Boolean {
                    return false
                }

                override fun onKeyboardHeightChange(height: Int) {
                }

                override fun onShowAnimationStart() {
                }

                override fun onShowAnimationEnd() {
                }

                override fun onDismissAnimationStart() {
                }

                override fun onDismissAnimationEnd() {
                }

            })
            .asCustom(searchDialog)
        // A list click opens SearchActivity on the picked platform's tab with the text; the dialog
        // callback clears "copyText" on dismiss.
        searchDialog.setOnListItemClickListener(IndexClickAction(context, text, searchDialog))
        // The popup was just built and is not showing yet, so this toggle opens it.
        searchTextDialog?.toggle()
    }

    private fun showSearchUrl(context: Context, detailInfo: Detail) {

        // 关闭已经开启的弹窗
        if (searchUrlDialog!=null) {
            searchUrlDialog?.dismiss()
        }
        if (searchTextDialog!=null) {
            searchTextDialog?.dismiss()
        }

        // Same shared-field pattern as showSearchDialog, but this popup shows the matched
        // product's Detail.
        val searchDialog = SearchGoodDialog(context, detailInfo)
        searchUrlDialog = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .setPopupCallback(object : XPopupCallback{

                override fun onShow() {
                    LogUtils.d("#########SearchGoodDialog# onShow==")
                }

                override fun onDismiss() {
                    // Clearing "copyText" on dismiss undoes the value searchUrl stored just before
                    // this popup was shown.
                    SpUtil.encode("copyText", "")
                    LogUtils.d("#########SearchGoodDialog# onDismiss==")
                }

                override fun onBackPressed(): Boolean {
                    return false
                }

                override fun onKeyboardHeightChange(height: Int) {
                }

                override fun onShowAnimationStart() {
                }

                override fun onShowAnimationEnd() {
                }

                override fun onDismissAnimationStart() {
                }

                override fun onDismissAnimationEnd() {
                }

            })
            .asCustom(searchDialog)
        searchDialog.dismiss()
        // Opens the newly built product popup through its field.
        searchUrlDialog?.toggle()
    }

    /**
     * The source tags default to "A" and "A-g". Only SearchActivity changes them to "F";
     * MainActivity and any other activity keep the defaults. A null item yields a null
     * platformType, which matches no branch, so nothing happens. Values not listed, such as 2 or
     * 8, also do nothing.
     */
    fun startAction(context: Activity, item: Detail?, ) {
        var sourcePage = "A"
        var sourceId = "A-g"
        if (context is MainActivity) { }
        else if (context is SearchActivity) {
            sourcePage = "F"
            sourceId = "F"
        }
        when (item?.platformType) {
            0 -> {
                context.startActivity(
                    Intent(context, DetailActivity::class.java).apply {
                    putExtra("data", item as Serializable)
                    putExtra("sourceId", sourceId)
                    putExtra("sourcePage", sourcePage)
                })
            }
            // Platform 1 needs a logged-in user because the web page receives the stored token.
            1 -> {
                if (!checkLogin(context)) {
                    return
                }
                // The stored token has its "bearer " prefix removed before it is appended as a
                // query value, followed by the item id.
                val url = "https://www.mall-h5.example/h5/#/pages/ms99login/ms99login?token=${SpUtil.decodeString("token")
                    .toString()
                    .replace("bearer ", "")}&productId=${item?.id}"
                context.startActivity(Intent(context,WebActivity::class.java).apply {
                    putExtra("url",url)
                    putExtra("title",context.getString(R.string.app_name))
                })
            }
            // Platform 3 opens the detail screen only when tbkProduct is present; otherwise the
            // tap is ignored.
            3 -> {
                if (item != null && item.tbkProduct != null) {
                    context.startActivity(
                        Intent(context, DetailActivity::class.java).apply {
                        putExtra("data", item as Serializable)
                        putExtra("sourceId", sourceId)
                        putExtra("sourcePage", sourcePage)
                    })
                }
            }
            // These platforms do not navigate here. They request a link through get365Link, and
            // the result arrives later in taoquan365LinkUrl for an observer to open.
            4, 5, 6 -> {
                get365Link(item?.jumpType.toString(), item?.type, item?.id.toString())
            }
            7 -> {
                context.startActivity(
                    Intent(context, DetailActivity::class.java).apply {
                    putExtra("data", item as Serializable)
                    putExtra("sourceId", sourceId)
                    putExtra("sourcePage", sourcePage)
                })
            }
            9 -> {
                context.startActivity(
                    Intent(context, DetailActivity::class.java).apply {
                    putExtra("data", item as Serializable)
                    putExtra("sourceId", sourceId)
                    putExtra("sourcePage", sourcePage)
                })
            }
            11 -> {
                if (!checkLogin(context)) {
                    return
                }
                // The path is jumpPageUrl plus ".html?alias=" plus alias. For example, jumpPageUrl
                // "p/x" and alias "abc" give "p/x.html?alias=abc".
                startToYouzanMini(context, "${item.jumpPageUrl}.html?alias=${item.alias}")
            }
            14 -> {
                context.startActivity(
                    Intent(context, DetailActivity::class.java).apply {
                    putExtra("data", item as Serializable)
                    putExtra("sourceId", sourceId)
                    putExtra("sourcePage", sourcePage)
                })
            }
        }
    }

    /**
     * Opens the mini program with a fixed id and the given path, then returns the same path to the
     * caller.
     */
    fun startToYouzanMini(context: Activity, youzanUrl: String): String {
        WeChatUtil.getInstance(context).startToMiniProgram("YOUR_MINI_PROGRAM_ID", youzanUrl)
        return youzanUrl
    }

    fun showTaobaoLoginDialog(context: Activity, taobaoLoginStatus: Boolean){
        // Passes this view model, the activity and the status flag into the listener handed to
        // TaobaoUtils.openUserOauth.
        TaobaoUtils.openUserOauth(context, TaobaoLoginButtonListener(this, context, taobaoLoginStatus))
    }

    fun checkLogin(context: Context): Boolean {
        // Only a value equal to false opens LoginActivity. Any other value returned for
        // "registerSuccess" counts as logged in.
        if (SpUtil.decodeBoolean("registerSuccess") == false) {
            context.startActivity(Intent(context, LoginActivity::class.java))
            return false
        }
        return true
    }

    var taobaoLoginSuccess = MutableLiveData<Boolean>()

    /**
     * Passes isShowDialog = false. Each reply replaces the whole suggestion list in searchTipList.
     */
    fun searchTipList(keyword: String) {
        launchOnlyResult({searchRepository.searchTipList(keyword)} ,{
            searchTipList.value = it
        }, isShowDialog = false)
    }

}
