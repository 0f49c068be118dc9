/*
 * Displays each BookAuthorData in the given list as a row showing the author's full name, and
 * hands the tapped author to the OnSelectAuthor callback. RecyclerView creates rows in
 * onCreateViewHolder, fills them in onBindViewHolder and sizes the list from getItemCount, and all
 * three read the caller's list directly.
 */
package com.ta.news.adapter.books

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ta.news.activity.books.AuthorSearchActivity
import com.ta.news.databinding.RowBookAuthorBinding
import com.ta.news.pojo.books.BookAuthorData

class BookAuthorAdapter : RecyclerView.Adapter<BookAuthorAdapter.ItemsViewHolder> {
    var activity: Activity
    var list: ArrayList<BookAuthorData>
    var selectCategory: AuthorSearchActivity.OnSelectAuthor

    constructor(
        activity: Activity,
        list: ArrayList<BookAuthorData>,
        selectCategory: AuthorSearchActivity.OnSelectAuthor
    ) : super() {
        this.activity = activity
        this.list = list
        this.selectCategory = selectCategory
    }

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, i: Int) {
        val pojo = list[i]
        // First and last names are joined by one space, so "A" and "B" show as "A B".
        itemsViewHolder.binding.tvName.text = pojo.firstName + " " + pojo.lastName
        // The listener is set again on every bind because holders are recycled, and capturing pojo
        // makes a tap report the row currently shown.
        itemsViewHolder.itemView.setOnClickListener {
            selectCategory.onSelectAuthor(pojo)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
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
