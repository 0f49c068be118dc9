/*
 * Lists commodities, each given as a map of string fields. Each row loads an image by joining the
 * stored "IMAGE_URL" base with the map's "commodityImage" value and shows the name stored under
 * Constants.KEY_LOCALE. A tap opens CommodityPriceActivity with the commodity's id and that name
 * as extras. A null list counts as zero rows.
 */
package com.ta.news.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.activity.CommodityPriceActivity
import com.ta.news.databinding.RowCommodityBinding
import com.ta.news.utils.Constants
import com.ta.news.utils.StoreUserData

class CommodityAdapter(activity: Activity, list: ArrayList<HashMap<String, String>>?) : RecyclerView.Adapter<CommodityAdapter.ItemsViewHolder>() {
    var activity: Activity

    var list: ArrayList<HashMap<String, String>>?

    override fun onBindViewHolder(viewHolder: ItemsViewHolder, position: Int) {
        // The !! holds because getItemCount returns 0 for a null list, so no bind happens then.
        val map = list!![position]
        Glide.with(activity)
            .load(StoreUserData(activity).getString("IMAGE_URL") + map["commodityImage"]).into(viewHolder.binding.image)
        // If the map lacks the locale key, toString on the null value shows the text "null".
        viewHolder.binding.tvName.setText(map[Constants.KEY_LOCALE].toString())
        viewHolder.binding.mainLayout.setOnClickListener {
            activity.startActivity(
                Intent(activity, CommodityPriceActivity::class.java).putExtra("commodityId", map["id"])
                    .putExtra("commodityName", map[Constants.KEY_LOCALE])
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemsViewHolder {
        val binding = RowCommodityBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return ItemsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list is treated as empty, not as an error.
        return if (list == null) 0 else list!!.size
    }

    class ItemsViewHolder(var binding: RowCommodityBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    init {
        this.activity = activity
        this.list = list
    }
}
