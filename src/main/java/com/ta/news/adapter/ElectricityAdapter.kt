/*
 * Lists electricity records, showing each record's full name, mobile number, address and add date
 * as plain text.
 */
package com.ta.news.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ta.news.databinding.RowElectricityBinding
import com.ta.news.pojo.ElectricityPojo
import java.util.ArrayList

class ElectricityAdapter(
    var activity: Activity,
) : RecyclerView.Adapter<ElectricityAdapter.ItemsViewHolder>() {
    /**
     * Starts empty, so no rows appear until a caller fills or replaces this list and notifies the
     * adapter of the change.
     */
    var list: ArrayList<ElectricityPojo> = ArrayList()
    class ItemsViewHolder(var binding: RowElectricityBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemsViewHolder {
        val binding = RowElectricityBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemsViewHolder(binding)
    }

    override fun getItemCount() = list?.size?:0

    override fun onBindViewHolder(holder: ItemsViewHolder, position: Int) {
        val pojo = list[position]
        // The first and last names are joined with a single space.
        holder.binding.name.text = pojo.firstName + " " + pojo.lastName
        holder.binding.mobileNumber.text = pojo.mobileNo
        holder.binding.address.text = pojo.address
        // The add date is shown as stored, with no reformatting.
        holder.binding.time.text = pojo.addDate
    }
}
