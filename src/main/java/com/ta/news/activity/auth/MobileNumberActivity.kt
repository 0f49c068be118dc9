/*
 * Collects a phone number and checks it against the server before moving on to verification. A
 * stored country code and number, if present, prefill the picker and field. A local validity flag,
 * updated by the picker's listener, gates the button. getProfile looks the number up by mobile. A
 * status of "0" shows the server's message; any other status opens VerificationActivity with the
 * country code and number as extras.
 */
package com.ta.news.activity.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.databinding.ActivityMobileNumberBinding
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class MobileNumberActivity : BaseActivity() {
    lateinit var binding: ActivityMobileNumberBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        storeUserData = StoreUserData(activity)
        binding = ActivityMobileNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.version.text =
            getString(R.string.version) + "199 - 2.8.0"
        // The "+" is stripped before toInt, e.g. "+91" becomes 91; any other non-digit left behind
        // throws.
        if (storeUserData!!.getString("USER_COUNTRY_CODE_V3").length > 0) {
            binding.countryCode.setCountryForPhoneCode(
                storeUserData!!.getString("USER_COUNTRY_CODE_V3").replace("+", "").toInt()
            )
            binding.fieldPhoneNumber.setText(storeUserData!!.getString("USER_PHONE_NUMBER_V3"))
        }
        // Captured by the click lambda and updated by the listener registered below; it starts
        // false, so the button rejects input until the picker reports a valid number.
        var isValid = false
        binding.buttonStartVerification.setOnClickListener {
            // Even a number the picker calls valid is rejected if empty or if it starts with "+"
            // or "0".
            if (!isValid) {
                showAlert(activity, getString(R.string.please_enter_phone_number))
            } else if (Utils.isEmpty(binding.fieldPhoneNumber)
                || binding.fieldPhoneNumber.text.toString().startsWith("+")
                || binding.fieldPhoneNumber.text.toString().startsWith("0")
            ) {
                showAlert(activity, getString(R.string.please_enter_phone_number))
            } else {
                getProfile()
            }
        }
        // Registering the field lets the picker judge validity. With auto-formatting off, the
        // field keeps the raw text that is sent and passed on as an extra.
        binding.countryCode.registerCarrierNumberEditText(binding.fieldPhoneNumber)
        binding.countryCode.setNumberAutoFormattingEnabled(false)
        binding.countryCode.setPhoneNumberValidityChangeListener { isValid = it }
    }

    private fun getProfile() {
        showProgress()
        val retrofitHelper = RetrofitHelper(activity)
        // The country code is sent with a leading "+", e.g. "+91", and the number as typed.
        val call: Call<ResponseBody> = retrofitHelper.api().getProfileByMobile(
            "+${binding.countryCode.selectedCountryCode}",
            binding.fieldPhoneNumber.text.toString()
        )
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                val response1 = response.body()!!.string()
                Log.i("response", "onResponse: $response1")
                val resObj = JSONObject(response1)
                // getString coerces a numeric 0 to "0", so either form counts as "not found".
                if (resObj.getString("status") == "0") {
                    showAlert(activity, resObj.getString("message"))
                } else {
                    // This activity is not finished, so going back from verification returns here.
                    startActivity(Intent(activity, VerificationActivity::class.java)
                        .putExtra(
                            "countryCode",
                            "+${binding.countryCode.selectedCountryCode}"
                        )
                        .putExtra(
                            "phoneNumber",
                            binding.fieldPhoneNumber.text.toString()
                        )
                    )
                }

            }

            override fun onError(code: Int, error: String) {
                dismissProgress()
            }

            override fun onRecall() {
                dismissProgress()
                // Retries the lookup with the picker and field values current at that moment.
                getProfile()
            }
        })

    }
}
