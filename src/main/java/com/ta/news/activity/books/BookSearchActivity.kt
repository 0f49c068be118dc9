/*
 * Searches books as the user types and opens a detail screen for the chosen result. Each change
 * that leaves the field non-empty sends a search request with the stored user id. The parsed list
 * is shown through a new adapter, unless the field has changed while the request was in flight.
 * Clearing the field detaches the adapter, and tapping a result opens BookDetailActivity with the
 * book under the extra "pojo".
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
import com.ta.news.adapter.books.BookSearchAdapter
import com.ta.news.databinding.ActivityBookSearchBinding
import com.ta.news.pojo.books.BooksPojo
import com.ta.news.pojo.books.BooksSearchPojo
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData

class BookSearchActivity : BaseActivity() {

    /**
     * Rebuilt on every response that has results, so it only ever holds the latest result set; it
     * stays uninitialized until the first such response.
     */
    lateinit var bookSearchAdapter: BookSearchAdapter

    lateinit var binding: ActivityBookSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // activity and storeUserData are inherited fields that the request and callbacks below
        // read, so they are set before the listener can fire.
        this.activity = this@BookSearchActivity
        this.storeUserData = StoreUserData(this@BookSearchActivity)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val backArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // BlendModeColorFilter needs API 29 (Q); older devices use the PorterDuff overload, and
        // both tint the back arrow white.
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
        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Fires once per edit, so typing "abc" sends three requests, for "a", "ab" and "abc".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = binding.edSearch.text.toString()
                if (text.isNotEmpty()) {
                    getBookSearch(s)
                } else if (::bookSearchAdapter.isInitialized) {
                    // the adapter only exists once a search has returned results
                    binding.recyclerView.adapter = null
                    bookSearchAdapter.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(s: Editable) {}

        })
    }

    fun getBookSearch(search: CharSequence) {
        val query = search.toString()
        val retrofit = RetrofitHelper(activity)
        val request = retrofit.api().getBookSearch(
            this.storeUserData!!.getString("USER_ID_V3"),
            search.toString()
        )
        retrofit.callApi(activity, request, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: retrofit2.Response<okhttp3.ResponseBody>) {
                dismissProgress()
                val jsonResponse = response.body()!!.string()
                Log.i("response", "onResponsegetBookSearch: $jsonResponse")
                // Drops a stale response: if "ab" comes back after the field already reads "abc",
                // the captured query differs from the text and nothing is shown.
                if (query != binding.edSearch.text.toString()) return
                val data=Gson().fromJson(jsonResponse,BooksSearchPojo::class.java)
                // An empty or null result list clears the view rather than leaving the previous
                // results on screen.
                if (!data.data.isNullOrEmpty()) {
                    bookSearchAdapter =
                        BookSearchAdapter(activity, data.data,selectBook)
                    binding.recyclerView.adapter = bookSearchAdapter
                    bookSearchAdapter.notifyDataSetChanged()
                }else{
                    binding.recyclerView.adapter = null
                }
            }

            override fun onError(code: Int, error: String) {
                Log.i("TAG", "onError: $error")
                dismissProgress()
            }

            // No retry here; the next keystroke sends a fresh request.
            override fun onRecall() {
                dismissProgress()
            }
        })
    }

    private val selectBook = object : OnSelectBook {
        override fun onSelectBook(data: BooksPojo) {
            startActivity(Intent(activity, BookDetailActivity::class.java).putExtra("pojo",data))
        }
    }

    interface OnSelectBook{
        fun onSelectBook(data: BooksPojo)
    }
}
