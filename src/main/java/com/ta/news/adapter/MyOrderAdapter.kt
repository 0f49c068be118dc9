/*
 * Binds one order per row: plan name, a localized weekday, payment mode, amount, an optional
 * discount, and a date range coloured by whether the order is active today. Dates arrive as
 * yyyy-MM-dd strings and are shown again as dd-MM-yyyy. The invoice button hands the row's
 * OrderData to the OnClickInvoice callback supplied by the caller, which decides what to do with
 * it.
 */
package com.ta.news.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ta.news.R
import com.ta.news.activity.MyOrdersActivity
import com.ta.news.databinding.RowOrderBinding
import com.ta.news.pojo.OrderData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyOrderAdapter(
    var activity: Activity,
    var list: ArrayList<OrderData>,
    var onClickInvoice: MyOrdersActivity.OnClickInvoice
) :
    RecyclerView.Adapter<MyOrderAdapter.ItemsViewHolder>() {
    class ItemsViewHolder(var binding: RowOrderBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ItemsViewHolder, position: Int) {
        val data = list[position]
        holder.binding.plan.text = data.planName
        /**
         * Maps the lowercase English day key to a localized string; any other value falls back to
         * Monday.
         */
        holder.binding.days.text = when (data.days) {
            "monday" -> activity.getString(R.string.monday)
            "tuesday" -> activity.getString(R.string.tuesday)
            "wednesday" -> activity.getString(R.string.wednesday)
            "thursday" -> activity.getString(R.string.thursday)
            "friday" -> activity.getString(R.string.friday)
            "saturday" -> activity.getString(R.string.saturday)
            "sunday" -> activity.getString(R.string.sunday)
            else -> activity.getString(R.string.monday)
        }

        holder.binding.paymentMode.text = data.paymentMode

        /**
         * format1 reads the stored yyyy-MM-dd values and format shows them as dd-MM-yyyy. Both fix
         * Locale.ENGLISH so parsing does not depend on the device locale.
         */
        val format = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val format1 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        /**
         * The start check compares the current instant against the start day's midnight. The end
         * check compares today's midnight, made by formatting and reparsing cd, against the end
         * day's midnight. So with endDate equal to today, both midnights match, after() is false
         * and the row stays colorPrimary.
         */
        val cd = Date()
        // Highlight orders whose plan period includes today
        if (cd.after(format1.parse(data.startDate)) && !format1.parse(format1.format(cd)).after(format1.parse(data.endDate))) {
            holder.binding.start.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        } else {
            holder.binding.start.setTextColor(ContextCompat.getColor(activity, R.color.red))
        }
        /**
         * Both ends go through format1 then format, joined by the to_date string.
         */
        holder.binding.start.text = format.format(format1.parse(data.startDate)) + activity.getString(R.string.to_date) + format.format(format1.parse(data.endDate))
        holder.binding.amount.text = data.amount

        /**
         * The discount row appears only for a non-empty string that parses above zero; null,
         * empty, "0" or "0.00" hide it.
         */
        if (data.discount != null && data.discount!!.isNotEmpty() && data.discount!!.toDouble() > 0) {
            holder.binding.discount.text = data.discount
            holder.binding.llDiscount.visibility = View.VISIBLE
        } else {
            holder.binding.llDiscount.visibility = View.GONE
        }

        holder.binding.btnInvoice.setOnClickListener {
            onClickInvoice.onClickInvoice(data)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val binding =
            RowOrderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
