/*
 * Displays each BookCategoryData in the given list as a row showing its name, and passes the
 * tapped category to the OnSelectCategory callback. Rows reuse the author row binding and fill
 * only its tvName view, while create, bind and count all read the caller's list directly.
 */
package com.ta.news.adapter.books

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ta.news.activity.books.CategorySearchActivity
import com.ta.news.databinding.RowBookAuthorBinding
import com.ta.news.pojo.books.BookCategoryData

class BookCategoryAdapter : RecyclerView.Adapter<BookCategoryAdapter.ItemsViewHolder> {
    var activity: Activity
    var list: ArrayList<BookCategoryData>
    var selectCategory: CategorySearchActivity.OnSelectCategory

    constructor(
        activity: Activity,
        list: ArrayList<BookCategoryData>,
        selectCategory: CategorySearchActivity.OnSelectCategory
    ) : super() {
        this.activity = activity
        this.list = list
        this.selectCategory = selectCategory
    }

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, i: Int) {
        val pojo = list[i]
        itemsViewHolder.binding.tvName.text = pojo.name
        // The listener is rebound each time a recycled holder is reused, so the captured pojo is
        // always the category this row now shows.
        itemsViewHolder.itemView.setOnClickListener {
            selectCategory.onSelectCategory(
                pojo
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        // This inflates the same layout as BookAuthorAdapter without attaching it to the parent,
        // because RecyclerView attaches rows itself.
        val binding = RowBookAuthorBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return ItemsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ItemsViewHolder(var binding: RowBookAuthorBinding) :
        RecyclerView.ViewHolder(binding.root)

}
