package com.dravevel.mvvm.base

import androidx.lifecycle.ViewModel
import com.dravevel.mvvm.event.Message
import com.dravevel.mvvm.event.SingleLiveEvent
import com.dravevel.mvvm.network.IBaseResponse
import com.dravevel.mvvm.network.ResponseThrowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The base of the app's ViewModels. Requests run through launchGo and launchOnlyResult, which
 * start on the main thread, so their callbacks may set LiveData values directly; the screen
 * watches defUI for the loading dialog, toasts and events.
 */
open class BaseViewModel : ViewModel() {

    val defUI: UIChange by lazy { UIChange() }

    /** Cancelled when the ViewModel is cleared. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Runs [block] on the main thread; a failure goes to [error] as a ResponseThrowable.
     */
    fun launchGo(
        block: suspend CoroutineScope.() -> Unit,
        error: (ResponseThrowable) -> Unit = { defUI.toastEvent.value = it.errMsg },
        complete: () -> Unit = {},
        isShowDialog: Boolean = true
    ) {
        // The Main dispatcher keeps block and every defUI call on the main thread unless block
        // switches.
        scope.launch {
            if (isShowDialog) defUI.showDialog.call()
            try {
                block()
            } catch (e: Throwable) {
                // Rethrown so that clearing the ViewModel ends the coroutine quietly rather than
                // reporting an error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                fail(ResponseThrowable.of(e), error)
            } finally {
                // Runs on success, failure and cancellation alike, so the dialog always closes and
                // complete always runs.
                if (isShowDialog) defUI.dismissDialog.call()
                complete()
            }
        }
    }

    /** launchGo with only a block, so that it can be passed as a trailing lambda. */
    fun launchGo(block: suspend CoroutineScope.() -> Unit) = launchGo(block, isShowDialog = true)

    /**
     * Runs the request [block] on the IO dispatcher. A successful reply hands its result to
     * [success]; a reply that is not a success, or a request that throws, reaches [error] as a
     * ResponseThrowable. Both callbacks, and [complete], run on the main thread.
     */
    fun <T> launchOnlyResult(
        block: suspend CoroutineScope.() -> IBaseResponse<T>,
        success: (T) -> Unit,
        error: (ResponseThrowable) -> Unit = { defUI.toastEvent.value = it.errMsg },
        complete: () -> Unit = {},
        isShowDialog: Boolean = true
    ) {
        scope.launch {
            if (isShowDialog) defUI.showDialog.call()
            try {
                // Only block runs on IO; the reply is read back on the main thread.
                val response = withContext(Dispatchers.IO) { block() }
                if (response.isSuccess()) {
                    // The cast is unchecked, so a success reply without data reaches success as
                    // null.
                    @Suppress("UNCHECKED_CAST")
                    success(response.data() as T)
                } else {
                    // Keeps the server's own code; a null message becomes an empty string.
                    fail(ResponseThrowable(response.code(), response.msg() ?: ""), error)
                }
            } catch (e: Throwable) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                fail(ResponseThrowable.of(e), error)
            } finally {
                if (isShowDialog) defUI.dismissDialog.call()
                complete()
            }
        }
    }

    private fun fail(e: ResponseThrowable, error: (ResponseThrowable) -> Unit) {
        // networkError fires before error; the default error then toasts the message as well.
        if (e.isNetworkError) defUI.networkError.call()
        error(e)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the requests still running; their finally blocks still run.
        scope.cancel()
    }

    /**
     * What the ViewModel asks of its screen.
     */
    inner class UIChange {
        val showDialog by lazy { SingleLiveEvent<String>() }
        val dismissDialog by lazy { SingleLiveEvent<Void>() }
        val toastEvent by lazy { SingleLiveEvent<String>() }
        val msgEvent by lazy { SingleLiveEvent<Message>() }
        val networkError by lazy { SingleLiveEvent<Void>() }
    }
}
