/*
 * Shows a paged, searchable list of questions for one category, inserts native-ad slots into it,
 * and for non-premium users puts an interstitial ad in front of some question openings.
 * onViewCreated builds the adapter over lstNews, starts the Facebook and Google native ad loaders,
 * and wires the buttons. Every full reload resets page and currentAdPosition before calling
 * getNews. getNewsFromAPI sends user, category, page, search text and language; setAdapter
 * rebuilds the list on page 1 and appends on later pages, then setAdData adds ad markers. Item
 * clicks store the selection, and the two interstitial methods fall back to each other, ending in
 * navigateToScreen or the 3 s timeout runnable.
 */
package com.ta.news.fragment

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import androidx.activity.result.ActivityResult
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdsManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.FaqActivity
import com.ta.news.activity.LocationFilterActivity
import com.ta.news.activity.MainActivity
import com.ta.news.activity.MainApplication
import com.ta.news.activity.post.NewQuesCategoryActivity
import com.ta.news.activity.post.QuestionDetailActivity
import com.ta.news.adapter.QuestionsAdapter
import com.ta.news.adnetworks.AdmobUtils
import com.ta.news.adnetworks.FacebookAdUtils
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.FragmentQueAnsBinding
import com.ta.news.pojo.News
import com.ta.news.pojo.NewsPojo
import com.ta.news.utils.BetterActivityResult
import com.ta.news.utils.Constants
import com.ta.news.utils.OnLoadMoreListener
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import java.io.Serializable
import java.io.StringReader

class QueAnsFragment : BaseFragment() {
    /**
     * Latest question-list request, kept so onDestroyView can cancel it. Each getNewsFromAPI call
     * overwrites it, so only the newest request is held.
     */
    var call: retrofit2.Call<ResponseBody>? = null
    /**
     * Kept so onDestroyView can stop the endless pulse on the new-post button.
     */
    private var newPostAnimator: ObjectAnimator? = null
    var categoryId = 0
    private var fbNativeAdsManager: NativeAdsManager? = null
    /**
     * 1-based page being requested. onLoadMore raises it only while it is below totalPages, and
     * onError lowers it again when a later page fails.
     */
    var page = 1
    var totalPages = 1
    private var googleAdLoader: AdLoader? = null
    /**
     * The same list instance is handed to QuestionsAdapter, so any change made here needs a
     * notifyDataSetChanged to show.
     */
    var lstNews = ArrayList<NewsPojo>()
    lateinit var adapter: QuestionsAdapter
    /**
     * Set by the item click handler and read later by navigateToScreen, which may run only after
     * an interstitial closes or fails.
     */
    var selectedItem: NewsPojo? = null
    var selectedPosition = 0
    lateinit var binding:FragmentQueAnsBinding
    /**
     * Index where setAdData resumes scanning for ad slots. It starts at NATIVE_AD_COUNT - 1 and
     * must be reset together with page on every reload from page 1.
     */
    private var currentAdPosition: Int = Constants.NATIVE_AD_COUNT - 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // mActivity and storeUserData are set here because onViewCreated and every network
        // callback rely on them.
        binding = FragmentQueAnsBinding.inflate(layoutInflater)
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProgress()
        // Asks the Facebook manager for up to 5 native ads. The adapter receives the manager
        // itself and takes ads from it.
        fbNativeAdsManager = NativeAdsManager(
                mActivity,
                getString(R.string.fb_news_list_native),
                5
        )
        // The listener only records failures in analytics; a successful load needs no action here.
        fbNativeAdsManager!!.setListener(object : NativeAdsManager.Listener {
            override fun onAdsLoaded() {

            }

            override fun onAdError(adError: AdError) {
                FirebaseAnalytics.getInstance(mActivity)
                        .logEvent("facebookAdFailed", Utils.getUserDetails(mActivity))
            }
        })
        categoryId = requireArguments().getInt("categoryId")
        // The adapter gets lstNews by reference, plus the RecyclerView it is bound to.
        adapter = QuestionsAdapter(mActivity, binding.rvNews, lstNews, categoryId, fbNativeAdsManager!!)
        binding.rvNews.setAdapter(adapter)

