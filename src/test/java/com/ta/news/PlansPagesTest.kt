/*
 * Covers paid plans bought through Razorpay's checkout, the orders list and invoices, the rotating
 * splash items, the help pages, the contact form, the WhatsApp connect list and the menu links
 * that open other apps. Tests seed rows in the fake server's store, drive the activities by taps
 * and deep links, then check the dialogs, outgoing intents, saved files, preferences and store
 * rows that result. choosePlan and pay run in that order: the first picks a plan and returns the
 * number confirmation dialog, the second confirms it, passes a notice dialog and waits for
 * CheckoutActivity. ad builds splash and advertisement rows, and onlySplashItem leaves one current
 * splash item with its media cached before a test opens the splash.
 */
package com.ta.news

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.razorpay.CheckoutActivity
import com.razorpay.PaymentResultListener
import com.ta.news.activity.FirstActivity
import com.ta.news.activity.MainActivity
import com.ta.news.activity.SplashAdsActivity
import com.ta.news.activity.TipsToBuySellActivity
import com.ta.news.activity.WhatsAppActivity
import com.ta.news.activity.post.NewsDetailActivity
import com.ta.news.fragment.PaidAdsInfoFragment
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.LocalDate

class PlansPagesTest : AppTest() {

    /**
     * Reads the HTML last passed to loadDataWithBaseURL on that WebView, through Robolectric's
     * shadow.
     */
    private fun html(id: Int) = shadowOf(v<WebView>(id)).lastLoadDataWithBaseURL.data
    /**
     * The outer list has one row per plan type, each holding its own nested rvPlans list; the !!
     * fails until the paid-ads fragment exists.
     */
    private fun plans(m: MainActivity): RecyclerView = m.paidAdsInfoFragment!!.binding.rvPlans
    /**
     * folderPath follows type: 0 gives uploads/content/, any other type uploads/splash/; the same
     * number fills mobileNo and whatsappNo, and every item gets the same fixed start date.
     */
    private fun ad(id: Int, type: Int, media: String, url: String, end: String, name: String) = JsonObject().apply {
        addProperty("id", id); addProperty("type", type); addProperty("nameGu", name); addProperty("media", media)
        addProperty("folderPath", if (type == 0) "uploads/content/" else "uploads/splash/"); addProperty("mobileNo", "+919000000005")
        addProperty("whatsappNo", "+919000000005"); addProperty("url", url); addProperty("startDate", "2024-01-01"); addProperty("endDate", end)
        addProperty("languageCode", "")
    }
    /** Signed in, with one current splash item without a link (the seed items have ended), its media cached. */
    private fun onlySplashItem(type: Int, media: String, size: Long, name: String) {
        server.store.config().addProperty("splashTime", "600000")
        // Every seeded splash row is given a past end date, so the inserted item is the only one
        // still running.
        server.store.rows("splash") { true }.forEach { it.addProperty("endDate", "2020-01-01") }
        server.store.insert("splash", ad(0, type, media, "", "2099-01-01", name))
        signIn(1)
        launch()
        // Waits until the media file in filesDir reaches the expected byte length, meaning its
        // download has finished.
        Host.waitUntil { File(app.filesDir, media).length() == size }
    }
    /** The launcher icon tapped again: the splash shows its next item (the splash time is set long so it can be tapped). */
    private fun openSplash(ms: Long = 1500) = Host.launch(Intent(app, FirstActivity::class.java).setAction(Intent.ACTION_MAIN), ms)

    /** Plan 1 of type 0 chosen and confirmed for the user's own number (or [other]); Razorpay's Checkout opens. */
    private fun choosePlan(m: MainActivity, type: Int, other: String? = null): PaidAdsInfoFragment.NumberConfirmDialog {
        // row(plans(m), type) is the plan-type row; row 0 of its nested list is that type's first
        // plan, whose pay button opens the number confirmation dialog.
        tap(row(row(plans(m), type).findViewById(R.id.rvPlans)!!, 0, R.id.tvPayNow))
        val confirm = dialog as PaidAdsInfoFragment.NumberConfirmDialog
        // Switching to another number and settling lets the dialog look that number up before the
        // caller checks the result.
        if (other != null) { tap(confirm.dialogBinding.otherNumber); confirm.dialogBinding.edMobileNumber.setText(other); Host.settle() }
        return confirm
    }
    private fun pay(confirm: PaidAdsInfoFragment.NumberConfirmDialog) {
        // Paying from the confirmation shows a notice with its own pay button; the second tap
        // opens CheckoutActivity, which waitUntil polls for.
        tap(confirm.dialogBinding.tvPayNow)
        assertEquals(listOf("Payments are confirmed within 24 hours.", "Pay now"), dialogTexts())
        tap(dialog!!.findViewById(R.id.tvPayNow)!!)
        Host.waitUntil { Host.current is CheckoutActivity }
    }

