/*
 * Exercises writing, validating, uploading, editing, deleting and reposting posts, and checks each
 * result in the fake server's posts table. newPostForm takes a signed-in user from the home
 * screen's new-post button through the category choice to the empty form; fill and addPhoto
 * complete it and submit sends it past the agreement dialog. Server settings such as photo limits
 * and posts per day are changed inside tests to steer what the app allows. User 1 is a verified
 * user and user 5 is not, which decides the state picker, the comment switch and the photo limit.
 */
package com.ta.news

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.ta.news.activity.MainActivity
import com.ta.news.activity.post.NewPostAddActivity
import com.ta.news.activity.post.NewPostCategoryActivity
import com.ta.news.activity.post.NewsDetailActivity
import com.ta.news.fragment.CategoryFragment
import com.ta.news.fragment.ProfileFragment
import com.ta.news.fragment.UploadedFragment
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PostingTest : AppTest() {

    private fun post(id: Long): JsonObject = server.store.find("posts", id)
    /**
     * The last row of the posts table, where a newly created post is expected.
     */
    private fun latest() = server.store.table("posts").last().asJsonObject
    /**
     * Ticks sell or buy, then writes title, description and price; buy posts here leave the price
     * at its default.
     */
    private fun NewPostAddActivity.fill(sell: Boolean, title: String, details: String, price: String = "") = with(binding) {
        (if (sell) this.sell else buy).isChecked = true
        edTitle.setText(title)
        edDescription.setText(details)
        edApproxPrice.setText(price)
    }
    /**
     * Row 0 of the image list is the add tile; its click is settled before pick supplies count
     * items.
     */
    private fun addPhoto(form: NewPostAddActivity, count: Int) = row(form.binding.images, 0).performClick().also { Host.settle(); pick(form, count) }

    /** Signed in as [user]: the home screen's new-post button, "Write a new post" when offered, the first category. */
    private fun newPostForm(user: Int): NewPostAddActivity {
        signIn(user)
        tap(launch().findViewById<View>(R.id.btnNewPost)!!)
        (dialog as? CategoryFragment.RepostDialog)?.let { tap(it.dialogBinding.btnNew) }
        // A prompt to choose a category comes first and is confirmed before the first category row
        // is picked.
        assertEquals(app.getString(R.string.select_category_new_post), messages().last())
        ok()
        row(Host.current.findViewById(R.id.recyclerView)!!, 0).click(R.id.mainLayout)
        return Host.current as NewPostAddActivity
    }

    private fun submit(form: NewPostAddActivity) {
        tap(form.binding.btnNext)
        // The agreement dialog must be accepted; the longer settle leaves time for the upload.
        tap(dialog!!.findViewById<View>(R.id.btnAgree)!!)
        Host.settle(2000)
    }

    private fun uploadedList(user: Int): RecyclerView {
        signIn(user)
        tap((launch() as MainActivity).binding.btnUploaded)
        return Host.current.findViewById(R.id.recyclerView)!!
    }

    @Test
    fun newPostWithPhotosReachesOtherUsersFeedAndDetail() {
        val form = newPostForm(1)
        // The form opens filled with user 1's category, state, district, taluka, village and the
        // comment switch.
        assertTrue(Host.texts().containsAll(listOf("ટ્રેક્ટર અને ઓજારો", "Gujarat", "Ahmedabad", "Sanand", "Chharodi", "Allow comments")))
        form.fill(true, "Tractor trolley", "Two wheels, good tyres", "45000")
        addPhoto(form, 2)
        submit(form)
        assertEquals("Your post has been added successfully", messages().last())
        ok()
        assertTrue(Host.waitUntil { Host.current is MainActivity })

        val p = latest()
        // Sell is stored as type 1 (the next test stores a buy post as type 0); mediaSynced is set
        // once the last photo is in, and the photo-chain test shows it missing when one is
        // refused.
        assertEquals(listOf("Tractor trolley", "45000", "1", "1", "1", "gu", "23.0225", "1", "true"),
            listOf("title", "price", "type", "categoryId", "villageId", "languageCode", "latitude", "allowComment", "mediaSynced").map { p[it].asString })
        val media = p["media"].asJsonArray.map { it.asJsonObject }
        assertEquals(2, media.size)
        // The stored photo is 800x600 and its thumbnail keeps that ratio at width 350: 600 × 350 /
        // 800 = 262.5, given as 263.
        assertEquals("800x600", size("uploads/post/", media[0]["mediaName"].asString))
        assertEquals("350x263", size("uploads/post/thumb/", media[0]["thumbImage"].asString))

        fun feedRow(main: Activity): View {
            // Opens category 0 and returns feed row 1, where the new post is expected.
            row(main.findViewById(R.id.rvCategory)!!, 0).click(R.id.mainLayout)
            return row(main.findViewById(R.id.rvNews)!!, 1)
        }
        val mine = feedRow(Host.current)
        assertTrue(Host.texts(mine).containsAll(listOf("Ramesh Patel", "Tractor trolley", "Two wheels, good tyres")))
        assertEquals(2, mine.findViewById<RecyclerView>(R.id.rvMedia)!!.adapter!!.itemCount)
        assertTrue(Host.current is MainActivity)
        signIn(5)
        // As user 5, tapping the post's title opens its detail with price and place.
        feedRow(launch()).click(R.id.tvTitle)
        assertTrue(Host.current is NewsDetailActivity)
        assertTrue(Host.texts().containsAll(listOf("Tractor trolley", "45000", "છારોડી,સાણંદ,અમદાવાદ")))
    }

    @Test
    fun formRefusesMistakesInOrderAndBuyPostNeedsNoPhoto() {
        val form = newPostForm(1)
        val b = form.binding
        // Taps next, returns the latest message and confirms it, so each check sees one new
        // refusal.
        fun next(): String { tap(b.btnNext); return messages().last().also { ok() } }
        assertEquals("Please select buy or sell", next())
        b.sell.isChecked = true
        assertEquals("Please enter a title", next())
        b.edTitle.setText("Gir cow")
        assertEquals("Please enter a description", next())
        b.edDescription.setText("Four years old")
        assertEquals("Please enter the price", next())
        b.edApproxPrice.setText("60000")
        // The checks come in order: buy or sell, title, description, price, and a photo only for a
        // sell post.
        assertEquals("An image is required to sell", next())
        // Switching to buy drops the photo requirement, so the same form submits.
        b.buy.isChecked = true
        submit(form)
        assertEquals("Your post has been added successfully", messages().last())
        val p = latest()
        assertEquals("Gir cow", p["title"].asString)
        // The buy post is stored as type 0 with no media.
        assertEquals(0, p["type"].asInt)
        assertEquals(0, p["media"].asJsonArray.size())
    }

    @Test
    fun verifiedUserPostsInAnotherStateThroughThePickers() {
        val form = newPostForm(1)
        tap(form.binding.edState)
        // Row 1 of the state list puts the second state into the state field.
        row(Host.current.findViewById(R.id.rvState)!!, 1).click(R.id.mainLayout)
        assertEquals("મહારાષ્ટ્ર", form.binding.edState.text.toString())
        tap(form.binding.edTaluka)
        // Taluka before district is refused with select_your_disctrict.
        assertEquals(app.getString(R.string.select_your_disctrict), messages().last())
        ok()
        // Picks the first district, taluka and village in turn; each list returns to the form.
        for ((field, list) in listOf(form.binding.edDistrict to R.id.rvDistrict, form.binding.edTaluka to R.id.rvTaluka, form.binding.edVillage to R.id.rvVillage)) {
            tap(field)
            row(Host.current.findViewById(list)!!, 0).click(R.id.mainLayout)
        }
        assertTrue(Host.current === form)
        form.fill(false, "Onion seed wanted", "5 kg")
        submit(form)
        val p = latest()
        assertEquals(listOf(2, 3, 5, 7), listOf("stateId", "districtId", "talukaId", "villageId").map { p[it].asInt })
        // languageCode is mr for this state, where the first test's post in user 1's own place got
        // gu.
        assertEquals("mr", p["languageCode"].asString)
    }

    @Test
    fun unverifiedUserKeepsTheStateAndTheSmallerPhotoLimit() {
        val form = newPostForm(5)
        // The comment switch is hidden for unverified user 5.
        assertFalse(form.binding.allowComments.isShown)
        tap(form.binding.edState)
        // Changing the state is refused for this user.
        assertEquals("Only business users can change the state", messages().last())
        ok()
        // Six photos are offered but only the limit is kept.
        addPhoto(form, 6)
        assertEquals(5, form.binding.images.adapter!!.itemCount) // the add tile and maxMediaUpload (4) photos
        row(form.binding.images, 0).performClick()
        Host.settle()
        // Tapping the add tile at the limit shows the limit message.
        assertEquals("You can add 4 images or videos can be uploaded", messages().last())
    }

    @Test
    fun serverDecidesWhoMayPost() {
        server.store.table("posts").remove(post(10))
        signIn(3)
        val main = launch() as MainActivity
        tap(main.findViewById<View>(R.id.btnNewPost)!!) // no earlier post: no repost offer
        assertTrue(Host.current is NewPostCategoryActivity)
        // Closes the category screen so the next tap starts from the main screen.
        Host.current.finish()
        Host.settle()

        // An empty first name makes the app ask for the profile before posting.
        user(3).addProperty("firstName", "")
        tap(main.findViewById<View>(R.id.btnNewPost)!!)
        assertTrue(dialogTexts().containsAll(listOf("Please complete your profile (name and village) first.", "Open profile")))
        tap(dialog!!.findViewById<View>(R.id.btnNegative)!!)
        // btnNegative carries Open profile here; it swaps ProfileFragment into the main container.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_main) is ProfileFragment)

        user(3).addProperty("firstName", "Mahesh")
        server.store.settings().addProperty("maxPostPerDay", 1)
        // With a limit of 1 a day and a copy of post 1 dated today for user 3, the next attempt is
        // refused.
        server.store.insert("posts", post(1).deepCopy().apply { addProperty("userId", 3); addProperty("addDate", java.time.LocalDate.now().toString() + "T07:00:00") })
        tap(main.binding.btnHome)
        tap(main.findViewById<View>(R.id.btnNewPost)!!)
        assertEquals("You can add only 1 posts a day.", messages().last())
    }

    @Test
    fun photoChainSyncsOnTheLastPhotoAndStopsWhenTheServerRefusesOne() {
        // Raises the verified photo limit to 8 so nine picks keep eight.
        server.store.settings().addProperty("maxMediaUploadVerified", 8)
        val form = newPostForm(1)
        form.fill(false, "Drip pipes wanted", "16 mm")
        addPhoto(form, 9)
        assertEquals(9, form.lstMedia.size) // the add tile and the verified maximum (8)
        // Lowering the limit to 2 after picking makes the server refuse the third photo during the
        // upload.
        server.store.settings().addProperty("maxMediaUploadVerified", 2)
        submit(form)
        assertEquals("You can upload up to 2 photos", messages().last())
        assertTrue(Host.current === form)
        val p = latest()
        assertEquals(2, p["media"].asJsonArray.size())
        // The form stays open, the post keeps its first two photos, and mediaSynced is not set
        // because the last photo was not accepted.
        assertFalse(p.has("mediaSynced"))
    }

    @Test
    fun editRemovesOneOldPhotoKeepsTheOtherAndAddsANewOne() {
        val list = uploadedList(1)
        // Row 3 of user 1's uploaded list is post 1, which the form loads for editing.
        row(list, 3).click(R.id.btnEdit)
        val form = Host.current as NewPostAddActivity
        assertEquals("Mahindra 575 DI tractor for sale", form.binding.edTitle.text.toString())
        row(form.binding.oldImages, 0).performClick()
        Host.settle()
        // Clicking an old photo removes it from the old-photo list, leaving one.
        assertEquals(1, form.binding.oldImages.adapter!!.itemCount)
        addPhoto(form, 1)
        form.binding.edApproxPrice.setText("")
        tap(form.binding.btnNext)
        // Editing runs the same checks, so a blank price is refused.
        assertEquals("Please enter the price", messages().last())
        ok()
        form.binding.edApproxPrice.setText("410000")
        form.binding.edTitle.setText("Mahindra 575 DI, price cut")
        submit(form)
        assertEquals("Your post has been updated successfully", messages().last())
        val p = post(1)
        assertEquals("Mahindra 575 DI, price cut", p["title"].asString)
        assertEquals("410000", p["price"].asString)
        val ids = p["media"].asJsonArray.map { it.asJsonObject["id"].asInt }
        assertEquals(2, ids.size)
        assertEquals(2, ids[0])
        // Old photo id 2 stays first and the new photo gets an id above 7.
        assertTrue(ids[1] > 7)
        // mediaSynced is set again once the new photo is uploaded.
        assertTrue(p["mediaSynced"].asBoolean)
    }

    @Test
    fun uploadedPostsDeleteWithAReasonAndRepost() {
        signIn(1)
        val main = launch() as MainActivity
        tap(main.findViewById<View>(R.id.btnNewPost)!!)
        // User 1 has earlier posts, so the repost choice appears and opens the uploaded list.
        tap((dialog as CategoryFragment.RepostDialog).dialogBinding.btnRepost)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_main) is UploadedFragment)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Text 2 of each row is its status and text 4 its title.
        assertEquals(listOf("Pending", "Accepted", "Accepted", "Accepted"), rows(list).map { it[2] })
        assertEquals("Wanted: Gir cow", rows(list)[2][4])

        row(list, 2).click(R.id.btnDeleteFromServer)
        assertEquals("Delete this post?", dialogTexts()[0])
        ok()
        // choose(0) picks the first delete reason, stored as reasonId 1 with status 0.
        choose(0)
        assertEquals("Deleted successfully", messages().last())
        ok()
        assertTrue(rows(list)[2].containsAll(listOf("Deleted", "વેચાઈ ગયું")))
        assertEquals(listOf("0", "1"), listOf("status", "reasonId").map { post(2)[it].asString })

        row(list, 2).click(R.id.repost)
        ok()
        assertEquals("Reposted successfully", messages().last())
        ok()
        // Reposting the deleted post moves it to row 0 as accepted and sets status back to 1.
        assertEquals(listOf("Accepted", "Wanted: Gir cow"), rows(list)[0].slice(listOf(2, 4)))
        assertEquals(1, post(2)["status"].asInt)

        row(main.findViewById(R.id.rvLangList)!!, 1).click(R.id.mainLayout)
        // After picking language row 1 the uploaded list is empty.
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun uploadedListFollowsStatusesReasonsAndPages() {
        post(4).apply { addProperty("status", 0); addProperty("reasonId", "4") }
        // Post 4 becomes deleted with reason 4 and post 3 declined, status 2.
        post(3).addProperty("status", 2)
        // Ten copies of post 9 for user 5; it % 9 + 1 gives days 1 to 9 then 1 again, keeping the
        // single-digit day valid.
        repeat(10) { server.store.insert("posts", post(9).deepCopy().apply { addProperty("userId", 5); addProperty("languageCode", "gu"); addProperty("modifyDate", "2024-06-0${it % 9 + 1}T10:00:00") }) }
        val list = uploadedList(5)
        // The first page holds 10 rows.
        assertEquals(10, list.adapter!!.itemCount)
        row(list, 9)
        Host.settle()
        assertEquals(13, list.adapter!!.itemCount) // page 2 on reaching the end

        // Row 0 shows the deleted state with the team's reason text.
        assertTrue(rows(list)[0].containsAll(listOf("Deleted", "Removed by the team: against the posting rules")))
        row(list, 0).click(R.id.repost)
        assertEquals("This post cannot be posted again yet", messages().last())
        ok()
        row(list, 0).click(R.id.btnEdit)
        // A post deleted by the team can be neither reposted nor edited.
        assertEquals("This post can no longer be edited", messages().last())
        ok()
        assertEquals("Declined", rows(list)[1][2])
        row(list, 1).click(R.id.btnDeleteFromServer)
        // A declined post cannot be deleted.
        assertEquals("This post was already declined", messages().last())
        ok()
        // Counts messages so the next step can show it adds none.
        val shown = messages().size
        row(list, 2).click(R.id.btnEdit) // unverified: a rewarded ad first, and none is filled
        assertTrue(Host.current is MainActivity)
        assertEquals(shown, messages().size)
    }
}
