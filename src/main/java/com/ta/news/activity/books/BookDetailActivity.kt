/*
 * Shows one book received under the "pojo" extra: its cover, price, title, author name and
 * description. The cover URL is built from the stored IMAGE_URL, the book's folderPath and the
 * trimmed titleImage. The same URL feeds Glide and the full-screen ImageActivity opened by tapping
 * the cover. The buy button opens WhatsApp to the support number with a prefilled message that
 * includes the book's title, id and price.
 */
package com.ta.news.activity.books

import android.content.Intent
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
import com.ta.news.activity.ImageActivity
import com.ta.news.databinding.ActivityBookDetailBinding
import com.ta.news.pojo.books.BooksPojo
import com.ta.news.utils.Constants
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

class BookDetailActivity : BaseActivity() {
    lateinit var binding: ActivityBookDetailBinding
    lateinit var book: BooksPojo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        activity = this@BookDetailActivity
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

        // The activity must be started with a BooksPojo under "pojo"; if it is missing, the !!
        // throws and the screen cannot open.
        book = Utils.getSerializable(intent, "pojo", BooksPojo::class.java)!!
        // open_book is shown while the cover loads.
        Glide.with(activity).load(storeUserData.getString("IMAGE_URL") + book.folderPath + Utils.trimImageUrl(book.titleImage))
                .placeholder(R.drawable.open_book).into(binding.titleImage)

        binding.bookPrice.text = "₹ " + book.price
        binding.tvTitle.text = book.title
        // First and last name are joined with one space, so an empty lastName leaves a trailing
        // space.
        binding.tvAuthor.text = (book.firstName + " " + book.lastName)
        binding.tvDescription.text = book.description

        binding.btnBuy.setOnClickListener {
            Utils.openWhatsApp(activity, Constants.supportWhatsapp, "મારે " + book.title + " / " + book.id + "(₹ " + book.price + ") પુસ્તક ખરીદવું છે.")
        }

        // ImageActivity gets cmd 3 and the same URL used for the thumbnail above.
        binding.titleImage.setOnClickListener {
            // open image
            startActivity(Intent(activity, ImageActivity::class.java).putExtra("cmd", 3)
                    .putExtra("url", storeUserData.getString("IMAGE_URL") + book.folderPath + Utils.trimImageUrl(book.titleImage)))
        }
    }

    /**
     * The toolbar up arrow closes this screen; other items still go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
