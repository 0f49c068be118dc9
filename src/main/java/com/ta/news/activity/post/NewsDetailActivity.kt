/*
 * Shows one classified post in full, taking it from one of three sources picked in onCreate from
 * intent extras: a server fetch when openCmd is 6, saved OfflineNews and OfflineMedia rows when
 * isOffline is set (refreshed from the server right after), or a NewsPojo serialized into the
 * intent. Every path ends in setDetails, which fills the views from the shared pojo field, wires
 * the save, delete, share, comment and contact handlers, and shows the next ad from the global
 * Constants.lstAdvs list. getNewsFromServer replaces pojo, and the ad list if the response has
 * ads, then calls setDetails(false) so the ad index does not advance a second time. deleteNews
 * asks the server to remove the post with a chosen reason. The lifecycle overrides pause, resume
 * and release the ad video player and cancel the blinking tips animator.
 */
package com.ta.news.activity.post

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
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

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.activeandroid.query.Select
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.activity.FirstActivity
import com.ta.news.activity.MainActivity
import com.ta.news.activity.TipsToBuySellActivity
import com.ta.news.adapter.MediaAdapter
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.ActivityNewsDetailBinding
import com.ta.news.fragment.CallAdvOptionsFragment
import com.ta.news.pojo.MediaPOJO
import com.ta.news.pojo.News
import com.ta.news.pojo.NewsPojo
import com.ta.news.pojo.OfflineMedia
import com.ta.news.pojo.OfflineNews
import com.ta.news.utils.Constants
import com.ta.news.utils.OnCancel
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import java.io.IOException
import java.io.Serializable
import java.io.StringReader
import java.util.ArrayList

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

