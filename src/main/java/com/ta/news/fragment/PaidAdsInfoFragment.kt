/*
 * Shows the paid-ad plans fetched from the server and walks the user from choosing a plan to a
 * Razorpay checkout. Choosing a plan goes through planSelect to NumberConfirmDialog, which decides
 * who pays: empty paidBy means the logged-in user, otherwise a userId looked up by mobile number.
 * The choice then passes to PaymentMessageDialog and on to createOrder. createOrder stores the
 * order id, key, plan and payer in StoreUserData before startPayment reads them, so it must run
 * first. updateOrderId reads the same stored values to report a transaction id, and
 * PaymentResultDialog shows the server's verdict.
 */
package com.ta.news.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.Toast

import com.google.gson.Gson
import com.razorpay.Checkout
import com.ta.news.R
import com.ta.news.activity.MyOrdersActivity
import com.ta.news.adapter.PlanTypeAdapter
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.DialogNumberConfirmBinding
import com.ta.news.databinding.DialogPaymentInfoBinding
import com.ta.news.databinding.DialogPaymentResultBinding
import com.ta.news.databinding.FragmentPaidAdsInfoBinding
import com.ta.news.pojo.Plan
import com.ta.news.pojo.PlanPojo
import com.ta.news.utils.Constants
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

import java.io.StringReader

