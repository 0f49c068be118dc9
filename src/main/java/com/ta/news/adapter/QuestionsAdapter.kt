/*
 * Binds a mixed feed of question posts and ad slots to a RecyclerView, choosing the row layout
 * from each NewsPojo's isAd flag. Question rows show author, text, date and a horizontal media
 * strip, and they wire save, answer, share, profile and row click actions. Ad rows fill themselves
 * from a Facebook NativeAdsManager, a rotating list of Google native ads, or a banner, in an order
 * set by stored flags. A scroll listener set up in init asks for more pages, and it stays idle
 * until the owner calls setLoaded.
 */
package com.ta.news.adapter

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.activeandroid.query.Select
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdsManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.ta.news.R
import com.ta.news.activity.MainActivity
import com.ta.news.activity.MainApplication
import com.ta.news.activity.auth.ProfileActivity
import com.ta.news.activity.post.AnswerActivity
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.RowFacebookNativeAdBinding
import com.ta.news.databinding.RowGoogleNativeAdBinding
import com.ta.news.databinding.RowNewsAdBinding
import com.ta.news.databinding.RowQuestionsBinding
import com.ta.news.pojo.NewsPojo
import com.ta.news.pojo.OfflineMedia
import com.ta.news.pojo.OfflineNews
import com.ta.news.utils.OnLoadMoreListener
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.Serializable

