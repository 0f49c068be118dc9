/*
 * Shows a paged list of blog posts from the server, narrowed by author and category values kept in
 * Constants. onViewCreated builds the adapter over lstBlogs and requests page one. The adapter's
 * load-more callback appends a footer placeholder, advances page and fetches again. getBlog
 * refreshes the filter text and count badge from those Constants and then calls the API. Success
 * replaces the list on page one or strips the footer and appends, while an error strips the footer
 * and steps page back.
 */
package com.ta.news.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import com.google.gson.Gson
import com.ta.news.activity.blogs.BlogFilterActivity
import com.ta.news.activity.blogs.BlogSearchActivity
import com.ta.news.adapter.blogs.BlogsAdapter
import com.ta.news.databinding.FragmentBlogsBinding
import com.ta.news.pojo.blogs.BlogAuthorData
import com.ta.news.pojo.blogs.BlogCategoryData
import com.ta.news.pojo.blogs.BlogData
import com.ta.news.pojo.blogs.Blogs
import com.ta.news.utils.Constants.BLOG_AUTHOR_ID
import com.ta.news.utils.Constants.BLOG_AUTHOR_NAME
import com.ta.news.utils.Constants.BLOG_CATEGORY_ID
import com.ta.news.utils.Constants.BLOG_CATEGORY_NAME
import com.ta.news.utils.OnLoadMoreListener
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils.getSerializable
import com.ta.news.utils.Utils.isOnline
import java.io.StringReader
import okhttp3.ResponseBody
import retrofit2.Response

class BlogsFragment : BaseFragment() {
    lateinit var binding: FragmentBlogsBinding

    lateinit var adapter: BlogsAdapter
    /**
     * One-based page counter; totalPages is overwritten by each response, so with totalPages 3 the
     * callback loads pages 2 and 3 and then stops adding requests.
     */
    var page = 1
    var totalPages = 1
    /**
     * Same list instance handed to the adapter, so every change here must be paired with a notify
     * call; while a later page is loading, its last item is the BlogData(true) footer.
     */
    var lstBlogs = ArrayList<BlogData>()
    var category = BlogCategoryData()
    var author = BlogAuthorData()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBlogsBinding.inflate(layoutInflater)
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity!!)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProgress()

        // The adapter must exist before getData runs, because the success callback mutates
        // lstBlogs and notifies this adapter.
        adapter = BlogsAdapter(mActivity!!, binding.recyclerView, lstBlogs)
        binding.recyclerView.adapter = adapter

        getData()

        adapter.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                if (page < totalPages) {
                    // Placeholder item shown as the loading footer
                    lstBlogs.add(BlogData(true))
                    adapter.notifyItemInserted(lstBlogs.size - 1)
                    // Incremented after the footer is inserted, so the page != 1 branch in
                    // onSuccess or onError finds the footer at the end of the list.
                    page++
                    getData()
                }
            }
        })

        binding.edSearch.setOnClickListener {
            startActivity(Intent(mActivity!!, BlogSearchActivity::class.java))
        }

        binding.btnSearch.setOnClickListener {
            binding.edSearch.performClick()
        }

        binding.btnFilter.setOnClickListener {
            val intent = Intent(activity, BlogFilterActivity::class.java)
            // On RESULT_OK the chosen author and category are copied into Constants, where getBlog
            // reads them, and page goes back to 1 so the response clears the list instead of
            // appending; this path calls getBlog directly and skips the isOnline check.
            activityLauncher.launch(intent) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    author = getSerializable(result.data!!, "author", BlogAuthorData::class.java)
                    category = getSerializable(result.data!!, "category", BlogCategoryData::class.java)
                    BLOG_CATEGORY_ID = category.id
                    BLOG_AUTHOR_ID = author.id
                    BLOG_CATEGORY_NAME = category.name
                    BLOG_AUTHOR_NAME = author.name
                    page = 1
                    getBlog()
                }
            }
        }

        // Clearing all four values hides both the filter text and the badge on the next getBlog
        // and reloads from page one.
        binding.tvFilter.setOnClickListener {
            BLOG_CATEGORY_ID=""
            BLOG_AUTHOR_ID=""
            BLOG_CATEGORY_NAME=""
            BLOG_AUTHOR_NAME=""
            page=1
            getBlog()
        }
    }

    fun getData() {
        if (isOnline(mActivity!!)) getBlog()
        else {
            binding.recyclerView.visibility = View.GONE
            binding.ivNoInternet.visibility = View.VISIBLE
        }
    }

    fun getBlog() {
        // binding.count is nullable, so nothing is requested when the inflated layout has no such
        // view.
        if (binding.count == null) return
        binding.count.visibility =
            if (BLOG_CATEGORY_ID.isNotEmpty() || BLOG_AUTHOR_ID.isNotEmpty()) View.VISIBLE else View.GONE
        // Only the first page shows the dialog; later pages rely on the list footer as their
        // indicator.
        if (page == 1) progressDialog.show()
        val count = ArrayList<String>()
        if (BLOG_CATEGORY_NAME.isNotEmpty()) {
            count.add(BLOG_CATEGORY_NAME)
        }
        if (BLOG_AUTHOR_NAME.isNotEmpty()) {
            count.add(BLOG_AUTHOR_NAME)
        }

        if (count.isNotEmpty()) {
            binding.tvFilter.visibility = View.VISIBLE
            // distinct keeps one copy of a repeated name, so category "News" and author "News"
            // show as "News".
            binding.tvFilter.text = count.distinct().joinToString(",")
        } else {
            binding.tvFilter.visibility = View.GONE
        }
        val retrofitHelper = RetrofitHelper(mActivity!!)
        val call = retrofitHelper.api().getBlog(
            page,
            storeUserData.getString("USER_ID_V3"),
            BLOG_AUTHOR_ID,
            BLOG_CATEGORY_ID
        )

        retrofitHelper.callApi(
            mActivity!!,
            call,
            object : RetrofitHelper.ConnectionCallBack {
                override fun onSuccess(body: Response<ResponseBody>) {
                    progressDialog.dismiss()
                    val string = body.body()!!.string()
                    Log.i("response", "onResponse: $string")
                    val blogs: Blogs = Gson().fromJson(
                        StringReader(string),
                        Blogs::class.java
                    )
                    totalPages = blogs.totalPages
                    if (page == 1) {
                        lstBlogs.clear()
                    } else {
                        // Removes the footer added by onLoadMore; after removal, size equals the
                        // footer's old index, which is the position reported as removed.
                        lstBlogs.removeAt(lstBlogs.size - 1)
                        adapter.notifyItemRemoved(lstBlogs.size)
                    }
                    lstBlogs.addAll(blogs.data)

                    // The full refresh and setLoaded run 100 ms later, so the adapter can request
                    // another page only after this delay.
                    binding.recyclerView.postDelayed({
                        adapter.notifyDataSetChanged()
                        adapter.setLoaded()
                    }, 100)
                }

                override fun onError(code: Int, error: String) {
                    progressDialog.dismiss()
                    if (page > 1) {
                        // Drop the loading footer added by onLoadMore and step back so the same
                        // page is requested again on the next scroll.
                        lstBlogs.removeAt(lstBlogs.size - 1)
                        adapter.notifyItemRemoved(lstBlogs.size)
                        page--
                    }
                    adapter.setLoaded()
                }

                // Reissues the request with the current page and filters unchanged.
                override fun onRecall() {
                    progressDialog.dismiss()
                    getBlog()
                }
            })
    }
}