class PaidAdsInfoFragment : BaseFragment() {
    lateinit var binding: FragmentPaidAdsInfoBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // mActivity and storeUserData are set here, before onViewCreated, because every request,
        // dialog and stored-value read below uses them.
        binding = FragmentPaidAdsInfoBinding.inflate(layoutInflater)
        mActivity=requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress dialog must exist before getPaidAdsInfo calls progressDialog.show().
        initProgress()
        // When offline, the content is hidden and the no-internet image is shown, and no request
        // is queued for later.
        if (Utils.isOnline(mActivity)) {
            getPaidAdsInfo()
        } else {
            binding.llContent.visibility = View.GONE
            binding.ivNoInternet.visibility = View.VISIBLE
        }
        binding.btnMyOrder.setOnClickListener {
            startActivity(Intent(mActivity, MyOrdersActivity::class.java))
        }
        // The displayed support number is read back from this view when building the dial URI
        // below.
        binding.tvContact.text=Constants.supportContact
        binding.btnWhatsApp.setOnClickListener {
            customDialog = CustomDialog(mActivity)
            customDialog!!.show()
            customDialog!!.setCancelable(false)
            customDialog!!.setMessage(getString(R.string.paid_contact_confirmation))
            customDialog!!.setPositiveButton(
                R.string.yes
            ) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:" + binding.tvContact.text)
                startActivity(callIntent)
                customDialog!!.dismiss()
            }
            customDialog!!.setNegativeButton(R.string.no) {
                customDialog!!.dismiss()
            }
        }
    }

    /**
     * Passed to PlanTypeAdapter, and each tap creates a new NumberConfirmDialog for the tapped
     * plan.
     */
    var planSelect: PlanSelect = object : PlanSelect {
        override fun selectPlan(plan: Plan) {
            NumberConfirmDialog(mActivity, plan).show()
        }
    }

    /**
     * Loads the plans for the stored USER_ID_V3 and binds them to rvPlans through a new
     * PlanTypeAdapter.
     */
    fun getPaidAdsInfo() {
        progressDialog.show()
        val callApiHelper = RetrofitHelper(mActivity)
        val callApi: Call<ResponseBody> = callApiHelper.api()
            .getPlan(storeUserData.getString("USER_ID_V3"))
        callApiHelper.callApi(mActivity, callApi,
            object : RetrofitHelper.ConnectionCallBack {
                // The spinner is dismissed before the retry because getPaidAdsInfo shows it again.
                override fun onRecall() {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    getPaidAdsInfo()
                }

                override fun onSuccess(response: Response<ResponseBody>) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    // The body string can be read only once, so it is kept in a local for both the
                    // log and parsing.
                    val success = response.body()!!.string()
                    Log.i("response", "onResponse: $success")
                    val pData = Gson().fromJson(StringReader(success), PlanPojo::class.java)
                    binding.rvPlans.adapter = PlanTypeAdapter(mActivity, pData.data, planSelect)
                }

                // On error only the spinner is closed, and rvPlans keeps whatever adapter it had,
                // if any.
                override fun onError(code: Int, error: String) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }
            })

    }

    /**
     * Connects the adapter's plan taps to this fragment.
     */
    interface PlanSelect {
        fun selectPlan(plan: Plan)
    }

    /**
     * Lets the user pay for their own number or for another user found by a 10-digit mobile
     * number.
     */
    inner class NumberConfirmDialog(mContext: Context, private val  pData : Plan) : Dialog(mContext) {


        lateinit var dialogBinding: DialogNumberConfirmBinding
        /**
         * Empty means the current user pays; otherwise it holds the userId returned by getProfile.
         */
        var paidBy=""
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogBinding = DialogNumberConfirmBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            dialogBinding.myNumber.text=storeUserData.getString("USER_PHONE_NUMBER_V3")
            // Turning the other-number option off clears paidBy, so payment falls back to the
            // current user.
            dialogBinding.otherNumber.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean ->
                if (b) {
                    dialogBinding.llOtherNumber.visibility = View.VISIBLE
                    dialogBinding.otherDetails.visibility=View.VISIBLE
                } else {
                    paidBy=""
                    dialogBinding.llOtherNumber.visibility = View.GONE
                    dialogBinding.otherDetails.visibility=View.GONE
                }
            }
            // Fires on both check and uncheck. Clearing edMobileNumber also runs afterTextChanged
            // with length 0, which clears otherDetails a second time.
            dialogBinding.myNumber.setOnCheckedChangeListener { _: CompoundButton?, _: Boolean ->
                dialogBinding.edMobileNumber.setText(null)
                dialogBinding.otherDetails.setText(null)
            }
            dialogBinding.edMobileNumber.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Look up the other user's profile once a full 10-digit number is entered
                    if (dialogBinding.edMobileNumber.text.toString().length==10)
                    {
                        getProfile(dialogBinding.edMobileNumber.text.toString())
                    }
                    else
                    {
                        // Any length other than 10, for example 9 or 11 digits, only clears the
                        // shown details; paidBy keeps its last value.
                        dialogBinding.otherDetails.setText(null)
                    }

                }
            })
            // The current paidBy is handed over when the button is tapped, so a lookup still in
            // flight at that moment is not included.
            dialogBinding.tvPayNow.setOnClickListener {
                dismiss()
                PaymentMessageDialog(mActivity, pData,paidBy).show()
            }
        }

        /**
         * Finds a user by mobile number and, if one is found, shows their name and place and
         * records their userId in paidBy.
         */
        fun getProfile (mobile : String)
        {
            val callApiHelper = RetrofitHelper(mActivity)
            val callApi: Call<ResponseBody> = callApiHelper.api()
                .getProfileByMobile(countryCode = "+91", mobileNo =mobile)
            callApiHelper.callApi(mActivity, callApi,
                object : RetrofitHelper.ConnectionCallBack {
                    override fun onRecall() {
                        getProfile(mobile)
                    }

                    override fun onSuccess(response: Response<ResponseBody>) {

                        val s = response.body()!!.string()
                        Log.i("response", "onResponse: $s")
                        val jsonObject = JSONObject(s)
                        // Both success false and status "0" show the server message and leave
                        // paidBy unchanged.
                        if (jsonObject.getBoolean("success")) {
                            if (jsonObject.getString("status").equals("0")) {
                                showAlert(mActivity, jsonObject.getString("message"))
                            } else {
                                // Produces two lines, first and last name, then village, taluka
                                // and district separated by commas.
                                val name =
                                    jsonObject.getString("firstName") + " " + jsonObject.getString("lastName") + "\n" + jsonObject.getString(
                                        "village"
                                    ) + ", " + jsonObject.getString(
                                        "taluka"
                                    ) + ", " + jsonObject.getString("district")
                                dialogBinding.otherDetails.text=name
                                paidBy=jsonObject.getString("userId")

                            }

                        } else {
                            showAlert(mActivity, jsonObject.getString("message"))
                        }

                    }
                    // Lookup failures are ignored, so the dialog keeps its previous details and
                    // paidBy.
                    override fun onError(code: Int, error: String) {

                    }
                })
        }
    }

    /**
     * Shows the server-supplied payment notice and, once confirmed, starts createOrder with the
     * chosen plan and payer.
     */
    inner class PaymentMessageDialog(mContext: Context, private val pData: Plan, var paidBy: String) : Dialog(mContext) {

        private lateinit var dialogBinding : DialogPaymentInfoBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogBinding = DialogPaymentInfoBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            // The notice text comes from Utils.getString under the key "payment_notice", not from
            // the app's string resources.
            dialogBinding.paymentNotice.text=Utils.getString("payment_notice")
            dialogBinding.tvPayNow.setOnClickListener {
                dismiss()
                createOrder(pData,paidBy)

            }

        }
    }
    /**
     * Asks the server to create a transaction for the plan. On success it saves the order details
     * and opens the checkout.
     */
    fun createOrder(pData: Plan, paidBy: String) {
        progressDialog.show()
        val callApiHelper = RetrofitHelper(mActivity)
        val callApi: Call<ResponseBody> = callApiHelper.api()
            .createTransaction(storeUserData.getString("USER_ID_V3"),pData.id,pData.amount,storeUserData.getString("USER_PHONE_NUMBER_V3"))
        callApiHelper.callApi(mActivity, callApi,
            object : RetrofitHelper.ConnectionCallBack {
                override fun onRecall() {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    // A recall reloads the plan list rather than repeating createTransaction.
                    getPaidAdsInfo()
                }

                override fun onSuccess(response: Response<ResponseBody>) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    val s  = response.body()!!.string()
                    Log.i("response", "onResponse: $s")
                    val jsonObject = JSONObject(s)
                    if (jsonObject.getBoolean("success"))
                    {
                        // UPI_ID falls back to an empty string when absent. The next two keys use
                        // getString, which throws JSONException if the key is missing.
                        storeUserData.setString("UPI_ID",jsonObject.optString(
                            "UPI_ID",""))
                        storeUserData.setString("PAYMENT_ORDER_ID",jsonObject.getString("orderId"))
                        storeUserData.setString("RAZOR_PAY_KEY",jsonObject.getString("razorpay_key"))
                        // These stored values must be written before startPayment, which reads the
                        // order id, key and amount from storage rather than from this response.
                        storeUserData.setString("PAYMENT_PLAN_ID",pData.id)
                        storeUserData.setInt("PAYMENT_PLAN_AMOUNT",pData.amount)
                        storeUserData.setString("PAYMENT_PAID_BY",paidBy)

                          startPayment()
                    }
                    else
                    {
                        // On failure the server message is shown and no checkout opens.
                        showAlert(mActivity, jsonObject.getString("message"))
                    }

                }

                override fun onError(code: Int, error: String) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }

                }
            })

    }
    /**
     * Reports transactionId for the stored order. An empty PAYMENT_PAID_BY sends the four-argument
     * form with the current user; otherwise the payer goes first and the current user is added
     * last.
     */
    internal fun updateOrderId(transactionId: String) {
        progressDialog.show()
        val callApiHelper = RetrofitHelper(mActivity)
        val callApi: Call<ResponseBody>
        if (storeUserData.getString("PAYMENT_PAID_BY").length == 0)
        {
            callApi = callApiHelper.api().updateTransaction(
                storeUserData.getString("USER_ID_V3"), storeUserData.getString("PAYMENT_PLAN_ID"),
                storeUserData.getString("PAYMENT_ORDER_ID"),transactionId)
        }
        else {
           callApi = callApiHelper.api()
               .updateTransaction(storeUserData.getString("PAYMENT_PAID_BY"),storeUserData.getString("PAYMENT_PLAN_ID"),storeUserData.getString("PAYMENT_ORDER_ID"),transactionId,storeUserData.getString("USER_ID_V3"))
        }
        callApiHelper.callApi(mActivity, callApi,
            object : RetrofitHelper.ConnectionCallBack {
                override fun onRecall() {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    getPaidAdsInfo()
                }

                override fun onSuccess(response: Response<ResponseBody>) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    val s  = response.body()!!.string()
                    Log.i("response", "onResponse: $s")
                    val jsonObject = JSONObject(s)
                    // The result dialog uses the server's success flag and message as given, with
                    // no local check.
                    PaymentResultDialog(mActivity,jsonObject.getBoolean("success"),jsonObject.getString("message")).show()
                }

                override fun onError(code: Int, error: String) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }
            })

    }
    /**
     * Shows the server message with either the success or the failure icon, depending on success.
     */
    inner class PaymentResultDialog(mContext: Context,var success : Boolean,var message : String) : Dialog(mContext) {

        private lateinit var dialogBinding: DialogPaymentResultBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogBinding = DialogPaymentResultBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            dialogBinding.tvMessage.setText(message)
            if (success)
            {
                dialogBinding.ivSuccess.visibility= View.VISIBLE
                dialogBinding.ivFailure.visibility= View.GONE
            }
            else
            {
                dialogBinding.ivSuccess.visibility= View.GONE
                dialogBinding.ivFailure.visibility= View.VISIBLE
            }
            dialogBinding.tvOK.setOnClickListener {
                dismiss()

            }

        }
    }
    /**
     * Builds the Razorpay options from the values createOrder stored and opens the checkout over
     * mActivity.
     */
    private fun startPayment() {
        /*
        *  You need to pass current activity in order to let Razorpay create CheckoutActivity
        */
        val co = Checkout()
        // The key comes from the createTransaction response, so checkout cannot be opened before
        // createOrder has stored it.
        co.setKeyID(storeUserData.getString("RAZOR_PAY_KEY"))
        try {
            val options = JSONObject()
            options.put("name", "Sample News")
            // Joins order id, user id, phone and plan id; for order "o1", user "7", phone "p" and
            // plan "3" the result is "o1&tn=7_p_3".
            options.put("description", storeUserData.getString("PAYMENT_ORDER_ID") + "&tn=" + storeUserData.getString("USER_ID_V3") + "_" + storeUserData.getString("USER_PHONE_NUMBER_V3") + "_" + storeUserData.getString("PAYMENT_PLAN_ID"))
            options.put("currency", "INR")
            options.put("order_id", storeUserData.getString("PAYMENT_ORDER_ID"));
            // Razorpay takes the amount in paise, so a stored plan amount of 199 becomes 19900.
            options.put("amount", storeUserData.getInt("PAYMENT_PLAN_AMOUNT") * 100)
            val retryObj = JSONObject()
            retryObj.put("enabled", true)
            // The checkout lets the user retry a failed payment up to four times.
            retryObj.put("max_count", 4)
            options.put("retry", retryObj)
            val prefill = JSONObject()
            prefill.put("email", storeUserData.getString("USER_EMAIL"))
            prefill.put("contact", storeUserData.getString("USER_PHONE_NUMBER_V3"))
            options.put("prefill", prefill)
            co.open(mActivity, options)
        } catch (e: Exception) {
            Toast.makeText(activity, "Error in payment: " + e.message, Toast.LENGTH_LONG)
                .show()
            e.printStackTrace()
        }
    }
}
