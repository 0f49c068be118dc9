/*
 * Shows the signed-in user's own uploaded posts, one state or language at a time, and lets the
 * user delete, repost or edit each post. On the first resume getLanguages fetches the state list,
 * then requests page 1 of the post history for the first state's language code. Later resumes,
 * swipe refreshes and state taps reset page to 1 and reload for the selected code. Page 1
 * responses replace lstNews and rebuild the reason tables shared with UploadedAdapter, while later
 * pages only append. Unverified users must watch a rewarded video before editing: onEdit stores
 * the post in editAd, the ad listener sets isRewarded, and closing the ad opens the editor.
 */
package com.ta.news.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.MainApplication
import com.ta.news.activity.post.NewPostAddActivity
import com.ta.news.adapter.UploadedAdapter
import com.ta.news.adnetworks.AdmobUtils
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.FragmentUploadedBinding
import com.ta.news.databinding.RowUploadedStateBinding
import com.ta.news.pojo.District
import com.ta.news.pojo.News
import com.ta.news.pojo.NewsPojo
import com.ta.news.utils.Constants
import com.ta.news.utils.OnLoadMoreListener
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import java.io.StringReader

class UploadedFragment : BaseFragment() {
    lateinit var binding: FragmentUploadedBinding
    lateinit var adapter: UploadedAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Latest post-history request, kept so onDestroyView can cancel it; callState does the same
     * for the state-list request.
     */
    var call: Call<ResponseBody>? = null
    var callState: Call<ResponseBody>? = null
    /**
     * One-based page of the post history; page 1 means the list and reason tables are replaced
     * rather than appended to.
     */
    var page = 1
    /**
     * Post waiting for the rewarded ad to finish before its editor opens.
     */
    var editAd = NewsPojo()
    /**
     * Set true only by onVideoAdCompleted and reset to false each time onEdit starts an ad, so it
     * says whether the latest ad was fully watched.
     */
    var isRewarded = false

    /**
     * Page count from the last history response; load-more stops once page reaches it.
     */
    var totalPages = 1

    var lstNews = ArrayList<NewsPojo>()
    /**
     * Parallel to userReason, so the same index gives a reason's id and text; both hold only
     * reasons of type 0.
     */
    var userReasonId = ArrayList<Int>()
    var userReason = ArrayList<String>()
    /**
     * Each map is one state row; this code reads its "languageCode" and Constants.KEY_LOCALE
     * entries.
     */
    var stateList = ArrayList<HashMap<String, String>>()

    lateinit var stateAdapter: StateAdapter

    var onPostUpdateListener: OnPostUpdateListener =
        object : OnPostUpdateListener {
            override fun onDelete(postId: Int) {
                val builder = AlertDialog.Builder(mActivity)
                // The dialog lists userReason, and the tapped index reads both parallel lists;
                // tapping the second row sends userReasonId[1] with userReason[1].
                builder.setAdapter(
                    ArrayAdapter(mActivity, android.R.layout.simple_dropdown_item_1line, userReason)
                ) { dialog, which ->
                    val reasonId: Int = userReasonId.get(which)
                    val reason = userReason.get(which)
                    deleteOrRepost(postId, true, reasonId, reason)
                }

                val dialog = builder.create()
                dialog.show()
            }

            override fun onRepost(postId: Int) {
                deleteOrRepost(postId, false)
            }