        googleAdLoader = AdLoader.Builder(mActivity, getString(R.string.google_news_list_native))
                .forNativeAd { unifiedNativeAd: NativeAd ->
                    Log.i("MainActivity", "onUnifiedNativeAdLoaded:ad loaded ")
                    // A native ad loaded successfully, check if the ad loader has finished loading
                    // and if so, insert the ads into the list.
                    if (googleAdLoader?.isLoading != false) {
                        // The isLoading != false test is also true when the loader is null after
                        // onDestroyView, so an ad arriving then is only logged and not added.
                        Log.i("Ads", "native onAdLoading: ")
                    } else {
                        Log.i("Ads", "native onAdLoaded: ")
                        adapter?.unifiedNativeAd?.add(unifiedNativeAd)
                        // Each accepted ad schedules another request 10 s later. The chain keeps
                        // going until onDestroyView sets googleAdLoader to null, which the posted
                        // check then sees.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (googleAdLoader != null) googleAdLoader!!.loadAd(
                                MainApplication.getInstance()!!
                                    .admobUtils.getAdRequest()
                            )
                        }, 10000)
                    }
                }.withAdListener(object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        Log.i("TAG", "native onAdLoaded: ")
                    }

                    override fun onAdFailedToLoad(errorCode: LoadAdError) {
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                        + " load another." + googleAdLoader?.isLoading +" "+errorCode)
                        FirebaseAnalytics.getInstance(mActivity)
                                .logEvent("googleAdFailed", Utils.getUserDetails(mActivity))
                        // After a failure the next try waits 60 s. The same null check stops the
                        // retries once the view is gone.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (googleAdLoader != null) googleAdLoader!!.loadAd(
                                    MainApplication.getInstance()!!
                                            .admobUtils.getAdRequest()
                            )
                        }, 60000)
                    }
                })
                .withNativeAdOptions(
                        NativeAdOptions.Builder()
                                // Methods in the NativeAdOptions.Builder class can be
                                // used here to specify individual options settings.
                                .setRequestCustomMuteThisAd(true)
                                .setRequestMultipleImages(true)
                                .setVideoOptions(VideoOptions.Builder()
                                        .setStartMuted(true)
                                        .setCustomControlsRequested(false)
                                        .build())
                                .build())
                .build()

        // An analytics event is logged before each network's first request, so requests and
        // failures can be compared.
        FirebaseAnalytics.getInstance(mActivity)
                .logEvent("facebookAdRequested", Utils.getUserDetails(mActivity))
        if (fbNativeAdsManager != null) fbNativeAdsManager!!.loadAds()
        FirebaseAnalytics.getInstance(mActivity)
                .logEvent("googleAdRequested", Utils.getUserDetails(mActivity))
        if (googleAdLoader != null) googleAdLoader!!.loadAd(MainApplication.getInstance()!!.admobUtils.getAdRequest())


        // Same argument read as above. The first load runs only when a state filter is stored;
        // otherwise onResume may open the filter screen, and its result starts the load.
        categoryId = requireArguments().getInt("categoryId")
        if (storeUserData!!.getString("FILTER_STATE_ID").isNotEmpty()) {
            getNews()
        }
        binding.swipeRefreshNews.setOnRefreshListener {
            // The swipe spinner is hidden at once; the page-1 request shows progressDialog
            // instead.
            binding.swipeRefreshNews.setRefreshing(false)
            // The list is cleared only when page is 1, and ad slots must then be counted from the
            // start again, so both values are reset together.
            currentAdPosition = Constants.NATIVE_AD_COUNT - 1
            page = 1
            getNews()
        }
        binding.btnNewPost.setOnClickListener { v: View? ->
            if (Utils.isOnline(mActivity)) {
                // The server decides whether this user may post. The question form opens only if
                // it allows it.
                checkNewsAllowed()
            } else {
                internetAlert(mActivity)
            }
        }
        // Scales the button to 1.4x and back over 1.2 s per direction, forever, until
        // onDestroyView cancels it.
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.4f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.4f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(binding.btnNewPost, scaleX, scaleY)
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.REVERSE
        animator.duration = 1200
        animator.start()
        newPostAnimator = animator
        binding.btnSearch.setOnClickListener { v ->
            if (!Utils.isEmpty(binding.edSearch)) {
                // The search runs only when the field has text. The text is sent with every later
                // request, including load-more pages, until Cancel clears it.
                currentAdPosition = Constants.NATIVE_AD_COUNT - 1
                page = 1
                getNews()
                binding.btnCancel.setVisibility(View.VISIBLE)
                Utils.hideKB(mActivity, binding.edSearch)
            }
        }
        binding.btnCancel.setOnClickListener { v ->
            binding.edSearch.setText("")
            binding.btnCancel.setVisibility(View.GONE)
            currentAdPosition = Constants.NATIVE_AD_COUNT - 1
            page = 1
            getNews()
            Utils.hideKB(mActivity, binding.edSearch)
        }
        // A marquee scrolls only while the view is selected, so both settings are needed.
        binding.textView.setSelected(true)
        binding.textView.setEllipsize(TextUtils.TruncateAt.MARQUEE)
        // The keyboard's search key goes through btnSearch, so the same empty-field check applies.
        binding.edSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.btnSearch.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
        binding.btnFilter.setOnClickListener { v ->
            val intent = Intent(
                    mActivity, LocationFilterActivity::class.java
            )
            // Only a RESULT_OK from the filter screen reloads from page 1. Any other result leaves
            // the list as it is.
            if (activityLauncher != null) activityLauncher!!.launch(intent, BetterActivityResult.OnActivityResult<ActivityResult> { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    currentAdPosition = Constants.NATIVE_AD_COUNT - 1
                    page = 1
                    getNews()
                }
            })
        }
        binding.btnHelp.setOnClickListener { v: View? -> startActivity(Intent(activity, FaqActivity::class.java)) }
        // Tapping the district label clears the global district filter and reloads without it.
        binding.tvFilter.setOnClickListener { v ->
            Constants.FILTER_DISTRICT_ID = ""
            Constants.FILTER_DISTRICT_NAME = ""
            currentAdPosition = Constants.NATIVE_AD_COUNT - 1
            page = 1
            getNews()
        }
        try {
            // For non-premium users the Facebook interstitial is destroyed and an AdMob one is
            // preloaded. Any exception is only printed, so the list still works.
            if (!storeUserData!!.getBoolean("IS_PREMIUM")) {
                MainApplication.getInstance()!!.facebookAdUtils.destroyFullAd(getString(R.string.fb_interstitial))
                MainApplication.getInstance()!!.admobUtils.loadFullAd(getString(R.string.google_interstitial))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // With no language code stored, the stored state filter is removed and the filter screen
        // is opened. Its OK result then starts the first load.
        if (storeUserData!!.getString("FILTER_LANGUAGE_CODE").length == 0) {
            storeUserData!!.removeString("FILTER_STATE_ID")
            storeUserData!!.removeString("FILTER_STATE_NAME")
            binding.btnFilter.performClick()
        }
    }

    fun getNews() {
        // When offline, the list is hidden and the no-internet image is shown, and no request is
        // made.
        if (Utils.isOnline(mActivity)) {
            getNewsFromAPI()
        } else {
            if (binding.swipeRefreshNews != null) {
                binding.swipeRefreshNews.setVisibility(View.GONE)
                binding.ivNoInternet.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun onDestroyView() {
        newPostAnimator?.cancel()
        newPostAnimator = null
        // Only a request that has already been sent is cancelled. Setting googleAdLoader to null
        // stops both delayed native-ad reload chains.
        if (call != null && call != null && call!!.isExecuted()) {
            call!!.cancel()
        }
        googleAdLoader = null
        super.onDestroyView()
    }

    private fun getNewsFromAPI() {
        if (binding.count == null) return
        // The count view shows only while a district filter is set.
        binding.count.setVisibility(if (Constants.FILTER_DISTRICT_ID.length > 0) View.VISIBLE else View.GONE)
        var districtName = ""
        // The label is the district name followed by the R.string.ni_ads text, and it is hidden
        // when no district is chosen.
        if (Constants.FILTER_DISTRICT_NAME.length > 0) districtName += Constants.FILTER_DISTRICT_NAME
        if (districtName.length > 0) districtName += getString(R.string.ni_ads)
        binding.tvFilter.setVisibility(if (districtName.length > 0) View.VISIBLE else View.GONE)
        binding.tvFilter.text = districtName
        // The blocking dialog is used only for page 1. Later pages show binding.progress, started
        // from onLoadMore.
        if (page == 1 && binding.swipeRefreshNews != null && !progressDialog!!.isShowing) progressDialog!!.show()
        val retrofitHelper = RetrofitHelper(mActivity)
        val hashMap = HashMap<String, String>()
        hashMap["userId"] = storeUserData!!.getString("USER_ID_V3")
        hashMap["categoryId"] = categoryId.toString()
        hashMap["page"] = page.toString()
        hashMap["search"] = binding.edSearch.text.toString().trim()
        hashMap["languageCode"] = storeUserData!!.getString("FILTER_LANGUAGE_CODE")
        // Stored in the field so onDestroyView can cancel it. The callbacks below also read it
        // back for the failure log.
        call = retrofitHelper.api()!!.getQuestion(hashMap)
        retrofitHelper.callApi(mActivity, call!!, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                val responseStr = response.body()!!.string()
                Log.i("response", "getQuestion: $responseStr")
                // When the response is not valid JSON, the user gets a server alert, and the URL,
                // the raw response and all request parameters are sent through Utils.sendLogs.
                if (Utils.isValidJsonString(responseStr)) {
                    val news = Gson().fromJson(
                            StringReader(responseStr),
                            News::class.java
                    )
                    if (requireActivity() == null || news == null || binding.count == null) {
                        serverAlert(mActivity)
                    } else if (news.success) {
                        // totalPages is stored before setAdapter so the load-more check uses the
                        // new count.
                        totalPages = news.totalPages
                        setAdapter(news)
                    } else {
                        // On a server refusal of page 1, the list is cleared. On a later page,
                        // nothing is appended and only the progress view is hidden.
                        setAdapter(null)
                        showAlert(
                                mActivity, news.message
                        )
                    }
                } else {
                    serverAlert(mActivity)
                    val reportHashMap = HashMap<String, String>()
                    reportHashMap["url"] = call!!.request().url().toString()
                    reportHashMap["response"] = responseStr
                    reportHashMap.putAll(hashMap)
                    Utils.sendLogs(mActivity, reportHashMap)
                }
            }

            override fun onError(code: Int, error: String) {
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                // When a later page fails, page steps back and setLoaded lets the adapter fire
                // load-more again, so the same page is asked for next time. A page-1 failure only
                // closes the dialog.
                if (page > 1) {
                    binding.progress.hide()
                    --page
                    adapter.setLoaded()
                }
            }

            override fun onRecall() {
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                // Repeats the same request with the current page and search text.
                getNewsFromAPI()
            }
        })
    }

    private fun setAdapter(newData: News?) {
        // Page 1 order is pinned posts, then free boosters, then the regular data. Empty or null
        // pinned and booster lists are skipped, but data must be present.
        if (page == 1) {
            lstNews.clear()
            if (newData != null) {
                if (newData.pinPost != null && !newData.pinPost!!.isEmpty()) lstNews.addAll(newData.pinPost!!)
                if (newData.freeBooster != null && !newData.freeBooster!!.isEmpty()) lstNews.addAll(newData.freeBooster!!)
                lstNews.addAll(newData.data!!)
                setAdData()
                // The listener is set on each page-1 load. With totalPages = 3 it asks for pages 2
                // and 3 and then stops.
                adapter!!.setOnLoadMoreListener(object : OnLoadMoreListener {
                    override fun onLoadMore() {
                        if (page < totalPages) {
                            binding.progress.show()
                            ++page
                            getNews()
                        }
                    }
                })
            }
            adapter!!.notifyDataSetChanged()
            adapter!!.setLoaded()
            // The clicked item is marked with status 1 and the current language code before it is
            // passed to the detail screen.
            adapter!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                    selectedPosition = position
                    selectedItem = lstNews!![position]
                    selectedItem!!.status = 1
                    selectedItem!!.languageCode=storeUserData!!.getString("FILTER_LANGUAGE_CODE")
                    if (storeUserData!!.getBoolean("IS_PREMIUM"))
                        navigateToScreen()
                    else {
                        // The click counter lives in MainApplication, so it is shared across
                        // screens. With an interstitialCount of 3, clicks 1 and 2 open the
                        // question at once, and click 3 resets the counter and shows an ad first.
                        // In that case navigation happens only once the ad is closed or fails.
                        MainApplication.getInstance()!!.adsCounter = MainApplication.getInstance()!!.adsCounter + 1
                        if (MainApplication.getInstance()!!.adsCounter % Constants.interstitialCount == 0) {
                            MainApplication.getInstance()!!.adsCounter = 0
                            // The flag picks which network is tried first; the other network is
                            // the fallback.
                            if (storeUserData!!.getBoolean("IS_FACEBOOK_INTERSTITIAL")) showFacebookFullAd() else showAdmobFullAd()
                        } else
                            navigateToScreen()
                    }
                }
            }
        } else {
            // Later pages append only data; pinned and booster posts come with page 1 only.
            if (binding.progress != null) {
                binding.progress.hide()
                if (newData != null) lstNews.addAll(newData.data!!)
                setAdData()
                adapter!!.notifyDataSetChanged()
                adapter!!.setLoaded()
            }
        }
    }

    private fun setAdData() {
        // No ad slots are added for premium users or for category 24.
        if (storeUserData!!.getBoolean("IS_PREMIUM")) return
        if (categoryId == 24) return
        // size is read before inserting, so the scan covers only the items that were there at the
        // start. Example: NATIVE_AD_COUNT 5, start 4, size 12. Markers go in at 4 and 9, and
        // currentAdPosition ends at 11 + 5 = 16, where the next page's scan starts.
        var i = currentAdPosition
        val size = lstNews!!.size
        while (i < size) {
            if ((i + 1) % Constants.NATIVE_AD_COUNT == 0)
                lstNews!!.add(i, NewsPojo(true))
            currentAdPosition = i + Constants.NATIVE_AD_COUNT
            i++
        }
    }

    private fun checkNewsAllowed() {
        val retrofitHelper = RetrofitHelper(mActivity)
        val call = retrofitHelper.api()!!.addQuestionUserAllowed(
            storeUserData!!.getString("USER_ID_V3"),
            storeUserData!!.getString("FILTER_LANGUAGE_CODE")
        )
        retrofitHelper.callApi(mActivity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                val responseStr = response.body()!!.string()
                Log.i("response", "addNewsUserAllowed: $responseStr")
                val jsonObject = JSONObject(responseStr)
                // Success opens the question form. A reasonId of "5" shows a dialog whose second
                // button opens the profile, which needs MainActivity as the host. Any other
                // refusal shows the server message.
                if (jsonObject.getBoolean("success")) startActivity(Intent(mActivity, NewQuesCategoryActivity::class.java)) else if (jsonObject.optString("reasonId", "") == "5") {
                    // An open dialog is dismissed first, so only one is shown at a time.
                    if (customDialog != null && customDialog!!.isShowing) {
                        customDialog!!.dismiss()
                        customDialog = null
                    }
                    customDialog = CustomDialog(mActivity)
                    customDialog!!.show()
                    customDialog!!.setCancelable(false)
                    customDialog!!.setMessage(jsonObject.getString("message"))
                    customDialog!!.setPositiveButton(
                        R.string.ok
                    ) { v: View? -> customDialog!!.dismiss() }
                    customDialog!!.setNegativeButton(
                        mActivity.getString(R.string.open_profile)
                    ) { v: View? ->
                        customDialog!!.dismiss()
                        (mActivity as MainActivity?)!!.binding.profileLayout.performClick()
                    }
                } else {
                    showAlert(mActivity, jsonObject.getString("message"))
                }
            }

            override fun onError(code: Int, error: String) {
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            }

            override fun onRecall() {
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                // Asks the server again with the same user and language.
                checkNewsAllowed()
            }
        })
    }

    private fun showFacebookFullAd() {
        try {
            // Whichever network is tried first shows the progress dialog. When Facebook is first,
            // that happens here.
            if (storeUserData!!.getBoolean("IS_FACEBOOK_INTERSTITIAL") && !progressDialog!!.isShowing)
                progressDialog!!.show()
            // When a late Facebook ad arrives, the pending timeout is cancelled before the ad is
            // shown. Closing the ad opens the question, and a failure hands over to AdMob.
            MainApplication.getInstance()!!.facebookAdUtils.setAdListener(object : FacebookAdUtils.CAdListener {
                override fun onAdLoaded() {
                    cancelHandlerifExist()
                    MainApplication.getInstance()!!.facebookAdUtils.showFullAd()
                    if (progressDialog!!.isShowing) progressDialog!!.dismiss()

                }

                override fun onAdFailed() {
                    cancelHandlerifExist()
                    MainApplication.getInstance()!!.facebookAdUtils.setAdListener(null)
                    showAdmobFullAd()
                }

                override fun onAdClosed() {
                    MainApplication.getInstance()!!.facebookAdUtils.setAdListener(null)
                    navigateToScreen()
                }

                override fun onAdShown() {}
            })
            // When no ad is ready and Facebook is first, AdMob is tried at once. When Facebook is
            // the fallback, the 3 s timeout is started instead, so the two methods cannot call
            // each other forever.
            if (MainApplication.getInstance()!!.facebookAdUtils.isFullAdLoaded) {
                MainApplication.getInstance()!!.facebookAdUtils.showFullAd()
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            } else {
                if (storeUserData!!.getBoolean("IS_FACEBOOK_INTERSTITIAL"))
                    showAdmobFullAd()
                else
                    timeOutHandler.postDelayed(runnable, 3000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On an exception the listener is removed first, then the same fallback rule as above
            // applies.
            MainApplication.getInstance()!!.facebookAdUtils.setAdListener(null)
            if (storeUserData!!.getBoolean("IS_FACEBOOK_INTERSTITIAL")) showAdmobFullAd() else {
                navigateToScreen()
            }
        }
    }

    private fun showAdmobFullAd() {
        try {
            // When AdMob is tried first, the progress dialog is shown here.
            if (!storeUserData!!.getBoolean("IS_FACEBOOK_INTERSTITIAL") && !progressDialog!!.isShowing)
                progressDialog!!.show()
            MainApplication.getInstance()!!.admobUtils.setAdListener(object : AdmobUtils.CAdListener {
                override fun onAdLoaded() {
                    MainApplication.getInstance()!!.admobUtils
                            .showFullAd(activity!!, getString(R.string.google_interstitial))
                    if (progressDialog!!.isShowing) progressDialog!!.dismiss()

                }

                // When AdMob is first, a failure goes to Facebook. When AdMob is the fallback, the
                // flow ends by opening the question.
                override fun onAdFailed() {
                    MainApplication.getInstance()!!.admobUtils.setAdListener(null)
                    if (!storeUserData!!.getBoolean("IS_FACEBOOK_INTERSTITIAL")) showFacebookFullAd() else {
                        if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                        navigateToScreen()
                    }
                }

                override fun onAdClosed() {
                    MainApplication.getInstance()!!.admobUtils.setAdListener(null)
                    navigateToScreen()
                }
            })
            if (MainApplication.getInstance()!!.admobUtils.isFullAdLoaded()) {
                MainApplication.getInstance()!!.admobUtils
                        .showFullAd(requireActivity(), getString(R.string.google_interstitial))
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            } else {
                // The listener is removed before falling back, so a late AdMob load cannot show a
                // second ad. When AdMob is the fallback, the wait ends in the timeout runnable,
                // which checks only the Facebook ad.
                MainApplication.getInstance()!!.admobUtils.setAdListener(null)
                if (!storeUserData!!.getBoolean("IS_FACEBOOK_INTERSTITIAL")) showFacebookFullAd() else {
                    timeOutHandler.postDelayed(runnable, 3000)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MainApplication.getInstance()!!.admobUtils.setAdListener(null)
            if (!storeUserData!!.getBoolean("IS_FACEBOOK_INTERSTITIAL")) showFacebookFullAd() else {
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                navigateToScreen()
            }
        }
    }

    /**
     * A single runnable instance is posted on the main looper, so cancelHandlerifExist can remove
     * exactly that pending timeout.
     */
    private val timeOutHandler = Handler(Looper.getMainLooper())
    /**
     * Runs after the 3 s wait and checks the Facebook ad waited on. If it is still not loaded,
     * this drops the listener, hides the dialog and opens the question. If the ad is loaded, it
     * does nothing.
     */
    private val runnable = Runnable {
        // When Facebook was tried first, its unfinished ad is also destroyed.
        if (storeUserData!!.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
            if (!MainApplication.getInstance()!!.facebookAdUtils.isFullAdLoaded) {
                MainApplication.getInstance()!!.facebookAdUtils.setAdListener(null)
                MainApplication.getInstance()!!.facebookAdUtils
                        .destroyFullAd(getString(R.string.fb_interstitial))
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                navigateToScreen()
            }
        } else {
            if (!MainApplication.getInstance()!!.facebookAdUtils.isFullAdLoaded) {
                MainApplication.getInstance()!!.facebookAdUtils.setAdListener(null)
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                navigateToScreen()
            }
        }
    }

    private fun cancelHandlerifExist() {
        try {
            timeOutHandler.removeCallbacks(runnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToScreen() {
        // Does nothing when no item was selected. The position, category and item are sent as
        // extras to QuestionDetailActivity.
        if (selectedItem != null)
            requireActivity().startActivity(
                    Intent(activity, QuestionDetailActivity::class.java)
                            .putExtra("position", selectedPosition)
                            .putExtra("categoryId", categoryId)
                            .putExtra("pojo", selectedItem as Serializable)
            )
    }
}
