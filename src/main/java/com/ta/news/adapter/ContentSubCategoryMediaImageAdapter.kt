/*
 * Shows a post's media items as tiles and opens each one on tap according to its type. Images are
 * loaded from the server with Glide, while videos and PDFs show a fixed drawable. A tap sends
 * images to ImageActivity and PDFs to PdfActivity, and any other type goes to whatever app handles
 * ACTION_VIEW for the media URL. Every address starts with the IMAGE_URL value from StoreUserData.
 */
package com.ta.news.adapter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ta.news.R
import com.ta.news.activity.ImageActivity
import com.ta.news.activity.PdfActivity
import com.ta.news.databinding.RowSliderImageBinding
import com.ta.news.pojo.MediaArrayBean
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.util.ArrayList

class ContentSubCategoryMediaImageAdapter(
    var activity: Activity,
    var list: ArrayList<MediaArrayBean>?
) : RecyclerView.Adapter<ContentSubCategoryMediaImageAdapter.ItemsViewHolder>() {

    class ItemsViewHolder(var binding: RowSliderImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        /**
         * A null list gives getItemCount zero, so binding happens only when the list has entries.
         */
        val bean: MediaArrayBean = list!![position]

        // media type: 1 = image, 2 = video, 3 = pdf
        when (bean.type) {
            1 ->
                Glide.with(activity).load(
                    Utils.trimImageUrl(StoreUserData(activity).getString("IMAGE_URL") + bean.image)
                ).into(itemsViewHolder.binding.image)
            2 ->
                itemsViewHolder.binding.image.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.video))

            3 ->
                itemsViewHolder.binding.image.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pdf))
        }

        /**
         * Image and PDF URLs go through Utils.trimImageUrl after the prefix is joined, while the
         * ACTION_VIEW branch parses the joined URL unchanged.
         */
        itemsViewHolder.binding.image.setOnClickListener {
            if (bean.type == 1) {
                // Along with the URL, ImageActivity receives the tile position and a cmd value of
                // 3.
                activity.startActivity(
                    Intent(
                        activity, ImageActivity::class.java
                    ).putExtra(
                        "url",
                        Utils.trimImageUrl(StoreUserData(activity).getString("IMAGE_URL") + bean.image)
                    )
                        .putExtra("position", position)
                        .putExtra("cmd", 3)
                )
            } else if (bean.type == 3) {
                activity.startActivity(
                    Intent(activity, PdfActivity::class.java).putExtra(
                        "url",
                        Utils.trimImageUrl(StoreUserData(activity).getString("IMAGE_URL") + bean.image)
                    )
                )
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                if (bean.type == 2) {
                    intent.setDataAndType(
                        Uri.parse(StoreUserData(activity).getString("IMAGE_URL") + bean.image),
                        "video/*"
                    )
                } else {
                    intent.setDataAndType(
                        Uri.parse(StoreUserData(activity).getString("IMAGE_URL") + bean.image),
                        "*/*"
                    )
                }
                // When no installed app can view the URI, the exception is only printed, so the
                // tap has no visible effect.
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemsViewHolder {
        val binding = RowSliderImageBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ItemsViewHolder(binding)
    }

    override fun getItemCount() = list?.size ?: 0

}
