/*
 * Shows each media item of a news post as a tile and opens it on tap. Images are loaded with Glide
 * from a URL built from the stored "IMAGE_URL" prefix and the item's paths, while audio and video
 * show fixed icons. Tapping an image launches ImageActivity with the whole list when no
 * OnImageOpen callback was given, and otherwise hands the list and position to that callback. Any
 * other type goes to an external app through an ACTION_VIEW intent.
 */
package com.ta.news.adapter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.R
import com.ta.news.activity.ImageActivity
import com.ta.news.databinding.RowSliderImageBinding
import com.ta.news.fragment.NewsFragment
import com.ta.news.pojo.MediaPOJO
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.Serializable
import java.util.ArrayList

class NewsMediaImageAdapter(
    var activity: Activity,
    var list: ArrayList<MediaPOJO>?,
    var onImageOpen: NewsFragment.OnImageOpen?
) :
    RecyclerView.Adapter<NewsMediaImageAdapter.ItemsViewHolder>() {
    /**
     * Created once per adapter from the activity, then read on every bind and every tap for the
     * "IMAGE_URL" prefix.
     */
    var storeUserData: StoreUserData = StoreUserData(activity)
    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        // The list is nullable, but getItemCount returns 0 for null, so a bind only happens when a
        // list is present.
        val pojo = list!![position]
        if (pojo.type == 1) {
            // A thumbnail is used when thumbImage is set. Otherwise the full file is loaded: for
            // example, folderPath "a/" with mediaName "b.jpg" gives the prefix followed by
            // "a/b.jpg".
            if (pojo.thumbImage.isNullOrEmpty()) Glide.with(activity)
                .load(
                    Utils.trimImageUrl(
                        storeUserData.getString("IMAGE_URL") +
                                pojo.folderPath + pojo.mediaName
                    )
                )
                .into(itemsViewHolder.binding.image)
            else {
                Glide.with(activity)
                    .load(
                        Utils.trimImageUrl(
                            storeUserData.getString("IMAGE_URL") +
                                    pojo.thumbFolderPath + pojo.thumbImage
                        )
                    )
                    .into(itemsViewHolder.binding.image)

            }
        } else if (pojo.type == 2) {
            // Audio and video rows show a bundled icon and load nothing from the network.
            itemsViewHolder.binding.image.setImageResource(R.drawable.audio)
        } else if (pojo.type == 3) {
            itemsViewHolder.binding.image.setImageResource(R.drawable.video)
        }
        // The listener captures this bind's pojo and position, so a tap reports the position the
        // row had when it was last bound.
        itemsViewHolder.binding.image.setOnClickListener {
            if (pojo.type == 1) {
                // With no callback, the full list is serialized into the intent, together with the
                // tapped position and the command value 1 for ImageActivity.
                if (onImageOpen == null) {
                    activity!!.startActivity(
                        Intent(activity, ImageActivity::class.java)
                            .putExtra("list", list as Serializable)
                            .putExtra("position", position)
                            .putExtra("cmd", 1)
                    )
                } else {
                    if (onImageOpen != null) {
                        onImageOpen!!.onImage(list!!, position)
                    }
                }
            } else {
                // Non-image media is handed to an external viewer by MIME type
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // Read permission is granted to the receiving app. The URL is the raw prefix plus
                // the full media path, with no trimImageUrl and no thumbnail.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val url = storeUserData.getString("IMAGE_URL") +
                        pojo.folderPath + pojo.mediaName
                // The MIME type decides which apps can take the URL: code 2 as audio, 3 as video,
                // 4 as PDF, and any other code as a wildcard.
                when (pojo.type) {
                    1 -> intent.setDataAndType(Uri.parse(url), "image/*")
                    2 -> intent.setDataAndType(Uri.parse(url), "audio/*")
                    3 -> intent.setDataAndType(Uri.parse(url), "video/*")
                    4 -> intent.setDataAndType(Uri.parse(url), "application/pdf")
                    else -> intent.setDataAndType(Uri.parse(url), "*/*")
                }
                // If no installed app accepts this data and type, the exception is caught and only
                // logged, so the tap has no visible effect.
                try {
                    activity!!.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    class ItemsViewHolder(var binding: RowSliderImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Rows are inflated without attaching them to the parent, because RecyclerView attaches them
     * itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val binding = RowSliderImageBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
        return ItemsViewHolder(binding)
    }
}