class NewsDetailActivity : BaseActivity() {
    /**
     * The post on screen. onCreate sets it, and getNewsFromServer may replace it later; every
     * click handler reads it when clicked, so each one sees the latest value.
     */
    var pojo: NewsPojo? = null
    lateinit var binding: ActivityNewsDetailBinding
    /**
     * Built only in setDetails for an ad whose type is not 1. onPause, onResume, the cancel
     * listener and the player click handler touch it only while exoPlayerView is visible, and
     * setDetails makes the view visible right after building the player; onDestroy checks
     * isInitialized instead.
     */
    lateinit var exoPlayer: ExoPlayer
    lateinit var layoutManager: GridLayoutManager
    private lateinit var textColorAnimator: ObjectAnimator
    /**
     * Passed to CallAdvOptionsFragment. When the options sheet is cancelled, a video ad paused by
     * the tap starts again.
     */
    private val onCancelListener = object : OnCancel {
        override fun cancel() {
            if (binding.exoPlayerView.visibility == View.VISIBLE) {
                exoPlayer.play()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsDetailBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        activity = this
        storeUserData = StoreUserData(activity)
        // With openCmd 6 nothing is shown until the server answers, so pojo stays null until then;
        // save is offered and local delete is hidden.
        if (getIntent().getIntExtra("openCmd", -1) == 6) {
            getNewsFromServer()
            binding.ivSave.setVisibility(View.VISIBLE)
            binding.ivDelete.setVisibility(View.GONE)
        } else if (getIntent().getBooleanExtra("isOffline", false)) {
            val news = Select().from(
                OfflineNews::class.java
            ).where("postId = ?", getIntent().getIntExtra("postId", -1)).executeSingle<OfflineNews>()
            // pojo is assigned before the row lookup, so it is non-null even when no row exists;
            // getNewsFromServer depends on that in offline mode.
            pojo = NewsPojo()
            if (news != null) {
                pojo!!.title = news.newsTitle
                pojo!!.details = news.newsDetails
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
                // The stored flag is a Boolean that already folds in hideVerifiedSign, so it comes
                // back here as 1 or 0.
                pojo!!.user.isVerified = if (news.isVerified) 1 else 0
                pojo!!.user.id = news.userId
                pojo!!.media = ArrayList<MediaPOJO>()
                // Media rows are kept apart from the post row and linked only by postId.
                val mediaList: MutableList<OfflineMedia>? = Select().from(
                    OfflineMedia::class.java
                ).where("postId = ?", pojo!!.id).execute<OfflineMedia>()
                if (mediaList != null) {
                    val tempMediaList = ArrayList<MediaPOJO>()
                    for (media in mediaList) {
                        val mediaPOJO = MediaPOJO()
                        mediaPOJO.folderPath = media.folderPath
                        mediaPOJO.mediaName = media.mediaName
                        mediaPOJO.thumbFolderPath = media.thumbFolderPath
                        mediaPOJO.thumbImage = media.thumbImage
                        mediaPOJO.type = media.type
                        tempMediaList.add(mediaPOJO)
                    }
                    pojo!!.media.addAll(tempMediaList)
                }
                // A saved post offers delete instead of save.
                binding.ivSave.setVisibility(View.GONE)
                binding.ivDelete.setVisibility(View.VISIBLE)
                setDetails(true)
            }
            // Runs even when no local row was found. On success it replaces the local copy with
            // server data; on error it removes the local row and shows the removed-by-author
            // state.
            getNewsFromServer()
        } else {
            // Intent path: likeComment is shown only for status 1, and a null status hides it.
            pojo = Utils.getSerializable(getIntent(), "pojo", NewsPojo::class.java)
            setDetails(true)
            if (pojo?.status != null && pojo?.status == 1) {
                binding.likeComment.setVisibility(View.VISIBLE)
            } else {
                binding.likeComment.setVisibility(View.GONE)
            }
            binding.ivDelete.setVisibility(View.GONE)
            binding.ivSave.setVisibility(View.VISIBLE)
        }
        setSupportActionBar(binding.toolbar)
        var actionBar: ActionBar? = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
        }
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
        }
        // Tints the up arrow white. API 29 and above use BlendModeColorFilter; older versions use
        // the PorterDuff overload.
        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        if (Build.VERSION.SDK_INT >= 29) {
            if (upArrow != null) {
                upArrow.setColorFilter(
                    BlendModeColorFilter(
                        ContextCompat.getColor(activity, R.color.white),
                        BlendMode.SRC_ATOP
                    )
                )
            }
        } else {
            if (upArrow != null) {
                upArrow.setColorFilter(
                    ContextCompat.getColor(activity, R.color.white),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(upArrow)
        }
        loadBannerAds(
            binding.bannerContainer,
            getString(R.string.google_news_detail_banner),
            getString(R.string.fb_news_detail_banner)
        )

        // Create ObjectAnimator to animate the text color
        textColorAnimator = ObjectAnimator.ofInt(
            binding.tips,
            "textColor",
            0xFFCCCCCC.toInt(),
            0xFFFF0000.toInt()
        )
        textColorAnimator.setDuration(800L) // Animation duration in milliseconds
        // ObjectAnimator.ofInt would interpolate the packed ARGB ints as plain numbers and pass
        // through unrelated colors; ArgbEvaluator blends each channel instead.
        textColorAnimator.setEvaluator(ArgbEvaluator())

        // REVERSE with INFINITE repeats makes the tips label pulse grey to red and back, one full
        // cycle every 1600 ms, until onDestroy cancels it.
        textColorAnimator.setRepeatMode(ValueAnimator.REVERSE) // Reverse the animation
        textColorAnimator.setRepeatCount(ValueAnimator.INFINITE) // Repeat indefinitely

        // Start the animation
        textColorAnimator.start()

        binding.tips.setOnClickListener {
            startActivity(Intent(activity, TipsToBuySellActivity::class.java))
        }
    }

    /**
     * Fills every view from pojo and attaches all handlers. With isLoadAds true it also advances
     * and shows the category ad; with false the ad area is left as it is, unless the ad list is
     * empty. Without a stored USER_ID_V3 it clears the task, opens FirstActivity and returns
     * before touching any view. A null pojo leaves the views untouched.
     */
    private fun setDetails(isLoadAds: Boolean) {
        if (storeUserData.getString("USER_ID_V3").length == 0) {
            startActivity(
                Intent(activity, FirstActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            return
        }
        if (pojo != null) {
            // Fills a missing language code from the user's filter setting; the copy-to-clipboard
            // text uses it later.
            if (pojo!!.languageCode.isNullOrEmpty()) {
                pojo!!.languageCode = storeUserData.getString("FILTER_LANGUAGE_CODE")
            }
            Log.i("TAG", "setDetails: " + pojo)
            binding.tvTitle.setText(pojo!!.title)
            binding.tvAddDate.setText(Utils.formatDateDetails(pojo!!.modifyDate))
            binding.tvDescription.setText(pojo!!.details)
            // Joins village, taluka and district after removing duplicates, blanks included. For
            // example village "A" with empty taluka and district gives ["A", "", ""], which
            // distinct turns into ["A", ""] and prints as "A,".
            val address = ArrayList<String>()
            address.add(pojo?.village?.name ?: "")
            address.add(pojo?.taluka?.name ?: "")
            address.add(pojo?.district?.name ?: "")
            binding.tvAddress.setText(address.distinct().joinToString(","))
            // The price row and its notice are hidden for a null, empty or "0" price.
            if (pojo?.price.isNullOrEmpty() || pojo?.price == "0") {
                binding.tvApproxPrice.setVisibility(View.GONE)
                binding.tvPriceNotice.setVisibility(View.GONE)
            } else {
                binding.tvApproxPrice.setText(pojo!!.price)
                binding.tvApproxPrice.setVisibility(View.VISIBLE)
                binding.tvPriceNotice.setVisibility(View.VISIBLE)
            }
            // Posts whose user type is "1" never show the address.
            binding.tvAddress.setVisibility(if (pojo?.user?.type != "1") View.VISIBLE else View.GONE)
            if (getIntent().getBooleanExtra("uploaded", false)) {
                binding.tvAuthor.setText(String.format("%s %s", storeUserData.getString("USER_FIRST_NAME"), storeUserData.getString("USER_LAST_NAME")))
            } else {
                binding.tvAuthor.setText(pojo!!.user.name)
            }
            // Contact details and the spam link are hidden for user type "1" and for the user's
            // own uploads (the uploaded extra).
            if (pojo?.user?.type != "1" && !getIntent().getBooleanExtra("uploaded", false)) {
                binding.llContact.setVisibility(View.VISIBLE)
                binding.spam.setVisibility(View.VISIBLE)
            } else {
                binding.llContact.setVisibility(View.GONE)
                binding.spam.setVisibility(View.GONE)
            }
            binding.tvContactDetail.setText(pojo!!.user.mobileNo)
            binding.tvWhatsapp.setText(pojo!!.user.mobileNo)
            // The verified badge needs both isVerified == 1 and hideVerifiedSign == 0; in every
            // other case only the user icon is shown.
            if (pojo!!.user.isVerified == 1) {
                if (pojo!!.user.hideVerifiedSign == 0) {
                    binding.tvAuthor.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.users), null, ContextCompat.getDrawable(activity, R.drawable.verified), null)
                } else {
                    binding.tvAuthor.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.users), null, null, null)
                }
            } else {
                binding.tvAuthor.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.users), null, null, null)
            }
            // Four-column media grid with nested scrolling off, so it scrolls with the outer
            // layout instead of on its own.
            if (!pojo!!.media.isNullOrEmpty()) {
                layoutManager = GridLayoutManager(activity, 4)
                binding.media.setLayoutManager(layoutManager)
                binding.media.setNestedScrollingEnabled(false)
                binding.media.setVisibility(View.VISIBLE)
                val adapter = MediaAdapter(activity, pojo!!.media)
                binding.media.setAdapter(adapter)
            } else {
                binding.media.setVisibility(View.GONE)
            }
            if (isLoadAds && !Constants.lstAdvs.isEmpty()) {
                // Ad rotation keeps one counter per category under "adv_cat_<categoryId>", with
                // category 0 when the extra is missing. It reads the last index shown, adds one
                // and wraps to 0 at the end of the list. With 3 ads and a stored 2, nextPos
                // becomes 3, then wraps to 0.
                var nextPos = storeUserData.getInt("adv_cat_" + getIntent().getIntExtra("categoryId", 0)) + 1
                if (nextPos >= Constants.lstAdvs.size) {
                    nextPos = 0
                }
                binding.llAds.setVisibility(View.VISIBLE)
                val ad = Constants.lstAdvs[nextPos]
                // Builds the ad URL from the stored IMAGE_URL base, the ad folder and the trimmed
                // media name; the result is trimmed again before Glide loads it.
                val url = storeUserData.getString("IMAGE_URL") + ad.folderPath + Utils.trimImageUrl(ad.media)
                // Type 1 is an image ad loaded with Glide; any other type is treated as a video.
                if (ad.type == 1) {
                    binding.advImage.setVisibility(View.VISIBLE)
                    binding.exoPlayerView.setVisibility(View.GONE)
                    Glide.with(activity).asBitmap().load(Utils.trimImageUrl(url)).listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false from both callbacks lets Glide go on with its
                            // default handling, so the bitmap is still set on advImage.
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
                    }).into(binding.advImage)
                    binding.advImage.setOnClickListener { CallAdvOptionsFragment(ad, onCancelListener).show(supportFragmentManager, "CallAdvOptionsFragment") }
                } else {
                    // A new player is built on every ad-loading call. The ENDED handler below
                    // seeks to 0 and plays again, so the video loops.
                    exoPlayer = ExoPlayer.Builder(activity).build()
                    binding.advImage.setVisibility(View.GONE)
                    binding.exoPlayerView.setVisibility(View.VISIBLE)
                    binding.exoPlayerView.setPlayer(exoPlayer)
                    val mediaItem = MediaItem.fromUri(Uri.parse(url))
                    exoPlayer.addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(state: Int) {
                            super.onPlaybackStateChanged(state)
                            when (state) {
                                Player.STATE_READY -> {
                                    Log.i("TAG", "onPlaybackStateChanged: removed callback")
                                }
                                Player.STATE_ENDED -> {
                                    exoPlayer.seekTo(0L)
                                    exoPlayer.play()
                                }
                                else -> {
                                }
                            }
                        }

                        override fun onPlayerError(error: PlaybackException) {
                            super.onPlayerError(error)
                            Log.i("TAG", "onPlayerError: " + error.message)
                        }
                    })
                    exoPlayer.addMediaItem(mediaItem)
                    exoPlayer.prepare()
                    exoPlayer.play()
                    // Pauses the video before the options sheet opens; onCancelListener resumes it
                    // when the sheet is cancelled.
                    binding.exoPlayerView.setOnClickListener {
                        if (binding.exoPlayerView.getVisibility() == View.VISIBLE) {
                            exoPlayer.pause()
                        }
                        CallAdvOptionsFragment(ad, onCancelListener).show(supportFragmentManager, "CallAdvOptionsFragment")
                    }
                }
                // Saves the index just shown, so the next visit to this category shows the
                // following ad.
                storeUserData.setInt("adv_cat_" + getIntent().getIntExtra("categoryId", 0), nextPos)
            } else if (Constants.lstAdvs.isEmpty()) {
                binding.llAds.setVisibility(View.GONE)
            }
            // Server-side delete is offered only for the user's own uploads whose status is not 0.
            if (getIntent().getBooleanExtra("uploaded", false) && (pojo == null || pojo!!.status != 0)) {
                binding.btnDeleteFromServer.setVisibility(View.VISIBLE)
            }
            // A tap on the description is forwarded to llNews, so it starts the same dial action.
            binding.tvDescription.setOnClickListener { binding.llNews.performClick() }
            binding.tvDescription.setOnLongClickListener {
                if (pojo != null) {
                    var details = pojo!!.details
                    // Details longer than 150 characters are cut to 145 plus "...", which is 148
                    // characters. The share_content template then gets title, details, language
                    // code and post id, in that order.
                    if (details.length > 150) {
                        details = details.substring(0, 145) + "..."
                    }
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(getString(R.string.app_name), String.format(Utils.getString(activity, "share_content"), pojo!!.title, details, pojo!!.languageCode, pojo!!.id))
                    clipboard.setPrimaryClip(clip)
                    Utils.showToast(activity, R.string.text_copied)
                }
                true
            }
            binding.btnShare.setOnClickListener {
                if (pojo != null) {
                    Utils.openShare(activity, pojo!!)
                }
            }

            binding.ivSave.setOnClickListener {
                if (pojo != null) {
                    // Saving is refused when a row with this postId already exists, so one post
                    // has at most one saved copy from this screen.
                    if (Select().from(OfflineNews::class.java).where("postId = ?", pojo!!.id).executeSingle<OfflineNews>() != null) {
                        showAlert(activity, getString(R.string.news_already_saved))
                        return@setOnClickListener
                    }
                    val news = OfflineNews()
                    news.postType = "post"
                    news.newsDetails = pojo!!.details
                    news.newsTitle = pojo!!.title
                    news.languageCode = pojo!!.languageCode
                    news.postId = pojo!!.id
                    news.addDate = pojo!!.modifyDate
                    news.firstName = pojo!!.user.name
                    news.mobileNo = pojo!!.user.mobileNo
                    news.allowComment = pojo!!.allowComment
                    news.state = if (pojo!!.state.name.isEmpty()) "" else pojo!!.state.name
                    news.district = if (pojo!!.district.name.isEmpty()) "" else pojo!!.district.name
                    news.taluka = if (pojo!!.taluka.name.isEmpty()) "" else pojo!!.taluka.name
                    news.village = if (pojo?.village?.name.isNullOrEmpty()) "" else pojo!!.village.name
                    news.approxPrice = pojo!!.price
                    news.profileImage = pojo!!.user.image
                    // Stores verification as one Boolean that is true only when the badge would be
                    // shown; onCreate turns it back into 1 or 0.
                    news.isVerified = pojo!!.user.isVerified == 1 && pojo!!.user.hideVerifiedSign == 0
                    news.userId = pojo!!.user.id
                    news.save()
                    // Each media item becomes its own row tagged with the post id; onCreate and
                    // the local delete handler find them by that id.
                    if (!pojo?.media.isNullOrEmpty()) {
                        for (pojo1 in pojo!!.media) {
                            val offlineMedia = OfflineMedia()
                            offlineMedia.postId = pojo!!.id
                            offlineMedia.folderPath = pojo1.folderPath
                            offlineMedia.mediaName = pojo1.mediaName
                            offlineMedia.thumbFolderPath = pojo1.thumbFolderPath
                            offlineMedia.thumbImage = pojo1.thumbImage
                            offlineMedia.type = pojo1.type
                            offlineMedia.save()
                        }
                    }
                    showAlert(activity, getString(R.string.news_saved_successfully))
                }
            }
            // The comment button appears only when allowComment is 1; CommentActivity gets the
            // post and the list position from the intent.
            binding.ivComment.setVisibility(if (pojo == null || pojo!!.allowComment != 1) View.GONE else View.VISIBLE)
            binding.ivComment.setOnClickListener {
                if (pojo != null) {
                    startActivity(Intent(activity, CommentActivity::class.java).putExtra("position", getIntent().getIntExtra("position", -1)).putExtra("pojo", pojo as Serializable?))
                }
            }
            binding.ivDelete.setOnClickListener {
                if (pojo != null) {
                    val dialog = CustomDialog(activity)
                    dialog.show()
                    dialog.setMessage(R.string.delete_confirmation)
                    // Removes the saved post row and every media row with the same postId, then
                    // closes the screen.
                    dialog.setPositiveButton(R.string.yes) {
                        dialog.dismiss()
                        val post = Select().from(OfflineNews::class.java).where("postId = ?", pojo!!.id).executeSingle<OfflineNews>()
                        if (post != null) {
                            post.delete()
                        }
                        val offlineMedia: MutableList<OfflineMedia>? = Select().from(OfflineMedia::class.java).where("postId = ?", pojo!!.id).execute<OfflineMedia>()
                        if (offlineMedia != null) {
                            for (media in offlineMedia) {
                                media.delete()
                            }
                        }
                        finish()
                    }
                    dialog.setNegativeButton(R.string.no) { dialog.dismiss() }
                }
            }
            binding.btnDeleteFromServer.setOnClickListener {
                if (pojo != null) {
                    // Status 1 or 3 can be deleted; 2 and 0 only show an alert, and any other
                    // status does nothing. The userReason and userReasonId intent lists must run
                    // in parallel, because the picked position indexes both.
                    if (pojo!!.status == 1 || pojo!!.status == 3) {
                        val dialog = CustomDialog(activity)
                        dialog.show()
                        dialog.setMessage(R.string.delete_news_confirmation)
                        dialog.setPositiveButton(R.string.yes) {
                            dialog.dismiss()
                            val userReason = Utils.getSerializable(getIntent(), "userReason", ArrayList::class.java) as ArrayList<String>
                            val userReasonId = Utils.getSerializable(getIntent(), "userReasonId", ArrayList::class.java) as ArrayList<Int>
                            val builder = AlertDialog.Builder(activity)
                            builder.setAdapter(ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, userReason)) { _, position -> deleteNews(userReasonId[position], userReason[position]) }
                            val deleteDialog = builder.create()
                            deleteDialog.show()
                        }
                        dialog.setNegativeButton(R.string.no) { dialog.dismiss() }
                    } else if (pojo!!.status == 2) {
                        showAlert(activity, getString(R.string.post_already_declined))
                    } else if (pojo!!.status == 0) {
                        showAlert(activity, getString(R.string.post_is_already_removed))
                    }
                }
            }
            binding.tvWhatsapp.setOnClickListener { Utils.contactWhatsapp(activity, pojo!!.user.mobileNo, pojo!!.title) }
            binding.llNews.setOnClickListener {
                // Same visibility rules as the contact row, plus a non-empty number. ACTION_VIEW
                // with a tel: URI opens the dialer, not a direct call; any exception, such as no
                // app to handle it, is only printed.
                if (pojo?.user?.type != "1" && !getIntent().getBooleanExtra("uploaded", false) && !pojo!!.user.mobileNo.isNullOrEmpty()) {
                    try {
                        val callIntent = Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + pojo!!.user.mobileNo))
                        startActivity(callIntent)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            binding.spam.setOnClickListener { startActivity(Intent(activity, SpamActivity::class.java).putExtra("pojo", pojo as Serializable?)) }
        }
    }

    /**
     * Sends the user id, post id, reason id and text, and the filter language. A JSON success flag
     * of true closes the screen; otherwise the server's message is shown. onError only hides the
     * progress, and onRecall retries with the same arguments.
     */
    fun deleteNews(reasonId: Int, reason: String) {
        showProgress()
        val helper = RetrofitHelper(activity)
        val call = helper.api().deletePost(storeUserData.getString("USER_ID_V3"), pojo!!.id, reasonId, reason, storeUserData.getString("FILTER_LANGUAGE_CODE"))
        helper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            @Throws(IOException::class, JSONException::class)
            override fun onSuccess(body: Response<ResponseBody>) {
                dismissProgress()
                val response = body.body()!!.string()
                Log.i("response", "onResponse: " + response)
                val jsonObject = JSONObject(response)
                if (jsonObject.getBoolean("success")) {
                    finish()
                } else {
                    showAlert(activity, jsonObject.getString("message"))
                }
            }

            override fun onError(errCode: Int, msg: String) {
                dismissProgress()
            }

            override fun onRecall() {
                dismissProgress()
                deleteNews(reasonId, reason)
            }
        })
    }

    /**
     * After super, openCmd 6 starts MainActivity in a fresh task rather than just finishing; every
     * other launch simply finishes.
     */
    override fun onBackPress() {
        super.onBackPress()
        if (getIntent().getIntExtra("openCmd", -1) == 6) {
            startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        } else {
            finish()
        }
    }

    /**
     * The toolbar up button follows the same openCmd 6 rule as back, then still returns the result
     * from super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            if (getIntent().getIntExtra("openCmd", -1) == 6) {
                startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            } else {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Language for the request: with openCmd 6 it is the languageCode extra, or "gu" when missing;
     * otherwise it is pojo's code, or the user's filter code when pojo or its code is empty.
     */
    fun getNewsFromServer() {
        val languageCode = if (getIntent().getIntExtra("openCmd", -1) == 6) {
            if (getIntent().getStringExtra("languageCode") == null) "gu" else getIntent().getStringExtra("languageCode")!!
        } else {
            if (pojo != null) (if (pojo?.languageCode.isNullOrEmpty()) storeUserData.getString("FILTER_LANGUAGE_CODE") else pojo!!.languageCode) else storeUserData.getString("FILTER_LANGUAGE_CODE")
        }
        showProgress()
        val helper = RetrofitHelper(activity)
        val callService = helper.api().getPost(1, storeUserData.getString("USER_ID_V3"), getIntent().getIntExtra("postId", -1), 0, languageCode)
        helper.callApi(activity, callService, object : RetrofitHelper.ConnectionCallBack {
            @Throws(IOException::class)
            override fun onSuccess(body: Response<ResponseBody>) {
                dismissProgress()
                val response = body.body()!!.string()
                Log.i("response", "onResponse: " + response)
                val newsLocal = Gson().fromJson(StringReader(response), News::class.java)
                // On success, non-empty ad lists replace the global Constants.lstAdvs, and the
                // first data item becomes pojo. setDetails(false) runs even when data is empty;
                // with openCmd 6 pojo is then still null, and only the login check runs.
                if (newsLocal.success) {
                    if (newsLocal.advertisement != null && newsLocal.advertisement!!.size > 0) {
                        Constants.lstAdvs.clear()
                        Constants.lstAdvs.addAll(newsLocal.advertisement!!)
                    }
                    if (newsLocal.data != null && newsLocal.data!!.size > 0) {
                        if (getIntent().getBooleanExtra("isOffline", false)) {
                            // pojo is non-null here in offline mode because onCreate assigns it
                            // before this call. Keeping the local language code stops the server
                            // copy from changing it.
                            newsLocal.data!![0].languageCode = pojo!!.languageCode
                        }
                        if (getIntent().getIntExtra("openCmd", -1) == 6) {
                            newsLocal.data!![0].languageCode = languageCode
                        }
                        pojo = newsLocal.data!![0]
                    }
                    setDetails(false)
                } else {
                    // A failed result shows the removed-by-author alert for a saved post;
                    // otherwise it restarts at MainActivity with the task cleared.
                    if (getIntent().getBooleanExtra("isOffline", false)) {
                        showAlert(activity, getString(R.string.post_removed_by_author), true)
                    } else {
                        startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    }
                }
            }

            // In offline mode any error deletes the saved post row, shows the removed-by-author
            // title and hides the detail, contact, media, tips and like sections. Outside offline
            // mode it only logs.
            override fun onError(errCode: Int, msg: String) {
                dismissProgress()
                Log.i("TAG", "onError: " + msg)
                if (getIntent().getBooleanExtra("isOffline", false)) {
                    val post = Select().from(OfflineNews::class.java).where("postId = ?", pojo!!.id).executeSingle<OfflineNews>()
                    if (post != null) {
                        post.delete()
                    }
                    binding.tvTitle.setText(getString(R.string.post_removed_by_author))
                    binding.tvDescription.setText("")
                    binding.llDetails.setVisibility(View.GONE)
                    binding.tvPriceNotice.setVisibility(View.GONE)
                    binding.tvAuthor.setVisibility(View.GONE)
                    binding.llContact.setVisibility(View.GONE)
                    binding.media.setVisibility(View.GONE)
                    binding.tips.setVisibility(View.GONE)
                    binding.likeComment.setVisibility(View.GONE)
                }
            }

            // Retries the same fetch; the language is worked out again from the current state.
            override fun onRecall() {
                dismissProgress()
                getNewsFromServer()
            }
        })
    }

    /**
     * Handles only request code 99. If any permission in the result was denied, one settings
     * dialog is shown; other codes go to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Check if the requestCode matches the one used in requestPermissions
        if (requestCode == 99) {
            // Iterate through each result
            var isDenied = false
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("Permissions", "Permission Granted: " + permissions[i])
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Log.d("Permissions", "Permission Denied: " + permissions[i])
                    isDenied = true
                }
            }
            if (isDenied) {
                showCustomDialog()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * On OK, opens this app's system settings page, addressed as package:<packageName>, so the
     * user can grant the denied permission there.
     */
    private fun showCustomDialog() {
        val dialog = CustomDialog(activity)
        dialog.show()
        dialog.setMessage(R.string.permission_message)
        dialog.setPositiveButton(R.string.ok) {
            dialog.dismiss()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Pauses the looping ad video while the screen is hidden.
     */
    override fun onPause() {
        if (binding.exoPlayerView.getVisibility() == View.VISIBLE) {
            exoPlayer.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        // Restarts the ad video on return; onPause stopped it.
        if (binding.exoPlayerView.getVisibility() == View.VISIBLE) {
            exoPlayer.play()
        }
        super.onResume()
    }

    /**
     * Both objects may be missing: the player exists only for video ads, so each is checked with
     * isInitialized before release or cancel.
     */
    override fun onDestroy() {
        if (::exoPlayer.isInitialized) {
            exoPlayer.release()
        }
        if (::textColorAnimator.isInitialized) {
            textColorAnimator.cancel()
        }
        super.onDestroy()
    }
}
