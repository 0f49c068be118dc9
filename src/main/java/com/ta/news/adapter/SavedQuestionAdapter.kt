/*
 * Shows saved offline questions as RecyclerView rows. Each row has the asker's name and avatar,
 * the text, the date, a comment icon and a horizontal strip of attached media. Unlike saved posts,
 * there is no title, and the media goes to QuestionMediaImageAdapter. The media is read from the
 * local OfflineMedia table by the question's postId on each bind. Opening a row and a confirmed
 * delete are both handed to SavedQuestionsFragment's OnRefreshListener with the item and its
 * bind-time position. The adapter itself never edits its list.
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
import com.ta.news.databinding.RowSavedQuestionBinding
import com.ta.news.fragment.SavedQuestionsFragment
import com.ta.news.pojo.MediaPOJO
import com.ta.news.pojo.OfflineMedia
import com.ta.news.pojo.OfflineNews
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

class SavedQuestionAdapter(var activity: Activity, var list: List<OfflineNews>?, var refreshListener: SavedQuestionsFragment.OnRefreshListener) :
    RecyclerView.Adapter<SavedQuestionAdapter.ItemsViewHolder>() {

    class ItemsViewHolder(var binding: RowSavedQuestionBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        /**
         * Safe to force-unwrap here: binding only happens for positions below getItemCount, which
         * is zero for a null list.
         */
        val news= list!![position]

        // Fall back to the logged-in user's name when the saved question has none
        if (news.firstName != null && !news.firstName.isNullOrEmpty()) {
            itemsViewHolder.binding.tvName.text= "${news.firstName} ${news.lastName}"
        } else {
            // When the saved record has no first name, the name shown is the one stored under
            // these keys.
            itemsViewHolder.binding.tvName.text= "${StoreUserData(activity).getString("USER_FIRST_NAME")} ${StoreUserData(activity).getString("USER_LAST_NAME")}"
        }
        itemsViewHolder.binding.tvName.setOnClickListener {
            activity.startActivity(Intent(activity, ProfileActivity::class.java)
                .putExtra("userId", news.userId))
        }

        /**
         * A missing profile image becomes an empty string, which is still passed to the loader so
         * the avatar view is always refreshed.
         */
        val userImage = if (news.profileImage != null) Utils.trimImageUrl(news.profileImage!!) else ""
        Utils.loadUserImage(activity, userImage,itemsViewHolder.binding.profileImage)

        itemsViewHolder.binding.tvDescription.text= news.newsDetails
        itemsViewHolder.binding.tvDate.text= Utils.formatDate(news.addDate)

        val mediaList = ArrayList<MediaPOJO>()

        /**
         * This query runs for every bind and returns every saved media row whose postId matches.
         * Each row is then turned into a MediaPOJO, the type the question media adapter is built
         * from.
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
         * The comment icon shows only when allowComment is exactly 1.
         */
        val isCommentEnable= news.allowComment == 1
        itemsViewHolder.binding.ivComment.visibility = if (isCommentEnable) View.VISIBLE else View.GONE

        /**
         * A new adapter and layout manager are set on each bind, which replaces whatever media a
         * recycled row showed before.
         */
        val imageAdapter= QuestionMediaImageAdapter(activity, mediaList)
        itemsViewHolder.binding.rvMedia.adapter= imageAdapter
        itemsViewHolder.binding.rvMedia.layoutManager= LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL, false)

        /**
         * The strip is collapsed when the question has no saved media.
         */
        if (mediaList.size > 0) itemsViewHolder.binding.rvMedia.visibility= View.VISIBLE
        else itemsViewHolder.binding.rvMedia.visibility= View.GONE

        /**
         * The badge is cleared as well as set, because a recycled row may still carry the badge
         * from an earlier verified question.
         */
        if (news.isVerified) itemsViewHolder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null,
            ContextCompat.getDrawable(activity, R.drawable.verified), null)
        else itemsViewHolder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null)



        /**
         * onOpen gets the position captured when this row was bound.
         */
        itemsViewHolder.binding.mainLayout.setOnClickListener {
            refreshListener.onOpen(news, position)
        }

        /**
         * The delete goes to the listener only after Yes is pressed in the confirmation dialog.
         * The dialog is shown before its text and buttons are filled in.
         */
        itemsViewHolder.binding.ivDelete.setOnClickListener {
            val customDialog= CustomDialog(activity)
            customDialog.show()
            customDialog.setMessage(activity.getString(R.string.confirm_question_delete))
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
    ) = ItemsViewHolder(RowSavedQuestionBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))

    /**
     * Zero rows while the list is null.
     */
    override fun getItemCount() = list?.size ?: 0
}
