/*
 * Lists notifications stored in the local ActiveAndroid database, newest first, and marks them
 * read each time they are shown. getData does the whole load: it selects the rows, builds a new
 * NotificationAdapter, flips unread rows to read and switches the empty state on or off. It runs
 * on every resume, on swipe-to-refresh and after the user confirms deleting all rows.
 */
package com.ta.news.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.activeandroid.query.Delete
import com.activeandroid.query.Select
import com.activeandroid.query.Update
import com.ta.news.R
import com.ta.news.adapter.NotificationAdapter
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.FragmentNotificationBinding
import com.ta.news.utils.StoreUserData

class NotificationFragment : BaseFragment() {

    lateinit var binding: FragmentNotificationBinding
    lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: NotificationAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNotificationBinding.inflate(layoutInflater)
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initProgress()

        layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.layoutManager = layoutManager

        // getData reads the database synchronously, so the refresh indicator can be turned off as
        // soon as it returns.
        binding.swipeRefreshNoti.setOnRefreshListener {
            getData()
            binding.swipeRefreshNoti.isRefreshing = false
        }

        binding.btnDeleteAll.setOnClickListener {
            val customDialog = CustomDialog(mActivity)
            customDialog.show()
            customDialog.setMessage(R.string.notification_delete_confirmation)
            customDialog.setPositiveButton(R.string.yes)
            {
                customDialog.dismiss()
                // Deletes every stored notification, then reloads so the empty state appears.
                Delete().from(com.ta.news.pojo.Notification::class.java).execute<com.ta.news.pojo.Notification>()
                getData()
            }

            customDialog.setNegativeButton(R.string.no)
            {
                customDialog.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    fun getData() {
        // Sorts by highest id first, so the most recently inserted notification is on top.
        val notificationsList = Select().from(com.ta.news.pojo.Notification::class.java).orderBy("id DESC").execute<com.ta.news.pojo.Notification>()

        // Each call creates a new adapter instead of updating the old one.
        adapter = NotificationAdapter(mActivity, notificationsList)
        binding.recyclerView.adapter = adapter

        binding.swipeRefreshNoti.isRefreshing = false

        // mark every stored notification as read once listed
        Update(com.ta.news.pojo.Notification::class.java).set("isRead = 1").where("isRead = 0").execute<com.ta.news.pojo.Notification>()

        // With no rows the list is hidden and the empty-state view shows the no-notification
        // message and icon. Otherwise the list is shown and that view is hidden.
        if (notificationsList.isEmpty()) {
            binding.swipeRefreshNoti.visibility = View.GONE
            binding.ivNoInternet.visibility = View.VISIBLE
            binding.tvMessage.setText(R.string.no_notification)
            binding.ivWarning.setImageDrawable(
                ContextCompat.getDrawable(
                    mActivity,
                    R.drawable.empty_icon
                )
            )
        } else {
            binding.swipeRefreshNoti.visibility = View.VISIBLE
            binding.ivNoInternet.visibility = View.GONE
        }
    }

}
