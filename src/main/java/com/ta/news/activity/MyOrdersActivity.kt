/*
 * Fetches the stored user's orders and turns a row tap into an invoice request. onCreate builds
 * the toolbar with a white up arrow, sets the list's layout manager and starts getOrders. The
 * parsed Orders reaches the list through MyOrderAdapter together with onClickInvoice, which sends
 * the tapped OrderData to getOrderInvoice. Both requests go through RetrofitHelper.callApi:
 * progress shows before the call and is dismissed in every callback, and onRecall repeats the same
 * request.
 */
package com.ta.news.activity

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.adapter.MyOrderAdapter
import com.ta.news.databinding.ActivityMyOrdersBinding
import com.ta.news.pojo.OrderData
import com.ta.news.pojo.Orders
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import java.io.StringReader
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Lists the user's paid-plan orders; each row's invoice button asks the server for the invoice and
 * opens the URL it returns.
 */
class MyOrdersActivity : BaseActivity() {
    lateinit var binding: ActivityMyOrdersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity must be set before StoreUserData and the helpers below use it.
        activity = this@MyOrdersActivity
        storeUserData = StoreUserData(activity)
        binding = ActivityMyOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // BlendModeColorFilter exists only from API 29, so older devices use the PorterDuff
        // overload for the same white tint.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            upArrow?.colorFilter =
                BlendModeColorFilter(ContextCompat.getColor(activity, R.color.white), BlendMode.SRC_ATOP)
        } else {
            upArrow?.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP)
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)
        // The layout manager is set now; the adapter arrives only after the orders load.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        getOrders()
    }

    private fun getOrders() {
        showProgress()
        val retrofitHelper = RetrofitHelper(activity)
        val call = retrofitHelper.api().getOrder(storeUserData.getString("USER_ID_V3"))
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                dismissProgress()
                // The body is read once into a string, and !! throws if the response has no body.
                val responseString = body.body()!!.string()
                Log.i("response", "getOrder: $responseString")
                val orders = Gson().fromJson(StringReader(responseString), Orders::class.java)
                // A null parse result shows nothing at all, while success with an empty list shows
                // the server's message instead of an empty screen.
                if (orders != null) {
                    if (orders.success && orders.data.isNotEmpty()) {
                        binding.recyclerView.adapter = MyOrderAdapter(activity, orders.data, onClickInvoice)
                    } else {
                        showAlert(activity, orders.message)
                    }
                }
            }

            // Errors are only logged, leaving the list empty.
            override fun onError(code: Int, error: String) {
                dismissProgress()
                Log.i("TAG", "onError: $error")
            }

            // The recall path calls getOrders again, which shows progress anew.
            override fun onRecall() {
                dismissProgress()
                getOrders()
            }
        })
    }

    private fun getOrderInvoice(data: OrderData) {
        showProgress()
        val retrofitHelper = RetrofitHelper(activity)
        val call = retrofitHelper.api().getOrderInvoice(storeUserData.getString("USER_ID_V3"), data.id.toString())
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                dismissProgress()
                val responseString = body.body()!!.string()
                Log.i("response", "getOrderInvoice: $responseString")
                // The invoice reply is read with the same Orders class, using its url field
                // instead of data.
                val invoice = Gson().fromJson(StringReader(responseString), Orders::class.java)
                if (invoice != null) {
                    // A successful answer carries the invoice URL, which opens outside the app.
                    if (invoice.success && invoice.url.isNotEmpty()) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(invoice.url)))
                    } else {
                        showAlert(activity, invoice.message)
                    }
                }
            }

            override fun onError(code: Int, error: String) {
                dismissProgress()
                Log.i("TAG", "onError: $error")
            }

            override fun onRecall() {
                dismissProgress()
                getOrderInvoice(data)
            }
        })
    }

    /**
     * Initialized when the object is built, before onCreate runs, so it is ready when the order
     * list's adapter is created.
     */
    var onClickInvoice: OnClickInvoice = object : OnClickInvoice {
        override fun onClickInvoice(data: OrderData) {
            getOrderInvoice(data)
        }
    }

    interface OnClickInvoice {
        fun onClickInvoice(data: OrderData)
    }
}
