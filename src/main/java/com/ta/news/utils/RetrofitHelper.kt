/*
 * Builds a Retrofit API over the UnsafeOkHttpClient base client and runs calls through callApi,
 * which handles status codes, dialogs, toasts and error logging in one place. The one-argument
 * constructor adds headers whose token and key are fixed when the helper is built, so fresh
 * headers need a fresh helper. Callers take the service from api(), pass a Call to callApi, and
 * hear back through ConnectionCallBack. A 401 leads to a token refresh that ends in onRecall
 * instead of onError. The base URL is read from the URLv2 preference through StoreUserData.
 */
package com.ta.news.utils

import android.accounts.NetworkErrorException
import android.content.Context
import android.net.ParseException
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.ta.news.R
import com.ta.news.controls.CustomDialog
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitHelper {

    private val gsonAPI: API

    /**
     * Builds a client with OkHttp's default timeouts and no extra headers; the interceptor
     * rebuilds each request with the same method and body.
     */
    constructor(context: Context, secure: Boolean) {
        val okHttpClient = UnsafeOkHttpClient.unsafeOkHttpClient.newBuilder()
        okHttpClient.addInterceptor { chain ->
            val original = chain.request()
            val request = original.newBuilder()
                .method(original.method(), original.body()).build()
            chain.proceed(request)
        }
        val okJsonHttpClient = okHttpClient.build()

        val jsonRestAdapter = Retrofit.Builder()
            .baseUrl(
                if (StoreUserData(context).getString("URLv2").isEmpty()) {
                    "http://localhost/"
                } else {
                    StoreUserData(context).getString("URLv2")
                }
            )
            .client(okJsonHttpClient.newBuilder().build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        gsonAPI = jsonRestAdapter.create(API::class.java)
    }

    constructor(context: Context) {
        val okHttpClient = UnsafeOkHttpClient.unsafeOkHttpClient.newBuilder()
        // The time is captured once, so every request sent through this helper carries the same
        // key header and, for users without an id, the same token.
        val timeStamp = System.currentTimeMillis()

        // Users without an id yet get a token derived from the request time
        var token = if (StoreUserData(context).getString("USER_ID_V3").isEmpty()) {
            // The timestamp is hashed between two fixed strings, and the key header below carries
            // that same millisecond value; the !! requires createMD5String to return non-null.
            Utils.createMD5String("PIPLANA" + timeStamp + "PANETA")!!
        } else {
            Utils.getToken(context)
        }
        //add interceptor to okHttpClient
        okHttpClient.addInterceptor { chain ->
            val original = chain.request()
            // header replaces any header of the same name that the Call already set, so these
            // values override per-call headers.
            val request = original.newBuilder()
                .header("d", "0")
                .header("v", "199")
                .header("Accept-Language", Constants.KEY_LOCALE)
                .header("token", token)
                .header("key", "" + timeStamp)
                .method(original.method(), original.body()).build()
            chain.proceed(request)
        }


        val okJsonHttpClient = okHttpClient.build()

        // Same URLv2 fallback as the other constructor, but this client also caps connect, read
        // and write at 30 seconds each.
        val jsonRestAdapter = Retrofit.Builder()
            .baseUrl(
                if (StoreUserData(context).getString("URLv2").isEmpty()) {
                    "http://localhost/"
                } else {
                    StoreUserData(context).getString("URLv2")
                }
            )
            .client(
                okJsonHttpClient.newBuilder().connectTimeout(
                    30L,
                    TimeUnit.SECONDS
                )
                    .readTimeout(
                        30L,
                        TimeUnit.SECONDS
                    ).writeTimeout(
                        30L,
                        TimeUnit.SECONDS
                    ).build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        gsonAPI = jsonRestAdapter.create(API::class.java)
    }

    fun api(): API {
        return gsonAPI
    }

    /**
     * When offline, only a toast appears and the method returns before enqueuing, so no callback
     * method runs at all.
     */
    fun callApi(activity: Context, call: Call<ResponseBody>, callBack: ConnectionCallBack) {
        if (!Utils.isOnline(activity)) {
            Toast.makeText(activity, activity.getString(R.string.please_check_internet), Toast.LENGTH_SHORT)
                .show()
            return
        }

        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread, which the toasts and dialogs here depend
        // on.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                Log.i("TAG", "OK URL: " + call.request().url())
                // Only 200 and 201 count as success; other 2xx codes such as 204 fall to the final
                // branch and are reported through onError.
                if (response.code() == 200 || response.code() == 201) {
                    callBack.onSuccess(response)
                } else if (response.code() == 500) {
                    // The caller gets the built text {"message":"Internal Server Error!"} rather
                    // than the server body, which goes only to the logs.
                    val json = JSONObject()
                    json.put("message", "Internal Server Error!")
                    callBack.onError(response.code(), "" + json)
                    Log.i("TAG", "Internal Server Error: " + call.request().url())
                    val logs = HashMap<String, String>()
                    logs["url"] = call.request().url().toString()
                    // errorBody().string() consumes the stream, so the body can be read only once
                    // per response.
                    logs["response"] = response.errorBody()?.string() ?: ""
                    Utils.sendLogs(activity, logs)
                    Toast.makeText(activity, "Internal Server Error!", Toast.LENGTH_SHORT).show()
                } else if (response.code() == 401 && call.request().url().pathSegments().last() != "refreshToken") {
                    // A refused refresh is an error like any other below, not a reason for another refresh
                    Log.i("TAG", "invalid token URL: " + call.request().url())
                    // The failed call is not retried here; the caller learns it may repeat the
                    // call only through onRecall once the refresh succeeds.
                    refreshToken(activity, callBack)
                } else if (response.code() == 422) {
                    Log.i("TAG", "error in: " + call.request().url())
                    try {
                        val error = response.errorBody()?.string()
                        Log.i("TAG", "error: $error")
                        val customDialog = CustomDialog(activity)
                        customDialog.show()
                        customDialog.setCancelable(false)
                        customDialog.setPositiveButton(R.string.ok)
                        try {
                            // optString gives "" when the body is JSON without a message, so the
                            // dialog can show empty text; a null or non-JSON body lands in the
                            // catch and shows the fixed retry text.
                            val parentObj = JSONObject(error ?: "")
                            val strErrorMessage = parentObj.optString("message", "")
                            customDialog.setMessage(strErrorMessage)
                        } catch (e: Exception) {
                            customDialog.setMessage("Please try again later!")
                        }
                        callBack.onError(response.code(), error!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Log.i("TAG", "error in: " + call.request().url())
                    // error holds whatever text was read, so the log entry below is still sent if
                    // the dialog or callback code throws.
                    var error = ""
                    try {
                        val errorBody = response.errorBody()?.string()
                        Log.i("TAG", "error: $errorBody")
                        val customDialog = CustomDialog(activity)
                        customDialog.show()
                        customDialog.setCancelable(false)
                        customDialog.setPositiveButton(R.string.ok)
                        error = errorBody ?: ""
                        try {
                            val parentObj = JSONObject(errorBody ?: "")
                            val strErrorMessage = parentObj.optString("message", "")
                            customDialog.setMessage(strErrorMessage)
                        } catch (e: Exception) {
                            customDialog.setMessage("Please try again later!")
                        }
                        callBack.onError(response.code(), errorBody!!)
                    } catch (e: Exception) {
                        error = error + "-" + e.message
                        e.printStackTrace()
                    }
                    val logs = HashMap<String, String>()
                    logs["url"] = call.request().url().toString()
                    // For example, a 404 with body {"message":"x"} logs "404 = {"message":"x"}",
                    // and a thrown exception appends "-" plus its message.
                    logs["response"] = "" + response.code() + " = " + error
                    Utils.sendLogs(activity, logs)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, error: Throwable) {

                // Transport failures are turned into a readable message and reported with code -1,
                // which no HTTP status uses.
                val errorMessage: String = when (error) {
                    is NetworkErrorException -> {
                        "Please check your internet connection"
                    }
                    is ParseException -> {
                        "Parsing error! Please try again after some time!!"
                    }
                    is TimeoutException -> {
                        "Connection TimeOut! Please check your internet connection."
                    }
                    is UnknownHostException -> {
                        "Please check your internet connection and try later"
                    }
                    is Exception -> {
                        // Any other Exception passes its own text through, while a Throwable that
                        // is not an Exception yields an empty message.
                        error.localizedMessage?.toString() ?: error.message.toString()
                    }
                    else -> {
                        ""
                    }
                }
                // For example, an UnknownHostException arrives as onError(-1, "Android : Please
                // check your internet connection and try later").
                callBack.onError(-1, "Android : $errorMessage")
            }

        })
    }

    interface ConnectionCallBack {
        @Throws(IOException::class, JSONException::class)
        fun onSuccess(body: Response<ResponseBody>)
        fun onError(code: Int, error: String)
        fun onRecall()
    }

    private fun refreshToken(activity: Context, pCallBack: ConnectionCallBack){
        // A new helper is built so the refresh request carries a token and key taken from the
        // current time, not those of the call that got the 401.
        val retrofitHelper= RetrofitHelper(activity)
        // The refresh also goes through callApi, so a 401 on it reaches the final branch, which
        // shows a dialog and logs, instead of starting another refresh.
        retrofitHelper.callApi(activity, retrofitHelper.api().refreshToken( StoreUserData(activity).getString("USER_ID_V3")), object : ConnectionCallBack{
            override fun onSuccess(body: Response<ResponseBody>) {
                val result=body.body()!!.string()
                Log.i("TAG", "refreshToken: $result")
                val json=JSONObject(result)
                // The count field of the reply is stored under API_TOKEN_COUNT; getInt throws
                // JSONException if the field is absent.
                StoreUserData(activity).setInt("API_TOKEN_COUNT",json.getInt("count"))
                // onRecall runs on the main thread 3000 ms after the refresh succeeds, signalling
                // the original caller to repeat its request.
                Handler(Looper.getMainLooper()).postDelayed({
                    pCallBack.onRecall()
                },3000)
            }

            // A failed refresh ends here, and pCallBack gets neither onError nor onRecall.
            override fun onError(code: Int, error: String) {
                Log.i("TAG", "onError: $error")

            }

            override fun onRecall() {

            }

        })
    }

    companion object {

        fun createPartFromString(descriptionString: String): RequestBody {
            // MultipartBody.FORM is the multipart/form-data type; it is used here for plain text
            // fields.
            return RequestBody.create(MultipartBody.FORM, descriptionString)
        }

        fun prepareFilePart(partName: String, filePath: String): MultipartBody.Part {
            val file = File(filePath)

            // The file is read when the request body is written, not here; the part's filename is
            // the last path segment of filePath.
            val requestFile = RequestBody.create(MediaType.parse("image/*"), file)
            return MultipartBody.Part.createFormData(partName, file.name, requestFile)
        }
    }
}
