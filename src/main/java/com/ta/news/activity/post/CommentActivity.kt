/*
 * Shows the comments for one news item passed in the launching intent, posts new ones, and lets
 * the item's author switch comment notifications and comment permission. onCreate reads the item,
 * sets up the toolbar and the author-only switches, attaches the adapter to a reversed list, then
 * loads page 1 through getComments. For paging, the adapter's load-more callback appends a
 * placeholder row and advances page, and getComments removes that row when the request returns or
 * fails. postComment, commentStatus and getComments each send one request through RetrofitHelper
 * and call themselves again from onRecall.
 */
package com.ta.news.activity.post

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.adapter.CommentAdapter
import com.ta.news.databinding.ActivityCommentBinding
import com.ta.news.pojo.Answer
import com.ta.news.pojo.CommentPojo
import com.ta.news.pojo.Comments
import com.ta.news.pojo.NewsPojo
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import java.util.Date

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class CommentActivity : BaseActivity() {

    lateinit var binding: ActivityCommentBinding
    /**
     * Handed to CommentAdapter at creation; the activity edits this list directly and then
     * notifies the adapter of each change.
     */
    var lstComments: ArrayList<CommentPojo> = ArrayList()
    var lstAnswer: ArrayList<Answer> = ArrayList()
    /**
     * One-based page index; it is raised before a load-more request and lowered again if that
     * request fails.
     */
    var page = 1
    lateinit var adapter: CommentAdapter
    lateinit var layoutManager: LinearLayoutManager
    lateinit var newsPojo: NewsPojo
    /**
     * Set from each successful page response; more pages are requested only while page is below
     * it.
     */
    var totalPages = 1
    /**
     * True only while failed switch changes are being undone, so the checked-change listeners do
     * not send commentStatus again.
     */
    private var isReverting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCommentBinding.inflate(layoutInflater)

        setContentView(binding.root)

        activity = this@CommentActivity

        storeUserData = StoreUserData(activity)

        val intent = intent

        // The item must arrive under the "pojo" extra; the !! throws if it is missing.
        newsPojo = Utils.getSerializable(intent, "pojo", NewsPojo::class.java)!!

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // BlendModeColorFilter exists only from API 29, so older devices use the PorterDuff
        // overload; both tint the back arrow white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(activity, R.color.white), BlendMode.SRC_ATOP
            )
        } else {
            upArrow?.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP)
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)

        lstComments.clear()
        lstAnswer.clear()

        // The allow-comments switch appears only for a verified user who wrote the item, and
        // notifications can be toggled only while comments are allowed. The listeners are attached
        // later, so setting isChecked here does not call commentStatus.
        if (storeUserData.getBoolean(
                "IS_VERIFIED"
            ) && storeUserData.getString("USER_ID_V3") == (newsPojo.user?.id).toString()
        ) {
            binding.allowComments.visibility = View.VISIBLE

            binding.allowComments.isChecked = newsPojo.allowComment == 1
            binding.notification.isEnabled = newsPojo.allowComment == 1
        } else {
            binding.allowComments.visibility = View.GONE
        }

        // The notification switch is shown to the author whether or not they are verified.
        if (storeUserData.getString("USER_ID_V3") == (newsPojo.user?.id).toString()) {
            binding.notification.visibility = View.VISIBLE
            binding.notification.isChecked = newsPojo.notificationStatus == 1
        } else {
            binding.notification.visibility = View.GONE
        }

        layoutManager = LinearLayoutManager(activity)
        // With reverseLayout, adapter position 0 is drawn at the bottom, which is where
        // postComment scrolls after adding a comment.
        layoutManager.reverseLayout = true
        binding.recyclerView.layoutManager = layoutManager

        adapter = CommentAdapter(activity, binding.recyclerView, lstComments, newsPojo)
        binding.recyclerView.adapter = adapter

        binding.btnSend.setOnClickListener {

            // Users whose stored status is not 1 cannot post and see the stored reason instead.
            if (storeUserData.getInt("USER_STATUS") != 1) {

                showAlert(activity, storeUserData.getString("REASON_MESSAGE"))

            } else {

                if (Utils.isEmpty(binding.edComment)) {
                    showAlert(activity, getString(R.string.please_enter_comment))
                } else {

                    postComment()
                }
            }
        }


        adapter.setOnLoadMoreListener(object : CommentAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // The placeholder is added at the list's end, and getComments later removes that
                // same last index.
                if (page < totalPages) {
                    // placeholder row shown while the next page loads
                    lstComments.add(CommentPojo(true))
                    adapter.notifyItemInserted(lstComments.size - 1)

                    page += 1
                    getComments()
                }
            }
        })


        // Any change sends the current state of both switches, not just the one toggled.
        binding.notification.setOnCheckedChangeListener { compoundButton, isChecked ->

            commentStatus()

        }

        // Turning comments off also clears the notification switch and disables it.
        binding.allowComments.setOnCheckedChangeListener { compoundButton, isChecked ->

            if (!isChecked) {
                binding.notification.isChecked = false
            }

            binding.notification.isEnabled = isChecked

            commentStatus()

        }

        loadBannerAds(
            binding.bannerContainer,
            getString(R.string.google_comment_detail_banner),
            getString(R.string.fb_comment_detail_banner)
        )

        // First page; page is still 1, so the full-screen progress is shown.
        getComments()
    }


    /**
     * Sends the trimmed comment with the user's stored name and the item's current notification
     * status. On success the new row is built locally from stored user data and the returned
     * commentId rather than by reloading the list.
     */
    fun postComment() {

        showProgress()

        val helper = RetrofitHelper(activity)

        val call: Call<ResponseBody> = helper.api()
            .addComment(
                storeUserData.getString("USER_ID_V3"),
                newsPojo.id,
                storeUserData.getString("FILTER_LANGUAGE_CODE"),
                newsPojo.user.id,
                binding.edComment.text.toString().trim(),
                storeUserData.getString("USER_FIRST_NAME") + " " + storeUserData.getString(
                    "USER_LAST_NAME"
                ),
                newsPojo.notificationStatus
            )

        helper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {

            override fun onSuccess(response: Response<ResponseBody>) {

                dismissProgress()

                // Assumes a successful response always has a body; a null body throws here.
                val responseBody = response.body()!!.string()

                Log.i("response", "onResponse: $responseBody")

                val obj = JSONObject(responseBody)

                if (obj.getBoolean("success")) {

                    var pojo = CommentPojo()

                    pojo.user
                        .name = storeUserData.getString("USER_FIRST_NAME") + " " + storeUserData.getString("USER_LAST_NAME")
                    pojo.user
                        ?.mobileNo = storeUserData.getString("USER_COUNTRY_CODE_V3") + "" + storeUserData.getString("USER_PHONE_NUMBER_V3")
                    pojo.user
                        ?.isVerified = if (storeUserData.getBoolean("IS_VERIFIED")) 1 else 0
                    pojo.comment = binding.edComment.text.toString().trim()
                    pojo.id = obj.getInt("commentId")
                    pojo.addDate = Utils.formatDate(Date())
                    // toInt throws if the stored user id is not numeric.
                    pojo.user?.id = storeUserData.getString("USER_ID_V3").toInt()

                    adapter.addItem(pojo)

                    layoutManager.scrollToPosition(0)

                    // Cleared only after the comment text has been copied into the new row above.
                    binding.edComment.setText("")
                } else {

                    showAlert(activity, obj.getString("message"))
                }
            }

            // Only the progress is hidden; the typed text stays in the field so it can be sent
            // again.
            override fun onError(flag: Int, error: String) {
                dismissProgress()
            }

            override fun onRecall() {
                dismissProgress()
                postComment()
            }
        })
    }


    fun commentStatus() {

        // Skips requests caused by the switches being reset in the failure branch below.
        if (isReverting) return

        showProgress()

        val helper = RetrofitHelper(activity)


        val call: Call<ResponseBody> = helper.api()
            .changeStatus(
                storeUserData.getString("USER_ID_V3"),
                newsPojo.id,
                storeUserData.getString("FILTER_LANGUAGE_CODE"),
                if (binding.notification.isChecked) 1 else 0,
                if (binding.allowComments.isChecked) 1 else 0
            )

        helper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {

            override fun onSuccess(response: Response<ResponseBody>) {

                dismissProgress()

                val responseBody = response.body()!!.string()

                Log.i("response", "onResponse: $responseBody")

                val obj = JSONObject(responseBody)

                if (obj.getBoolean("success")) {

                    // newsPojo keeps the last server-confirmed state, which the failure branch
                    // restores from.
                    newsPojo.notificationStatus = if (binding.notification.isChecked) 1 else 0
                    newsPojo.allowComment = if (binding.allowComments.isChecked) 1 else 0
                } else {

                    // Puts both switches back to the confirmed state. For example, if unchecking
                    // comments fails while newsPojo.allowComment is 1, the switch is checked again
                    // without a second request.
                    isReverting = true
                    binding.allowComments.isChecked = newsPojo.allowComment == 1
                    binding.notification.isChecked = newsPojo.notificationStatus == 1
                    isReverting = false

                    showAlert(activity, obj.getString("message"))
                }
            }

            override fun onError(flag: Int, error: String) {
                dismissProgress()
            }

            override fun onRecall() {
                dismissProgress()
                commentStatus()
            }
        })
    }

    /**
     * Loads the current page. Only page 1 shows the full-screen progress; later pages rely on the
     * placeholder row added by the load-more listener.
     */
    fun getComments() {

        if (page == 1) {

            showProgress()
        }

        val helper = RetrofitHelper(activity)

        val comments: Call<ResponseBody> = helper.api()
            .getComments(
                storeUserData.getString("USER_ID_V3"),
                newsPojo.id,
                storeUserData.getString("FILTER_LANGUAGE_CODE"),
                page
            )

        helper.callApi(activity, comments, object : RetrofitHelper.ConnectionCallBack {

            override fun onSuccess(response: Response<ResponseBody>) {

                if (page == 1) {

                    dismissProgress()
                }

                val responseBody = response.body()!!.string()
                Log.i("response", "onResponse: $responseBody")

                // The response is parsed whole by Gson into Comments, which gives success,
                // totalPages and the page's data.
                val pojo: Comments = Gson().fromJson(responseBody.reader(), Comments::class.java)

                if (pojo.success) {

                    totalPages = pojo.totalPages

                    // Page 1 replaces the list, which also covers a reload. Later pages first
                    // remove the placeholder: with 20 comments plus the placeholder, removeAt(20)
                    // leaves 20 items, so notifyItemRemoved(20) matches the removed row.
                    if (page == 1) {
                        lstComments.clear()
                    } else {
                        // drop the loading placeholder row
                        lstComments.removeAt(lstComments.size - 1)
                        adapter.notifyItemRemoved(lstComments.size)
                    }

                    lstComments.addAll(pojo.data)

                    // After a 100 ms delay the whole list is redrawn and setLoaded lets the
                    // adapter ask for the next page.
                    binding.recyclerView.postDelayed({
                        adapter.notifyDataSetChanged()
                        adapter.setLoaded()
                    }, 100)
                }
            }

            override fun onError(flag: Int, error: String) {
                dismissProgress()
                // A failed later page removes its placeholder and steps page back, for example
                // from 3 to 2, so the next scroll asks for page 3 again.
                if (page > 1) {
                    lstComments.removeAt(lstComments.size - 1)
                    adapter.notifyItemRemoved(lstComments.size)
                    page -= 1
                    adapter.setLoaded()
                }
            }

            override fun onRecall() {
                dismissProgress()
                getComments()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow simply closes this screen.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