            override fun onEdit(newsPojo: NewsPojo) {
                // A USER_STATUS of 1 allows editing; any other status shows the stored
                // REASON_MESSAGE instead.
                if(storeUserData!!.getInt("USER_STATUS") == 1) {
                    //A post whose reason is not one the user can pick may not be edited
                    if(newsPojo.reasonId!=null && !newsPojo.reasonId.isNullOrEmpty() && !userReasonId.contains(newsPojo.reasonId!!.toInt())) {
                        showAlert(mActivity, getString(R.string.edit_post_not_allow))
                    } else {
                        // Verified users open the editor at once with the post and the selected
                        // state's map; others go through the rewarded ad.
                        if (storeUserData!!.getBoolean("IS_VERIFIED")) {
                            startActivity(
                                Intent(mActivity, NewPostAddActivity::class.java)
                                    .putExtra("isEdit", true)
                                    .putExtra("pojo", newsPojo)
                                    .putExtra("state", adapter.state)
                            )
                        } else {
                            // Kept so onVideoAdClosed can open the editor for this post after the
                            // ad.
                            editAd = newsPojo
                            isRewarded = false
                            MainApplication.getInstance()!!.admobUtils
                                .showVideoAd(mActivity, getString(R.string.google_rewarded))
                        }
                    }
                } else {
                    showAlert(mActivity, storeUserData!!.getString("REASON_MESSAGE"))
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUploadedBinding.inflate(layoutInflater)
        // mActivity and storeUserData are set here, before onViewCreated and the listeners use
        // them.
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProgress()

        layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.layoutManager = layoutManager
        adapter = UploadedAdapter(mActivity, binding.recyclerView, lstNews, onPostUpdateListener)
        binding.recyclerView.adapter = adapter

        stateAdapter = StateAdapter(mActivity, stateList)
        binding.rvLangList.adapter = stateAdapter

        // A refresh needs a selected state's language code, so with no states loaded it only stops
        // the spinner.
        binding.swipeRefresh.setOnRefreshListener {
            if (stateList.isEmpty()) {
                binding.swipeRefresh.isRefreshing = false
            } else {
                page = 1
                getUserNews(stateAdapter.selectedLanguageCode)
            }
        }
        // Load-more advances only while pages remain; with totalPages 3, page goes 1 to 2 to 3 and
        // then stops, and onError rolls page back on failure.
        adapter!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                if (page < totalPages) {
                    page++
                    getUserNews(stateAdapter.selectedLanguageCode);
                }
            }
        })

        // The listener is set on the application-wide AdmobUtils, and its callbacks drive the
        // edit-after-ad flow started in onEdit.
        MainApplication.getInstance()!!.admobUtils
            .setcVideoAdListener(object : AdmobUtils.CVideoAdListener {
                override fun onVideoAdLoaded() {
                    Log.i("TAG", "onVideoAdLoaded: ")
                }

                override fun onVideoAdFailed(message: String) {
                    Log.i("TAG", "onVideoAdFailed: $message")
                }

                // After a fully watched ad the editor opens with editAd; an ad closed early shows
                // an alert and loads a new ad for the next try.
                override fun onVideoAdClosed() {
                    if (isRewarded) {
                        startActivity(
                            Intent(mActivity, NewPostAddActivity::class.java)
                                .putExtra("isEdit", true)
                                .putExtra("pojo", editAd)
                                .putExtra("state", adapter.state)
                        )
                    } else {
                        showAlert(mActivity, getString(R.string.rewarded_ads_free_user_edit))
                        MainApplication.getInstance()!!.admobUtils
                            .loadVideoAd(getString(R.string.google_rewarded))
                    }
                }

                override fun onVideoAdCompleted() {
                    isRewarded = true
                }
            })

