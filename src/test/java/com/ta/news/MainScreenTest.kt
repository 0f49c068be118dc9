/*
 * Exercises the main screen end to end: the category home with its announcement, drawer and bottom
 * bar, back handling, and deep links. It also covers the profile gate, the daily category cache,
 * and the news feed with its search, category strip, refresh, location and type filters, and
 * paging. Each test resets the feed filters and ad lists held in Constants, signs in and launches.
 * It then reads the fragment in content_main to tell which section is shown. New posts are made by
 * copying an existing post in the server's store, so they carry all of its other fields.
 */
package com.ta.news

import android.Manifest
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ta.news.activity.DistrictActivity
import com.ta.news.activity.FaqActivity
import com.ta.news.activity.LocationFilterActivity
import com.ta.news.activity.MainActivity
import com.ta.news.activity.StateActivity
import com.ta.news.activity.TalukaActivity
import com.ta.news.activity.VillageActivity
import com.ta.news.activity.post.NewsDetailActivity
import com.ta.news.fragment.CategoryFragment
import com.ta.news.fragment.MandiPriceFragment
import com.ta.news.fragment.NewsFragment
import com.ta.news.fragment.PaidAdsInfoFragment
import com.ta.news.fragment.ProfileFragment
import com.ta.news.fragment.QuesCategoryFragment
import com.ta.news.fragment.SavedPostFragment
import com.ta.news.fragment.UploadedFragment
import com.ta.news.utils.Constants
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

class MainScreenTest : AppTest() {
    /**
     * The name of category 2 as first served. It is checked on the home list, as the feed title
     * and against its renamed text.
     */
    private val cattle = "પશુ"

    /** The feed's filters and ad lists live in Constants for the whole process, as on a phone between screens. */
    @Before
    fun freshProcess() {
        Constants.FILTER_DISTRICT_ID = ""; Constants.FILTER_DISTRICT_NAME = ""; Constants.FILTER_TALUKA_ID = ""
        Constants.FILTER_TALUKA_NAME = ""; Constants.FILTER_VILLAGE_ID = ""; Constants.FILTER_VILLAGE_NAME = ""
        Constants.FILTER_TYPE = ""; Constants.lstAffilate.clear(); Constants.lstAdvs.clear()
    }

    /**
     * Casts the top activity, so any other screen on top fails the test.
     */
    private fun main(): MainActivity = Host.current as MainActivity
    private fun shown() = main().supportFragmentManager.findFragmentById(R.id.content_main)
    /**
     * Ad rows become AD so that a feed, ad slots included, compares as one list of titles.
     */
    private fun titles(feed: NewsFragment) = feed.lstNews.map { if (it.isAd) "AD" else it.title }

    /** Signed in, past the announcement, the feed of home category [index]. */
    private fun feed(index: Int): NewsFragment {
        signIn(1)
        launch()
        dialog?.dismiss()
        // index is a row position in the home list, not a category id.
        tap(row((shown() as CategoryFragment).binding.rvCategory, index))
        return shown() as NewsFragment
    }

    private fun addPost(title: String, category: Int, user: Int, date: String, flag: String? = null) {
        // Post 4 is deep-copied so the new row leaves the original untouched. When a flag is
        // given, it is set true on the copy, as homePage is for the affiliate post.
        val p = server.store.find("posts", 4).deepCopy()
        p.addProperty("title", title); p.addProperty("categoryId", category); p.addProperty("userId", user)
        p.addProperty("modifyDate", date)
        flag?.let { p.addProperty(it, true) }
        server.store.insert("posts", p)
    }

