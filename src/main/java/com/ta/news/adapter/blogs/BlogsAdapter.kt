/*
 * Feeds a paged blog list into a RecyclerView: normal rows show an image, a title and an HTML
 * description and open BlogDetailActivity when tapped, while entries flagged isLoader show a
 * spinner row. A scroll listener added in init asks the OnLoadMoreListener for more data when the
 * user nears the end. It then raises isLoading, and no further request is made until setLoaded
 * clears that flag.
 */
package com.ta.news.adapter.blogs

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.R
import com.ta.news.activity.blogs.BlogDetailActivity
import com.ta.news.databinding.LayoutLoadingItemBinding
import com.ta.news.databinding.RowBlogsBinding
import com.ta.news.pojo.blogs.BlogData
import com.ta.news.utils.OnLoadMoreListener
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.util.ArrayList

class BlogsAdapter(
    var activity: Activity,
    mRecyclerView: RecyclerView,
    var list: ArrayList<BlogData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    /**
     * Must be set through setOnLoadMoreListener before scrolling first reaches the threshold,
     * because the scroll listener calls it without a check and an unset lateinit throws.
     */
    lateinit var mOnLoadMoreListener: OnLoadMoreListener
    private var isLoading = false
    /**
     * How many rows from the end the last visible row may be before the next page is requested.
     */
    private val visibleThreshold = 5
    private var lastVisibleItem = 0
    private var totalItemCount = 0

    init {
        // The RecyclerView must already have a LinearLayoutManager when the adapter is built; it
        // is captured once here, and the scroll listener relies on it being non-null.
        val linearLayoutManager =
            mRecyclerView.layoutManager as LinearLayoutManager?
        mRecyclerView
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalItemCount = linearLayoutManager!!.itemCount
                    lastVisibleItem =
                        linearLayoutManager.findLastVisibleItemPosition()
                    // With 20 items and the last visible row at position 15, 20 <= 15 + 5 holds
                    // and a load starts; at position 14 it does not. Setting isLoading keeps every
                    // later scroll event from firing onLoadMore again.
                    if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        // End has been reached
                        mOnLoadMoreListener.onLoadMore()
                        isLoading = true
                    }
                }
            })
    }

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener
    }

    class ItemsViewHolder(var binding: RowBlogsBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class LoadingViewHolder(var binding: LayoutLoadingItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val binding = RowBlogsBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            ItemsViewHolder(binding)
        } else {
            val binding = LayoutLoadingItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            LoadingViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Re-arms the scroll trigger; until this is called, no further page is requested.
     */
    fun setLoaded() {
        isLoading = false
    }

    override fun getItemViewType(position: Int): Int {
        // An entry whose isLoader is true gets the spinner row, and any other entry gets a blog
        // row.
        return if (list[position].isLoader) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is ItemsViewHolder) {
            val data = list[position]
            // Builds the same unseparated base + folderPath + trimmed image name address as the
            // search rows, with the books drawable as placeholder.
            Glide.with(activity)
                .load(
                    StoreUserData(activity).getString("IMAGE_URL")
                            + data.folderPath
                            + Utils.trimImageUrl(data.image)
                ).placeholder(
                    R.drawable.books
                ).into(holder.binding.bookImage)
            Log.i(
                "TAG",
                "onBindViewHolderBooks: " + StoreUserData(activity).getString("IMAGE_URL")
                        + data.folderPath
                        + Utils.trimImageUrl(data.image)
            )
            // The bind-time position and the whole BlogData go to the detail screen as the
            // "position" and "pojo" extras.
            holder.binding.mainLayout.setOnClickListener {
                activity.startActivity(
                    Intent(
                        activity,
                        BlogDetailActivity::class.java
                    )
                        .putExtra("position", position)
                        .putExtra("pojo", data)
                )
            }
            holder.binding.title.text = data.title
            // The description is stored as HTML and shown as styled text using the legacy parsing
            // mode.
            holder.binding.description.text =
                HtmlCompat.fromHtml(data.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else if (holder is LoadingViewHolder) {
            holder.binding.progressBar.isIndeterminate = true
        }
    }
}
