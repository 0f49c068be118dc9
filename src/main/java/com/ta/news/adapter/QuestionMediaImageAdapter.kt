/*
 * Shows a question's media attachments as tiles in a RecyclerView. Images (type 1) load from
 * IMAGE_URL plus a folder and file name, and a thumbnail is used when one exists. Audio (type 2)
 * and video (type 3) show fixed drawables instead. Tapping any tile opens ImageActivity with the
 * whole list and the tapped index.
 */
package com.ta.news.adapter

import android.annotation.SuppressLint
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

import java.util.ArrayList

class QuestionMediaImageAdapter(var activity: Activity, var list: ArrayList<MediaPOJO>?) : RecyclerView.Adapter<QuestionMediaImageAdapter.ItemsViewHolder?>() {

    class ItemsViewHolder(var binding: RowSliderImageBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemsViewHolder {
        return ItemsViewHolder(RowSliderImageBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // This loads the full media URL first. Type 1 then replaces the request on the same view,
        // and any type other than 1, 2 or 3 keeps it.
        Glide.with(activity).load(Utils.trimImageUrl(StoreUserData(activity).getString("IMAGE_URL") + list!![position].folderPath + list!![position].mediaName)).into(itemsViewHolder.binding.image)
        if (list!![position].type == 1) {
            // A null or empty thumbImage falls back to the full media path; for example, a
            // thumbImage of "" loads folderPath plus mediaName.
            if (list!![position].thumbImage == null || list!![position].thumbImage!!.isEmpty()) {
                Glide.with(activity).load(Utils.trimImageUrl(StoreUserData(activity).getString("IMAGE_URL") + list!![position].folderPath + list!![position].mediaName)).into(itemsViewHolder.binding.image)
            } else {
                Glide.with(activity).load(Utils.trimImageUrl(StoreUserData(activity).getString("IMAGE_URL") + list!![position].thumbFolderPath + list!![position].thumbImage)).into(itemsViewHolder.binding.image)
            }
        } else if (list!![position].type == 2) {
            // Clearing cancels any Glide load still pending on this recycled view, so it cannot
            // later overwrite the audio icon.
            Glide.with(activity).clear(itemsViewHolder.binding.image)
            itemsViewHolder.binding.image.setImageResource(R.drawable.audio)
        } else if (list!![position].type == 3) {
            Glide.with(activity).clear(itemsViewHolder.binding.image)
            itemsViewHolder.binding.image.setImageResource(R.drawable.video)
        }

        itemsViewHolder.binding.image.setOnClickListener {
            activity.startActivity(Intent(activity, ImageActivity::class.java).putExtra("list", list).putExtra("position", position).putExtra("cmd", 1))
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero items, so onBindViewHolder and its !! reads run only once a
        // list is present.
        return list?.size?:0
    }
}