    @Test
    fun aPlanPaymentCancelledInCheckoutStaysUnpaid() {
        signIn(1)
        val m = launch() as MainActivity
        // The paid-ads button shows for user 1; the plans-link test finds it GONE for user 2.
        assertEquals(View.VISIBLE, m.binding.btnPaidAds.visibility)
        tap(m.binding.btnPaidAds)
        // Row 0 lists the type's name, a Details link, then each plan's name, price and pay
        // button.
        assertEquals(listOf("વેપાર જાહેરાત - હોમ પેજ", "Details", "1 અઠવાડિયું - રવિવાર", "499", "Pay now", "1 મહિનો - રવિવાર", "1499", "Pay now"),
            Host.texts(row(plans(m), 0)))
        pay(choosePlan(m, 0))
        // Starting checkout leaves one order in state created; single() fails on none or several.
        val order = server.store.rows("orders") { it["status"].asString == "created" }.single()
        // The order carries the plan's shown price, 499, as its amount.
        assertEquals(listOf(1, 1, 499), listOf("userId", "planId", "amount").map { order[it].asInt })
        // notes holds the number the plan is for, here the user's own.
        assertEquals("9876543210", order["notes"].asString)
        // Back in checkout asks before cancelling; the negative button confirms the cancel and
        // returns to the main screen with a failure message.
        Host.current.onBackPressed(); Host.settle()
        assertEquals("Do you want to cancel the ongoing payment?", dialogTexts()[0])
        tap((dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE))
        assertTrue(Host.current is MainActivity)
        assertEquals("Payment failed", messages().last())
        assertEquals("Razorpay", server.apiLogs().last()["url"])
        // The failure is logged under Razorpay in the server's API log, and the order stays
        // created rather than paid.
        assertEquals("created", order["status"].asString)
    }

    @Test
    fun aPaymentForAnotherNumberIsRecordedWhenReportedMade() {
        signIn(1)
        val m = launch() as MainActivity
        tap(m.binding.btnPaidAds)
        // Plan type 1 for another number; the first number typed has no account.
        val confirm = choosePlan(m, 1, other = "9876543299")
        assertEquals("No user is registered with this mobile number", messages().last())
        ShadowDialog.getLatestDialog().dismiss()
        confirm.dialogBinding.edMobileNumber.setText("9876543211"); Host.settle()
        // A registered number fills otherDetails, starting with that user's name and a line break.
        assertTrue(confirm.dialogBinding.otherDetails.text.startsWith("Sunita Jadhav\n"))
        pay(confirm)
        (m as PaymentResultListener).onPaymentSuccess("pay_T1") // as Razorpay's service would report a payment made
        Host.settle()
        val result = dialogTexts()
        // The success text gives today as the plan's start.
        assertTrue(result[0], result[0].startsWith("Payment successful. Your plan runs from " + LocalDate.now()))
        assertEquals(View.VISIBLE, dialog!!.findViewById<View>(R.id.ivSuccess)!!.visibility)
        val order = server.store.rows("orders") { it["transactionId"]?.asString == "pay_T1" }.single()
        // The paid order pairs the payer, user 1, with forUserId 2, the account of the other
        // number, for plan 3, the first plan of type 1.
        assertEquals(listOf("paid", "1", "2", "3"), listOf("status", "userId", "forUserId", "planId").map { order[it].asString })
    }

