/*
 * Shows one question post and lets the user act on it. onCreate picks the source of the data,
 * fills the shared pojo and calls setDetails. setDetails copies pojo into the views and sets every
 * click handler. From there the user can save the post to the local OfflineNews and OfflineMedia
 * tables, delete that saved copy, ask the server to delete the post through deleteOrRepost,
 * comment, share, call or open WhatsApp. getQuestionFromServer replaces pojo and the cached
 * Constants.lstAdvs from the response, then calls setDetails again. activity and storeUserData
 * must be set before either method runs, because both read them.
 */
package com.ta.news.activity.post

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.activeandroid.query.Select
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.activity.FirstActivity
import com.ta.news.activity.MainActivity
import com.ta.news.adapter.QuestionMediaImageAdapter
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.ActivityQuestionDetailBinding
import com.ta.news.fragment.CallAdvOptionsFragment
import com.ta.news.pojo.MediaPOJO
import com.ta.news.pojo.News
import com.ta.news.pojo.NewsPojo
import com.ta.news.pojo.OfflineMedia
import com.ta.news.pojo.OfflineNews
import com.ta.news.utils.Constants
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import java.io.StringReader

/**
 * Shows one question post. It can be filled from a NewsPojo in the intent, from a locally saved
 * copy that is then refreshed from the server, or, when openCmd is 8, it sets the save and
 * delete buttons and fetches the question from the server.
 */
class QuestionDetailActivity : BaseActivity() {
    /**
     * Inflated in onCreate before any other member reads a view, so the lateinit is always set by
     * the time setDetails or a callback runs.
     */
    lateinit var binding: ActivityQuestionDetailBinding
    /**
     * The question on screen. It can be null or replaced at any time by the server response, so
     * every click handler checks it again instead of keeping the value it had when the handler was
     * set.
     */
    var pojo: NewsPojo? = null
    /**
     * Keeps the success dialog from deleteOrRepost in a field so that the dialog's own OK handler
     * can dismiss it.
     */
    var customDialog: CustomDialog? = null
    /**
     * Assigned only in setDetails, and only when the post has media, so it stays uninitialized for
     * posts without media.
     */
    lateinit var layoutManager: GridLayoutManager

