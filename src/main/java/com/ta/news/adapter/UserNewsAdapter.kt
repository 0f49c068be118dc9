/*
 * Shows a scrolling list of NewsPojo posts in which entries flagged isAd become ad slots and all
 * other entries become news rows. The scroll listener set up in init asks the owner for more data
 * when the end of the list is near, and the isLoading flag blocks repeat requests until the owner
 * calls setLoaded. News rows bind author, media, a verified badge and click handlers for the
 * profile, comments, share, detail, spam and offline-save actions. Ad rows try a Facebook or
 * Google native ad according to a stored flag and fall back to the other network and then to a
 * banner. Google ads are shown in turn through the googleAd index.
 */
package com.ta.news.adapter

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.activeandroid.query.Select
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdsManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ta.news.R
import com.ta.news.activity.MainApplication
import com.ta.news.activity.auth.ProfileActivity
import com.ta.news.activity.post.CommentActivity
import com.ta.news.activity.post.NewsDetailActivity
import com.ta.news.activity.post.SpamActivity
import com.ta.news.databinding.RowFacebookNativeAdBinding
import com.ta.news.databinding.RowGoogleNativeAdBinding
import com.ta.news.databinding.RowNewsAdBinding
import com.ta.news.databinding.RowNewsBinding
import com.ta.news.pojo.NewsPojo
import com.ta.news.pojo.OfflineMedia
import com.ta.news.pojo.OfflineNews
import com.ta.news.utils.OnLoadMoreListener
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import java.io.Serializable

