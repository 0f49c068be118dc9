/*
 * Shows a contact form whose message draft is saved in StoreUserData under "CONTACT_US_MESSAGE" on
 * every edit and restored each time the view is created. The send button checks connectivity and a
 * 50-character minimum, then contactRequest posts the trimmed text with the stored "USER_ID_V3"
 * through RetrofitHelper. A successful JSON reply clears the draft and shows the server message in
 * a dialog whose OK returns through MainActivity; otherwise the message appears in an alert.
 * onCreateView must run first, since it sets binding, mActivity and storeUserData for everything
 * after it.
 */
package com.ta.news.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ta.news.R
import com.ta.news.activity.MainActivity
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.FragmentContactUsBinding
import com.ta.news.utils.Constants
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class ContactUsFragment : BaseFragment() {

    lateinit var binding : FragmentContactUsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentContactUsBinding.inflate(layoutInflater)
        // These inherited fields are read by the click listeners and by contactRequest, so they
        // are set before any view logic runs.
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before any click can reach contactRequest, which shows progressDialog.
        initProgress()
        binding.btnSend.setOnClickListener{
            when{
                !Utils.isOnline(mActivity) -> { internetAlert(mActivity)}

                // Length counts the untrimmed text, so 45 letters plus 5 spaces passes, yet only
                // the 45 letters are sent after trim.
                binding.edDescription.text.toString().length < 50 ->{
                    showAlert(mActivity, getString(R.string.minimum_contact_message))
                }

                else -> contactRequest()
            }
        }

        // Restore and keep saving the unsent message draft
        binding.edDescription.setText(storeUserData.getString("CONTACT_US_MESSAGE"))
        // The watcher is attached after setText, so restoring the draft does not trigger a
        // redundant save.
        binding.edDescription.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                storeUserData.setString("CONTACT_US_MESSAGE", binding.edDescription.text.toString())
            }
        })

        binding.tvContact.text = Constants.supportWhatsapp
        binding.btnWhatsApp.setOnClickListener { try {
            Utils.openWhatsApp(mActivity, Constants.supportWhatsapp)
        }catch (e : Exception){
            e.printStackTrace()
        } }

        // The notice appears every time the view is created, including after returning to this
        // screen.
        showAlert(mActivity, getString(R.string.contact_us_notice))
    }

    fun contactRequest(){
        progressDialog.show()
        val helper = RetrofitHelper(mActivity)
        val call = helper.api().contactRequest(storeUserData.getString("USER_ID_V3"), binding.edDescription.text.toString().trim())
        helper.callApi(mActivity, call, object  : RetrofitHelper.ConnectionCallBack{
            override fun onSuccess(body: Response<ResponseBody>) {
                if (progressDialog.isShowing) progressDialog.dismiss()
                // The `!!` throws if the response carries no body.
                val jsonResponse = body.body()!!.string()
                Log.i("response", "onResponse: $jsonResponse")

                val mJsonObject = JSONObject(jsonResponse)
                val responseSuccess = mJsonObject.getBoolean("success")
                if (responseSuccess){
                    // The draft is cleared only on server success, so a rejected or failed send
                    // keeps the text for the next attempt.
                    storeUserData.setString("CONTACT_US_MESSAGE", "")
                    val dialog = CustomDialog(mActivity)
                    dialog.show()
                    dialog.setMessage(mJsonObject.getString("message"))
                    dialog.setPositiveButton(R.string.ok) {
                        dialog.dismiss()
                        (mActivity as MainActivity).onBackPress()
                    }
                }else {
                    showAlert(mActivity, mJsonObject.getString("message"))
                }
            }

            // The failure dismisses the progress dialog but adds no message of its own here.
            override fun onError(code: Int, error: String) {
                if (progressDialog.isShowing) progressDialog.dismiss()
            }

            // The request is reissued with the text currently in the field, and it shows the
            // progress dialog again.
            override fun onRecall() {
                if (progressDialog.isShowing) progressDialog.dismiss()
                contactRequest()
            }
        })
    }
}
