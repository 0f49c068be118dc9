/*
 * Lists blog categories by name, reusing the author row layout, and reports a tapped category
 * through the OnSelectCategory callback supplied by its creator. Rows are inflated once in
 * onCreateViewHolder and refilled in onBindViewHolder from the shared list, whose size alone sets
 * the row count.
 */
package com.ta.news.adapter.blogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ta.news.activity.blogs.BlogCategorySearchActivity
import com.ta.news.databinding.RowBookAuthorBinding
import com.ta.news.pojo.blogs.BlogCategoryData
import java.util.ArrayList

class BlogCategoryAdapter(
    var activity: Activity,
    var list: ArrayList<BlogCategoryData>,
    var selectCategory: BlogCategorySearchActivity.OnSelectCategory
) :
    RecyclerView.Adapter<BlogCategoryAdapter.ItemsViewHolder>() {
    class ItemsViewHolder(var binding: RowBookAuthorBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val data = list[position]
        itemsViewHolder.binding.tvName.text = data.name
        /**
         * Set anew on every bind, so a recycled row never reports the category it showed before.
         */
        itemsViewHolder.itemView.setOnClickListener {
            selectCategory.onSelectCategory(data)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val binding = RowBookAuthorBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ItemsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