    @Test
    fun signedInStartShowsCategoriesTheAnnouncementAndStoresBlocks() {
        signIn(1)
        assertTrue(launch() is MainActivity)
        assertTrue(shown() is CategoryFragment)
        assertTrue(Host.texts().containsAll(listOf("ટ્રેક્ટર અને ઓજારો", cattle, "બિયારણ અને પાક", "ખેતી સમાચાર")))
        // The announcement must be showing right after launch, and its Read more button opens the
        // announcement's link outside the app.
        val announcement = dialog!!
        assertTrue(dialogTexts().contains("Read more"))
        tap(announcement.findViewById<View>(R.id.tvOK)!!)
        assertEquals("https://example.com/kisan-mela", Host.external.last().dataString)
        tap(announcement.findViewById<View>(R.id.ivClose)!!)
        assertFalse(announcement.isShowing)
        // Closing stores the announcement's id, which is why the next launch shows none.
        // BLOCK_PROFILES holds 3, the user whose post the paging test expects to be left out.
        assertEquals("2", prefs.getString("LAST_MESSAGE_ID"))
        assertEquals("3", prefs.getString("BLOCK_PROFILES"))
        assertTrue(prefs.getString("LANGUAGE_STRINGS").contains("share_content"))
        // With the notification permission not denied, the banner stays hidden. The profile test
        // denies the permission to make it appear.
        assertEquals(View.GONE, main().binding.llNotification.visibility)
        // the next start has no newer announcement
        launch()
        assertNull(dialog)
    }

