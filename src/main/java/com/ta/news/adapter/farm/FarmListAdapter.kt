package com.ta.news.adapter.farm

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ta.news.databinding.LayoutLoadingItemBinding
import com.ta.news.databinding.RowFarmListBinding
import com.ta.news.fragment.FarmListFragment
import com.ta.news.pojo.farm.FarmData

/**
 * One row per farm with edit and delete icons; a null entry is the loading row of the next page.
 */
class FarmListAdapter(
    var activity: Activity,
    var list: ArrayList<FarmData?>,
    mRecyclerView: RecyclerView,
    var onFarmSelect: FarmListFragment.OnFarmSelect
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    private val visibleThreshold = 5
    private var mOnLoadMoreListener: OnLoadMoreListener? = null

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener
    }

    init {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
                val totalItemCount = linearLayoutManager.itemCount
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // A loading row (null) at the end means a page is on its way, so no second request
                // starts until it has been replaced by the page's rows.
                if (list.isNotEmpty() && list[list.size - 1] != null &&
                    totalItemCount <= lastVisibleItem + visibleThreshold
                ) {
                    mOnLoadMoreListener?.onLoadMore()
                }
            }
        })
    }

    override fun getItemViewType(position: Int): Int {
        return if (list[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            ItemsViewHolder(RowFarmListBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
        } else {
            LoadingViewHolder(LayoutLoadingItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemsViewHolder) {
            val pojo = list[position]!!
            holder.binding.tvTitle.text = pojo.name
            holder.binding.tvBhigha.text = pojo.vigha
            holder.binding.ivEdit.setOnClickListener {
                onFarmSelect.onEdit(position, pojo)
            }
            holder.binding.ivDelete.setOnClickListener {
                onFarmSelect.onDelete(position, pojo)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ItemsViewHolder(var binding: RowFarmListBinding) : RecyclerView.ViewHolder(binding.root)

    class LoadingViewHolder(var binding: LayoutLoadingItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnLoadMoreListener {
        fun onLoadMore()
    }
}
