/*
 * Shows one post passed in the launching intent: its title, details, a thumbnail image and a list
 * of its media. The post is read once in onCreate, before any view uses it, and the toolbar's
 * white back arrow finishes the activity.
 */
package com.ta.news.activity.content

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.adapter.ContentSubCategoryMediaImageAdapter
import com.ta.news.databinding.ActivityContentDetailBinding
import com.ta.news.pojo.ContentPost
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

class ContentDetailActivity : BaseActivity() {
    lateinit var binding: ActivityContentDetailBinding
    lateinit var content: ContentPost
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this@ContentDetailActivity
        storeUserData = StoreUserData(activity)
        binding = ActivityContentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The post must be in the intent under the key content, as
        // ContentCategoryActivity.navigateToScreen puts it. Because content is lateinit, this line
        // must run before the bindings below read it.
        content = Utils.getSerializable(intent, "content", ContentPost::class.java)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val icon = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // Uses the same API 29 split as the category screen to tint the back arrow white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            icon?.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                BlendMode.SRC_ATOP
            )
        } else {
            icon?.setColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        supportActionBar?.setHomeAsUpIndicator(icon)

        binding.tvTitle.text = content.title
        binding.tvDescription.text = content.details
        // thumbImage is a path appended to the IMAGE_URL base stored in StoreUserData. The image
        // URL is that stored base followed directly by the path.
        Glide.with(activity)
            .load(StoreUserData(activity).getString("IMAGE_URL") + content.thumbImage)
            .into(binding.titleImage)

        // The post's mediaArray is handed to ContentSubCategoryMediaImageAdapter to fill the
        // recycler view.
        binding.recyclerView.adapter = ContentSubCategoryMediaImageAdapter(activity, content.mediaArray)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow closes this screen, and the super call still runs for every
        // item.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
