/*
 * Feeds a RecyclerView with the comments on one news post, using three row layouts: a comment by
 * the signed-in user, a comment by anyone else, and a loader row for entries flagged isLoader. The
 * user id stored under "USER_ID_V3" decides both the layout of each comment and whether its delete
 * button shows. A scroll listener set up in init calls the load-more listener once the end of the
 * list comes into range, then makes no further calls until setLoaded is called. Deleting asks for
 * confirmation and calls the delete API, and the comment leaves the list only after the server
 * reports success.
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
import com.ta.news.R
import com.ta.news.activity.auth.ProfileActivity
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.LayoutLoadingItemBinding
import com.ta.news.databinding.RowCommentBinding
import com.ta.news.databinding.RowCommentCurrentBinding
import com.ta.news.pojo.CommentPojo
import com.ta.news.pojo.NewsPojo
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * The list is kept by reference, not copied, so the caller's later changes appear here once a
 * notify method is called.
 */
class CommentAdapter(activity: Activity, mRecyclerView: RecyclerView, list: ArrayList<CommentPojo>, newsPojo: NewsPojo) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The three view type values must stay distinct, because getItemViewType and
     * onCreateViewHolder match on them.
     */
    private var VIEW_TYPE_ITEM: Int = 0
    private val VIEW_TYPE_CURRENT = 1
    private val VIEW_TYPE_LOADING = 2
    var activity: Activity
    var list: ArrayList<CommentPojo>
    var newsPojo: NewsPojo
    var storeUserData: StoreUserData
    /**
     * This is true from the moment onLoadMore fires until setLoaded is called, and while it is
     * true the scroll listener makes no further calls.
     */
    private var isLoading = false
    /**
     * This must be set through setOnLoadMoreListener before the first scroll reaches the
     * threshold, or the listener throws UninitializedPropertyAccessException.
     */
    lateinit var mOnLoadMoreListener: OnLoadMoreListener
    /**
     * This is how close the last visible row may get to the end before loading starts: with 20
     * items, loading fires once the last visible position reaches 15, since 20 <= 15 + 5.
     */
    private val visibleThreshold = 5
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener
    }

    /**
     * A new comment goes in at the top, and only that inserted row is announced to the view.
     */
    fun addItem(pojo: CommentPojo) {
        list.add(0, pojo)
        notifyItemInserted(0)
    }

    /**
     * Any view type other than item or current gets the loading layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = RowCommentBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
                viewHolder = ItemsViewHolder(binding)
            }

            VIEW_TYPE_CURRENT -> {
                val binding = RowCommentCurrentBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
                viewHolder = ItemsViewHolderCurrent(binding)
            }

            else -> {
                val binding = LayoutLoadingItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
                viewHolder = LoadingViewHolder(binding)
            }
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The host must call this after each page load ends, or the scroll listener never asks for
     * more.
     */
    fun setLoaded() {
        isLoading = false
    }

    /**
     * The loader flag comes first. With no stored user id, every comment is an ordinary row.
     * Otherwise the stored id is parsed as an int and compared with the author's id: a stored "42"
     * and a comment by user 42 give the current-user layout. A stored id that is not a decimal
     * integer makes parseInt throw NumberFormatException.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position].isLoader) {
            VIEW_TYPE_LOADING
        } else if (storeUserData.getString("USER_ID_V3").isEmpty()) {
            VIEW_TYPE_ITEM
        } else {
            if (list[position].isLoader) {
                VIEW_TYPE_LOADING
            } else if (Integer.parseInt(storeUserData.getString("USER_ID_V3")) == list[position].user.id) {
                VIEW_TYPE_CURRENT
            } else {
                VIEW_TYPE_ITEM
            }
        }
    }

    /**
     * Sends the stored user id, the comment id, the language filter code and the news id. The
     * position is only passed on again on recall.
     */
    fun deleteComment(commentId: Int, position: Int) {

        val helper = RetrofitHelper(activity)
        val call = helper.api().commentDelete(
            storeUserData.getString("USER_ID_V3"), commentId, storeUserData.getString("FILTER_LANGUAGE_CODE"), newsPojo.id
        )

        helper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                // The body is read once as a string before it is parsed as JSON.
                val s = body.body()!!.string()
                Log.i("response", "onResponse: $s")
                val jsonObject = JSONObject(s)
                if (jsonObject.getBoolean("success")) {
                    // Only removed when exactly one comment has this id
                    val result = list.singleOrNull { item -> item.id == commentId }
                    if (result != null) {
                        list.remove(result)
                        // A full refresh rebinds every row, so each delete listener captures its
                        // row's new position.
                        notifyDataSetChanged()
                    }
                } else {
                    // When success is false, the server's message is shown in a dialog.
                    showAlert(activity, jsonObject.getString("message"))
                }
            }

            // Repeats the request with the same arguments.
            override fun onRecall() {
                deleteComment(commentId, position)
            }

            override fun onError(code: Int, error: String) {

            }

        })
    }


    /**
     * The dialog cannot be dismissed by back or an outside tap, so only its OK button closes it.
     */
    fun showAlert(activity: Activity, message: String) {
        val dialog = CustomDialog(activity)
        dialog.show()
        dialog.setCancelable(false)
        dialog.setMessage(message)
        dialog.setPositiveButton(R.string.ok)
    }

    override fun onBindViewHolder(itemsViewHolder: RecyclerView.ViewHolder, position: Int) {
        if (itemsViewHolder is ItemsViewHolder) {
            val pojo: CommentPojo = list[position]

            // The name is shown as "name - mobile", but the mobile part is blank when the stored
            // user wrote the comment. isNotEmpty is checked first, so parseInt never sees an empty
            // string.
            itemsViewHolder.binding.tvName.setText(pojo.user.name + " - " + (if (storeUserData.getString("USER_ID_V3").isNotEmpty() && Integer.parseInt(storeUserData.getString("USER_ID_V3")) == list[position].user.id) "" else pojo.user.mobileNo))
            // The delete button shows on other people's comments only when the signed-in user
            // wrote the news post itself.
            itemsViewHolder.binding.delete.visibility = if (newsPojo.user.id.toString() == storeUserData.getString("USER_ID_V3")) View.VISIBLE else View.GONE
            itemsViewHolder.binding.tvDescription.setText(pojo.comment)
            itemsViewHolder.binding.tvDate.setText(Utils.formatDate(pojo.addDate))
            itemsViewHolder.binding.whatsApp.setOnClickListener {
                Utils.openWhatsApp(activity, pojo.user.mobileNo)
            }
            itemsViewHolder.binding.corner.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.chat_corner))
            itemsViewHolder.binding.tvName.setOnClickListener {
                activity.startActivity(Intent(activity, ProfileActivity::class.java).putExtra("userId", pojo.user.id))
            }
            // The badge needs isVerified == 1 and hideVerifiedSign == 0. The else branch clears
            // the drawable, so a recycled view does not keep the previous row's badge.
            if (pojo.user.isVerified == 1 && pojo.user.hideVerifiedSign == 0) {
                itemsViewHolder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(activity, R.drawable.verified), null
                )
            } else {
                itemsViewHolder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )
            }
            itemsViewHolder.binding.delete.setOnClickListener {
                val dialog = CustomDialog(activity)
                dialog.show()
                dialog.setCancelable(false)
                dialog.setMessage(activity.getString(R.string.confirm_delete_comment))
                dialog.setPositiveButton(R.string.yes) {
                    dialog.dismiss()
                    // The comment id and position are the ones captured when this row was bound.
                    deleteComment(pojo.id, position)
                }
                dialog.setNegativeButton(R.string.no) {
                    dialog.dismiss()
                }
            }
        } else if (itemsViewHolder is ItemsViewHolderCurrent) {
            val pojo: CommentPojo = list[position]

            // A row for the user's own comment shows the name only, with no mobile number and no
            // WhatsApp action.
            itemsViewHolder.binding.tvNameCu.setText(pojo.user.name)

            itemsViewHolder.binding.tvDescriptionCu.setText(pojo.comment)
            itemsViewHolder.binding.tvDateCu.setText(Utils.formatDate(pojo.addDate))
            itemsViewHolder.binding.cornerCu.setImageDrawable(
                ContextCompat.getDrawable(
                    activity, R.drawable.chat_corner_current
                )
            )
            // The user's own comments can always be deleted, whoever wrote the post.
            itemsViewHolder.binding.deleteCu.setOnClickListener {
                val dialog = CustomDialog(activity)
                dialog.show()
                dialog.setCancelable(false)
                dialog.setMessage(activity.getString(R.string.confirm_delete_comment))
                dialog.setPositiveButton(R.string.yes) {
                    dialog.dismiss()
                    deleteComment(pojo.id, position)
                }
                dialog.setNegativeButton(R.string.no) {
                    dialog.dismiss()
                }
            }
            itemsViewHolder.binding.tvNameCu.setOnClickListener {
                activity.startActivity(Intent(activity, ProfileActivity::class.java).putExtra("userId", pojo.user.id))
            }
            // In this layout, only isVerified decides whether the badge shows.
            if (pojo.user.isVerified == 1) {
                itemsViewHolder.binding.tvNameCu.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(activity, R.drawable.verified), null
                )
            } else {
                itemsViewHolder.binding.tvNameCu.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )
            }
        } else if (itemsViewHolder is LoadingViewHolder) {
            // The loader row shows an indeterminate spinner.
            itemsViewHolder.binding.progressBar.isIndeterminate = true
        }
    }

    /**
     * The host implements this to fetch the next page of comments.
     */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    class ItemsViewHolder(var binding: RowCommentBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    class ItemsViewHolderCurrent(var binding: RowCommentCurrentBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    class LoadingViewHolder(var binding: LayoutLoadingItemBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    /**
     * The RecyclerView must already have a LinearLayoutManager. A manager of another type makes
     * the cast throw here, and a null manager throws on the first scroll.
     */
    init {
        this.activity = activity
        this.list = list
        this.newsPojo = newsPojo
        storeUserData = StoreUserData(activity)
        val linearLayoutManager = mRecyclerView.layoutManager as LinearLayoutManager?
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager!!.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // For example, with 30 items and the last visible position at 24, 30 <= 29 holds
                // and a load starts, while at position 20 it does not.
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    mOnLoadMoreListener.onLoadMore()
                    // Setting this flag makes later scroll events do nothing until setLoaded
                    // resets it.
                    isLoading = true
                }
            }
        })
    }
}
