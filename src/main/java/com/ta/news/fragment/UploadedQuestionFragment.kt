/*
 * Shows the signed-in user's uploaded questions, paged and filtered by a state chosen from a
 * second list, and lets the user delete (with a reason), repost or open each one. On first resume
 * the state list is fetched, its first entry is preselected and page 1 of that state's history is
 * requested; later resumes, pull-to-refresh, state taps and successful delete or repost all reload
 * from page 1, while load-more appends further pages. Page-1 responses also refill the reason
 * tables shared with the row adapter and the detail screen. For non-premium users, every
 * Constants.interstitialCount-th item click runs an interstitial chain that tries one ad network,
 * falls back to the other, and guards the last step with a 3-second timeout before opening the
 * detail screen.
 */
package com.ta.news.fragment

import android.app.Activity
import android.content.DialogInterface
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
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.MainApplication
import com.ta.news.activity.post.QuestionDetailActivity
import com.ta.news.adapter.UploadedQuestionAdapter
import com.ta.news.adnetworks.AdmobUtils
import com.ta.news.adnetworks.FacebookAdUtils
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.FragmentUploadedQuestionBinding
import com.ta.news.databinding.RowUploadedStateBinding
import com.ta.news.pojo.District
import com.ta.news.pojo.News
import com.ta.news.pojo.NewsPojo
import com.ta.news.pojo.Reason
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