class QuestionsAdapter(
    var activity: Activity,
    mRecyclerView: RecyclerView,
    var list: ArrayList<NewsPojo>,
    var categoryId: Int,
    var nativeAdsManager: NativeAdsManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Round-robin index into unifiedNativeAd. loadGoogleNative advances it and wraps it to 0, so
     * with 3 ads the slots get ads 0, 1, 2, 0 and so on.
     */
    var googleAd = 0
    /**
     * Google native ads to show in ad rows. This class only reads the list and never adds to it.
     */
    var unifiedNativeAd: ArrayList<NativeAd> = arrayListOf()
    private val VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_AD = 1
    /**
     * Set when a load-more request fires and cleared only by setLoaded, so only one request is
     * sent for each page.
     */
    private var isLoading = false
    /**
     * How many rows from the end the last visible row may be before another page is requested.
     */
    private val visibleThreshold = 5
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    private var mOnLoadMoreListener: OnLoadMoreListener? = null
    private var storeUserData: StoreUserData
    var onItemClickListener: AdapterView.OnItemClickListener? = null

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener?) {
        this.mOnLoadMoreListener = mOnLoadMoreListener
    }

    /**
     * The view type comes from getItemViewType, so rows with isAd set get the ad layout and all
     * other rows get the question layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_AD) {
            AdViewHolder(
                RowNewsAdBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
        } else ItemsViewHolder(
            RowQuestionsBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its OK button.
     */
    fun showAlert(activity: Activity, message: String) {
        val customDialog = CustomDialog(activity)
        customDialog.show()
        customDialog.setCancelable(false)
        customDialog.setMessage(message)
        customDialog.setPositiveButton(R.string.ok)
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list.size
    }

    /**
     * Must be called after a requested page has been added; otherwise the scroll listener never
     * asks again.
     */
    fun setLoaded() {
        isLoading = false
    }

    override fun getItemViewType(position: Int): Int {
        return if (list[position].isAd) VIEW_TYPE_AD else VIEW_TYPE_ITEM
    }

    /**
     * Every click handler below captures this bind-time position and pojo, so a handler uses the
     * values from the last time the row was bound.
     */
    override fun onBindViewHolder(itemsViewHolder: RecyclerView.ViewHolder, position: Int) {
        if (itemsViewHolder is ItemsViewHolder && !list[position].isAd) {
            val pojo: NewsPojo = list[position]
            itemsViewHolder.binding.tvName.setText(pojo.user.name)
            itemsViewHolder.binding.tvName.setOnClickListener {
                activity.startActivity(
                    Intent(activity, ProfileActivity::class.java).putExtra(
                        "userId",
                        pojo.user.id
                    )
                )
            }
            // The avatar URL is the stored "URLv2" prefix plus the user's image path, trimmed by
            // Utils; a null image passes an empty string instead.
            Utils.loadUserImage(
                activity, if (pojo.user.image != null) Utils.trimImageUrl(
                    storeUserData.getString("URLv2") + pojo.user.image
                ) else "", itemsViewHolder.binding.profileImage
            )
            itemsViewHolder.binding.tvDescription.setText(pojo.question)
            itemsViewHolder.binding.tvDate.setText(Utils.formatDate(pojo.addDate))
            // A fresh media adapter and horizontal layout manager are made on every bind; the
            // strip is hidden when the post has no media.
            itemsViewHolder.binding.rvMedia.setAdapter(
                QuestionMediaImageAdapter(
                    activity,
                    pojo.media
                )
            )
            itemsViewHolder.binding.rvMedia.setLayoutManager(
                LinearLayoutManager(
                    activity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            if (pojo.media != null && pojo.media.size > 0) {
                itemsViewHolder.binding.rvMedia.setVisibility(View.VISIBLE)
            } else itemsViewHolder.binding.rvMedia.setVisibility(View.GONE)

            // The badge shows only when the user is verified (1) and has not hidden the sign (0).
            // The else branch clears it so a recycled row does not keep a stale badge.
            if (pojo.user.isVerified == 1 && pojo.user.hideVerifiedSign == 0) {
                itemsViewHolder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(activity, R.drawable.verified), null
                )
            } else {
                itemsViewHolder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )
            }
            // Saving is keyed by postId: an existing OfflineNews row with that id blocks a second
            // save, otherwise the post and its media are written locally.
            itemsViewHolder.binding.ivSave.setOnClickListener {
                val offlineNews: OfflineNews? = Select()
                    .from(OfflineNews::class.java)
                    .where("postId = ?", pojo.id)
                    .executeSingle<OfflineNews>()
                if (offlineNews != null) {
                    (activity as MainActivity).showAlert(
                        activity,
                        activity.getString(R.string.question_already_saved)
                    )
                } else {
                    val offlineNews1 = OfflineNews()
                    offlineNews1.postType = "question"
                    offlineNews1.newsDetails = pojo.question
                    offlineNews1.languageCode = storeUserData.getString("FILTER_LANGUAGE_CODE")
                    offlineNews1.postId = pojo.id
                    offlineNews1.addDate = pojo.modifyDate
                    offlineNews1.firstName = pojo.user.name
                    offlineNews1.mobileNo = pojo.user.mobileNo
                    // Empty or null place names are stored as "" so the offline row never holds
                    // null for them.
                    offlineNews1.state =
                        if (pojo.state.name.isNullOrEmpty()) "" else pojo.state.name
                    offlineNews1.district =
                        if (pojo.district.name.isNullOrEmpty()) "" else pojo.district.name
                    offlineNews1.taluka =
                        if (pojo.taluka.name.isNullOrEmpty()) "" else pojo.taluka.name
                    offlineNews1.village =
                        if (pojo.village.name.isNullOrEmpty()) "" else pojo.village.name
                    offlineNews1.approxPrice = (pojo.price)
                    offlineNews1.profileImage = (pojo.user.image)
                    // Same rule as the badge above: true only for isVerified 1 together with
                    // hideVerifiedSign 0.
                    offlineNews1.isVerified =
                        pojo.user.isVerified
                            .toDouble() == 1.toDouble() && pojo.user.hideVerifiedSign.toDouble() == 0.toDouble()
                    offlineNews1.userId = pojo.user.id
                    offlineNews1.save()
                    // Each media item becomes its own OfflineMedia row sharing the post's id,
                    // which is how the saved media are tied back to the saved post.
                    if (pojo.media != null && !pojo.media.isEmpty()) for (mediaPOJO in pojo.media) {
                        val offlineMedia = OfflineMedia()
                        offlineMedia.postId = pojo.id
                        offlineMedia.folderPath = (mediaPOJO.folderPath)
                        offlineMedia.mediaName = mediaPOJO.mediaName
                        offlineMedia.thumbFolderPath = (mediaPOJO.thumbFolderPath)
                        offlineMedia.thumbImage = mediaPOJO.thumbImage
                        offlineMedia.type = mediaPOJO.type
                        offlineMedia.save()
                    }
                    (activity as MainActivity).showAlert(
                        activity,
                        activity.getString(R.string.question_saved_success)
                    )
                }
            }
            // Opens the answer screen with the row position and the whole pojo passed as a
            // Serializable extra.
            itemsViewHolder.binding.ivComment.setOnClickListener {
                activity.startActivity(
                    Intent(activity, AnswerActivity::class.java).putExtra(
                        "position",
                        position
                    ).putExtra("pojo", pojo as Serializable)
                )
            }
            itemsViewHolder.binding.btnShare.setOnClickListener {
                // Sets the post's language code from the stored filter before sharing, which
                // changes the list item itself.
                pojo.languageCode = storeUserData.getString("FILTER_LANGUAGE_CODE")
                Utils.openShareForQuestion(
                    activity,
                    pojo
                )
            }
            itemsViewHolder.binding.mainLayout.setOnClickListener {
                // No AdapterView exists here, so parent is null; getItemId is not overridden, so
                // the id is RecyclerView.NO_ID.
                onItemClickListener?.onItemClick(null, it, position, getItemId(position))
            }
        } else if (itemsViewHolder is AdViewHolder) {
            // Which network fills the slot depends on IS_FACEBOOK_NATIVE; the two loaders fall
            // back to each other and then to a banner.
            if (list[position].isAd) {
                if (storeUserData.getBoolean("IS_FACEBOOK_NATIVE")) {
                    loadFacebookNative(itemsViewHolder, position)
                } else {
                    loadGoogleNative(itemsViewHolder, position)
                }
            }
        }
    }

    /**
     * If the manager has no ads loaded, fallback depends on the flag. When Facebook is preferred,
     * it tries Google next, and Google then ends in a banner. When Facebook was itself the
     * fallback from Google, it goes straight to a banner. The flag check makes the calls stop
     * after at most two fallbacks.
     */
    private fun loadFacebookNative(adViewholder: AdViewHolder, position: Int) {
        if (nativeAdsManager.isLoaded) {
            Log.i("TAG", "loadFacebookNative: ")
            adViewholder.binding.adContainer.setVisibility(View.VISIBLE)
            val ad = nativeAdsManager.nextNativeAd()
            // A null or invalidated ad leaves the container visible but not refilled, so any views
            // from earlier stay.
            if (ad != null && !ad.isAdInvalidated) {
                // Marks this list item as having shown an ad.
                list[position].isAdShown = true
                if (adViewholder.binding.adContainer.childCount > 0) {
                    adViewholder.binding.adContainer.removeAllViews()
                }
                val adView = RowFacebookNativeAdBinding.bind(
                    LayoutInflater.from(activity).inflate(R.layout.row_facebook_native_ad, null)
                )
                adViewholder.binding.adContainer.addView(adView.root)
                adView.nativeAdTitle.text = (ad.advertiserName)
                adView.nativeAdBody.text = (ad.adBodyText)
                adView.nativeAdSocialContext.text = (ad.adSocialContext)
                adView.nativeAdCallToAction.text = (ad.adCallToAction)
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                adView.nativeAdCallToAction.visibility =
                    (if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE)
                val adChoicesView = AdOptionsView(activity, ad, adView.fbNativeAdContainer)
                adView.adChoicesContainer.addView(adChoicesView, 0)
                // Only the icon, media and call-to-action views respond to clicks on the ad.
                val clickableViews: MutableList<View> = ArrayList()
                clickableViews.add(adView.nativeAdIcon)
                clickableViews.add(adView.nativeAdMedia)
                clickableViews.add(adView.nativeAdCallToAction)
                ad.registerViewForInteraction(
                    adView.fbNativeAdContainer, adView.nativeAdMedia,
                    adView.nativeAdIcon, clickableViews
                )
                FirebaseAnalytics.getInstance(activity)
                    .logEvent("facebookAd", Utils.getUserDetails(activity))
            }
        } else {
            // With Facebook preferred, Google is the next choice; otherwise Google has already
            // failed and only a banner is left.
            if (storeUserData.getBoolean("IS_FACEBOOK_NATIVE")) {
                loadGoogleNative(adViewholder, position)
            } else {
                loadBanner(
                    adViewholder.binding.bannerContainer as ViewGroup,
                    activity.getString(R.string.google_news_list_banner),
                    activity.getString(R.string.fb_post_banner)
                )
            }
        }
    }

    /**
     * Uses the ad at index googleAd, then advances the index with wraparound. With no Google ads,
     * it falls back to a banner when Facebook is preferred, because Facebook was already tried.
     * Otherwise it tries Facebook.
     */
    private fun loadGoogleNative(adViewholder: AdViewHolder, position: Int) {
        if (unifiedNativeAd.size > 0) {
            Log.i("TAG", "loadGoogleNative: ")
            adViewholder.binding.adContainer.setVisibility(View.VISIBLE)
            val ad: NativeAd = unifiedNativeAd.get(googleAd)
            if (adViewholder.binding.adContainer.childCount > 0) {
                adViewholder.binding.adContainer.removeAllViews()
            }
            val adView = RowGoogleNativeAdBinding.bind(
                LayoutInflater.from(activity).inflate(R.layout.row_google_native_ad, null)
            )
            adViewholder.binding.adContainer.addView(adView.root)
            val unifiedNativeView = adView.adView
            // Each asset is shown and registered with the NativeAdView only when the ad supplies
            // it, so missing assets leave their views empty and unregistered.
            if (ad.headline != null && ad.headline!!.length > 0) {
                adView.adHeadline.setText(ad.headline)
                unifiedNativeView.headlineView = adView.adHeadline
            }
            if (ad.advertiser != null && ad.advertiser!!.length > 0) {
                adView.adAdvertiser.setText(ad.advertiser)
                unifiedNativeView.advertiserView = adView.adAdvertiser
            }
            if (ad.body != null && ad.body!!.length > 0) {
                adView.adBody.setText(ad.body)
                unifiedNativeView.bodyView = adView.adBody
            }
            if (ad.starRating != null) {
                // The rating is cut to a whole number, so 4.5 shows as 4.
                adView.adStars.setProgress(if (ad.starRating != null) ad.starRating!!.toInt() else 0)
                unifiedNativeView.starRatingView = adView.adStars
            }
            if (ad.price != null && ad.price!!.length > 0) {
                adView.adPrice.setText(ad.price)
                unifiedNativeView.priceView = adView.adPrice
            }
            if (ad.store != null) {
                adView.adStore.setText(ad.store)
                unifiedNativeView.storeView = adView.adStore
            }
            if (ad.callToAction != null && ad.callToAction!!.length > 0) {
                adView.adCallToAction.setText(ad.callToAction)
                unifiedNativeView.callToActionView = adView.adCallToAction
            }
            if (ad.icon != null) {
                adView.adIcon.setImageDrawable(ad.icon!!.drawable)
                unifiedNativeView.iconView = adView.adIcon
            }
            unifiedNativeView.mediaView = (adView.adMedia)
            unifiedNativeView.nativeAd = (ad)
            // Clears the container again and adds this ad view, so the container holds only this
            // ad.
            adViewholder.binding.adContainer.removeAllViews()
            adViewholder.binding.adContainer.addView(adView.root)
            googleAd += 1
            if (googleAd == unifiedNativeAd.size) {
                googleAd = 0
            }
            FirebaseAnalytics.getInstance(activity)
                .logEvent("googleAd", Utils.getUserDetails(activity))
        } else {
            if (storeUserData.getBoolean("IS_FACEBOOK_NATIVE")) {
                loadBanner(
                    adViewholder.binding.bannerContainer as ViewGroup,
                    activity.getString(R.string.google_news_list_banner),
                    activity.getString(R.string.fb_post_banner)
                )
            } else {
                loadFacebookNative(adViewholder, position)
            }
        }
    }

    /**
     * Premium users get no banner; the container is hidden instead. Otherwise IS_FACEBOOK picks
     * the ad helper, and both IDs are passed with the chosen network's ID first.
     */
    private fun loadBanner(
        bannerContainer: ViewGroup,
        admobBannerId: String,
        facebookBannerId: String
    ) {
        if (!storeUserData.getBoolean("IS_PREMIUM")) {
            if (storeUserData.getBoolean("IS_FACEBOOK")) {
                MainApplication.getInstance()!!.facebookAdUtils.loadBannerAd(
                    activity,
                    bannerContainer,
                    facebookBannerId,
                    admobBannerId
                )
            } else {
                MainApplication.getInstance()!!.admobUtils.loadBannerAd(
                    activity,
                    bannerContainer,
                    admobBannerId,
                    facebookBannerId
                )
            }
        } else bannerContainer.visibility = View.GONE
    }

    class ItemsViewHolder(var binding: RowQuestionsBinding) :
        RecyclerView.ViewHolder(binding.root)

    class AdViewHolder(var binding: RowNewsAdBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The layout manager is read once here and later used with !!, so the RecyclerView must
     * already have a LinearLayoutManager when the adapter is built.
     */
    init {
        storeUserData = StoreUserData(activity)
        val linearLayoutManager = mRecyclerView.getLayoutManager() as LinearLayoutManager?
        // Ask for the next page once the last visible row is within visibleThreshold of the end
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager!!.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // Example: with 20 items and the last visible row at 15, 20 <= 15 + 5, so a page
                // is requested. isLoading is set even when no listener is attached.
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener!!.onLoadMore()
                    }
                    isLoading = true
                }
            }
        })
    }
}
