/*
 * Shows the signed-in user's own uploaded posts in a RecyclerView, draws a null list entry as a
 * loading row, and asks for the next page through OnLoadMoreListener when scrolling nears the end.
 * The scroll listener set up in init sets isLoading, and the owner must call setLoaded after a
 * page arrives, or no further page is requested. Each bound row reads the cached category JSON,
 * stored user fields, and the postReason, status and userReasonId collections, which this class
 * only reads. Repost, delete and edit taps go back to the fragment through OnPostUpdateListener,
 * while other taps start profile, comment or detail activities.
 */
package com.ta.news.adapter

import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.MainActivity
import com.ta.news.activity.auth.ProfileActivity
import com.ta.news.activity.post.CommentActivity
import com.ta.news.activity.post.NewsDetailActivity
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.LayoutLoadingItemBinding
import com.ta.news.databinding.RowUploadedBinding
import com.ta.news.fragment.UploadedFragment
import com.ta.news.pojo.NewsCategory
import com.ta.news.pojo.NewsPojo
import com.ta.news.utils.Constants
import com.ta.news.utils.OnLoadMoreListener
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.Serializable
import java.io.StringReader

/**
 * The repost and delete handlers cast activity to MainActivity to show alerts, so any other
 * Activity throws ClassCastException once one of those alerts is reached.
 */
