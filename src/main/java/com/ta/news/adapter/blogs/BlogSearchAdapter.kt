/*
 * Renders blog search results as rows with a title, an author name and an image, and passes the
 * tapped BlogData to the OnSelectBlog callback. Each bind builds the image address from a stored
 * base URL and the item's own path fields, then has Glide load it into the row.
 */
package com.ta.news.adapter.blogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.R
import com.ta.news.activity.blogs.BlogSearchActivity
import com.ta.news.databinding.RowBlogSearchBinding
import com.ta.news.pojo.blogs.BlogData
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.util.ArrayList

class BlogSearchAdapter(
    var activity: Activity,
    var list: ArrayList<BlogData>,
    var selectBook: BlogSearchActivity.OnSelectBlog
) :
    RecyclerView.Adapter<BlogSearchAdapter.ItemsViewHolder>() {
    class ItemsViewHolder(var binding: RowBlogSearchBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val data = list[position]
        itemsViewHolder.binding.tvTitle.text = data.title
        itemsViewHolder.binding.tvAuthorName.text =  data.authorName
        /**
         * The address is the value saved under "IMAGE_URL", then folderPath, then the image name
         * after Utils.trimImageUrl, joined with no separator, so any slashes must already be in
         * the stored base or in folderPath; the books drawable shows until the load completes.
         */
        Glide.with(activity)
            .load(
                StoreUserData(activity).getString("IMAGE_URL")
                    + data.folderPath
                    + Utils.trimImageUrl(data.image)
            ).placeholder(
                R.drawable.books
            )
            .into(itemsViewHolder.binding.ivImage)
        /**
         * Replaced on each bind, so a reused row reports the item it now displays.
         */
        itemsViewHolder.itemView.setOnClickListener {
            selectBook.onSelectBlog(data)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val binding = RowBlogSearchBinding.inflate(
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
