/*
 * Covers the mandi prices, commodity prices, weather image, power-cut reports and farm notes, each
 * reached from a main screen button. Lists are read row by row as text. The server's store rows
 * are read back after each action to confirm what was sent. Some tests change the store before
 * signing in, so the screens load that data.
 */
package com.ta.news

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ta.news.activity.CommodityPriceActivity
import com.ta.news.activity.LocationFilterActivity
import com.ta.news.activity.farm.AddEditFarmActivity
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MandiFarmTest : AppTest() {
    /**
     * Settling after typing lets a search that runs on text change update the list before it is
     * read.
     */
    private fun edit(id: Int, s: String) { v<EditText>(id).setText(s); Host.settle(300) }
    /**
     * Opens the state picker, picks row i and applies the filter.
     */
    private fun pickState(i: Int) {
        tap(v(R.id.rlState))
        tap(row(v(R.id.rvState), i))
        tap(v(R.id.btn_search))
    }
    /**
     * The first text of each farm row, which is the farm's name.
     */
    private fun farms() = rows(v(R.id.rvFarmList)).map { it[0] }
    /**
     * Returns null once the farm has been deleted, which the delete test relies on.
     */
    private fun farm(id: Long) = server.store.find("farms", id)

    @Test
    fun mandiAsksForTheStateThenSearchesOnTheDevice() {
        signIn(1)
        // Without a stored state, the mandi button leads to the state filter first, with the
        // district row hidden.
        prefs.removeString("FILTER_STATE_ID")
        launch()
        tap(v(R.id.btn_mandi_price))
        assertTrue(Host.current is LocationFilterActivity)
        assertEquals(View.GONE, v<View>(R.id.rlDistrict).visibility)
        tap(v(R.id.btn_search)) // no state chosen: asked again
        assertTrue(Host.current is LocationFilterActivity)
        pickState(1)
        val rv = v<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("ડુંગળી (લાલ)", "સોયાબીન (પીળી)"), rows(rv).map { it[0] })
        // yellow finds a row whose shown name does not contain that word, so the search matches
        // more than the visible text.
        edit(R.id.edSearch, "yellow")
        assertEquals(listOf("સોયાબીન (પીળી)"), rows(rv).map { it[0] })
        edit(R.id.edSearch, "zzz")
        // A search with no match leaves an empty adapter here, not a missing one.
        assertEquals(0, rv.adapter!!.itemCount)
        tap(v(R.id.btnCancel))
        assertEquals(2, rv.adapter!!.itemCount)
    }

    @Test
    fun commodityPricesAreNewestFirstAndSearchable() {
        signIn(1)
        launch()
        tap(v(R.id.btn_mandi_price))
        // Row 0's mainLayout opens the price list for that commodity.
        tap(row(v(R.id.recyclerView), 0).at(R.id.mainLayout))
        assertTrue(Host.current is CommodityPriceActivity)
        assertEquals("કપાસ (શંકર-6)", Host.texts()[0])
        assertTrue("ભાવ રૂપિયા પ્રતિ ક્વિન્ટલ છે, માર્કેટ યાર્ડ મુજબ. જતા પહેલાં યાર્ડમાં ખાતરી કરો." in Host.texts())
        val rv = v<RecyclerView>(R.id.recyclerView)
        // Each row reads district, market, price range and date.
        assertEquals(listOf("રાજકોટ", "Jetpur APMC", "₹6750 - ₹7400", "Date : 22-01-2025"), rows(rv)[0])
        assertEquals(listOf("Jetpur APMC", "Gondal APMC", "Sanand APMC", "Dholka APMC"), rows(rv).map { it[1] })
        // Search ignores case, so GONDAL finds Gondal APMC.
        edit(R.id.edSearch, "GONDAL")
        assertEquals(listOf("Gondal APMC"), rows(rv).map { it[1] })
        // Searching a district name returns every market in that district.
        edit(R.id.edSearch, "અમદાવાદ")
        assertEquals(listOf("Sanand APMC", "Dholka APMC"), rows(rv).map { it[1] })
    }

    @Test
    fun stateWithoutPricesEmptiesTheListWithTheServersMessage() {
        // Every commodity row of state 2 is removed before the app starts, so the state picked
        // below gets none.
        server.store.rows("commodities") { it["stateId"].asInt == 2 }.forEach { server.store.remove("commodities", it) }
        signIn(1)
        launch()
        tap(v(R.id.btn_mandi_price))
        assertEquals(3, v<RecyclerView>(R.id.recyclerView).childCount)
        tap(v(R.id.btnFilter))
        pickState(1)
        // The server's own message for the empty result is shown as it is.
        assertEquals("No commodity prices for this state yet", messages().last())
        assertEquals(0, v<RecyclerView>(R.id.recyclerView).childCount)
    }

    @Test
    fun weatherShowsTheSatelliteImageServedHere() {
        signIn(1)
        launch()
        tap(v(R.id.btn_weather))
        // The image loads after the screen opens, so the test waits for a drawable before checking
        // its type.
        Host.waitUntil { v<ImageView>(R.id.image).drawable != null }
        assertTrue(v<ImageView>(R.id.image).drawable is BitmapDrawable)
    }

    @Test
    fun powerCutIsReportedWithTheLocationThenClosed() {
        signIn(1)
        launch()
        tap(v(R.id.btn_electricity))
        assertEquals(listOf("Jignesh Desai", "Sunita Jadhav"), rows(v(R.id.rvList)).map { it[0] })
        tap(v(R.id.btnAddFault))
        no() // cancelled: nothing sent
        // The store still holds its three reports, so the cancelled attempt sent nothing.
        assertEquals(3, server.store.table("electricityReports").size())
        tap(v(R.id.btnAddFault))
        ok()
        // The confirmation may arrive only after the request completes, so the test waits for it
        // before reading the store.
        Host.waitUntil { messages().lastOrNull() == "added!" }
        Host.settle()
        // The new report gets id 4 and records the user, location, address and an open status of
        // 1.
        val mine = server.store.find("electricityReports", 4)
        assertEquals(listOf("1", "23.0225", "72.5714", "છારોડી, સાણંદ, અમદાવાદ", "1"),
            listOf("userId", "latitude", "longitude", "address", "status").map { mine[it].asString })
        // The reporter's name now heads the list.
        assertEquals(listOf("Ramesh Patel", "Jignesh Desai", "Sunita Jadhav"), rows(v(R.id.rvList)).map { it[0] })
        tap(v(R.id.btnAddFault))
        assertTrue("Light aavi gai?" in dialogTexts())
        ok()
        // Confirming that power is back sets the report's status to 0, and the report leaves the
        // list.
        assertEquals(0, mine["status"].asInt)
        assertEquals(listOf("Jignesh Desai", "Sunita Jadhav"), rows(v(R.id.rvList)).map { it[0] })
    }

    @Test
    fun anOpenReportMakesTheButtonAskIfPowerIsBack() {
        signIn(2)
        launch()
        tap(v(R.id.btn_electricity))
        tap(v(R.id.mapList))
        // mapList switches between the map and the list, showing one and hiding the other.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(v<View>(R.id.flMap).visibility, v<View>(R.id.rvList).visibility))
        tap(v(R.id.mapList))
        tap(v(R.id.btnAddFault))
        ok()
        // User 2 already has report 1 open, so the button closes it instead of adding a new one.
        assertEquals(0, server.store.find("electricityReports", 1)["status"].asInt)
    }

    @Test
    fun farmsAreAddedEditedAndDeleted() {
        signIn(1)
        launch()
        tap(v(R.id.btnNotes))
        assertEquals(listOf(listOf("Canal plot", "4"), listOf("Well-side field", "6")), rows(v(R.id.rvFarmList)))
        tap(v(R.id.ivPlus))
        edit(R.id.etName, "North field")
        edit(R.id.etBigha, "3")
        // rbYes reveals the partner fields filled in next.
        tap(v(R.id.rbYes))
        edit(R.id.partnerName, "Suresh")
        edit(R.id.partnerNumber, "9876500000")
        edit(R.id.partnerPercentage, "40")
        edit(R.id.otherCondition, "Water shared")
        tap(v(R.id.btnSubmit))
        // The new farm is listed first.
        assertEquals(listOf("North field", "Canal plot", "Well-side field"), farms())
        assertEquals(listOf("1", "1", "Suresh", "9876500000", "40", "Water shared"),
            listOf("userId", "isPartner", "partnerName", "partnerMobileNo", "percentPart", "otherCondition").map { farm(4)[it].asString })
        tap(row(v(R.id.rvFarmList), 1).at(R.id.ivEdit))
        assertTrue(Host.current is AddEditFarmActivity)
        assertEquals(listOf("Canal plot", "4"), Host.texts().subList(1, 3))
        edit(R.id.etBigha, "7")
        tap(v(R.id.rbNo))
        tap(v(R.id.btnSubmit))
        assertEquals(listOf("Canal plot", "7"), rows(v(R.id.rvFarmList))[1])
        // Switching to no partner clears partnerName. The bigha value is stored under vigha.
        assertEquals(listOf("0", "7", ""), listOf("isPartner", "vigha", "partnerName").map { farm(2)[it].asString })
        tap(row(v(R.id.rvFarmList), 0).at(R.id.ivDelete))
        // Delete asks first: the declined attempt keeps the farm, and the accepted one removes it.
        no()
        tap(row(v(R.id.rvFarmList), 0).at(R.id.ivDelete))
        ok()
        assertEquals(listOf("Canal plot", "Well-side field"), farms())
        assertEquals(null, farm(4))
    }

    @Test
    fun farmFormChecksEachFieldItShows() {
        signIn(1)
        launch()
        tap(v(R.id.btnNotes))
        tap(v(R.id.ivPlus))
        // The partner section stays hidden until yes is picked, so its checks can only run
        // afterwards.
        assertEquals(View.GONE, v<View>(R.id.llBhag).visibility)
        val checks = listOf(R.id.etName to "Please enter the name", R.id.etBigha to "Please enter bigha",
            R.id.partnerName to "Please enter partner name", R.id.partnerNumber to "Please enter the mobile number",
            R.id.partnerPercentage to "Please enter partner percentage")
        // Each submit fails on the first empty field shown. Filling it with 5 moves the next
        // submit on to the following field, and yes is picked just before the partner name check.
        for ((field, message) in checks) {
            if (field == R.id.partnerName) tap(v(R.id.rbYes))
            tap(v(R.id.btnSubmit))
            assertEquals(message, messages().last())
            dialog?.dismiss()
            edit(field, "5")
        }
        // No submit follows the last field filled, so the store still holds its three farms.
        assertEquals(3, server.store.table("farms").size())
    }

    @Test
    fun farmListPagesAndReloadsFromItsFirstPageAfterAnEdit() {
        // Thirteen renamed copies of farm 1, plus the two seeded farms, bring the list to 15.
        repeat(13) { server.store.insert("farms", farm(1).deepCopy().apply { addProperty("name", "Plot ${it + 1}") }) }
        signIn(1)
        launch()
        tap(v(R.id.btnNotes))
        val rv = v<RecyclerView>(R.id.rvFarmList)
        // The first page holds 10 farms, and reaching row 9 loads the other 5.
        assertEquals(10, rv.adapter!!.itemCount)
        rv.scrollToPosition(9)
        Host.waitUntil { rv.adapter!!.itemCount == 15 }
        assertEquals("Well-side field", farms().last())
        tap(row(rv, 0).at(R.id.ivEdit))
        edit(R.id.etName, "Plot 13 east")
        tap(v(R.id.btnSubmit))
        val again = v<RecyclerView>(R.id.rvFarmList)
        // After an edit the list reloads only its first page of 10, with the edited farm still
        // first.
        assertEquals(10, again.adapter!!.itemCount)
        assertEquals(listOf("Plot 13 east", "Plot 12"), (0..1).map { Host.texts(row(again, it))[0] })
    }
}
