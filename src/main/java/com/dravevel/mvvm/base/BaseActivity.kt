package com.dravevel.mvvm.base

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.dravevel.mvvm.R
import com.dravevel.mvvm.event.Message
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The base of the app's screens. The ViewModel is made from the VM type argument and the views
 * from the DB type argument (its static inflate); a data binding is set from layoutId() instead.
 * onCreate then calls initView, observeData and initData in that order.
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate before any hook runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM

    lateinit var mBinding: DB

    /** The status bar settings, applied in onCreate when isStatusBarEnabled(). */
    val statusBarConfig: ImmersionBar by lazy {
        // Built on first access, so isStatusBarDarkFont() is read once, at that moment.
        ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont())
    }

    /** Whether the screen looks at the clipboard when it comes to the front. */
    var isRegisterClipEvents = true
        private set

    private var loadingDialog: Dialog? = null

    private val activityCallbacks = SparseArray<OnActivityCallback>()
    /**
     * Each callback start takes the next code, so two pending results keep apart. The callbacks
     * live only in this instance, so a recreated screen has none and its results stop after super.
     */
    private var nextRequestCode = 0x7F00

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made before the binding and the hooks, so initView, observeData and initData can use it.
        viewModel = ViewModelProvider(this).get(typeArgument(BaseViewModel::class.java))
        mBinding = createBinding()
        if (isStatusBarEnabled()) {
            statusBarConfig.init()
        }
        // Observers are added before initView and initData, so a request started there already
        // shows its dialog and toasts.
        registerDefUIChange(viewModel)
        initView(savedInstanceState)
        observeData()
        initData()
        // EventBus throws for a class without @Subscribe methods
        if (javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }) EventBus.getDefault().register(this)
    }

    /** The layout of a screen whose DB is a data binding. */
    open fun layoutId(): Int = 0

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun observeData() {}

    /** Called when a request of the ViewModel could not reach the server. */
    open fun networkError() {}

    /** Receives what the ViewModel posts on defUI.msgEvent. */
    open fun handleEvent(msg: Message) {}

    open fun isStatusBarEnabled(): Boolean = true

    open fun isStatusBarDarkFont(): Boolean = true

    /** Keeps this screen from looking at the clipboard. */
    fun notRegisterClipEvents() {
        isRegisterClipEvents = false
    }

    @Suppress("UNCHECKED_CAST")
    private fun createBinding(): DB {
        val bindingClass = typeArgument<DB>(ViewBinding::class.java)
        // A data binding needs both a nonzero layoutId() and a DB that is a ViewDataBinding.
        // Otherwise DB's static inflate(LayoutInflater) is called by reflection, which throws if
        // DB lacks it.
        if (layoutId() != 0 && ViewDataBinding::class.java.isAssignableFrom(bindingClass)) {
            val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId())
            // Lets LiveData in the layout's expressions follow this screen's lifecycle.
            binding.lifecycleOwner = this
            return binding as DB
        }
        val binding = bindingClass.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DB
        setContentView(binding.root)
        return binding
    }

    /** Shows what the ViewModel asks for: loading dialog, toasts, events, network errors. */
    private fun registerDefUIChange(vm: BaseViewModel) {
        vm.defUI.showDialog.observe(this, Observer { showLoading() })
        vm.defUI.dismissDialog.observe(this, Observer { dismissLoading() })
        vm.defUI.toastEvent.observe(this, Observer { toast(it) })
        vm.defUI.msgEvent.observe(this, Observer { handleEvent(it) })
        vm.defUI.networkError.observe(this, Observer { networkError() })
    }

    fun showLoading() {
        // A dialog shown for a finishing activity would outlive its window.
        if (isFinishing) return
        // One dialog per screen, made on first use and reused. A touch outside does not close it,
        // but back still does.
        val dialog = loadingDialog ?: Dialog(this, R.style.LoadingDialogCenterStyle).apply {
            setContentView(ProgressBar(context))
            setCanceledOnTouchOutside(false)
            loadingDialog = this
        }
        // Repeated showDialog events do not stack dialogs.
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun toast(msg: CharSequence?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun startActivity(clazz: Class<out Activity>) {
        startActivity(Intent(this, clazz))
    }

    fun startActivityForResult(clazz: Class<out Activity>, callback: OnActivityCallback?) {
        startActivityForResult(Intent(this, clazz), callback)
    }

    /** Starts [intent]; its result goes to [callback] instead of onActivityResult. */
    fun startActivityForResult(intent: Intent, callback: OnActivityCallback?) {
        val requestCode = nextRequestCode++
        if (callback != null) activityCallbacks.put(requestCode, callback)
        startActivityForResult(intent, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes with no callback end here, after super has handled them.
        val callback = activityCallbacks.get(requestCode) ?: return
        // Removed before the call, so each callback runs at most once.
        activityCallbacks.remove(requestCode)
        callback.onActivityResult(resultCode, data)
    }

    override fun onDestroy() {
        // Closed before the window goes away.
        dismissLoading()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun interface OnActivityCallback {
        fun onActivityResult(resultCode: Int, data: Intent?)
    }
}
