/*
 * Calls the start sequence's repository methods against Screens.server through the app's own
 * networking. It checks both the decoded BaseResult values and the requests the server logged.
 * Each test resets the server and stores its address before RetrofitClient's initConfig runs.
 */
package com.norbetia.mall.data

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.Screens
import com.norbetia.mall.data.http.UserInfoNetWork
import com.norbetia.mall.utils.InjectorUtil
import com.norbetia.mall.utils.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start chain's requests through the app's own repositories and RetrofitClient. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    @Before
    fun setUp() {
        Screens.server.reset()
        Screens.useServer(Screens.server)
        RetrofitClient.getInstance().initConfig()
    }

    @Test
    fun startChainRepliesDecodeIntoBaseResult() = runBlocking {
        val config = UserInfoRepository.getInstance(UserInfoNetWork.getInstance()).getAppConfig()
        assertTrue(config.isSuccess)
        assertEquals(200, config.code)
        val home = InjectorUtil.getHomeRepository()
        val version = home.checkUpdate()
        assertTrue(version.isSuccess())
        assertTrue(version.result!!.appVersion.isNotEmpty())
        val launch = home.getBannerAv(5)
        assertTrue(launch.result!!.isNotEmpty())
        val seen = Screens.server.requests()
        assertTrue(seen.any { it.path == "/app/setting/base" })
        // The 5 passed to getBannerAv must arrive at the server as the type parameter.
        assertTrue(seen.any { it.path.endsWith("app/ad") && it.param("type") == "5" })
    }

    @Test
    fun failureCodeComesBackWithTheServersMessage() = runBlocking {
        // With a token the server rejects, the call returns a result rather than throwing:
        // isSuccess is false, the code is 401, and the message comes from the reply.
        SpUtil.encode("token", "no-such-token")
        val count = InjectorUtil.getHomeRepository().getMessageNumber(0)
        assertFalse(count.isSuccess)
        assertEquals(401, count.code)
        assertTrue(count.message.isNotEmpty())
    }
}
