/*
 * Shows featured categories as image tiles with a selection marker. Selection state lives in each
 * map's "isSelected" entry, stored as a string. A tap flips that flag and redraws all rows, and
 * getSelectedCategories later reads the flags back into an id string.
 */
package com.ta.news.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.databinding.RowFeaturedCategoryBinding
import com.ta.news.utils.Constants
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.util.ArrayList
import java.util.HashMap

class SelectFeaturedCategoryAdapter(var activity: Activity,
                                    var list: ArrayList<HashMap<String, String>>) :
    RecyclerView.Adapter<SelectFeaturedCategoryAdapter.ItemsViewHolder>() {

    class ItemsViewHolder(var binding: RowFeaturedCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val map= list[position]
        itemsViewHolder.binding.tvTitle.text= map[Constants.KEY_LOCALE]

        /**
         * toBoolean is true only for "true" (any case), so a missing key or any other text counts
         * as unselected.
         */
        itemsViewHolder.binding.select.visibility= if (list[position]["isSelected"].toBoolean()) View.VISIBLE
        else View.GONE

        /**
         * The image URL is the prefix stored under IMAGE_URL joined with the trimmed image path.
         */
        Glide.with(activity).load(StoreUserData(activity).getString("IMAGE_URL") + Utils.trimImageUrl(map["image"]))
            .into(itemsViewHolder.binding.image)

        // Toggle the selection state of the tapped category
        itemsViewHolder.binding.mainLayout.setOnClickListener {
            // This writes into the caller's own map, so the selection can be seen outside the
            // adapter.
            list[position]["isSelected"] = (!list[position]["isSelected"].toBoolean()).toString()
            notifyDataSetChanged()
        }

    }

    // Comma-separated ids of the selected categories
    fun getSelectedCategories() : String{
        // Example: with ids 3 and 7 selected the loop builds "3,7,", and the trailing comma is cut
        // to give "3,7". With nothing selected the result is an empty string.
        var categories= ""

        for (map in list) {
            if (map["isSelected"].toBoolean()) {
                categories += "${map["id"]},"
            }
        }
        if (categories.isNotEmpty()) categories= categories.substring(0, categories.length - 1)

        return categories
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ) = ItemsViewHolder(RowFeaturedCategoryBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))

    override fun getItemCount() = list.size

}
