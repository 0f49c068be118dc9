/*
 * Shows BooksPojo items in a list where items flagged isLoader are drawn as a progress spinner,
 * and opens BookDetailActivity when a book is tapped. A scroll listener added in init asks the
 * OnLoadMoreListener for more data as the user nears the end. It then stops asking until the
 * caller invokes setLoaded, so only one request is outstanding at a time.
 */
package com.ta.news.adapter.books

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.R
import com.ta.news.activity.books.BookDetailActivity
import com.ta.news.databinding.LayoutLoadingItemBinding
import com.ta.news.databinding.RowBooksBinding
import com.ta.news.pojo.books.BooksPojo
import com.ta.news.utils.OnLoadMoreListener
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.Serializable

class BooksAdapter(
    var activity: Activity,
    mRecyclerView: RecyclerView,
    var list: ArrayList<BooksPojo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This must be set through setOnLoadMoreListener before the first scroll event, or reading
     * this lateinit property throws.
     */
    lateinit var mOnLoadMoreListener: OnLoadMoreListener
    private val VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    private var isLoading = false
    private val visibleThreshold = 5
    private var lastVisibleItem = 0
    private var totalItemCount = 0

    init {
        // The RecyclerView must already have a LinearLayoutManager or a subclass attached when the
        // adapter is built, because the cast and the later !! depend on it.
        val linearLayoutManager = mRecyclerView.layoutManager as LinearLayoutManager?
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager!!.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // A load fires when the last visible position is within visibleThreshold of the
                // end. With 20 items and the last visible row at 15, 20 <= 15 + 5 triggers a load,
                // but at 14 it does not.
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    mOnLoadMoreListener.onLoadMore()
                    // The flag stays true until setLoaded is called, so further scroll events do
                    // not call onLoadMore again.
                    isLoading = true
                }
            }
        })
    }

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Here i is the view type from getItemViewType, and any value other than VIEW_TYPE_ITEM
        // gets the loading layout.
        if (i == VIEW_TYPE_ITEM) {
            val binding = RowBooksBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            holder = ItemsViewHolder(binding)
        } else {
            val binding = LayoutLoadingItemBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            holder = LoadingViewHolder(binding)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list.size
    }

    fun setLoaded() {
        isLoading = false
    }

    override fun getItemViewType(position: Int): Int {
        // Loader rows are ordinary list entries whose isLoader flag is set, so they count toward
        // getItemCount and take up positions.
        return if (list[position].isLoader) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemsViewHolder) {
            val pojo = list[position]
            Glide.with(activity)
                .load(
                    StoreUserData(activity).getString("IMAGE_URL") + pojo.folderPath + Utils.trimImageUrl(pojo.titleImage)
                )
                .placeholder(R.drawable.open_book).into(holder.binding.ivBook)
            Log.i(
                "TAG", "onBindViewHolderBooks: " + (
                    StoreUserData(activity).getString("IMAGE_URL") + pojo.folderPath + Utils.trimImageUrl(pojo.titleImage)
                )
            )
            // The position captured at bind time is sent as the "position" extra along with the
            // pojo. Casting pojo to Serializable requires BooksPojo to implement that interface.
            holder.binding.mainLayout.setOnClickListener {
                activity.startActivity(
                    Intent(activity, BookDetailActivity::class.java).putExtra(
                        "position",
                        position
                    ).putExtra("pojo", pojo as Serializable)
                )
            }
            holder.binding.tvTitle.text = pojo.title
            // The price is prefixed with the rupee sign and a space.
            holder.binding.tvPrice.text = "\u20b9 " + pojo.price
        } else if (holder is LoadingViewHolder) {
            holder.binding.progressBar.isIndeterminate = true
        }
    }

    class ItemsViewHolder(var binding: RowBooksBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class LoadingViewHolder(var binding: LayoutLoadingItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

}
