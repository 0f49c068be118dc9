/*
 * Fills the same category row layout as the news category list from a list of maps. The title
 * comes from the Constants.KEY_LOCALE entry. The image URL puts a folder taken from each item
 * between the stored base and the image name. A tap reports the view and the row index to
 * itemClickListener.
 */
package com.ta.news.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.databinding.RowSelectCategoryBinding
import com.ta.news.interfaces.ItemClickListener
import com.ta.news.utils.Constants
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.util.ArrayList
import java.util.HashMap

class SelectQuesCategoryAdapter(
    var activity: Activity,
    var list: ArrayList<HashMap<String, String>>,
    var itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<SelectQuesCategoryAdapter.ItemsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemsViewHolder {
        return ItemsViewHolder(
            RowSelectCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemsViewHolder, position: Int) {
        val itemDetails = list[position]
        holder.binding.tvTitle.text = itemDetails[Constants.KEY_LOCALE]

        // folderPath is passed through toString(), so a map with no folderPath entry puts the text
        // null into the URL. The three parts are joined with no separator added.
        Glide.with(activity)
            .load(StoreUserData(activity).getString("IMAGE_URL") + itemDetails["folderPath"].toString() + Utils.trimImageUrl(itemDetails["image"])).into(
                holder.binding.image
            )

        // The index handed to the listener is the position this row had when it was last bound.
        holder.binding.mainLayout.setOnClickListener { view -> itemClickListener.onClick(view, position) }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ItemsViewHolder(var binding: RowSelectCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
