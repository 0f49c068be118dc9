/*
 * Lists BooksPojo search results as rows with a title, an author name and a cover image, and
 * reports the tapped book to the OnSelectBook callback. Binding loads each cover with Glide from a
 * URL built from a stored base plus the book's folder and image name. Create, bind and count all
 * read the caller's list directly.
 */
package com.ta.news.adapter.books

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.R
import com.ta.news.activity.books.BookSearchActivity
import com.ta.news.databinding.RowBookSearchBinding
import com.ta.news.pojo.books.BooksPojo
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

class BookSearchAdapter : RecyclerView.Adapter<BookSearchAdapter.ItemsViewHolder> {
    var activity: Activity
    var list: ArrayList<BooksPojo>
    var selectBook: BookSearchActivity.OnSelectBook

    constructor(
        activity: Activity,
        list: ArrayList<BooksPojo>, selectBook: BookSearchActivity.OnSelectBook
    ) : super() {
        this.activity = activity
        this.list = list
        this.selectBook = selectBook
    }

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, i: Int) {
        val pojo = list[i]
        itemsViewHolder.binding.tvTitle.text = pojo.title
        itemsViewHolder.binding.tvAuthorName.text = pojo.firstName + " " + pojo.lastName
        // The URL joins the "IMAGE_URL" value read from StoreUserData, then folderPath, then
        // titleImage passed through Utils.trimImageUrl, with no separator added between them. The
        // open_book drawable shows while the image loads.
        Glide.with(activity)
            .load(
                StoreUserData(activity).getString("IMAGE_URL") + pojo.folderPath + Utils.trimImageUrl(pojo.titleImage)
            )
            .placeholder(R.drawable.open_book).into(itemsViewHolder.binding.ivImage)
        // The listener is reset on every bind so that recycled rows report their current book.
        itemsViewHolder.itemView.setOnClickListener { selectBook.onSelectBook(pojo) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val binding = RowBookSearchBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return ItemsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ItemsViewHolder(var binding: RowBookSearchBinding) :
        RecyclerView.ViewHolder(binding.root)


}
