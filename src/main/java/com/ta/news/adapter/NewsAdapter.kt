/*
 * Binds a paged news feed into a RecyclerView, where each NewsPojo becomes either a post row or,
 * when its isAd flag is set, an ad slot. A scroll listener added in the constructor asks the
 * load-more listener for the next page when the end of the list comes near. The caller must call
 * setLoaded after adding that page so the request can fire again. Post rows wire taps to profile,
 * comment, share, spam and offline save, and saving writes OfflineNews and OfflineMedia records.
 * Ad slots choose Facebook or Google native ads by a stored flag, fall back to the other network
 * and then to a banner, and take Google ads in turn from unifiedNativeAd through the googleAd
 * index.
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
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.activeandroid.query.Select
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdsManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ta.news.R
import com.ta.news.activity.MainActivity
import com.ta.news.activity.MainApplication
import com.ta.news.activity.auth.ProfileActivity
import com.ta.news.activity.post.CommentActivity
import com.ta.news.activity.post.SpamActivity
import com.ta.news.databinding.RowFacebookNativeAdBinding
import com.ta.news.databinding.RowGoogleNativeAdBinding
import com.ta.news.databinding.RowNewsAdBinding
import com.ta.news.databinding.RowNewsBinding
import com.ta.news.fragment.NewsFragment
import com.ta.news.pojo.NewsPojo
import com.ta.news.pojo.OfflineMedia
import com.ta.news.pojo.OfflineNews
import com.ta.news.utils.OnLoadMoreListener
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import java.io.Serializable

/**
 * The RecyclerView must already have a LinearLayoutManager (or a subclass) when the adapter is
 * built, because the constructor casts its layout manager and the scroll listener dereferences it.
 */
