package com.norbetia.mall.ui.me.msrp

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.app.MyApplication
import com.norbetia.mall.ui.me.mineFragment
import com.norbetia.mall.ui.me.openMine

/** A fresh install in region CN (as MainActivity stores it), with no click of an earlier test counting as recent. */
internal fun freshStart() {
    Screens.freshInstall()
    SpUtil.encode("iosCode2", "CN")
    // Set to true at the start of every test, because the withdrawal guide test expects it to read
    // false once the guide has shown.
    MyApplication.guideDialogFromWithdrawal = true
    Screens.afterAPause()
}


/** Opens the Mine tab as the user of [token], taps the entry [pick] finds in its view and launches the screen it starts. */
internal fun fromMine(token: String = "seed-token-u1", pick: (View) -> View): Activity {
    val main = openMine(token)
    val mine = mineFragment(main)!!.requireView()
    pick(mine).performClick()
    // Fails if the tap started nothing.
    return Screens.launch(Screens.nextStarted(main)!!).get()
}

/** The entry at [position] of the Mine tab's grid (2 real-name check, 3 withdrawal accounts). */
internal fun gridEntry(mine: View, position: Int): View = laidOut(mine.findViewById(R.id.rvMineCenter)).layoutManager!!.findViewByPosition(position)!!

internal fun laidOut(rv: RecyclerView): RecyclerView {
    // Lays the list out at 1080 × 4000 px, which is tall enough that every row under test is
    // bound. findViewByPosition returns null for rows that were never laid out.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 4000)
    return rv
}

/** The rows a list shows once laid out on a phone-sized screen. */
internal fun shownRows(rv: RecyclerView): List<View> {
    laidOut(rv)
    // Drops children without a money figure, such as a footer.
    return (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.tvMoneyDetail) != null }
}

internal fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

internal fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
