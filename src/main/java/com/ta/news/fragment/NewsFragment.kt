/*
 * Shows a paged news feed fetched over Retrofit, filtered by category, search text and location
 * values held partly in StoreUserData and partly in the global Constants fields. Each response is
 * merged into lstNews, the same list object the NewsAdapter renders, and setAdData weaves
 * affiliate posts and native-ad placeholder rows into it. Paging state (page, totalPages) and the
 * two ad-slot cursors are shared by every reload path, and each fresh load must reset all four
 * before calling getNews. Taps on posts or images set cmd and go through loadAd, which may show a
 * Facebook or AdMob interstitial with fallback between them before navigateToScreen opens the
 * target screen.
 */
package com.ta.news.fragment

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdsManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.FaqActivity
import com.ta.news.activity.ImageActivity
import com.ta.news.activity.LocationFilterActivity
import com.ta.news.activity.MainActivity
import com.ta.news.activity.MainApplication
import com.ta.news.activity.post.NewPostCategoryActivity
import com.ta.news.activity.post.NewsDetailActivity
import com.ta.news.adapter.NewsAdapter
import com.ta.news.adapter.NewsListCategoryAdapter
import com.ta.news.adnetworks.AdmobUtils
import com.ta.news.adnetworks.FacebookAdUtils
import com.ta.news.controls.CTextView
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.DialogRepostBinding
import com.ta.news.databinding.FragmentNewsBinding
import com.ta.news.pojo.MediaPOJO
import com.ta.news.pojo.News
import com.ta.news.pojo.NewsCategory
import com.ta.news.pojo.NewsPojo
import com.ta.news.utils.BetterActivityResult
import com.ta.news.utils.Constants
import com.ta.news.utils.OnLoadMoreListener
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.StringReader
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * Fragment whose view wiring happens in onViewCreated; mActivity and storeUserData are assigned in
 * onCreateView, so every later method depends on that having run first.
 */
class NewsFragment : BaseFragment() {
    lateinit var binding: FragmentNewsBinding
    /**
     * Most recent list request; getNewsFromAPI overwrites it, the invalid-JSON log reads its URL,
     * and onDestroyView cancels it if it was already executed.
     */
    var call: Call<ResponseBody>? = null
    private var newPostAnimator: ObjectAnimator? = null
    var categoryId = 0
    /**
     * Chooses the destination in navigateToScreen: 0 opens NewsDetailActivity for selectedItem, 1
     * opens ImageActivity for mediaList at openPosition; any other value navigates nowhere.
     */
    var cmd = 0
    private var fbNativeAdsManager: NativeAdsManager? = null
    private var googleAdLoader: AdLoader? = null
    var mediaList: ArrayList<MediaPOJO>? = null
    var openPosition = 0
    var postAdapter: NewsAdapter? = null
    var selectedItem: NewsPojo? = null
    var selectedPosition = 0
    /**
     * Page 1 means a fresh load that replaces lstNews; higher pages append. onLoadMore raises it
     * only while it is below totalPages, and a failed later page lowers it again.
     */
    var page: Int = 1
    var totalPages: Int = 1
    /**
     * Passed by reference to NewsAdapter, so in-place edits followed by notifyDataSetChanged are
     * what the list shows; it mixes real posts, affiliate entries and NewsPojo(true) placeholders,
     * so positions do not equal post indices.
     */
    var lstNews = ArrayList<NewsPojo>()

    /**
     * Handed to NewsListCategoryAdapter; the map must hold an integer string under "id" and a
     * Constants.KEY_LOCALE entry, otherwise the !! or toInt throws. Paging and both ad cursors are
     * reset before reloading, so slot insertion restarts from the top of the new list.
     */
    private val onCategoryChange = object : OnCategoryChange {
        override fun onCategorySelect(category: HashMap<String, String>) {
            categoryId = category["id"]!!.toInt()
            page = 1
            nativeAdPosition = Constants.NATIVE_AD_COUNT - 1
            affilateAdPosition = Constants.AFFILATE_AD_COUNT - 1
            mActivity.findViewById<CTextView>(R.id.tv_title)!!.text = category[Constants.KEY_LOCALE]!!
            getNews()
        }

    }
    /**
     * Index from which setAdData resumes looking for native-ad slots; starting at NATIVE_AD_COUNT
     * - 1 makes the first checked index the first one where (index + 1) is a multiple of the
     * count. The next line's cursor works the same way for affiliate entries.
     */
    private var nativeAdPosition = Constants.NATIVE_AD_COUNT - 1
    private var affilateAdPosition = Constants.AFFILATE_AD_COUNT - 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater, not the passed inflater.
        binding = FragmentNewsBinding.inflate(layoutInflater)
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProgress()

