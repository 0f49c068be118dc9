/*
 * Lets the user pick a blog category and author, then returns both to the caller. The picks start
 * from the global Constants fields, so a filter chosen earlier reappears. Each row opens a search
 * screen, and an OK result from that screen replaces the pick. Constants is only written when
 * Search is pressed, which also returns the two objects as extras with RESULT_OK; leaving any
 * other way keeps the earlier filter.
 */
package com.ta.news.activity.blogs

import android.app.Activity
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.databinding.ActivityBlogFilterBinding
import com.ta.news.pojo.blogs.BlogAuthorData
import com.ta.news.pojo.blogs.BlogCategoryData
import com.ta.news.utils.Constants
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

class BlogFilterActivity : BaseActivity() {

    lateinit var binding : ActivityBlogFilterBinding
    /**
     * Both start as default-constructed objects and take the stored id and name only when the
     * matching stored name is non-empty; otherwise whatever the defaults hold is returned on
     * Search.
     */
    var category = BlogCategoryData()
    var author = BlogAuthorData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlogFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        storeUserData = StoreUserData(activity)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        var upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.setColorFilter(
                BlendModeColorFilter(
                    ContextCompat.getColor(activity, R.color.white), BlendMode.SRC_ATOP
                )
            )
        } else {
            upArrow?.setColorFilter(
                ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP
            )
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)
        // The labels show the stored names directly, so an empty stored name leaves the label
        // blank.
        binding.category.text = Constants.BLOG_CATEGORY_NAME
        binding.author.text = Constants.BLOG_AUTHOR_NAME

        if (Constants.BLOG_CATEGORY_NAME.isNotEmpty()) {
            category.id = Constants.BLOG_CATEGORY_ID
            category.name = Constants.BLOG_CATEGORY_NAME
        }
        if (Constants.BLOG_AUTHOR_NAME.isNotEmpty()) {
            author.id = Constants.BLOG_AUTHOR_ID
            author.name = Constants.BLOG_AUTHOR_NAME
        }

        binding.rlCategory.setOnClickListener {
            val intent = Intent(activity, BlogCategorySearchActivity::class.java)
            // Only a RESULT_OK reply changes the category; the picked object is read from the
            // "category" extra and its name is shown.
            activityLauncher.launch(intent){result ->
                if (result.resultCode == Activity.RESULT_OK){
                    val data = result.data!!

                    category = Utils.getSerializable(data, "category",  BlogCategoryData::class.java)
                    binding.category.setText(category.name)
                }
            }
        }
        binding.rlAuthor.setOnClickListener {
            val intent = Intent(activity, BlogAuthorSearchActivity::class.java)
            activityLauncher.launch(intent){result ->
                if (result.resultCode == Activity.RESULT_OK){
                    val data = result.data!!
                    // This follows the same pattern as the category row, reading the "author"
                    // extra instead.
                    author = Utils.getSerializable(data, "author",   BlogAuthorData::class.java)
                    binding.author.setText(author.name)
                }
            }
        }
        binding.btnSearch.setOnClickListener {
            // Writing these globals is what makes the next visit to this screen start from the
            // current picks.
            Constants.BLOG_CATEGORY_ID = category.id
            Constants.BLOG_AUTHOR_ID = author.id
            Constants.BLOG_CATEGORY_NAME = category.name
            Constants.BLOG_AUTHOR_NAME = author.name

            val intent = Intent()
            // Both objects go back under the same keys used above to read the search screens'
            // results.
            intent.putExtra("category", category)
            intent.putExtra("author", author)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

}
