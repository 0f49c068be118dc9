/*
 * Shows a paged list of answers for one news post taken from the intent, and lets the user post a
 * new answer. onCreate reads the post, sets up a reversed RecyclerView with an adapter built over
 * lstAnswer, then calls getAnswer for page 1. When the adapter asks for more, a placeholder row is
 * appended, page is advanced and getAnswer fetches that page, swapping the placeholder for the new
 * rows. Sending a comment runs addAnswer, which shows the new answer at once and then reloads from
 * page 1. The fields page, totalPages and lstAnswer are shared by all of these paths.
 */
package com.ta.news.activity.post

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.MenuItem

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.adapter.AnswerAdapter
import com.ta.news.databinding.ActivityAnswerBinding
import com.ta.news.pojo.Answer
import com.ta.news.pojo.AnswerData
import com.ta.news.pojo.NewsPojo
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import java.io.StringReader
import java.util.Date

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class AnswerActivity : BaseActivity() {

    lateinit var binding: ActivityAnswerBinding
    lateinit var adapter: AnswerAdapter
    lateinit var newsPojo: NewsPojo
    lateinit var layoutManager: LinearLayoutManager

    /**
     * page is the page most recently requested and totalPages comes from the last successful
     * response; both start at 1, so no extra page loads until a response reports more than one
     * page.
     */
    var page = 1
    var totalPages = 1
    /**
     * While a later page loads, the last element is the placeholder AnswerData(true), which
     * getAnswer removes on both success and error.
     */
    var lstAnswer = ArrayList<AnswerData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnswerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this@AnswerActivity
        storeUserData = StoreUserData(activity)

        val intent: Intent = intent
        // The post must be in the intent under "pojo"; its id and user id feed both requests.
        newsPojo = Utils.getSerializable(intent, "pojo", NewsPojo::class.java)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val upArrow = ContextCompat.getDrawable(
            activity,
            R.drawable.left_arrow
        )
        // BlendModeColorFilter exists only from API 29, so older versions use the PorterDuff form;
        // both tint the arrow white, and the null checks cover getDrawable returning null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            if (upArrow != null) {
                upArrow.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(
                        activity,
                        R.color.white
                    ), BlendMode.SRC_ATOP
                )
            }
        } else {
            if (upArrow != null) {
                upArrow.setColorFilter(
                    ContextCompat.getColor(
                        activity,
                        R.color.white
                    ), PorterDuff.Mode.SRC_ATOP
                )
            }
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)

        lstAnswer.clear()
        layoutManager = LinearLayoutManager(activity)
        binding.rvAnswer.layoutManager = layoutManager
        // With reverseLayout, position 0 is drawn at the bottom of the list.
        layoutManager.reverseLayout = true
        adapter = AnswerAdapter(activity, binding.rvAnswer, lstAnswer, newsPojo)
        binding.rvAnswer.adapter = adapter

        binding.btnSend.setOnClickListener {
            // Blank input is rejected here, so addAnswer never sends an empty comment.
            if (Utils.isEmpty(binding.edComment)) {
                showAlert(activity, getString(R.string.please_enter_comment))
            } else {
                addAnswer()
            }
        }

        adapter.setOnLoadMoreListener(object : AnswerAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // With totalPages 3, calls move page from 1 to 2 and then to 3, after which the
                // check stops further loads. The placeholder is added before page grows, so
                // getAnswer sees page > 1 and removes it.
                if (page < totalPages) {
                    // Placeholder row shown while the next page loads
                    lstAnswer.add(AnswerData(true))
                    adapter.notifyItemInserted(lstAnswer.size - 1)
                    page += 1
                    getAnswer()
                }
            }
        })

        getAnswer()

        loadBannerAds(
            binding.bannerContainer,
            getString(R.string.google_comment_detail_banner),
            getString(R.string.fb_comment_detail_banner)
        )
    }

    private fun addAnswer() {
        showProgress()
        val retrofitHelper = RetrofitHelper(activity)
        val api = retrofitHelper.api().addAnswer(
            storeUserData.getString("USER_ID_V3"),
            newsPojo.user.id,
            storeUserData.getString("USER_FIRST_NAME") + " " + storeUserData.getString(
                "USER_LAST_NAME"
            ),
            newsPojo.id,
            binding.edComment.text.toString(),
            storeUserData.getString("FILTER_LANGUAGE_CODE")
        )
        retrofitHelper.callApi(
            activity,
            api,
            object : RetrofitHelper.ConnectionCallBack {
                override fun onSuccess(response: Response<ResponseBody>) {
                    dismissProgress()
                    // body()!! throws if the response has no body.
                    val responseData = response.body()!!.string()
                    Log.i("response", "onResponse: $responseData")

                    val jsonObject = JSONObject(responseData)

                    if (jsonObject.getBoolean("success")) {
                        val answerData = AnswerData()
                        answerData.answer = binding.edComment.text.toString()
                        answerData.id = jsonObject.getInt("answerId")
                        answerData.addDate = Utils.formatDate(Date())
                        // compareTo(false) turns the stored flag into an Int: true gives 1, false
                        // gives 0.
                        answerData.user.isVerified =
                            storeUserData.getBoolean("IS_VERIFIED").compareTo(false)
                        // parseInt throws if the stored user id is not numeric.
                        answerData.user.id =
                            Integer.parseInt(storeUserData.getString("USER_ID_V3"))
                        answerData.user.name = storeUserData.getString("USER_FIRST_NAME") +
                                " " + storeUserData.getString("USER_LAST_NAME")
                        // The row is built locally from the field text and stored profile, so it
                        // shows before the reload below returns.
                        adapter.addItem(answerData)
                        layoutManager.scrollToPosition(0)
                        binding.edComment.setText("")
                    } else {
                        showAlert(activity, jsonObject.getString("message"))
                    }
                    // This runs on both success and failure, reloading from the first page.
                    page = 1
                    getAnswer()
                }

                // Only the progress is hidden; the typed text stays in the field.
                override fun onError(code: Int, error: String) {
                    dismissProgress()
                }


                // onRecall runs getAnswer, not addAnswer, so it reloads the list without sending
                // the answer again.
                override fun onRecall() {
                    dismissProgress()
                    getAnswer()
                }
            })
    }

    private fun getAnswer() {
        // Only the first page shows the progress dialog; later pages rely on the placeholder row.
        if (page == 1)
            showProgress()
        val retrofitHelper = RetrofitHelper(activity)
        val api = retrofitHelper.api().getAnswer(
            storeUserData.getString("USER_ID_V3"),
            newsPojo.id.toString(),
            page.toString(),
            storeUserData.getString("FILTER_LANGUAGE_CODE")
        )
        retrofitHelper.callApi(
            activity,
            api,
            object : RetrofitHelper.ConnectionCallBack {
                override fun onSuccess(response: Response<ResponseBody>) {
                    if (page == 1)
                        dismissProgress()
                    val responseData = response.body()!!.string()
                    Log.i("response", "getAnswer: $responseData")
                    val answer: Answer = Gson().fromJson(StringReader(responseData), Answer::class.java)
                    if (answer.success) {
                        totalPages = answer.totalPages
                        // Page 1 replaces the whole list. For later pages the placeholder is the
                        // last element: with 10 answers plus the placeholder, size 11, index 10 is
                        // removed and the new size, 10, is the index reported as removed.
                        if (page == 1) {
                            lstAnswer.clear()
                        } else {
                            lstAnswer.removeAt(lstAnswer.size - 1)
                            adapter.notifyItemRemoved(lstAnswer.size)
                        }
                        lstAnswer.addAll(answer.data)
                        // After a 100 ms delay the adapter is refreshed and setLoaded lets
                        // load-more fire again.
                        binding.rvAnswer.postDelayed({
                            adapter.notifyDataSetChanged()
                            adapter.setLoaded()
                        }, 100)
                    }
                }

                override fun onError(code: Int, error: String) {
                    Log.i("TAG", "onError: $error")
                    dismissProgress()
                    // A failed later page drops its placeholder and moves page back, so a page 2
                    // failure leaves page at 1 and the next scroll requests page 2 again.
                    if (page > 1) {
                        lstAnswer.removeAt(lstAnswer.size - 1)
                        adapter.notifyItemRemoved(lstAnswer.size)
                        page -= 1
                        adapter.setLoaded()
                    }
                }

                override fun onRecall() {
                    dismissProgress()
                    getAnswer()
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home arrow closes this screen.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