class UploadedAdapter(
    var activity: Activity,
    mRecyclerView: RecyclerView,
    var list: ArrayList<NewsPojo>,
    private var onPostUpdateListener: UploadedFragment.OnPostUpdateListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * getItemViewType returns these values, and onCreateViewHolder picks the row layout from them.
     */
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    private var totalItemCount = 0
    private var isLoading = false
    /**
     * Rows left before the end that trigger a load. For example, with 20 items and item 15 as the
     * last visible one, 20 <= 15 + 5 holds and a page is requested.
     */
    private val visibleThreshold = 5
    private var lastVisibleItem = 0

    /**
     * Keyed by a post's numeric reasonId. The value is parsed as HTML into tvReason, with
     * clickable links.
     */
    var postReason = HashMap<Int, String>()
    /**
     * Maps a status number, as a string, to the label shown in tvStatus. A missing key leaves the
     * label empty.
     */
    var status = HashMap<String, String>()
    var state = HashMap<String, String>()
    /**
     * Reason ids under which a repost is allowed. These ids and userReason are both passed to the
     * detail screen.
     */
    var userReasonId = ArrayList<Int>()
    var userReason = ArrayList<String>()

    private var mOnLoadMoreListener: OnLoadMoreListener? = null
    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener?) {
        this.mOnLoadMoreListener = mOnLoadMoreListener
    }


    init {
        // The layout manager must be attached before this adapter is built. A non-linear one fails
        // this cast, and a null one fails at the first scroll.
        val linearLayoutManager =
            mRecyclerView.layoutManager as LinearLayoutManager?
        // Requests the next page once the list is scrolled close to its end
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager!!.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // isLoading becomes true even when no listener is set yet, so a scroll before
                // setOnLoadMoreListener blocks all later requests until setLoaded is called.
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener!!.onLoadMore()
                    }
                    isLoading = true
                }
            }
        })
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_ITEM) {
            val view = RowUploadedBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            viewHolder = ItemsViewHolder(view)
        } else {
            val itemLoadingBinding = LayoutLoadingItemBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            viewHolder = LoadingViewHolder(itemLoadingBinding)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * The owner calls this after appending a page, which lets the scroll listener fire again.
     */
    fun setLoaded() {
        isLoading = false
    }

    override fun getItemViewType(position: Int): Int {
        // The owner appends null to show a spinner row while a page loads.
        return if (list?.get(position) == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(itemsViewHolder: RecyclerView.ViewHolder, position: Int) {
        if (itemsViewHolder is ItemsViewHolder) {
            val pojo = list[position]

            var category: HashMap<String, String>? = null
            val storeUserData = StoreUserData(activity)
            // The category list is read from storage and parsed with Gson again on every bind.
            val jsonString = storeUserData.getString("NEWS_CATEGORY_api/v1")
            val categoryPojo = Gson().fromJson(
                StringReader(jsonString),
                NewsCategory::class.java
            )
            // Both ids are compared as strings, and the first match wins. With no match, category
            // stays null and the category text is empty.
            for (u in categoryPojo.data) {
                if (u["id"].toString() == pojo.categoryId.toString()) {
                    category = u
                    break
                }
            }
            // Constants.KEY_LOCALE selects which field of the category map holds the displayed
            // name.
            itemsViewHolder.binding.tvCategory.text = category?.get(Constants.KEY_LOCALE) ?: ""

            // A post with no user name shows the stored first and last name, joined by a space.
            if (pojo.user.name == null || pojo.user.name.isEmpty())
                itemsViewHolder.binding.tvName.text =
                    StoreUserData(activity).getString("USER_FIRST_NAME")
                        .toString() + " " + StoreUserData(
                        activity
                    ).getString("USER_LAST_NAME")
            else
                itemsViewHolder.binding.tvName.text = pojo.user.name
            itemsViewHolder.binding.tvName.setOnClickListener {
                activity.startActivity(
                    Intent(activity, ProfileActivity::class.java)
                        .putExtra("userId", pojo.user.id)
                )
            }

            // The avatar always comes from the stored user image, not from the post's user.
            Utils.loadUserImage(
                activity,
                StoreUserData(activity).getString("USER_IMAGE"),
                itemsViewHolder.binding.profileImage
            )
            itemsViewHolder.binding.tvDate.text = Utils.formatDate(pojo.modifyDate)
            itemsViewHolder.binding.tvTitle.text = pojo.title
            itemsViewHolder.binding.tvDescription.text = pojo.details
            itemsViewHolder.binding.tvStatus.text = status[pojo.status.toString()]

            // A non-empty reasonId must be numeric, because toInt throws otherwise. In this branch
            // reasonMessage is ignored: reasonId "4" shows postReason[4], or hides the view if
            // that entry is absent.
            if (!pojo.reasonId.isNullOrEmpty()) {
                Log.i("TAG", "reason: with reason $position")
                if (!postReason[pojo.reasonId.toInt()]
                        .isNullOrEmpty()
                ) {
                    itemsViewHolder.binding.tvReason.text =
                        HtmlCompat.fromHtml(
                            postReason[pojo.reasonId.toInt()].toString(),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    itemsViewHolder.binding.tvReason.movementMethod = LinkMovementMethod.getInstance()
                    itemsViewHolder.binding.tvReason.visibility = View.VISIBLE
                } else {
                    itemsViewHolder.binding.tvReason.visibility = View.GONE
                }
            } else {
                Log.i("TAG", "reason: with no reason $position")
                // Without a reasonId, the plain reasonMessage text is shown when present.
                if (pojo.reasonMessage != null && pojo.reasonMessage!!.isNotEmpty()) {
                    itemsViewHolder.binding.tvReason.text = pojo.reasonMessage
                    itemsViewHolder.binding.tvReason.visibility = View.VISIBLE
                } else {
                    itemsViewHolder.binding.tvReason.visibility = View.GONE
                }
            }


            // Picks the status badge background: 0 deleted, 1 accepted, 2 declined, 3 pending. Any
            // other value sets no background here.
            when (pojo.status) {

                0 -> itemsViewHolder.binding.tvStatus.setBackgroundResource(R.drawable.deleted)

                1 -> itemsViewHolder.binding.tvStatus.setBackgroundResource(R.drawable.accept)

                2 -> itemsViewHolder.binding.tvStatus.setBackgroundResource(R.drawable.decline)

                3 -> itemsViewHolder.binding.tvStatus.setBackgroundResource(R.drawable.pending)

            }

            // A new media adapter and layout manager are made on every bind, and the list is
            // hidden when the post has no media.
            val adapter = NewsMediaImageAdapter(activity, pojo.media, null)
            itemsViewHolder.binding.rvMedia.adapter = adapter
            itemsViewHolder.binding.rvMedia.layoutManager =
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            if (pojo.media != null && pojo.media.size > 0) {
                itemsViewHolder.binding.rvMedia.visibility = View.VISIBLE
            } else {
                itemsViewHolder.binding.rvMedia.visibility = View.GONE
            }

            // The verified badge comes from the stored user's flag, not from the post. Otherwise
            // the drawable is cleared so a recycled row loses its badge.
            if (StoreUserData(activity).getBoolean("IS_VERIFIED"))
                itemsViewHolder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(activity, R.drawable.verified),
                    null
                )
            else
                itemsViewHolder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )

            // Comment and share are offered only for status 1 posts.
            itemsViewHolder.binding.ivComment.visibility =
                if (pojo.status == 1) View.VISIBLE else View.GONE

            itemsViewHolder.binding.btnShare.visibility =
                if (pojo.status == 1) View.VISIBLE else View.GONE

            itemsViewHolder.binding.btnShare.setOnClickListener {
                Utils.openShare(activity, pojo)
            }

            // position is captured at bind time and sent as an extra with the serialized post.
            itemsViewHolder.binding.ivComment.setOnClickListener {
                activity.startActivity(
                    Intent(activity, CommentActivity::class.java)
                        .putExtra("position", position)
                        .putExtra("pojo", pojo as Serializable)
                )
            }

            // One listener is shared by the row, title and description. It marks the detail screen
            // as opened from uploads and passes both reason lists.
            val listener = View.OnClickListener {
                activity.startActivity(
                    Intent(activity, NewsDetailActivity::class.java)
                        .putExtra("uploaded", true)
                        .putExtra("pojo", pojo as Serializable)
                        .putExtra("position", position)
                        .putExtra("userReason", userReason as Serializable)
                        .putExtra("userReasonId", userReasonId as Serializable)
                )
            }
            itemsViewHolder.binding.mainLayout.setOnClickListener(listener)
            itemsViewHolder.binding.tvTitle.setOnClickListener(listener)
            itemsViewHolder.binding.tvDescription.setOnClickListener(listener)

            // The repost checks run in order. First, a user whose stored USER_STATUS is not 1 sees
            // the stored REASON_MESSAGE. Next, a post whose reasonId is not in userReasonId is
            // refused. Only otherwise does a confirm dialog lead to onRepost with the post id.
            itemsViewHolder.binding.repost.setOnClickListener {
                if (StoreUserData(activity).getInt("USER_STATUS") != 1) {
                    (activity as MainActivity).showAlert(
                        activity, StoreUserData(
                            activity
                        ).getString("REASON_MESSAGE")
                    )
                } else if (!pojo.reasonId.isNullOrEmpty() && !userReasonId.contains(pojo.reasonId!!.toInt())) {
                    (activity as MainActivity).showAlert(
                        activity,
                        activity.getString(R.string.repost_alert_not_allow)
                    )
                } else {
                    val dialog = CustomDialog(activity)
                    dialog.show()
                    dialog.setMessage(R.string.confirm_repost)
                    dialog.setPositiveButton(R.string.yes) {
                        dialog.dismiss()
                        onPostUpdateListener.onRepost(pojo.id)
                    }
                    dialog.setNegativeButton(R.string.no) {
                        dialog.dismiss()
                    }
                }
            }

            // Accepted (1) and pending (3) posts can be deleted after confirmation, and declined
            // (2) posts get an alert. Status 0 and any other value do nothing.
            itemsViewHolder.binding.btnDeleteFromServer.setOnClickListener {
                if (pojo.status == 1 || pojo.status == 3) {
                    val dialog = CustomDialog(activity)
                    dialog.show()
                    dialog.setMessage(R.string.delete_news_confirmation)
                    dialog.setPositiveButton(R.string.yes) {
                        dialog.dismiss()
                        onPostUpdateListener.onDelete(pojo.id)
                    }
                    dialog.setNegativeButton(R.string.no) {
                        dialog.dismiss()
                    }
                } else if (pojo.status == 2) {
                    (activity as MainActivity).showAlert(
                        activity,
                        activity.getString(R.string.post_already_declined)
                    )
                }
            }

            // Edit hands the whole post to the fragment, with no status check here.
            itemsViewHolder.binding.btnEdit.setOnClickListener {
                onPostUpdateListener.onEdit(pojo)
            }
        } else if (itemsViewHolder is LoadingViewHolder) {
            // The loading row only switches its progress bar to indeterminate.
            itemsViewHolder.binding.progressBar.isIndeterminate = true
        }
    }

    /**
     * Public and nested, so it holds no reference to the adapter. LoadingViewHolder is a private
     * inner class.
     */
    class ItemsViewHolder(var binding: RowUploadedBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class LoadingViewHolder(var binding: LayoutLoadingItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
