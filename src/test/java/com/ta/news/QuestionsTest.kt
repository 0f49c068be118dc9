/*
 * Tests the questions section end to end: category lists and their ordering, the detail screen,
 * answers, asking and editing questions with photos, deleting uploaded questions with a reason,
 * language paging and the rules that gate asking. Small helpers sign a user in, launch
 * MainActivity and open the drawer's questions screen, a category's list or the user's uploaded
 * list. Tests then tap through dialogs and check row texts, the server store's posts and answers
 * tables, and preferences. Test data is set by editing or inserting JSON rows in the store, often
 * between steps. Steps that load or upload are followed by Host.settle or waitUntil.
 */
package com.ta.news

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.ta.news.activity.MainActivity
import com.ta.news.activity.post.AnswerActivity
import com.ta.news.activity.post.NewQuestionAddActivity
import com.ta.news.activity.post.QuestionDetailActivity
import com.ta.news.fragment.ProfileFragment
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class QuestionsTest : AppTest() {

    /**
     * Returns the stored row itself: addProperty on it changes what the server serves next, which
     * is why copies are made with deepCopy before inserting.
     */
    private fun question(id: Long): JsonObject = server.store.find("posts", id)
    /**
     * Clicks the first tile of the images list, the add tile, settles, then hands count to pick
     * for this form.
     */
    private fun addPhoto(form: NewQuestionAddActivity, count: Int) = row(form.binding.images, 0).performClick().also { Host.settle(); pick(form, count) }
    /**
     * Confirms the submit dialog with its agree button, then settles with 2000 for the upload to
     * finish.
     */
    private fun submit() = tap(dialog!!.findViewById<View>(R.id.btnAgree)!!).also { Host.settle(2000) }

    /** Signed in as [user], the drawer's questions screen. */
    private fun questions(user: Int): MainActivity {
        signIn(user)
        val main = launch() as MainActivity
        tap(main.binding.btnViewQuestions)
        return main
    }

    /** The questions of the category at [i] on the questions screen. */
    private fun category(main: MainActivity, i: Int): RecyclerView {
        // A row's mainLayout is its clickable area; the list below is replaced with that
        // category's questions.
        row(main.findViewById(R.id.rvCategory)!!, i).click(R.id.mainLayout)
        return main.findViewById(R.id.rvNews)!!
    }

    /**
     * Signed in as [user], the user's uploaded-questions list opened from the drawer button.
     */
    private fun uploaded(user: Int): RecyclerView {
        signIn(user)
        tap((launch() as MainActivity).binding.btnQuestionsUpload)
        return Host.current.findViewById(R.id.recyclerView)!!
    }

    @Test
    fun browseACategoryAndOpenAQuestionToSaveShareAndContact() {
        val main = questions(5)
        assertTrue(Host.texts().containsAll(listOf("પાક", "પશુપાલન", "સિંચાઈ")))
        val list = category(main, 0)
        // Each row shows author, formatted date, question text and the Read more link, and
        // category 0 holds one question.
        assertEquals(listOf(listOf("Ramesh Patel", "14 જાન્યુ '25 06:00 PM", "Which fertilizer is best for cotton in July?", "Read more")), rows(list))
        row(list, 0).click(R.id.mainLayout)
        val detail = Host.current as QuestionDetailActivity
        assertTrue(Host.texts().containsAll(listOf("Which fertilizer is best for cotton in July?", "Ramesh Patel", "+919876543210")))
        // The question's single media item is listed on the detail screen.
        assertEquals(1, detail.binding.mediaSend.adapter!!.itemCount)
        // Saving twice gives a confirmation and then a duplicate notice; ok() closes the dialog
        // only after the two messages are read.
        tap(detail.binding.ivSave)
        tap(detail.binding.ivSave)
        assertEquals(listOf("Question saved", "Already saved"), messages().takeLast(2).also { ok() })
        tap(detail.binding.llNews)
        // The call button dials the author's number as a tel: URI.
        assertEquals("tel:+919876543210", lastExternal())
        tap(detail.binding.tvWhatsapp)
        assertTrue(lastExternal().contains("919876543210"))
    }

    @Test
    fun listShowsPinnedAndBoostedFirstWithAdSlotsPagesAndSearch() {
        val base = question(11)
        // Twelve copies of question 11 by user 2, dated 2024-05-10 onward; copy 0 is pinned and
        // copy 1 boosted.
        repeat(12) { i ->
            server.store.insert("posts", base.deepCopy().apply {
                addProperty("userId", 2); addProperty("question", "Crop question $i"); addProperty("modifyDate", "2024-05-${10 + i}T10:00:00")
                addProperty("pinned", i == 0); addProperty("booster", i == 1)
            })
        }
        val main = questions(1)
        val list = category(main, 0)
        // Asking for the last row triggers the next page, which the settle lets arrive.
        row(list, list.adapter!!.itemCount - 1)
        Host.settle()
        val texts = rows(list).map { it.getOrNull(2) }
        // Pinned comes first, boosted second, then the rest by date, so the 2025 seeded question
        // is ahead of the 2024 copies.
        assertEquals(listOf("Crop question 0", "Crop question 1", "Which fertilizer is best for cotton in July?"), texts.take(3))
        assertEquals(null, texts[4]) // an ad slot; no network fills it
        // 13 is the 12 copies plus the seeded question; ad slots have no column 2 and drop out.
        assertEquals(13, texts.filterNotNull().size) // page 1 and 2 after reaching the end
        // Searching for cotton leaves only the seeded question.
        main.findViewById<android.widget.EditText>(R.id.edSearch)!!.setText("cotton")
        tap(main.findViewById<View>(R.id.btnSearch)!!)
        assertEquals(listOf("Which fertilizer is best for cotton in July?"), rows(list).mapNotNull { it.getOrNull(2) })
    }

    @Test
    fun answersAreListedAddedRefusedWhenEmptyAndDeletedByTheirAuthor() {
        // User 5 opens the answers of the first question in category 0 through its comment icon.
        row(category(questions(5), 0), 0).click(R.id.ivComment)
        val screen = Host.current as AnswerActivity
        assertEquals(listOf("Sunita Jadhav", "Jignesh Desai"), rows(screen.binding.rvAnswer).map { it[0] })
        // An empty answer is refused with a prompt that has to be closed.
        tap(screen.binding.btnSend)
        assertEquals("Please enter a comment", messages().last())
        ok()
        screen.binding.edComment.setText("Use DAP at sowing")
        tap(screen.binding.btnSend)
        // The new answer goes to the top, beside the signed-in user's name.
        assertEquals(listOf("Jignesh Desai", "Use DAP at sowing"), rows(screen.binding.rvAnswer)[0].take(2))
        val stored = server.store.table("answers").last().asJsonObject
        // The stored answer links question 11 and user 5.
        assertEquals(listOf("11", "5", "Use DAP at sowing"), listOf("questionId", "userId", "answer").map { stored[it].asString })

        // Row 0 is now the user's own answer, which carries the author's delete control.
        row(screen.binding.rvAnswer, 0).click(R.id.deleteCu)
        assertEquals("Delete this answer?", dialogTexts()[0])
        ok()
        // After deletion the list and the answers table are back to the two seeded answers.
        assertEquals(listOf("Sunita Jadhav", "Jignesh Desai"), rows(screen.binding.rvAnswer).map { it[0] })
        assertTrue(server.store.rows("answers") { it["answer"].asString == "Use DAP at sowing" }.isEmpty())
    }

    @Test
    fun theAskerDeletesAnotherUsersAnswer() {
        // User 1 asked question 11, so the delete icon shows on another user's answer.
        row(category(questions(1), 0), 0).click(R.id.ivComment)
        val screen = Host.current as AnswerActivity
        val delete = row(screen.binding.rvAnswer, 0).at(R.id.ivDeleteAnswer)
        assertEquals(View.VISIBLE, delete.visibility)
        tap(delete)
        ok()
        assertEquals(1, rows(screen.binding.rvAnswer).size)
        // One of the two seeded answers to question 11 remains in the store.
        assertEquals(1, server.store.rows("answers") { it["questionId"].asInt == 11 }.size)
    }

    @Test
    fun askAQuestionWithPhotos() {
        val main = questions(1)
        // A new question first asks for a category; row 1 of the picker is stored as categoryId 2.
        tap(main.findViewById<View>(R.id.btnNewPost)!!)
        assertEquals("Select a category for your question", messages().last())
        ok()
        row(Host.current.findViewById(R.id.recyclerView)!!, 1).click(R.id.mainLayout)
        val form = Host.current as NewQuestionAddActivity
        assertTrue(Host.texts().contains("પશુપાલન"))
        // An empty question is refused before photos are checked.
        tap(form.binding.btnNext)
        assertEquals("Please enter your question", messages().last())
        ok()
        form.binding.edDescription.setText("Why are my cow's eyes watering?")
        addPhoto(form, 2)
        tap(form.binding.btnNext)
        submit()
        assertEquals("Your question has been added successfully", messages().last())
        ok()
        // After the success dialog the app returns to MainActivity on that category.
        assertTrue(Host.waitUntil { Host.current is MainActivity && Host.texts().contains("પશુપાલન") })

        val q = server.store.table("posts").last().asJsonObject
        // The new post is stored as a question in category 2, language gu, with status 1.
        assertEquals(listOf("question", "Why are my cow's eyes watering?", "2", "gu", "1"), listOf("kind", "question", "categoryId", "languageCode", "status").map { q[it].asString })
        val media = q["media"].asJsonArray.map { it.asJsonObject }
        // The picked photo is stored at 800x600 and its thumbnail at 450x338, keeping 4:3 (450 ×
        // 0.75 = 337.5, rounded to 338).
        assertEquals("800x600", size("uploads/question/", media[1]["mediaName"].asString))
        assertEquals("450x338", size("uploads/question/thumb/", media[1]["thumbImage"].asString))
        // The new question heads category 1 with both photos in its media list.
        val first = row(category(Host.current as MainActivity, 1), 0)
        assertTrue(Host.texts(first).contains("Why are my cow's eyes watering?"))
        assertEquals(2, first.findViewById<RecyclerView>(R.id.rvMedia)!!.adapter!!.itemCount)
    }

    @Test
    fun editFromTheUploadedListReplacesThePhoto() {
        row(uploaded(1), 0).click(R.id.btnEdit)
        val form = Host.current as NewQuestionAddActivity
        assertEquals("Which fertilizer is best for cotton in July?", form.binding.edDescription.text.toString())
        // Tapping the only old image removes it from the old-images list.
        row(form.binding.oldImages, 0).performClick()
        Host.settle()
        assertEquals(0, form.binding.oldImages.adapter!!.itemCount)
        addPhoto(form, 1)
        form.binding.edDescription.setText("Which fertilizer is best for cotton in August?")
        tap(form.binding.btnNext)
        submit()
        assertEquals("Your question has been updated successfully", messages().last())
        val q = question(11)
        assertEquals("Which fertilizer is best for cotton in August?", q["question"].asString)
        // Only the new upload's media entry remains, in the question folder.
        assertEquals(listOf("uploads/question/"), q["media"].asJsonArray.map { it.asJsonObject["folderPath"].asString })
    }

    @Test
    fun uploadedQuestionsDeleteWithAReasonFromTheListAndTheDetail() {
        // A newer-dated copy of question 11 is inserted; it becomes id 15 and lists first.
        server.store.insert("posts", question(11).deepCopy().apply { addProperty("question", "Is neem oil safe for bees?"); addProperty("modifyDate", "2025-02-01T10:00:00") })
        val list = uploaded(1)
        // Column 2 is the status; the third row's seeded question is already deleted.
        assertEquals(listOf("Accepted", "Accepted", "Deleted"), rows(list).map { it[2] })
        assertTrue(rows(list)[2].contains("જવાબ મળી ગયો"))
        // An accepted question offers no repost.
        assertFalse(row(list, 0).findViewById<View>(R.id.repost)!!.isShown)

        row(list, 0).click(R.id.btnDeleteFromServer)
        assertEquals("Delete this question?", dialogTexts()[0])
        ok()
        // choose(1) picks the second reason, stored as reasonId 2, and the question's status
        // becomes 0.
        choose(1)
        assertEquals("Deleted successfully", messages().last())
        ok()
        assertEquals(listOf("Deleted", "Accepted", "Deleted"), rows(list).map { it[2] })
        assertEquals(listOf("0", "2"), listOf("status", "reasonId").map { question(15)[it].asString })

        // On the user's own question the detail hides the contact block.
        row(list, 1).click(R.id.llMain)
        val detail = Host.current as QuestionDetailActivity
        assertFalse(detail.binding.llContact.isShown)
        tap(detail.binding.btnDeleteFromServer)
        ok()
        // choose(0) picks the first reason, stored as reasonId 1.
        choose(0)
        assertEquals("Deleted successfully", messages().last())
        assertEquals(listOf("0", "1"), listOf("status", "reasonId").map { question(11)[it].asString })
    }

    @Test
    fun uploadedQuestionsPageOnInTheChosenLanguage() {
        // Eleven copies of question 13, dated 2024-07-10 onward, exceed one page.
        repeat(11) { server.store.insert("posts", question(13).deepCopy().apply { addProperty("question", "Onion question $it"); addProperty("modifyDate", "2024-07-${10 + it}T10:00:00") }) }
        val list = uploaded(2)
        // The list stays empty until a language is picked; row 1 then loads ten rows, one page.
        assertEquals(0, list.adapter!!.itemCount)
        row(Host.current.findViewById(R.id.rvLangList)!!, 1).click(R.id.mainLayout)
        assertEquals(10, list.adapter!!.itemCount)
        // Reaching row 9 loads the second page, and the oldest copy, dated 2024-07-10, ends up
        // last.
        row(list, 9)
        Host.settle()
        assertEquals("Onion question 0", rows(list).last()[3])
    }

    @Test
    fun askingRulesCategoryCacheAndTheUnverifiedLimits() {
        val main = questions(5)
        // Renames category 1 on the server while the app still holds the day's categories.
        server.store.find("questionCategories", 1).addProperty("gu", "ખેતી પાક")
        tap(main.binding.btnViewQuestions)
        assertTrue(Host.texts().contains("પાક")) // the day's cached categories
        // Blanking the sync date makes the next visit fetch categories again.
        prefs.setString("QUES_CAT_SYNC_DATE", "")
        tap(main.binding.btnViewQuestions)
        assertTrue(Host.texts().contains("ખેતી પાક"))

        // A village id of 0 counts as an incomplete profile, and the dialog's negative button
        // opens ProfileFragment.
        user(5).addProperty("villageId", 0)
        tap(main.findViewById<View>(R.id.btnNewPost)!!)
        assertTrue(dialogTexts().containsAll(listOf("Please complete your profile (name and village) first.", "Open profile")))
        tap(dialog!!.findViewById<View>(R.id.btnNegative)!!)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_main) is ProfileFragment)

        // With a village set, question 12 dated today fills a daily limit of 1, so asking is
        // refused.
        user(5).addProperty("villageId", 5)
        server.store.settings().addProperty("maxPostPerDay", 1)
        question(12).addProperty("addDate", java.time.LocalDate.now().toString() + "T06:30:00")
        tap(main.binding.btnViewQuestions)
        tap(main.findViewById<View>(R.id.btnNewPost)!!)
        assertEquals("You can add only 1 questions a day.", messages().last())

        // Raising the limit to 5 lets the category picker open again.
        server.store.settings().addProperty("maxPostPerDay", 5)
        tap(main.findViewById<View>(R.id.btnNewPost)!!)
        ok()
        row(Host.current.findViewById(R.id.recyclerView)!!, 0).click(R.id.mainLayout)
        val form = Host.current as NewQuestionAddActivity
        // Six photos are picked but the form caps them.
        addPhoto(form, 6)
        assertEquals(5, form.binding.images.adapter!!.itemCount) // the add tile and maxMediaUpload (4) photos
        // Finishing the form and then the category picker returns to MainActivity.
        Host.current.finish()
        Host.settle()
        Host.current.finish()
        tap(main.binding.btnQuestionsUpload)
        // The edit button is hidden on user 5's first uploaded question.
        assertFalse(row(main.findViewById(R.id.recyclerView)!!, 0).findViewById<View>(R.id.btnEdit)!!.isShown)
    }
}
