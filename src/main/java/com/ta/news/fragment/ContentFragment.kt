/*
 * Loads content categories from the server into a vertical list, once when the view is created and
 * again on each pull-to-refresh. The reply is parsed by Gson into Content. Successful, non-empty
 * data becomes a new ContentCategoryAdapter; anything else shows the server's message. The
 * swipe-refresh spinner serves as the loading indicator: it is set before each call and cleared in
 * the success and error callbacks. A refresh while offline swaps the list for a no-internet image
 * and makes no request.
 */
package com.ta.news.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ta.news.adapter.ContentCategoryAdapter
import com.ta.news.databinding.FragmentContentBinding
import com.ta.news.pojo.Content
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.StringReader
import okhttp3.ResponseBody
import retrofit2.Response

class ContentFragment : BaseFragment() {

    lateinit var binding : FragmentContentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentContentBinding.inflate(layoutInflater)
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProgress()
        // The layout manager is set here, before getCategoryFromServer can assign an adapter.
        binding.rvCategory.layoutManager = LinearLayoutManager(mActivity)
        binding.swipeRefreshCategory.setOnRefreshListener {
            if (Utils.isOnline(mActivity)){
                getCategoryFromServer()
            }else {
                binding.swipeRefreshCategory.visibility = View.GONE
                binding.ivNoInternet.visibility = View.VISIBLE
                // No request is made, so the spinner is stopped here instead of in a callback.
                binding.swipeRefreshCategory.isRefreshing = false
            }
        }
        // The first load skips the online check, so any failure arrives through onError.
        getCategoryFromServer()
    }

    private fun getCategoryFromServer() {
        if (binding.swipeRefreshCategory != null)  binding.swipeRefreshCategory.isRefreshing = true

        val helper = RetrofitHelper(mActivity)
        val call = helper.api().getContent(storeUserData.getString("USER_ID_V3"), "")
        helper.callApi(mActivity, call, object : RetrofitHelper.ConnectionCallBack{
            override fun onSuccess(body: Response<ResponseBody>) {
                if (binding.swipeRefreshCategory != null) binding.swipeRefreshCategory.isRefreshing = false
                if (progressDialog.isShowing) progressDialog.dismiss()

                val jsonResponse = body.body()!!.string()
                Log.i("response", "onResponse: $jsonResponse")

                // Gson returns null for an empty reply, which the null check below handles.
                val gResponse = Gson().fromJson(StringReader(jsonResponse), Content::class.java)

                if (gResponse != null) {
                    // For example, success with zero items shows the message instead of an empty
                    // list.
                    if (gResponse.success && gResponse.data.size > 0){
                        binding.rvCategory.adapter = ContentCategoryAdapter(mActivity, gResponse.data)

                    }else  showAlert(mActivity, gResponse.message)
                }

            }

            // On error the spinner stops, but the list keeps whatever adapter it already had.
            override fun onError(code: Int, error: String) {
                if (binding.swipeRefreshCategory != null) binding.swipeRefreshCategory.isRefreshing = false
                if (progressDialog.isShowing) progressDialog.dismiss()
            }

            override fun onRecall() {
                if (progressDialog.isShowing) progressDialog.dismiss()
                // The retry sets the spinner on again at its start.
                getCategoryFromServer()
            }

        })
    }
}
