/*
 * Lists notifications with their date and message, showing unread ones on grey and read ones on
 * white. A tap opens the related post in NewsDetailActivity when the notification carries a post
 * id. Otherwise it opens NotificationDetailActivity for the notification itself.
 */
package com.ta.news.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ta.news.R
import com.ta.news.activity.NotificationDetailActivity
import com.ta.news.activity.post.NewsDetailActivity
import com.ta.news.databinding.RowNotificationBinding
import com.ta.news.pojo.Notification
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class NotificationAdapter(var activity: Activity, var list: List<Notification>) :
    RecyclerView.Adapter<NotificationAdapter.ItemsViewHolder>() {
    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val notification = list[position]
        // A new formatter is built on each bind. The time is read as epoch milliseconds and shown
        // as day-month-year with a four-digit year, in the device's default time zone.
        val df: DateFormat = SimpleDateFormat("dd-MM-yyyy")
        val date = Date(notification.time)
        val dateString: String = df.format(date)
        itemsViewHolder.binding.tvTime.text = dateString
        itemsViewHolder.binding.tvMessage.text = notification.message
        // Both branches set a colour, so a recycled row never keeps the previous row's read state.
        itemsViewHolder.binding.mainLayout.setBackgroundColor(
            if (notification.isRead) ContextCompat.getColor(
                activity,
                R.color.white
            ) else ContextCompat.getColor(activity, R.color.t_grey)
        )
        itemsViewHolder.binding.mainLayout.setOnClickListener {
            // A postId of -1 marks a notification with no post. For a real post,
            // NewsDetailActivity receives openCmd 6 with the language code and post id; the
            // fallback passes only the notification id.
            if (notification.postId!=-1) activity.startActivity(
                Intent(activity, NewsDetailActivity::class.java)
                    .putExtra("openCmd", 6)
                    .putExtra("languageCode", notification.languageCode)
                    .putExtra("postId", notification.postId)
            ) else activity.startActivity(
                Intent(activity,NotificationDetailActivity::class.java)
                    .putExtra("id",notification.id)
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ItemsViewHolder(var binding: RowNotificationBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val view = RowNotificationBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
        return ItemsViewHolder(view)
    }
}
