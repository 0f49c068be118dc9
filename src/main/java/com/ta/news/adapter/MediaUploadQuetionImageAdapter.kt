/*
 * Shows question media as a row of images. Each bind builds a URL from the stored IMAGE_URL prefix
 * plus the item's folder and file name, passes it through Utils.trimImageUrl and loads it with
 * Glide. It then swaps in a thumbnail or a fixed audio or video icon according to the item's type.
 * Tapping an item opens ImageActivity with the whole list and the tapped position.
 */
package com.ta.news.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.R
import com.ta.news.activity.ImageActivity
import com.ta.news.databinding.RowSliderImageBinding
import com.ta.news.pojo.MediaPOJO
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.Serializable

class MediaUploadQuetionImageAdapter(
    var activity: Activity,
    var list: ArrayList<MediaPOJO>
) :
    RecyclerView.Adapter<MediaUploadQuetionImageAdapter.ItemsViewHolder>() {
    class ItemsViewHolder(var binding: RowSliderImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val data = list[position]
        /**
         * Loads the media file itself first. Type 1 replaces this below, and types other than 1, 2
         * and 3 keep this image.
         */
        Glide.with(activity)
            .load(
                Utils.trimImageUrl(StoreUserData(activity).getString("IMAGE_URL")
                        + data.folderPath + data.mediaName)
            )
            .into(itemsViewHolder.binding.image)

        if (data.type == 1) {
            // Prefer the thumbnail when one exists, otherwise fall back to the media itself
            if (data.thumbImage == null || data.thumbImage!!.isEmpty()) {
                Glide.with(activity)
                    .load(
                        Utils.trimImageUrl(StoreUserData(activity).getString("IMAGE_URL")
                                + data.folderPath + data.mediaName)
                    )
                    .into(itemsViewHolder.binding.image)
            } else {
                // The thumbnail is resolved under thumbFolderPath rather than folderPath, so each
                // has its own directory.
                Glide.with(activity)
                    .load(
                        Utils.trimImageUrl(StoreUserData(activity).getString("IMAGE_URL")
                                + data.thumbFolderPath + data.thumbImage)
                    )
                    .into(itemsViewHolder.binding.image)
            }

        } else if (data.type == 2) {
            // Clearing first cancels any Glide load still pending on this recycled view, including
            // the one started above, so it cannot later overwrite the audio icon.
            Glide.with(activity).clear(itemsViewHolder.binding.image)
            itemsViewHolder.binding.image.setImageResource(R.drawable.audio)
        } else if (data.type == 3) {
            // Video items use the same clear-then-set order for the same reason.
            Glide.with(activity).clear(itemsViewHolder.binding.image)
            itemsViewHolder.binding.image.setImageResource(R.drawable.video)
        }
        /**
         * Passes the full list with the bound position, so the opened screen can start at the
         * tapped item; cmd is always sent as 2 from here.
         */
        itemsViewHolder.binding.image.setOnClickListener {
            activity.startActivity(
                Intent(activity, ImageActivity::class.java)
                    .putExtra("cmd", 2)
                    .putExtra("position", position)
                    .putExtra("list", list as Serializable)
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val binding = RowSliderImageBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ItemsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
}
