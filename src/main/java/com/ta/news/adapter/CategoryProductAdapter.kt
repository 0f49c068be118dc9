/*
 * Shows products in a grid that loads more items as the user scrolls near the end. A scroll
 * listener added in the constructor fires the OnLoadMoreListener and sets isLoading, which blocks
 * further requests until the owner calls setLoaded. A loading spinner row is drawn wherever a list
 * item has isLoader set, so the owner adds and removes that placeholder item in the list itself.
 * Order needed: the RecyclerView must already have a GridLayoutManager when the adapter is built,
 * and setOnLoadMoreListener must be called before the first scroll.
 */
package com.ta.news.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.activity.product.ProductDetailsActivity
import com.ta.news.databinding.LayoutLoadingItemBinding
import com.ta.news.databinding.RowProductViewallBinding
import com.ta.news.pojo.ProductPojo
import com.ta.news.utils.OnLoadMoreListener
import com.ta.news.utils.StoreUserData

class CategoryProductAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Number of rows before the end at which the next page is requested.
     */
    private val visibleThreshold = 5
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    private var VIEW_TYPE_ITEM = 0
    private  val VIEW_TYPE_LOADING = 1
    lateinit var mOnLoadMoreListener: OnLoadMoreListener
    private var isLoading = false
    var activity: Activity
    var list: List<ProductPojo>



    constructor(
        activity: Activity,
        mRecyclerView: RecyclerView,
        list: List<ProductPojo>
    ) : super() {

        this.activity = activity
        this.list = list
        val linearLayoutManager =
            mRecyclerView.layoutManager as GridLayoutManager?
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The layout manager is read once in the constructor; a null one only fails here,
                // on the first scroll.
                totalItemCount = linearLayoutManager!!.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // Example: with 20 items and last visible position 15, 20 <= 15 + 5 holds, so a
                // load starts; at position 14, 20 <= 19 fails and nothing happens.
                if (!isLoading
                    && totalItemCount <= lastVisibleItem + visibleThreshold
                ) {
                    // End has been reached
                    mOnLoadMoreListener.onLoadMore()
                    // Stays true until setLoaded, so further scroll events while a page is in
                    // flight do not repeat the request.
                    isLoading = true
                }
            }
        })
    }

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Loading rows have nothing to bind
        if (viewHolder is ItemsViewHolder) {
            // Uses the first image of the product, so each non-loader item needs at least one
            // image.
            Glide.with(activity).load(StoreUserData(activity).getString("IMAGE_URL")+list.get(position).image.get(0).image).into(viewHolder.binding.image)
            viewHolder.binding.tvName.setText(list[position].name)
            viewHolder.binding.tvPrice.setText("₹ "+list[position].salePrice)
            viewHolder.binding.llMain.setOnClickListener {
                // The whole product object is handed to the details screen under the "pojo" extra.
                activity.startActivity(Intent(activity, ProductDetailsActivity::class.java).putExtra("pojo",list[position]))
            }
        }
    }

    private inner class LoadingViewHolder(var binding: LayoutLoadingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {


    }

    class ItemsViewHolder(var binding: RowProductViewallBinding) :
        RecyclerView.ViewHolder(binding.root) {


    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_ITEM) {
            val binding = RowProductViewallBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            viewHolder = ItemsViewHolder(binding)
        } else {
            val binding = LayoutLoadingItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            viewHolder = LoadingViewHolder(binding)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Called by the owner after appending a page so the scroll listener can trigger the next load.
     */
    fun setLoaded() {
        isLoading = false
    }

    override fun getItemViewType(position: Int): Int {
        // The row type comes from the item's isLoader flag, not from its position, so a loader
        // item can sit anywhere in the list.
        return if (list[position].isLoader)  VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }
}
