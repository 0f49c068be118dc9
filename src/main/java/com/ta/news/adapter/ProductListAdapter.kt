/*
 * Lists product categories. Each row shows the category name and a nested RecyclerView of that
 * category's products, driven by ProductItemsAdapter. Tapping tvViewAll opens
 * CategoryProductActivity with the whole ProductCategory.
 */
package com.ta.news.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ta.news.activity.product.CategoryProductActivity
import com.ta.news.databinding.RowProductListBinding
import com.ta.news.pojo.ProductCategory

class ProductListAdapter(var activity: Activity, var list: List<ProductCategory>) : RecyclerView.Adapter<ProductListAdapter.ItemsViewHolder?>() {

    class ItemsViewHolder(var binding: RowProductListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemsViewHolder {
        return ItemsViewHolder(RowProductListBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, @SuppressLint("RecyclerView") position: Int) {
        itemsViewHolder.binding.tvCategory.text = list.get(position).name
        // A new inner adapter is set on every bind, so a recycled row never keeps showing another
        // category's products.
        itemsViewHolder.binding.rvProductList.adapter = ProductItemsAdapter(activity, list.get(position).productArray)
        itemsViewHolder.binding.tvViewAll.setOnClickListener {
            // The full category object at the bound position is sent under the "category" key, not
            // only its product list.
            activity.startActivity(Intent(activity, CategoryProductActivity::class.java).putExtra("category", list.get(position)))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