        // Preloads the rewarded ad so onEdit can show it without waiting.
        MainApplication.getInstance()!!.admobUtils
            .loadVideoAd(getString(R.string.google_rewarded))
    }

    override fun onResume() {
        super.onResume()
        // With no states loaded yet, the states are fetched, which then loads the posts; otherwise
        // page 1 is reloaded so changes made in the editor appear on return.
        if (stateList.isEmpty()) {
            getData()
        } else {
            page = 1
            getUserNews(stateAdapter.selectedLanguageCode)
        }
    }

    fun getData() {
        // When offline the content is hidden and the no-internet image is shown; nothing here
        // retries later.
        if(Utils.isOnline(mActivity)) {
            getLanguages()
        } else {
            binding.llContent.visibility = View.GONE
            binding.ivNoInternet.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // Only requests that have been executed are cancelled, so no callback runs after the view
        // is gone.
        if (null != call && call!!.isExecuted) {
            call!!.cancel()
        }

        if (null != callState && callState!!.isExecuted) {
            callState!!.cancel()
        }
        super.onDestroyView()
    }

    fun getUserNews(languageCode: String) {
        if(binding.swipeRefresh == null)
            return

        // The refresh spinner shows only for a first-page load, not for load-more.
        if (page == 1) {
            if (binding.swipeRefresh != null)
                binding.swipeRefresh!!.run { isRefreshing = true }
        }

        val retrofitHelper = RetrofitHelper(mActivity)
        call = retrofitHelper.api().postHistory(
            storeUserData!!.getString("USER_ID_V3"),
            languageCode,
            page
        )
        // callApi reports through onSuccess, onError or onRecall, and onRecall re-issues the same
        // request.
        retrofitHelper.callApi(mActivity, call!!, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                if (binding.swipeRefresh != null)
                    binding.swipeRefresh!!.run { isRefreshing = false }

                val body = response.body()!!
                val responseString = body.string()

                Log.i("response", "onResponse: $responseString")
                val historyPojo = Gson().fromJson(StringReader(responseString), News::class.java)

                totalPages = historyPojo.totalPages
                // Page 1 clears the list before adding; on later pages a 20-item response after 20
                // loaded posts leaves 40.
                if (page == 1) {
                    lstNews.clear()
                }

                if (historyPojo.data != null) {
                    lstNews.addAll(historyPojo.data!!)
                }
                // The status map and reason tables are rebuilt only with page 1, and later pages
                // keep them.
                if (page == 1) {
                    userReason.clear()
                    userReasonId.clear()

                    adapter.status.clear()
                    adapter.postReason.clear()
                    adapter.userReason.clear()
                    adapter.userReasonId.clear()
                    adapter.status.putAll(historyPojo.status)

                    if (historyPojo.postReason != null) {
                        val postReasons = HashMap<Int, String>()
                        for (reason in historyPojo.postReason!!) {
                            // Only type 0 reasons can be picked by the user, but every reason goes
                            // into postReasons by id, so the adapter can show text for any reason;
                            // a repeated id keeps the last text.
                            if (reason.type == 0) {
                                userReason.add(reason!!.reason)
                                userReasonId.add(reason!!.id)
                            }
                            postReasons[reason!!.id] = reason.reason
                        }
                        adapter.postReason.putAll(postReasons)
                        adapter.userReason.addAll(userReason)
                        adapter.userReasonId.addAll(userReasonId)
                    }
                }
                // setLoaded comes after the refresh so the adapter can trigger the next load-more.
                adapter.notifyDataSetChanged()
                adapter.setLoaded()
            }

            override fun onError(code: Int, message: String) {
                if (binding.swipeRefresh != null)
                    binding.swipeRefresh!!.run { isRefreshing = false }
                // A failed later page rolls page back so the next load-more asks for the same page
                // again; a failed first page leaves the list as it was.
                if (page > 1) {
                    page--
                    adapter.setLoaded()
                }
            }

            override fun onRecall() {
                if (binding.swipeRefresh != null)
                    binding.swipeRefresh!!.run { isRefreshing = false }
                // The retry reuses the languageCode this call was made with.
                getUserNews(languageCode)
            }
        })
    }

    /**
     * The default reasonId and reason are used for reposts, which do not send them.
     */
    fun deleteOrRepost(postId: Int, isDelete: Boolean, reasonId: Int = -1, reason: String = "") {
        progressDialog.show()
        val retrofitHelper = RetrofitHelper(mActivity)
        val call: Call<ResponseBody>
        if (isDelete) {
            call = retrofitHelper.api().deletePost(
                storeUserData!!.getString("USER_ID_V3"),
                postId,
                reasonId,
                reason,
                stateAdapter.selectedLanguageCode
            )
        } else {
            call = retrofitHelper.api().repost(
                storeUserData!!.getString("USER_ID_V3"),
                postId,
                stateAdapter.selectedLanguageCode
            )
        }
        retrofitHelper.callApi(mActivity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                val body = response.body()!!
                val responseString = body.string()

                Log.i("response", "onResponse: $responseString")
                val jsonObject = JSONObject(responseString)
                // The server's success flag decides the outcome: on success a non-cancelable
                // dialog waits for OK and then reloads page 1, and on failure the server's message
                // is shown.
                if (jsonObject.getBoolean("success")) {
                    customDialog = CustomDialog(mActivity)
                    customDialog!!.show()
                    customDialog!!.setCancelable(false)
                    customDialog!!.setMessage(jsonObject.getString("message"))
                    customDialog!!
                        .setPositiveButton(R.string.ok) { view: View? ->
                            customDialog!!.dismiss()
                            page = 1
                            getUserNews(stateAdapter.selectedLanguageCode)
                        }
                } else {
                    showAlert(mActivity, jsonObject.getString("message"))
                }
            }

            override fun onError(code: Int, message: String) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }

            override fun onRecall() {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                // Retries the same action with the same arguments.
                deleteOrRepost(postId, isDelete, reasonId, reason)
            }
        })
    }

    /**
     * Callbacks from UploadedAdapter rows; onPostUpdateListener implements them and is passed to
     * the adapter in onViewCreated.
     */
    interface OnPostUpdateListener {
        fun onDelete(postId: Int);
        fun onRepost(postId: Int);
        fun onEdit(newsPojo: NewsPojo)
    }

    private fun getLanguages() {
        progressDialog.show()
        val retrofitHelper = RetrofitHelper(mActivity)
        // Kept in callState so onDestroyView can cancel it.
        callState = retrofitHelper.api().getState(storeUserData!!.getString("USER_ID_V3"))
        retrofitHelper.callApi(mActivity, callState!!, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                progressDialog.dismiss()
                val body = response.body()!!
                val responseString = body.string()
                Log.i("response", "onResponse: $responseString")
                val district = Gson().fromJson(StringReader(responseString), District::class.java)
                stateList.clear()
                stateList.addAll(district.data)
                stateAdapter.notifyDataSetChanged()
                // An empty state list leaves the posts unloaded and adapter.state unchanged.
                if (district.data.isEmpty()) return
                // The first state's posts are requested after 500 ms on the main looper;
                // adapter.state is filled right after, so it is set before that request runs.
                Handler(Looper.getMainLooper()).postDelayed(
                    Runnable { getUserNews(district.data[0]["languageCode"].toString()) },
                    500L
                )
                adapter.state.clear()
                adapter.state.putAll(district.data[0])
            }

            override fun onError(code: Int, message: String) {
                progressDialog.dismiss()
            }

            override fun onRecall() {
                progressDialog.dismiss()
                getLanguages()
            }
        })
    }

    inner class StateAdapter(
        var activity: Activity,
        var list: ArrayList<HashMap<String, String>>
    ) : RecyclerView.Adapter<StateAdapter.ItemsViewHolder>() {
        /**
         * Index into list, starting at 0 to match the first state loaded by getLanguages;
         * selectedLanguageCode reads list[selected], so the list must hold that entry, which
         * resume and refresh check through stateList.isEmpty.
         */
        var selected = 0
        val selectedLanguageCode: String
            get() = list[selected]["languageCode"].toString()

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
            val binding = RowUploadedStateBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            return ItemsViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemsViewHolder, position: Int) {
            val content = list[position]
            holder.binding.tvTitle.text = content[Constants.KEY_LOCALE]
            // The selection marker shows only on the selected row.
            holder.binding.selected.visibility = if ((position == selected)) View.VISIBLE else View.GONE
            // Redraws the old row to hide its marker, stores the new index, reloads page 1 for
            // this language, redraws the new row, and replaces adapter.state with this state's map
            // for the editor.
            holder.binding.mainLayout.setOnClickListener { view: View? ->
                notifyItemChanged(selected)
                selected = position

                page = 1
                getUserNews(content["languageCode"].toString())
                notifyItemChanged(position)
                adapter.state.clear()
                adapter.state.putAll(content)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ItemsViewHolder(var binding: RowUploadedStateBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

}
