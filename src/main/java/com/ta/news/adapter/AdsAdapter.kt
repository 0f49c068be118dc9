/*
 * Binds each Ads item to a row image and opens CallAdvOptionsFragment as a dialog when the row is
 * tapped. The image URL is the stored base URL, the ad's folder path and its trimmed media name
 * joined in that order.
 */
package com.ta.news.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.databinding.RowAdsBinding
import com.ta.news.fragment.CallAdvOptionsFragment
import com.ta.news.interfaces.ItemClickListener
import com.ta.news.pojo.Ads
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

class AdsAdapter(
    var activity: Activity,
    var list: ArrayList<Ads>,
    var itemClickListener: ItemClickListener
) : RecyclerView.Adapter<AdsAdapter.ItemsViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val data = list[position]

        // This is read from StoreUserData on every bind, and the three parts are joined with no
        // separator. With base "B/" and folder "F/", the result is "B/F/" followed by the trimmed
        // media name.
        val imageUrl = StoreUserData(activity).getString("IMAGE_URL")
        Glide.with(activity)
            .load(imageUrl + data.folderPath + Utils.trimImageUrl(data.media))
            .into(itemsViewHolder.binding.image)

        itemsViewHolder.binding.mainLayout.setOnClickListener {
            // The cast needs the adapter's activity to be an AppCompatActivity, or this tap throws
            // ClassCastException.
            val frag = CallAdvOptionsFragment(data, null)
            frag.show((activity as AppCompatActivity).supportFragmentManager,"CallAdvOptionsFragment")
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemsViewHolder =
        ItemsViewHolder(RowAdsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))

    class ItemsViewHolder(var binding: RowAdsBinding) : RecyclerView.ViewHolder(binding.root)

}
