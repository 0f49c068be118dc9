/*
 * Lists the plans of one plan type, showing each plan's name_gu title and its amount. When a
 * plan's pay button is tapped, the chosen Plan goes to PlanSelect. PlanTypeAdapter creates one of
 * these adapters for each plan-type row.
 */
package com.ta.news.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ta.news.databinding.RowPlansBinding
import com.ta.news.fragment.PaidAdsInfoFragment
import com.ta.news.pojo.Plan
import java.util.ArrayList

class PlanAdapter(
    var activity: Activity,
    var list: ArrayList<Plan>,
    var planSelect: PaidAdsInfoFragment.PlanSelect
) :
    RecyclerView.Adapter<PlanAdapter.ItemsViewHolder>() {
    var selected = -1
    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val plan = list[position]
        itemsViewHolder.binding.tvTitle.text = plan.name_gu
        // The Plan object itself is passed rather than its position, so the callback does not
        // depend on the order of the list.
        itemsViewHolder.binding.tvPayNow.setOnClickListener {
            planSelect.selectPlan(
                plan
            )
        }
        // The amount is shown through toString, with no currency symbol or number formatting.
        itemsViewHolder.binding.tvPrice.text = plan.amount.toString()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ItemsViewHolder(var binding: RowPlansBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val binding = RowPlansBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
        return ItemsViewHolder(binding)
    }

}