    @Test
    fun drawerBottomBarAndBackTwiceToExit() {
        signIn(1)
        val main = launch() as MainActivity
        dialog?.dismiss()
        tap(main.binding.btnMandiPrice)
        assertTrue(shown() is MandiPriceFragment)
        tap(main.binding.btnSaved)
        assertTrue(shown() is SavedPostFragment)
        assertEquals("Saved", main.binding.tvTitle.text.toString())
        tap(main.binding.llQue)
        assertTrue(shown() is QuesCategoryFragment)
        tap(main.binding.llProfile)
        assertTrue(shown() is ProfileFragment)
        tap(main.binding.btnRate)
        // Rating opens the store page through a market: address.
        assertEquals("market://details?id=com.ta.news", Host.external.last().dataString)
        tap(main.binding.llFAQ)
        assertTrue(Host.current is FaqActivity)
        // Back from the FAQ screen returns to the main screen. Settling lets it resume before the
        // next back.
        Host.back()
        Host.settle()
        // back from another screen goes home; at home it asks for a second press
        Host.back()
        assertTrue(shown() is CategoryFragment)
        Host.back()
        assertEquals(app.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        Host.back()
        assertTrue(main.isFinishing)
    }

    @Test
    fun deepLinksReachTheirScreens() {
        signIn(1)
        launch()
        // A category deep link opens the feed of category 2, which holds only the Gir cow post.
        launch("com.piplanapane://category?id=2")
        assertEquals(listOf("Wanted: Gir cow"), titles(shown() as NewsFragment))
        // Back from a deep-linked feed returns to the category home instead of leaving the app.
        Host.back()
        assertTrue(shown() is CategoryFragment)
        assertTrue(launch("com.piplanapane://news-detail/gu/3") is NewsDetailActivity)
        assertTrue(Host.texts().contains("Groundnut seed GG-20 available"))
        // Each host name maps to the fragment the main screen must show after opening that link.
        val screens = mapOf("mandi" to MandiPriceFragment::class, "uploaded" to UploadedFragment::class,
            "questions" to QuesCategoryFragment::class, "plans" to PaidAdsInfoFragment::class)
        for ((host, screen) in screens) {
            assertTrue(launch("com.piplanapane://$host") is MainActivity)
            // host is the assertion message, so a failure names the link that went wrong.
            assertTrue(host, screen.isInstance(shown()))
        }
    }

    @Test
    fun incompleteProfileOpensTheProfileAndADeniedNotificationShowsTheBanner() {
        signIn(1)
        // A village id of -1 makes the launch open the profile with its prompt instead of the home
        // list.
        prefs.setInt("VILLAGE_ID_v5", -1)
        // Denying the notification permission is what makes the main screen show its banner.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch()
        assertTrue(shown() is ProfileFragment)
        assertTrue(messages().contains(app.getString(R.string.pls_complete_your_profile)))
        assertEquals(View.VISIBLE, main().binding.llNotification.visibility)
    }

    @Test
    fun categoriesAreKeptForTheDay() {
        signIn(1)
        val main = launch() as MainActivity
        dialog?.dismiss()
        // Renaming category 2 on the server changes nothing on screen while the stored sync date
        // is current.
        server.store.find("categories", 2).addProperty("gu", "ગાય-ભેંસ")
        tap(main.binding.btnMandiPrice)
        tap(main.binding.llHome)
        assertTrue(Host.texts().contains(cattle))
        // A sync date in the past makes the next home visit fetch the categories again, so the new
        // name appears.
        prefs.setString("NEWS_CAT_SYNC_DATE", "2000-01-01")
        tap(main.binding.btnMandiPrice)
        tap(main.binding.llHome)
        assertTrue(Host.texts().contains("ગાય-ભેંસ"))
    }

    @Test
    fun feedSearchCategoryStripAndRefresh() {
        // Home row 2 opens a feed holding two posts.
        val feed = feed(2)
        // a boosted post comes before newer ones
        assertEquals(listOf("Groundnut seed GG-20 available", "Need cumin seed"), titles(feed))
        assertTrue(Host.texts(feed.binding.rvNews).contains("Jignesh Desai"))
        feed.binding.edSearch.setText("cumin")
        tap(feed.binding.btnSearch)
        assertEquals(listOf("Need cumin seed"), titles(feed))
        // an empty search is not sent
        feed.binding.edSearch.setText("  ")
        tap(feed.binding.btnSearch)
        assertEquals(listOf("Need cumin seed"), titles(feed))
        // Cancel drops the search and restores both posts.
        tap(feed.binding.btnCancel)
        assertEquals(2, feed.lstNews.size)
        // Row 1 of the feed's own category strip switches to the cattle category and sets the
        // title to match.
        tap(row(feed.binding.rvCategory, 1))
        assertEquals(listOf("Wanted: Gir cow"), titles(feed))
        assertEquals(cattle, main().binding.tvTitle.text.toString())
        // The new post is dated later than the Gir cow post, so after the refresh it comes first.
        addPost("Kankrej bull for sale", 2, 5, "2025-03-01T10:00:00")
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly. This runs the refresh the swipe gesture would start, without simulating the
        // gesture.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(feed.binding.swipeRefreshNews, "mListener").onRefresh()
        Host.settle()
        assertEquals(listOf("Kankrej bull for sale", "Wanted: Gir cow"), titles(feed))
    }

    @Test
    fun locationAndTypeFilterNarrowTheFeed() {
        val feed = feed(2)
        tap(feed.binding.btnFilter)
        val filter = Host.current as LocationFilterActivity
        // Taluka before district is refused with a message in a dialog, which is dismissed before
        // going on.
        tap(filter.binding.rlTaluka)
        assertEquals(app.getString(R.string.pls_select_district), messages().last())
        dialog?.dismiss()
        tap(filter.binding.rlDistrict)
        // The picks are the second district, the second taluka and the third village, and the
        // filter screen then shows all three names.
        tap(row((Host.current as DistrictActivity).binding.rvDistrict, 1))
        tap(filter.binding.rlTaluka)
        tap(row((Host.current as TalukaActivity).binding.rvTaluka, 1))
        tap(filter.binding.rlVillage)
        tap(row((Host.current as VillageActivity).binding.rvVillage, 2))
        assertTrue(Host.texts().containsAll(listOf("અમદાવાદ", "સાણંદ", "મોડાસર")))
        // With sell ticked and this place chosen, only the cumin post remains.
        filter.binding.sell.isChecked = true
        tap(filter.binding.btnSearch)
        assertEquals(listOf("Need cumin seed"), titles(feed))
        // The label joins district, taluka and village with commas and appends the ni_ads string.
        assertEquals("અમદાવાદ,સાણંદ,મોડાસર" + app.getString(R.string.ni_ads), feed.binding.tvFilter.text.toString())
        // sell alone and buy alone; the place filter is cleared from the feed's label
        tap(feed.binding.tvFilter)
        assertEquals(View.GONE, feed.binding.tvFilter.visibility)
        tap(feed.binding.btnFilter)
        (Host.current as LocationFilterActivity).binding.sell.isChecked = false
        (Host.current as LocationFilterActivity).binding.buy.isChecked = true
        // With buy ticked instead and the place cleared, only the groundnut post remains.
        tap((Host.current as LocationFilterActivity).binding.btnSearch)
        assertEquals(listOf("Groundnut seed GG-20 available"), titles(feed))
    }

    @Test
    fun withoutAFilterLanguageTheFeedAsksForAStateFirst() {
        signIn(1)
        // With no filter language stored, opening a feed goes to the location filter with the
        // state empty.
        prefs.removeString("FILTER_LANGUAGE_CODE")
        launch()
        dialog?.dismiss()
        tap(row((shown() as CategoryFragment).binding.rvCategory, 1))
        val filter = Host.current as LocationFilterActivity
        assertEquals("", filter.binding.state.text.toString())
        tap(filter.binding.rlDistrict)
        assertEquals(app.getString(R.string.pls_select_state), messages().last())
        dialog?.dismiss()
        tap(filter.binding.rlState)
        // Row 1 of the state list carries the language code mr, and the feed then shows that
        // state's post.
        tap(row((Host.current as StateActivity).binding.rvState, 1))
        tap(filter.binding.btnSearch)
        assertEquals("mr", prefs.getString("FILTER_LANGUAGE_CODE"))
        assertEquals(listOf("Murrah buffalo for sale"), titles(shown() as NewsFragment))
    }

    @Test
    fun feedPagesToTheEndWithPinnedAffiliateAndAdRowsAndNoBlockedUsers() {
        // Adds 23 posts in category 4, dated a day apart so Item 23 is newest. It also adds one
        // post by blocked user 3 and an affiliate post flagged homePage.
        for (i in 1..23) addPost("Item %02d".format(i), 4, 5, "2025-02-%02dT10:00:00".format(i))
        addPost("Blocked user's post", 4, 3, "2025-03-01T10:00:00")
        addPost("Affiliate offer", 4, 2, "2025-01-01T10:00:00", "homePage")
        // Pinning post 4 puts the rain post at the head of the feed.
        server.store.find("posts", 4).addProperty("pinned", true)
        // page 1 and the pages loaded on scrolling to the end: pinned first, affiliate and ad rows where the feed puts them
        val items = (1..23).reversed().map { "Item %02d".format(it) }.toMutableList<String>()
        // Inserting in ascending index order means each index is a final position: pinned at 0,
        // ads at 4, 9 and 19, affiliate at 6 and 17. The blocked user's post never appears.
        listOf(0 to "Rain expected in Saurashtra this week", 4 to "AD", 6 to "Affiliate offer", 9 to "AD",
            17 to "Affiliate offer", 19 to "AD").forEach { (at, row) -> items.add(at, row) }
        val feed = feed(3)
        // The first 13 rows are the pinned post, items 23 down to 15, one affiliate row and two ad
        // rows.
        assertEquals(items.take(13), titles(feed))
        // an ad slot whose networks have no fill shows nothing
        assertTrue(Host.texts(row(feed.binding.rvNews, 4)).isEmpty())
        // Reaching the last row three times loads the rest, ending on page 3 of 3 with every
        // expected row in place.
        repeat(3) { row(feed.binding.rvNews, feed.lstNews.size - 1) }
        assertEquals(3, feed.page)
        assertEquals(3, feed.totalPages)
        assertEquals(items, titles(feed))
    }
}
