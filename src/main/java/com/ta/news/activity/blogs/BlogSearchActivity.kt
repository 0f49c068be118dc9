/*
 * Runs a blog search as the user types and lists the matches. Each edit that leaves text in the
 * box sends a request with the user id and that text. When a reply arrives it is dropped unless
 * the box still holds exactly the text it was sent for, so out-of-order replies cannot show old
 * results. A non-empty result builds a fresh BlogSearchAdapter wired to selectBlog, and a tap on
 * an item opens BlogDetailActivity with that blog; empty or missing data, or an emptied box,
 * detaches the adapter.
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
import com.ta.news.adapter.blogs.BlogSearchAdapter
import com.ta.news.databinding.ActivityBlogSearchBinding
import com.ta.news.pojo.blogs.BlogData
import com.ta.news.pojo.blogs.BlogSearchPojo
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import okhttp3.ResponseBody
import retrofit2.Response

class BlogSearchActivity : BaseActivity() {

    lateinit var binding: ActivityBlogSearchBinding
    /**
     * A new instance replaces this on every non-empty reply rather than being updated in place.
     */
    lateinit var blogSearchAdapter: BlogSearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlogSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        storeUserData = StoreUserData(activity)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        var upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.setColorFilter(
                BlendModeColorFilter(
                    ContextCompat.getColor(activity, R.color.white), BlendMode.SRC_ATOP
                )
            )
        } else {
            upArrow?.setColorFilter(
                ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP
            )
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)

        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                if (binding.edSearch.text.toString().isEmpty()) {
                    // The adapter only exists once a search has returned results
                    if (::blogSearchAdapter.isInitialized) {
                        // Clearing the box empties the list.
                        binding.recyclerView.adapter = null
                        blogSearchAdapter.notifyDataSetChanged()
                    }
                } else {
                    // Nothing delays or cancels requests: typing "cat" sends "c", "ca" and "cat"
                    // separately, and the check in onSuccess keeps only the reply matching the
                    // box.
                    getBlogSearch(s)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    fun getBlogSearch(search: CharSequence) {
        val api = RetrofitHelper(activity)
        // toString() takes a snapshot now, because the CharSequence passed in by the text watcher
        // can keep changing as typing continues; the stale-reply check compares against this
        // snapshot.
        val query = search.toString()
        val call = api.api()
            .getBlogSearch(storeUserData.getString("USER_ID_V3"), query)
        api.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                val s = response.body()!!.string()
                Log.i("response", "getBlogSearch: $s")
                // Results for text that is no longer in the box are not shown.
                if (query != binding.edSearch.text.toString()) return
                val pojo = Gson().fromJson(s, BlogSearchPojo::class.java)
                // A null data field and an empty list are handled alike, and either one clears the
                // list.
                if (pojo.data != null) {
                    if (pojo.data.isNotEmpty()) {
                        blogSearchAdapter =
                            BlogSearchAdapter(activity, pojo.data, selectBlog)
                        binding.recyclerView.adapter = blogSearchAdapter
                        blogSearchAdapter.notifyDataSetChanged()
                    } else {
                        binding.recyclerView.adapter = null
                    }
                } else {
                    binding.recyclerView.adapter = null
                }
            }

            // On an error the code only logs and hides progress, so the list keeps whatever it
            // showed before.
            override fun onError(code: Int, error: String) {
                Log.i("TAG", "onError: $error")
                dismissProgress()
            }

            override fun onRecall() {
                dismissProgress()
            }
        })
    }

    /**
     * This is passed into each new adapter and puts the tapped BlogData under "pojo", the key
     * BlogDetailActivity reads.
     */
    private val selectBlog: OnSelectBlog = object : OnSelectBlog {
        override fun onSelectBlog(data: BlogData) {
            startActivity(Intent(activity, BlogDetailActivity::class.java).putExtra("pojo", data))
        }
    }

    /**
     * This callback type is handed to BlogSearchAdapter together with the list data.
     */
    interface OnSelectBlog {
        fun onSelectBlog(data: BlogData)
    }
}
