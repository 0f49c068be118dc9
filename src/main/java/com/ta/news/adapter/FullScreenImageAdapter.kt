/*
 * Shows media items as full-screen images and passes each loaded bitmap back to the hosting
 * screen. For each item the image address is built from the stored IMAGE_URL prefix and from item
 * fields chosen by the cmd extra of the activity's launching intent. Glide loads it as a bitmap
 * into the row's image view, and a listener forwards the result to itemClickListener.
 */
package com.ta.news.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ta.news.activity.ImageActivity
import com.ta.news.databinding.RowFullScreenImageBinding
import com.ta.news.pojo.MediaPOJO
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import java.util.ArrayList

class FullScreenImageAdapter(var activity: Activity, var list:ArrayList<MediaPOJO>, var itemClickListener: ImageActivity.ItemClickListener,var cmd:Int) : RecyclerView.Adapter<FullScreenImageAdapter.ItemsViewHolder>() {
    class ItemsViewHolder(var binding: RowFullScreenImageBinding) : RecyclerView.ViewHolder(binding.getRoot())

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val pojo = list[position]

        /**
         * A cmd of 1 or 2 joins the item's folder path and file name, and 5 uses its image field.
         * Any other value leaves the address empty.
         */
        val mediaURL=if (activity.intent.getIntExtra("cmd",-1)==1){
            Utils.trimImageUrl(StoreUserData(activity).getString("IMAGE_URL")+pojo.folderPath+pojo.mediaName)
        }else if(activity.intent.getIntExtra("cmd",-1)==2){
            Utils.trimImageUrl(StoreUserData(activity).getString("IMAGE_URL")+pojo.folderPath+pojo.mediaName)
        }else if(activity.intent.getIntExtra("cmd",-1)==5){
            Utils.trimImageUrl(StoreUserData(activity).getString("IMAGE_URL")+pojo.image)
        }else{""}
        Glide.with(activity)
                .asBitmap()
                .load(mediaURL)
                .listener(object : RequestListener<Bitmap> {
                    // Runs each time a row's bitmap is ready, so the listener is called again for
                    // every row that gets bound.
                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // Hand the loaded bitmap to the activity
                        itemClickListener.onClick(resource)
                        // Returning false lets Glide go on to place the bitmap into the image
                        // view.
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        // Failures are not passed to the listener, and returning false leaves
                        // Glide's own failure handling in place.
                        return false
                    }
                })
                .into(itemsViewHolder.binding.image)


    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val binding = RowFullScreenImageBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false)
        return ItemsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
