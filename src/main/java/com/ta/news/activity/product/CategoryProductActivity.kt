/*
 * Shows a paged list of products for the category passed in the intent, fetching each page from
 * the API into a list that the adapter shares. onCreate tints the toolbar arrow, reads the
 * category and wires the adapter's load-more callback to advance page and call getProducts. It
 * then calls getData, which fetches only when online. On success, page 1 replaces the list and
 * later pages append, totalPages is refreshed and setLoaded re-arms load-more. On error the page
 * increment is undone so the same page is requested again.
 */
package com.ta.news.activity.product

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.adapter.CategoryProductAdapter
import com.ta.news.databinding.ActivityCategoryProductBinding
import com.ta.news.pojo.ProductCategory
import com.ta.news.pojo.ProductPojo
import com.ta.news.utils.OnLoadMoreListener
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.StringReader
import okhttp3.ResponseBody
import retrofit2.Response

class CategoryProductActivity : BaseActivity() {
    lateinit var binding: ActivityCategoryProductBinding
    lateinit var category: ProductCategory
    lateinit var adapter: CategoryProductAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * page is 1-based; totalPages starts at 1 so load-more fetches nothing until the first
     * response sets the real count.
     */
    var page = 1
    var totalPages = 1
    /**
     * The adapter holds this same list, so getProducts mutates it in place and then notifies the
     * adapter rather than passing it a new list.
     */
    var list: ArrayList<ProductPojo> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        storeUserData = StoreUserData(activity!!)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val arrow = ContextCompat.getDrawable(activity!!, R.drawable.left_arrow)
        // Q and later take a BlendModeColorFilter, while older versions use the PorterDuff
        // overload; both tint the arrow white with SRC_ATOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrow?.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(activity!!, R.color.white),
                BlendMode.SRC_ATOP
            )
        } else {
            arrow?.setColorFilter(
                ContextCompat.getColor(activity!!, R.color.white), PorterDuff.Mode.SRC_ATOP
            )
        }

        supportActionBar?.setHomeAsUpIndicator(arrow)
        category =
            Utils.getSerializable(intent, "category", ProductCategory::class.java) as ProductCategory
        binding.tvTitle.text = category.name
        adapter = CategoryProductAdapter(activity!!, binding.rvProductList, list)
        adapter.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // For example, page 2 with totalPages 3 moves to page 3 and fetches; at page 3 the
                // call does nothing.
                if (page < totalPages) {
                    page++
                    getProducts()
                }
            }
        })
        binding.rvProductList.adapter = adapter
        getData()
    }

    fun getData() {
        if (Utils.isOnline(activity!!)) {
            getProducts()
        } else {
            // When offline, the list is hidden and the no-internet image is shown; nothing here
            // retries later.
            binding.rvProductList.visibility = View.GONE
            binding.ivNoInternet.visibility = View.VISIBLE
        }
    }

    fun getProducts() {
        // Only the first page shows the blocking progress, so load-more fetches happen without it.
        if (page == 1) {
            showProgress()
        }
        val retrofitHelper = RetrofitHelper(activity!!)
        val apiCall = retrofitHelper.api().getCategoryWiseProduct(
            storeUserData.getString("USER_ID_V3"), category.id, page
        )
        retrofitHelper.callApi(activity!!, apiCall, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                dismissProgress()
                val response = body.body()
                // The body is read once into a string, because the raw stream cannot be read a
                // second time for both logging and parsing.
                val strResponse = response!!.string()
                Log.i("response", "onResponse: $strResponse")
                val categoryPojo = Gson().fromJson(StringReader(strResponse), ProductCategory::class.java)
                totalPages = categoryPojo.totalPages
                // Clearing on page 1 makes a fresh load replace any earlier items instead of
                // duplicating them.
                if (page == 1) {
                    list.clear()
                }
                list.addAll(categoryPojo.data)
                adapter.notifyDataSetChanged()
                // setLoaded comes after the list update so the adapter can trigger the next
                // load-more.
                adapter.setLoaded()
            }

            override fun onError(code: Int, error: String) {
                dismissProgress()
                // Rolls back the increment made in onLoadMore, so the failed page is requested
                // again next time; page 1 is never lowered.
                if (page > 1) {
                    page--
                }
                adapter.setLoaded()
            }

            // Retries with the same page value, so a recall repeats the request that was just
            // made.
            override fun onRecall() {
                dismissProgress()
                getProducts()
            }
        })
    }

}
