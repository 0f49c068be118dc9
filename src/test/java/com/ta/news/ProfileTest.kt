/*
 * Drives the signed-in user's own screens end to end: saved posts and questions, notifications,
 * profile editing, the photo upload, language change and logout, business details, another user's
 * profile with reporting and blocking, and unblocking. Each test signs a user in, launches the
 * app, then moves through screens by tapping views. After each step it checks the current
 * activity, visible texts, dialog messages, the local ActiveAndroid tables, preferences and the
 * server store's rows. Steps depend on the state left by the previous one, so a dialog has to be
 * answered with ok() or no() before the next tap. A list is read again only after a pause/resume
 * or a settle.
 */
package com.ta.news

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.activeandroid.query.Select
import com.ta.news.activity.BaseActivity
import com.ta.news.activity.BlockedUsersActivity
import com.ta.news.activity.DistrictActivity
import com.ta.news.activity.LanguageActivity
import com.ta.news.activity.MainActivity
import com.ta.news.activity.NotificationDetailActivity
import com.ta.news.activity.auth.AddBusinessActivity
import com.ta.news.activity.auth.ProfileActivity
import com.ta.news.activity.post.NewsDetailActivity
import com.ta.news.activity.post.QuestionDetailActivity
import com.ta.news.pojo.Notification
import com.ta.news.pojo.OfflineNews
import host.Host
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ProfileTest : AppTest() {
    /**
     * Casts whatever activity is on top, so using it while another screen is in front throws
     * ClassCastException.
     */
    private val main get() = Host.current as MainActivity
    private fun edit(id: Int, s: String) = v<EditText>(id).setText(s)
    /**
     * Finishing the top activity and settling makes the screen beneath current again before the
     * next lookup.
     */
    private fun back() { Host.current.finish(); Host.settle() }
    /** Home, then the news category at [i]; returns the feed. */
    private fun feed(i: Int): RecyclerView {
        // Goes through the home tab first, so the category list exists even when called from the
        // saved screen or a detail screen.
        tap(v(R.id.btn_home))
        tap(row(v(R.id.rvCategory), i).at(R.id.mainLayout))
        return v<RecyclerView>(R.id.rvNews)
    }

    @Test
    fun savedPostsAreListedOpenedAndDeleted() {
        signIn(1)
        launch()
        // Saving shows a dialog whose only texts are the message and its button.
        tap(row(feed(0), 0).at(R.id.ivSave))
        assertEquals(listOf("Saved", "OK"), dialogTexts())
        // Saves the first post of category 1, then taps save on the same row again; the second tap
        // must report a duplicate instead of storing it twice.
        tap(row(feed(1), 0).at(R.id.ivSave))
        tap(row(v(R.id.rvNews), 0).at(R.id.ivSave))
        assertEquals("Already saved", messages().last())
        tap(v(R.id.btn_saved))
        val saved = v<RecyclerView>(R.id.recyclerView)
        // Column 2 of a saved row is the title, and the two posts appear in the order they were
        // saved.
        assertEquals(listOf("Wanted: Gir cow", "Mahindra 575 DI tractor for sale"), rows(saved).map { it[2] })
        tap(row(saved, 0).at(R.id.mainLayout))
        assertTrue(Host.current is NewsDetailActivity && "Wanted: Gir cow" in Host.texts())
        back()
        tap(row(saved, 0).at(R.id.ivDelete))
        ok()
        // Pausing and resuming the saved screen makes it reload, so the row read next reflects the
        // deletion.
        Host.stack.last().controller.pause().resume()
        assertEquals(listOf("Mahindra 575 DI tractor for sale"), rows(saved).map { it[2] })
        // The delete reached the local table: only post 1, the tractor, remains in OfflineNews.
        assertEquals(listOf(1), Select().from(OfflineNews::class.java).execute<OfflineNews>().map { it.postId })
        // the author removed it meanwhile: the refresh tells so
        server.store.remove("posts", server.store.find("posts", 1))
        tap(row(saved, 0).at(R.id.mainLayout))
        assertEquals("This post was removed by its author", messages().last())
    }

    @Test
    fun savedQuestionIsListedOpenedAndDeleted() {
        signIn(1)
        launch()
        // Questions have their own drawer screen and categories, so this test does not use feed().
        tap(v(R.id.btn_view_questions))
        tap(row(v(R.id.rvCategory), 0).at(R.id.mainLayout))
        tap(row(v(R.id.rvNews), 0).at(R.id.ivSave))
        assertEquals("Question saved", messages().last())
        tap(v(R.id.btn_saved_questions))
        val saved = v<RecyclerView>(R.id.recyclerView)
        tap(row(saved, 0).at(R.id.mainLayout))
        assertTrue(Host.current is QuestionDetailActivity && "Which fertilizer is best for cotton in July?" in Host.texts())
        back()
        tap(row(saved, 0).at(R.id.ivDelete))
        ok()
        // After the reload nothing is saved, so the no-content image shows instead of rows.
        Host.stack.last().controller.pause().resume()
        assertEquals(View.VISIBLE, v<View>(R.id.ivNoInternet).visibility)
        assertTrue(Select().from(OfflineNews::class.java).execute<OfflineNews>().isEmpty())
    }

    @Test
    fun notificationsAreReadOpenedAndDeleted() {
        // Both notifications are stored locally before launch; the second is linked to post 2 in
        // gu, and its later time puts it first in the list.
        Notification().apply { message = "Rain alert for Saurashtra"; time = 1736500000000 }.save()
        Notification().apply { message = "New post near you"; time = 1736600000000; postId = 2; languageCode = "gu" }.save()
        signIn(1)
        launch()
        val badge = main.findViewById<android.widget.TextView>(R.id.tv_notification)!!
        // The badge shows the count of stored notifications, 2.
        assertEquals("2", badge.text.toString())
        tap(v(R.id.btn_notifications))
        assertEquals(listOf("New post near you", "Rain alert for Saurashtra"), rows(v(R.id.recyclerView)).map { it[0] })
        tap(row(v(R.id.recyclerView), 1).at(R.id.mainLayout))
        assertTrue(Host.current is NotificationDetailActivity)
        // The millisecond time 1736500000000 is shown as the date 10-01-2025.
        assertEquals(listOf("10-01-2025", "Rain alert for Saurashtra", "Delete"), Host.texts())
        tap(v(R.id.btnDelete))
        ok()
        assertEquals(listOf("New post near you"), rows(v(R.id.recyclerView)).map { it[0] })
        // After one notification has been opened and deleted, the badge is hidden even though one
        // remains.
        assertEquals(View.GONE, badge.visibility)
        // The remaining notification carries postId 2, so opening it leads to that post's detail.
        tap(row(v(R.id.recyclerView), 0).at(R.id.mainLayout))
        assertTrue(Host.current is NewsDetailActivity && "Wanted: Gir cow" in Host.texts())
        back()
        tap(v(R.id.btnDeleteAll))
        ok()
        assertTrue("No notifications" in Host.texts())
        assertTrue(Select().from(Notification::class.java).execute<Notification>().isEmpty())
    }

    @Test
    fun profileIsEditedWithItsChecks() {
        signIn(1)
        launch()
        tap(v(R.id.profileLayout))
        // Texts 2 to 10 of the form are the user's fields in form order; subList's end index 11 is
        // exclusive.
        assertEquals(listOf("Ramesh", "Patel", "ramesh@example.com", "9876543210", "ગુજરાત", "અમદાવાદ", "સાણંદ", "છારોડી", "Near the panchayat office"),
            Host.texts().subList(2, 11))
        // An empty first name is refused before the location fields are checked.
        edit(R.id.edFirstName, "")
        tap(v(R.id.btnUpdate))
        assertEquals("Please enter the name", messages().last())
        edit(R.id.edFirstName, "Ramesh K")
        // Picking taluka row 1 leaves the village unset, so saving now asks for a village.
        tap(v(R.id.edTaluka))
        tap(row(v(R.id.rvTaluka), 1))
        tap(v(R.id.btnUpdate))
        assertEquals("Please select the village", messages().last())
        tap(v(R.id.edVillage))
        tap(row(v(R.id.rvVillage), 0))
        tap(v(R.id.btnUpdate))
        assertEquals("Profile updated successfully", messages().last())
        val u = user(1)
        // The server user now holds the new name and the ids of the picked taluka, 2, and village,
        // 3.
        assertEquals(listOf("Ramesh K", "2", "3"), listOf(u["firstName"].asString, u["talukaId"].asString, u["villageId"].asString))
        // The picked village's name is also kept in preferences under VILLAGE_v5.
        assertEquals("કોઠ", prefs.getString("VILLAGE_v5"))
        ok()
        // a second visit still opens the pickers
        tap(v(R.id.profileLayout))
        tap(v(R.id.edDistrict))
        assertTrue(Host.current is DistrictActivity)
    }

    @Test
    fun profilePhotoIsCroppedAndUploaded() {
        signIn(1)
        launch()
        tap(v(R.id.profileLayout))
        tap(v(R.id.profileImage))
        // The last external intent Host recorded is the image picker request; its result is
        // answered below.
        val pick = Host.external.last()
        // A 600x400 PNG is encoded in memory and served for the picked URI through the shadow
        // content resolver.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://media/picker/0/1")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        // The crop and upload finish later, so this waits until the server user's image path
        // changes from its seeded value.
        Host.waitUntil { user(1)["image"].asString != "uploads/profile/u1.png" }
        Host.settle()
        val url = server.imageUrl() + user(1)["image"].asString
        assertEquals(url, prefs.getString("USER_IMAGE"))
        val sent = URL(url).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The 600x400 source arrives as 400x400: a square at its shorter side.
        assertEquals(listOf(400, 400), listOf(sent.width, sent.height))
    }

    @Test
    fun languageChangeAndLogout() {
        signIn(1)
        launch()
        tap(v(R.id.profileLayout))
        // Choosing the language first shows a dialog that has to be confirmed before the language
        // list opens.
        tap(v(R.id.language))
        ok()
        // Row 2 selects Hindi; the app returns to MainActivity later, hence the wait before
        // checking the Hindi category name.
        tap(row(v(R.id.rvLangList), 2).at(R.id.mainLayout))
        Host.waitUntil { Host.current is MainActivity }
        Host.settle()
        assertEquals("hi", prefs.getString("USER_LANGUAGE"))
        assertTrue("ट्रैक्टर और उपकरण" in Host.texts())
        tap(v(R.id.profileLayout))
        tap(v(R.id.btnLogout))
        // Declining the logout dialog keeps the user signed in; the second attempt confirms it.
        no()
        tap(v(R.id.btnLogout))
        ok()
        Host.settle()
        assertTrue(Host.current is LanguageActivity)
        // Logout blanks the stored user id and ends on the language screen.
        assertEquals("", prefs.getString("USER_ID_V3"))
    }

    @Test
    fun businessDetailsArePrefilledCheckedAndSaved() {
        signIn(1)
        launch()
        tap(v(R.id.profileLayout))
        tap(v(R.id.registerAsBusiness))
        assertTrue(Host.current is AddBusinessActivity)
        // The form opens filled from the user's business record, and its progress dialog is closed
        // once that load is done.
        assertEquals(listOf("Patel Agro Services", "Sanand", "9876543210", "Ramesh Patel"), Host.texts().subList(1, 5))
        assertFalse((Host.current as BaseActivity).progressDialog.isShowing)
        // An empty contact person is refused before anything is sent.
        edit(R.id.edContactPerson, "")
        tap(v(R.id.btnAdd))
        assertEquals("Please add a contact person", messages().last())
        edit(R.id.edName, "Patel Tractors")
        edit(R.id.edContactPerson, "Suresh Patel")
        tap(v(R.id.btnAdd))
        assertEquals("Business Added Successfully", messages().last())
        // The server's business record now carries both edited fields.
        val biz = user(1)["business"].asJsonObject
        assertEquals(listOf("Patel Tractors", "Suresh Patel"), listOf(biz["name"].asString, biz["contactPerson"].asString))
    }

    @Test
    fun anotherUsersProfileIsPagedAndBlocked() {
        // Twelve copies of post 3 with distinct titles give its author more posts than one profile
        // page shows.
        val seed = server.store.find("posts", 3)
        repeat(12) { server.store.insert("posts", seed.deepCopy().apply { addProperty("title", "Seed lot ${it + 1}") }) }
        signIn(1)
        launch()
        // Tapping the author's name on the first post of category 2 opens that author's profile.
        tap(row(feed(2), 0).at(R.id.tvName))
        Host.settle(1500)
        assertTrue(Host.current is ProfileActivity)
        assertTrue(Host.texts().containsAll(listOf("Jignesh Desai", "મોવિયા,ગોંડલ,રાજકોટ", "jignesh@example.com", "+919876543214")))
        val posts = v<RecyclerView>(R.id.recyclerView)
        // Eleven items less the ad row means a page holds ten posts.
        assertEquals(11, posts.adapter!!.itemCount) // page 1 and an ad row
        // Scrolling to row 10 loads the next page, after which all twelve seeded titles are
        // present.
        posts.scrollToPosition(10)
        Host.settle(2000)
        assertTrue(rows(posts).flatten().containsAll((1..12).map { "Seed lot $it" }))
        // The same submit dialog leads to different outcomes: with no message, no() asks for one
        // and ok() sends the report; with a message, no() blocks the user and returns to
        // MainActivity.
        tap(v(R.id.spam))
        tap(v(R.id.btnSubmit))
        no()
        assertEquals("Please write a message", messages().last())
        tap(v(R.id.btnSubmit))
        ok()
        assertEquals("Thank you. The profile is reported.", messages().last())
        edit(R.id.message, "Fake seller")
        tap(v(R.id.btnSubmit))
        no()
        assertTrue(Host.current is MainActivity)
        assertEquals("The user is blocked", ShadowToast.getTextOfLatestToast())
        // User 1 already blocked user 5, so after blocking user 3 the server lists 3 and 5 in that
        // order.
        assertEquals(listOf("3", "5"), server.store.rows("blocks") { it["userId"].asString == "1" }.map { it["blockUserId"].asString })
        // The preference keeps the same ids joined with a comma.
        assertEquals("3,5", prefs.getString("BLOCK_PROFILES"))
        // The blocked author's posts no longer appear in category 2.
        assertFalse(rows(feed(2)).any { "Jignesh Desai" in it })
    }

    @Test
    fun blockedUserIsUnblocked() {
        signIn(1)
        launch()
        tap(v(R.id.profileLayout))
        // The profile text right after the language label is the blocked-users count, 1.
        assertEquals("1", Host.texts()[Host.texts().indexOf("ગુજરાતી") + 1])
        tap(v(R.id.llBlock))
        assertTrue(Host.current is BlockedUsersActivity)
        tap(row(v(R.id.rvBlocked), 0).at(R.id.unBlock))
        // Declining the unblock dialog leaves the row in place.
        no()
        assertEquals(1, v<RecyclerView>(R.id.rvBlocked).adapter!!.itemCount)
        tap(row(v(R.id.rvBlocked), 0).at(R.id.unBlock))
        ok()
        // Removing the last block clears the adapter to null instead of leaving an empty one.
        assertEquals(null, v<RecyclerView>(R.id.rvBlocked).adapter)
        assertTrue(server.store.table("blocks").isEmpty)
        assertEquals("", prefs.getString("BLOCK_PROFILES"))
        back()
        // Back on the profile, the blocked-users entry is hidden because none remain.
        assertEquals(View.GONE, v<View>(R.id.llBlock).visibility)
    }
}