    /**
     * Reads the intent extras to choose one of three paths: a server-only fetch, a saved local
     * copy followed by a server refresh, or a NewsPojo passed in the intent. It then sets up the
     * toolbar and the banner ad.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuestionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // activity and storeUserData must be assigned before any branch below, because setDetails,
        // getQuestionFromServer and the database code all use them.
        activity = this
        storeUserData = StoreUserData(activity)

        Log.i("TAG", "USER_ID: ${storeUserData.getString("USER_ID_V3")}")

        // In this branch pojo stays null until the server response fills it and runs setDetails.
        if (intent.getIntExtra("openCmd", -1) == 8) {
            binding.ivSave.visibility = View.VISIBLE
            binding.ivDelete.visibility = View.GONE
            getQuestionFromServer()
        } else if (intent.getBooleanExtra("isOffline", false)) {
            // Looks up the saved copy by the questionId extra. ActiveAndroid's executeSingle gives
            // null when no row matches, and that case skips binding below.
            val news = Select().from(OfflineNews::class.java)
                .where("postId = ?", intent.getIntExtra("questionId", -1))
                .executeSingle<OfflineNews>()

            // pojo is created even when no saved row exists. getQuestionFromServer then reads its
            // default languageCode, and the server callback copies that code onto the fetched
            // post.
            pojo = NewsPojo()
            if (news != null) {
                pojo!!.question = news.newsDetails
                pojo!!.languageCode = news.languageCode
                pojo!!.id = news.postId
                pojo!!.user.name = news.firstName
                pojo!!.user.mobileNo = news.mobileNo
                pojo!!.modifyDate = news.addDate
                pojo!!.state.name = news.state
                pojo!!.district.name = news.district
                pojo!!.taluka.name = news.taluka
                pojo!!.village.name = news.village
                pojo!!.price = news.approxPrice
                pojo!!.user.image = news.profileImage
                pojo!!.allowComment = news.allowComment
                // The saved flag already takes hideVerifiedSign into account (see the save
                // handler). It is turned back into 1 or 0, and the pojo's hideVerifiedSign keeps
                // its default.
                pojo!!.user.isVerified = if (news.isVerified) 1 else 0
                pojo!!.user.id = news.userId

                // A fresh list, so the saved media rows are the only entries before the server
                // refresh.
                pojo!!.media = arrayListOf<MediaPOJO>()

                val mediaList = Select().from(OfflineMedia::class.java)
                    ?.where("postId = ?", pojo!!.id)?.execute<OfflineMedia>()
                if (mediaList != null) {
                    pojo?.media?.addAll(mediaList.map {
                        MediaPOJO().apply {
                            folderPath = it.folderPath
                            mediaName = it.mediaName
                            thumbFolderPath = it.thumbFolderPath
                            thumbImage = it.thumbImage
                            type = it.type
                        }
                    })
                }

                binding.ivSave.visibility = View.GONE
                binding.ivDelete.visibility = View.VISIBLE
                // The saved copy is shown at once with an ad. The later server refresh calls
                // setDetails(false), so the ad rotation moves forward only once per opening.
                setDetails(true)
            }
            // Runs whether or not a saved row was found, to refresh the copy or to detect that the
            // post was removed.
            getQuestionFromServer()
        } else {
            // pojo may be null here. In that case setDetails only does its login check and leaves
            // the views and handlers unset.
            pojo = Utils.getSerializable(intent, "pojo", NewsPojo::class.java)
            setDetails(true)
            // The like and comment bar appears only for status 1. A null status also hides it.
            if (pojo?.status != null && pojo!!.status == 1) {
                binding.likeComment.visibility = View.VISIBLE
            } else {
                binding.likeComment.visibility = View.GONE
            }
            binding.ivDelete.visibility = View.GONE
            binding.ivSave.visibility = View.VISIBLE
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // BlendModeColorFilter exists only from API 29 (Q). Older devices use the PorterDuff
        // overload to tint the arrow the same colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.colorFilter =
                BlendModeColorFilter(ContextCompat.getColor(activity, R.color.white), BlendMode.SRC_ATOP)
        } else {
            upArrow?.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP)
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)

        loadBannerAds(binding.bannerContainer, getString(R.string.google_news_detail_banner), getString(R.string.fb_news_detail_banner))
    }

    /**
     * Sends a user with no stored USER_ID_V3 to FirstActivity on a cleared task and stops.
     * Otherwise it binds pojo to the views and sets all click handlers. loadAds decides whether
     * the ad rotation moves forward and an ad is shown. Calling it twice re-sets the handlers,
     * which replaces the earlier ones.
     */
    private fun setDetails(loadAds: Boolean) {
        if (storeUserData.getString("USER_ID_V3").isEmpty()) {
            startActivity(Intent(activity, FirstActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        pojo?.let {
            Log.i("TAG", "setDetails: $it")
            binding.tvAddDate.text = Utils.formatDate(it.modifyDate)
            binding.tvDescription.text = it.question

            // The uploaded extra marks the viewer's own post. The contact row is hidden and the
            // author name comes from the stored first and last names instead of pojo.
            if (intent.getBooleanExtra("uploaded", false)) {
                binding.llContact.visibility = View.GONE
                binding.tvAuthor.text = String.format(
                    "%s %s",
                    storeUserData.getString("USER_FIRST_NAME"),
                    storeUserData.getString("USER_LAST_NAME")
                )
            } else {
                binding.llContact.visibility = View.VISIBLE
                binding.tvAuthor.text = it.user.name
            }
            binding.tvContactDetail.text = it.user.mobileNo
            binding.tvWhatsapp.text = it.user.mobileNo

            // The verified badge is drawn only when isVerified is 1 and hideVerifiedSign is 0.
            // Every other combination shows only the user icon.
            if (it.user.isVerified == 1) {
                if (it.user.hideVerifiedSign == 0)
                    binding.tvAuthor.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(activity, R.drawable.users),
                        null,
                        ContextCompat.getDrawable(activity, R.drawable.verified),
                        null
                    )
                else binding.tvAuthor.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.users
                    ), null, null, null
                )
            } else
                binding.tvAuthor.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.users
                    ), null, null, null
                )

