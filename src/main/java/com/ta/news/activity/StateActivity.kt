/*
 * Lets the user pick a state from a server list and hands the choice back to the caller. onCreate
 * sets up the toolbar and calls getStateList, which requests the list for the stored user id,
 * parses the JSON into District and attaches a StateAdapter. Tapping a row returns that row's map
 * as the "state" extra with RESULT_OK and finishes. On error only the progress is hidden and no
 * adapter is set, so the list stays empty; onRecall repeats the whole request.
 */
package com.ta.news.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.databinding.ActivityStateBinding
import com.ta.news.databinding.RowDistrictBinding
import com.ta.news.pojo.District
import com.ta.news.utils.Constants
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData

import java.io.StringReader
import java.util.ArrayList
import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Response

class StateActivity : BaseActivity() {
    lateinit var binding: ActivityStateBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this@StateActivity
        storeUserData = StoreUserData(activity)
        setSupportActionBar(binding.toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        val upArrow =
            ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // Same tint as in PdfActivity: API 29 and up use BlendModeColorFilter, older versions the
        // PorterDuff overload, both painting the arrow white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                BlendMode.SRC_ATOP
            )
        } else {
            upArrow?.setColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        if (supportActionBar != null) {
            supportActionBar!!.setHomeAsUpIndicator(upArrow)
        }

        getStateList()
    }



    /**
     * Each callback branch calls dismissProgress, so every attempt, retries included, shows and
     * hides the progress once.
     */
    private fun getStateList() {
        showProgress()
        val retrofitHelper = RetrofitHelper(activity)
        // The user id is read from storage on each call, so a retry uses the current value.
        val call =
            retrofitHelper.api().getState(storeUserData.getString("USER_ID_V3"))
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                dismissProgress()
                // body() is asserted non-null, and string() consumes the stream, so the body can
                // be read only once here.
                val responseString = body.body()!!.string()
                Log.i("response", "onResponse: $responseString")
                // Gson maps the JSON onto District. data holds one HashMap per state.
                val districtModal = Gson().fromJson(
                    StringReader(responseString),
                    District::class.java
                )
                // The adapter shows the parsed list as is, in the order of the JSON array.
                val adapter =
                    StateAdapter(
                        activity,
                        districtModal.data
                    )
                binding.rvState.setAdapter(adapter)

            }

            override fun onError(code: Int, error: String) {
                dismissProgress()
            }

            // Re-enters getStateList, which shows the progress again and sends a new call.
            override fun onRecall() {
                dismissProgress()
                getStateList()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Inner, so setResult and finish in the row click act on the enclosing StateActivity.
     */
    inner class StateAdapter(
        var activity: Activity,
        var list: ArrayList<HashMap<String, String>>
    ) : RecyclerView.Adapter<StateAdapter.ItemsViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemsViewHolder {
            val binding = RowDistrictBinding.inflate(
                LayoutInflater.from(
                    viewGroup.context
                ), viewGroup, false
            )
            return ItemsViewHolder(binding)
        }

        override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
            val item = list[position]
            // A row without the Constants.KEY_LOCALE key gets null, which leaves the title empty.
            itemsViewHolder.binding.tvTitle.text = item[Constants.KEY_LOCALE]

            itemsViewHolder.binding.mainLayout.setOnClickListener {
                val returnIntent = Intent()
                // The whole HashMap goes back as a Serializable extra, so the caller receives
                // every field of the row, not only the shown name.
                returnIntent.putExtra("state", item)
                setResult(RESULT_OK, returnIntent)
                finish()
            }



        }

        /**
         * An empty data array gives zero rows.
         */
        override fun getItemCount(): Int {
            return list.size
        }

        inner class ItemsViewHolder(var binding: RowDistrictBinding) :
            RecyclerView.ViewHolder(
                binding.root
            )

    }


}