@Suppress("DEPRECATION")
class UserNewsAdapter(
    var activity: Activity,
    mRecyclerView: RecyclerView,
    var list: ArrayList<NewsPojo>,
    var nativeAdsManager: NativeAdsManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Item count read from the layout manager on each scroll; it only feeds the load-more check.
     */
    private var totalItemCount = 0
    private var lastVisibleItem = 0
    /**
     * Number of rows from the end at which load-more fires; with 20 items, scrolling to position
     * 15 satisfies 20 <= 15 + 5.
     */
    private val visibleThreshold = 5
    /**
     * Set once load-more fires and cleared only by setLoaded, so one scroll gesture cannot start
     * several requests.
     */
    private var isLoading = false
    private val VIEW_TYPE_ITEM = 0
    private var mOnLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Google native ads that the owner fills; loadGoogleNative reads them in turn using googleAd.
     */
    var unifiedNativeAd: ArrayList<NativeAd> = ArrayList()
    /**
     * Index of the next Google ad to show, kept inside 0 until size - 1 by the wrap-around in
     * loadGoogleNative.
     */
    var googleAd = 0
    private val VIEW_TYPE_AD = 1
    /**
     * Assigned in init and read for the ad network and premium flags.
     */
    private var storeUserData: StoreUserData

    /**
     * The listener is optional; if it is null, scrolling near the end still sets isLoading but
     * requests nothing.
     */
    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener?) {
        this.mOnLoadMoreListener = mOnLoadMoreListener
    }

    /**
     * viewType comes from getItemViewType, so an isAd entry gets the ad row layout and every other
     * entry gets the news row layout.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_AD) {
            val binding: RowNewsAdBinding = RowNewsAdBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            viewHolder = AdViewHolder(binding)
        } else {
            val binding = RowNewsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            viewHolder = ItemsViewHolder(binding)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    /**
     * The RecyclerView must already have a LinearLayoutManager attached. The cast happens here,
     * and the first scroll dereferences it with !!.
     */
    init {
        storeUserData = StoreUserData(activity)
        val linearLayoutManager = mRecyclerView.layoutManager as LinearLayoutManager?
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager!!.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // Fires when the last visible position is within visibleThreshold of the end. It
                // then sets isLoading so nothing more fires until setLoaded is called.
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener!!.onLoadMore()
                    }
                    isLoading = true
                }
            }
        })
    }

    /**
     * The owner calls this after appending the next page, which lets the following near-end scroll
     * request another page.
     */
    fun setLoaded() {
        isLoading = false
    }

    override fun getItemViewType(position: Int): Int {
        return if (list!![position].isAd) VIEW_TYPE_AD else VIEW_TYPE_ITEM
    }

    /**
     * Binds by holder type and also checks isAd again, so a holder only fills in content when it
     * matches the entry at this position.
     */
    override fun onBindViewHolder(
        itemsViewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (itemsViewHolder is ItemsViewHolder) {
            if (!list!![position].isAd) {
                val pojo = list!![position]
                // If the post has no author name, the row shows the first and last name of the
                // stored current user instead.
                if (pojo.user?.name != null && !pojo.user?.name!!.isEmpty()) {
                    itemsViewHolder.binding.tvName.setText(pojo.user?.name)
                } else {
                    itemsViewHolder.binding.tvName.setText(
                        StoreUserData(activity).getString("USER_FIRST_NAME") + " " + StoreUserData(activity).getString(
                            "USER_LAST_NAME"
                        )
                    )
                }
                itemsViewHolder.binding.tvName.setOnClickListener {
                    activity.startActivity(
                        Intent(
                            activity,
                            ProfileActivity::class.java
                        ).putExtra(
                            "userId", pojo.user
                                .id
                        )
                    )
                }
                // The image URL is the stored "URLv2" prefix plus the relative path, trimmed by
                // Utils. An empty string is passed when the post has no image.
                Utils.loadUserImage(
                    activity,
                    if (pojo.user?.image != null) Utils.trimImageUrl(StoreUserData(activity).getString("URLv2") + pojo.user?.image) else "",
                    itemsViewHolder.binding.profileImage
                )
                itemsViewHolder.binding.tvTitle.setText(pojo.title)
                itemsViewHolder.binding.tvDescription.setText(pojo.details)
                // modifyDate is dereferenced with !!, so every bound post must carry a date.
                itemsViewHolder.binding.tvDate.setText(Utils.formatDate(pojo.modifyDate!!))
                // Each bind builds a fresh media adapter for the post's own media list.
                itemsViewHolder.binding.rvMedia.setAdapter(
                    NewsMediaImageAdapter(
                        activity,
                        pojo.media,
                        null
                    )
                )
                // The media section is hidden when the list is null or empty, and the inner list's
                // visibility below follows the same rule.
                itemsViewHolder.binding.llMedia.setVisibility(if (pojo.media == null || pojo.media!!.isEmpty()) View.GONE else View.VISIBLE)
                itemsViewHolder.binding.rvMedia.setLayoutManager(
                    LinearLayoutManager(
                        activity,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                )
                if (pojo.media != null && pojo.media!!.size > 0) {
                    itemsViewHolder.binding.rvMedia.setVisibility(View.VISIBLE)
                } else {
                    itemsViewHolder.binding.rvMedia.setVisibility(View.GONE)
                }
                // The badge appears only when isVerified is 1 and hideVerifiedSign is 0. Both
                // other branches clear the drawable so a recycled row does not keep a previous
                // author's badge.
                if (pojo!!.user!!.isVerified == 1) {
                    if (pojo.user!!.hideVerifiedSign == 0) {
                        itemsViewHolder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(activity, R.drawable.verified),
                            null
                        )
                    } else {
                        itemsViewHolder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                    }
                } else {
                    itemsViewHolder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
                // Saving offline first looks up an OfflineNews row with the same postId, so a post
                // is stored at most once.
                itemsViewHolder.binding.ivSave.setOnClickListener {
                    val offlineNews = Select().from(
                        OfflineNews::class.java
                    ).where("postId = ?", pojo.id).executeSingle<OfflineNews>()
                    // Both alerts cast the host to ProfileActivity, so this click works only when
                    // the adapter is hosted by that activity.
                    if (offlineNews != null) {
                        (activity as ProfileActivity).showAlert(
                            activity, activity.getString(
                                R.string.news_already_saved
                            )
                        )
                    } else {
                        // Copies the post's text, author and location names into an OfflineNews
                        // row. The state name becomes an empty string when missing.
                        val news = OfflineNews()
                        news.postType = "post"
                        news.newsDetails = pojo.details
                        news.newsTitle = pojo.title
                        news.postId = pojo.id
                        news.addDate = pojo.modifyDate
                        news.firstName = pojo.user.name
                        news.mobileNo = pojo.user.mobileNo
                        news.allowComment = pojo.allowComment
                        news.state =
                            if (pojo.state
                                    ?.name != null && !pojo.state
                                    ?.name!!.isEmpty()
                            ) pojo.state.name else ""
                        news.district = pojo.district.name
                        news.taluka = pojo.taluka.name
                        news.village = pojo.village.name
                        news.approxPrice = pojo.price
                        news.profileImage = (pojo.user.image)
                        // Stores the same rule the badge uses: verified and not hidden.
                        news.isVerified =
                            (pojo.user
                                ?.isVerified == 1) && (pojo.user?.hideVerifiedSign == 0)
                        news.userId = pojo.user.id
                        news.save()
                        // Each media item is saved as its own OfflineMedia row linked by postId,
                        // after the news row itself.
                        if (pojo.media != null && !pojo.media!!.isEmpty()) {
                            for (value in pojo.media!!) {
                                val media = OfflineMedia()
                                media.postId = pojo.id
                                media.folderPath = value.folderPath
                                media.mediaName = value.mediaName
                                media.thumbFolderPath = value.thumbFolderPath
                                media.thumbImage = value.thumbImage
                                media.type = value.type
                                media.save()
                            }
                        }
                        (activity as ProfileActivity).showAlert(
                            activity, activity.getString(
                                R.string.news_saved_successfully
                            )
                        )
                    }
                }
                // The comment screen gets the adapter position along with the serialized post.
                itemsViewHolder.binding.ivComment.setOnClickListener {
                    activity.startActivity(
                        Intent(
                            activity,
                            CommentActivity::class.java
                        ).putExtra("position", position)
                            .putExtra("pojo", pojo as Serializable)
                    )
                }
                // Sets the stored filter language on the post itself before sharing, so the shared
                // pojo carries the current language code.
                itemsViewHolder.binding.btnShare.setOnClickListener {
                    pojo.languageCode = (
                        StoreUserData(activity).getString(
                            "FILTER_LANGUAGE_CODE"
                        )
                    )
                    Utils.openShare(activity, pojo)
                }
                // A categoryId of -1 is sent as 0 to the detail screen; every other value passes
                // through unchanged.
                itemsViewHolder.binding.mainLayout.setOnClickListener {
                    activity.startActivity(
                        Intent(
                            activity, NewsDetailActivity::class.java
                        ).putExtra("position", position)
                            .putExtra("categoryId", if (pojo.categoryId == -1) 0 else pojo.categoryId)
                            .putExtra("pojo", pojo as Serializable)
                    )
                }
                // Like share, this writes the filter language into the post before passing it to
                // the spam screen.
                itemsViewHolder.binding.spam.setOnClickListener {
                    pojo.languageCode = (StoreUserData(activity).getString(
                        "FILTER_LANGUAGE_CODE"))
                    activity.startActivity(
                        Intent(
                            activity,
                            SpamActivity::class.java
                        )
                            .putExtra("pojo", pojo as Serializable))
                }
            }
        } else if (itemsViewHolder is AdViewHolder) {
            if (list!![position].isAd) {
                // The stored flag picks which network to try first; each loader falls back on its
                // own.
                if (storeUserData.getBoolean("IS_FACEBOOK_NATIVE")) {
                    loadFacebookNative(itemsViewHolder, position)
                } else {
                    loadGoogleNative(itemsViewHolder, position)
                }
            }
        }
    }

    /**
     * Fallback trace: with IS_FACEBOOK_NATIVE true and the manager not loaded, this calls
     * loadGoogleNative, which shows a banner if no Google ads exist. With the flag false, this
     * method is reached only from loadGoogleNative and goes straight to a banner, so the two
     * loaders never call each other in a loop.
     */
    private fun loadFacebookNative(adViewholder: AdViewHolder, position: Int) {
        if (nativeAdsManager.isLoaded) {
            Log.i("TAG", "loadFacebookNative: ")
            adViewholder.binding.adContainer.visibility = View.VISIBLE
            val nativeAd = nativeAdsManager.nextNativeAd()
            // Returning here leaves the container visible but without new content.
            if (nativeAd == null || nativeAd.isAdInvalidated) {
                return
            }
            // Marks the list entry once a valid Facebook ad is about to be shown.
            list!![position].isAdShown = true
            // Inflating Native Ad Layout and adding it to the View
            if (adViewholder.binding.adContainer.childCount > 0) {
                adViewholder.binding.adContainer.removeAllViews()
            }
            val binding: RowFacebookNativeAdBinding = RowFacebookNativeAdBinding.bind(
                LayoutInflater.from(
                    activity
                ).inflate(R.layout.row_facebook_native_ad, null)
            )
            adViewholder.binding.adContainer.addView(binding.getRoot())

            // Setting the Text
            binding.nativeAdTitle.text = nativeAd.advertiserName
            binding.nativeAdBody.text = nativeAd.adBodyText
            binding.nativeAdSocialContext.text = nativeAd.adSocialContext
            binding.nativeAdCallToAction.text = nativeAd.adCallToAction
            binding.nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE

            // Add the AdOptionsView
            val adOptionsView = AdOptionsView(activity, nativeAd, binding.fbNativeAdContainer)
            binding.adChoicesContainer.addView(adOptionsView, 0)

            // Create a list of clickable views
            val clickableViews: MutableList<View> = ArrayList()
            // Only the icon, media and call-to-action views are registered as clickable; title and
            // body text are not.
            clickableViews.add(binding.nativeAdIcon)
            clickableViews.add(binding.nativeAdMedia)
            clickableViews.add(binding.nativeAdCallToAction)

            // Register the icon, media and CTA button to listen for clicks.
            nativeAd.registerViewForInteraction(
                binding.fbNativeAdContainer,
                binding.nativeAdMedia,
                binding.nativeAdIcon,
                clickableViews
            )
            // Logs one analytics event per Facebook ad shown, with the user details from Utils.
            FirebaseAnalytics.getInstance(activity)
                .logEvent("facebookAd", Utils.getUserDetails(activity))
        } else {
            if (!(storeUserData.getBoolean("IS_FACEBOOK_NATIVE"))) {
                loadBanner(
                    adViewholder.binding.bannerContainer,
                    activity.getString(R.string.google_news_list_banner),
                    activity.getString(R.string.fb_post_banner)
                )
            } else {
                loadGoogleNative(adViewholder, position)
            }
        }
    }

    /**
     * Uses the ad at googleAd and then advances the index. If no Google ads are loaded, it falls
     * back to Facebook native or to a banner, depending on the flag.
     */
    private fun loadGoogleNative(adViewholder: AdViewHolder, position: Int) {
        if (unifiedNativeAd!!.size > 0) {
            Log.i("TAG", "loadGoogleNative: ")
            adViewholder.binding.adContainer.visibility = View.VISIBLE
            val ad: NativeAd = unifiedNativeAd!![googleAd]
            if (adViewholder.binding.adContainer.childCount > 0) adViewholder.binding.adContainer.removeAllViews()
            val binding: RowGoogleNativeAdBinding = RowGoogleNativeAdBinding.bind(
                LayoutInflater.from(
                    activity
                ).inflate(R.layout.row_google_native_ad, null)
            )
            adViewholder.binding.adContainer.addView(binding.root)
            val adView: NativeAdView = binding.adView
            // Each asset view is filled and registered with the NativeAdView only when the ad
            // provides that asset; missing assets leave the view unregistered.
            if (ad.headline != null && ad.headline!!.length > 0) {
                binding.adHeadline.text = ad.headline
                adView.headlineView = binding.adHeadline
            }
            if (ad.advertiser != null && ad.advertiser!!.length > 0) {
                binding.adAdvertiser.text = ad.advertiser
                adView.advertiserView = binding.adAdvertiser
            }
            if (ad.body != null && ad.body!!.length > 0) {
                binding.adBody.text = ad.body
                adView.bodyView = binding.adBody
            }
            if (ad.starRating != null) {
                // The rating is truncated to an int for the progress bar, so 4.5 shows as 4.
                binding.adStars.progress = (ad.starRating ?: 0).toDouble().toInt()
                adView.starRatingView = binding.adStars
            }
            if (ad.price != null && ad.price!!.length > 0) {
                binding.adPrice.text = ad.price
                adView.priceView = binding.adPrice
            }
            if (ad.store != null) {
                binding.adStore.text = ad.store
                adView.storeView = binding.adStore
            }
            if (ad.callToAction != null && ad.callToAction!!.length > 0) {
                binding.adCallToAction.text = ad.callToAction
                adView.callToActionView = binding.adCallToAction
            }
            if (ad.icon != null) {
                binding.adIcon.setImageDrawable(ad.icon!!.drawable)
                adView.iconView = binding.adIcon
            }
            // The media view is always registered and is given the ad's media by setNativeAd.
            adView.mediaView = binding.adMedia
            adView.setNativeAd(ad)
            adViewholder.binding.adContainer.removeAllViews()
            adViewholder.binding.adContainer.addView(binding.root)
            // Rotates through the ads: with three loaded, successive ad rows use indexes 0, 1, 2,
            // 0 and so on.
            googleAd++
            if (googleAd == unifiedNativeAd!!.size) googleAd = 0
            // Logs one analytics event per Google ad shown.
            FirebaseAnalytics.getInstance(activity)
                .logEvent("googleAd", Utils.getUserDetails(activity))
        } else {
            if (!(storeUserData.getBoolean("IS_FACEBOOK_NATIVE"))) {
                loadFacebookNative(adViewholder, position)
            } else {
                loadBanner(
                    adViewholder.binding.bannerContainer,
                    activity.getString(R.string.google_news_list_banner),
                    activity.getString(R.string.fb_post_banner)
                )
            }
        }
    }

    /**
     * Holds the ad row, whose adContainer receives native ads and whose bannerContainer receives
     * banners.
     */
    class AdViewHolder(var binding: RowNewsAdBinding) : RecyclerView.ViewHolder(binding.root)

    class ItemsViewHolder(var binding: RowNewsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Premium users get the banner container hidden. Otherwise the IS_FACEBOOK flag picks the
     * network helper, and each helper receives its own network's id first and the other network's
     * id second.
     */
    private fun loadBanner(banner_container: ViewGroup, admobBannerId: String, facebookBannerId:String) {
        if (!(storeUserData.getBoolean("IS_PREMIUM"))) {
            if (storeUserData.getBoolean("IS_FACEBOOK")) {
                MainApplication.getInstance()!!.facebookAdUtils.loadBannerAd(
                    activity,
                    banner_container,
                    facebookBannerId,
                    admobBannerId
                )
            } else {
                MainApplication.getInstance()!!.admobUtils.loadBannerAd(
                    activity,
                    banner_container,
                    admobBannerId,
                    facebookBannerId
                )
            }
        } else {
            banner_container.visibility = View.GONE
        }
    }
}
