/*
 * Lets the user choose a book category and an author as a filter, starting from the last choice
 * kept in static fields on Constants. Each choice is made in CategorySearchActivity or
 * AuthorSearchActivity through activityLauncher, and the result is read from the "category" or
 * "author" extra. Search writes both choices back to Constants and returns them to the caller with
 * RESULT_OK. Because the state lives in Constants, a later opening of this screen in the same
 * process shows the previous filter.
 */
package com.ta.news.activity.books

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.databinding.ActivityBookFilterBinding
import com.ta.news.pojo.books.BookAuthorData
import com.ta.news.pojo.books.BookCategoryData
import com.ta.news.utils.Constants
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

class BookFilterActivity : BaseActivity() {
    lateinit var binding: ActivityBookFilterBinding
    /**
     * Default-constructed objects, so Search can read id and name even when the user picks
     * nothing.
     */
    var category = BookCategoryData()
    var author = BookAuthorData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this@BookFilterActivity
        storeUserData = StoreUserData(activity)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // tint the back arrow white
        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.setColorFilter(BlendModeColorFilter(ContextCompat.getColor(activity, R.color.white), BlendMode.SRC_ATOP))
        } else {
            upArrow?.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP)
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)

        binding.category.text = Constants.BOOK_CATEGORY_NAME
        binding.author.text = Constants.BOOK_AUTHOR_NAME

        // An empty saved name counts as no earlier filter, and the default object is kept.
        if (Constants.BOOK_CATEGORY_NAME.isNotEmpty()) {
            category.id = Constants.BOOK_CATEGORY_ID
            category.name = Constants.BOOK_CATEGORY_NAME
        }

        if (Constants.BOOK_AUTHOR_NAME.isNotEmpty()) {
            author.id = Constants.BOOK_AUTHOR_ID
            // Only firstName is kept in Constants, so a restored author has no lastName and the
            // label shows the first name alone.
            author.firstName = Constants.BOOK_AUTHOR_NAME
        }

        binding.rlCategory.setOnClickListener {
            val i = Intent(activity, CategorySearchActivity::class.java)
            // Results other than RESULT_OK are ignored, so backing out keeps the earlier choice.
            activityLauncher.launch(i) { result ->
                if (result.resultCode == RESULT_OK) {
                    // Both !! throw if a RESULT_OK result comes without data or without the
                    // "category" extra.
                    category = Utils.getSerializable(result.data!!, "category", BookCategoryData::class.java)!!
                    binding.category.text = category.name
                }
            }
        }

        binding.rlAuthor.setOnClickListener {
            val i = Intent(activity, AuthorSearchActivity::class.java)
            activityLauncher.launch(i) { result ->
                if (result.resultCode == RESULT_OK) {
                    author = Utils.getSerializable(result.data!!, "author", BookAuthorData::class.java)!!
                    // A freshly picked author shows the full name, unlike the restored label,
                    // which shows firstName only.
                    binding.author.text = (author.firstName + " " + author.lastName)
                }
            }
        }

        binding.btnSearch.setOnClickListener {
            // The choices are saved to Constants before the result is returned, so the next
            // opening of this screen starts from them.
            Constants.BOOK_CATEGORY_ID = category.id
            Constants.BOOK_AUTHOR_ID = author.id
            Constants.BOOK_CATEGORY_NAME = category.name
            Constants.BOOK_AUTHOR_NAME = author.firstName

            val intent = Intent()
            intent.putExtra("category", category)
            intent.putExtra("author", author)
            setResult(RESULT_OK, intent)
            finish()
        }

    }
}
