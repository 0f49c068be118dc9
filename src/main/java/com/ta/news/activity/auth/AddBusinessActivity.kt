/*
 * Lets the user enter or edit a business record of name, address, mobile number and contact
 * person. On open, getProfile loads the profile for the stored user id and prefills the four
 * fields. The Add button checks the fields in order and calls addUpdate, which sends the trimmed
 * values. On success it shows a dialog whose OK reloads the profile, so the form then shows the
 * stored values. Both requests retry by calling themselves again from onRecall.
 */
package com.ta.news.activity.auth

import android.os.Bundle
import android.util.Log

import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.ActivityAddBusinessBinding
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class AddBusinessActivity : BaseActivity() {
    lateinit var binding:ActivityAddBusinessBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityAddBusinessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set before getProfile, which reads storeUserData and passes activity to RetrofitHelper.
        activity=this
        storeUserData= StoreUserData(activity)

        getProfile()
        // Checks run in order and only the first empty field gets an alert, e.g. empty name and
        // address shows only the name message.
        binding.btnAdd.setOnClickListener {
            if (Utils.isEmpty(binding.edName)){
                showAlert(activity,getString(R.string.enter_name))
            } else if (Utils.isEmpty(binding.edAddressfield)){
                showAlert(activity,getString(R.string.enter_address))
            } else if (Utils.isEmpty(binding.edMobilefield)){
                showAlert(activity,getString(R.string.enter_mobile_number))
            } else if (Utils.isEmpty(binding.edContactPerson)){
                showAlert(activity,getString(R.string.pls_add_contact_person))
            }else{
                addUpdate()
            }
        }
    }

    /**
     * Sends the stored user id with the four field texts, each trimmed of surrounding whitespace.
     */
    fun addUpdate() {
        val retrofitHelper = RetrofitHelper(activity)
        val call: Call<ResponseBody> = retrofitHelper.api().addUpdateBusiness(storeUserData!!.getString(
            "USER_ID_V3"),binding.edName.text.toString().trim(),binding.edAddressfield.text.toString().trim(),binding.edMobilefield.text.toString().trim(),binding.edContactPerson.text.toString().trim())
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                val response1 = response.body()!!.string()
                Log.i("TAG", "onResponse: $response1")
                val addObj = JSONObject(response1)
                // A false "success" shows the server's message and stops; a missing key makes
                // getBoolean throw.
                if (!addObj.getBoolean("success")) {
                    showAlert(activity, addObj.getString("message"))
                    return
                }
                // The dialog cannot be cancelled, so OK is the only way out; OK reloads the
                // profile before dismissing.
                val customDialog = CustomDialog(activity)
                customDialog.show()
                customDialog.setCancelable(false)
                customDialog.setMessage("Business Added Successfully")
                customDialog.setPositiveButton(R.string.ok)
                customDialog.setPositiveButton(R.string.ok)  {
                    getProfile()
                    customDialog.dismiss()
                }
            }

            // Errors only hide the progress dialog; no message is shown.
            override fun onError(code: Int, error: String) {
                dismissProgress()
            }

            override fun onRecall() {
                dismissProgress()
                addUpdate()
            }
        })
    }



    /**
     * Shows progress and fetches the profile, passing the stored user id both as a string and as
     * an Int.
     */
    fun getProfile(){
        showProgress()
        val retrofitHelper = RetrofitHelper(activity)
        val call = retrofitHelper.api().profileById(
            storeUserData!!.getString("USER_ID_V3"),
            storeUserData!!.getString("USER_ID_V3").toInt()
        )
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                // The JSONObject constructor throws if the body is not valid JSON.
                val resObj = JSONObject(response.body()!!.string())
                if (resObj.getBoolean("success")) {
                    // Only the first businessInformation entry is used. An empty or missing array
                    // leaves the fields as they are; a missing field key throws from getString.
                    val businessArray = resObj.optJSONArray("businessInformation")
                    if (businessArray != null && businessArray.length() > 0) {
                        val jsonArray = businessArray.getJSONObject(0)
                        binding.edName.setText(jsonArray.getString("name").toString())
                        binding.edAddressfield.setText(jsonArray.getString("address").toString())
                        binding.edMobilefield.setText(jsonArray.getString("contactNo").toString())
                        binding.edContactPerson.setText(jsonArray.getString("contactPerson").toString())
                    }
                }else {
                    // A false success shows the server's message and leaves the fields unchanged.
                    showAlert(activity, resObj.getString("message"))
                }
            }

            override fun onError(code: Int, error: String) {
                dismissProgress()
            }

            override fun onRecall() {
                dismissProgress()
                getProfile()
            }
        })
    }

}
