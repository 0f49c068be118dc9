/*
 * Loads the product home screen once each time the view is created and shows product categories
 * with an image slider. homeScreen requests the data for the stored user id, parses it into
 * Product, copies only categories that have products into data and builds new adapters for both
 * lists. The retry callback repeats the whole request, and an error only closes the progress
 * dialog.
 */
package com.ta.news.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.ta.news.adapter.ProductImagesAdapter
import com.ta.news.adapter.ProductListAdapter
import com.ta.news.databinding.FragmentProductListBinding
import com.ta.news.pojo.Product
import com.ta.news.pojo.ProductCategory
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import java.io.StringReader
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class ProductListFragment : BaseFragment() {

    lateinit var binding : FragmentProductListBinding
    /**
     * Holds the categories shown in the list; it is cleared before each fill so a repeated request
     * does not duplicate entries.
     */
    var data : ArrayList<ProductCategory> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductListBinding.inflate(layoutInflater)
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initProgress()
        homeScreen()

    }

    private fun homeScreen() {
        progressDialog.show()
        val retrofitHelper = RetrofitHelper(mActivity)
        val call: Call<ResponseBody> =
            retrofitHelper.api()
                .homeScreen(storeUserData.getString("USER_ID_V3"))
        retrofitHelper.callApi(
            mActivity,
            call,
            object : RetrofitHelper.ConnectionCallBack {
                override fun onSuccess(response: Response<ResponseBody>) {
                    if (progressDialog.isShowing)
                        progressDialog.dismiss()
                    // Expects a response body; a null body makes the !! throw.
                    val string = response.body()!!.string()
                    Log.i("response", "onResponse: $string")
                    val homeScreen = Gson().fromJson(StringReader(string), Product::class.java)
                    data.clear()
                    // only keep categories that contain products
                    for (i in 0 until homeScreen.data.size)
                        if(homeScreen.data[i].productArray.size > 0)
                            data.add(homeScreen.data[i])

                    // A new adapter is set on each success, built over the filtered categories
                    // rather than the raw response.
                    binding.rvProductList.adapter = ProductListAdapter(mActivity, data)
                    // With clipToPadding off, slider content draws into the 40-pixel side padding
                    // (raw pixels, not dp), so neighbouring slides can show at the edges.
                    binding.rvMedia.clipToPadding = false
                    binding.rvMedia.setPadding(40,0,40,0)
                    binding.rvMedia.adapter = ProductImagesAdapter(mActivity, homeScreen.slider)
                    // The indicator is bound only after the slider's adapter is assigned.
                    binding.indicator.setViewPager(binding.rvMedia)
                }

                // On error the earlier content stays as it was; only the dialog is closed.
                override fun onError(code: Int, error: String) {
                    if (progressDialog.isShowing)
                        progressDialog.dismiss()
                }

                // Closes the dialog before calling homeScreen again, which shows it anew.
                override fun onRecall() {
                    if (progressDialog.isShowing)
                        progressDialog.dismiss()
                    homeScreen()
                }
            })
    }

}