class NewsAdapter(var activity: Activity, mRecyclerView: RecyclerView, var list: ArrayList<NewsPojo>, var categoryId: Int, var nativeAdsManager: NativeAdsManager, var onImageOpen: NewsFragment.OnImageOpen) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Native ads set from outside the adapter. loadGoogleNative reads them in turn, starting at
     * googleAd, and falls back to other ad types when the list is empty.
     */
    var unifiedNativeAd = arrayListOf<NativeAd>()
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * For example, with 20 items and position 15 as the last visible item, 20 <= 15 + 5 holds, so
     * the next page is requested.
     */
    private val visibleThreshold = 5
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_AD = 1
    /**
     * Set to true as soon as a page is requested and cleared only by setLoaded. This stops
     * repeated scroll events from requesting the same page many times.
     */
    private var isLoading = false
    private var onLoadMoreListener: OnLoadMoreListener? = null
    private var storeUserData: StoreUserData? = StoreUserData(activity)
    var onItemClickListener: AdapterView.OnItemClickListener? = null
    /**
     * Index of the next Google native ad in unifiedNativeAd. It is increased after each Google ad
     * is bound and wraps to 0 at the list size.
     */
    var googleAd = 0

    init {
        val linearLayoutManager = mRecyclerView.layoutManager as LinearLayoutManager?
        // Request the next page once the list is scrolled near its end
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager!!.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // isLoading is set even when no listener is registered, so no request fires again
                // until setLoaded is called.
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener!!.onLoadMore()
                    }
                    isLoading = true
                }
            }
        })
    }

    /**
     * Call after the requested page has been added to list, so that scrolling can trigger the next
     * load.
     */
    fun setLoaded() {
        isLoading = false
    }

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener?) {
        onLoadMoreListener = mOnLoadMoreListener
    }

    /**
     * Ad rows and post rows use different bindings. onBindViewHolder checks the holder class as
     * well as the isAd flag before binding.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        if (viewType == VIEW_TYPE_AD) {
            holder = AdViewHolder(RowNewsAdBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
        } else {
            holder = ItemsViewHolder(RowNewsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
        }
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (list[position].isAd) VIEW_TYPE_AD else VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(itemsViewHolder: ViewHolder, position: Int) {
        // Both checks must agree. If an item's isAd flag changes without a rebind of its type, the
        // holder is left unbound instead of being cast to the wrong type.
        if (itemsViewHolder is ItemsViewHolder && !list[position].isAd) {
            val pojo: NewsPojo = list[position]
            val holder: ItemsViewHolder = itemsViewHolder as ItemsViewHolder
            holder.binding.tvName.text = pojo.user.name
            holder.binding.tvName.setOnClickListener { view1 ->
                activity!!.startActivity(
                    Intent(activity, ProfileActivity::class.java)
                        .putExtra("userId", pojo.user.id)
                )
            }
            // The avatar URL is the stored IMAGE_URL prefix joined with the user's relative image
            // path. A null image passes an empty string to the loader.
            Utils.loadUserImage(activity, if (pojo.user.image == null) "" else Utils.trimImageUrl(storeUserData!!.getString("IMAGE_URL") + pojo.user.image), holder.binding.profileImage)
            holder.binding.tvTitle.text = pojo.title
            // Line breaks are turned into tabs, so the description shows as one run of text in the
            // row.
            holder.binding.tvDescription.text = pojo.details.replace("\n", "\t", false)
            holder.binding.tvDate.text = Utils.formatDate(pojo.modifyDate)
            // llMedia and rvMedia are hidden by the same test, a null or empty media list. A new
            // media adapter is still attached on every bind.
            holder.binding.llMedia.visibility = if (pojo.media == null || pojo.media.isEmpty()) View.GONE else View.VISIBLE
            holder.binding.rvMedia.adapter = NewsMediaImageAdapter(activity, pojo.media, onImageOpen)
            holder.binding.rvMedia.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            if (pojo.media != null && pojo.media.size > 0) {
                holder.binding.rvMedia.visibility = View.VISIBLE
            } else {
                holder.binding.rvMedia.visibility = View.GONE
            }
            // The badge shows only when the user is verified and has not chosen to hide it. The
            // same rule is saved into OfflineNews.isVerified below.
            if (pojo.user.isVerified == 1 && pojo.user.hideVerifiedSign == 0) {
                holder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.verified), null)
            } else {
                holder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            // An existing OfflineNews with this postId means the post is already saved, so the
            // user gets an alert and nothing is written. Both alerts require the host activity to
            // be a MainActivity.
            holder.binding.ivSave.setOnClickListener { view1 ->
                if (null != Select()
                        .from(OfflineNews::class.java)
                        .where("postId = ?", pojo.id)
                        .executeSingle<OfflineNews>()
                ) {
                    (activity as MainActivity).showAlert(activity, activity!!.getString(R.string.news_already_saved))
                } else {
                    val news = OfflineNews()
                    news.postType = "post"
                    news.newsDetails = pojo.details
                    news.newsTitle = pojo.title
                    news.languageCode = storeUserData!!.getString("FILTER_LANGUAGE_CODE")
                    news.postId = pojo.id
                    news.addDate = pojo.modifyDate
                    news.firstName = pojo.user.name
                    news.mobileNo = pojo.user.mobileNo
                    news.allowComment = pojo.allowComment
                    // A null or empty location name is saved as an empty string.
                    news.state = if (pojo.state.name != null && pojo.state.name.isNotEmpty()) pojo.state.name else ""
                    news.district = if (pojo.district.name != null && pojo.district.name.isNotEmpty()) pojo.district.name else ""
                    news.taluka = if (pojo.taluka.name != null && pojo.taluka.name.isNotEmpty()) pojo.taluka.name else ""
                    news.village = if (pojo.village.name != null && pojo.village.name.isNotEmpty()) pojo.village.name else ""
                    news.approxPrice = pojo.price
                    news.profileImage = pojo.user.image
                    news.isVerified = pojo.user.isVerified == 1 && pojo.user.hideVerifiedSign == 0
                    news.userId = pojo.user.id
                    // The post record is saved first, then one OfflineMedia row per media item,
                    // linked to it only by postId.
                    news.save()
                    if (pojo.media != null && !pojo.media.isEmpty()) {
                        for (mediaPOJO in pojo.media) {
                            val offlineMedia = OfflineMedia()
                            offlineMedia.postId = pojo.id
                            offlineMedia.folderPath = mediaPOJO.folderPath
                            offlineMedia.mediaName = mediaPOJO.mediaName
                            offlineMedia.thumbFolderPath = mediaPOJO.thumbFolderPath
                            offlineMedia.thumbImage = mediaPOJO.thumbImage
                            offlineMedia.type = mediaPOJO.type
                            offlineMedia.save()
                        }
                    }
                    (activity as MainActivity).showAlert(activity, activity!!.getString(R.string.news_saved_successfully))
                }
            }
            holder.binding.ivComment.visibility = if (pojo.allowComment == 1) View.VISIBLE else View.GONE
            // The position is captured at bind time and sent to CommentActivity together with the
            // serialized post.
            holder.binding.ivComment.setOnClickListener { view -> activity.startActivity(Intent(activity, CommentActivity::class.java).putExtra("position", position).putExtra("pojo", pojo as Serializable?)) }
            holder.binding.btnShare.setOnClickListener { view1 ->
                pojo.languageCode = storeUserData!!.getString("FILTER_LANGUAGE_CODE")
                Utils.openShare(activity, pojo)
            }
            // One listener serves the row, title and description. It reports a null parent view
            // and the position captured at bind time.
            val onClickListener = View.OnClickListener { view1 ->
                if (onItemClickListener != null) onItemClickListener!!.onItemClick(null, view1, position, getItemId(position))
            }
            holder.binding.mainLayout.setOnClickListener(onClickListener)
            holder.binding.tvTitle.setOnClickListener(onClickListener)
            holder.binding.tvDescription.setOnClickListener(onClickListener)
            holder.binding.spam.setOnClickListener { view1 ->
                pojo.languageCode = storeUserData!!.getString("FILTER_LANGUAGE_CODE")
                activity!!.startActivity(Intent(activity, SpamActivity::class.java).putExtra("pojo", pojo as Serializable?))
            }
        } else if (itemsViewHolder is AdViewHolder && list[position].isAd) {
            // IS_FACEBOOK_NATIVE decides which network is tried first. Each loader falls back to
            // the other network or to a banner.
            if (storeUserData!!.getBoolean("IS_FACEBOOK_NATIVE")) {
                loadFacebookNative(itemsViewHolder as AdViewHolder, position)
            } else {
                loadGoogleNative(itemsViewHolder as AdViewHolder, position)
            }
        }
    }

    /**
     * Binds the next Facebook native ad when the manager has finished loading. Otherwise it falls
     * back to Google native when Facebook is preferred, or to a banner when Google was already
     * tried.
     */
    private fun loadFacebookNative(adViewholder: AdViewHolder, position: Int) {
        if (nativeAdsManager.isLoaded) {
            Log.i("TAG", "loadFacebookNative: ")
            adViewholder.binding.adContainer.visibility = View.VISIBLE
            // Each call takes the manager's next ad. A null or invalidated ad returns early, so
            // the container keeps whatever it showed before and no fallback runs.
            val ad: com.facebook.ads.NativeAd? = nativeAdsManager.nextNativeAd()
            if (ad != null) {
                if (ad.isAdInvalidated) {
                    return
                }
                // Marks this list item as having shown an ad.
                list[position].isAdShown = true
                // Holders are reused, so an earlier ad layout is removed before the new one is
                // inflated.
                if (adViewholder.binding.adContainer.childCount > 0) {
                    adViewholder.binding.adContainer.removeAllViews()
                }
                val binding: RowFacebookNativeAdBinding = RowFacebookNativeAdBinding.bind(LayoutInflater.from(activity).inflate(R.layout.row_facebook_native_ad, null))
                adViewholder.binding.adContainer.addView(binding.root)
                binding.nativeAdTitle.text = ad.advertiserName
                binding.nativeAdBody.text = ad.adBodyText
                binding.nativeAdSocialContext.text = ad.adSocialContext
                binding.nativeAdCallToAction.text = ad.adCallToAction
                binding.nativeAdCallToAction.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                // The ad choices view is placed first in its container.
                val adChoicesView: AdOptionsView = AdOptionsView(activity, ad, binding.fbNativeAdContainer)
                binding.adChoicesContainer.addView(adChoicesView, 0)
                val clickableViews = java.util.ArrayList<View>()
                clickableViews.add(binding.nativeAdIcon)
                clickableViews.add(binding.nativeAdMedia)
                clickableViews.add(binding.nativeAdCallToAction)
                // Only the icon, media and call-to-action views are registered as clickable. The
                // title and body are not.
                ad.registerViewForInteraction(binding.fbNativeAdContainer, binding.nativeAdMedia, binding.nativeAdIcon, clickableViews)
                val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                // One analytics event is logged each time an ad is bound, not only when it is
                // first shown.
                firebaseAnalytics.logEvent("facebookAd", Utils.getUserDetails(activity))
            }
        } else {
            if (storeUserData!!.getBoolean("IS_FACEBOOK_NATIVE")) {
                loadGoogleNative(adViewholder, position)
            } else {
                loadBanner(adViewholder.binding.bannerContainer, activity!!.getString(R.string.google_news_list_banner), activity!!.getString(R.string.fb_post_banner))
            }
        }
    }

    /**
     * Shows unifiedNativeAd[googleAd] when any Google ads are loaded. Otherwise it falls back to a
     * banner when Facebook is preferred (Facebook was already tried), or to Facebook native when
     * Google was tried first. This order keeps the two loaders from calling each other endlessly.
     */
    private fun loadGoogleNative(adViewholder: AdViewHolder, position: Int) {
        if (unifiedNativeAd.size > 0) {
            Log.i("TAG", "loadGoogleNative: ")
            adViewholder.binding.adContainer.visibility = View.VISIBLE
            val nativeAd: NativeAd = unifiedNativeAd[googleAd]
            if (adViewholder.binding.adContainer.childCount > 0) {
                adViewholder.binding.adContainer.removeAllViews()
            }
            val binding: RowGoogleNativeAdBinding = RowGoogleNativeAdBinding.bind(LayoutInflater.from(activity).inflate(R.layout.row_google_native_ad, null))
            adViewholder.binding.adContainer.addView(binding.root)
            val adView: NativeAdView = binding.adView
            // Each asset view is filled and registered with the NativeAdView only when the ad
            // supplies that asset. Missing assets keep whatever the layout holds by default.
            if (nativeAd.headline != null && nativeAd.headline!!.length > 0) {
                binding.adHeadline.text = nativeAd.headline
                adView.headlineView = binding.adHeadline
            }
            if (nativeAd.advertiser != null && nativeAd.advertiser!!.length > 0) {
                binding.adAdvertiser.text = nativeAd.advertiser
                adView.advertiserView = binding.adAdvertiser
            }
            if (nativeAd.body != null && nativeAd.body!!.length > 0) {
                binding.adBody.text = nativeAd.body
                adView.bodyView = binding.adBody
            }
            if (nativeAd.starRating != null) {
                // The rating is truncated to an integer for the progress bar, so 4.7 shows as 4.
                binding.adStars.progress = nativeAd.starRating?.toInt() ?: 0
                adView.starRatingView = binding.adStars
            }


            if (nativeAd.price != null && nativeAd.price!!.length > 0) {
                binding.adPrice.text = nativeAd.price
                adView.priceView = binding.adPrice
            }
            if (nativeAd.store != null) {
                binding.adStore.text = nativeAd.store
                adView.storeView = binding.adStore
            }

            if (nativeAd.callToAction != null && nativeAd.callToAction!!.length > 0) {
                binding.adCallToAction.text = nativeAd.callToAction
                adView.callToActionView = binding.adCallToAction
            }

            if (nativeAd.icon != null) {
                binding.adIcon.setImageDrawable(nativeAd.icon!!.drawable)
                adView.iconView = binding.adIcon
            }
            // All asset views are assigned before setNativeAd, so the SDK can track them when the
            // ad is attached.
            adView.mediaView = binding.adMedia
            adView.setNativeAd(nativeAd)
            adViewholder.binding.adContainer.removeAllViews()
            adViewholder.binding.adContainer.addView(binding.root)
            // For example, with 3 ads and googleAd at 2, the increment gives 3, which equals the
            // size, so the index goes back to 0 and the next slot reuses the first ad.
            if (++googleAd == unifiedNativeAd.size) {
                googleAd = 0;
            }
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            firebaseAnalytics.logEvent("googleAd", Utils.getUserDetails(activity))
        } else {
            if (storeUserData!!.getBoolean("IS_FACEBOOK_NATIVE")) {
                loadBanner(adViewholder.binding.bannerContainer, activity!!.getString(R.string.google_news_list_banner), activity!!.getString(R.string.fb_post_banner))
            } else {
                loadFacebookNative(adViewholder, position);
            }
        }
    }

    /**
     * Premium users get no banner, and the container is hidden. Otherwise IS_FACEBOOK chooses the
     * ad helper, which receives its own network's ID first and the other network's ID second.
     */
    private fun loadBanner(banner_container: ViewGroup, admobBannerId: String, facebookBannerId: String) {
        if (!storeUserData!!.getBoolean("IS_PREMIUM")) {
            if (storeUserData!!.getBoolean("IS_FACEBOOK")) {
                MainApplication.instance!!.facebookAdUtils!!.loadBannerAd(activity, banner_container, facebookBannerId, admobBannerId)
            } else {
                MainApplication.instance!!.admobUtils!!.loadBannerAd(activity, banner_container, admobBannerId, facebookBannerId)
            }
        } else {
            banner_container.visibility = View.GONE
        }
    }

    /**
     * Holds the binding for a post row.
     */
    class ItemsViewHolder(var binding: RowNewsBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Holds the binding for an ad slot. It has both a native ad container and a banner container
     * for the fallbacks.
     */
    class AdViewHolder(var binding: RowNewsAdBinding) : RecyclerView.ViewHolder(binding.root)
}
