/*
 * Drives the post detail, comment, spam-report and image-viewer screens through the app's
 * activities, with a fake server behind them whose store each test edits and then reads back.
 * Three helpers build on each other: feed signs in, launches, dismisses the first dialog and opens
 * a home category; detail then opens that feed's first post; comments opens the first post of
 * category 0 from its comment icon. User 1 is the author of the posts these tests open and user 5
 * is another user, which decides whether author controls such as the comment switch appear. The
 * static filters and advertisement lists in Constants are reset before each test.
 */
package com.ta.news

import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ta.news.activity.ImageActivity
import com.ta.news.activity.MainActivity
import com.ta.news.activity.auth.ProfileActivity
import com.ta.news.activity.books.BookDetailActivity
import com.ta.news.activity.post.CommentActivity
import com.ta.news.activity.post.NewsDetailActivity
import com.ta.news.activity.post.SpamActivity
import com.ta.news.activity.post.SpamFragment
import com.ta.news.fragment.BooksFragment
import com.ta.news.fragment.CallAdvOptionsFragment
import com.ta.news.fragment.CategoryFragment
import com.ta.news.fragment.NewsFragment
import com.ta.news.fragment.SavedPostFragment
import com.ta.news.fragment.UploadedFragment
import com.ta.news.utils.Constants
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class NewsDetailTest : AppTest() {
    @Before
    fun freshProcess() {
        // Constants keeps these in static fields that outlive one test, so a filter or ad list
        // left by an earlier test would otherwise shape this test's feed and advertisement rows.
        Constants.lstAdvs.clear(); Constants.lstAffilate.clear(); Constants.FILTER_TYPE = ""
        Constants.FILTER_DISTRICT_ID = ""; Constants.FILTER_TALUKA_ID = ""; Constants.FILTER_VILLAGE_ID = ""
    }

    /**
     * Throws ClassCastException when another activity is on top, so it is only called while the
     * main screen is current.
     */
    private fun main(): MainActivity = Host.current as MainActivity
    /**
     * The fragment now in the main content container; the home, saved, uploaded and books screens
     * are each swapped into it.
     */
    private fun shown() = main().supportFragmentManager.findFragmentById(R.id.content_main)

    /** Signed in as [user], past the announcement, the feed of home category [index]. */
    private fun feed(user: Int, index: Int): NewsFragment {
        signIn(user)
        launch()
        dialog?.dismiss()
        // Picking a category replaces the CategoryFragment in the same container, which is why
        // shown() is then cast to NewsFragment.
        tap(row((shown() as CategoryFragment).binding.rvCategory, index, R.id.mainLayout))
        return shown() as NewsFragment
    }

    private fun detail(user: Int, index: Int): NewsDetailActivity {
        // Opens the first row of the feed; for category 0 that is post 1, as the spam report's
        // postId in reportAPostAsSpam confirms.
        tap(row(feed(user, index).binding.rvNews, 0, R.id.mainLayout))
        return Host.current as NewsDetailActivity
    }

    private fun comments(user: Int): CommentActivity {
        // Uses category 0, so every caller reaches the comments of post 1, whose comment and
        // notification settings the author test changes.
        tap(row(feed(user, 0).binding.rvNews, 0, R.id.ivComment))
        return Host.current as CommentActivity
    }

    @Test
    fun feedOpensTheDetailWithPricePlaceAuthorAndTheAdvertisement() {
        val detail = detail(5, 0)
        assertTrue(Host.texts().containsAll(listOf("Mahindra 575 DI tractor for sale", "450000", "છારોડી,સાણંદ,અમદાવાદ",
            "Ramesh Patel", "+919876543210")))
        // The post has two media items; the image viewer test opens the second one.
        assertEquals(2, detail.binding.media.adapter!!.itemCount)
        assertEquals(View.VISIBLE, detail.binding.llAds.visibility)
        tap(detail.binding.advImage)
        // The advertisement's options open as a bottom sheet, found by its fragment tag in the
        // detail's fragment manager.
        val sheet = detail.supportFragmentManager.findFragmentByTag("CallAdvOptionsFragment") as CallAdvOptionsFragment
        assertTrue(Host.texts(sheet.requireView()).contains("Drip irrigation kits - connect with us"))
        Host.rotate()
        // Rotation rebuilds the activity, so Host.current is read again; the sheet is expected not
        // to be restored into the new instance.
        assertEquals(null, (Host.current as NewsDetailActivity).supportFragmentManager.findFragmentByTag("CallAdvOptionsFragment"))
    }

    @Test
    fun saveShareWhatsAppAndCallTheSeller() {
        val detail = detail(5, 0)
        tap(detail.binding.ivSave)
        tap(detail.binding.ivSave)
        // The second tap reports the post as already saved, so the message list holds exactly
        // these two in order.
        assertEquals(listOf("Saved", "Already saved"), messages())
        dialog?.dismiss()
        tap(detail.binding.btnShare)
        // Sharing is started asynchronously, so the test waits until an outgoing intent has been
        // recorded.
        Host.waitUntil { Host.external.isNotEmpty() }
        // The recorded intent is a chooser; the share intent itself sits in its EXTRA_INTENT.
        val share = Host.external.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Mahindra 575 DI tractor for sale"))
        tap(detail.binding.tvWhatsapp)
        assertEquals("com.whatsapp.w4b", Host.external.last().`package`)
        // The seller's number loses its plus sign in the chat link: +919876543210 becomes
        // phone=919876543210.
        assertTrue(Host.external.last().dataString!!.startsWith("http://api.whatsapp.com/send?phone=919876543210&text="))
        tap(detail.binding.llNews)
        // The seller row dials the number as a tel: URI rather than opening a chat.
        assertEquals("tel:+919876543210", Host.external.last().dataString)
    }

    @Test
    fun aSavedPostRemovedFromTheServerSaysSoAndAGoneLinkReturnsHome() {
        // The first post of category 2 is post 3, the one marked removed below.
        val feed = feed(1, 2)
        tap(row(feed.binding.rvNews, 0, R.id.ivSave))
        dialog?.dismiss()
        // Setting status 0 on the server after saving makes the saved list hold a post the server
        // no longer shows.
        server.store.find("posts", 3).addProperty("status", 0)
        tap(main().binding.btnSaved)
        tap(row((shown() as SavedPostFragment).binding.recyclerView, 0, R.id.mainLayout))
        assertTrue(Host.current is NewsDetailActivity)
        // Opening it shows the removal message, and confirming it leaves the detail for the main
        // screen.
        assertEquals(app.getString(R.string.post_removed_by_author), messages().last())
        ok()
        assertTrue(Host.current is MainActivity)
        // A deep link to the same post id also ends on the main screen instead of a detail.
        launch("com.piplanapane://news-detail/gu/3")
        assertTrue(Host.current is MainActivity)
    }

    @Test
    fun theAuthorDeletesAPostWithAReasonAndItLeavesTheFeed() {
        signIn(1)
        launch()
        dialog?.dismiss()
        tap(main().binding.btnUploaded)
        val uploaded = shown() as UploadedFragment
        // The row is found by post id 2 rather than by position, so the uploaded list's order does
        // not matter.
        tap(row(uploaded.binding.recyclerView, uploaded.lstNews.indexOfFirst { it?.id == 2 }, R.id.mainLayout))
        val detail = Host.current as NewsDetailActivity
        tap(detail.binding.btnDeleteFromServer)
        ok()
        val reasons = ShadowDialog.getLatestDialog() as AlertDialog
        // Deleting takes two dialogs: a confirmation, then a list of three reasons read from the
        // dialog's window.
        assertEquals(listOf("વેચાઈ ગયું", "ખરીદી લીધું", "ભૂલથી પોસ્ટ થયું"), Host.texts(reasons.window!!.decorView))
        // Choosing the first reason, position 0, is stored on the server as reasonId "1".
        reasons.listView.performItemClick(reasons.listView.getChildAt(0), 0, 0)
        // Lets the delete request finish before the activity state and the store are checked.
        Host.settle()
        assertTrue(detail.isFinishing)
        val post = server.store.find("posts", 2)
        assertEquals(0, post["status"].asInt)
        assertEquals("1", post["reasonId"].asString)
        tap(main().binding.llHome)
        tap(row((shown() as CategoryFragment).binding.rvCategory, 1, R.id.mainLayout))
        // Category 1's feed is expected empty once post 2 is deleted.
        assertTrue((shown() as NewsFragment).lstNews.isEmpty())
    }

    @Test
    fun commentsAreListedAddedAndAnEmptyOneIsRefused() {
        val screen = comments(5)
        assertTrue(Host.texts().containsAll(listOf("Is the price negotiable?", "Please share a photo of the engine.")))
        // The comment on/off switch is hidden for user 5, while the author test finds it visible
        // for user 1.
        assertEquals(View.GONE, screen.binding.allowComments.visibility)
        tap(row(screen.binding.recyclerView, 0, R.id.whatsApp))
        // A comment row's WhatsApp button targets the commenter's number, not the seller's.
        assertTrue(Host.external.last().dataString!!.startsWith("http://api.whatsapp.com/send?phone=919876543211"))
        tap(row(screen.binding.recyclerView, 0, R.id.tvName))
        // The commenter's name opens their profile, passing userId 2 in the intent.
        assertEquals(2, (Host.current as ProfileActivity).intent.getIntExtra("userId", 0))
        Host.back()
        tap(screen.binding.btnSend)
        // An empty comment is refused with please_enter_comment.
        assertEquals(app.getString(R.string.please_enter_comment), messages().last())
        dialog?.dismiss()
        screen.binding.edComment.setText("Is it still available?")
        tap(screen.binding.btnSend)
        // The new comment lands at index 0, so the list is held newest first.
        assertEquals("Is it still available?", screen.lstComments[0].comment)
        // Checks the fake server stored the comment under user 5.
        assertTrue(server.store.rows("comments") { it["comment"].asString == "Is it still available?" && it["userId"].asInt == 5 }.isNotEmpty())
        // a user no longer active cannot comment
        prefs.setInt("USER_STATUS", 0)
        // With USER_STATUS 0, the stored refusal text is shown as it stands when sending.
        prefs.setString("REASON_MESSAGE", "Your account is under review.")
        screen.binding.edComment.setText("Hello")
        tap(screen.binding.btnSend)
        assertEquals("Your account is under review.", messages().last())
    }

    @Test
    fun commentsPageToTheEnd() {
        // Twelve copies of comment 1, texts numbered 1 to 12, are added so the comments need a
        // second page.
        for (i in 1..12) server.store.insert("comments", server.store.find("comments", 1).deepCopy().apply { addProperty("comment", "Comment $i") })
        val screen = comments(5)
        // Comment 12 was inserted last and is shown first.
        assertEquals("Comment 12", screen.lstComments[0].comment)
        // Each poll scrolls to the last loaded row to trigger the next page, until all 14 comments
        // (12 added plus the 2 seeded) are loaded; the waitUntil result is asserted so a timeout
        // fails here.
        assertTrue(Host.waitUntil { screen.binding.recyclerView.scrollToPosition(screen.lstComments.size - 1); screen.lstComments.size == 14 })
        Host.settle()
        assertEquals("Is the price negotiable?", screen.lstComments.last().comment)
        // After the last load the screen's page counter is 2.
        assertEquals(2, screen.page)
    }

    @Test
    fun theAuthorDeletesACommentAndTurnsCommentsOff() {
        // As author, user 1 gets the comment switch and a delete button on each comment.
        val screen = comments(1)
        assertEquals(View.VISIBLE, screen.binding.allowComments.visibility)
        // Row 0 is comment 2, the newer seeded comment; deleting asks for confirmation first.
        tap(row(screen.binding.recyclerView, 0, R.id.delete))
        assertEquals(app.getString(R.string.confirm_delete_comment), messages().last())
        ok()
        // Once confirmed, the comment is gone from the server store and from the list.
        assertEquals(null, server.store.find("comments", 2))
        assertEquals(listOf("Is the price negotiable?"), screen.lstComments.map { it.comment })
        tap(screen.binding.notification)
        // The notification toggle writes notificationStatus 0 to post 1.
        assertEquals(0, server.store.find("posts", 1)["notificationStatus"].asInt)
        tap(screen.binding.allowComments)
        assertEquals(0, server.store.find("posts", 1)["allowComment"].asInt)
        // Turning comments off also disables the notification toggle.
        assertFalse(screen.binding.notification.isEnabled)
        screen.binding.edComment.setText("One more")
        tap(screen.binding.btnSend)
        // Sending on a post with comments off is refused with this message.
        assertEquals("Comments are turned off for this post", messages().last())
    }

    @Test
    fun reportAPostAsSpam() {
        // The spam icon on the first post of category 0 opens the report screen for post 1.
        tap(row(feed(5, 0).binding.rvNews, 0, R.id.spam))
        tap((Host.current as SpamActivity).binding.selectReason)
        Host.rotate()
        val spam = Host.current as SpamActivity
        // The reason sheet open at rotation is expected gone afterwards, while the post's title
        // stays shown.
        assertEquals(null, spam.supportFragmentManager.findFragmentByTag("SpamFragment"))
        assertTrue(Host.texts().containsAll(listOf("Mahindra 575 DI tractor for sale", "Ramesh Patel")))
        // This submit and the next two each fail on the next missing field, in order: category,
        // message, terms, as the message list below shows.
        tap(spam.binding.btnSubmit)
        tap(spam.binding.selectReason)
        val sheet = spam.supportFragmentManager.findFragmentByTag("SpamFragment") as SpamFragment
        assertEquals(listOf("ખોટી અથવા ભ્રામક", "અપમાનજનક ભાષા", "ખોટી શ્રેણી"), Host.texts(sheet.dialog!!.window!!.decorView))
        // Reason row 1 is sent as categoryId 2.
        tap(row(sheet.dialogBinding.rvDistrict, 1, R.id.mainLayout))
        tap(spam.binding.btnSubmit)
        spam.binding.message.setText("Abusive reply to my call")
        tap(spam.binding.btnSubmit)
        assertEquals(listOf(R.string.pls_select_spam_cat, R.string.write_spam_message, R.string.accept_terms).map(app::getString), messages())
        spam.binding.cbTerms.isChecked = true
        tap(spam.binding.btnSubmit)
        assertEquals("Thank you. Your report has been sent.", messages().last())
        val report = server.store.table("spamReports").last().asJsonObject
        // The last spam report holds user 5, post 1 and category 2.
        assertEquals(listOf(5, 1, 2), listOf("userId", "postId", "categoryId").map { report[it].asInt })
        ok()
        // Confirming the thank-you message finishes the report screen.
        assertTrue(spam.isFinishing)
    }

    @Test
    fun imageViewerShowsAndSavesAPostsImagesAndASingleImage() {
        val detail = detail(5, 0)
        tap(row(detail.binding.media, 1, R.id.image))
        val viewer = Host.current as ImageActivity
        // Tapping the second media item opens the viewer already paged to index 1.
        assertEquals(1, viewer.binding.viewPager.currentItem)
        // Downloads go to Pictures/News on shared storage.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/News")
        // listFiles gives null while the folder does not exist yet, counted as 0 files.
        fun saved() = folder.listFiles()?.count { it.name.endsWith(".jpg") } ?: 0
        val before = saved()
        // Waits until the viewer holds its bitmap before tapping download.
        Host.waitUntil { viewer.bitmap != null }
        tap(viewer.binding.download)
        assertEquals(app.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast())
        // Exactly one new .jpg appears after the download.
        assertEquals(before + 1, saved())
        tap(viewer.binding.back)
        // a single remote image: a book's cover
        Host.back()
        tap(main().binding.btnBooks)
        tap(row((shown() as BooksFragment).binding.rvBooks, 0, R.id.mainLayout))
        // The first book's title image opens the viewer in single-image mode.
        tap((Host.current as BookDetailActivity).binding.titleImage)
        val single = Host.current as ImageActivity
        assertEquals(View.VISIBLE, single.binding.image.visibility)
        Host.waitUntil { single.bitmap != null }
        tap(single.binding.download)
        // The cover adds a second .jpg to the same folder.
        assertEquals(before + 2, saved())
    }

    @Test
    fun theThirdOpenStillArrivesWhenTheInterstitialHasNoFill() {
        val feed = feed(5, 2)
        repeat(3) {
            // it % 2 gives rows 0, 1, 0; each open must reach the detail, the third being the one
            // the test name is about.
            tap(row(feed.binding.rvNews, it % 2, R.id.mainLayout))
            assertTrue(Host.waitUntil { Host.current is NewsDetailActivity })
            Host.back()
            // Settles after going back so the feed is current before the next tap.
            Host.settle()
        }
    }
}
