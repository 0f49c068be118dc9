/*
 * Shows media already attached to a post as removable tiles. Images load with Glide from the
 * stored "IMAGE_URL" prefix plus the thumbnail path or the full path, and audio and video get
 * fixed icons. Both the tile and its delete button report the row position to
 * MediaSelectListener.onOldDelete.
 */
package com.ta.news.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.R
import com.ta.news.databinding.RowAddMediaBinding
import com.ta.news.interfaces.MediaSelectListener
import com.ta.news.pojo.MediaPOJO
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

class OldMediaAdapter(
    var activity: Activity,
    var list: List<MediaPOJO>,
    var itemClickListener: MediaSelectListener
) : RecyclerView.Adapter<OldMediaAdapter.ItemsViewHolder>() {
    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val pojo = list[position]
        if (pojo.type == 1) {
            // A fresh StoreUserData is created for each image load. The thumbnail path is used
            // only when thumbImage is neither null nor empty; otherwise folderPath and mediaName
            // are used.
            if (pojo.thumbImage.isNullOrEmpty()) Glide.with(activity).load(
                Utils.trimImageUrl(
                    StoreUserData(activity).getString("IMAGE_URL")
                            + pojo.folderPath + pojo.mediaName
                )
            )
                .into(itemsViewHolder.binding.image)
            else Glide.with(activity).load(
                Utils.trimImageUrl(
                    StoreUserData(activity).getString("IMAGE_URL")
                            + pojo.thumbFolderPath + pojo.thumbImage
                )
            )
                .into(itemsViewHolder.binding.image)
        } else if (pojo.type == 2) {
            itemsViewHolder.binding.image.setImageResource(R.drawable.audio)
        } else if (pojo.type == 3) {
            itemsViewHolder.binding.image.setImageResource(R.drawable.video)
        }
        // Tapping anywhere on the row does the same as the delete button. The position is captured
        // at bind time, so after the caller removes an entry, later rows report their old index
        // until they are rebound.
        itemsViewHolder.binding.mainLayout.setOnClickListener {
            itemClickListener.onOldDelete(
                position
            )
        }
        itemsViewHolder.binding.delete.setOnClickListener {
            itemClickListener.onOldDelete(
                position
            )
        }
    }

    /**
     * The list is read as given, so changes to it appear only after the caller notifies the
     * adapter.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    class ItemsViewHolder(var binding: RowAddMediaBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val view = RowAddMediaBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
        return ItemsViewHolder(view)
    }
}