            // Media is laid out three per row. A null or empty list hides the grid.
            if (it.media != null && it.media!!.isNotEmpty()) {
                layoutManager = GridLayoutManager(activity, 3)
                binding.mediaSend.layoutManager = layoutManager
                binding.mediaSend.isNestedScrollingEnabled = false
                binding.mediaSend.visibility = View.VISIBLE

                val adapter = QuestionMediaImageAdapter(
                    activity,
                    pojo!!.media
                )
                binding.mediaSend.adapter = adapter
            } else binding.mediaSend.visibility = View.GONE

            if (loadAds && Constants.lstAdvs.isNotEmpty()) {
                // Rotate through the cached ads, remembering the last shown one per category
                var i = storeUserData.getInt("adv_cat_${intent.getIntExtra("categoryId", 0)}") + 1
                // Wraps the index back to the start. For example, with 4 cached ads and a stored
                // 3, i becomes 4 and resets to 0.
                if (i >= Constants.lstAdvs.size) i = 0
                binding.llAds.visibility = View.VISIBLE
                val ad = Constants.lstAdvs[i]
                // Joins the stored image base URL, the ad's folder path and its trimmed media
                // name, then trims the whole URL again before loading.
                val url: String = (storeUserData.getString("IMAGE_URL")
                        + ad.folderPath + Utils.trimImageUrl(ad.media))
                Glide
                    .with(activity)
                    .asBitmap()
                    .load(Utils.trimImageUrl(url))
                    .listener(object : RequestListener<Bitmap> {
                        // Returning false from both callbacks lets Glide do its normal handling,
                        // so the bitmap or error is still delivered to advImage.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                    .into(binding.advImage)

                // The click captures this ad, so the options sheet shows the ad that is on screen,
                // not a later one.
                binding.advImage.setOnClickListener {
                    val parentFragmentManager: CallAdvOptionsFragment =
                        CallAdvOptionsFragment(
                            ad, null
                        )
                    parentFragmentManager.show(
                        supportFragmentManager,
                        "CallAdvOptionsFragment"
                    )
                }
                // Saves the shown index for this category, so the next screen in the same category
                // starts from the following ad.
                storeUserData.setInt("adv_cat_${intent.getIntExtra("categoryId", 0)}", i)
            }

            if (intent.getBooleanExtra("uploaded", false)) {
                // The server delete button appears for uploaded posts whose status is not 0. A
                // null status also shows it.
                if (pojo?.status != 0)
                    binding.btnDeleteFromServer.visibility = View.VISIBLE
            }

            // A tap on the description is passed to llNews, which dials the author.
            binding.tvDescription.setOnClickListener {
                binding.llNews.performClick()
            }

            binding.btnShare.setOnClickListener {
                if (pojo != null)
                    Utils.openShareForQuestion(activity, pojo!!)
            }

            // Saves the post only when no OfflineNews row with the same postId exists. It writes
            // the post row, then one OfflineMedia row per media item under the same postId, which
            // is the key onCreate and the delete handler use.
            binding.ivSave.setOnClickListener {
                if (pojo != null) {
                    if (Select().from(OfflineNews::class.java)
                            .where("postId = ?", pojo!!.id)
                            .executeSingle<OfflineNews>() != null
                    ) {
                        showAlert(activity, getString(R.string.news_already_saved))
                    } else {
                        val news = OfflineNews()
                        news.postType = "question"
                        news.newsDetails = pojo!!.question
                        news.languageCode = pojo!!.languageCode
                        news.postId = pojo!!.id
                        news.addDate = pojo!!.modifyDate
                        news.firstName = pojo!!.user.name
                        news.mobileNo = pojo!!.user.mobileNo
                        news.allowComment = pojo!!.allowComment
                        news.state = if (pojo!!.state.name.isEmpty()) "" else pojo!!.state.name
                        news.district = if (pojo!!.district.name.isEmpty()) "" else pojo!!.district.name
                        news.taluka = if (pojo!!.taluka.name.isEmpty()) "" else pojo!!.taluka.name
                        // village is stored as an empty string when either village or its name is
                        // null.
                        news.village = if (pojo!!.village?.name == null) "" else pojo!!.village.name
                        news.approxPrice = pojo!!.price
                        news.profileImage = pojo!!.user.image
                        // Stored true only when the user is verified and the sign is not hidden,
                        // so a reopened copy shows the badge exactly when this screen did.
                        news.isVerified =
                            if (pojo!!.user.isVerified == 1) pojo!!.user.hideVerifiedSign == 0 else false
                        news.userId = pojo!!.user.id
                        news.save()

                        if (!pojo!!.media.isNullOrEmpty()) {
                            for (media in pojo!!.media!!) {
                                val offlineMedia = OfflineMedia()
                                offlineMedia.postId = pojo!!.id
                                offlineMedia.folderPath = media.folderPath
                                offlineMedia.mediaName = media.mediaName
                                offlineMedia.thumbFolderPath = media.thumbFolderPath
                                offlineMedia.thumbImage = media.thumbImage
                                offlineMedia.type = media.type
                                offlineMedia.save()
                            }
                        }

                        showAlert(activity, getString(R.string.question_saved_success))
                    }
                }
            }

            binding.ivComment.setOnClickListener {
                if (pojo != null) {
                    startActivity(
                        Intent(activity, AnswerActivity::class.java)
                            .putExtra("position", intent.getIntExtra("position", -1))
                            .putExtra("pojo", pojo!!)
                    )
                }
            }

            // After confirmation, removes the saved post row and all OfflineMedia rows with its
            // postId, then closes the screen.
            binding.ivDelete.setOnClickListener {
                if (pojo != null) {
                    val dialog = CustomDialog(activity)
                    dialog.show()
                    dialog.setMessage(R.string.delete_confirmation)
                    dialog.setPositiveButton(R.string.yes) { v ->
                        dialog.dismiss()
                        val data =
                            Select().from(OfflineNews::class.java).where("postId = ?", pojo!!.id)
                                .executeSingle<OfflineNews>()
                        data!!.delete()

                        val list = Select().from(OfflineMedia::class.java)
                            .where("postId = ?", pojo!!.id).execute<OfflineMedia>()

                        if (list != null) {
                            for (single in list) {
                                single.delete()
                            }
                        }

                        this@QuestionDetailActivity.finish()
                    }
                    dialog.setNegativeButton(R.string.no) { v ->
                        dialog.dismiss()
                    }
                }
            }

            binding.btnDeleteFromServer.setOnClickListener {
                if (pojo == null) return@setOnClickListener
                // Only status 1 or 3 can be deleted. Status 2 and 0 each show their own message.
                // Any other status returns without a message.
                if (pojo!!.status != 1 && pojo!!.status != 3) {
                    if (pojo!!.status == 2) showAlert(activity, getString(R.string.question_already_declined))
                    else if (pojo!!.status == 0) showAlert(activity, getString(R.string.question_is_already_removed))
                    return@setOnClickListener
                }

                val dialog = CustomDialog(activity)
                dialog.show()
                dialog.setMessage(R.string.delete_question_confirmation)
                dialog.setPositiveButton(R.string.yes) { v ->
                    dialog.dismiss()

                    // The reason texts and their ids come from two intent lists. The picked index
                    // i is used in both, so they must have the same order and length.
                    val userReason =
                        Utils.getSerializable(intent, "userReason", ArrayList<String>()::class.java) as ArrayList<String>
                    val userReasonId =
                        Utils.getSerializable(intent, "userReasonId", ArrayList<Int>()::class.java) as ArrayList<Int>

                    val builder = AlertDialog.Builder(activity)

                    val adapter: ArrayAdapter<String> =
                        ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, userReason)
                    // Picking a reason sends the delete request with that reason's id and text.
                    // The confirmation dialog is already dismissed at this point.
                    builder.setAdapter(adapter, { dialogInterface, i ->
                        deleteOrRepost(pojo!!.id, true, userReasonId[i], userReason[i])
                    })

                    val alertDialog: AlertDialog = builder.create()
                    alertDialog.show()
                }
                dialog.setNegativeButton(R.string.no) { v ->
                    dialog.dismiss()
                }
            }

            binding.tvWhatsapp.setOnClickListener {
                Utils.openWhatsApp(activity, binding.tvWhatsapp.text.toString())
            }

            binding.llNews.setOnClickListener {
                // Opens a tel: URI with ACTION_VIEW when a number exists. Failing to start the
                // activity is caught and only printed.
                if (!pojo!!.user.mobileNo.isNullOrEmpty()) {
                    try {
                        val u = Uri.parse("tel:${pojo!!.user.mobileNo}".toString())
                        startActivity(Intent(Intent.ACTION_VIEW, u))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }
    }

    /**
     * With isDelete true it calls questionDelete with the reason. Otherwise it calls repost, which
     * ignores reasonId and reason. Both use the stored user id and filter language. The response
     * is read as JSON with a boolean success and a message. On success a non-cancelable dialog
     * shows the message; otherwise the message is shown with showAlert.
     */
    fun deleteOrRepost(postId: Int, isDelete: Boolean, reasonId: Int = -1, reason: String = "") {
        progressDialog.show()
        val retrofitHelper = RetrofitHelper(activity)
        val apiCall: Call<ResponseBody> = if (isDelete)
            retrofitHelper.api().questionDelete(
                postId.toString(),
                storeUserData.getString("USER_ID_V3"),
                storeUserData.getString("FILTER_LANGUAGE_CODE"),
                reasonId.toString(),
                reason
            )
        else retrofitHelper.api().repost(
            storeUserData.getString("USER_ID_V3"),
            postId,
            storeUserData.getString("FILTER_LANGUAGE_CODE")
        )

        retrofitHelper.callApi(activity, apiCall, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                if (progressDialog.isShowing) progressDialog.dismiss()
                // The body can be read only once, so it is saved to a string before logging and
                // parsing.
                val body = response.body()!!.string()
                Log.i("response", "onResponse: $body")

                val res = JSONObject(body)

                if (res.getBoolean("success")) {
                    customDialog = CustomDialog(activity)
                    customDialog!!.show()
                    customDialog!!.setCancelable(false)
                    customDialog!!.setMessage(res.getString("message"))
                    customDialog!!.setPositiveButton(R.string.ok) { v ->
                        customDialog!!.dismiss()
                    }
                } else showAlert(activity, res.getString("message"))
            }

            // Only closes the progress dialog and logs, so the user sees no message on error.
            override fun onError(code: Int, error: String) {
                if (progressDialog.isShowing) progressDialog.dismiss()
                Log.i("TAG", "onError: $error")
            }

            override fun onRecall() {
                if (progressDialog.isShowing) progressDialog.dismiss()
                // The retry passes the same postId, isDelete, reasonId and reason.
                deleteOrRepost(postId, isDelete, reasonId, reason)
            }
        })
    }

