/*
 * Binds product cards in a RecyclerView. Each card shows the product's first image, its name and
 * its sale price, and tapping the card opens ProductDetailsActivity with that ProductPojo.
 * ProductListAdapter creates one of these adapters for each category row.
 */
package com.ta.news.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ta.news.activity.product.ProductDetailsActivity
import com.ta.news.databinding.RowProductItemBinding
import com.ta.news.pojo.ProductPojo
import com.ta.news.utils.StoreUserData

class ProductItemsAdapter(var activity: Activity, var list: List<ProductPojo>) : RecyclerView.Adapter<ProductItemsAdapter.ItemsViewHolder?>() {

    class ItemsViewHolder(var binding: RowProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemsViewHolder {
        return ItemsViewHolder(RowProductItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Only index 0 of the product's image list is read, so every product needs at least one
        // image entry or binding throws.
        Glide.with(activity).load(StoreUserData(activity).getString("IMAGE_URL") + list.get(position).image.get(0).image).into(itemsViewHolder.binding.image)
        itemsViewHolder.binding.tvName.setText(list.get(position).name)
        // Prefixes the rupee sign and a space, so a salePrice of 499 is shown as "₹ 499".
        itemsViewHolder.binding.tvPrice.setText("\u20b9 " + list.get(position).salePrice)
        // The listener captures position as it was at bind time, so it points at the right product
        // only while rows are rebound after the list changes.
        itemsViewHolder.binding.llMain.setOnClickListener {
            activity.startActivity(
                Intent(activity, ProductDetailsActivity::class.java).putExtra("pojo", list.get(position))
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
