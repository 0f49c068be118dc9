/*
 * Lists market prices for one commodity, chosen by the commodityId extra, with a search box that
 * filters rows by district or market. getCommodityPrice_2 fetches the full CommodityPrice, keeps
 * it in commodityPrice as the unfiltered source, copies its rows into lstCommodity and binds an
 * adapter over that list. On every edit, the TextWatcher rebuilds lstCommodity in place from
 * commodityPrice and then calls notifyDataSetChanged on the adapter that shares the list. The
 * cancel button clears the search text, which triggers the watcher to restore every row.
 */
package com.ta.news.activity

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.adapter.CommodityPriceAdapter
import com.ta.news.databinding.ActivityCommodityPriceBinding
import com.ta.news.pojo.CommodityPrice
import com.ta.news.pojo.CommodityPricePojo
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.StringReader
import java.util.Locale
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class CommodityPriceActivity : BaseActivity() {

    lateinit var binding: ActivityCommodityPriceBinding
    lateinit var adapter: CommodityPriceAdapter
    lateinit var commodityPrice: CommodityPrice
    var lstCommodity = ArrayList<CommodityPricePojo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommodityPriceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this@CommodityPriceActivity
        storeUserData = StoreUserData(activity)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            upArrow?.colorFilter =
                BlendModeColorFilter(ContextCompat.getColor(activity, R.color.white), BlendMode.SRC_ATOP)
        } else {
            upArrow?.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP)
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)

        binding.tvTitle.text = intent?.getStringExtra("commodityName")
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // The marquee ellipsize only scrolls while the view is selected.
        binding.textView.isSelected = true
        binding.textView.ellipsize = TextUtils.TruncateAt.MARQUEE
        // The adapter is created before the request so that the watcher's notifyDataSetChanged
        // always finds an initialized property; onSuccess replaces it with one over the same list.
        adapter = CommodityPriceAdapter(activity, lstCommodity)

        getCommodityPrice_2()

        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Filter by district or market name
                val key = binding.edSearch.text.toString().lowercase(Locale.ROOT)
                // Until the first response arrives, commodityPrice is uninitialized, and reading
                // it would throw, so edits made before the load are ignored.
                if (!this@CommodityPriceActivity::commodityPrice.isInitialized) return
                // Clearing and refilling keeps the same list instance that the adapter holds, so
                // the refresh call below sees the new rows.
                lstCommodity.clear()
                if (key.isNotEmpty()) {
                    lstCommodity.addAll(commodityPrice.data.filter {
                        it.district.lowercase(Locale.ROOT).contains(key) || it.market.lowercase(Locale.ROOT).contains(key)
                    })
                    binding.btnCancel.visibility = View.VISIBLE
                } else {
                    binding.btnCancel.visibility = View.GONE
                    lstCommodity.addAll(commodityPrice.data)
                }
                adapter.notifyDataSetChanged()
            }

        })
        binding.btnCancel.setOnClickListener {
            // Setting empty text fires afterTextChanged, whose empty-key branch restores all rows
            // and hides this button.
            binding.edSearch.setText("")
            Utils.hideKB(activity, binding.edSearch)
        }

        loadBannerAds(
            binding.bannerContainer,
            getString(R.string.google_whats_app_banner),
            getString(R.string.fb_whats_app_banner)
        )
    }

    fun getCommodityPrice_2() {
        showProgress()
        val conn = RetrofitHelper(activity)
        val call: Call<ResponseBody> =
            conn.api().commodityPrice(storeUserData.getString("USER_ID_V3"), intent.getStringExtra("commodityId")!!)
        conn.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                val responseString = response.body()!!.string()
                Log.i("response", "onResponse: $responseString")
                // Once assigned, commodityPrice becomes the source that every later search filters
                // from.
                commodityPrice = Gson().fromJson(StringReader(responseString), CommodityPrice::class.java)
                binding.priceNotice.text = commodityPrice.priceNotice
                lstCommodity.clear()
                lstCommodity.addAll(commodityPrice.data)
                adapter = CommodityPriceAdapter(activity, lstCommodity)
                binding.recyclerView.adapter = adapter
            }

            override fun onError(code: Int, message: String) {
                Log.i("TAG", "onError: $message")
                dismissProgress()
            }

            // The dialog is dismissed before retrying because getCommodityPrice_2 calls
            // showProgress again at its start.
            override fun onRecall() {
                dismissProgress()
                getCommodityPrice_2()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen instead of navigating to a parent activity.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
