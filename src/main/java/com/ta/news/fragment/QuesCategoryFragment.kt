/*
 * Shows the question categories in a list, taking them from a copy cached in StoreUserData when
 * that copy was saved today and otherwise fetching them through RetrofitHelper. onResume calls
 * getData, which picks the cache or getCategoryFromServer, while the pull-to-refresh gesture goes
 * straight to the server whenever the device is online. A successful, non-empty fetch stores the
 * raw response body and today's date under the keys getData checks next time, and it enables the
 * new-post button. Tapping that button first asks the server whether the user may add a question,
 * then opens NewQuesCategoryActivity or shows the server's message. The button pulses by scaling,
 * and onDestroyView cancels that animator and any category request still held in call.
 */
package com.ta.news.fragment

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.MainActivity
import com.ta.news.activity.post.NewQuesCategoryActivity
import com.ta.news.adapter.QuesCategoryAdapter
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.FragmentQueCategoryBinding
import com.ta.news.pojo.NewsCategory
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class QuesCategoryFragment : BaseFragment() {

    lateinit var binding: FragmentQueCategoryBinding
    /**
     * Holds the latest category request so that onDestroyView can cancel it and the error log can
     * read its URL; checkNewsAllowed uses its own local call and does not set this.
     */
    var call: Call<ResponseBody>? = null
    /**
     * Kept so the endless pulse started in onViewCreated can be stopped in onDestroyView.
     */
    private var newPostAnimator: ObjectAnimator? = null
    /**
     * Day-level stamp: getData treats the cache as stale when today's formatted date differs from
     * the stored QUES_CAT_SYNC_DATE. Locale.ENGLISH keeps the digits the same whatever the device
     * locale is.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentQueCategoryBinding.inflate(layoutInflater)
        // mActivity and storeUserData are set here because every later method, including the
        // network callbacks, reads them.
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProgress()

        // Pull-to-refresh skips the daily cache check. When offline it swaps the list for the
        // no-internet image and stops the spinner itself, because no request is made that could
        // stop it.
        binding.swipeRefreshCategory.setOnRefreshListener {
            if (Utils.isOnline(mActivity)) {
                getCategoryFromServer()
            } else {
                binding.swipeRefreshCategory.visibility = View.GONE
                binding.ivNoInternet.visibility = View.VISIBLE
                binding.swipeRefreshCategory.isRefreshing = false
            }
        }
        // The button is enabled only once categories have been shown (see getData and
        // getCategoryFromServer), and a tap still checks permission with the server before opening
        // anything.
        binding.btnNewPost.setOnClickListener {
            if (Utils.isOnline(mActivity)) {
                checkNewsAllowed()
            } else {
                internetAlert(mActivity)
            }
        }

        // The button scales up to 1.4x, and REVERSE brings it back down on the next pass instead
        // of jumping back, so each swell or shrink takes 1200 ms and repeats forever.
        val scx: PropertyValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.4f)
        val scy: PropertyValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.4f)
        val anim: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.btnNewPost, scx, scy)
        anim.repeatCount = ObjectAnimator.INFINITE
        anim.repeatMode = ObjectAnimator.REVERSE
        anim.duration = 1200
        anim.start()
        newPostAnimator = anim

        // A marquee scrolls only while the TextView is selected, so both settings are needed.
        binding.textView.isSelected = true
        binding.textView.ellipsize = TextUtils.TruncateAt.MARQUEE

    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the fragment, so the list is rebuilt from the cache or the
        // server each time, for example after coming back from NewQuesCategoryActivity.
        getData()
    }

    private fun getData() {
        // When offline, the list is hidden and nothing is loaded, not even the cached copy.
        if (!Utils.isOnline(mActivity)) {
            binding.swipeRefreshCategory.visibility = View.GONE
            binding.ivNoInternet.visibility = View.VISIBLE
            binding.swipeRefreshCategory.isRefreshing = false
            return
        }
        binding.swipeRefreshCategory.visibility = View.VISIBLE
        binding.ivNoInternet.visibility = View.GONE
        // Reload from the server when nothing is cached or the cache is from another day
        if (storeUserData.getString("IMAGE_URL").isEmpty() || dateFormat.format(
                Date()
            ) != storeUserData.getString("QUES_CAT_SYNC_DATE") || storeUserData.getString(
                "QUES_CATEGORYapi/v1"
            ).isEmpty()
        ) {
            getCategoryFromServer()
        } else {
            // A null result, a parse error or a missing data list (the NPE from data!!) all fall
            // back to a server fetch through the catch or the else branch.
            try {
                val newsCategory = Gson().fromJson(
                    StringReader(storeUserData.getString("QUES_CATEGORYapi/v1")),
                    NewsCategory::class.java
                )
                if (newsCategory != null) {
                    binding.rvCategory.adapter =
                        QuesCategoryAdapter(mActivity, newsCategory.data!!)
                    binding.btnNewPost.isEnabled = true
                } else {
                    getCategoryFromServer()
                }
            } catch (e: Exception) {
                getCategoryFromServer()
            }
        }
    }

    override fun onDestroyView() {
        newPostAnimator?.cancel()
        newPostAnimator = null
        if (call != null && call!!.isExecuted) {
            call!!.cancel()
        }
        super.onDestroyView()
    }

    /**
     * Posts userId and cmd=get. The body is read as a raw string so that the same text can be
     * parsed, logged and cached as it is.
     */
    private fun getCategoryFromServer() {
        if (binding.swipeRefreshCategory != null) {
            binding.swipeRefreshCategory.isRefreshing = true
        }
        val retrofitHelper = RetrofitHelper(mActivity)
        val params: HashMap<String, String> = HashMap()
        params["userId"] = storeUserData.getString("USER_ID_V3")
        params["cmd"] = "get"
        // Stored in the field before the request starts, so that onDestroyView and the
        // invalid-JSON log below can reach it.
        call = retrofitHelper.api().quesCategory(params)
        retrofitHelper.callApi(mActivity, call!!,
            object : RetrofitHelper.ConnectionCallBack {
                override fun onSuccess(response: Response<ResponseBody>) {
                    if (binding.swipeRefreshCategory != null) {
                        binding.swipeRefreshCategory.isRefreshing = false
                    }
                    // string() consumes the body, so it is read once into data and then reused.
                    val data = response.body()!!.string()
                    Log.i("response", "onResponse: $data")
                    if (Utils.isValidJsonString(data)) {
                        val newsCategory = Gson().fromJson(
                            StringReader(data),
                            NewsCategory::class.java
                        )
                        if (newsCategory != null && binding.rvCategory != null) {
                            // A response with success set but an empty list also goes to the else
                            // branch and shows its message, so the cache and the button are left
                            // unchanged.
                            if (newsCategory.success && newsCategory.data!!.size > 0) {
                                // The body and the date are cached only for a successful,
                                // non-empty result.
                                storeUserData.setString("QUES_CATEGORYapi/v1", data)
                                storeUserData.setString(
                                    "QUES_CAT_SYNC_DATE",
                                    dateFormat.format(Date())
                                )
                                binding.rvCategory.adapter =
                                    QuesCategoryAdapter(mActivity, newsCategory.data!!)
                                // The survey flag from the same response is saved alongside the
                                // cached categories.
                                storeUserData.setBoolean(
                                    "IS_SURVEY_FORM_AVAILABLE",
                                    newsCategory.isSurveyForm
                                )
                                binding.btnNewPost.isEnabled = true
                            } else {
                                showAlert(mActivity, newsCategory.message!!)
                            }
                        }
                    } else {
                        // For a body that is not JSON, the user gets a server alert and
                        // Utils.sendLogs receives the request URL, the raw body and the request
                        // params.
                        serverAlert(mActivity)
                        val logParam: HashMap<String, String> = HashMap()
                        logParam["url"] = call!!.request().url().toString()
                        logParam["response"] = data
                        logParam.putAll(params)
                        Utils.sendLogs(mActivity, logParam)
                    }
                }

                override fun onError(code: Int, error: String) {
                    if (binding.swipeRefreshCategory != null) {
                        binding.swipeRefreshCategory.isRefreshing = false
                    }
                }

                // Restarts the whole fetch. The spinner is turned off here, and
                // getCategoryFromServer turns it back on.
                override fun onRecall() {
                    if (binding.swipeRefreshCategory != null) {
                        binding.swipeRefreshCategory.isRefreshing = false
                    }
                    getCategoryFromServer()
                }
            })
    }

    /**
     * Asks the server whether this user may add a question in the FILTER_LANGUAGE_CODE language.
     * Success opens NewQuesCategoryActivity, reasonId "5" shows a dialog that can open the
     * profile, and any other refusal shows the server's message in a plain alert.
     */
    private fun checkNewsAllowed() {
        val retrofitHelper = RetrofitHelper(mActivity)
        val call = retrofitHelper.api().addQuestionUserAllowed(
            storeUserData.getString("USER_ID_V3"),
            storeUserData.getString("FILTER_LANGUAGE_CODE")
        )
        retrofitHelper.callApi(mActivity, call,
            object : RetrofitHelper.ConnectionCallBack {
                override fun onSuccess(response: Response<ResponseBody>) {
                    val data = response.body()!!.string()
                    Log.i("response", "onResponse: $data")
                    if (Utils.isValidJsonString(data)) {
                        val jsonObject = JSONObject(data)
                        if (jsonObject.getBoolean("success")) {
                            // The reply can arrive after the fragment has been detached, so the
                            // screen is started only while the fragment is still added.
                            if (activity != null && isAdded) {
                                startActivity(Intent(mActivity, NewQuesCategoryActivity::class.java))
                            }
                        } else {
                            val reasonId = jsonObject.optString("reasonId", "")
                            if (reasonId == "5") {
                                if (!isAdded) return
                                // A dialog still showing from an earlier tap is dismissed first,
                                // and a new one always replaces the field.
                                if (customDialog != null) {
                                    if (customDialog!!.isShowing) {
                                        customDialog!!.dismiss()
                                        customDialog = null
                                    }
                                }
                                customDialog = CustomDialog(mActivity)
                                customDialog!!.show()
                                customDialog!!.setCancelable(false)
                                customDialog!!.setMessage(jsonObject.getString("message"))
                                customDialog!!.setPositiveButton(R.string.ok) {
                                    customDialog!!.dismiss()
                                }
                                // Opens the profile by clicking the host's profile layout, so this
                                // fragment has to be hosted by MainActivity.
                                customDialog!!.setNegativeButton(getString(R.string.open_profile)) {
                                    customDialog!!.dismiss()
                                    (mActivity as MainActivity).binding.profileLayout.performClick()
                                }
                            } else {
                                showAlert(mActivity, jsonObject.getString("message"))
                            }
                        }
                    }
                }

                // Errors are only logged, so the tap gives the user no feedback.
                override fun onError(code: Int, error: String) {
                    Log.i("TAG", "onError: $error")
                }

                override fun onRecall() {
                    checkNewsAllowed()
                }
            })
    }

}
