package com.norbetia.mall.ui.life

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.widget.MyEasyNavigationBar
import stub.server.MallServer
import stub.server.seedList
import stub.server.seedObject

/** Opening the Life tab against the stand-in server, and reading and working its lists and menus. */
object LifeScreens {

    /**
     * Starts the app with local life on and Youzan off, the launch screen asking for a Pangle splash ad (none is filled here,
     * the route that hands Main the version and so fetches the cities), and opens the Life tab.
     */
    fun openLifeTab(server: MallServer): LifeFragment {
        // The app's requests go to this server from here on.
        Screens.useServer(server)
        SpUtil.encode("readAgreement", true)
        server.seedObject("appConfig").addProperty("youZanPreferredIsOpen", false)
        server.seedObject("appConfig").addProperty("isOpenMeiGroupLocalLife", true)
        // Every type-5 ad gets jumpType 24 and this parameter, so the launch takes the splash-ad
        // route described above.
        server.seedList("ads").filter { it.asJsonObject.get("type").asString == "5" }.forEach {
            it.asJsonObject.addProperty("jumpType", 24)
            it.asJsonObject.addProperty("jumpParameter", "887000001")
        }
        // The intent the splash screen starts; the test fails here if it starts none.
        val main = Screens.launch(Screens.runSplash()!!).get() as FragmentActivity
        Screens.settle(500)
        // Tab 1 is Life.
        main.findViewById<MyEasyNavigationBar>(R.id.navigationBar).tabList[1].performClick()
        val life = main.supportFragmentManager.fragments.filterIsInstance<LifeFragment>().first()
        // The first page comes from a request; wait up to 5 s for it to show.
        Screens.settle(5000) { shownShops(life).isNotEmpty() }
        return life
    }

    /** The list of the Life tab's current category page; null while the page's skeleton stands in for it. */
    private fun listOrNull(life: LifeFragment): RecyclerView? =
        life.fragmentList[life.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem].requireView().findViewById(R.id.rvMtLife)

    /**
     * Fails while the page has no list yet.
     */
    fun list(life: LifeFragment): RecyclerView = listOrNull(life)!!

    /**
     * Empty before any category page exists and while the skeleton stands in for the list.
     */
    fun shownShops(life: LifeFragment): List<String> =
        if (life.fragmentList.isEmpty()) emptyList() else listOrNull(life)?.let { shopTitles(it) } ?: emptyList()

    /** The shop names a list holds, in order (the rows on screen come from these). */
    fun shopTitles(rv: RecyclerView): List<String> =
        (rv.adapter as com.norbetia.mall.ui.life.adapter.LifeAdapter).data.map { it.shopName.toString() }

    /**
     * The latest shop search since the last reset, or null if none was sent.
     */
    fun lastSearch(server: MallServer): MallServer.Request? =
        server.requests().lastOrNull { it.path.endsWith("local_life/search") }

    /** Taps the row of a menu popup (LifeSortDialog) that shows [text]. */
    fun pickMenuItem(popup: View, text: String) {
        val rv = popup.findViewById<RecyclerView>(R.id.rvMenu)
        // The popup's list is not laid out under test, so it is measured (320 wide, at most 2000
        // tall) and laid out by hand for its rows to exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, rv.measuredWidth, rv.measuredHeight)
        clickText(rv, text)
    }

    /** Clicks the row (a direct child of a list) or the view that shows [text]. */
    fun clickText(root: View, text: String) {
        val hit = find(root, text) ?: error("no \"$text\" on screen")
        var v: View = hit
        // Climbs from the hit to the list row that holds it, stopping at root.
        while (v.parent is View && !(v.parent is RecyclerView) && v !== root) v = v.parent as View
        // Inside a list the row takes the click, since rows carry the listener; otherwise the text
        // view itself is clicked.
        if (v.parent is RecyclerView) v.performClick() else hit.performClick()
    }

    private fun find(v: View, text: String): TextView? {
        if (v is TextView && v.text.toString() == text) return v
        // Depth first; the first match wins.
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }
}
