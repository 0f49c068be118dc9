/*
 * Lists news categories with a localized title and an image from the category upload folder.
 * Tapping a row asks MainActivity to show a NewsFragment. The call passes the category's numeric
 * id and the row position in a Bundle, with the localized title used for the fragment.
 */
package com.ta.news.adapter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.activity.MainActivity
import com.ta.news.databinding.RowCategoryBinding
import com.ta.news.fragment.NewsFragment
import com.ta.news.utils.Constants
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

class NewsCategoryAdapter(
    var activity: Activity,
    var list: ArrayList<HashMap<String, String>>
) :
    RecyclerView.Adapter<NewsCategoryAdapter.ItemsViewHolder>() {
    class ItemsViewHolder(var binding: RowCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val data = list[position]
        itemsViewHolder.binding.tvTitle.text = data[Constants.KEY_LOCALE]
        /**
         * Here only the image name goes through Utils.trimImageUrl; the IMAGE_URL prefix and
         * uploads/category/ are prepended unchanged.
         */
        Glide.with(activity)
            .load(
                StoreUserData(activity).getString("IMAGE_URL") +
                        "uploads/category/" + Utils.trimImageUrl(data["image"])
            )
            .into(itemsViewHolder.binding.image)
        itemsViewHolder.binding.mainLayout.setOnClickListener {
            val bundle = Bundle()
            // The tap needs an id that is present and an integer string, and an activity that is a
            // MainActivity; otherwise it throws.
            bundle.putInt("categoryId", data["id"]!!.toInt())
            bundle.putInt("position", position)
            (activity as MainActivity).changeFragment(NewsFragment(), data[Constants.KEY_LOCALE]!!, bundle, true)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val binding =
            RowCategoryBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
