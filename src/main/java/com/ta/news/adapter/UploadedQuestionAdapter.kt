/*
 * Shows the signed-in user's uploaded questions in a RecyclerView with each question's review
 * status, reason, media strip and actions, plus a spinner row for paging. A null entry in list
 * becomes a loading row and every other entry binds a NewsPojo. The scroll listener added in init
 * calls the load-more listener near the end of the list and sets isLoading, which stays set until
 * the owner calls setLoaded. The owner fills postReason, status and state, and this adapter only
 * reads them. Click, repost and delete actions go back to the fragment through
 * onItemClickListener.
 */
package com.ta.news.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ta.news.R
import com.ta.news.activity.MainActivity
import com.ta.news.activity.auth.ProfileActivity
import com.ta.news.activity.post.AnswerActivity
import com.ta.news.activity.post.NewQuestionAddActivity
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.LayoutLoadingItemBinding
import com.ta.news.databinding.RowUploadedQuestionBinding
import com.ta.news.fragment.UploadedQuestionFragment
import com.ta.news.pojo.NewsPojo
import com.ta.news.utils.OnLoadMoreListener
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.Serializable

/**
 * mRecyclerView must already have a LinearLayoutManager. Any other manager type makes the cast in
 * init throw, and a missing manager makes the first scroll throw at the !! below.
 */
