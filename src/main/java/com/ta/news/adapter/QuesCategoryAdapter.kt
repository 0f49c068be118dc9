/*
 * Shows question categories that are held as string maps. Each map gives a localized title, an
 * image and an id. Binding reads the title under Constants.KEY_LOCALE and loads the image from the
 * IMAGE_URL prefix, the map's folderPath and the trimmed image value. A tap puts the category id
 * and row position into a Bundle and has the host MainActivity show a QueAnsFragment with the same
 * title.
 */
package com.ta.news.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ta.news.activity.MainActivity
import com.ta.news.databinding.RowQueCategoryBinding
import com.ta.news.fragment.QueAnsFragment
import com.ta.news.utils.Constants
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import java.util.ArrayList
import java.util.HashMap

class QuesCategoryAdapter(
    var activity: Activity,
    var list: ArrayList<HashMap<String, String>>
) : RecyclerView.Adapter<QuesCategoryAdapter.ItemsViewHolder>() {

    class ItemsViewHolder(var binding: RowQueCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemsViewHolder =
        ItemsViewHolder(
            RowQueCategoryBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )

    override fun onBindViewHolder(
        itemsViewHolder: ItemsViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val item = list[position]
        /**
         * Every map must have an entry under Constants.KEY_LOCALE, because the click handler below
         * force-unwraps that same value.
         */
        itemsViewHolder.binding.tvTitle.setText(item[Constants.KEY_LOCALE])
        Glide.with(activity)
            .load(
                StoreUserData(activity).getString("IMAGE_URL") + item["folderPath"] + Utils.trimImageUrl(
                    item["image"]
                )
            )
            .into(itemsViewHolder.binding.image)

        itemsViewHolder.binding.mainLayout.setOnClickListener {
            val bundle = Bundle()
            // The id entry must be present and parse as an integer; for example "12" becomes 12. A
            // missing or non-numeric id throws when the row is tapped, and a host that is not a
            // MainActivity fails its cast.
            bundle.putInt("categoryId", item["id"]!!.toInt())
            bundle.putInt("position", position)
            (activity as MainActivity).changeFragment(QueAnsFragment(),
                item[Constants.KEY_LOCALE]!!, bundle, true)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