class UploadedQuestionFragment : BaseFragment() {
    lateinit var binding: FragmentUploadedQuestionBinding
    lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: UploadedQuestionAdapter
    lateinit var stateAdapter: StateAdapter
    /**
     * Holds only the latest history request, since each getUserNews call overwrites it;
     * onDestroyView can cancel just that one.
     */
    var call: Call<ResponseBody>? = null
    var callState: Call<ResponseBody>? = null
    /**
     * page is 1-based and is advanced by load-more only while it is below totalPages, which every
     * history response overwrites. Example: with totalPages 3 and page 3, scrolling further sends
     * no request.
     */
    var page = 1
    var totalPages = 1
    var lstQuestionHistory = ArrayList<NewsPojo>()
    /**
     * userReasonId and userReason are parallel lists, so index i of both names the same reason.
     * They are refilled from page-1 responses with type-0 reasons only, indexed by the delete
     * chooser and passed to the detail screen.
     */
    var userReasonId = ArrayList<Int>()
    var userReason = ArrayList<String>()
    /**
     * Each entry is a map read by its "languageCode" and Constants.KEY_LOCALE keys. StateAdapter
     * receives this same list object, so clearing or adding here changes what it shows.
     */
    var stateList = ArrayList<HashMap<String, String>>()
    /**
     * Set on every item click before any ad is shown, because navigateToScreen may run much later
     * from an ad callback or the timeout runnable and reads these two fields then.
     */
    var selectedItem: NewsPojo? = null
    var selectedPosition = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUploadedQuestionBinding.inflate(layoutInflater)
        // mActivity and storeUserData are assigned here so that onViewCreated and the network
        // calls after it can use them.
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProgress()
        layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.layoutManager = layoutManager
        // The adapter gets the same lstQuestionHistory object, so getUserNews only mutates that
        // list and calls notifyDataSetChanged.
        adapter = UploadedQuestionAdapter(
            mActivity as AppCompatActivity,
            binding.recyclerView,
            lstQuestionHistory,
            onItemClickListener
        )
        binding.recyclerView.adapter = adapter
        stateAdapter = StateAdapter(mActivity, stateList)
        binding.rvLangList.adapter = stateAdapter
        binding.swipeRefresh.setOnRefreshListener {
            // selectedLanguageCode indexes stateList, so a refresh before any state has loaded
            // would fail. In that case the spinner is simply stopped.
            if (!stateList.isEmpty()) {
                page = 1
                getUserNews(stateAdapter.selectedLanguageCode)
            } else {
                binding.swipeRefresh.isRefreshing = false
            }
        }
        adapter.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // page is incremented before the request, and onError undoes the increment if the
                // request fails.
                if (page < totalPages) {
                    page++
                    getUserNews(stateAdapter.selectedLanguageCode)
                }
            }
        })
        /*Initialize ads*/
        try {
            /*Initialize interstitial ads*/
            if (!storeUserData.getBoolean("IS_PREMIUM")) {
                MainApplication.getInstance()!!.facebookAdUtils!!
                    .destroyFullAd(getString(R.string.fb_interstitial))
                MainApplication.getInstance()!!.admobUtils!!
                    .loadFullAd(getString(R.string.google_interstitial))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onResume() {
        super.onResume()
        // The first resume loads the state list, which then requests the first page itself. Later
        // resumes, such as returning from the detail screen, reload page 1 of the currently
        // selected state.
        if (stateList.isEmpty()) {
            getData()
        } else {
            page = 1
            getUserNews(stateAdapter.selectedLanguageCode)
        }
    }

    fun getData() {
        if (Utils.isOnline(mActivity)) {
            getLanguages()
        } else {
            // When offline, the content is hidden and the no-internet image is shown. Nothing
            // retries until getData is called again, for example on the next resume.
            binding.llContent.visibility = View.GONE
            binding.ivNoInternet.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // Cancels any in-flight history or state request and removes a pending ad timeout, so that
        // no callback or navigation runs after the view is gone.
        if (call != null && call!!.isExecuted) call!!.cancel()
        if (callState != null && callState!!.isExecuted) callState!!.cancel()
        cancelHandlerifExist()
        super.onDestroyView()
    }

    /**
     * Requests one page of history for languageCode. A page-1 response replaces the list and the
     * reason tables, while higher pages only append questions.
     */
    fun getUserNews(languageCode: String) {
        if (binding.swipeRefresh == null) return
        // The spinner is shown only for page 1. Load-more pages rely on the adapter's own loading
        // state, which setLoaded later releases.
        if (page == 1 && binding.swipeRefresh != null) binding.swipeRefresh.isRefreshing = true
        val retrofitHelper = RetrofitHelper(mActivity)
        call = retrofitHelper.api()
            .questionHistory(
                storeUserData.getString("USER_ID_V3"),
                page.toString(),
                languageCode
            )
        retrofitHelper.callApi(
            mActivity!!,
            call!!,
            object : RetrofitHelper.ConnectionCallBack {
                override fun onSuccess(response: Response<ResponseBody>) {
                    if (binding.swipeRefresh != null) binding.swipeRefresh.isRefreshing = false
                    val responseStr = response.body()!!.string()
                    Log.i("response", "questionHistory: $responseStr")
                    val json: News
                    json = Gson().fromJson(
                        StringReader(responseStr),
                        News::class.java
                    )
                    totalPages = json.totalPages
                    // Clearing only on page 1 lets a refresh replace the list while later pages
                    // extend it.
                    if (page == 1) lstQuestionHistory.clear()
                    if (json.data != null) lstQuestionHistory.addAll(
                        json.data!!
                    )
                    // Reason and status tables come only from page-1 responses. Example: reasons
                    // {id 4, type 0, "Spam"} and {id 7, type 1, "Other"} give userReason ["Spam"],
                    // userReasonId [4] and postReason {4="Spam", 7="Other"}.
                    if (page == 1) {
                        userReason.clear()
                        userReasonId.clear()
                        adapter.status.clear()
                        adapter.postReason.clear()
                        adapter.userReason.clear()
                        adapter.userReasonId.clear()
                        adapter.status.putAll(json.status)
                        if (json.questionReason != null) {
                            val reasonMap = HashMap<Int, String>()
                            for (objReason: Reason in json.questionReason!!) {
                                if (objReason.type == 0) {
                                    userReason.add(objReason.reason)
                                    userReasonId.add(objReason.id)
                                }
                                reasonMap[objReason.id] = objReason.reason
                            }
                            adapter.postReason.putAll(reasonMap)
                            adapter.userReason.addAll(userReason)
                            adapter.userReasonId.addAll(userReasonId)
                        }
                    }
                    adapter.notifyDataSetChanged()
                    // Re-arms the adapter so that the next scroll to the end can call onLoadMore
                    // again.
                    adapter.setLoaded()
                }

                override fun onError(code: Int, error: String) {
                    if (binding.swipeRefresh != null) binding.swipeRefresh.isRefreshing = false
                    // Rolls back the load-more increment so the same page is retried. Example: if
                    // the page-3 request fails, page returns to 2 and the next scroll asks for
                    // page 3 again. A failure on page 1 leaves page unchanged.
                    if (page > 1) {
                        page--
                        adapter.setLoaded()
                    }
                }

                override fun onRecall() {
                    if (binding.swipeRefresh != null) binding.swipeRefresh.isRefreshing = false
                    // Re-runs the request with the same page and language code.
                    getUserNews(languageCode)
                }
            })
    }

    /**
     * isDelete chooses between two calls: questionDelete, which sends the reason id and text, and
     * repost. The repost path never reads reasonId or reason, so their defaults only fill the
     * signature.
     */
    fun deleteOrRepost(
        postId: Int,
        isDelete: Boolean,
        reasonId: Int = -1,
        reason: String = ""
    ) {
        progressDialog!!.show()
        val retrofitHelper = RetrofitHelper(mActivity)
        val call: Call<ResponseBody>
        // Both calls send the state selected at the moment of the call, not the state that was
        // selected when the list was loaded.
        call = if (isDelete) {
            retrofitHelper.api().questionDelete(
                postId.toString(),
                storeUserData.getString("USER_ID_V3"),
                stateAdapter.selectedLanguageCode,
                reasonId.toString(),
                reason
            )
        } else {
            retrofitHelper.api().repost(
                storeUserData.getString("USER_ID_V3"),
                postId,
                stateAdapter.selectedLanguageCode
            )
        }
        retrofitHelper.callApi(
            mActivity!!,
            call,
            object : RetrofitHelper.ConnectionCallBack {
                override fun onSuccess(response: Response<ResponseBody>) {
                    if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                    val responseStr = response.body()!!.string()
                    Log.i("response", "onResponse: $responseStr")
                    val jsonObject = JSONObject(responseStr)
                    // The server reports the outcome in a "success" flag. On success, a dialog
                    // that cannot be cancelled shows the message, and pressing OK reloads page 1.
                    // Otherwise the server message is shown in an alert.
                    if (jsonObject.getBoolean("success")) {
                        customDialog = CustomDialog(mActivity)
                        customDialog!!.show()
                        customDialog!!.setCancelable(false)
                        customDialog!!.setMessage(jsonObject.getString("message"))
                        customDialog!!.setPositiveButton(R.string.ok) { view: View? ->
                            customDialog!!.dismiss()
                            page = 1
                            getUserNews(stateAdapter.selectedLanguageCode)
                        }
                    } else showAlert(mActivity, jsonObject.getString("message"))
                }

                override fun onError(code: Int, error: String) {
                    if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                    Log.i("TAG", "onError: $error")
                }

                // Retries with exactly the same arguments, including the chosen reason.
                override fun onRecall() {
                    if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                    deleteOrRepost(postId, isDelete, reasonId, reason)
                }
            })
    }

    /**
     * Callbacks that UploadedQuestionAdapter invokes for row actions.
     */
    interface OnItemClickListener {
        fun onDelete(postId: Int)
        fun onRepost(postId: Int)
        fun onClick(pojo: NewsPojo, position: Int)
    }

    var onItemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onDelete(postId: Int) {
            // Builds a chooser from userReason. The tapped index "which" is reused into
            // userReasonId, so the two lists must stay aligned. If no type-0 reasons exist, the
            // chooser has no items and no delete can be sent.
            val builder = AlertDialog.Builder(mActivity)
            val adapter = ArrayAdapter<String>(
                (mActivity)!!,
                android.R.layout.simple_dropdown_item_1line, userReason
            )
            builder.setAdapter(
                adapter
            ) { dialog: DialogInterface?, which: Int ->
                deleteOrRepost(postId, true, userReasonId[which], userReason[which])
            }
            val dialog = builder.create()
            dialog.show()
        }

        override fun onRepost(postId: Int) {
            deleteOrRepost(postId, false)
        }


        // Premium users go straight to the detail screen. For others, the app-wide adsCounter
        // counts clicks. Example: with interstitialCount 3, clicks 1 and 2 navigate directly, and
        // click 3 resets the counter to 0 and starts the ad chain, which navigates when the ad
        // closes or fails.
        override fun onClick(pojo: NewsPojo, position: Int) {
            selectedPosition = position
            selectedItem = pojo
            if (!storeUserData.getBoolean("IS_PREMIUM")) {
                MainApplication.getInstance()!!.adsCounter++
                if (MainApplication.getInstance()!!.adsCounter % Constants.interstitialCount == 0) {
                    MainApplication.getInstance()!!.adsCounter = 0
                    // IS_FACEBOOK_INTERSTITIAL decides which network is tried first, and the other
                    // network becomes the fallback.
                    if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) showFacebookFullAd() else
                        showAdmobFullAd()
                } else navigateToScreen()
            } else navigateToScreen()
        }
    }

    /**
     * Posted with runnable for 3000 ms when the fallback chain reaches its last network without a
     * loaded ad. cancelHandlerifExist removes it, and the Facebook onAdLoaded callback also
     * removes it.
     */
    private val timeOutHandler = Handler(Looper.getMainLooper())
    /**
     * On timeout, if the Facebook interstitial is still not loaded, this drops its listener, hides
     * the progress dialog and navigates. The Facebook ad is also destroyed only when Facebook is
     * the preferred network. If the ad did load, nothing happens here, and its listener handles
     * navigation.
     */
    private val runnable = Runnable {
        if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
            if (!MainApplication.getInstance()!!.facebookAdUtils!!.isFullAdLoaded()) {
                MainApplication.getInstance()!!.facebookAdUtils!!.setAdListener(null)
                MainApplication.getInstance()!!.facebookAdUtils!!
                    .destroyFullAd(getString(R.string.fb_interstitial))
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                navigateToScreen()
            }
        } else if (!MainApplication.getInstance()!!.facebookAdUtils!!.isFullAdLoaded()) {
            MainApplication.getInstance()!!.facebookAdUtils!!.setAdListener(null)
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            navigateToScreen()
        }
    }

    /**
     * Shows the user's states and keeps "selected" as the index of the highlighted one, which
     * starts at 0 to match the entry getLanguages preselects.
     */
    inner class StateAdapter(
        var activity: Activity,
        var list: ArrayList<HashMap<String, String>>
    ) :
        RecyclerView.Adapter<StateAdapter.ItemsViewHolder>() {
        var selected = 0

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemsViewHolder {
            val binding = RowUploadedStateBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ItemsViewHolder(binding)
        }

        override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
            val item = list[position]
            with(itemsViewHolder.binding) {
                tvTitle.text = item[Constants.KEY_LOCALE]
                selected.visibility = if (position == this@StateAdapter.selected) View.VISIBLE else View.GONE
                mainLayout.setOnClickListener {
                    // The old index is notified before it is overwritten, so the previous row
                    // redraws without its highlight. The new row is notified after the update.
                    notifyItemChanged(this@StateAdapter.selected)
                    this@StateAdapter.selected = position
                    page = 1
                    getUserNews(item["languageCode"].toString())
                    // adapter.state is refilled with the tapped state's map, so the row adapter
                    // matches the state that was just requested.
                    adapter.state.clear()
                    adapter.state.putAll(item)
                    notifyItemChanged(position)
                }
            }
        }

        val selectedLanguageCode: String
            get() = list[selected]["languageCode"].toString()
        override fun getItemCount(): Int {
            return list.size
        }

        inner class ItemsViewHolder(var binding: RowUploadedStateBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Fetches the user's states into stateList. When the list is not empty, it fills adapter.state
     * with the first entry right away and posts the page-1 request for that entry 500 ms later on
     * the main thread.
     */
    private fun getLanguages() {
        progressDialog!!.show()
        val retrofitHelper = RetrofitHelper(mActivity)
        callState =
            retrofitHelper.api().getState(storeUserData.getString("USER_ID_V3"))
        retrofitHelper.callApi(
            mActivity!!,
            callState!!,
            object : RetrofitHelper.ConnectionCallBack {
                override fun onSuccess(response: Response<ResponseBody>) {
                    progressDialog!!.dismiss()
                    val responseStr = response.body()!!.string()
                    Log.i("response", "onResponse: $responseStr")
                    val obj: District = Gson().fromJson(
                        StringReader(responseStr),
                        District::class.java
                    )
                    stateList.clear()
                    stateList.addAll(obj.data)
                    stateAdapter.notifyDataSetChanged()
                    // With no states, the list is only emptied and redrawn, so no history is ever
                    // requested.
                    if (obj.data.isEmpty()) return
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            getUserNews(
                                obj.data[0]["languageCode"]
                                    .toString()
                            )
                        }, 500
                    )
                    adapter.state.clear()
                    adapter.state.putAll(obj.data[0])
                }

                override fun onError(code: Int, error: String) {
                    progressDialog!!.dismiss()
                }

                override fun onRecall() {
                    progressDialog!!.dismiss()
                    getLanguages()
                }
            })
    }

    /**
     * Registers the Facebook listener first, then shows a cached ad if one is ready. Otherwise,
     * when Facebook is the first choice, this falls back to AdMob at once; when Facebook is the
     * second choice, it waits for the 3 s timeout, during which a late onAdLoaded cancels the
     * timeout and shows the ad.
     */
    private fun showFacebookFullAd() {
        try {
            // The progress dialog is shown here only when Facebook is tried first. As the
            // fallback, the AdMob path has already shown it.
            if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) if (!progressDialog!!.isShowing) progressDialog!!.show()
            MainApplication.getInstance()!!.facebookAdUtils!!
                .setAdListener(object : FacebookAdUtils.CAdListener {
                    override fun onAdLoaded() {
                        cancelHandlerifExist()
                        MainApplication.getInstance()!!.facebookAdUtils!!.showFullAd()
                        if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                    }

                    override fun onAdShown() {
                    }

                    // A failed Facebook load cancels the timeout and always hands over to AdMob,
                    // whatever the preference flag says.
                    override fun onAdFailed() {
                        cancelHandlerifExist()
                        MainApplication.getInstance()!!.facebookAdUtils!!.setAdListener(null)
                        showAdmobFullAd()
                    }

                    override fun onAdClosed() {
                        MainApplication.getInstance()!!.facebookAdUtils!!.setAdListener(null)
                        navigateToScreen()
                    }
                })
            if (MainApplication.getInstance()!!.facebookAdUtils!!.isFullAdLoaded()) {
                MainApplication.getInstance()!!.facebookAdUtils!!.showFullAd()
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            } else {
                if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                    showAdmobFullAd()
                } else timeOutHandler.postDelayed(runnable, 3000L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On any exception, the listener is cleared and the preference order decides the next
            // step: try AdMob if Facebook was first, otherwise navigate.
            MainApplication.getInstance()!!.facebookAdUtils!!.setAdListener(null)
            if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) showAdmobFullAd() else navigateToScreen()
        }
    }

    /**
     * Mirrors showFacebookFullAd for AdMob. When AdMob is tried first, a missing ad falls through
     * to Facebook; when AdMob is the fallback, the listener is cleared and the 3 s runnable
     * decides, based on the Facebook ad's state.
     */
    private fun showAdmobFullAd() {
        try {
            if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) if (!progressDialog!!.isShowing) progressDialog!!.show()
            MainApplication.getInstance()!!.admobUtils!!
                .setAdListener(object : AdmobUtils.CAdListener {
                    override fun onAdLoaded() {
                        MainApplication.getInstance()!!.admobUtils!!
                            .showFullAd(activity!!, getString(R.string.google_interstitial))
                        if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                    }

                    override fun onAdFailed() {
                        MainApplication.getInstance()!!.admobUtils!!.setAdListener(null)
                        // When AdMob was tried first, a failed load moves on to Facebook. As the
                        // fallback, a failure ends the chain and navigates.
                        if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                            showFacebookFullAd()
                        } else {
                            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                            navigateToScreen()
                        }
                    }

                    override fun onAdClosed() {
                        MainApplication.getInstance()!!.admobUtils!!.setAdListener(null)
                        navigateToScreen()
                    }
                })
            if (MainApplication.getInstance()!!.admobUtils!!.isFullAdLoaded()) {
                MainApplication.getInstance()!!.admobUtils!!
                    .showFullAd(requireActivity(), getString(R.string.google_interstitial))
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            } else {
                // The listener is removed before falling back, so an AdMob ad that loads later is
                // not shown from this screen.
                MainApplication.getInstance()!!.admobUtils!!.setAdListener(null)
                if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                    showFacebookFullAd()
                } else timeOutHandler.postDelayed(runnable, 3000L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MainApplication.getInstance()!!.admobUtils!!.setAdListener(null)
            if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                showFacebookFullAd()
            } else {
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                navigateToScreen()
            }
        }
    }


    private fun cancelHandlerifExist() {
        try {
            // removeCallbacks is harmless when nothing is posted, so this is called freely before
            // the timeout could fire.
            timeOutHandler.removeCallbacks(runnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToScreen() {
        // Does nothing until an item has been clicked. Otherwise, it opens the detail screen with
        // the item, its position and the same reason lists that the delete chooser uses.
        if (selectedItem != null) {
            requireActivity().startActivity(
                Intent(mActivity, QuestionDetailActivity::class.java)
                    .putExtra("uploaded", true)
                    .putExtra("pojo", selectedItem)
                    .putExtra("position", selectedPosition)
                    .putExtra("userReason", userReason)
                    .putExtra("userReasonId", userReasonId)
            )
        }
    }

}