    @Test
    fun myOrdersListPaidPlansAndOpenAnInvoice() {
        signIn(1)
        val m = launch() as MainActivity
        tap(m.binding.btnPaidAds)
        tap(m.paidAdsInfoFragment!!.binding.btnMyOrder)
        val list = v<RecyclerView>(R.id.recyclerView)
        // Rows show the plan, its weekday, the period as dd-MM-yyyy, the price and the payment
        // method; the first row carries one value more than the second.
        assertEquals(listOf("1 મહિનો - રવિવાર", "Sunday", "01-01-2025 to 31-01-2099", "1499", "100", "Razorpay"), Host.texts(row(list, 0)))
        assertEquals(listOf("1 મહિનો - યાદી", "Monday", "01-11-2024 to 01-12-2024", "299", "Razorpay"), Host.texts(row(list, 1)))
        tap(row(list, 1, R.id.btnInvoice))
        assertTrue(lastExternal().startsWith(server.imageUrl() + "uploads/invoice/"))
        // The invoice button opens a URL under uploads/invoice/ on the fake server, which serves
        // it as application/pdf.
        assertEquals("application/pdf", URL(lastExternal()).openConnection().contentType)
    }

    @Test
    fun plansLinkOpensThePlansForOtherLanguagesToo() {
        signIn(2)
        // User 2 reaches the plans through the deep link although the paid-ads button is hidden
        // for them.
        val m = launch("com.piplanapane://plans") as MainActivity
        assertEquals(View.GONE, m.binding.btnPaidAds.visibility)
        // Both plan types are listed for this user too.
        assertEquals(2, plans(m).adapter!!.itemCount)
        tap(row(plans(m), 1, R.id.tvDetails))
        assertTrue(dialogTexts()[0].startsWith("Your business ad is listed in the WhatsApp connect list"))
        tap(dialog!!.findViewById(R.id.ivClose)!!)
        tap(m.paidAdsInfoFragment!!.binding.btnMyOrder)
        // User 2 has no orders, so the orders button shows this message.
        assertEquals("You have no orders yet", messages().last())
        Host.back()
        tap(row(plans(m), 1, R.id.tvDetails))
        Host.rotate()
        // A details sheet open across rotation is not restored in the rebuilt activity.
        assertEquals(null, (Host.current as MainActivity).supportFragmentManager.findFragmentByTag("CustomBottomFragment"))
    }

    @Test
    fun splashItemsRotateSkipEndedOnesAndFollowATap() {
        server.store.config().addProperty("splashTime", "600000")
        // This item ends today; the next two run on, and the last links to the plans screen.
        server.store.insert("splash", ad(0, 1, "s1.png", "", LocalDate.now().toString(), "Today only"))
        server.store.insert("splash", ad(0, 1, "s1.png", "", "2099-01-01", "Seed fair"))
        server.store.insert("splash", ad(0, 1, "s1.png", "com.piplanapane://plans", "2099-01-01", "Plans"))
        signIn(1)
        launch()
        Host.waitUntil { File(app.filesDir, "s1.png").length() == 93L } // DownloadService cached the item's media
        openSplash()
        // The first open logs id 1, an item whose tap opens an external web link and returns to
        // the main screen.
        assertEquals(1, prefs.getInt("LAST_SPLASH_LOG_ID"))
        tap(v(R.id.splash))
        assertEquals("https://example.com/kisan-mela", lastExternal())
        assertTrue(Host.current is MainActivity)
        openSplash()
        // The next open logs id 4; it has no link, so tapping it opens the call and WhatsApp sheet
        // titled with the item's name.
        assertEquals(4, prefs.getInt("LAST_SPLASH_LOG_ID"))
        tap(v(R.id.splash))
        assertEquals(listOf("Seed fair - connect with us", "Call", "WhatsApp", "Cancel"), dialogTexts())
        val sheet = dialog!!
        tap(sheet.findViewById(R.id.btnCall)!!)
        // Call dials the item's mobileNo as a tel: URI.
        assertEquals("tel:+919000000005", lastExternal())
        tap(sheet.findViewById(R.id.btn_cancel)!!)
        // Cancel closes the sheet and leaves the splash for the main screen.
        assertTrue(Host.current is MainActivity)
        openSplash()
        tap(v(R.id.splash))
        // The item with the plans link opens the paid-ads fragment in the main screen rather than
        // an external app.
        assertTrue((Host.current as MainActivity).supportFragmentManager.findFragmentById(R.id.content_main) is PaidAdsInfoFragment)
        openSplash()
        // The following open is back at id 1, so the items go round.
        assertEquals(1, prefs.getInt("LAST_SPLASH_LOG_ID"))
    }

