/*
 * Shows the news category list and controls the route into creating a new post. On every resume,
 * getData either reads a cached category JSON from StoreUserData or calls getCategoryFromServer. A
 * successful server response is stored along with a yyyy-MM-dd sync date, so later resumes on the
 * same day reuse it. The pulsing new-post button, when online, asks the server through
 * checkNewsAllowed whether the user may post. Depending on the answer it opens a repost choice
 * dialog, the new post screen, or an alert. The call field and the animator are both cleaned up in
 * onDestroyView.
 */
package com.ta.news.fragment

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.FaqActivity
import com.ta.news.activity.MainActivity
import com.ta.news.activity.post.NewPostCategoryActivity
import com.ta.news.adapter.NewsCategoryAdapter
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.DialogRepostBinding
import com.ta.news.databinding.FragmentCategoryBinding
import com.ta.news.pojo.NewsCategory
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class CategoryFragment : BaseFragment() {
    lateinit var binding: FragmentCategoryBinding
    /**
     * Holds the latest category request so onDestroyView can cancel it and the log branch can read
     * its URL. Each getCategoryFromServer replaces it, while checkNewsAllowed keeps its request in
     * a local variable instead.
     */
    var call: Call<ResponseBody>? = null
    /**
     * Kept so onDestroyView can cancel the infinite pulse started in onViewCreated.
     */
    private var newPostAnimator: ObjectAnimator? = null
    /**
     * Day precision is deliberate: the stored and current dates are compared as formatted strings,
     * so the cache expires at the first resume after local midnight rather than 24 hours after the
     * fetch.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root is not attached here; the fragment attaches the
        // returned view itself.
        binding = FragmentCategoryBinding.inflate(layoutInflater)
        // mActivity and storeUserData are assigned here because onViewCreated, onResume and every
        // network callback rely on them.
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initProgress()
        // Pull-to-refresh always goes to the server, bypassing the same-day cache that getData
        // honours.
        binding.swipeRefreshCategory.setOnRefreshListener {
            if (Utils.isOnline(mActivity)) {
                getCategoryFromServer()
            } else {
                // Offline: the list is hidden in favour of the no-internet image, and the spinner
                // must be cleared or it would keep spinning.
                binding.swipeRefreshCategory.visibility = View.GONE
                binding.ivNoInternet.visibility = View.VISIBLE
                binding.swipeRefreshCategory.isRefreshing = false
            }
        }

        binding.btnNewPost.setOnClickListener {
            if (Utils.isOnline(mActivity)) {
                checkNewsAllowed()
            } else {
                internetAlert(mActivity)
            }
        }

        //animate the button to newPost
        val pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.4f)
        val pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.4f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(binding.btnNewPost, pvhX, pvhY)
        // With INFINITE and REVERSE, the button grows to 1.4x over 1200 ms, shrinks back over the
        // next 1200 ms, and repeats until onDestroyView cancels it.
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.duration = 1200
        animator.start()
        newPostAnimator = animator

        //make the text view to scroll
        binding.textView.isSelected = true
        // A marquee only scrolls while the view is selected, which is why isSelected is set
        // alongside ellipsize.
        binding.textView.ellipsize = TextUtils.TruncateAt.MARQUEE

        binding.btnHelp.setOnClickListener {
            startActivity(Intent(mActivity, FaqActivity::class.java))
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every return to the fragment, but usually serves the cached list, so the server
        // is hit at most once a day unless forced.
        getData()
    }

    private fun getData() {
        if (!Utils.isOnline(mActivity)) {
            binding.swipeRefreshCategory.visibility = View.GONE
            binding.ivNoInternet.visibility = View.VISIBLE
            binding.swipeRefreshCategory.isRefreshing = false
        } else {
            binding.swipeRefreshCategory.visibility = View.VISIBLE
            binding.ivNoInternet.visibility = View.GONE
            // An empty IMAGE_URL forces a server fetch, whatever the cache holds.
            if (storeUserData.getString("IMAGE_URL").isEmpty()) {
                getCategoryFromServer()
            } else {
                // The cache is used only when the stored sync date equals today's formatted date
                // and the cached body is non-empty. Either mismatch refetches.
                if (dateFormat.format(Date()) != storeUserData.getString("NEWS_CAT_SYNC_DATE") ||
                    storeUserData.getString("NEWS_CATEGORY_api/v1").isEmpty()
                ) {
                    getCategoryFromServer()
                } else {
                    // A cached string that fails to parse, or parses to null, falls back to a
                    // server fetch. The next good response then overwrites the bad copy.
                    try {
                        val category: NewsCategory? = Gson().fromJson(
                            storeUserData.getString(
                                "NEWS_CATEGORY_api/v1"
                            ).reader(), NewsCategory::class.java
                        )
                        if (category != null) {
                            binding.rvCategory.adapter =
                                NewsCategoryAdapter(mActivity, category.data)
                            // The survey flag is saved again from whichever copy was loaded, cache
                            // or server.
                            storeUserData.setBoolean(
                                "IS_SURVEY_FORM_AVAILABLE",
                                category.isSurveyForm
                            )

                            //enable new post
                            binding.btnNewPost.isEnabled = true
                        } else {
                            getCategoryFromServer()
                        }
                    } catch (e: Exception) {
                        getCategoryFromServer()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        newPostAnimator?.cancel()
        newPostAnimator = null
        // The stored request is cancelled only when it reports being executed.
        if (call != null && call?.isExecuted!!) {
            call?.cancel()
        }
        super.onDestroyView()
    }

    private fun getCategoryFromServer() {
        if (binding.swipeRefreshCategory != null) {
            binding.swipeRefreshCategory.isRefreshing = true
        }
        val retrofitHelper = RetrofitHelper(mActivity)
        val params = HashMap<String, String>()
        // The request sends the stored USER_ID_V3 as userId, together with cmd "get".
        params["userId"] = storeUserData.getString("USER_ID_V3")
        params["cmd"] = "get"
        // Stored in the field before callApi so that onDestroyView and the logging branch below
        // can reach the same request.
        call = retrofitHelper.api().getPostCategory(params)
        retrofitHelper.callApi(
            mActivity,
            call!!,
            object : RetrofitHelper.ConnectionCallBack {
                override fun onSuccess(response: Response<ResponseBody>) {
                    if (binding.swipeRefreshCategory != null) {
                        binding.swipeRefreshCategory.isRefreshing = false
                    }
                    // string() consumes the response body, so it is read once here and the same
                    // text is reused for logging, parsing, caching and error logs.
                    val body = response.body()!!.string()
                    Log.i("response", "onResponse: $body")
                    if (Utils.isValidJsonString(body)) {
                        val category: NewsCategory? =
                            Gson().fromJson(
                                body.reader(),
                                NewsCategory::class.java
                            )
                        if (category != null) {
                            if (binding.rvCategory != null) {
                                // Only a success flag with at least one category replaces the
                                // adapter and the cache. Otherwise the server message is shown and
                                // the previous list, cache and date stay as they were.
                                if (category.success && category.data.size > 0) {
                                    binding.rvCategory.adapter =
                                        NewsCategoryAdapter(mActivity, category.data)
                                    storeUserData.setBoolean(
                                        "IS_SURVEY_FORM_AVAILABLE",
                                        category.isSurveyForm
                                    )

                                    //enable new post
                                    binding.btnNewPost.isEnabled = true
                                    // The body is cached and date-stamped only when success is
                                    // true with data. Later visits the same day read this copy
                                    // instead of calling again.
                                    storeUserData.setString("NEWS_CATEGORY_api/v1", body)

                                    //set the news category api sync date to store
                                    storeUserData.setString(
                                        "NEWS_CAT_SYNC_DATE",
                                        dateFormat.format(Date())
                                    )
                                } else {
                                    showAlert(mActivity, category.message)
                                }
                            }
                        }
                    } else {
                        // A non-JSON body triggers an alert and sends logs containing the request
                        // URL, the raw body and the request parameters.
                        serverAlert(activity)
                        val map = HashMap<String, String>()
                        map["url"] = call!!.request().url().toString()
                        map["response"] = body
                        map.putAll(params)
                        Utils.sendLogs(mActivity, map)
                    }
                }

                // On error only the spinner is stopped; the list keeps whatever it was already
                // showing.
                override fun onError(errorCode: Int, error: String) {
                    if (binding.swipeRefreshCategory != null) {
                        binding.swipeRefreshCategory.isRefreshing = false
                    }
                }

                // Retries by sending a fresh request through the same method, which replaces the
                // call field.
                override fun onRecall() {
                    if (binding.swipeRefreshCategory != null) {
                        binding.swipeRefreshCategory.isRefreshing = false
                    }
                    getCategoryFromServer()
                }
            })
    }

    private fun checkNewsAllowed() {
        val retrofitHelper = RetrofitHelper(mActivity)
        // Sends the user id and the stored FILTER_LANGUAGE_CODE; the answer decides which screen
        // the new-post button leads to.
        val call: Call<ResponseBody> = retrofitHelper.api().addPostUserAllowed(
            storeUserData.getString("USER_ID_V3"),
            storeUserData.getString("FILTER_LANGUAGE_CODE")
        )
        retrofitHelper.callApi(mActivity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                val body = response.body()!!.string()
                Log.i("response", "onResponse: $body")
                if (Utils.isValidJsonString(body)) {
                    val jsonObject = JSONObject(body)
                    if (jsonObject.getBoolean("success")) {
                        // The response can arrive after the fragment is detached, and starting an
                        // activity from a detached fragment throws, so both checks guard the
                        // navigation.
                        if (activity != null && isAdded) {
                            // A count of exactly 1 offers the repost choice; any other count goes
                            // straight to NewPostCategoryActivity.
                            if (jsonObject.getInt("count") == 1) {
                                RepostDialog(mActivity).show()
                            } else {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        NewPostCategoryActivity::class.java
                                    )
                                )
                            }
                        }
                    } else {
                        // For reasonId "5", any custom dialog already showing is dismissed first.
                        // A non-cancelable one is then shown with an OK button and an open-profile
                        // button. Every other failure reason gets a plain alert with the server
                        // message.
                        if (jsonObject.optString("reasonId", "") == "5") {
                            if (customDialog != null && customDialog!!.isShowing) {
                                customDialog!!.dismiss()
                                customDialog = null
                            }
                            customDialog = CustomDialog(mActivity)
                            customDialog!!.show()
                            customDialog!!.setCancelable(false)
                            customDialog!!.setMessage(
                                jsonObject.getString("message")
                            )
                            customDialog!!.setPositiveButton(R.string.ok) { view: View? ->
                                customDialog!!.dismiss()
                            }
                            customDialog!!.setNegativeButton(
                                mActivity.getString(R.string.open_profile)
                            ) { view: View? ->
                                customDialog!!.dismiss()
                                (mActivity as MainActivity).binding.profileLayout.performClick()
                            }
                        } else {
                            showAlert(mActivity, jsonObject.getString("message"))
                        }
                    }
                }
            }

            override fun onError(errorCode: Int, error: String) {
                // Errors are only logged; the user gets no feedback beyond whatever RetrofitHelper
                // shows.
                Log.i("TAG", "onError: $error")
            }

            override fun onRecall() {
                // Repeats the whole permission check from the start.
                checkNewsAllowed()
            }
        })
    }

    /**
     * An inner class so its buttons can use the fragment's mActivity and startActivity. It appears
     * only when the permission check returns a count of 1.
     */
    inner class RepostDialog(context: Context) : Dialog(context) {
        lateinit var dialogBinding: DialogRepostBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogBinding = DialogRepostBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            val dialog = this
            // Repost dismisses the dialog and asks MainActivity to switch to UploadedFragment
            // under the R.string.sent title.
            dialogBinding.btnRepost.setOnClickListener { view: View? ->
                dialog.dismiss()
                (mActivity as MainActivity).changeFragment(
                    UploadedFragment(),
                    R.string.sent,
                    null,
                    true
                )
            }
            // New dismisses the dialog and opens the same NewPostCategoryActivity used when the
            // count is not 1.
            dialogBinding.btnNew.setOnClickListener { view: View? ->
                dialog.dismiss()
                startActivity(
                    Intent(
                        mActivity,
                        NewPostCategoryActivity::class.java
                    )
                )
            }
        }
    }
}
