/*
 * Lets the user open a WhatsApp chat for a number they enter, and lists advertisements fetched
 * from the server below it, plus a banner ad. onCreateView sets up binding, mActivity and
 * storeUserData; onViewCreated then wires the button, starts getAds and loads the banners. The
 * pending Retrofit request is kept in call so that onDestroyView can cancel it.
 */
package com.ta.news.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.adapter.AdsAdapter
import com.ta.news.databinding.FragmentWhatsAppConnectBinding
import com.ta.news.interfaces.ItemClickListener
import com.ta.news.pojo.News
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.StringReader
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class WhatsAppFragment : BaseFragment() {
    lateinit var binding: FragmentWhatsAppConnectBinding
    /**
     * Latest ads request; every getAds call replaces it, including retries started from onRecall.
     */
    var call: Call<ResponseBody>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWhatsAppConnectBinding.inflate(layoutInflater)
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity!!)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProgress()
        // Country code and typed digits are joined with no separator, e.g. "91" and "9876543210"
        // give "919876543210".
        binding.buttonStartVerification.setOnClickListener {
            Utils.openWhatsApp(
                mActivity!!,
                "${binding.countryCode.selectedCountryCode}${binding.fieldPhoneNumber.text}"
            )

        }
        getAds()

        loadBannerAds(binding.bannerContainer,getString(R.string.google_whats_app_banner),getString(R.string.fb_whats_app_banner))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (call != null) {
            // isExecuted is true once the call has been enqueued or executed; only then is it
            // cancelled.
            if (call != null && call!!.isExecuted) {
                call!!.cancel()
            }
        }
    }


    /**
     * Requests ads with the stored user id, 0 and the language filter code. The ConnectionCallBack
     * is created as an anonymous object, and each of its three paths dismisses the progress dialog
     * if it is showing.
     */
    fun getAds() {
        val retrofitHelper = RetrofitHelper(mActivity!!)
        call = retrofitHelper.api().getAds(
            storeUserData.getString("USER_ID_V3"),
            0,
            storeUserData.getString("FILTER_LANGUAGE_CODE")
        )

        retrofitHelper.callApi(mActivity!!, call!!, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                if (progressDialog.isShowing) progressDialog.dismiss()

                if (binding.recyclerView == null) return

                // string() reads the whole body in one pass, and the body cannot be read a second
                // time.
                val response = body.body()!!.string()
                Log.i("response", "onResponse: $response")

                // The body is parsed as News, and only its advertisement list is used here.
                val news = Gson().fromJson(StringReader(response), News::class.java)
                if (news.advertisement != null) {
                    // An empty or absent list leaves the recycler without a new adapter.
                    if (news.advertisement!!.size > 0) {
                        // Keeps the recycler out of nested scrolling with its parent.
                        binding.recyclerView.setNestedScrollingEnabled(false)
                        binding.recyclerView.adapter =
                            AdsAdapter(mActivity!!, news.advertisement!!, itemClickListener)
                    }
                }
            }

            override fun onError(code: Int, error: String) {
                if (progressDialog.isShowing) progressDialog.dismiss()
            }

            override fun onRecall() {
                if (progressDialog.isShowing) progressDialog.dismiss()
                // Retries by building a fresh request, which replaces call.
                getAds()
            }

        })
    }

    /**
     * Passed to every AdsAdapter built here; clicks do nothing.
     */
    var itemClickListener: ItemClickListener = object : ItemClickListener {
        override fun onClick(view: View, position: Int) {
        }
    }
}
