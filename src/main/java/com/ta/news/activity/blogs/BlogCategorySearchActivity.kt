/*
 * Lets the user filter blog categories by name and sends the chosen category back as this
 * activity's result. The adapter is bound to searchList, a filtered copy of listCategory, which
 * holds the full list from the server. The category request fills both lists. Each edit of the
 * search box rebuilds searchList from listCategory. selectCategory puts the tapped category into
 * an RESULT_OK intent and finishes.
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
import com.ta.news.adapter.blogs.BlogCategoryAdapter
import com.ta.news.databinding.ActivityBlogCategorySearchBinding
import com.ta.news.pojo.blogs.BlogCategoryData
import com.ta.news.pojo.blogs.BlogCategoryPojo
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData

import java.io.StringReader

import okhttp3.ResponseBody

import retrofit2.Response

class BlogCategorySearchActivity : BaseActivity() {
    /**
     * Full category list as returned by the server; the filter always reads from it and never
     * writes to it.
     */
    var listCategory = ArrayList<BlogCategoryData>()
    lateinit var binding: ActivityBlogCategorySearchBinding
    lateinit var adapter: BlogCategoryAdapter
    /**
     * Passed to the adapter by reference, so filtering must mutate this list rather than replace
     * it.
     */
    var searchList=ArrayList<BlogCategoryData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlogCategorySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The inherited activity field has to be set first because every later activity!! call
        // depends on it.
        activity = this
        storeUserData = StoreUserData(activity!!)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val upArrow = ContextCompat.getDrawable(activity!!, R.drawable.left_arrow)

        // API 29 and above tint the up arrow through BlendModeColorFilter; earlier versions use
        // PorterDuff.Mode.SRC_ATOP instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            upArrow?.colorFilter = BlendModeColorFilter(ContextCompat.getColor(activity!!, R.color.white), BlendMode.SRC_ATOP)

        } else {
            upArrow?.setColorFilter(ContextCompat.getColor(activity!!, R.color.white), PorterDuff.Mode.SRC_ATOP)

        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)


        // adapter is lateinit and is assigned on the next line, so the success callback's
        // notifyDataSetChanged depends on that assignment having run first.
        getBlogCategory()
        adapter = BlogCategoryAdapter(activity!!, searchList, selectCategory)
        binding.recyclerView.adapter = adapter
        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text keeps the categories whose name contains it, ignoring case,
                // so "tech" matches "Technology". Empty text shows all categories again.
                if (s.toString().isNotEmpty()) {
                    searchList.clear()
                    for (data in listCategory) {
                        if (data.name.contains(s.toString(), true)) {
                            searchList.add(data)
                        }
                    }
                } else {
                    searchList.clear()
                    searchList.addAll(listCategory)
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Key "category" is where the caller finds the chosen item in the result intent.
     */
    private val selectCategory = object : OnSelectCategory {
        override fun onSelectCategory(data: BlogCategoryData) {
            val intent = Intent()
            intent.putExtra("category", data)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Asks for categories with 0 and the user id stored under "USER_ID_V3".
     */
    fun getBlogCategory() {
        val helper = RetrofitHelper(activity!!)
        helper.callApi(activity!!,
            helper.api().getBlogCategory(
                0, storeUserData.getString("USER_ID_V3")
            ),
            object : RetrofitHelper.ConnectionCallBack {
                override fun onSuccess(data: Response<ResponseBody>) {
                    dismissProgress()
                    // body()!! throws when the response body is null.
                    val responseNews = data.body()!!.string()
                    Log.i("response", "getBlogCategory: $responseNews")
                    val dashboardPojo =
                        Gson().fromJson(StringReader(responseNews), BlogCategoryPojo::class.java)
                    // Clearing before adding lets onRecall re-run the request without duplicating
                    // items. It also drops any active filter, because searchList goes back to the
                    // full list.
                    listCategory.clear()
                    searchList.clear()
                    listCategory.addAll(dashboardPojo.data)
                    searchList.addAll(dashboardPojo.data)
                    adapter.notifyDataSetChanged()

                }

                override fun onError(code: Int, error: String) {
                    Log.i("TAG", "onError: $error")
                    dismissProgress()
                }

                // Hides the progress indicator, then calls getBlogCategory again to repeat the
                // request.
                override fun onRecall() {
                    dismissProgress()
                    getBlogCategory()

                }
            })
    } interface OnSelectCategory {
        /**
         * Implemented by selectCategory and invoked by the adapter for the tapped category.
         */
        fun onSelectCategory(data: BlogCategoryData)
    }

}
