package com.norbetia.mall.ui.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.home.adapter.HomeAdapter
import com.norbetia.mall.ui.home.homePages
import com.norbetia.mall.ui.home.openHome
import com.norbetia.mall.ui.search.waitFor

/** Taps the goods card [name] in the home feed and returns the intent the app starts (DetailActivity with its extras). */
internal fun tapHomeGoods(name: String, loggedIn: Boolean = true): Intent {
    val main = openHome(loggedIn)
    val list = homePages(main)[0].requireView().findViewById<RecyclerView>(R.id.rvGoodList)
    val adapter = list.adapter as HomeAdapter
    waitFor { adapter.data.any { it.name == name } }
    // Adapter positions count the header rows before the goods, so the data index is shifted by
    // them.
    val position = adapter.data.indexOfFirst { it.name == name } + adapter.headerLayoutCount
    list.scrollToPosition(position)
    // A row has a view holder only once it is scrolled into view and laid out.
    waitFor { list.findViewHolderForAdapterPosition(position) != null }
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    return Screens.nextStarted(main)!!
}

/** Opens the detail the intent names and waits until the earnings came in (the buy button changed its text). */
internal fun openDetail(intent: Intent): DetailActivity {
    val detail = Screens.launch(intent).get() as DetailActivity
    // The buy button keeps its placeholder text until the earnings reply arrives; asserting
    // earlier would read the placeholder.
    waitFor { text(detail, R.id.tvToBuy) != detail.getString(R.string.detail_lin_buy_text) }
    return detail
}

internal fun text(screen: android.app.Activity, id: Int): String = screen.findViewById<TextView>(id).text.toString()

internal fun shown(screen: android.app.Activity, id: Int): Boolean = screen.findViewById<View>(id).visibility == View.VISIBLE

/** The phone has the partner app [packageName] installed. */
internal fun installApp(packageName: String) {
    // Makes the package manager report the app as installed, so partner-app checks take the
    // installed branch.
    org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager).installPackage(
        android.content.pm.PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = android.content.pm.ApplicationInfo().apply { this.packageName = packageName }
        })
}