    @Test
    fun aSplashItemsOpenSheetClosesWhenTheScreenIsRebuilt() {
        onlySplashItem(1, "s1.png", 93L, "Seed fair")
        openSplash()
        tap(v(R.id.splash))
        assertEquals("Seed fair - connect with us", dialogTexts()[0])
        Host.rotate(0)
        // Rebuilding the splash activity drops its open options sheet.
        assertEquals(null, (Host.current as SplashAdsActivity).supportFragmentManager.findFragmentByTag("SplashAdvOptionsFragment"))
    }

    @Test
    fun aSplashVideoPlaysAndItsOptionsDownloadIt() {
        onlySplashItem(0, "v1.mp4", 1713L, "Video")
        openSplash(30)
        // A video item plays in the ExoPlayer view.
        assertTrue(Host.current is SplashAdsActivity && v<View>(R.id.exoPlayerView).isShown)
        tap(v(R.id.splash))
        tap(dialog!!.findViewById(R.id.btnDownload)!!)
        Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Video saved successfully" }
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/News").listFiles()!!
        // Download copies the cached video to Pictures/News; the one saved file has the cached
        // file's 1713 bytes.
        assertEquals(listOf(1713L), saved.map { it.length() })
        Host.waitUntil { Host.current is MainActivity } // the video plays on to its end
        assertTrue(Host.current is MainActivity)
    }

    @Test
    fun faqTermsAboutAndTipsShowTheirPages() {
        signIn(1)
        val m = launch() as MainActivity
        tap(m.binding.llFAQ)
        val faq = v<RecyclerView>(R.id.recyclerView)
        // The first text of each of the two FAQ rows is its question.
        assertEquals(listOf("જાહેરાત કેવી રીતે મૂકવી?", "મારી પોસ્ટ કેમ નામંજૂર થઈ?"), (0..1).map { Host.texts(row(faq, it))[0] })
        tap(row(faq, 0, R.id.mainLayout))
        // Tapping a question shows its answer inside the same row.
        assertTrue(row(faq, 0, R.id.answer).isShown)
        Host.current.finish(); Host.settle()
        val pages = server.store.`object`("pages")
        tap(m.binding.btnTermsAndConditions)
        // Terms and about both load the store's HTML strings into the same WebView id.
        assertEquals(pages["termsAndConditions"].asString, html(R.id.webView))
        tap(m.binding.btnInfo)
        assertEquals(pages["aboutUs"].asString, html(R.id.webView))
        // A deep link opens post 1's detail; its tips button shows the safety tips, and
        // btnTakeCare returns to that detail.
        launch("com.piplanapane://news-detail/gu/1")
        tap((Host.current as NewsDetailActivity).binding.tips)
        assertTrue(Host.texts().joinToString().contains("સલામત ખરીદ-વેચાણ માટે ટીપ્સ"))
        tap((Host.current as TipsToBuySellActivity).binding.btnTakeCare)
        assertTrue(Host.current is NewsDetailActivity)
    }

    @Test
    fun contactUsRefusesAShortMessageKeepsTheDraftAndSends() {
        signIn(1)
        val m = launch() as MainActivity
        tap(m.binding.btnContactUs)
        // Opening the form shows this notice first.
        assertEquals("You can contact us on WhatsApp only", messages().last())
        v<EditText>(R.id.edDescription).setText("Ad not shown")
        tap(v(R.id.btnSend))
        // "Ad not shown" has 12 characters, below the 50 required.
        assertEquals("Please write at least 50 characters", messages().last())
        tap(m.binding.btnHome)
        tap(m.binding.btnContactUs)
        // Leaving and reopening the form restores the unsent text, and nothing has reached the
        // server yet.
        assertEquals("Ad not shown", v<EditText>(R.id.edDescription).text.toString())
        assertTrue(server.store.rows("contactRequests") { true }.isEmpty())
        // This message is over 50 characters, so it is accepted.
        val text = "Ad not shown: I paid for a home page ad on Sunday but my district did not see it."
        v<EditText>(R.id.edDescription).setText(text)
        tap(v(R.id.btnSend))
        assertEquals("Thank you. We have received your message and will contact you soon.", messages().last())
        assertEquals(text, server.store.rows("contactRequests") { it["userId"].asInt == 1 }.single()["message"].asString)
        // Once sent, the saved draft is cleared.
        assertEquals("", prefs.getString("CONTACT_US_MESSAGE"))
        tap(v(R.id.btnWhatsApp))
        // The WhatsApp button opens the support number with an empty message.
        assertEquals("http://api.whatsapp.com/send?phone=919000000000&text=", lastExternal())
    }

