/*
 * Shows each category map in list as a row: the title is the value under Constants.KEY_LOCALE and
 * the picture is loaded with Glide from a URL joined from stored data. A tap hands the view and
 * the row's list index to itemClickListener, so the caller looks the item up in the same list it
 * passed in.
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

class SelectNewsCategoryAdapter(
    var activity: Activity,
    var list: ArrayList<HashMap<String, String>>,
    var itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<SelectNewsCategoryAdapter.ItemsViewHolder>() {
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

        // A new StoreUserData is built on every bind to read IMAGE_URL. The URL is that value,
        // then uploads/category/, then the trimmed image entry, joined with no separator added.
        Glide.with(activity).load(
            StoreUserData(
                activity
            ).getString("IMAGE_URL") + "uploads/category/" +
                    Utils.trimImageUrl(itemDetails["image"])
        ).into(
            holder.binding.image
        )

        // The lambda keeps the position given at bind time.
        holder.binding.mainLayout.setOnClickListener { view -> itemClickListener.onClick(view, position) }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ItemsViewHolder(var binding: RowSelectCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
