/*
 * Shows a list of blocked users, each with a name, a round avatar and an unblock button, inside a
 * RecyclerView. The adapter only renders the list it was given and passes unblock taps back
 * through the supplied OnUnblock callback. It keeps a single StoreUserData, created in the
 * constructor, to read the image base URL.
 */
package com.ta.news.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.R
import com.ta.news.activity.BlockedUsersActivity
import com.ta.news.databinding.RowBlockedUsersBinding
import com.ta.news.pojo.BlockUserData
import com.ta.news.utils.StoreUserData

class BlockedUserAdapter: RecyclerView.Adapter<BlockedUserAdapter.ItemsViewHolder> {

    var activity: Activity
    var list: ArrayList<BlockUserData>
    var onUnblock: BlockedUsersActivity.OnUnblock
    var storeUserData: StoreUserData

    constructor(
        activity: Activity,
        list: ArrayList<BlockUserData>,
        onUnblock: BlockedUsersActivity.OnUnblock
    ) : super() {
        this.activity = activity
        this.list = list
        this.onUnblock =onUnblock
        // Created once here so each bind reuses it instead of building a new StoreUserData per
        // row.
        storeUserData=StoreUserData(activity)
    }

    override fun onBindViewHolder(holder: ItemsViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val data=list[position]
        holder.binding.tvName.text=data.user.name

        // The stored "IMAGE_URL" value is a prefix and the user's image a relative path, so the
        // full URL is their plain concatenation; the placeholder shows while loading or when that
        // URL fails.
        Glide.with(activity).load(storeUserData.getString("IMAGE_URL") + data.user.image)
            .circleCrop()
            .placeholder(R.drawable.user)
            .into(holder.binding.ivUser)

        // Only the id is reported; this adapter never removes the row, so the callback owner must
        // update the list and notify the adapter.
        holder.binding.unBlock.setOnClickListener {
            onUnblock.onUnblock(data.blockUserId)
        }
        
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemsViewHolder {
        val binding = RowBlockedUsersBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ItemsViewHolder : RecyclerView.ViewHolder {
        var binding: RowBlockedUsersBinding

        constructor(binding: RowBlockedUsersBinding) : super(binding.root) {
            this.binding = binding
        }
    }
}
