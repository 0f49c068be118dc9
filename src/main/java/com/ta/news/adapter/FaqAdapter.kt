/*
 * Shows FAQ entries as collapsible rows, each a question over an HTML answer, with at most one
 * answer expanded at a time. The expanded row's position is kept in open. Binding draws each row
 * from that field. A row's click handler toggles that row in place and asks the list to redraw the
 * row that was open before.
 */
package com.ta.news.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ta.news.R
import com.ta.news.databinding.RowFaqBinding
import com.ta.news.pojo.FaqPojo

import java.util.ArrayList

class FaqAdapter(var activity: Activity, var list: ArrayList<FaqPojo>) : RecyclerView.Adapter<FaqAdapter.ItemsViewHolder>() {
    /**
     * Position of the row whose answer is shown, or -1 when every row is collapsed.
     */
    var open = -1
    class ItemsViewHolder(var binding: RowFaqBinding) : RecyclerView.ViewHolder(binding.getRoot())

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val pojo = list[position]

        itemsViewHolder.binding.question.text = pojo.question
        /**
         * The answer is HTML text rendered in a web view with no base URL.
         */
        itemsViewHolder.binding.answer.loadDataWithBaseURL(null, pojo.answer, "text/html", "UTF-8", null)

        if (open == position){
            itemsViewHolder.binding.expand.setImageResource(R.drawable.minimize)
            itemsViewHolder.binding.answer.visibility = View.VISIBLE
        }else{
            itemsViewHolder.binding.expand.setImageResource(R.drawable.expand)
            itemsViewHolder.binding.answer.visibility = View.GONE
        }

        /**
         * Example: open is 2 and row 5 is tapped. Row 2 is queued for a redraw, row 5 expands and
         * open becomes 5, so when row 2 is rebound it no longer matches open and draws collapsed.
         */
        itemsViewHolder.binding.mainLayout.setOnClickListener {
            // Collapse the previously opened row
            if (open != -1){
                if (position != open){
                    notifyItemChanged(open)
                }
            }

            // The icon is chosen from the visibility before the toggle below, so a visible answer
            // gets the expand icon as it is hidden.
            if (itemsViewHolder.binding.answer.visibility == View.VISIBLE) {
                itemsViewHolder.binding.expand.setImageResource(R.drawable.expand)
            } else {
                itemsViewHolder.binding.expand.setImageResource(R.drawable.minimize)
            }

            itemsViewHolder.binding.answer.visibility = if (!(itemsViewHolder.binding.answer.visibility == View.VISIBLE)) View.VISIBLE else View.GONE

            // Tapping the row that is already open hides it and resets open to -1.
            open = if (itemsViewHolder.binding.answer.visibility == View.VISIBLE) position else -1
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val binding = RowFaqBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false)
        return ItemsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
