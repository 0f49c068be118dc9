/*
 * Covers sign-in and registration end to end under Robolectric. Host starts each activity the app
 * starts and steps the main looper, and the results are checked against the test server's SMS log,
 * its users table and the stored preferences. The helpers chain in a fixed order. enterNumber
 * takes a fresh launch through the language list to the number screen, and code and verify then
 * read and type the SMS code. verified skips the SMS by seeding preferences so the splash opens
 * the registration form. pick and register then drive that form.
 */
package com.ta.news

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.ta.news.activity.MainActivity
import com.ta.news.activity.TermsAndConditionsActivity
import com.ta.news.activity.TipsToBuySellActivity
import com.ta.news.activity.auth.MobileNumberActivity
import com.ta.news.activity.auth.RegisterActivity
import com.ta.news.activity.auth.VerificationActivity
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SignInTest : AppTest() {
    /**
     * Both are getters, so each use re-reads Host.current and casts it; they throw if another
     * screen is on top, so use them only after waiting for that screen.
     */
    private val reg get() = Host.current as RegisterActivity
    private val ver get() = Host.current as VerificationActivity

    /** Fresh install: Gujarati chosen, [number] typed on the mobile number screen and sent. */
    private fun enterNumber(number: String): Activity {
        tap(launch().findViewById<RecyclerView>(R.id.rvLangList)!!.findViewHolderForAdapterPosition(0)!!.itemView)
        // The result of waitUntil is ignored, so a 20 s timeout shows up as the cast on the next
        // line failing.
        Host.waitUntil { Host.current is MobileNumberActivity }
        val m = Host.current as MobileNumberActivity
        m.binding.fieldPhoneNumber.setText(number)
        tap(m.binding.buttonStartVerification)
        // Gives whatever is on top after one tap: VerificationActivity for an accepted number, or
        // still MobileNumberActivity for a refused one, which the tests tell apart.
        return Host.current
    }

    /**
     * Takes the first run of four digits in the newest logged SMS; it throws on an empty log, so
     * callers wait for the log to fill first.
     */
    private fun code() = Regex("\\d{4}").find(server.smsLog().last())!!.value

    private fun verify(code: String) {
        ver.binding.fieldVerificationCode.setText(code)
        tap(ver.binding.buttonVerifyPhone)
    }

    /** The settings that choosing Gujarati and verifying [mobile] leave: the splash then opens the registration. */
    private fun verified(mobile: String): RegisterActivity {
        // signIn(1) lays down a signed-in state. Emptying the user id while keeping the phone
        // number leaves a verified but unregistered user, which the splash routes to the form, as
        // the cast on the launch assumes.
        signIn(1)
        prefs.setString("USER_ID_V3", "")
        prefs.setString("USER_PHONE_NUMBER_V3", mobile)
        return launch() as RegisterActivity
    }

    /** Opens a picker from the form, optionally searches, and taps row [i]; returns the rows it showed. */
    private fun pick(field: View, list: Int, i: Int, search: String = ""): List<String> {
        field.performClick()
        // The list is looked up on every call, because the picker opens as another screen after
        // the click and Host.current changes.
        val rv = { Host.current.findViewById<RecyclerView>(list) }
        // A missing list and an empty adapter both count as not loaded yet.
        Host.waitUntil { (rv()?.adapter?.itemCount ?: 0) > 0 }
        if (search.isNotEmpty()) Host.current.findViewById<EditText>(R.id.edSearch)!!.setText(search)
        // One 100 ms tick lets the search filter apply before the rows are read.
        Host.step()
        // Reads the first shown text of each bound row, in adapter order; a row that isn't laid
        // out gives a null holder, so every row must be on screen.
        val rows = (0 until rv()!!.adapter!!.itemCount).map { Host.texts(rv()!!.findViewHolderForAdapterPosition(it)!!.itemView).first() }
        // Index i counts in the filtered list: after searching "raj", row 0 is the first match.
        rv()!!.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.mainLayout)!!.performClick()
        Host.waitUntil { Host.current is RegisterActivity }
        return rows
    }

    /** Taps Register; returns the alert it raised, if any. */
    private fun register(): String? {
        // Counting alerts first means only those raised by this tap are returned.
        val before = messages().size
        reg.binding.btnRegister.performClick()
        // Stops on a new alert or when the form gives way to another screen; settle then lets
        // pending replies land.
        Host.waitUntil { messages().size > before || Host.current !is RegisterActivity }
        Host.settle()
        // A tap that only moves on, such as a successful registration, gives null.
        return messages().drop(before).lastOrNull()
    }

    @Test
    fun newNumberIsVerifiedByTheSmsAndOpensAnEmptyRegistration() {
        assertTrue(enterNumber("9812345678") is VerificationActivity)
        Host.waitUntil { server.smsLog().isNotEmpty() }
        // Exactly one SMS goes out for one number entry.
        assertEquals(1, server.smsLog().size)
        // Imitates the SMS Retriever delivering the message with SUCCESS status, so the app takes
        // the code from the SMS body without anything being typed.
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, server.smsLog().last()))
        Host.waitUntil { Host.current is RegisterActivity }
        Host.settle()
        assertTrue(messages().isEmpty())
        // The form shows the number with the +91 prefix, while the preference keeps the bare ten
        // digits.
        assertEquals(listOf("+919812345678", ""), listOf(reg.binding.edMobile, reg.binding.edFirstName).map { it.text.toString() })
        // The referral section shows for a number that has no stored profile.
        assertTrue(reg.binding.llReferral.isShown)
        assertEquals("9812345678", prefs.getString("USER_PHONE_NUMBER_V3"))
        assertFalse(prefs.getBoolean("IS_OTP_SENT"))
    }

    @Test
    fun knownUserTypesTheCodeAndRegistersWithTheStoredProfile() {
        enterNumber("9876543211")
        Host.waitUntil { server.smsLog().isNotEmpty() }
        verify(code())
        Host.waitUntil { Host.current is RegisterActivity }
        Host.settle()
        // The stored profile for this number fills every form field, down to the village.
        assertTrue(Host.texts().containsAll(listOf("Sunita", "Jadhav", "sunita@example.com", "+919876543211", "Pune", "Haveli", "Wagholi")))
        assertFalse(reg.binding.llReferral.isShown)
        reg.binding.edAddress.setText("Nagar road")
        reg.binding.cbTerms.isChecked = true
        register()
        assertTrue(Host.current is TipsToBuySellActivity)
        tap(Host.current.findViewById<View>(R.id.btnTakeCare)!!)
        assertTrue(Host.current is MainActivity)
        // The users table still has 5 rows, so registering a known user updates user 2 instead of
        // adding a row.
        assertEquals("2", prefs.getString("USER_ID_V3"))
        assertEquals(5, server.store.table("users").size())
        // The latitude comes from the GPS fix that Host.reset simulates.
        assertEquals(listOf("Nagar road", "23.0225"), listOf(user(2)["address"].asString, user(2)["latitude"].asString))
    }

    @Test
    fun newUserRegistersThroughThePickersAndReadsTheTips() {
        verified("9812345678")
        reg.binding.edFirstName.setText("Arjun")
        reg.binding.edLastName.setText("Mehta")
        // Row 0 of the three states is picked.
        assertEquals(listOf("ગુજરાત", "મહારાષ્ટ્ર", "રાજસ્થાન"), pick(reg.binding.edState, R.id.rvState, 0))
        // Searching "raj" narrows the districts to one row.
        assertEquals(listOf("રાજકોટ"), pick(reg.binding.edDistrict, R.id.rvDistrict, 0, "raj"))
        assertEquals(listOf("ગોંડલ", "જેતપુર"), pick(reg.binding.edTaluka, R.id.rvTaluka, 0))
        assertEquals(listOf("મોવિયા"), pick(reg.binding.edVillage, R.id.rvVillage, 0, "મોવ"))
        reg.binding.edAddress.setText("Station road")
        tap(reg.binding.tvReferral)
        // The referral dialog lists three sources, and the first is picked below.
        assertEquals(listOf("મિત્ર અથવા સંબંધી", "સોશિયલ મીડિયા", "અખબાર"), dialogTexts())
        (dialog as AlertDialog).listView.let { it.performItemClick(it.getChildAt(0), 0, 0) }
        Host.settle()
        // Picking the first source relabels the referral field to ask for a mobile number.
        assertEquals("Their mobile number", reg.binding.tvReferralValue.text.toString())
        reg.binding.edReferral.setText("9811111111")
        tap(reg.binding.btnTermsAndConditions)
        val terms = Host.current as TermsAndConditionsActivity
        // The terms screen loads HTML through loadDataWithBaseURL, whose data the Robolectric
        // shadow keeps.
        assertTrue(shadowOf(terms.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("Terms and conditions"))
        terms.finish()
        // Settling lets Host pop the finished terms screen and resume the form.
        Host.settle()
        reg.binding.cbTerms.isChecked = true
        register()

        val tips = Host.current as TipsToBuySellActivity
        assertTrue(Host.texts().any { it.contains("કોઈને OTP ન આપો.") })
        Host.back()
        // Back on the tips screen is refused with this alert; the screen stays, so its button is
        // still tapped below.
        assertEquals("Please read all the tips", messages().last())
        tap(tips.findViewById<View>(R.id.btnTakeCare)!!)
        assertTrue(Host.current is MainActivity)
        val u = server.store.table("users").last().asJsonObject
        // The four ids are those of the rows picked above, referralId 1 is the first source, value
        // is the referral number, and the longitude comes from Host.reset's fix.
        assertEquals(listOf("Arjun", "Mehta", "9812345678", "1", "2", "3", "5", "1", "9811111111", "72.5714"),
            listOf("firstName", "lastName", "mobileNo", "stateId", "districtId", "talukaId", "villageId", "referralId", "value", "longitude")
                .map { u[it].asString })
        // VILLAGE_v5 keeps the picked village's name, not its id.
        assertEquals(listOf(u["id"].asString, "મોવિયા"), listOf(prefs.getString("USER_ID_V3"), prefs.getString("VILLAGE_v5")))
    }

    @Test
    fun mobileNumberIsCheckedAndABlockedNumberIsTurnedAway() {
        // An empty number is refused, so the number screen stays on top.
        assertTrue(enterNumber("") is MobileNumberActivity)
        val m = Host.current as MobileNumberActivity
        for (bad in listOf("12345", "0987654321")) {
            m.binding.fieldPhoneNumber.setText(bad)
            tap(m.binding.buttonStartVerification)
        }
        // Three identical alerts: one for the empty number, one for the five-digit number and one
        // for the number starting with 0.
        assertEquals(List(3) { "Please enter a valid phone number" }, messages())
        m.binding.fieldPhoneNumber.setText("9876543213")
        tap(m.binding.buttonStartVerification)
        // This number belongs to user 4, whom StartTest also treats as blocked: its reason is
        // shown, the screen stays and no SMS goes out.
        assertEquals(user(4)["reasonMessage"].asString, messages().last())
        assertTrue(Host.current is MobileNumberActivity)
        assertTrue(server.smsLog().isEmpty())
    }

    @Test
    fun wrongOrMissingCodeIsRefusedAndResendWaitsThirtySeconds() {
        enterNumber("9812345678")
        Host.waitUntil { server.smsLog().isNotEmpty() }
        val first = code()
        verify("")
        // Adding 1 mod 10000 and padding to four digits always gives a different four-digit code:
        // "9999" becomes "0000", and "0042" becomes "0043".
        verify(((first.toInt() + 1) % 10000).toString().padStart(4, '0'))
        tap(ver.binding.buttonResend)
        assertEquals(listOf("Please enter the code that was sent to you", "Invalid code", "Please wait 30 seconds before sending again"), messages())
        // The resend within 30 s sent nothing.
        assertEquals(1, server.smsLog().size)
        ver.sentTime -= 31_000 // the screen times the wait by the wall clock: 31 s pass
        tap(ver.binding.buttonResend)
        assertEquals(2, server.smsLog().size)
        // code() now reads the second SMS, which is the newest.
        verify(code())
        assertTrue(Host.current is RegisterActivity)
    }

    @Test
    fun registrationChecksTheFieldsInOrder() {
        verified("9812345678")
        val b = reg.binding
        val seen = ArrayList<String?>()
        seen += register()
        // A digit in the first name counts as a special character.
        b.edFirstName.setText("Arjun2"); seen += register()
        b.edFirstName.setText("Arjun"); seen += register()
        b.edLastName.setText("Mehta"); b.edEmail.setText("arjun@"); seen += register()
        b.edEmail.setText("arjun@example.com"); seen += register()
        // Tapping district before a state is picked raises the state alert without calling
        // register.
        tap(b.edDistrict); seen += messages().last()
        // Row 1 is the second state; its row-0 picks below give Pune, Haveli and Wagholi.
        pick(b.edState, R.id.rvState, 1); seen += register()
        pick(b.edDistrict, R.id.rvDistrict, 0); seen += register()
        pick(b.edTaluka, R.id.rvTaluka, 0); seen += register()
        pick(b.edVillage, R.id.rvVillage, 0); seen += register()
        b.edAddress.setText("Lane #4"); seen += register()
        // Digits, a comma and spaces pass the address check where '#' did not, so the next alert
        // is about the terms.
        b.edAddress.setText("Lane 4, Hadapsar"); seen += register()
        assertEquals(listOf("Please enter the name", "Special characters are not allowed in First name", "Please enter the last name",
            "Please enter a valid email address", "Please select your state", "Please select your state", "Please select your district",
            "Please select the taluka", "Please select the village", "Please enter the address",
            "Special characters are not allowed in Address", "Please accept the terms and conditions"), seen)
        assertEquals(listOf("Pune", "Haveli", "Wagholi"), listOf(b.edDistrict, b.edTaluka, b.edVillage).map { it.text.toString() })
        pick(b.edState, R.id.rvState, 0)
        // Picking a state again clears district, taluka and village, so the register below stops
        // at district.
        assertEquals(listOf("", "", ""), listOf(b.edDistrict, b.edTaluka, b.edVillage).map { it.text.toString() })
        b.cbTerms.isChecked = true
        assertEquals("Please select your district", register())
        // No registration in this test went through, so the table keeps its 5 rows.
        assertEquals(5, server.store.table("users").size())
    }

    @Test
    fun registrationWaitsForTheLocationFix() {
        // Location and both providers are turned off before the form opens.
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        lm.setLocationEnabled(false)
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        verified("9876543210")
        // With location off, the form sends the user to the location settings, which Host records
        // as an intent for another app.
        val settings = Host.external.last()
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.action)
        reg.binding.cbTerms.isChecked = true
        assertEquals("Please wait while your location is found", register())
        lm.setLocationEnabled(true)
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        lm.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 19.076; longitude = 72.8777; time = System.currentTimeMillis() })
        // Returning from settings with RESULT_OK, after a fix exists, lets the form look for a
        // location again.
        shadowOf(reg).receiveResult(settings, Activity.RESULT_OK, null)
        Host.settle()
        assertEquals(null, register())
        assertTrue(Host.current is TipsToBuySellActivity)
        // The new fix's latitude is saved on user 1, who owns this number.
        assertEquals("19.076", user(1)["latitude"].asString)
        // No update listener is left once the fix has arrived.
        assertEquals(emptyList<Any>(), lm.locationUpdateListeners)
    }

    @Test
    fun userBlockedWhileRegisteringIsSignedOut() {
        verified("9876543214")
        assertEquals("Jignesh", reg.binding.edFirstName.text.toString())
        // The user is blocked in the server store while the form is open, so only the register
        // call sees it.
        user(5).addProperty("status", 0)
        user(5).addProperty("reasonMessage", "Blocked for spam.")
        reg.binding.edAddress.setText("Market yard")
        reg.binding.cbTerms.isChecked = true
        assertEquals("Blocked for spam.", register())
        // Being blocked clears both the user id and the phone number.
        assertEquals(listOf("", ""), listOf(prefs.getString("USER_ID_V3"), prefs.getString("USER_PHONE_NUMBER_V3")))
        tap(dialog!!.findViewById<View>(R.id.btnPositive)!!)
        assertTrue(Host.current is TipsToBuySellActivity)
    }
}
