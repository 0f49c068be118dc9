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
import com.ta.news.databinding.RowAnswerBinding
import com.ta.news.databinding.RowCommentCurrentBinding
import com.ta.news.pojo.AnswerData
import com.ta.news.pojo.NewsPojo
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * Backs a comment thread of answers on one news post, using three row kinds: other users' answers,
 * the signed-in user's own answers (matched against the stored "USER_ID_V3"), and loader rows
 * flagged by isLoader. The scroll listener added in init calls mOnLoadMoreListener once the end
 * comes near, then waits until setLoaded is called. Deletes go through deleteAnswer, which removes
 * the row only after the server reports success. The RecyclerView passed in must already have a
 * LinearLayoutManager, and setOnLoadMoreListener must be called before the user scrolls.
 */
class AnswerAdapter(
    activity: Activity,
    mRecyclerView: RecyclerView,
    var list: ArrayList<AnswerData>,
    var newsPojo: NewsPojo
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These three values are what getItemViewType returns, and onCreateViewHolder turns each into
     * a holder; any type other than 0 or 1 gets the loading holder.
     */
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_CURRENT = 1
    private val VIEW_TYPE_LOADING = 2

    /**
     * Set to true right after onLoadMore fires and cleared only by setLoaded, so each scroll
     * toward the end triggers at most one request until the caller reports that loading is done.
     */
    private var isLoading = false
    private var totalItemCount = 0
    private var lastVisibleItem: Int = 0
    /**
     * onScrolled calls this with no check, so scrolling near the end before setOnLoadMoreListener
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mOnLoadMoreListener: OnLoadMoreListener

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener
    }

    /**
     * Inserts at the top. Positions captured by rows that were already bound go stale, which is
     * harmless because deleteAnswer removes entries by id, not by position.
     */
    fun addItem(pojo: AnswerData) {
        list.add(0, pojo)
        notifyItemInserted(0)
    }

    /**
     * The number of positions before the end at which loading starts; see the check in onScrolled.
     */
    private val visibleThreshold = 5

    var activity: Activity
    var storeUserData: StoreUserData

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_ITEM) {
            val view = RowAnswerBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            viewHolder = ItemsViewHolder(view)
        } else if (viewType == VIEW_TYPE_CURRENT) {
            val view = RowCommentCurrentBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            viewHolder = ItemsViewHolderCurrent(view)
        } else {
            val view = LayoutLoadingItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            viewHolder = LoadingViewHolder(view)
        }
        return viewHolder
    }


    /**
     * Loader entries are real members of list, so they are included in this count.
     */
    override fun getItemCount(): Int {
        return if (list.isNotEmpty()) {
            list.size
        } else {
            0
        }
    }

    /**
     * The caller should call this after appending a loaded page, so that the next scroll near the
     * end can trigger another load.
     */
    fun setLoaded() {
        isLoading = false
    }

    /**
     * The loader check comes first, so loader entries never reach the user-id comparison.
     */
    override fun getItemViewType(position: Int): Int {
        // A missing user id makes every row other than a loader row a plain item row. It also keeps
        // the toInt() below from running on an empty string, which would throw.
        return if (list[position].isLoader) {
            VIEW_TYPE_LOADING
        } else if (storeUserData.getString("USER_ID_V3").isEmpty()) {
            VIEW_TYPE_ITEM
        } else if (storeUserData.getString("USER_ID_V3")
                .toInt() == list[position].user.id
        ) {
            VIEW_TYPE_CURRENT
        } else VIEW_TYPE_ITEM
    }

    /**
     * Dispatches on the holder's class, which follows from the type that getItemViewType chose for
     * this position.
     */
    override fun onBindViewHolder(
        itemsViewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (itemsViewHolder) {
            is ItemsViewHolder -> {
                val answers = list[position]

                val holder = itemsViewHolder
                holder.binding.tvName.text = answers.user.name
                holder.binding.tvDescription.text = answers.answer
                holder.binding.tvContactDetailAnswer.text = answers.user.mobileNo
                holder.binding.ivDeleteAnswer.visibility = View.GONE
                if (newsPojo.user.id.toString() == storeUserData.getString("USER_ID_V3")) {
                    holder.binding.ivDeleteAnswer.visibility = View.VISIBLE
                } else {
                    holder.binding.ivDeleteAnswer.visibility = View.GONE
                }
                // Utils.formatDate produces the displayed date from the raw addDate value.
                holder.binding.tvDate.text = Utils.formatDate(answers.addDate)
                holder.binding.ivWhatsAppAnswer.setOnClickListener {
                    Utils.openWhatsApp(activity, answers.user.mobileNo)
                }
                holder.binding.ivCorner.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.chat_corner
                    )
                )
                // Opens the author's profile, passing their numeric id under the "userId" extra.
                holder.binding.tvName.setOnClickListener {
                    activity.startActivity(
                        Intent(
                            activity,
                            ProfileActivity::class.java
                        ).putExtra("userId", answers.user.id)
                    )
                }
                // Both branches set the drawables explicitly because holders are reused; without
                // the else branch, a recycled row could keep the badge from a verified user.
                if (answers.user.isVerified == 1) {
                    holder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(activity, R.drawable.verified),
                        null
                    )
                } else {
                    holder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
                // This assignment sets the final visibility. The icon shows when the signed-in
                // user wrote the answer or owns the news post. For example, with stored id "7",
                // answer author 3 and post owner 7, the icon is VISIBLE.
                holder.binding.ivDeleteAnswer.visibility =
                    if (storeUserData.getString("USER_ID_V3")
                            .toString() != answers.user.id.toString() &&
                        newsPojo.user.id.toString() != storeUserData.getString("USER_ID_V3")
                    ) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // Confirming dismisses the dialog first and then starts the network delete. The
                // row stays on screen until the server replies.
                holder.binding.ivDeleteAnswer.setOnClickListener {
                    val dialog = CustomDialog(activity)
                    dialog.show()
                    dialog.setCancelable(false)
                    dialog.setMessage(activity.getString(R.string.confirm_delete_comment))
                    dialog.setPositiveButton(
                        R.string.yes
                    ) {
                        dialog.dismiss()
                        // position is the value captured when this row was bound; deleteAnswer
                        // only forwards it to a retry.
                        deleteAnswer(answers.id, position)
                    }
                }
            }

            is ItemsViewHolderCurrent -> {
                val pojo = list[position]
                val holder = itemsViewHolder
                holder.binding.tvNameCu.text = pojo.user.name
                holder.binding.tvDescriptionCu.text = pojo.answer
                holder.binding.tvDateCu.text = Utils.formatDate(pojo.addDate)
                holder.binding.cornerCu.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.chat_corner_current
                    )
                )
                holder.binding.ivWhatsApp.setOnClickListener {
                    Utils.openWhatsApp(
                        activity,
                        pojo.user.mobileNo
                    )
                }
                // Ids are compared as strings here. getItemViewType picks this row type only when
                // the ids match as ints, so the icon is normally visible.
                holder.binding.deleteCu.visibility =
                    if (storeUserData.getString("USER_ID_V3")
                            .toString() != pojo.user.id.toString()
                    ) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                holder.binding.deleteCu.setOnClickListener {
                    val dialog =
                        CustomDialog(activity)
                    dialog.show()
                    dialog.setCancelable(false)
                    dialog.setMessage(activity.getString(R.string.confirm_delete_answer))
                    dialog.setPositiveButton(R.string.yes
                    ) {
                        dialog.dismiss()
                        deleteAnswer(pojo.id, position)
                    }
                    dialog.setNegativeButton(R.string.no
                    ) { dialog.dismiss() }
                }
                // The clicked view v is not used; the profile shown is the one for the pojo
                // captured at bind time.
                holder.binding.tvNameCu.setOnClickListener { v: View? ->
                    activity.startActivity(
                        Intent(
                            activity,
                            ProfileActivity::class.java
                        ).putExtra("userId", pojo.user.id)
                    )
                }
                if (pojo.user.isVerified == 1) {
                    holder.binding.tvNameCu.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(activity, R.drawable.verified),
                        null
                    )
                } else {
                    holder.binding.tvNameCu.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
            }

            is LoadingViewHolder -> {
                val loadingViewHolder = itemsViewHolder
                // The loader row shows only an endless spinner and carries no data from its entry.
                loadingViewHolder.binding.progressBar.isIndeterminate = true
            }

            else -> {}
        }
    }

    /**
     * Sends the signed-in user id, the answer id, the post id as a string and the stored language
     * filter. When "success" is true, the entry with that id is removed locally; otherwise the
     * server's "message" is shown in an alert. Errors are only logged.
     */
    private fun deleteAnswer(answerId: Int, position: Int) {
        val helper = RetrofitHelper(activity)
        val call = helper.api().answerDelete(
            storeUserData.getString("USER_ID_V3"),
            answerId,
            newsPojo.id.toString(),
            storeUserData.getString(
                "FILTER_LANGUAGE_CODE"
            )
        )
        helper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                // The body can be read only once. The !! throws if the response has no body, and
                // JSONObject throws JSONException if the text is not JSON.
                val result = body.body()!!.string()
                Log.i("response", "deleteAnswer: $result")
                val jsonObject = JSONObject(result)
                if (jsonObject.getBoolean("success")) {
                    // Only removed when exactly one item carries this id
                    val data = list.singleOrNull { it.id == answerId }
                    data?.let {
                        list.remove(it)
                        // A full refresh is used because the index of the removed entry is not
                        // tracked. Rebinding also refreshes the positions captured by the other
                        // rows.
                        notifyDataSetChanged()
                    }
                } else {
                    showAlert(activity, jsonObject.getString("message"))
                }
            }

            override fun onError(code: Int, error: String) {
                Log.i("TAG", "onError: $error")
            }

            // Re-issues the same request with the same arguments whenever RetrofitHelper asks for
            // a retry.
            override fun onRecall() {
                deleteAnswer(answerId, position)
            }
        })
    }

    /**
     * Each holder only keeps its view binding so that onBindViewHolder gets typed access to the
     * row's views.
     */
    class ItemsViewHolder(var binding: RowAnswerBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    class ItemsViewHolderCurrent(var binding: RowCommentCurrentBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    class LoadingViewHolder(var binding: LayoutLoadingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * Implementers fetch the next page, append it to list, notify the adapter and then call
     * setLoaded.
     */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * Shows a non-cancelable dialog with the message and a single OK button.
     */
    fun showAlert(activity: Activity, message: String) {
        val dialog = CustomDialog(activity)
        dialog.show()
        dialog.setCancelable(false)
        dialog.setMessage(message)
        dialog.setPositiveButton(R.string.ok)
    }

    /**
     * The cast throws ClassCastException for a non-linear layout manager. A missing one gets
     * through the cast but fails at the !! on the first scroll. The manager is captured once, so a
     * later replacement is not seen.
     */
    init {
        this.activity = activity
        storeUserData = StoreUserData(activity)
        val linearLayoutManager = mRecyclerView.getLayoutManager() as LinearLayoutManager?
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager!!.getItemCount()
                lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                // For example, with 20 items and the last visible position at 15, 20 <= 15 + 5
                // holds and loading starts. At position 14, 20 <= 19 fails and nothing happens.
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    mOnLoadMoreListener.onLoadMore()
                    isLoading = true
                }
            }
        })
    }
}