    @Test
    fun whatsAppConnectOpensAChatAndItsAdsCallChatAndDownload() {
        // Adds a video ad to the two seeded ads, giving three rows in the list.
        server.store.insert("ads", ad(0, 0, "v1.mp4", "", "", "Tractor video"))
        signIn(1)
        val m = launch() as MainActivity
        tap(m.binding.btnWhatsapp)
        v<EditText>(R.id.fieldPhoneNumber).setText("9812345678")
        tap(v(R.id.buttonStartVerification))
        // The typed ten-digit number is prefixed with 91 in the chat link.
        assertEquals("http://api.whatsapp.com/send?phone=919812345678&text=", lastExternal())
        val ads = v<RecyclerView>(R.id.recyclerView)
        assertEquals(3, ads.adapter!!.itemCount)
        tap(row(ads, 0, R.id.mainLayout))
        assertEquals(listOf("Drip irrigation kits - connect with us", "Call", "WhatsApp", "Cancel"), dialogTexts())
        val sheet = dialog!!
        tap(sheet.findViewById(R.id.btnCall)!!)
        // Call dials the ad's number; WhatsApp then opens a chat link to it aimed at the package
        // checked.
        assertEquals("tel:+919000000002", lastExternal())
        tap(sheet.findViewById(R.id.btnWhatsApp)!!)
        assertEquals("com.whatsapp.w4b", Host.external.last().`package`)
        assertTrue(lastExternal().startsWith("http://api.whatsapp.com/send?phone=919000000002&text="))
        tap(sheet.findViewById(R.id.btn_cancel)!!)
        // Row 2 is the video ad added above; its sheet offers a download.
        tap(row(ads, 2, R.id.mainLayout))
        tap(dialog!!.findViewById(R.id.btnDownload)!!)
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Video saved successfully" })
        // The app publishes a dynamic shortcut with id whats_app; launching its intent opens the
        // same list.
        val shortcut = app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.single { it.id == "whats_app" }
        Host.launch(shortcut.intent!!)
        assertTrue(Host.current is WhatsAppActivity)
        assertEquals(3, v<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun shareRateVideosAndFacebookOpenOtherAppsAndTheStoreFlowsShowNothing() {
        signIn(1)
        val m = launch() as MainActivity
        // Taps share, rate, videos and Facebook in that order, so Host.external holds their
        // intents in that order.
        listOf(m.binding.btnShare, m.binding.btnRate, m.binding.btnVideos, m.binding.btnFacebook).forEach { tap(it) }
        // The first intent is the share chooser; its inner intent carries the text.
        val share = Host.external[0].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The share text is the server's share_text for the gu language.
        assertEquals(server.store.`object`("languageStrings").getAsJsonObject("gu")["share_text"].asString, share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(listOf("market://details?id=com.ta.news", "https://www.youtube.com/channel/YOUTUBE_CHANNEL_ID",
            MainActivity.FACEBOOK_URL), Host.external.drop(1).map { it.data.toString() })
        // in-app review and update: the Play Store is not on this device, so neither shows anything
        Host.settle(1000)
        // Still four intents, so the review and update flows opened nothing.
        assertEquals(4, Host.external.size)
        assertTrue(Host.current === m)
        val rate = "RATE_V" + app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        // Rating stores 1 under a key built from RATE_V and the app's versionCode.
        assertEquals(1, prefs.getInt(rate))
    }
}
