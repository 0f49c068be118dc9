/*
 * Shows the details of one product passed as the serializable "pojo" extra. onCreate tints the
 * toolbar arrow, fills the text views from that product and feeds its images to a pager with a
 * linked indicator. The contact button opens the dialer with the product's mobile number. If no
 * activity can handle that, it shows a short toast instead.
 */
package com.ta.news.activity.product

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.adapter.ProductImagesAdapter
import com.ta.news.databinding.ActivityProductDetailsBinding
import com.ta.news.pojo.ProductPojo
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

class ProductDetailsActivity : BaseActivity() {
    lateinit var binding: ActivityProductDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        storeUserData = StoreUserData(activity!!)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val arrow = ContextCompat.getDrawable(activity!!, R.drawable.left_arrow)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrow?.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(activity!!, R.color.white),
                BlendMode.SRC_ATOP
            )
        } else {
            arrow?.setColorFilter(
                ContextCompat.getColor(activity!!, R.color.white), PorterDuff.Mode.SRC_ATOP
            )
        }

        supportActionBar?.setHomeAsUpIndicator(arrow)

        val data = Utils.getSerializable(intent, "pojo", ProductPojo::class.java) as ProductPojo
        binding.tvProductName.text = data.name
        // City and state are joined with a bare comma and no space.
        binding.tvLocation.text = data.city + "," + data.state
        binding.tvProductDesc.text = data.description
        binding.tvContactDetail.text = data.firstName + " " + data.lastName
        binding.tvProductPrice.text = "\u20b9 " + data.salePrice
        // With clipToPadding off, the 40-pixel side padding lets the edges of neighbouring images
        // show beside the current one.
        binding.viewPager.clipToPadding = false
        binding.viewPager.setPadding(40, 0, 40, 0)
        binding.viewPager.adapter = ProductImagesAdapter(activity!!, data.image)
        // The indicator is bound after the adapter is set, so it can read the page count.
        binding.indicator.setViewPager(binding.viewPager)
        binding.contact.setOnClickListener {
            try {
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in without
                // placing the call, so no call permission is needed.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("tel:" + data.mobileNo)
                    )
                )
            } catch (e: Exception) {
                // Reached when starting the intent throws, for example when no installed app
                // handles tel: URIs.
                Toast.makeText(
                    activity!!,
                    "\u0a95\u0a82\u0a88\u0a95 \u0a96\u0acb\u0a9f\u0ac1\u0a82 \u0aa5\u0aaf\u0ac1\u0a82. \u0aaa\u0a9b\u0ac0\u0aa5\u0ac0 \u0aab\u0ab0\u0ac0 \u0aaa\u0acd\u0ab0\u0aaf\u0aa4\u0acd\u0aa8 \u0a95\u0ab0\u0acb.",
                    Toast.LENGTH_SHORT
                ).show()

            }

        }
    }

}
