/*
 * Shows commodity price rows in a RecyclerView: each row is inflated from its binding, then filled
 * from the list entry at that position, with the add date reformatted and the price range joined
 * into one string. getItemCount reports zero while the list is null, so rows are bound only after
 * a list is supplied.
 */
package com.ta.news.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ta.news.R
import com.ta.news.databinding.RowCommodityPriceBinding
import com.ta.news.pojo.CommodityPricePojo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList

class CommodityPriceAdapter(
    var activity: Activity,
    var list: ArrayList<CommodityPricePojo>?
) : RecyclerView.Adapter<CommodityPriceAdapter.ItemsViewHolder>() {

    class ItemsViewHolder(var binding: RowCommodityPriceBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(userViewholder: ItemsViewHolder, position: Int) {
        val data = list!![position]
        /**
         * The stored timestamp is parsed and re-emitted as day, month and year only; if parsing
         * fails, the date view keeps whatever text the recycled row already had.
         */
        val ft = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")

        try {
            val t = ft.parse(data.addDate)
            userViewholder.binding.tvDate.text =
                activity.getString(R.string.date) + " : " + dateFormat.format(t)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        userViewholder.binding.tvName.text = data.district
        userViewholder.binding.tvVariety.text = data.market
        /**
         * With minPrice 1200 and maxPrice 1500 this shows "₹1200 - ₹1500".
         */
        userViewholder.binding.tvMinPrice.text = "₹" + data.minPrice + " - ₹" + data.maxPrice

        /**
         * An empty income clears the text, so a recycled row does not show a previous item's
         * income.
         */
        if (data.income.isEmpty())
            userViewholder.binding.tvIncome.text = ""
        else
            userViewholder.binding.tvIncome.text =
                activity.getString(R.string.income) + " : " + data.income

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemsViewHolder {
        val binding =
            RowCommodityPriceBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemsViewHolder(binding)
    }

    override fun getItemCount() = list?.size ?: 0

}
