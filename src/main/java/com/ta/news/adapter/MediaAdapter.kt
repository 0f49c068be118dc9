/*
 * Shows an article's media attachments as tiles and opens them on tap. Images load through Glide
 * from the stored IMAGE_URL prefix, and audio and video get fixed icons. Tapping an image opens
 * ImageActivity over the whole list, while other types hand the file address to another app by
 * MIME type.
 */
package com.ta.news.adapter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ta.news.R
import com.ta.news.activity.ImageActivity
import com.ta.news.databinding.RowMediaBinding
import com.ta.news.pojo.MediaPOJO
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import java.io.Serializable
import java.util.ArrayList

class MediaAdapter(var activity: Activity, var list: ArrayList<MediaPOJO>) : RecyclerView.Adapter<MediaAdapter.ItemsViewHolder>() {
    class ItemsViewHolder(var binding: RowMediaBinding) : RecyclerView.ViewHolder(binding.getRoot())

    /**
     * Read on every bind and tap for the IMAGE_URL prefix that media paths are appended to.
     */
    var storeUserData:StoreUserData= StoreUserData(activity)

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val pojo = list[position]

        /**
         * Types outside 1 to 3 match no branch, so nothing is set on the image view for them.
         */
        when (pojo.type) {

            // Type 1 is an image: the thumbnail is shown when the item has one, otherwise the
            // full-size file.
            1-> if (pojo.thumbImage==null || pojo.thumbImage!!.isEmpty()){
                Glide.with(activity)
                        .load(Utils.trimImageUrl(storeUserData.getString("IMAGE_URL")+pojo.folderPath+pojo.mediaName))
                        .into(itemsViewHolder.binding.image)
            }else{
                Glide.with(activity)
                        .load(Utils.trimImageUrl(storeUserData.getString("IMAGE_URL")+pojo.thumbFolderPath+pojo.thumbImage))
                        .into(itemsViewHolder.binding.image)
            }

            2-> {
                // Clearing first stops an image request started for this recycled holder's earlier
                // item from landing over the icon.
                Glide.with(activity).clear(itemsViewHolder.binding.image)
                itemsViewHolder.binding.image.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.audio))
            }

            3->{
                Glide.with(activity).clear(itemsViewHolder.binding.image)
                itemsViewHolder.binding.image.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.video))
            }
        }

        itemsViewHolder.binding.image.setOnClickListener { v->
            if (pojo.type==1){
                // The cmd value 1 selects the branch in FullScreenImageAdapter that builds
                // addresses from folder path and file name, and position marks the tapped item.
                val intent=Intent(activity, ImageActivity::class.java)
                        .putExtra("list", list as Serializable)
                        .putExtra("position", position)
                        .putExtra("cmd",1)
                activity.startActivity(intent)
            }else{
                // Open other media types in an external viewer
                val intent = Intent(Intent.ACTION_VIEW)
                // The view intent goes to whichever app handles the MIME type, with read
                // permission granted on the data URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                val mediaURL=storeUserData.getString("IMAGE_URL")+pojo.folderPath+pojo.mediaName
                when(pojo.type){
                    1-> intent.setDataAndType(Uri.parse(mediaURL), "image/*")
                    2-> intent.setDataAndType(Uri.parse(mediaURL), "audio/*")
                    3-> intent.setDataAndType(Uri.parse(mediaURL), "video/*")
                    4-> intent.setDataAndType(Uri.parse(mediaURL), "application/pdf")
                    else-> intent.setDataAndType(Uri.parse(mediaURL), "*/*")
                }

                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }


    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val binding = RowMediaBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false)
        return ItemsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
