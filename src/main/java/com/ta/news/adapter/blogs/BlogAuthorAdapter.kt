/*
 * Shows blog authors as rows holding only a name, and hands the tapped author back through the
 * OnSelectAuthor callback given at construction. RecyclerView inflates each row once in
 * onCreateViewHolder and refills it in onBindViewHolder by indexing the shared list, so any change
 * to that list needs a notify call before the next bind.
 */
package com.ta.news.adapter.blogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ta.news.activity.blogs.BlogAuthorSearchActivity
import com.ta.news.databinding.RowBookAuthorBinding
import com.ta.news.pojo.blogs.BlogAuthorData
import java.util.ArrayList

class BlogAuthorAdapter(
    var activity: Activity,
    var list: ArrayList<BlogAuthorData>,
    var selectCategory: BlogAuthorSearchActivity.OnSelectAuthor
) :
    RecyclerView.Adapter<BlogAuthorAdapter.ItemsViewHolder>() {
    class ItemsViewHolder(var binding: RowBookAuthorBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The click listener is replaced on every bind, so a recycled row always reports the author at
     * its current position.
     */
    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val data = list[position]
        itemsViewHolder.binding.tvName.text = data.name
        itemsViewHolder.itemView.setOnClickListener {
            selectCategory.onSelectAuthor(data)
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
