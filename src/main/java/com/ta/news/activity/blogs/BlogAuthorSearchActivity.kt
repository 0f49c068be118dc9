/*
 * Shows a searchable list of blog authors and returns the one the user taps to the activity that
 * started it. onCreate sets up the toolbar, starts the author request and binds the adapter to
 * searchList. The network callback fills listAuthor with every author and copies it into
 * searchList. The text watcher rebuilds searchList from listAuthor on each edit. A tap goes
 * through selectAuthor, which sets an RESULT_OK result carrying the author and closes the screen.
 */
package com.ta.news.activity.blogs

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.adapter.blogs.BlogAuthorAdapter
import com.ta.news.databinding.ActivityBlogAuthorSearchBinding
import com.ta.news.pojo.blogs.BlogAuthorData
import com.ta.news.pojo.blogs.BlogAuthorPojo
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData

import java.io.StringReader

import okhttp3.ResponseBody

import retrofit2.Response

class BlogAuthorSearchActivity: BaseActivity() {
    /**
     * listAuthor keeps the full server list; searchList is the same instance the adapter renders,
     * so it is only ever changed in place and never reassigned.
     */
    var listAuthor=ArrayList<BlogAuthorData>()
    var searchList=ArrayList<BlogAuthorData>()
    lateinit var binding: ActivityBlogAuthorSearchBinding
    lateinit var adapter: BlogAuthorAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityBlogAuthorSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // activity and storeUserData are set before anything uses activity!! or reads the stored
        // user id.
        activity = this
        storeUserData = StoreUserData(activity!!)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val upArrow = ContextCompat.getDrawable(activity!!, R.drawable.left_arrow)

        // BlendModeColorFilter needs API 29 (Q); older devices use the PorterDuff overload to tint
        // the arrow white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            upArrow?.colorFilter = BlendModeColorFilter(ContextCompat.getColor(activity!!, R.color.white), BlendMode.SRC_ATOP)

        } else {
            upArrow?.setColorFilter(ContextCompat.getColor(activity!!, R.color.white), PorterDuff.Mode.SRC_ATOP)

        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)


        // The success callback calls adapter.notifyDataSetChanged, so it relies on adapter being
        // assigned just below before that callback runs.
        getBlogAuthor()
        // selectAuthor is a property initializer, so it already exists by the time onCreate passes
        // it here.
        adapter = BlogAuthorAdapter(activity!!, searchList, selectAuthor)
        binding.recyclerView.adapter = adapter
        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Case-insensitive substring match: typing "desk" keeps "Main Desk" and "DESK team".
            // Clearing the box restores every author.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    searchList.clear()
                    for (data in listAuthor) {
                        if (data.name.contains(s.toString(), true)) {
                            searchList.add(data)
                        }
                    }
                } else {
                    searchList.clear()
                    searchList.addAll(listAuthor)
                }
                // The whole list is refreshed because searchList's contents were replaced.
                adapter.notifyDataSetChanged()
            }
        })
    }

    private val selectAuthor = object : OnSelectAuthor {
        override fun onSelectAuthor(data: BlogAuthorData) {
            val intent = Intent()
            intent.putExtra("author", data)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    fun getBlogAuthor() {
        val helper = RetrofitHelper(activity!!)
        helper.callApi(activity!!,
            helper.api().getBlogAuthor(
                0, storeUserData.getString("USER_ID_V3")
            ),
            object : RetrofitHelper.ConnectionCallBack {
                override fun onSuccess(data: Response<ResponseBody>) {
                    dismissProgress()
                    // The !! throws if the response has no body.
                    val responseNews = data.body()!!.string()
                    Log.i("response", "getBookAuthor: $responseNews")
                    val dashboardPojo =
                        Gson().fromJson(StringReader(responseNews), BlogAuthorPojo::class.java)
                    // Both lists are cleared first so a repeated request does not duplicate
                    // entries; the filter resets to the full list whatever text is in the box.
                    listAuthor.clear()
                    searchList.clear()
                    listAuthor.addAll(dashboardPojo.data)
                    searchList.addAll(dashboardPojo.data)

                    adapter.notifyDataSetChanged()
                }

                override fun onError(code: Int, error: String) {
                    Log.i("TAG", "onError: $error")
                    dismissProgress()
                }

                // Retries by issuing the same request again after hiding the progress indicator.
                override fun onRecall() {
                    dismissProgress()
                    getBlogAuthor()
                }
            })
    }

    /**
     * Callback type the adapter uses to report which author row was tapped.
     */
    interface OnSelectAuthor {
        fun onSelectAuthor(data: BlogAuthorData)
    }
}
