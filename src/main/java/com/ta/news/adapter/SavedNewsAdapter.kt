/*
 * Shows saved offline posts as RecyclerView rows. Each row has the author's name and avatar, the
 * title, the details, the date, a comment icon and a horizontal strip of the post's media. The
 * media comes from the local OfflineMedia table, matched by postId. A row tap is passed to the
 * fragment's OnRefreshListener as onOpen. A delete the user confirms is passed as onDelete. The
 * adapter never changes its own list, so removing a row and refreshing it is up to that listener.
 */
package com.ta.news.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.activeandroid.query.Select
import com.ta.news.R
import com.ta.news.activity.auth.ProfileActivity
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.RowSavedNewsBinding
import com.ta.news.fragment.SavedPostFragment
import com.ta.news.pojo.MediaPOJO
import com.ta.news.pojo.OfflineMedia
import com.ta.news.pojo.OfflineNews
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

class SavedNewsAdapter(var activity: Activity,
                       var list: List<OfflineNews>?,
                       var refreshListener: SavedPostFragment.OnRefreshListener) :
    RecyclerView.Adapter<SavedNewsAdapter.ItemsViewHolder>() {

    class ItemsViewHolder(var binding: RowSavedNewsBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        /**
         * The `!!` holds because RecyclerView only binds positions below getItemCount, and
         * getItemCount is zero while the list is null.
         */
        val news= list!![position]

        // Fall back to the logged-in user's name when the saved post has none
        if (news.firstName != null && news.firstName!!.isNotEmpty()) {
            itemsViewHolder.binding.tvName.text= "${news.firstName} ${news.lastName}"
        } else {
            // A fresh StoreUserData is built for each name part, and the stored values are read
            // under these two keys.
            itemsViewHolder.binding.tvName.text= "${StoreUserData(activity).getString("USER_FIRST_NAME")} ${StoreUserData(activity).getString("USER_LAST_NAME")}"
        }
        itemsViewHolder.binding.tvName.setOnClickListener {
            activity.startActivity(Intent(activity, ProfileActivity::class.java)
                .putExtra("userId", news.userId))
        }

        /**
         * A post without a profile image passes an empty string, so the loader still runs and the
         * view is not left showing a recycled avatar.
         */
        val userImage = if (news.profileImage != null) Utils.trimImageUrl(news.profileImage!!) else ""
        Utils.loadUserImage(activity, userImage,itemsViewHolder.binding.profileImage)

        itemsViewHolder.binding.tvTitle.text= news.newsTitle

        itemsViewHolder.binding.tvDescription.text= news.newsDetails
        itemsViewHolder.binding.tvDate.text= Utils.formatDate(news.addDate)

        val mediaList= ArrayList<MediaPOJO>()

        /**
         * This ActiveAndroid query runs on every bind and reads all saved media rows whose postId
         * equals this post's. Each row is copied into a MediaPOJO because that is the item type
         * the media adapter takes.
         */
        val mediaData= Select().from(OfflineMedia::class.java).where("postId = ?", news.postId).execute<OfflineMedia>()
        if (mediaData != null) {
            for (mediaDs in mediaData) {
                val mediaPOJO = MediaPOJO()
                mediaPOJO.folderPath = mediaDs.folderPath
                mediaPOJO.mediaName = mediaDs.mediaName
                mediaPOJO.thumbFolderPath = mediaDs.thumbFolderPath
                mediaPOJO.thumbImage = mediaDs.thumbImage
                mediaPOJO.type = mediaDs.type
                mediaList.add(mediaPOJO)
            }
        }
        /**
         * Only the value 1 shows the comment icon; any other value, including 0, hides it.
         */
        val isCommentEnable= news.allowComment == 1
        itemsViewHolder.binding.ivComment.visibility= if (isCommentEnable) View.VISIBLE else View.GONE


        /**
         * A new adapter and layout manager are made on every bind, so a recycled row never keeps
         * the previous post's media.
         */
        val newsMediaImageAdapter= NewsMediaImageAdapter(activity, mediaList,null)
        itemsViewHolder.binding.rvMedia.adapter= newsMediaImageAdapter
        itemsViewHolder.binding.rvMedia.layoutManager= LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL, false)
        /**
         * With zero saved media the strip is hidden and takes up no space.
         */
        if (mediaList.size > 0) itemsViewHolder.binding.rvMedia.visibility= View.VISIBLE
        else itemsViewHolder.binding.rvMedia.visibility= View.GONE

        /**
         * Both branches set the drawables because rows are recycled. The else clears a verified
         * badge left behind by an earlier post.
         */
        if (news.isVerified) itemsViewHolder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null,
            ContextCompat.getDrawable(activity, R.drawable.verified), null)
        else itemsViewHolder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null)


        itemsViewHolder.binding.mainLayout.setOnClickListener {
            // The position is the one captured at bind time, not looked up when the tap happens.
            refreshListener.onOpen(news, position)
        }

        /**
         * The dialog is shown first, then its message and buttons are set. onDelete only fires
         * from the Yes button, and No just closes the dialog.
         */
        itemsViewHolder.binding.ivDelete.setOnClickListener {
            val customDialog= CustomDialog(activity)
            customDialog.show()
            customDialog.setMessage(R.string.delete_confirmation)
            customDialog.setPositiveButton(R.string.yes){
                customDialog.dismiss()
                refreshListener.onDelete(news, position)
            }
            customDialog.setNegativeButton(R.string.no){
                customDialog.dismiss()
            }

        }

    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ) = ItemsViewHolder(RowSavedNewsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))

    /**
     * A null list gives zero rows instead of throwing.
     */
    override fun getItemCount() = list?.size ?: 0
}
