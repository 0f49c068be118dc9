/*
 * Shows the picked media paths, with position 0 as a fixed upload tile and every later position
 * loading its local file through Glide. Taps on the row and on the delete icon both go to the
 * MediaSelectListener with the same position, so the listener decides what a tap means from the
 * position alone. The delete icon's visibility is set on each bind from the entry's text.
 */
package com.ta.news.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.R
import com.ta.news.databinding.RowAddMediaBinding
import com.ta.news.interfaces.MediaSelectListener
import java.io.File

class AddMediaAdapter(
    var activity: Activity,
    var list: List<String>,
    var itemClickListener: MediaSelectListener
) : RecyclerView.Adapter<AddMediaAdapter.ItemsViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val data = list[position]

        // Position 0 always shows the upload drawable, whatever string sits at that index in the
        // list.
        if (position == 0) {
            itemsViewHolder.binding.image.setImageDrawable(
                ContextCompat.getDrawable(activity, R.drawable.upload)
            )
        } else {
            val mediaFile = File(data)
            // Glide is called only for a non-empty path naming a file that exists on disk;
            // otherwise no load is started for this row.
            if (data.isNotEmpty() && mediaFile.exists()) {
                Glide.with(activity)
                    .load(mediaFile)
                    .into(itemsViewHolder.binding.image)
            }
        }

        // Both handlers pass the position captured at bind time, so the listener gets an identical
        // call from a row tap and a delete tap.
        itemsViewHolder.binding.mainLayout.setOnClickListener {
            itemClickListener.onClick(position)
        }
        itemsViewHolder.binding.delete.setOnClickListener {
            itemClickListener.onClick(position)
        }
        // The delete icon is hidden only when the entry is exactly "Add", a test separate from the
        // position 0 check above, and both branches set visibility because holders are reused.
        if (data == "Add") {
            itemsViewHolder.binding.delete.visibility = View.GONE
        } else {
            itemsViewHolder.binding.delete.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemsViewHolder =
        ItemsViewHolder(
            RowAddMediaBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )

    class ItemsViewHolder(var binding: RowAddMediaBinding) : RecyclerView.ViewHolder(binding.root)
}
