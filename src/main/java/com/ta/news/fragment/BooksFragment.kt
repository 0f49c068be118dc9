/*
 * Shows a paged list of books from the server, optionally narrowed by an author and category
 * filter held in static fields on Constants, so the filter outlives this fragment. Loading starts
 * in onViewCreated; each scroll to the end adds a placeholder row, advances the page and goes
 * through getData to getBooks. On success, page 1 replaces the list, while later pages swap the
 * placeholder for the new rows. On error, the placeholder is removed and the page is rolled back.
 * The filter screen and the clear-filter label both reset to page 1 before reloading.
 */
package com.ta.news.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.ta.news.activity.books.BookFilterActivity
import com.ta.news.activity.books.BookSearchActivity
import com.ta.news.adapter.books.BooksAdapter
import com.ta.news.databinding.FragmentBooksBinding
import com.ta.news.pojo.books.BookAuthorData
import com.ta.news.pojo.books.BookCategoryData
import com.ta.news.pojo.books.Books
import com.ta.news.pojo.books.BooksPojo
import com.ta.news.utils.Constants
import com.ta.news.utils.OnLoadMoreListener
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import java.io.StringReader

class BooksFragment : BaseFragment() {

    lateinit var binding: FragmentBooksBinding
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned. While a
     * later page is loading, its last row is the placeholder.
     */
    var lstBooks = ArrayList<BooksPojo>()
    /**
     * Page numbers start at 1. totalPages starts at 1, so load-more asks for nothing until a
     * response has set the real count.
     */
    var page = 1
    var totalPages = 1
    lateinit var adapter: BooksAdapter
    var category = BookCategoryData()
    var author = BookAuthorData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBooksBinding.inflate(layoutInflater)
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initProgress()

        // The adapter is created before getData because the response callbacks notify it.
        adapter = BooksAdapter(mActivity, binding.rvBooks, lstBooks)
        binding.rvBooks.adapter = adapter

        getData()

        adapter.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // For example, with totalPages 3 and page 3, nothing more is requested.
                if (page < totalPages) {
                    // placeholder row shown while the next page loads
                    lstBooks.add(BooksPojo(true))
                    adapter.notifyItemInserted(lstBooks.size - 1)
                    page += 1
                    getData()
                }
            }
        })

        binding.edSearch.setOnClickListener {
            startActivity(Intent(mActivity, BookSearchActivity::class.java))
        }

        binding.btnSearch.setOnClickListener {
            binding.edSearch.performClick()
        }

        binding.btnFilter.setOnClickListener {
            val intent = Intent(activity, BookFilterActivity::class.java)
            activityLauncher.launch(intent) {
                if (it.resultCode == Activity.RESULT_OK) {
                    author = Utils.getSerializable(it.data!!, "author", BookAuthorData::class.java)
                    category =
                        Utils.getSerializable(it.data!!, "category", BookCategoryData::class.java)

                    Constants.BOOK_CATEGORY_ID = category.id
                    Constants.BOOK_AUTHOR_ID = author.id

                    Constants.BOOK_CATEGORY_NAME = category.name
                    Constants.BOOK_AUTHOR_NAME = author.firstName

                    // Resetting to page 1 makes the success handler clear the list instead of
                    // removing a placeholder row.
                    page = 1
                    getBooks()
                }
            }
        }

        binding.tvFilter.setOnClickListener {
            // Blanking all four fields hides both the count view and the filter label in getBooks,
            // and the next request has no author or category.
            Constants.BOOK_CATEGORY_ID = ""
            Constants.BOOK_AUTHOR_ID = ""

            Constants.BOOK_CATEGORY_NAME = ""
            Constants.BOOK_AUTHOR_NAME = ""

            page = 1
            getBooks()
        }
    }

    fun getData() {
        // When offline, the list is hidden and the no-internet image is shown, and no request is
        // made.
        if (Utils.isOnline(mActivity!!))
            getBooks()
        else {
            binding.rvBooks.visibility = View.GONE
            binding.ivNoInternet.visibility = View.VISIBLE
        }
    }

    fun getBooks() {
        // Nothing is requested when the layout's count view is absent.
        if (binding.count == null) return

        binding.count.visibility = if (Constants.BOOK_CATEGORY_ID.isNotEmpty() || Constants.BOOK_AUTHOR_ID.isNotEmpty()) View.VISIBLE else View.GONE
        // Only the first page shows the dialog, because later pages show the placeholder row
        // instead.
        if (page == 1) {
            progressDialog.show()
        }
        val list = ArrayList<String>()
        if (Constants.BOOK_CATEGORY_NAME.isNotEmpty()) {
            list.add(Constants.BOOK_CATEGORY_NAME)
        }

        if (Constants.BOOK_AUTHOR_NAME.isNotEmpty()) {
            list.add(Constants.BOOK_AUTHOR_NAME)
        }

        if (list.isNotEmpty()) {
            binding.tvFilter.visibility = View.VISIBLE
            // distinct keeps a name that is both the category and the author from showing twice:
            // "X" and "X" become "X".
            binding.tvFilter.text = list.distinct().joinToString(",")
        } else {
            binding.tvFilter.visibility = View.GONE
        }

        val api = RetrofitHelper(mActivity)
        val call: Call<ResponseBody> = api.api().getBook(
            page,
            storeUserData.getString("USER_ID_V3"),
            Constants.BOOK_AUTHOR_ID,
            Constants.BOOK_CATEGORY_ID
        )
        api.callApi(mActivity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                progressDialog.dismiss()
                val output = response.body()!!.string()
                Log.i("response", "onResponse: $output")
                val data = Gson().fromJson(StringReader(output), Books::class.java)
                totalPages = data.totalPages
                // For page 1, the rows are replaced. Otherwise the last row is the placeholder
                // added in onLoadMore; after it is removed, lstBooks.size equals its old index.
                if (page == 1) {
                    lstBooks.clear()
                } else {
                    lstBooks.removeAt(lstBooks.size - 1)
                    adapter.notifyItemRemoved(lstBooks.size)
                }

                lstBooks.addAll(data.data)

                // The full refresh and setLoaded run after 100 ms, and setLoaded lets the adapter
                // trigger the next load-more.
                binding.rvBooks.postDelayed({
                    adapter.notifyDataSetChanged()
                    adapter.setLoaded()
                }, 100)
            }

            override fun onError(code: Int, error: String) {
                progressDialog.dismiss()
                // Only pages after 1 have a placeholder. If page 2 fails, page returns to 1 and
                // the next scroll asks for page 2 again.
                if (page > 1) {
                    // Drop the placeholder row and step back so the page can be requested again.
                    lstBooks.removeAt(lstBooks.size - 1)
                    adapter.notifyItemRemoved(lstBooks.size)
                    page -= 1
                }
                adapter.setLoaded()
            }

            override fun onRecall() {
                progressDialog.dismiss()
                // Requests the same page again with the current filter values.
                getBooks()
            }
        })
    }
}
