/*
 * Lists plan types, each row showing its app_name, a details link and a nested list of its plans.
 * The details link opens a CustomBottomFragment with the type's app_description. Each row's nested
 * PlanAdapter forwards plan choices to the same PlanSelect this adapter was given.
 */
package com.ta.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ta.news.controls.CustomBottomFragment
import com.ta.news.databinding.RowPlanTypeBinding
import com.ta.news.fragment.PaidAdsInfoFragment
import com.ta.news.pojo.PlanType
import java.util.ArrayList

class PlanTypeAdapter(
    var activity: FragmentActivity,
    var list: ArrayList<PlanType>,
    var planSelect: PaidAdsInfoFragment.PlanSelect
) :
    RecyclerView.Adapter<PlanTypeAdapter.ItemsViewHolder>() {
    var selected = -1
    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val type = list[position]
        itemsViewHolder.binding.tvTitle.text = type.app_name
        itemsViewHolder.binding.tvDetails.setOnClickListener {
            // A FragmentActivity is needed here because the bottom sheet is shown through its
            // supportFragmentManager under the tag "CustomBottomFragment".
            val customBottomFragment = CustomBottomFragment(activity, type.app_description)
            customBottomFragment.show(activity.supportFragmentManager, "CustomBottomFragment")
        }
        // A new PlanAdapter is set on every bind, so a recycled row always shows the plans of its
        // current type.
        itemsViewHolder.binding.rvPlans.adapter = PlanAdapter(activity, type.plans, planSelect)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ItemsViewHolder(var binding: RowPlanTypeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val view = RowPlanTypeBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
        return ItemsViewHolder(view)
    }

}
