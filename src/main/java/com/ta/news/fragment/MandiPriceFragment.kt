/*
 * Shows mandi commodity prices for the state picked in a location filter and lets the user search
 * them on the device. The state id is kept in StoreUserData. When it is missing, onResume opens
 * the filter screen, and a confirmed filter result calls getCommodity. getCommodity fetches that
 * state's data, keeps the parsed Commodity for later searches and refills lstCommodity, the list
 * handed to CommodityAdapter. Typing in the search box filters the kept data without another
 * request, and clearing the box restores the full list.
 */
package com.ta.news.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.LocationFilterActivity
import com.ta.news.adapter.CommodityAdapter
import com.ta.news.databinding.FragmentMandiPriceBinding
import com.ta.news.pojo.Commodity
import com.ta.news.utils.Constants
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.StringReader
import java.util.Locale
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class MandiPriceFragment : BaseFragment() {

    lateinit var binding: FragmentMandiPriceBinding
    /**
     * Holds the last parsed response and stays null until the first successful fetch; while it is
     * null the search box does nothing.
     */
    var commodity: Commodity? = null
    /**
     * Holds the rows on screen; it is cleared and refilled in place, never reassigned, and the
     * adapter is notified after each change.
     */
    var lstCommodity: ArrayList<HashMap<String, String>> = ArrayList()
    lateinit var adapter: CommodityAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMandiPriceBinding.inflate(layoutInflater)
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // onResume runs after onViewCreated has set the filter button's listener, so performClick
        // opens the location filter whenever no state is stored, on every resume until one is
        // saved.
        if(storeUserData.getString("FILTER_STATE_ID").isEmpty()) {
            // Removes the state id together with its name and language code, so the three filter
            // keys are reset as a set.
            storeUserData.removeString("FILTER_STATE_ID")
            storeUserData.removeString("FILTER_STATE_NAME")
            storeUserData.removeString("FILTER_LANGUAGE_CODE")
            binding.btnFilter.performClick()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initProgress()

        adapter = CommodityAdapter(mActivity, lstCommodity)
        binding.recyclerView.adapter = adapter

        binding.textView.isSelected = true
        binding.textView.ellipsize = TextUtils.TruncateAt.MARQUEE

        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                // With no data fetched yet there is nothing to filter.
                if(commodity == null)
                    return

                lstCommodity.clear()

                // The query and each field are lowercased and compared as substrings, so "Wheat"
                // keeps a row whose variety is "durum wheat".
                if(s.isNotEmpty()) {
                    // match the query against variety, commodity or locale; missing fields never match
                    lstCommodity.addAll(commodity!!.data.filter { it["variety"]?.lowercase(Locale.ROOT)?.contains(s.toString().lowercase(Locale.ROOT)) == true || it["commodity"]?.lowercase(Locale.ROOT)?.contains(s.toString().lowercase(Locale.ROOT)) == true || it[Constants.KEY_LOCALE]?.lowercase(Locale.ROOT)?.contains(s.toString().lowercase(Locale.ROOT)) == true })

                    if(s.toString().isNotEmpty())
                        binding.btnCancel.visibility = View.VISIBLE
                    else
                        binding.btnCancel.visibility = View.GONE
                }
                else {
                    // An empty query, for example after the cancel button clears the text, shows
                    // every row of the last response again.
                    lstCommodity.addAll(commodity!!.data)
                    binding.btnCancel.visibility = View.GONE
                }

                adapter.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.btnCancel.setOnClickListener {
            // Setting empty text fires onTextChanged, which restores the full list and hides this
            // button.
            binding.edSearch.setText("")
            Utils.hideKB(mActivity, binding.edSearch)
        }

        // Without a stored state the fetch waits for the filter result, because onResume opens the
        // filter screen instead.
        if(storeUserData.getString("FILTER_STATE_ID").isNotEmpty())
            getCommodity()

        binding.btnFilter.setOnClickListener {
            val intent = Intent(mActivity, LocationFilterActivity::class.java)
            intent.putExtra("showStateOnly", true)
            // If activityLauncher is null the filter screen does not open. Only a RESULT_OK return
            // reloads prices for the newly stored state.
            activityLauncher?.launch(intent) { result ->
                if(result.resultCode == Activity.RESULT_OK)
                    getCommodity()
            }
        }

        loadBannerAds(binding.bannerContainer, getString(R.string.google_whats_app_banner), getString(R.string.fb_whats_app_banner))
    }

    fun getCommodity() {
        // With no state selected, no request is made. The stored id must be numeric, because toInt
        // throws on anything else.
        if(storeUserData.getString("FILTER_STATE_ID").isEmpty())
            return

        progressDialog.show()
        val retrofitHelper = RetrofitHelper(mActivity)
        val call: Call<ResponseBody> = retrofitHelper
            .api().commodityName(storeUserData.getString("USER_ID_V3"),
                storeUserData.getString("FILTER_STATE_ID").toInt())

        retrofitHelper.callApi(mActivity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
                val string = response.body()!!.string()
                Log.i("response", "onResponse: $string")
                // The response is kept in commodity, so later searches filter it without another
                // request.
                commodity = Gson().fromJson(StringReader(string), Commodity::class.java)
                // The list is emptied before success is checked, so a failed response leaves no
                // rows and shows the server message instead.
                lstCommodity.clear()
                adapter.notifyDataSetChanged()
                if (commodity!!.success) {
                    lstCommodity.addAll(commodity!!.data)
                    adapter.notifyDataSetChanged()
                }
                else
                    showAlert(mActivity, commodity!!.message)
            }

            override fun onError(code: Int, error: String) {
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
            }

            // Closes the current dialog before retrying, because the retry shows it again.
            override fun onRecall() {
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
                getCommodity()
            }
        })
    }
}
