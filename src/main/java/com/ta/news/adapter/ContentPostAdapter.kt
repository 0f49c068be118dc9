/*
 * Shows content posts with a title, a formatted date, the details text, a thumbnail and, when the
 * post has media, a nested list of its media tiles. Taps are not handled here but are forwarded to
 * onItemClickListener, which the owning screen sets.
 */
package com.ta.news.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.databinding.RowContentPostBinding
import com.ta.news.pojo.ContentPost
import com.ta.news.utils.StoreUserData
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class ContentPostAdapter(var activity: Activity, var list: ArrayList<ContentPost>) :
    RecyclerView.Adapter<ContentPostAdapter.ItemsViewHolder>() {

    /**
     * Null by default, in which case row taps do nothing.
     */
    var onItemClickListener: AdapterView.OnItemClickListener? = null

    class ItemsViewHolder(var binding: RowContentPostBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val post = list[position]

        itemsViewHolder.binding.tvName.text = post.title
        /**
         * Reads addDate as yyyy-MM-dd and prints a three-letter English month, the two-digit day,
         * an apostrophe (written as an escaped '') and a two-digit year.
         */
        itemsViewHolder.binding.tvDate.text = SimpleDateFormat(
            "MMM dd''yy", Locale.ENGLISH
        ).format(
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(post.addDate)
        )


        itemsViewHolder.binding.tvDescription.text = post.details


        Glide.with(activity).load(
            StoreUserData(activity).getString("IMAGE_URL") + post.thumbImage
        ).into(itemsViewHolder.binding.profileImage)

        /**
         * A new ContentSubCategoryMediaImageAdapter is attached on every bind; the nested list is
         * hidden when mediaArray is empty, so a recycled row shows no stale media.
         */
        if (post.mediaArray.isNotEmpty()) {
            itemsViewHolder.binding.rvMedia.visibility = View.VISIBLE
            itemsViewHolder.binding.rvMedia.adapter =
                ContentSubCategoryMediaImageAdapter(activity, post.mediaArray)
        } else itemsViewHolder.binding.rvMedia.visibility = View.GONE

        itemsViewHolder.binding.llMain.setOnClickListener {
            // The parent argument is null, and because getItemId is not overridden here, the id
            // passed is the base adapter's default.
            onItemClickListener?.onItemClick(
                null,
                it,
                position,
                getItemId(position)
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemsViewHolder {
        val binding =
            RowContentPostBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemsViewHolder(binding)

    }

    override fun getItemCount() = list.size

}
