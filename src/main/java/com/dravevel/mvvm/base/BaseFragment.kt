package com.dravevel.mvvm.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.dravevel.mvvm.event.Message

/**
 * The base of the app's fragments, made like BaseActivity: the views from DB (or layoutId() for a
 * data binding), the ViewModel from VM, then initView and observeData once the view exists, and
 * lazyLoadData on the first resume of each view.
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewBinding> : Fragment() {

    /**
     * Renames the property's JVM getter, which would otherwise clash with getViewModel() below.
     */
    @get:JvmName("viewModel")
    lateinit var viewModel: VM

    lateinit var mBinding: DB

    /**
     * Reset in onDestroyView, so each new view of the fragment loads once more.
     */
    private var isLoaded = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bindingClass = typeArgument<DB>(ViewBinding::class.java)
        // Bound to the view's lifecycle, since the view can be destroyed while the fragment lives
        // on.
        mBinding = if (layoutId() != 0 && ViewDataBinding::class.java.isAssignableFrom(bindingClass)) {
            DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId(), container, false)
                .also { it.lifecycleOwner = viewLifecycleOwner } as DB
        } else {
            // DB's static inflate(LayoutInflater, ViewGroup, boolean) with attachToParent false,
            // because the fragment manager adds the returned root itself.
            bindingClass.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            ).invoke(null, inflater, container, false) as DB
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) gives the same instance to each new view of this fragment.
        // Observers are added per view.
        viewModel = ViewModelProvider(this).get(typeArgument(BaseViewModel::class.java))
        registerDefUIChange(viewModel)
        initView(savedInstanceState)
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment does not load on resume. It loads on a later resume while shown.
        if (!isLoaded && !isHidden) {
            isLoaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }

    /** The layout of a fragment whose DB is a data binding. */
    open fun layoutId(): Int = 0

    open fun initView(savedInstanceState: Bundle?) {}

    /** Called on the first resume of the fragment's view. */
    open fun lazyLoadData() {}

    open fun observeData() {}

    /** Called when a request of the ViewModel could not reach the server. */
    open fun networkError() {}

    /** Receives what the ViewModel posts on defUI.msgEvent. */
    open fun handleEvent(msg: Message) {}

    /**
     * The name Java callers see; the property getter is viewModel() there.
     */
    fun getViewModel(): VM = viewModel

    /** Uses the activity's ViewModel of the same class instead of the fragment's own. */
    fun shareViewModel() {
        // Call only once the view exists, since observing uses viewLifecycleOwner. The fragment's
        // own ViewModel stays observed as well.
        viewModel = ViewModelProvider(requireActivity()).get(typeArgument(BaseViewModel::class.java))
        registerDefUIChange(viewModel)
    }

    private fun registerDefUIChange(vm: BaseViewModel) {
        // Observers end with the view, so a destroyed view gets no dialogs or toasts.
        vm.defUI.showDialog.observe(viewLifecycleOwner, Observer { showLoading() })
        vm.defUI.dismissDialog.observe(viewLifecycleOwner, Observer { dismissLoading() })
        vm.defUI.toastEvent.observe(viewLifecycleOwner, Observer { toast(it) })
        vm.defUI.msgEvent.observe(viewLifecycleOwner, Observer { handleEvent(it) })
        vm.defUI.networkError.observe(viewLifecycleOwner, Observer { networkError() })
    }

    /**
     * Only a BaseActivity host shows the dialog. Under any other host this and dismissLoading do
     * nothing.
     */
    fun showLoading() {
        (activity as? BaseActivity<*, *>)?.showLoading()
    }

    fun dismissLoading() {
        (activity as? BaseActivity<*, *>)?.dismissLoading()
    }

    fun toast(msg: CharSequence?) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    fun startActivity(clazz: Class<out Activity>) {
        startActivity(Intent(requireContext(), clazz))
    }

    /** Closes the host activity. */
    fun finish() {
        requireActivity().finish()
    }

    /**
     * Both overloads throw ClassCastException under a host that is not a BaseActivity. The result
     * goes to the host's callback, not to this fragment's onActivityResult.
     */
    fun startActivityForResult(clazz: Class<out Activity>, callback: BaseActivity.OnActivityCallback?) {
        startActivityForResult(Intent(requireContext(), clazz), callback)
    }

    /** Starts [intent] from the host activity; its result goes to [callback]. */
    fun startActivityForResult(intent: Intent, callback: BaseActivity.OnActivityCallback?) {
        (requireActivity() as BaseActivity<*, *>).startActivityForResult(intent, callback)
    }
}
