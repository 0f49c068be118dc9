/*
 * Shows a swipeable ViewPager gallery with one page per MediaPOJO in slider. Each page is inflated
 * when the pager asks for it, and Glide loads its image from the stored IMAGE_URL prefix plus that
 * item's image name. Tapping a page opens ImageActivity at that index. The inflated page view is
 * both the page and the key object the pager tracks.
 */
package com.ta.news.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.ta.news.R
import com.ta.news.activity.ImageActivity
import com.ta.news.pojo.MediaPOJO
import com.ta.news.utils.StoreUserData

import java.util.ArrayList

class ProductImagesAdapter(var mContext: Activity, var slider: ArrayList<MediaPOJO>) : PagerAdapter() {

    var mLayoutInflater: LayoutInflater =
        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = slider.size

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    /**
     * The row is inflated without attaching it, so the pager receives it only once, through the
     * addView call below.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView: View = mLayoutInflater.inflate(R.layout.row_product_image_slider, container, false)
        val imageView = itemView.findViewById<ImageView>(R.id.image)!!
        Glide.with(mContext).load(StoreUserData(mContext).getString("IMAGE_URL") + slider[position].image).into(imageView)
        imageView.setOnClickListener {
            // The whole slider list goes along with the tapped index; cmd is fixed at 5 here,
            // while QuestionMediaImageAdapter sends 1.
            mContext.startActivity(Intent(mContext, ImageActivity::class.java).putExtra("list", slider).putExtra("position", position).putExtra("cmd",5))
        }
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // The cast requires the root of the slider row layout to be a LinearLayout, or this throws
        // ClassCastException.
        container.removeView(view as LinearLayout)
    }
}
