/*
 * Lets the user pick a book category from a list that is filtered locally by name, and hands the
 * pick back to the calling activity. One request loads the categories into listCategory, and
 * searchList, the list the adapter shows, starts as a copy of it. Each edit rebuilds searchList
 * from listCategory by case-insensitive substring match, or restores the full copy when the field
 * is empty. Choosing a category sets RESULT_OK with the item under the extra "category" and
 * finishes.
 */
package com.ta.news.activity.books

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
import com.ta.news.adapter.books.BookCategoryAdapter
import com.ta.news.databinding.ActivityCategorySearchBinding
import com.ta.news.pojo.books.BookCategoryData
import com.ta.news.pojo.books.BookCategoryPojo
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData

class CategorySearchActivity : BaseActivity() {
    lateinit var binding: ActivityCategorySearchBinding
    lateinit var adapter: BookCategoryAdapter
    /**
     * The adapter holds this exact list instance, so it is cleared and refilled in place rather
     * than reassigned.
     */
    var searchList=ArrayList<BookCategoryData>()
    /**
     * Unfiltered source for every search; only the network response writes to it.
     */
    var listCategory=ArrayList<BookCategoryData>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategorySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.activity = this@CategorySearchActivity
        this.storeUserData = StoreUserData(this@CategorySearchActivity)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val backArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            backArrow?.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(
                    activity, R.color.white
                ), BlendMode.SRC_ATOP
            )
        } else {
            backArrow?.setColorFilter(
                ContextCompat.getColor(
                    activity, R.color.white
                ), PorterDuff.Mode.SRC_ATOP
            )
        }
        supportActionBar?.setHomeAsUpIndicator(backArrow)
        getBookCategory()
        // Created over the still-empty searchList; the response and each search later fill that
        // same list and notify the adapter.
        adapter= BookCategoryAdapter(activity, searchList,selectCategory)
        binding.recyclerView.adapter=adapter
        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Filtering runs on the whole text after the edit. For example, "his" keeps "History"
            // and drops "Poetry", because contains is called with ignoreCase true.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    searchList.clear()
                    for (data in listCategory) {
                        if (data.name.contains(s.toString(), true)) {
                            searchList.add(data)
                        }
                    }
                } else {
                    // An empty field shows every loaded category again.
                    searchList.clear()
                    searchList.addAll(listCategory)
                }
                adapter.notifyDataSetChanged()
            }


        })

    }

    private val selectCategory=object : OnSelectCategory{
        override fun onSelectCategory(data: BookCategoryData) {
            val resultIntent = Intent()
            resultIntent.putExtra("category", data)
            // The caller gets this result only if it launched this screen for a result.
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    interface OnSelectCategory{
        fun onSelectCategory(data:BookCategoryData)
    }
    fun getBookCategory() {
        val retrofit = RetrofitHelper(activity)
        val request = retrofit.api().getBookCategory(
            0,
            this.storeUserData!!.getString("USER_ID_V3")
        )
        retrofit.callApi(activity, request, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: retrofit2.Response<okhttp3.ResponseBody>) {
                dismissProgress()
                val jsonResponse = response.body()!!.string()
                Log.i("response", "onResponsegetBookSearch: $jsonResponse")
                val data=Gson().fromJson(jsonResponse,BookCategoryPojo::class.java)
                // Clearing both lists first stops a repeated load, such as the one after onRecall,
                // from duplicating entries.
                listCategory.clear()
                searchList.clear()
                listCategory.addAll(data.data)
                searchList.addAll(data.data)
                adapter.notifyDataSetChanged()
            }

            override fun onError(code: Int, error: String) {
                Log.i("TAG", "onError: $error")
                dismissProgress()
            }

            override fun onRecall() {
                dismissProgress()
                // Unlike the book search, a recall retries the whole request, because nothing else
                // in this screen loads the categories.
                getBookCategory()
            }
        })
    }
}
