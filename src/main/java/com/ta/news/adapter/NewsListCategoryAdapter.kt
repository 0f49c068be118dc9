/*
 * Shows categories as selectable rows for the news list, highlighting the row whose id equals
 * selected. A tap stores that id and reports the category map to the OnCategoryChange callback. It
 * then rebinds every row so only the new choice keeps colorPrimary and all others turn white.
 */
package com.ta.news.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.R
import com.ta.news.databinding.RowCategoryNewsBinding
import com.ta.news.fragment.NewsFragment
import com.ta.news.utils.Constants
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

class NewsListCategoryAdapter(
    var activity: Activity,
    var list: ArrayList<HashMap<String, String>>,
    var onCategoryChange: NewsFragment.OnCategoryChange
) :
    RecyclerView.Adapter<NewsListCategoryAdapter.ItemsViewHolder>() {
    class ItemsViewHolder(var binding: RowCategoryNewsBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds a category id, not a position. Starting at 0 means no row is highlighted unless some
     * category has id 0.
     */
    var selected = 0

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val data = list[position]
        itemsViewHolder.binding.tvTitle.text = data[Constants.KEY_LOCALE]
        Glide.with(activity)
            .load(
                StoreUserData(activity).getString("IMAGE_URL") +
                        "uploads/category/" + Utils.trimImageUrl(data["image"])
            )
            .into(itemsViewHolder.binding.image)

        // Each bind recomputes the background from selected, so a recycled view never keeps a
        // stale highlight.
        itemsViewHolder.binding.mainLayout.setBackgroundColor(
            ContextCompat.getColor(
                activity, if (selected == data["id"]!!.toInt()) {
                    R.color.colorPrimary
                } else {
                    R.color.white
                }
            )
        )

        itemsViewHolder.binding.mainLayout.setOnClickListener {
            // The id is stored before the callback runs, so selected already reflects the new
            // choice when onCategorySelect is called.
            selected = data["id"]!!.toInt()
            onCategoryChange.onCategorySelect(data)
            // A full refresh is needed because the previously highlighted row may be anywhere in
            // the list and must be repainted white.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val binding =
            RowCategoryNewsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