class UploadedQuestionAdapter(var activity: AppCompatActivity, mRecyclerView: RecyclerView, var list: ArrayList<NewsPojo>, var onItemClickListener: UploadedQuestionFragment.OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var totalItemCount: Int = 0
    private var lastVisibleItem:Int = 0
    /**
     * The count of rows left before the end that starts the next page load.
     */
    private val visibleThreshold = 5
    /**
     * Blocks repeated load-more calls while a page is being fetched. Only setLoaded clears it.
     */
    private var isLoading: Boolean = false
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1

    private var mOnLoadMoreListener: OnLoadMoreListener? = null

    /**
     * The owner must call this after it appends a page or removes the loading row. Until then,
     * scrolling never asks for more data.
     */
    fun setLoaded() {
        isLoading = false
    }
    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener?) {
        this.mOnLoadMoreListener = mOnLoadMoreListener
    }
    init {
        val linearLayoutManager = mRecyclerView.layoutManager as LinearLayoutManager?
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager!!.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // For example, with 20 rows and the last visible position at 15, 20 <= 15 + 5
                // holds, so the next page is requested. With the last visible position at 14, it
                // is not.
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener!!.onLoadMore()
                    }
                    // This is set even when no listener is registered. A listener added later will
                    // not fire until setLoaded runs.
                    isLoading = true
                }
            }
        })
    }
    /**
     * Maps a reason id to its display text for rows that carry a reasonId.
     */
    var postReason: HashMap<Int, String> = HashMap()
    /**
     * Maps a status number, held as a string, to the label shown in tvStatus.
     */
    var status: HashMap<String, String> = HashMap()
    /**
     * Only passed as a Serializable extra to the edit screen.
     */
    var state: HashMap<String, String> = HashMap()
    var userReasonId = ArrayList<Int>()
    var userReason = ArrayList<String>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val itemView = RowUploadedQuestionBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            ItemsViewHolder(itemView)
        } else {
            val itemView = LayoutLoadingItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            LoadingViewHolder(itemView)
        }
    }
    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }
    override fun getItemViewType(position: Int): Int {
        // The row is a spinner when the list holds null at this position.
        return if (list?.get(position) == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(itemsViewHolder: RecyclerView.ViewHolder, position: Int) {
        when (itemsViewHolder) {
            is ItemsViewHolder -> {
                val pojo  = list[position]
                // A question without a user name falls back to the stored first and last name of
                // the signed-in user.
                if (pojo.user.name.isNullOrEmpty()){
                    itemsViewHolder.binding.tvName.text = StoreUserData(activity).getString("USER_FIRST_NAME") +" "+StoreUserData(activity).getString("USER_LAST_NAME")
                }
                else{
                    itemsViewHolder.binding.tvName.text = pojo.user.name
                }
                itemsViewHolder.binding.tvName.setOnClickListener {
                    activity.startActivity(Intent(activity,ProfileActivity::class.java).putExtra("userId",pojo.user.id))
                }
                // The picture comes from the stored user, not from the pojo, so every row shows
                // the same profile image.
                val image  =   StoreUserData(activity).getString("USER_IMAGE")
                val imgView=itemsViewHolder.binding.profileImage
                  Utils.loadUserImage(activity,image,imgView)

                itemsViewHolder.binding.tvDate.text = Utils.formatDate(pojo.addDate)
                itemsViewHolder.binding.tvDescription.text = pojo.question
                // A status with no entry in the status map leaves the label empty.
                itemsViewHolder.binding.tvStatus.text = status[pojo.status.toString()]

                // When reasonId is empty, the free-text reasonMessage is shown if it has text, and
                // otherwise the reason is hidden. When reasonId is set, it is parsed as an Int and
                // used as the key into postReason.
                if (pojo.reasonId.isEmpty()){
                    if (pojo.reasonMessage.isNotEmpty()){
                        itemsViewHolder.binding.tvReason.text = pojo.reasonMessage
                        itemsViewHolder.binding.tvReason.visibility = View.VISIBLE
                    }
                    else{
                        itemsViewHolder.binding.tvReason.visibility = View.GONE
                    }
                }
                else{
                    itemsViewHolder.binding.tvReason.text = postReason[pojo.reasonId.toInt()].toString()
                    itemsViewHolder.binding.tvReason.visibility = View.VISIBLE
                }

                // Only statuses 0 to 3 get a background. Any other value keeps whatever background
                // the recycled view last had.
                when(pojo.status){
                    0 -> {
                        itemsViewHolder.binding.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(activity,R.drawable.deleted))
                    }
                    1 -> {
                        itemsViewHolder.binding.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(activity,R.drawable.accept))
                    }
                    2 -> {
                        itemsViewHolder.binding.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(activity,R.drawable.decline))
                    }
                    3 -> {
                        itemsViewHolder.binding.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(activity,R.drawable.pending))
                    }
                }
                // The media adapter is replaced only when media exists. An empty row keeps the old
                // adapter, but the next check hides it.
                if (!pojo.media.isNullOrEmpty()){
                    itemsViewHolder.binding.rvMedia.adapter =MediaUploadQuetionImageAdapter(activity,pojo.media)
                }
                itemsViewHolder.binding.rvMedia.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                if (pojo.media != null && pojo.media.size>0){
                    itemsViewHolder.binding.rvMedia.visibility = View.VISIBLE
                }
                else{
                    itemsViewHolder.binding.rvMedia.visibility = View.GONE
                }

                // Verification is read from the stored user, so every row shows the same choice:
                // edit plus a badge, or a share label without a badge.
                if (StoreUserData(activity).getBoolean("IS_VERIFIED")){
                    itemsViewHolder.binding.btnEdit.visibility = View.VISIBLE
                    itemsViewHolder.binding.tvShare.visibility =View.GONE
                    itemsViewHolder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(activity,R.drawable.verified) ,null)
                }
                else{
                    itemsViewHolder.binding.btnEdit.visibility = View.GONE
                    itemsViewHolder.binding.tvShare.visibility = View.VISIBLE
                    itemsViewHolder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null,null, null ,null)
                }
                // Answering and sharing are offered only for status 1.
                itemsViewHolder.binding.ivComment.visibility =  if (pojo.status == 1) View.VISIBLE else View.GONE
                itemsViewHolder.binding.btnShare.visibility =  if (pojo.status == 1) View.VISIBLE else View.GONE
                itemsViewHolder.binding.btnShare.setOnClickListener {
                    Utils.openShareForQuestion(activity,pojo)
                }
                itemsViewHolder.binding.ivComment.setOnClickListener {
                    // The adapter position and the whole pojo go to the answer screen.
                    activity.startActivity(Intent(activity, AnswerActivity::class.java)
                        .putExtra("position", position).putExtra("pojo",pojo as Serializable))
                }
                itemsViewHolder.binding.llMain.setOnClickListener {
                    onItemClickListener.onClick(pojo,position)
                }
                // The repost button is always hidden, even though its confirm dialog is wired
                // below.
                itemsViewHolder.binding.repost.visibility = View.GONE
                itemsViewHolder.binding.repost.setOnClickListener {
                    var dialog = CustomDialog(activity)
                    dialog.show()
                    dialog.setMessage(R.string.confirm_repost)
                    dialog.setPositiveButton(R.string.yes) {
                        dialog.dismiss()
                        // The dialog is dismissed before the fragment is told to repost the
                        // question's id.
                        onItemClickListener.onRepost(pojo.id)
                    }

                    dialog.setNegativeButton(R.string.no){
                        dialog.dismiss()
                    }

                }
                itemsViewHolder.binding.btnDeleteFromServer.setOnClickListener {
                    // Deletion asks for confirmation only for status 1 or 3. Status 2 shows an
                    // alert, and any other status does nothing.
                    if (pojo.status==1||pojo.status==3){
                        var dialog = CustomDialog(activity)
                        dialog.show()
                        dialog.setMessage(R.string.delete_question_confirmation)
                        dialog.setPositiveButton(R.string.yes) {
                            dialog.dismiss()
                            onItemClickListener.onDelete(pojo.id)
                        }

                        dialog.setNegativeButton(R.string.no){
                            dialog.dismiss()
                        }
                    }
                    else if (pojo.status == 2){
                        (activity as MainActivity).showAlert(activity,activity.getString(R.string.question_already_declined))
                    }
                }
                itemsViewHolder.binding.btnEdit.setOnClickListener {
                    // Opens the question form in edit mode with this pojo and the state map.
                    activity.startActivity(Intent(activity, NewQuestionAddActivity::class.java)
                        .putExtra("isEdit",true)
                        .putExtra("pojo",pojo as Serializable)
                        .putExtra("state",state as Serializable))
                }
            }
            is LoadingViewHolder -> {
                // Loading rows only need an indeterminate spinner and carry no data.
                itemsViewHolder.binding.progressBar.isIndeterminate = true
            }
        }
    }
     /**
      * Holds the binding for a question row so onBindViewHolder can reach its views.
      */
     class ItemsViewHolder(var binding: RowUploadedQuestionBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the binding for the spinner row used while the next page loads.
     */
    private inner class LoadingViewHolder(var binding: LayoutLoadingItemBinding) : RecyclerView.ViewHolder(binding.root)
}
