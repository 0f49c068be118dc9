/*
 * Verifies the user's phone number before registration by two routes: Firebase phone auth, started
 * at once in onCreate, and a server OTP exchange through sendOtp and verifyOTP. A verification ID
 * from Firebase's onCodeSent, or a session ID saved in StoreUserData by sendOtp, decides which
 * route the verify button takes. An SMS Retriever broadcast receiver fills in a received code and
 * presses verify. It is registered in onCreate, unregistered in onPause and registered again in
 * onResume. When either route succeeds, the country code and number are saved and RegisterActivity
 * starts on a cleared task.
 */
package com.ta.news.activity.auth

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.databinding.ActivityVerificationBinding
import com.ta.news.sms.OtpReceivedInterface
import com.ta.news.sms.SmsBroadcastReceiver
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class VerificationActivity : BaseActivity(), OtpReceivedInterface {
    lateinit var binding: ActivityVerificationBinding
    private var mAuth: FirebaseAuth? = null
    var mSmsBroadcastReceiver: SmsBroadcastReceiver? = null
    /**
     * Time of the last resend in milliseconds; the starting value of 0 lets the first resend pass
     * the 30-second check.
     */
    var sentTime: Long = 0
    /**
     * Tracks whether the receiver is registered, so that onResume, which runs right after
     * onCreate, does not register it a second time.
     */
    private var receiverRegistered = false

    val TAG = this.javaClass.name
    /**
     * An empty value means no Firebase verification ID is held, so the verify button falls back to
     * the server session.
     */
    private var mVerificationId =""
    var countryCode = ""
    var phoneNumber = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        storeUserData = StoreUserData(activity)
        // Clears any earlier server session so that verify cannot use a stale ID until sendOtp
        // saves a new one.
        storeUserData.setString("SESSION_ID","")
        mAuth = FirebaseAuth.getInstance()

        // Both extras are required; a missing one throws a NullPointerException here.
        countryCode = intent.getStringExtra("countryCode")!!
        phoneNumber = intent.getStringExtra("phoneNumber")!!

        binding.version.text = getString(R.string.version) + "199 - 2.8.0"

        // The two values are joined without a separator, e.g. "+91" and "9876543210" become
        // "+919876543210".
        firebasePhoneAuth(countryCode+phoneNumber)


        binding.buttonResend.setOnClickListener {
            // Throttle: if sentTime is 10,000 and the click comes at 35,000, the difference of
            // 25,000 is not over 30,000, so the alert shows; a click at 40,001 passes.
            if (System.currentTimeMillis() - sentTime > 30 * 1000) {
                // Clearing the ID moves the verify button onto the server session route for the
                // code that sendOtp requests.
                mVerificationId = ""
                sendOtp()
                sentTime = System.currentTimeMillis()
            } else showAlert(activity, getString(R.string.please_wait_for_30_sec))

        }

        binding.buttonVerifyPhone.setOnClickListener {
            if (Utils.isEmpty(binding.fieldVerificationCode))
                showAlert(activity, getString(R.string.code_sent))
            else {
                // A Firebase verification ID takes precedence; the typed code is combined with it
                // into a credential.
                if (mVerificationId.isNotEmpty()) {
                    val credential: PhoneAuthCredential = PhoneAuthProvider.getCredential(
                        mVerificationId,
                        binding.fieldVerificationCode.text.toString()
                    )
                    signInWithPhoneAuthCredential(credential)
                }else{
                    // SESSION_ID is set only when a sendOtp response reports success.
                    if (storeUserData.getString("SESSION_ID").isNotEmpty()) {
                        verifyOTP()
                    } else {
                        showAlert(
                            activity,
                            getString(R.string.please_press_on_send_again)
                        )
                    }
                }
            }
        }
        mSmsBroadcastReceiver = SmsBroadcastReceiver()
        mSmsBroadcastReceiver!!.setOnOtpListeners(this@VerificationActivity)
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        // The overload that takes flags is used on API 26 and above, and the two-argument form
        // below that.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            registerReceiver(mSmsBroadcastReceiver, intentFilter,
                Context.RECEIVER_NOT_EXPORTED)
        }else registerReceiver(mSmsBroadcastReceiver, intentFilter)
        receiverRegistered = true
        // The retriever is started only here, so a later resend does not restart it.
        startSMSListener()
    }

    override fun onResume() {
        super.onResume()
        // Registers again only after onPause has unregistered the receiver.
        if (mSmsBroadcastReceiver != null && !receiverRegistered) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
                registerReceiver(mSmsBroadcastReceiver, intentFilter,
                Context.RECEIVER_NOT_EXPORTED)
            }else registerReceiver(mSmsBroadcastReceiver, intentFilter)
            receiverRegistered = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume; receiverRegistered tells onResume that it must register again.
        unregisterReceiver(mSmsBroadcastReceiver)
        receiverRegistered = false
    }

    /**
     * Starts the Google Play services SMS Retriever to listen for the verification SMS
     */
    private fun startSMSListener() {
        // A retrieved message arrives as an SMS_RETRIEVED_ACTION broadcast to the receiver;
        // success or failure to start is only logged.
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener {
            Log.i(TAG, "OnSuccessListener: ")
            // Successfully started retriever, expect broadcast intent
        }
        task.addOnFailureListener {
            Log.i(TAG, "OnFailureListener: ")
            // Failed to start retriever
        }
    }

    fun sendOtp() {
        // The flag is set before the request and cleared only after a successful verification.
        storeUserData.setBoolean("IS_OTP_SENT",true)
        showProgress()
        val retrofitHelper: RetrofitHelper = RetrofitHelper(activity)
        val call: Call<ResponseBody> = retrofitHelper.api().sendOtp(countryCode,phoneNumber)

        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                val result = response.body()!!.string()
                Log.i("TAG", "onResponse: '$result")
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                // The buttons are enabled again whatever the result, so the user can retry or
                // enter a code.
                binding.buttonResend.isEnabled = true
                binding.buttonVerifyPhone.isEnabled = true
                try {
                    val json: JSONObject = JSONObject(result)
                    if (json.getBoolean("success")) {
                        binding.fieldVerificationCode.requestFocus()
                        // The session ID and type saved here are sent back by verifyOTP together
                        // with the entered code.
                        storeUserData.setString("SESSION_ID",json.getString("session_id"))
                        storeUserData.setString("SMS_TYPE",json.getString("type"))
                        Utils.showToast(activity, R.string.four_digit_code_sent)
                    } else showAlert(activity, json.getString("message"))

                } catch (e: JSONException) {
                    // A malformed response is only logged, and the user sees no alert.
                    e.printStackTrace()
                }
            }

            override fun onError(code: Int, msg: String) {
                dismissProgress()
            }

            // The same request is repeated when RetrofitHelper calls onRecall.
            override fun onRecall() {
                dismissProgress()
                sendOtp()
            }
        })

    }

    private fun verifyOTP() {
        showProgress()
        val retrofitHelper: RetrofitHelper = RetrofitHelper(activity)
        // The code is trimmed, so spaces around it do not cause a mismatch.
        val call: Call<ResponseBody> = retrofitHelper.api().verifyOtp(binding.fieldVerificationCode.text.toString().trim(),storeUserData.getString("SESSION_ID"),storeUserData.getString("SMS_TYPE"))

        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                val result = response.body()!!.string()
                Log.i("TAG", "onResponse: '$result")
                // An unparseable body becomes an empty object, so optBoolean returns false and the
                // invalid-code alert shows.
                val json: JSONObject = try { JSONObject(result) } catch (e: JSONException) { JSONObject() }
                if (json.optBoolean("success")) {
                    storeUserData.setBoolean("IS_OTP_SENT",false)
                    storeUserData.setString("USER_COUNTRY_CODE_V3",countryCode)
                    storeUserData.setString("USER_PHONE_NUMBER_V3",phoneNumber)
                    // Clearing the task stops Back from returning to verification.
                    startActivity(
                        Intent(activity, RegisterActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } else {
                    showAlert(activity, getString(R.string.invaild_code))
                }
            }

            override fun onError(code: Int, msg: String) {
                dismissProgress()
            }

            override fun onRecall() {
                dismissProgress()
                verifyOTP()
            }
        })
    }

    /**
     * The parameter hides the phoneNumber field and holds the full joined number.
     */
    private fun firebasePhoneAuth(phoneNumber: String){
        storeUserData.setBoolean("IS_OTP_SENT",true)
        progressDialog.show()
        // Times out after 30 seconds. Passing the activity ties the callbacks to it.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
            phoneNumber,
            30L,
            TimeUnit.SECONDS,
            this,
            object : PhoneAuthProvider.OnVerificationStateChangedCallbacks(){
                // Firebase verified the number without manual entry; the code shown is
                // informational and sign-in runs directly.
                override fun onVerificationCompleted(verifyPhoneAuthCredential: PhoneAuthCredential) {
                    Log.d(TAG, "onVerificationCompleted:$verifyPhoneAuthCredential")
                    binding.fieldVerificationCode.setText(verifyPhoneAuthCredential.smsCode)
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    signInWithPhoneAuthCredential(verifyPhoneAuthCredential)
                }

                override fun onVerificationFailed(e: FirebaseException) {
                    Log.w(TAG, "onVerificationFailed", e)
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    binding.buttonResend.isEnabled = true
                    binding.buttonVerifyPhone.isEnabled = true
                    // For an invalid-credentials error, the message is shown as a toast and the
                    // user is not moved to the server route.
                    if (e is FirebaseAuthInvalidCredentialsException){
                        Toast.makeText(activity,e.message,Toast.LENGTH_SHORT).show()
                        // Invalid request
                    } else {
                        // Resetting sentTime makes the throttle pass, so the click runs sendOtp
                        // and switches to the server OTP route.
                        sentTime = 0
                        binding.buttonResend.performClick()
                        // Fall back to requesting a code through the resend flow
                    }
                }

                override fun onCodeSent(
                    verificationId: String,
                    token: PhoneAuthProvider.ForceResendingToken
                ) {
                    // The SMS verification code has been sent to the provided phone number, we
                    // now need to ask the user to enter the code and then construct a credential
                    // by combining the code with a verification ID.
                    super.onCodeSent(verificationId, token)
                    Log.d(TAG, "onCodeSent:$verificationId")
                    // Save verification ID so we can use it later
                    mVerificationId = verificationId
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    binding.buttonResend.isEnabled = true
                    binding.buttonVerifyPhone.isEnabled = true
                    binding.fieldVerificationCode.requestFocus()

                    Utils.showToast(activity, R.string.four_digit_code_sent)
                }
            })
    }

    private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {
        // mAuth is set in onCreate, before any path can reach this call.
        mAuth!!.signInWithCredential(credential)
            .addOnCompleteListener(this){ task: Task<AuthResult> ->
                if (task.isSuccessful) {
                    // Sign in success, store the verified number and continue to registration
                    task.result!!.user
                    // The same completion steps as a successful verifyOTP: the flag is cleared,
                    // the number saved and registration opened.
                    storeUserData.setBoolean("IS_OTP_SENT",false)
                    storeUserData.setString("USER_COUNTRY_CODE_V3",countryCode)
                    storeUserData.setString("USER_PHONE_NUMBER_V3",phoneNumber)
                    startActivity(Intent(activity, RegisterActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))

                } else {
                    // Sign in failed, display a message
                    showAlert(activity,getString(R.string.invaild_code))
                }
            }
    }

    override fun onOtpReceived(otp: String) {
        // Submits through the verify button, so the retrieved code follows the same choice between
        // Firebase and the server session.
        binding.fieldVerificationCode.setText(otp)
        binding.buttonVerifyPhone.performClick()
    }

    override fun onOtpTimeout() {
        // A timeout is only logged; the user can still type the code by hand.
        Log.i(TAG, "onOtpTimeout: ")
    }

}