        // load ads
        fbNativeAdsManager = NativeAdsManager(
            mActivity,
            getString(R.string.fb_news_list_native),
            5
        )
        // Only failures are acted on (logged to Firebase Analytics); loaded ads are read by
        // NewsAdapter, which receives this manager below.
        fbNativeAdsManager!!.setListener(object : NativeAdsManager.Listener {
            override fun onAdsLoaded() {}
            override fun onAdError(adError: AdError) {
                FirebaseAnalytics.getInstance(mActivity).logEvent(
                    "facebookAdFailed",
                    Utils.getUserDetails(mActivity)
                )
            }
        })
        // The adapter receives the live lstNews, the Facebook manager and onImageOpen, so image
        // taps inside rows route back into the interstitial flow here.
        postAdapter = NewsAdapter(
            mActivity,
            binding.rvNews,
            lstNews,
            categoryId,
            fbNativeAdsManager!!,
            onImageOpen
        )
        binding.rvNews.adapter = postAdapter
        // Builds an AdMob native loader that appends each delivered ad to the adapter's
        // unifiedNativeAd list and then schedules another load 10 s later, so ads keep
        // accumulating while the view lives. A failed load is retried after 60 s. Because
        // onDestroyView nulls googleAdLoader and the reloads use safe calls, pending retries
        // become no-ops after the view is gone.
        googleAdLoader = AdLoader.Builder(mActivity, getString(R.string.google_news_list_native))
            .forNativeAd { unifiedNativeAd ->
                Log.i("MainActivity", "onUnifiedNativeAdLoaded:ad loaded ")
                // The condition is true when the loader is null or still loading; in that case the
                // ad is only logged, not added, and no further reload is chained from this
                // callback.
                if (googleAdLoader?.isLoading != false) {
                    Log.i("Ads", "native onAdLoading: ")
                } else {
                    Log.i("Ads", "native onAdLoaded: ")
                    // An ad is added only when the adapter already has its list; otherwise it is
                    // dropped but the next load is still scheduled.
                    if (postAdapter?.unifiedNativeAd != null) {
                        postAdapter?.unifiedNativeAd?.add(unifiedNativeAd)
                    }
                    Handler(Looper.getMainLooper()).postDelayed({
                        googleAdLoader?.loadAd(MainApplication.instance!!.admobUtils.getAdRequest())
                    }, 10000)
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.i("TAG", "native onAdLoaded: ")
                }

                override fun onAdFailedToLoad(errorCode: LoadAdError) {
                    Log.e(
                        "MainActivity",
                        "The previous native ad failed to load. Attempting to load another." + googleAdLoader?.isLoading.toString() + " " + errorCode
                    )
                    FirebaseAnalytics.getInstance(mActivity).logEvent(
                        "googleAdFailed",
                        Utils.getUserDetails(mActivity)
                    )
                    Handler(Looper.getMainLooper()).postDelayed({
                        googleAdLoader?.loadAd(MainApplication.instance!!.admobUtils.getAdRequest())
                    }, 60000)
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setRequestCustomMuteThisAd(true)
                    .setRequestMultipleImages(true)
                    .setVideoOptions(
                        VideoOptions.Builder()
                            .setStartMuted(true)
                            .setCustomControlsRequested(false)
                            .build()
                    )
                    .build()
            )
            .build()

        // request ads
        FirebaseAnalytics.getInstance(mActivity).logEvent(
            "facebookAdRequested",
            Utils.getUserDetails(mActivity)
        )
        fbNativeAdsManager?.loadAds()

        // request ads
        FirebaseAnalytics.getInstance(mActivity).logEvent(
            "googleAdRequested",
            Utils.getUserDetails(mActivity)
        )
        googleAdLoader?.loadAd(MainApplication.instance!!.admobUtils.getAdRequest())
        // Read after the ad setup; requireArguments throws if the fragment was created without
        // arguments.
        categoryId = requireArguments().getInt("categoryId")
        // The first fetch happens here only when a state filter is stored; otherwise the list
        // stays empty until a filter result, category tap, search or refresh calls getNews.
        if (storeUserData.getString("FILTER_STATE_ID").isNotEmpty()) getNews()
        binding.swipeRefreshNews.setOnRefreshListener {
            // The swipe spinner is switched off at once because a page-1 load shows progressDialog
            // instead.
            binding.swipeRefreshNews.isRefreshing = false
            nativeAdPosition = Constants.NATIVE_AD_COUNT - 1
            affilateAdPosition = Constants.AFFILATE_AD_COUNT - 1
            page = 1
            getNews()
        }
        binding.btnNewPost.setOnClickListener {
            if (Utils.isOnline(mActivity)) {
                // Posting eligibility is asked from the server each time; see checkNewsAllowed.
                checkNewsAllowed()
            } else {
                internetAlert(mActivity)
            }
        }
        // Pulses the new-post button between its size and 1.4 times that size, 1.2 s per
        // direction, forever; it is kept in newPostAnimator so onDestroyView can stop it.
        val holder1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.4f)
        val holder2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.4f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(binding.btnNewPost, holder1, holder2)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.duration = 1200
        animator.start()
        newPostAnimator = animator
        binding.btnSearch.setOnClickListener {
            // An empty box does nothing; the query itself is not stored but read from edSearch
            // inside getNewsFromAPI, so every later page keeps the same search.
            if (!Utils.isEmpty(binding.edSearch)) {
                nativeAdPosition = Constants.NATIVE_AD_COUNT - 1
                affilateAdPosition = Constants.AFFILATE_AD_COUNT - 1
                page = 1
                getNews()
                binding.btnCancel.visibility = View.VISIBLE
                Utils.hideKB(mActivity, binding.edSearch)
            }
        }
        binding.btnCancel.setOnClickListener {
            // The text is cleared before the reload, so the request goes out with an empty search
            // value.
            binding.edSearch.setText("")
            binding.btnCancel.visibility = View.GONE
            nativeAdPosition = Constants.NATIVE_AD_COUNT - 1
            affilateAdPosition = Constants.AFFILATE_AD_COUNT - 1
            page = 1
            getNews()
            Utils.hideKB(mActivity, binding.edSearch)
        }
        binding.textView.isSelected = true
        binding.textView.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.edSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Routing the keyboard's search action through the button reuses its empty-text
                // check and cursor reset.
                binding.btnSearch.performClick()
                true
            } else {
                false
            }
        }
        binding.btnFilter.setOnClickListener {
            val intent = Intent(
                mActivity,
                LocationFilterActivity::class.java
            )
            // The list reloads from page 1 only when the filter screen returns RESULT_OK; a
            // cancelled filter leaves the current list alone.
            activityLauncher?.launch(intent, BetterActivityResult.OnActivityResult<ActivityResult> { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    nativeAdPosition = Constants.NATIVE_AD_COUNT - 1
                    affilateAdPosition = Constants.AFFILATE_AD_COUNT - 1
                    page = 1
                    getNews()
                }
            })
        }
        binding.btnHelp.setOnClickListener {
            startActivity(Intent(activity, FaqActivity::class.java))
        }
        binding.tvFilter.setOnClickListener {
            // Clears only the district, taluka and village filters, which live in global Constants
            // and are thus shared with anything else reading them; the stored language and state
            // filters stay, and the reload then hides tvFilter because no names remain.
            Constants.FILTER_DISTRICT_ID = ""
            Constants.FILTER_DISTRICT_NAME = ""
            Constants.FILTER_TALUKA_ID = ""
            Constants.FILTER_TALUKA_NAME = ""
            Constants.FILTER_VILLAGE_ID = ""
            Constants.FILTER_VILLAGE_NAME = ""
            nativeAdPosition = Constants.NATIVE_AD_COUNT - 1
            affilateAdPosition = Constants.AFFILATE_AD_COUNT - 1
            page = 1
            getNews()
        }
        val string =
            storeUserData.getString("NEWS_CATEGORY_api/v1")
        // The category strip is built only when the cached category JSON parses to an object;
        // without it, rvCategory stays empty.
        val category = Gson().fromJson(StringReader(string), NewsCategory::class.java)
        if (category != null) {
            val mAdapter = NewsListCategoryAdapter(
                mActivity,
                category.data,
                onCategoryChange
            )
            mAdapter.selected = categoryId
            binding.rvCategory.adapter = mAdapter
            // Posting defers the scroll until after the RecyclerView has laid out; the target
            // comes from the "position" argument, defaulting to 0.
            binding.rvCategory.post {
                binding.rvCategory?.smoothScrollToPosition(
                    requireArguments().getInt(
                        "position",
                        0
                    )
                )
            }
        }

        // load ad here
        try {
            // For non-premium users the Facebook interstitial is destroyed and an AdMob one
            // preloaded; any exception here is printed and ignored so the screen still opens.
            if (!storeUserData.getBoolean("IS_PREMIUM")) {
                MainApplication.instance!!.facebookAdUtils.destroyFullAd(getString(R.string.fb_interstitial))
                MainApplication.instance!!.admobUtils.loadFullAd(getString(R.string.google_interstitial))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a language code getNewsFromAPI refuses to run, so the stored state is dropped
        // and the filter screen is opened through the same button path, whose OK result triggers
        // the first load.
        if (storeUserData.getString("FILTER_LANGUAGE_CODE").isEmpty()) {
            storeUserData.removeString("FILTER_STATE_ID")
            storeUserData.removeString("FILTER_STATE_NAME")
            binding.btnFilter.performClick()
        }
    }

    /**
     * Connectivity gate for all reloads: online shows the list and requests, offline swaps the
     * list for the no-internet image without touching page.
     */
    fun getNews() {
        if (Utils.isOnline(mActivity)) {
            binding.swipeRefreshNews.visibility = View.VISIBLE
            binding.ivNoInternet.visibility = View.GONE
            getNewsFromAPI()
        } else if (binding.swipeRefreshNews != null) {
            binding.swipeRefreshNews.visibility = View.GONE
            binding.ivNoInternet.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // Order matters: stop the endless animation, cancel the in-flight request so its callbacks
        // do not touch a dead binding, then drop the loader so delayed ad reloads do nothing.
        newPostAnimator?.cancel()
        newPostAnimator = null
        if (call != null && call!!.isExecuted) {
            call?.cancel()
        }
        googleAdLoader = null
        super.onDestroyView()
    }

    /**
     * Refreshes the filter label, shows a blocking dialog for page 1, posts the current filters
     * and page, and on success hands the parsed News to setAdapter; errors on later pages roll
     * page back.
     */
    private fun getNewsFromAPI() {
        if (binding.count == null) return
        if (storeUserData.getString("FILTER_LANGUAGE_CODE").isEmpty()) return
        // count is shown only while a district filter is active.
        binding.count.visibility =
            if (Constants.FILTER_DISTRICT_ID.isNotEmpty()) View.VISIBLE else View.GONE
        // Builds the visible filter label from whichever location names are set, with duplicates
        // removed; for example, district "X", taluka "Y" and no village gives "X,Y" followed by
        // the ni_ads string.
        val list = arrayListOf<String>()
        if (Constants.FILTER_DISTRICT_NAME.isNotEmpty()) list.add(Constants.FILTER_DISTRICT_NAME)
        if (Constants.FILTER_TALUKA_NAME.isNotEmpty()) list.add(Constants.FILTER_TALUKA_NAME)
        if (Constants.FILTER_VILLAGE_NAME.isNotEmpty()) list.add(Constants.FILTER_VILLAGE_NAME)
        if (list.isNotEmpty()) {
            binding.tvFilter.visibility = View.VISIBLE
            binding.tvFilter.text =
                list.distinct().joinToString(",") + getString(R.string.ni_ads)
        } else {
            binding.tvFilter.visibility = View.GONE
        }
        // Only page 1 uses the blocking dialog; later pages rely on binding.progress, shown by
        // onLoadMore.
        if (page == 1 && binding.swipeRefreshNews != null) {
            if (!progressDialog.isShowing) {
                progressDialog.show()
            }
        }
        val retrofitHelper = RetrofitHelper(mActivity)
        val params = HashMap<String, String>()
        // The request combines stored user and filter values, global location filters, the live
        // search text and the current page; districtId, talukaId and villageId go out as empty
        // strings when unset.
        params["userId"] = storeUserData.getString("USER_ID_V3")
        params["categoryId"] = categoryId.toString()
        params["page"] = page.toString()
        params["search"] = binding.edSearch.text.toString().trim()
        params["languageCode"] = storeUserData.getString("FILTER_LANGUAGE_CODE")
        params["stateId"] = storeUserData.getString("FILTER_STATE_ID")
        params["districtId"] = Constants.FILTER_DISTRICT_ID
        params["talukaId"] = Constants.FILTER_TALUKA_ID
        params["villageId"] = Constants.FILTER_VILLAGE_ID
        params["userDistrictId"] = storeUserData.getInt("DISTRICT_ID_v5").toString()
        params["type"] = Constants.FILTER_TYPE
        params["deviceType"] = "0"
        // Stored before enqueueing so onDestroyView can cancel it and the error log can read its
        // URL.
        call = retrofitHelper.api().getPost(params)
        retrofitHelper.callApi(mActivity, call!!, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                // Assumes a body on success; a null body throws here.
                val body = response.body()!!.string()
                Log.i("response", "onResponse: $body")
                // Non-JSON replies show a server alert and send the URL, raw body and every
                // request parameter to Utils.sendLogs; the list is left as it was.
                if (!Utils.isValidJsonString(body)) {
                    serverAlert(mActivity)
                    val map = HashMap<String, String>()
                    map["url"] = call!!.request().url().toString()
                    map["response"] = body
                    map.putAll(params)
                    Utils.sendLogs(mActivity, map)
                } else {
                    val newData =
                        Gson().fromJson(StringReader(body), News::class.java)
                    // A detached fragment or an unparseable result is treated like a server error.
                    if (activity == null || newData == null || binding.count == null) {
                        serverAlert(mActivity)
                    } else {
                        if (newData.success) {
                            totalPages = newData.totalPages
                            // Only a first page replaces the global advertisement and affiliate
                            // lists, and only with non-empty data; otherwise the previous lists
                            // stay in use.
                            if (page == 1) {
                                if (newData.advertisement != null && newData.advertisement!!.size > 0) {
                                    Constants.lstAdvs.clear()
                                    Constants.lstAdvs.addAll(newData.advertisement!!)
                                }
                                if (newData.homePagePost != null && newData.homePagePost!!.size > 0) {
                                    Constants.lstAffilate.clear()
                                    Constants.lstAffilate.addAll(newData.homePagePost!!)
                                }
                            }
                            setAdapter(newData)
                        } else {
                            // With page 1 this empties the list; on a later page it only hides the
                            // footer progress and reruns setAdData over the existing rows.
                            setAdapter(null)
                            showAlert(
                                mActivity,
                                newData.message
                            )
                        }
                    }
                }
            }

            override fun onError(code: Int, error: String) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                // A failed later page hides the footer, steps page back so the next scroll retries
                // the same page, and calls setLoaded so load-more can fire again; a failed first
                // page changes nothing.
                if (page > 1) {
                    binding.progress.hide()
                    --page
                    postAdapter?.setLoaded()
                }
            }

            override fun onRecall() {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                // Retries with the same page and filters, so a recall does not skip or repeat a
                // page.
                getNewsFromAPI()
            }

        })
    }

    /**
     * For page 1 it replaces lstNews with pinned posts, then free-booster posts, then the regular
     * data (which must be non-null), inserts ad rows, and re-registers the load-more and
     * item-click listeners; for later pages it appends and inserts ad rows from the saved cursors.
     */
    private fun setAdapter(newData: News?) {
        if (page == 1) {
            binding.rvNews.smoothScrollToPosition(0)
            lstNews.clear()
            if (newData != null) {
                if (newData.pinPost != null && newData.pinPost!!.isNotEmpty()) {
                    lstNews.addAll(newData.pinPost!!)
                }
                if (newData.freeBooster != null && newData.freeBooster!!.isNotEmpty()) {
                    lstNews.addAll(newData.freeBooster!!)
                }
                lstNews.addAll(newData.data!!)
                setAdData()
                if (postAdapter != null) {
                    postAdapter?.setOnLoadMoreListener(object : OnLoadMoreListener {
                        // page is raised before getNews so the request asks for the next page;
                        // with page 3 and totalPages 3 nothing happens, which ends paging.
                        override fun onLoadMore() {
                            if (page < totalPages) {
                                binding.progress.show()
                                page++
                                getNews()
                            }
                        }
                    })
                }
            }
            if (postAdapter != null) {
                postAdapter?.notifyDataSetChanged()
            }
            if (postAdapter != null) {
                postAdapter?.setLoaded()
            }
            if (postAdapter != null) {
                // position indexes lstNews including inserted ad and affiliate rows; the chosen
                // entry is changed in place (status 1, current language code) before cmd 0 sends
                // it through loadAd to the detail screen.
                postAdapter?.onItemClickListener = android.widget.AdapterView.OnItemClickListener { _, _, position, _ ->
                    selectedPosition = position
                    selectedItem = lstNews[position]
                    if (selectedItem != null) selectedItem!!.status = 1
                    if (selectedItem != null) selectedItem!!.languageCode =
                        storeUserData.getString("FILTER_LANGUAGE_CODE")
                    cmd = 0
                    loadAd()
                }
            }
        } else if (binding.progress != null) {
            binding.progress.hide()
            if (newData != null) lstNews.addAll(newData.data!!)
            setAdData()
            if (postAdapter != null) postAdapter?.notifyDataSetChanged()
            if (postAdapter != null) postAdapter?.setLoaded()
        }
    }

    /**
     * Removes posts by blocked users, then inserts affiliate entries and, for non-premium users,
     * native placeholders, resuming from the saved cursors so appended pages continue the pattern
     * instead of restarting it.
     */
    private fun setAdData() {
        if (storeUserData.getString("BLOCK_PROFILES").isNotEmpty()) {
            // BLOCK_PROFILES is a comma-separated list of integer ids; a non-numeric entry makes
            // toInt throw. Walking backwards keeps indices not yet visited valid as rows are
            // removed.
            val blockedProfiles = storeUserData.getString("BLOCK_PROFILES").split(",")
                .map { it.trim().toInt() }.toHashSet()
            for (i in lstNews.size - 1 downTo 0) {
                if (blockedProfiles.contains(lstNews[i].user.id)) {
                    lstNews.removeAt(i)
                }
            }
        }
        var h : Int = 0
        // the range end is fixed before insertions grow the list
        for (i in affilateAdPosition until lstNews.size) {
            // An affiliate entry goes in at i whenever (i + 1) is a multiple of AFFILATE_AD_COUNT,
            // pushing the post there down, and h cycles through lstAffilate. h restarts at 0 on
            // each call, so every page begins with the first affiliate entry.
            if (Constants.lstAffilate.isNotEmpty() && (i + 1) % Constants.AFFILATE_AD_COUNT == 0) {
                Log.i("TAG", "affilate-index: $i")
                lstNews.add(i, if (Constants.lstAffilate.size == 1) Constants.lstAffilate[0] else Constants.lstAffilate[h])
                h++
                if (h == Constants.lstAffilate.size) {
                    h = 0
                }
            }
            // Updated on every iteration, so after the loop it is the last scanned index plus the
            // count; with a count of 4, start 3 and size 10 the scan covers 3 to 9, inserts at 3
            // and 7, and leaves the cursor at 13. If the range is empty, the cursor keeps its
            // value.
            affilateAdPosition = i + Constants.AFFILATE_AD_COUNT
        }
        if (storeUserData.getBoolean("IS_PREMIUM")) return
        // Premium users and category 24 get no native placeholders, though affiliate entries above
        // are still inserted.
        if (categoryId == 24) return
        for (index in nativeAdPosition until lstNews.size) {
            // NewsPojo(true) marks a row the adapter fills with a native ad; affiliate rows
            // inserted above count toward these indices, so both kinds share the same position
            // scheme.
            if ((index + 1) % Constants.NATIVE_AD_COUNT == 0) {
                lstNews.add(index, NewsPojo(true))
                Log.i("TAG", "native-index: $index")
            }
            nativeAdPosition = index + Constants.NATIVE_AD_COUNT
        }
    }

    /**
     * Asks the server whether this user may post in the current language: count 1 offers the
     * repost-or-new choice, other counts open the category picker, reasonId "5" shows a dialog
     * with a shortcut to the profile, and anything else shows the server message.
     */
    private fun checkNewsAllowed() {
        val retrofitHelper = RetrofitHelper(mActivity)
        val call = retrofitHelper.api()
            .addPostUserAllowed(
                storeUserData.getString(
                    "USER_ID_V3"
                ), storeUserData.getString("FILTER_LANGUAGE_CODE")
            )
        retrofitHelper.callApi(mActivity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                val body = response.body()!!.string()
                Log.i("response", "onResponse: $body")
                // JSONObject throws if the body is not JSON or lacks success, count or message;
                // nothing here catches that.
                val jsonObject = JSONObject(body)
                if (jsonObject.getBoolean("success")) {
                    val count = jsonObject.getInt("count")
                    if (count == 1) {
                        val dialog: RepostDialog =
                            RepostDialog(mActivity)
                        dialog.show()
                    } else {
                        val i: Intent = Intent(mActivity, NewPostCategoryActivity::class.java)
                        startActivity(i)
                    }
                } else if (jsonObject.optString("reasonId", "") == "5") {
                    // Any dialog still showing is dismissed first so only one is on screen.
                    if (customDialog != null && customDialog!!.isShowing) {
                        customDialog?.dismiss()
                        customDialog = null
                    }
                    customDialog = CustomDialog(mActivity)
                    customDialog?.show()
                    customDialog?.setCancelable(false)
                    customDialog?.setMessage(jsonObject.getString("message"))
                    customDialog?.setPositiveButton(
                        R.string.ok
                    ) { customDialog?.dismiss() }
                    customDialog?.setNegativeButton(
                        mActivity.getString(R.string.open_profile)
                    ) {
                        customDialog?.dismiss()
                        (mActivity as MainActivity).binding.profileLayout.performClick()
                    }
                } else {
                    showAlert(mActivity, jsonObject.getString("message"))
                }
            }

            override fun onError(code: Int, error: String) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }

            override fun onRecall() {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                checkNewsAllowed()
            }
        })
    }

    interface OnCategoryChange {
        fun onCategorySelect(category: HashMap<String, String>)
    }

    /**
     * Given to NewsAdapter; stores the tapped media list and index and sets cmd 1 so that, after
     * any interstitial, navigateToScreen opens the image viewer.
     */
    private val onImageOpen = object : OnImageOpen {
        override fun onImage(list: ArrayList<MediaPOJO>, position: Int) {
            mediaList = list
            openPosition = position
            cmd = 1
            loadAd()
        }

    }

    interface OnImageOpen {
        fun onImage(list: ArrayList<MediaPOJO>, position: Int)
    }

    /**
     * When IS_FACEBOOK_INTERSTITIAL is set, Facebook is the first network: it shows at once if
     * loaded, otherwise it falls to AdMob. When AdMob is first, this is the fallback: it shows if
     * loaded, or waits up to 3 s for the listener before runnable moves on. The listener shows a
     * late-loaded ad, switches to AdMob on failure and navigates when the ad is closed.
     */
    private fun showFacebookFullAd() {
        try {
            if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL") && !progressDialog.isShowing) {
                progressDialog.show()
            }
            MainApplication.instance!!.facebookAdUtils.setAdListener(object : FacebookAdUtils.CAdListener {
                override fun onAdLoaded() {
                    // A late load must cancel the pending timeout, or runnable could still
                    // navigate while the ad is on screen.
                    cancelHandlerIfExist()
                    MainApplication.instance!!.facebookAdUtils.showFullAd()
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }

                override fun onAdFailed() {
                    cancelHandlerIfExist()
                    MainApplication.instance!!.facebookAdUtils.setAdListener(null)
                    showAdmobFullAd()
                }

                override fun onAdShown() {}
                override fun onAdClosed() {
                    MainApplication.instance!!.facebookAdUtils.setAdListener(null)
                    navigateToScreen()
                }
            })
            if (MainApplication.instance!!.facebookAdUtils.isFullAdLoaded) {
                MainApplication.instance!!.facebookAdUtils.showFullAd()
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            } else {
                if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                    showAdmobFullAd()
                } else {
                    timeOutHandler.postDelayed(runnable, 3000)
                }
            }
        } catch (e: Exception) {
            // Any exception clears the listener and either tries AdMob, when Facebook was first,
            // or navigates straight on.
            e.printStackTrace()
            MainApplication.instance!!.facebookAdUtils.setAdListener(null)
            if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                showAdmobFullAd()
            } else {
                navigateToScreen()
            }
        }
    }

    /**
     * Mirror of showFacebookFullAd with AdMob as the network: shows the loaded ad or falls back to
     * Facebook when AdMob is first, and arms the 3 s timeout when it is itself the fallback.
     */
    private fun showAdmobFullAd() {
        try {
            // The dialog is shown here only when AdMob is the first network; as fallback, the
            // Facebook path has already shown it.
            if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                if (!progressDialog.isShowing) {
                    progressDialog.show()
                }
            }
            MainApplication.instance!!.admobUtils.setAdListener(object : AdmobUtils.CAdListener {
                override fun onAdLoaded() {
                    MainApplication.instance!!.admobUtils.showFullAd(
                        activity!!,
                        getString(R.string.google_interstitial)
                    )
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }

                override fun onAdFailed() {
                    MainApplication.instance!!.admobUtils.setAdListener(null)
                    if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                        showFacebookFullAd()
                    } else {
                        if (progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                        navigateToScreen()
                    }
                }

                override fun onAdClosed() {
                    MainApplication.instance!!.admobUtils.setAdListener(null)
                    navigateToScreen()
                }
            })
            if (MainApplication.instance!!.admobUtils.isFullAdLoaded()) {
                MainApplication.instance!!.admobUtils.showFullAd(
                    requireActivity(),
                    getString(R.string.google_interstitial)
                )
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            } else {
                // With nothing loaded the AdMob listener is dropped, so an AdMob ad finishing
                // later is not shown from this flow.
                MainApplication.instance!!.admobUtils.setAdListener(null)
                if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                    showFacebookFullAd()
                } else {
                    timeOutHandler.postDelayed(runnable, 3000)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MainApplication.instance!!.admobUtils.setAdListener(null)
            if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                showFacebookFullAd()
            } else {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                navigateToScreen()
            }
        }
    }

    /**
     * Main-thread handler that only schedules runnable; cancelHandlerIfExist removes it when a
     * Facebook ad loads in time.
     */
    private val timeOutHandler = Handler(Looper.getMainLooper())
    /**
     * This runs 3 s after both networks were tried. If the Facebook ad waited on still has no ad,
     * the user is sent on without an interstitial.
     */
    private val runnable = Runnable {
        // For Facebook
        if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
            if (!MainApplication.instance!!.facebookAdUtils.isFullAdLoaded) {
                MainApplication.instance!!.facebookAdUtils.setAdListener(null)
                MainApplication.instance!!.facebookAdUtils.destroyFullAd(getString(R.string.fb_interstitial))
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                navigateToScreen()
            }
        } else {
            // When AdMob is the first network, the unfinished Facebook ad is not destroyed, only
            // its listener removed, before navigating on.
            if (!MainApplication.instance!!.facebookAdUtils.isFullAdLoaded) {
                MainApplication.instance!!.facebookAdUtils.setAdListener(null)
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                navigateToScreen()
            }
        }
    }

    private fun cancelHandlerIfExist() {
        try {
            timeOutHandler.removeCallbacks(runnable)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * adsCounter lives in MainApplication, so taps on every screen that uses it share one count.
     * For non-premium users each tap adds one; when it reaches a multiple of
     * Constants.interstitialCount it resets to 0 and an interstitial is tried, otherwise
     * navigation happens at once. With a count of 3, taps 1 and 2 navigate directly and tap 3
     * shows an ad, with navigation deferred to its close or failure callbacks.
     */
    private fun loadAd() {
        if (!storeUserData.getBoolean("IS_PREMIUM")) {
            MainApplication.instance!!.adsCounter = MainApplication.instance!!.adsCounter + 1
            if (MainApplication.instance!!.adsCounter % Constants.interstitialCount == 0) {
                MainApplication.instance!!.adsCounter = 0
                if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                    showFacebookFullAd()
                } else {
                    showAdmobFullAd()
                }
            } else {
                navigateToScreen()
            }
        } else {
            navigateToScreen()
        }
    }

    private fun navigateToScreen() {
        // Runs from ad callbacks as well as directly, so it may fire well after the tap;
        // requireActivity throws if the fragment has been detached by then.
        when (cmd) {
            0 -> {
                if (selectedItem != null) {
                    requireActivity().startActivity(
                        Intent(requireActivity(), NewsDetailActivity::class.java)
                            .putExtra("position", selectedPosition)
                            .putExtra("categoryId", categoryId)
                            .putExtra("pojo", selectedItem)
                    )
                }
            }
            1 -> {
                startActivity(
                    Intent(
                        mActivity,
                        ImageActivity::class.java
                    )
                        .putExtra("list", mediaList)
                        .putExtra("position", openPosition)
                        .putExtra("cmd", 1)
                )
            }
        }
    }

    /**
     * Inner so its buttons can reach mActivity and the fragment's startActivity: repost switches
     * MainActivity to UploadedFragment, new opens the category picker.
     */
    inner class RepostDialog(context: Context) : Dialog(
        context
    ) {
        lateinit var dialogBinding: DialogRepostBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Must come before setContentView, because Android rejects window feature requests
            // once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogBinding = DialogRepostBinding.inflate(
                layoutInflater
            )
            setContentView(dialogBinding.root)
            dialogBinding.btnRepost.setOnClickListener {
                this.dismiss()
                (mActivity as MainActivity).changeFragment(
                    UploadedFragment(),
                    R.string.sent,
                    null,
                    true
                )
            }
            dialogBinding.btnNew.setOnClickListener {
                this.dismiss()
                val i: Intent = Intent(mActivity, NewPostCategoryActivity::class.java)
                startActivity(i)
            }
        }
    }
    
}
