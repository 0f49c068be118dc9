/*
 * Shows a single ActiveAndroid Notification row, looked up by the long "id" extra, with its time
 * as the title and its message as the body. The delete button opens a CustomDialog; only its yes
 * button removes the row and closes the screen, while no just dismisses the dialog.
 */
package com.ta.news.activity

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.activeandroid.query.Select
import com.ta.news.R
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.ActivityNotificationDetailBinding
import com.ta.news.pojo.Notification
import com.ta.news.utils.StoreUserData
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Shows one stored notification, found by the "id" extra, and lets it be deleted.
 */
class NotificationDetailActivity : BaseActivity() {
    lateinit var binding: ActivityNotificationDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this@NotificationDetailActivity
        storeUserData = StoreUserData(activity)
        binding = ActivityNotificationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // The up arrow is tinted white with whichever filter class the device's API level
        // supports.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            upArrow?.colorFilter =
                BlendModeColorFilter(ContextCompat.getColor(activity, R.color.white), BlendMode.SRC_ATOP)
        } else {
            upArrow?.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP)
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)

        // A missing extra gives -1, which matches no row, so the screen closes at once.
        val notification: Notification? = Select().from(Notification::class.java)
            .where("Id = ?", intent.getLongExtra("id", -1L)).executeSingle<Notification>()
        // A notification deleted meanwhile leaves nothing to show.
        if (notification == null) {
            finish()
            return
        }
        // The date is shown the same way as in the notification list, e.g. "01-01-1970".
        binding.tvTitle.text = SimpleDateFormat("dd-MM-yyyy").format(Date(notification.time))
        binding.tvDescription.text = notification.message
        binding.btnDelete.setOnClickListener {
            val dialog = CustomDialog(activity)
            dialog.show()
            dialog.setMessage(R.string.notification_delete_confirmation)
            dialog.setPositiveButton(R.string.yes) {
                dialog.dismiss()
                // The row is deleted from the database before finishing, and no result is set for
                // the caller.
                notification.delete()
                finish()
            }
            dialog.setNegativeButton(R.string.no) {
                dialog.dismiss()
            }
        }
    }
}
