/*
 * Shows the splash screen and a rotating splash ad (an image or a video), refreshes remote
 * settings and splash data, and then sends the user to the next screen based on stored login state
 * and any launch deep link. onCreate reads the SPLASH_DATA saved by the previous launch, keeps
 * entries that have not ended, shows the entry at SPLASH_LAST and starts getRemoteData.
 * getRemoteData stores server settings and then calls getImage, which schedules navigation and
 * saves the splash API response as the next launch's SPLASH_DATA. Every route to the next screen
 * runs through the one runnable on the main-looper handler. Timers, video end, player errors,
 * dialog dismissal and returning from a tapped ad all post it. Video start, a disabled user, a
 * server-down notice and failed responses remove it.
 */
package com.ta.news.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ta.news.R
import com.ta.news.controls.CustomDialog
import com.ta.news.activity.auth.MobileNumberActivity
import com.ta.news.activity.auth.RegisterActivity
import com.ta.news.activity.post.NewsDetailActivity
import com.ta.news.databinding.ActivitySplashBinding
import com.ta.news.fragment.SplashAdvOptionsFragment
import com.ta.news.pojo.SplashScreens
import com.ta.news.sms.AppSignatureHelper
import com.ta.news.utils.Constants
import com.ta.news.utils.OnCancel
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.StringReader
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlin.text.Charsets

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

/**
 * Splash activity whose timing is driven by the shared handler and runnable, the ad media shown,
 * and two chained network calls.
 */
