/*
 * Lets the user pick one book author from a server list, narrowed live by the text typed in the
 * search box. onCreate sets up the toolbar, starts the request and binds the adapter to
 * searchList. The response fills listAuthor and searchList, and each edit of the search box
 * rebuilds searchList from listAuthor. A tapped row reaches selectAuthor, which hands the chosen
 * BookAuthorData back to the caller under the "author" extra with RESULT_OK and closes the screen.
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
import com.ta.news.adapter.books.BookAuthorAdapter
import com.ta.news.databinding.ActivityAuthorSearchBinding
import com.ta.news.pojo.books.BookAuthorData
import com.ta.news.pojo.books.BooksAuthorPojo
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class AuthorSearchActivity : BaseActivity() {
    lateinit var binding : ActivityAuthorSearchBinding
    lateinit var adapter : BookAuthorAdapter
    /**
     * listAuthor keeps the full server list; only searchList is handed to the adapter, so it is
     * what the list shows.
     */
    var listAuthor : ArrayList<BookAuthorData> = ArrayList()
    var searchList : ArrayList<BookAuthorData> = ArrayList()

    /**
     * Passed to the adapter as the row click handler; BookFilterActivity reads the result back
     * from the "author" extra.
     */
    private val selectAuthor = object : OnSelectAuthor {
        override fun onSelectAuthor(data: BookAuthorData) {
            val intent = Intent()
            intent.putExtra("author", data)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthorSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this@AuthorSearchActivity
        storeUserData = StoreUserData(activity)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // tint the back arrow white
        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.setColorFilter(BlendModeColorFilter(ContextCompat.getColor(activity, R.color.white), BlendMode.SRC_ATOP))
        } else {
            upArrow?.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP)
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)

        // get api method call
        getBookAuthor()
        adapter = BookAuthorAdapter(activity, searchList, selectAuthor)
        binding.recyclerView.adapter = adapter

        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only firstName is matched, ignoring case: typing "ra" keeps "Ravi" and "Kiran"
                // but not an author whose "ra" is only in lastName. Clearing the box restores the
                // whole list.
                if (s.toString().length > 0) {
                    searchList.clear()
                    for (item in listAuthor) {
                        if (item.firstName.contains(s.toString(), true)) {
                            searchList.add(item)
                        }
                    }
                } else {
                    searchList.clear()
                    searchList.addAll(listAuthor)
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    interface OnSelectAuthor {
        fun onSelectAuthor(data: BookAuthorData)
    }

    // Api method
    fun getBookAuthor() {
        val rh = RetrofitHelper(activity)
        // The user id is read from StoreUserData under "USER_ID_V3" and sent with the fixed first
        // argument 0.
        val getChannel: Call<ResponseBody> = rh.api().getBookAuthor(0, storeUserData.getString("USER_ID_V3"))
        rh.callApi(activity, getChannel, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                val responseBody = response.body()
                // The body is read into a string once and reused for logging and parsing; a null
                // body throws here.
                val value = responseBody!!.string()
                Log.i("response", "getBookAuthor: $value")
                val pojo = Gson().fromJson(value.reader(), BooksAuthorPojo::class.java)
                // Both lists are cleared before being refilled so that a repeated call does not
                // duplicate authors; this also drops any filter currently typed.
                listAuthor.clear()
                searchList.clear()
                listAuthor.addAll(pojo.data)
                searchList.addAll(pojo.data)
                adapter.notifyDataSetChanged()
            }

            override fun onError(code: Int, msg: String) {
                Log.i("TAG", "onError: " + msg)
                dismissProgress()
            }

            // A recall repeats the whole request by calling this method again.
            override fun onRecall() {
                dismissProgress()
                getBookAuthor()
            }
        })
    }
}
