/*
 * Lets the user pick a category for a new post from a server-supplied list, then opens
 * NewPostAddActivity with that category. onCreate sets up the toolbar and its white-tinted up
 * arrow, and starts the category request only when online; otherwise it shows an internet alert.
 * In both cases it then shows the selection prompt and loads the banner ads. getCategoryFromServer
 * parses the reply into NewsCategory and builds the adapter. The click listener is given only to
 * that adapter, so `adapter` is already set by the time a row is tapped.
 */
package com.ta.news.activity.post

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.adapter.SelectNewsCategoryAdapter
import com.ta.news.databinding.ActivityNewPostCategoryBinding
import com.ta.news.interfaces.ItemClickListener
import com.ta.news.pojo.NewsCategory
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.Serializable
import java.io.StringReader
import okhttp3.ResponseBody
import retrofit2.Response

class NewPostCategoryActivity : BaseActivity() {

    lateinit var binding : ActivityNewPostCategoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewPostCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // `activity` and `storeUserData` are inherited fields; `activity` must be assigned first,
        // because StoreUserData and every later helper call receive it.
        activity = this
        storeUserData = StoreUserData(activity)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)

        // BlendModeColorFilter exists only from API 29 (Q); older devices fall back to the
        // PorterDuff overload, and both use SRC_ATOP to paint the arrow white while keeping its
        // shape.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            upArrow?.colorFilter =
                BlendModeColorFilter(ContextCompat.getColor(activity, R.color.white), BlendMode.SRC_ATOP)
        } else {
            upArrow?.setColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)

        // Offline, no request is made, so the list stays empty and `adapter` is never initialized.
        if (Utils.isOnline(activity)){
            getCategoryFromServer()
        }else{
            internetAlert(activity)
        }

        // The prompt is shown whichever branch ran above.
        val alert = getString(R.string.select_category_new_post)
        showAlert(activity,alert)

        loadBannerAds(binding.bannerContainer,getString(R.string.google_new_post_banner),getString(R.string.fb_new_post_banner))
    }

    fun getCategoryFromServer(){
        showProgress()
        val retrofitHelper = RetrofitHelper(activity)
        val param = HashMap<String,String>()
        // The request sends the stored user id plus cmd "add"; the same parameters are rebuilt on
        // every retry.
        param["userId"] = storeUserData.getString("USER_ID_V3")
        param["cmd"] = "add"

        val call = retrofitHelper.api().getPostCategory(param)

        retrofitHelper.callApi(activity,call,object : RetrofitHelper.ConnectionCallBack{
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                val string = response.body()!!.string()
                Log.i("response", "onResponse: $string")
                // Gson maps the JSON body onto NewsCategory, and its `data` list becomes the rows
                // the adapter shows.
                val newsCategory = Gson().fromJson(StringReader(string),NewsCategory::class.java)
                adapter = SelectNewsCategoryAdapter(activity,newsCategory.data,itemClickListener)
                binding.recyclerView.adapter = adapter
            }

            // On failure the spinner is only dismissed; no message is shown and the list stays
            // empty.
            override fun onError(statusCode: Int, error: String) {
                dismissProgress()
            }

            // Dismissing before retrying keeps it paired with the showProgress that
            // getCategoryFromServer calls again.
            override fun onRecall() {
                dismissProgress()
                getCategoryFromServer()
            }

        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home->finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Assigned only in onSuccess.
     */
    lateinit var adapter : SelectNewsCategoryAdapter

    var itemClickListener = object : ItemClickListener {
        override fun onClick(view: View, position: Int) {
            // The item is cast to Serializable before being put under the "category" extra, so the
            // element type must implement it, or the cast throws.
            startActivity(Intent(activity,NewPostAddActivity::class.java).putExtra("category",adapter.list[position] as Serializable))
        }
    }
}
