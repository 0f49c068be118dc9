/*
 * Lists content categories, each showing its name and an image, and tapping a row opens
 * ContentCategoryActivity for that category. The image address is the IMAGE_URL value from
 * StoreUserData followed by the category image passed through Utils.trimImageUrl.
 */
package com.ta.news.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.activity.content.ContentCategoryActivity
import com.ta.news.databinding.RowCategoryBinding
import com.ta.news.pojo.ContentCategory
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.util.ArrayList

class ContentCategoryAdapter(var activity: Activity, var list: ArrayList<ContentCategory>) :
    RecyclerView.Adapter<ContentCategoryAdapter.ItemsViewHolder>() {

    class ItemsViewHolder(var binding: RowCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val category = list[position]
        itemsViewHolder.binding.tvTitle.text = category.name


        /**
         * The base URL is read again on every bind, so a changed IMAGE_URL applies to rows bound
         * after the change.
         */
        Glide.with(activity)
            .load(StoreUserData(activity).getString("IMAGE_URL") + Utils.trimImageUrl(category.image))
            .into(itemsViewHolder.binding.image)

        /**
         * The opened activity gets the category id under "categoryId" and its title under "name".
         */
        itemsViewHolder.binding.mainLayout.setOnClickListener {
            activity.startActivity(
                Intent(
                    activity,
                    ContentCategoryActivity::class.java
                ).putExtra("categoryId", category.id).putExtra("name", category.name)
            )
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemsViewHolder {
        val binding =
            RowCategoryBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemsViewHolder(binding)
    }

    override fun getItemCount() = list.size

}
