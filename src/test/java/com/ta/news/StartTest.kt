/*
 * Covers where a launch ends up: the language choice on a fresh install, the splash letting a
 * signed-in user through, the splash held by a server-down flag, and a blocked user being signed
 * out.
 */
package com.ta.news

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ta.news.activity.FirstActivity
import com.ta.news.activity.LanguageActivity
import com.ta.news.activity.MainActivity
import com.ta.news.activity.SplashAdsActivity
import com.ta.news.activity.auth.MobileNumberActivity
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun freshInstallChoosesLanguageThenSignsIn() {
        val screen = launch()
        assertTrue(screen is LanguageActivity)
        assertTrue(Host.texts().containsAll(listOf("ગુજરાતી", "मराठी", "हिन्दी")))
        val list = screen.findViewById<RecyclerView>(R.id.rvLangList)!!
        // Row 1 is Marathi.
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.mainLayout)!!)
        Host.waitUntil { Host.current is MobileNumberActivity }
        assertTrue(Host.current is MobileNumberActivity)
        assertEquals("mr", prefs.getString("USER_LANGUAGE"))
        // Choosing Marathi also sets the state filter to "2".
        assertEquals("2", prefs.getString("FILTER_STATE_ID"))
    }

    @Test
    fun signedInUserPassesTheSplashToTheMainScreen() {
        signIn(1)
        assertTrue(launch() is MainActivity)
        // The splash stores the server's base URL.
        assertEquals(server.baseUrl(), prefs.getString("URLv2"))
    }

    @Test
    fun serverDownKeepsTheSplashWithItsMessage() {
        // Turning off isServerLive in the server's config keeps the splash up with the down
        // message.
        server.store.config().addProperty("isServerLive", false)
        signIn(1)
        launch()
        assertTrue(Host.current is SplashAdsActivity)
        assertTrue(dialogTexts().contains(server.store.config()["serverDownMessage"].asString))
    }

    @Test
    fun blockedUserIsSignedOutWithTheReason() {
        signIn(4)
        // 4000 ms of settling instead of the default 1500 gives the blocked-user check time to
        // finish.
        Host.launch(Intent(app, FirstActivity::class.java).setAction(Intent.ACTION_MAIN), 4000)
        assertTrue(Host.current is SplashAdsActivity)
        assertEquals("", prefs.getString("USER_ID_V3"))
        assertEquals(user(4)["reasonMessage"].asString, messages().last())
        // Dismissing the alert sends the user back to the language choice.
        ok()
        assertTrue(Host.current is LanguageActivity)
    }
}