class SplashAdsActivity : BaseActivity() {
    lateinit var binding: ActivitySplashBinding
    lateinit var exoPlayer: ExoPlayer
    /**
     * Set to 1 while the ad options sheet is open for an ad without a url. getImage schedules the
     * timer only while this is 0, so an open sheet is not cut short by navigation.
     */
    private var isDialog = 0
    /**
     * Delay in milliseconds before the runnable fires on a normal launch. onCreate replaces it
     * with a positive stored SPLASH_IMAGE_TIME before getRemoteData refreshes that value, so a new
     * server value takes effect on the next launch.
     */
    private var SPLASH_TIME = 6000
    /**
     * Year-month-day format shared by the ad endDate parsing and the once-a-day VERSION_SYNC_DATE
     * check. A fixed English locale keeps the digits parseable under any device language.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    /**
     * Bound to the main looper, so the runnable always runs on the UI thread. Because every post
     * uses this one handler, a single removeCallbacks cancels whatever is pending.
     */
    var handler = Handler(Looper.getMainLooper())
    /**
     * Picks the next screen. No language goes to the language chooser. A sent OTP goes to phone
     * entry. No user id goes to registration if a phone number is stored, and to phone entry
     * otherwise. A logged-in user goes to the main or detail screen, chosen by the launch link.
     */
    var runnable: Runnable = Runnable {
        if (storeUserData.getString("USER_LANGUAGE")
                .isEmpty()
        ) {
            startActivity(
                Intent(
                    activity,
                    LanguageActivity::class.java
                )
            )
            finish()
        } else {
            // This branch starts phone entry without calling finish, so the splash stays beneath
            // it.
            if (storeUserData.getBoolean("IS_OTP_SENT")) {
                startActivity(Intent(activity, MobileNumberActivity::class.java))
            } else {
                if (storeUserData.getString("USER_ID_V3").isEmpty()) {
                    if (storeUserData.getString("USER_PHONE_NUMBER_V3").isNotEmpty()
                    ) {
                        startActivity(
                            Intent(
                                activity,
                                RegisterActivity::class.java
                            )
                        )
                        finish()
                    } else {
                        startActivity(
                            Intent(
                                activity,
                                MobileNumberActivity::class.java
                            )
                        )
                        finish()
                    }
                } else {
                    // Each link host maps to an openCmd extra: mandi 5, uploaded 4, questions 9,
                    // plans 10, category 8. An unknown host opens MainActivity with no extras. For
                    // example, a category link with query id=7 starts MainActivity with id "7" and
                    // openCmd 8.
                    if (intent.data?.path != null) {
                        if (intent.data?.host == "news-detail") {
                            // The path is parsed again to split it. A path "/en/42" gives segments
                            // ["en", "42"], sent as languageCode "en" and postId 42. With fewer
                            // than two segments or a non-numeric id nothing starts, yet finish()
                            // below still runs.
                            val uri = Uri.parse(intent.data?.path)
                            val segments = uri.pathSegments
                            if (segments.size > 1 && segments[1].toIntOrNull() != null) {
                                startActivity(
                                    Intent(
                                        activity,
                                        NewsDetailActivity::class.java
                                    ).putExtra("openCmd", 6)
                                        .putExtra("postId", segments[1].toInt())
                                        .putExtra("languageCode", segments[0])
                                )
                            }
                        } else if (intent.data?.host == "mandi") {
                            startActivity(
                                Intent(
                                    activity,
                                    MainActivity::class.java
                                ).putExtra("openCmd", 5)
                            )
                        } else if (intent.data?.host == "uploaded") {
                            startActivity(
                                Intent(
                                    activity,
                                    MainActivity::class.java
                                ).putExtra("openCmd", 4)
                            )
                        } else if (intent.data?.host == "questions") {
                            startActivity(
                                Intent(
                                    activity,
                                    MainActivity::class.java
                                ).putExtra("openCmd", 9)
                            )
                        }else if (intent.data?.host == "plans") {
                            startActivity(
                                Intent(
                                    activity,
                                    MainActivity::class.java
                                ).putExtra("openCmd", 10)
                            )
                        } else if (intent.data?.host == "category") {
                            // The id extra is passed as the raw query string, so it is null when
                            // the link has no id parameter.
                            startActivity(
                                Intent(
                                    activity,
                                    MainActivity::class.java
                                ).putExtra("id", intent.data?.getQueryParameter("id"))
                                    .putExtra("openCmd", 8)
                            )
                        } else {
                            startActivity(Intent(activity, MainActivity::class.java))
                        }
                    } else {
                        startActivity(Intent(activity, MainActivity::class.java))
                    }
                    finish()
                }
            }
        }

        val appSignatureHelper = AppSignatureHelper(activity)
        appSignatureHelper.appSignatures
    }
    /**
     * Set when the user taps the ad. onResume then resumes the video or reposts the runnable, so
     * returning from whatever the tap opened continues the flow.
     */
    private var fromAds = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity and storeUserData are inherited fields that the runnable, getImage and the
        // callbacks all read, so they are set before anything else.
        activity = this
        storeUserData = (
            StoreUserData(
                activity
            )
        )
        // Forces the light theme for the whole app from the first screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only a positive stored value replaces the 6000 ms default.
        if (storeUserData.getInt("SPLASH_IMAGE_TIME") > 0) SPLASH_TIME =
            storeUserData.getInt("SPLASH_IMAGE_TIME")
        // The request is asynchronous, so the rest of onCreate shows ads from the previous
        // launch's data while new data loads.
        getRemoteData()
        val splashList = ArrayList<SplashScreens.Pojo>()
        // An empty SPLASH_DATA, as on the first launch, falls through to the bundled splash
        // drawable at the end of onCreate.
        if (!TextUtils.isEmpty(storeUserData.getString("SPLASH_DATA"))) {
            val gson =
                Gson().fromJson<SplashScreens>(
                    StringReader(storeUserData.getString("SPLASH_DATA")),
                    SplashScreens::class.java
                )
            // Keeps only entries with a non-empty endDate that is not before the current moment.
            // The date parses to midnight, so an entry ending today is already before now and is
            // dropped. Its last shown day is the day before endDate.
            for (i in 0 until gson.splash.size) {
                if (!gson.splash[i].endDate.isNullOrEmpty()) {
                    val date = dateFormat.parse(gson.splash[i].endDate)
                    if (!date.before(Date())) {
                        splashList.add(gson.splash[i])
                    }
                }
            }
            // The parsed list is replaced in place, so all later indexing uses the filtered
            // entries.
            gson.splash.clear()
            gson.splash.addAll(splashList)
            // SPLASH_LAST is the rotating index of the next ad to show. It wraps to 0 when it
            // passes the last entry or is -1. With 3 entries, a stored 3 becomes 0. With 0
            // entries, size - 1 is -1, so any stored index is reset.
            if (storeUserData.getInt("SPLASH_LAST") > gson.splash.size - 1 || storeUserData.getInt(
                    "SPLASH_LAST"
                ) == -1
            ) {
                storeUserData.setInt("SPLASH_LAST", 0)
            }
            // When nothing is left after filtering, the bundled drawable is shown. It is animated
            // only on a normal launch, not on a deep link.
            if (gson.splash.isEmpty()) {
                if (intent.data?.path == null) Glide.with(activity).load(R.drawable.splash)
                    .apply(RequestOptions())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transition(GenericTransitionOptions.with(R.anim.splash_anim))
                    .into(binding.splash)
                else Glide.with(activity).load(R.drawable.splash).apply(RequestOptions())
                    .into(binding.splash)
            } else {
                // The entry is read at the index already corrected above, so it is within range.
                val obj = gson.splash[storeUserData.getInt("SPLASH_LAST")]
                val path = obj.media
                // Media is cached in the app files directory under the media name. When the file
                // exists it is shown from disk; otherwise it is downloaded and written to this
                // same path.
                val file = File(filesDir.absolutePath + "/" + path)
                if (file.exists()) {
                    // The log id is stored only when the ad is shown from the cached file.
                    storeUserData.setInt("LAST_SPLASH_LOG_ID", obj.id)
                    // On a normal launch, type 1 is shown as an image and any other type is played
                    // as a video.
                    if (intent.data?.path == null) {
                        // The listener methods return false, so Glide still sets the image into
                        // the view itself.
                        if (obj.type == 1) Glide.with(activity).asBitmap().load(file)
                            .apply(RequestOptions()).listener(object : RequestListener<Bitmap> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap>,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Bitmap,
                                    model: Any,
                                    target: Target<Bitmap>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    return false
                                }
                            }).transition(GenericTransitionOptions.with(R.anim.splash_anim))
                            .into(binding.splash)
                        else {
                            // Video mode is detected elsewhere by the player view being visible.
                            // getImage then skips the timer, so the video's own length decides
                            // when navigation happens.
                            exoPlayer = ExoPlayer.Builder(activity).build()
                            binding.exoPlayerView.isVisible = true
                            binding.exoPlayerView.player = exoPlayer
                            val pathItem = MediaItem.fromUri(Uri.fromFile(file))
                            exoPlayer.addListener(object : Player.Listener {
                                override fun onPlaybackStateChanged(state: Int) {
                                    super.onPlaybackStateChanged(state)
                                    // READY removes any runnable already posted, so the video is
                                    // not cut short. ENDED posts it at once.
                                    if (state == Player.STATE_READY) {
                                        Log.i("TAG", "onPlaybackStateChanged: removed callback")
                                        handler.removeCallbacks(runnable)
                                    } else if (state == Player.STATE_ENDED) {
                                        handler.post(runnable)
                                    }
                                }

                                // A playback error navigates immediately rather than leaving the
                                // user on a blank player.
                                override fun onPlayerError(error: PlaybackException) {
                                    super.onPlayerError(error)
                                    Log.i("TAG", "onPlayerError: ${error.message}")
                                    handler.post(runnable)
                                }
                            })
                            exoPlayer.addMediaItem(pathItem)
                            exoPlayer.prepare()
                            exoPlayer.play()
                        }
                    } else {
                        // A deep-link launch loads the file as a plain image without the
                        // animation. Navigation is left to the splash API callbacks.
                        Glide.with(activity).load(file).apply(RequestOptions())
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    return false
                                }

                            }).into(binding.splash)
                    }
                } else {
                    // The same entry as obj, which is not yet cached. Its URL is the stored image
                    // base plus folderPath plus media.
                    val splashObject = gson.splash[storeUserData.getInt("SPLASH_LAST")]
                    val image =
                        storeUserData.getString("IMAGE_URL") + splashObject.folderPath + splashObject.media
                    if (intent.data?.path == null) {
                        // A failed download shows the bundled splash drawable instead.
                        Glide.with(activity).asBitmap().load(Utils.trimImageUrl(image))
                            .apply(RequestOptions()).error(R.drawable.splash)
                            .listener(object : RequestListener<Bitmap> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap>,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    e!!.printStackTrace()
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Bitmap,
                                    model: Any,
                                    target: Target<Bitmap>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean,
                                ): Boolean {

                                    //Store Image In App Memory
                                    val file = File(filesDir.absolutePath + "/" + path)
                                    // Writes the downloaded bitmap as a JPEG at quality 100 to the
                                    // path that the exists check reads, so the next time this
                                    // entry is shown it comes from disk.
                                    var fOut: OutputStream? = null
                                    try {
                                        fOut = FileOutputStream(file)
                                        resource.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                                    } catch (e: FileNotFoundException) {
                                        e.printStackTrace()
                                    }
                                    try {
                                        fOut!!.flush()
                                        fOut.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }

                                    // The bitmap is also kept on the entry object for use while
                                    // this screen is open.
                                    splashObject.bitmap = resource
                                    return false
                                }
                            })
                            .transition(GenericTransitionOptions.with(R.anim.splash_anim))
                            .into(binding.splash)
                    } else {
                        Glide.with(activity).load(Utils.trimImageUrl(image))
                            .apply(RequestOptions()).error(R.drawable.splash)
                            .listener(object : RequestListener<Drawable?> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    e!!.printStackTrace()
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable?>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean,
                                ): Boolean {

                                    //Store Image In App Memory
                                    val file = File(filesDir.absolutePath + "/" + path)
                                    // Same cache write for deep-link launches. Only a
                                    // BitmapDrawable gives a bitmap to encode.
                                    val bitmap = (resource as? BitmapDrawable)?.bitmap
                                        ?: return false
                                    try {
                                        val fOut = FileOutputStream(file)
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                                        fOut.flush()
                                        fOut.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                    return false
                                }
                            })
                            .into(binding.splash)
                    }
                }
                // Moves the rotation on for the next launch whether or not the media loaded. For
                // example, with 2 entries and index 1 shown, 2 is stored and the next launch wraps
                // it to 0.
                storeUserData.setInt("SPLASH_LAST", storeUserData.getInt("SPLASH_LAST")+1)
                // A fresh screen never starts with the options sheet marked open.
                if (isDialog == 1) isDialog = 0
                // Tapping the ad cancels the pending navigation. An ad with a url opens it and
                // finishes this screen. An ad without a url pauses any video and shows the options
                // sheet; when the sheet closes, onCancelListener resumes the flow.
                binding.splash.setOnClickListener {
                    handler.removeCallbacks(runnable)
                    fromAds = true
                    if (!obj.url.isNullOrEmpty()) {
                        val uri = Uri.parse(obj.url)
                        // Links using the app's own scheme are routed inside the app with the same
                        // host-to-openCmd mapping as the runnable. Any other url goes to the
                        // system.
                        if (uri.scheme == "com.piplanapane") {
                            if (uri.host == "news-detail") {
                                val uriSplash = Uri.parse(uri.path)
                                val segments = uriSplash.pathSegments
                                if (segments.size > 1) {
                                    startActivity(
                                        Intent(
                                            activity,
                                            NewsDetailActivity::class.java
                                        ).putExtra("openCmd", 6)
                                            .putExtra("postId", segments[1].toInt())
                                            .putExtra("languageCode", segments[0])
                                    )
                                }
                            } else if (uri.host == "mandi") {
                                startActivity(
                                    Intent(
                                        activity,
                                        MainActivity::class.java
                                    ).putExtra("openCmd", 5)
                                )
                            } else if (uri.host == "uploaded") {
                                startActivity(
                                    Intent(
                                        activity,
                                        MainActivity::class.java
                                    ).putExtra("openCmd", 4)
                                )
                            } else if (uri.host == "questions") {
                                startActivity(
                                    Intent(
                                        activity,
                                        MainActivity::class.java
                                    ).putExtra("openCmd", 9)
                                )
                            } else if (uri.host == "plans") {
                                startActivity(
                                    Intent(
                                        activity,
                                        MainActivity::class.java
                                    ).putExtra("openCmd", 10)
                                )
                            } else if (uri.host == "category") {
                                startActivity(
                                    Intent(
                                        activity,
                                        MainActivity::class.java
                                    ).putExtra("id", uri.getQueryParameter("id"))
                                        .putExtra("openCmd", 8)
                                )
                            } else {
                                startActivity(Intent(activity, MainActivity::class.java))
                            }
                        } else {
                            // Non-app urls are handed to the system with ACTION_VIEW, so any
                            // installed browser or app can open them.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(obj.url)))
                        }
                        finish()
                    } else {
                        // Marking the sheet as open stops a later getImage from scheduling the
                        // timer underneath it.
                        isDialog = 1
                        if (binding.exoPlayerView.isVisible) exoPlayer.pause()
                        SplashAdvOptionsFragment(
                            obj,
                            onCancelListener
                        ).show(supportFragmentManager, "SplashAdvOptionsFragment")
                    }
                }
            }
        } else {
            // With no stored splash data, the bundled drawable is shown, animated only on a normal
            // launch.
            if (intent.data?.path == null) Glide.with(activity).load(R.drawable.splash)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transition(GenericTransitionOptions.with(R.anim.splash_anim)).into(binding.splash)
            else Glide.with(activity).load(R.drawable.splash).into(binding.splash)
        }
    }

    /**
     * The visibility check stands in for knowing that exoPlayer was built, since it is created
     * only in the video path.
     */
    override fun onPause() {
        if (binding.exoPlayerView.isVisible) exoPlayer.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // Cancels pending navigation so the runnable cannot start activities after this screen is
        // gone.
        handler.removeCallbacks(runnable)
        if (::exoPlayer.isInitialized) exoPlayer.release()
        super.onDestroy()
    }

    /**
     * Acts only after an ad tap. The video resumes, or navigation is posted after 400 ms. On the
     * first resume fromAds is false, so nothing happens.
     */
    override fun onResume() {
        super.onResume()
        if (fromAds) {
            if (binding.exoPlayerView.isVisible) {
                exoPlayer.play()
            } else {
                handler.postDelayed(runnable, 400)
            }
        }
    }

    /**
     * Given to the options sheet. When the sheet is dismissed, this plays the video again or
     * navigates after one second.
     */
    private val onCancelListener: OnCancel = object : OnCancel {
        override fun cancel() {
            if (binding.exoPlayerView.isVisible) {
                exoPlayer.play()
            } else {
                handler.postDelayed(runnable, 1000)
            }
        }
    }

    /**
     * Runs only from getRemoteData's callbacks. A user with no id is routed at once and no request
     * is sent. Otherwise a normal launch without the sheet open restarts the timer, and then the
     * splash request is sent.
     */
    private fun getImage() {
        if (storeUserData.getString("USER_ID_V3").isEmpty()) {
            handler!!.post(runnable!!)
            return
        }
        // Deep-link launches get no timer here. They navigate from the response callbacks instead.
        if (intent.data?.path == null && isDialog == 0) {
            handler.removeCallbacks(runnable)
            if (!binding.exoPlayerView.isVisible)
                handler.postDelayed(runnable, SPLASH_TIME.toLong())
        }
        // These defaults are sent on every call after the first successful sync of the day.
        var versionCode = 0
        var id = ""
        var syncDate = ""
        // Version code and FCM token are sent each calendar day until a request succeeds; later
        // calls send version "0" and an empty deviceToken. The sync date is stored on success,
        // even if the package lookup failed.
        if (dateFormat.format(Date()) != storeUserData.getString("VERSION_SYNC_DATE")) {
            try {
                val pInfo = packageManager.getPackageInfo(packageName, 0)
                // longVersionCode is narrowed to Int, keeping only its lower 32 bits.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = pInfo.longVersionCode.toInt()
                } else {
                    @Suppress("DEPRECATION")
                    versionCode = pInfo.versionCode
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            syncDate = dateFormat.format(Date())
            id = storeUserData.getString("USER_FCM")
        }
        val apiInterface = RetrofitHelper(activity)
        // Request body fields. deviceType is always "0".
        val jsonObject: HashMap<String, String> = HashMap()
        jsonObject["userId"] = storeUserData.getString("USER_ID_V3")
        jsonObject["languageCode"] = storeUserData.getString("USER_LANGUAGE")
        jsonObject["version"] = versionCode.toString()
        jsonObject["deviceType"] = "0"
        jsonObject["deviceToken"] = id
        val apiCall = apiInterface.api().splashScreen(jsonObject)
        Log.i("TAG", "getImage: $jsonObject")
        apiInterface.callApi(activity, apiCall, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                val responseBody: String = response.body()!!.string()
                Log.i("response", "onImageResponse: $responseBody")
                // A body that is not valid JSON cancels navigation and sends a log containing the
                // request url, the raw body and the request fields.
                if (Utils.isValidJsonString(responseBody)) {
                    val jsonObject = JSONObject(responseBody)
                    // On success, the sync date, upload and ad limits, language strings, the
                    // splash list for the next launch and the user's profile are stored.
                    if (jsonObject.getBoolean("success")) {
                        if (syncDate.isNotEmpty()) storeUserData.setString(
                            "VERSION_SYNC_DATE",
                            syncDate
                        )
                        Constants.MAX_MEDIA_UPLOAD = jsonObject.getInt("maxMediaUpload")
                        Constants.MAX_MEDIA_UPLOAD_FOR_VERIFIED =
                            jsonObject.getInt("maxMediaUploadVerified")
                        Constants.NATIVE_AD_COUNT = jsonObject.getInt("nativeAd")
                        Constants.AFFILATE_AD_COUNT =
                            jsonObject.getInt("affilateAd")
                        Constants.compressionRate = jsonObject.getInt("compressionRate")
                        // Server-supplied UI strings are loaded into Constants.lData for this
                        // session and saved for later launches.
                        if (jsonObject.optJSONObject("languageString") != null) {
                            val listType = object : TypeToken<HashMap<String, String>>() {}.type
                            Constants.lData = Gson().fromJson(
                                jsonObject.optJSONObject("languageString")!!
                                    .toString(), listType
                            )
                            storeUserData.setString(
                                "LANGUAGE_STRINGS",
                                jsonObject.optJSONObject("languageString")!!.toString()
                            )
                        }
                        // The language map is removed before saving, so SPLASH_DATA holds the rest
                        // of the response, including the splash array that onCreate parses.
                        jsonObject.remove("languageString")
                        storeUserData.setString(
                            "SPLASH_DATA",
                            jsonObject.toString()
                        )
                        var userDisabled = false
                        // The profile is refreshed only when user is a JSON object. Otherwise the
                        // stored profile is left unchanged.
                        if (jsonObject.has("user") && jsonObject.get("user") is JSONObject) {
                            val userObject = jsonObject.getJSONObject("user")
                            storeUserData.setString(
                                "USER_FIRST_NAME",
                                userObject.getString("firstName")
                            )
                            storeUserData.setString(
                                "USER_LAST_NAME",
                                userObject.getString("lastName")
                            )
                            storeUserData.setString(
                                "USER_EMAIL",
                                userObject.getString("email")
                            )
                            storeUserData.setString(
                                "USER_COUNTRY_CODE_V3",
                                userObject.optString("countryCode")
                            )
                            storeUserData.setString(
                                "USER_PHONE_NUMBER_V3",
                                userObject.getString("mobileNo")
                            )
                            storeUserData.setString(
                                "USER_IMAGE",
                                userObject.getString("profileImage")
                            )
                            storeUserData.setString(
                                "REASON_MESSAGE",
                                userObject.optString("reasonMessage")
                            )
                            storeUserData.setInt(
                                "USER_STATUS",
                                userObject.getInt("status")
                            )
                            storeUserData.setBoolean(
                                "IS_PREMIUM",
                                userObject.getInt("isPremium") == 1
                            )
                            storeUserData.setBoolean(
                                "READ_CONTACTS",
                                userObject.optBoolean("readContacts", false)
                            )
                            storeUserData.setBoolean(
                                "IS_VERIFIED",
                                userObject.getInt("isVerified") == 1
                            )
                            // Status 0 marks a disabled account. Navigation is cancelled and
                            // stored data is cleared before the reason is shown.
                            if (storeUserData.getInt("USER_STATUS") == 0) {
                                userDisabled = true
                                handler.removeCallbacks(runnable)
                                storeUserData.clearData(activity)
                                // The reason stays on screen until OK, which goes on as the timer would.
                                val dialog = CustomDialog(activity)
                                dialog.show()
                                dialog.setCancelable(false)
                                dialog.setMessage(userObject.optString("reasonMessage"))
                                dialog.setPositiveButton(R.string.ok) {
                                    dialog.dismiss()
                                    handler.post(runnable)
                                }
                            }
                        }
                        Constants.interstitialCount = jsonObject.getInt("interstitialCount")
                        Constants.supportContact = jsonObject.getString("supportContact")
                        Constants.supportWhatsapp = jsonObject.getString("supportWhatsapp")
                        storeUserData.setBoolean(
                            "IS_FACEBOOK_NATIVE",
                            jsonObject.getBoolean("isFacebookNative")
                        )
                        storeUserData.setBoolean(
                            "IS_FACEBOOK",
                            jsonObject.getBoolean("isFacebookBanner")
                        )
                        storeUserData.setBoolean(
                            "IS_FACEBOOK_INTERSTITIAL",
                            jsonObject.getBoolean("isFacebookInterstitial")
                        )
                        // A deep-link launch navigates only here on success. A normal launch
                        // relies on the timer started in getImage, and a disabled user waits for
                        // the dialog's OK.
                        if (intent.data?.path != null && !userDisabled) {
                            handler.post(runnable)
                        }
                    } else {
                        // A false success flag cancels navigation and shows the server message.
                        // Stored data is also cleared when the user object reports isBlocked.
                        handler.removeCallbacks(runnable)
                        if (!jsonObject.isNull("user") && jsonObject.getJSONObject("user")
                                .getBoolean("isBlocked")
                        ) {
                            storeUserData.clearData(activity)
                        }
                        showAlert(activity, jsonObject.getString("message"))
                    }
                } else {
                    handler.removeCallbacks(runnable)
                    val logs: HashMap<String, String> = HashMap()
                    logs["url"] = apiCall.request().url().toString()
                    logs["response"] = responseBody
                    // Inside this branch, jsonObject is the outer request map, so the request
                    // fields are added to the log.
                    logs.putAll(jsonObject)
                    Utils.sendLogs(activity,logs)
                }
            }

            // Logged. On a normal launch the timer scheduled before the call still navigates;
            // a deep-link launch navigates from here.
            override fun onError(statusCode: Int, errorMessage: String) {
                Log.i("TAG", "onError: $errorMessage")
                if (intent.data?.path != null) handler.post(runnable)
            }

            // A recall reruns getImage completely, which also reschedules the timer.
            override fun onRecall() {
                getImage()
                Log.i("TAG", "getImage: 3")
            }
        })
    }

    /**
     * Sends the key hash to the remote-config endpoint, which a remoteConfigUrl system property
     * can override. Both success and error end in getImage, unless the server reports itself down.
     */
    private fun getRemoteData() {
        val apiInterface = RetrofitHelper(activity, false)
        val apiCall = apiInterface.api().getRemoteData(
            System.getProperty("remoteConfigUrl", "https://www.remote-config.example/config.php"),
            keyHash.trim())
        apiInterface.callApi(activity, apiCall, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                val responseBody: String = response.body()!!.string()
                Log.i("TAG", "onSuccess: $responseBody")
                if (Utils.isValidJsonString(responseBody)) {
                    val result = JSONObject(responseBody)
                    // When the server is live, the splash time, menus, API base URL and image base
                    // URL are stored. When it is not, the down message is shown, navigation is
                    // cancelled and getImage is never called.
                    if (result.getBoolean("isServerLive")) {
                        // A blank splashTime stores 6000. A value of "8000" stores 8000, which
                        // onCreate uses on the next launch.
                        storeUserData.setInt(
                            "SPLASH_IMAGE_TIME",
                            if (result.getString("splashTime")
                                    .trim().isEmpty()
                            ) 6000 else result.getString("splashTime").toInt()
                        )
                        storeUserData.setString(
                            "MENUS",
                            result.getString("menu")
                        )
                        storeUserData.setString(
                            "URLv2",
                            result.getString("baseUrlv2")
                        )
                        storeUserData.setString(
                            "IMAGE_URL",
                            result.getString("imageUrl")
                        )
                    } else {
                        showAlert(activity, result.getString("serverDownMessage"), true)
                        handler.removeCallbacks(runnable)
                        return
                    }
                }
                // Also reached when the body is not valid JSON, in which case the previously
                // stored settings stay in use.
                getImage()
            }

            // An error here still calls getImage, which uses the config stored by an earlier
            // launch and schedules navigation.
            override fun onError(statusCode: Int, errorMessage: String) {
                Log.i("TAG", "onError: $errorMessage")
                getImage()
            }

            // A recall here only logs and does not retry.
            override fun onRecall() {
                Log.i("TAG", "onRecall:")
            }
        })
    }

    /**
     * MD5 digest of the package's first signing signature, Base64-encoded with flags 0. That
     * encoding ends with a line break, which the caller removes with trim. An exception or an
     * empty signature array returns an empty string.
     */
    private val keyHash: String
        get() {
            try {
                val info = packageManager.getPackageInfo(
                    "com.ta.news",
                    PackageManager.GET_SIGNATURES
                )
                for (signature in info.signatures!!) {
                    val md = MessageDigest.getInstance("MD5")
                    md.update(signature.toByteArray())
                    return String(Base64.encode(md.digest(), 0), Charsets.UTF_8)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }
}
