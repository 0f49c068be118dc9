/*
 * Shows one blog post: the header image, title and author come straight from the BlogData passed
 * in the launching intent, while the HTML body and author photo come from a detail request made
 * with the stored user id and the blog's id. onCreate must read the intent's blog before
 * getBlogDetail runs, because the request needs its id. A successful reply then replaces the blog
 * field with the server's first entry. The zoom buttons act on the WebView that holds the body,
 * and sharing uses whichever blog object is current when tapped.
 */
package com.ta.news.activity.blogs

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.activity.ImageActivity
import com.ta.news.databinding.ActivityBlogDetailBinding
import com.ta.news.pojo.blogs.BlogData
import com.ta.news.pojo.blogs.Blogs
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import okhttp3.ResponseBody
import retrofit2.Response

class BlogDetailActivity : BaseActivity() {

    lateinit var binding: ActivityBlogDetailBinding
    lateinit var blog: BlogData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlogDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        storeUserData = StoreUserData(activity)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The left-arrow drawable is tinted white for the up button; API 29 and later take a
        // BlendModeColorFilter, older versions use the PorterDuff overload, both with SRC_ATOP.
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

        // The "pojo" key matches the extra BlogSearchActivity puts when a result is tapped; this
        // must be read before getBlogDetail and the view setup below, which all use blog.
        blog = Utils.getSerializable(intent, "pojo", BlogData::class.java)

        getBlogDetail()
        binding.tvDescription.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        binding.tvDescription.isScrollbarFadingEnabled = false

        binding.ivPlus.setOnClickListener {
            binding.tvDescription.zoomIn()
        }

        binding.ivMinus.setOnClickListener {
            binding.tvDescription.zoomOut()
        }

        binding.ivShare.setOnClickListener {
            Utils.openShareForBlog(activity, blog)
        }

        // The header URL is the stored IMAGE_URL prefix, then the blog's folder path, then the
        // trimmed image name; the same string is rebuilt for the full-screen image below.
        Glide.with(activity)
            .load(
                storeUserData.getString("IMAGE_URL") + blog.folderPath + Utils.trimImageUrl(
                    blog.image
                )
            )
            .into(binding.titleImage)
        binding.tvTitle.text = blog.title
        binding.tvAuthor.text = blog.authorName

        binding.titleImage.setOnClickListener {
            startActivity(
                Intent(activity, ImageActivity::class.java).putExtra("cmd", 3).putExtra(
                    "url",
                    storeUserData.getString("IMAGE_URL") + blog.folderPath + Utils.trimImageUrl(
                        blog.image
                    )
                )
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The screen closes here, and the item is still handed on to super afterwards.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun getBlogDetail() {
        showProgress()
        val api = RetrofitHelper(activity)
        val call = api.api().getBlogDetail(storeUserData.getString("USER_ID_V3"), blog.id)
        api.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                // The body is read as a string once and parsed with Gson; only the first element
                // of data is kept, and it becomes the blog used from here on, including by the
                // share button.
                val s = response.body()!!.string()
                Log.i("response", "onResponse: $s")
                val pojo = Gson().fromJson(s, Blogs::class.java)
                blog = pojo.data[0]

                binding.tvDescription.loadDataWithBaseURL(null, blog.description, "text/html", "UTF-8", null)

                // Unlike the header image, the author photo URL is only the IMAGE_URL prefix plus
                // authorImage, with no folder path.
                Glide.with(activity).load(
                    storeUserData.getString("IMAGE_URL") + blog.authorImage
                ).into(binding.ivAuthor)
            }

            override fun onError(code: Int, error: String) {
                dismissProgress()
            }

            // The progress is hidden and the whole request starts again, which shows progress
            // anew.
            override fun onRecall() {
                dismissProgress()
                getBlogDetail()
            }
        })
    }
}