    /**
     * When opened with openCmd 6, back starts MainActivity on a new, cleared task. Otherwise it
     * only finishes.
     */
    override fun onBackPress() {
        super.onBackPress()
        if (intent.getIntExtra("openCmd", -1) == 6)
            startActivity(
                Intent(
                    activity,
                    MainActivity::class.java
                ).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            )
        else finish()
    }

    /**
     * The toolbar up button follows the same openCmd 6 rule as back. The method always returns the
     * superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (intent.getIntExtra("openCmd", -1) == 6)
                    startActivity(
                        Intent(
                            activity,
                            MainActivity::class.java
                        ).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    )
                else finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles only request code 99. Each denied permission is logged and sets the flag, and any
     * denial opens the settings dialog. Granted permissions are only logged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 99) {
            var isNeedPermission = false
            for (i in permissions.indices) {
                when (grantResults[i]) {
                    PackageManager.PERMISSION_DENIED -> {
                        Log.d("Permissions", "Permission Denied: ${permissions[i]}")
                        isNeedPermission = true
                    }
                    PackageManager.PERMISSION_GRANTED -> {
                        Log.d("Permissions", "Permission Granted: ${permissions[i]}")
                    }
                }
            }
            if (isNeedPermission)
                showCustomDialog()
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * On OK, opens the system details page for this app, addressed by its package name, so the
     * user can grant permissions there.
     */
    private fun showCustomDialog() {
        val dialog = CustomDialog(activity)
        dialog.show()
        dialog.setMessage(R.string.permission_message)
        dialog.setPositiveButton(R.string.ok) { view ->
            dialog.dismiss()
            val    intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", packageName, null)
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Chooses the language in this order: for openCmd 6, the languageCode extra or "gu"; otherwise
     * pojo's code if it is not empty; otherwise the stored filter language. It requests the
     * questionId extra with fixed values 1 and 0. It parses the reply with Gson into News, and
     * when the request fails it sends the user away.
     */
    fun getQuestionFromServer() {
        val cmd = 1

        val languageCode: String = if (intent.getIntExtra("openCmd", -1) == 6)
            intent.getStringExtra("languageCode") ?: "gu"
        else if (pojo?.languageCode != null && pojo!!.languageCode.isNotEmpty()) pojo!!.languageCode
        else storeUserData.getString("FILTER_LANGUAGE_CODE")

        showProgress()
        val retrofitHelper = RetrofitHelper(activity)
        val apiCall = retrofitHelper.api().getQuestion(
            storeUserData.getString("USER_ID_V3"),
            cmd,
            intent.getIntExtra("questionId", -1),
            0,
            languageCode
        )

        retrofitHelper.callApi(activity, apiCall, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                val body = response.body()!!.string()
                Log.i("response", "onResponse: $body")

                val res = Gson().fromJson(StringReader(body), News::class.java)

                if (res.success) {
                    // The ad cache is replaced only when the reply has ads, so an empty or missing
                    // list keeps the previous ads for rotation.
                    if (res.advertisement != null && res.advertisement!!.isNotEmpty()) {
                        Constants.lstAdvs.clear()
                        Constants.lstAdvs.addAll(res.advertisement!!)
                    }

                    if (res.data != null && res.data!!.isNotEmpty()) {
                        if (intent.getBooleanExtra("isOffline", false))
                            // For a saved copy, the fetched post keeps the local copy's language
                            // code, and for openCmd 6 the requested code is used. The first data
                            // item becomes the new pojo.
                            res.data!![0].languageCode = pojo!!.languageCode

                        if (intent.getIntExtra("openCmd", -1) == 6)
                            res.data!![0].languageCode = languageCode
                        pojo = res.data!![0]
                    }
                    // Runs even when data is empty, which rebinds the current pojo. loadAds is
                    // false, so the ad index does not move a second time.
                    setDetails(loadAds = false)

                } else {
                    // For a saved copy, a failed reply shows the post-removed message. Otherwise
                    // the user is sent back to MainActivity on a cleared task.
                    if (intent.getBooleanExtra("isOffline", false))
                        showAlert(activity, getString(R.string.post_removed_by_author), true)
                    else startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }

            override fun onError(code: Int, error: String) {
                dismissProgress()
            }

            // Retries the whole fetch, reading the intent extras and pojo again.
            override fun onRecall() {
                dismissProgress()
                getQuestionFromServer()
            }
        })
    }

}
