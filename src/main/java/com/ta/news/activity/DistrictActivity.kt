/*
 * Shows a searchable list of districts fetched from the server for the state given in the
 * "stateId" extra, and returns the tapped district to the caller as a result. The parsed entries
 * go into two lists: filter keeps the full set and data holds what the adapter shows. searchData
 * rebuilds data from filter when the query text changes, when the search key is pressed or when
 * cancel is tapped. Tapping a row puts its map in the "district" extra, sets RESULT_OK and
 * finishes.
 */
package com.ta.news.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.databinding.ActivityDistrictBinding
import com.ta.news.databinding.RowDistrictBinding
import com.ta.news.pojo.District
import com.ta.news.utils.Constants
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.StringReader
import okhttp3.ResponseBody
import retrofit2.Response

class DistrictActivity : BaseActivity() {
    /**
     * Rows currently shown; the adapter keeps a reference to this same list, so it is only changed
     * in place with clear and addAll, never reassigned.
     */
    var data = arrayListOf<HashMap<String, String>>()
    /**
     * Full server list, never shown directly; searchData copies matching maps from it into data
     * and expects each map to have both KEY_LOCALE and "en" values.
     */
    var filter = arrayListOf<HashMap<String, String>>()
    lateinit var adapter: DistrictAdapter
    lateinit var binding: ActivityDistrictBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDistrictBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // Set before any network call, since getDistrictList reads both activity and
        // storeUserData.
        activity = this@DistrictActivity
        storeUserData = StoreUserData(
            activity
        )
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)
        val upArrow = ContextCompat.getDrawable(
            activity,
            R.drawable.left_arrow
        )
        // BlendModeColorFilter exists only from API 29 (Q), so older versions tint the arrow white
        // with the PorterDuff form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                BlendMode.SRC_ATOP
            )
        } else {
            upArrow?.setColorFilter(
                ContextCompat.getColor(
                    activity,
                    R.color.white
                ), PorterDuff.Mode.SRC_ATOP
            )
        }
        actionBar?.setHomeAsUpIndicator(upArrow)

        // The adapter starts with an empty list; rows appear once getDistrictList fills data.
        adapter = DistrictAdapter(activity, data)
        binding.rvDistrict.adapter = adapter

        // Returning true consumes the search key so the keyboard action is not handled again.
        binding.edSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchData()
                true
            } else {
                false
            }
        }

        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs the search on every edit, so filtering is live even without pressing the search
            // key.
            override fun afterTextChanged(s: Editable?) {
                searchData()
            }

        })

        binding.btnCancel.setOnClickListener {
            // setText also fires afterTextChanged, so the filter runs once there and again on the
            // next line with the same empty query.
            binding.edSearch.setText("")
            searchData()
        }
        getDistrictList()
    }

    // Matches the query against both the localized and the English district name
    private fun searchData() {
        data.clear()
        // Matching ignores case: with query "pur", a map whose English name is "Nagpur" is kept
        // even if its localized name lacks it. An empty query copies every entry back and hides
        // cancel.
        if (binding.edSearch.text.toString().isNotEmpty()) {
            binding.btnCancel.visibility = View.VISIBLE
            data.addAll(filter.filter {
                // The !! throws a NullPointerException if a map lacks either name key.
                it[Constants.KEY_LOCALE]!!.contains(binding.edSearch.text.toString(), true)
                        || it["en"]!!.contains(binding.edSearch.text.toString(), true)
            })
        } else {
            binding.btnCancel.visibility = View.GONE
            data.addAll(filter)
        }
        // The whole list may change, so the adapter is told to redraw everything.
        adapter.notifyDataSetChanged()
    }

    /**
     * Requests the districts for the "stateId" extra (-1 when absent) with the stored user id;
     * each callback dismisses the progress shown here.
     */
    private fun getDistrictList() {
        showProgress()
        val retrofitHelper = RetrofitHelper(activity)
        val call = retrofitHelper.api().getDistrict(
            storeUserData.getString("USER_ID_V3"), intent.getIntExtra("stateId", -1)
        )
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                // body()!! throws if the response has no body.
                val responseString = response.body()!!.string()
                Log.i("response", "onResponse: $responseString")
                // Text that is not valid JSON is dropped: both lists stay empty and no alert is
                // shown.
                if (Utils.isValidJsonString(responseString)) {
                    val districtModal = Gson().fromJson(StringReader(responseString), District::class.java)
                    // In filter mode an "all districts" entry with id 0 is put first
                    if (intent.getBooleanExtra("isFilter", false)) {
                        val all = HashMap<String, String>()
                        all[Constants.KEY_LOCALE] = getString(R.string.all_districts)
                        all["en"] = getString(R.string.all_districts)
                        all["id"] = "0"
                        // Inserting at index 0 makes this the first row; picking it returns a map
                        // whose "id" is "0", and both name keys hold the same string so either one
                        // matches a search.
                        districtModal.data.add(0, all)
                    }
                    if (binding.rvDistrict != null) {
                        // Both lists get the same entries, so the screen starts unfiltered while
                        // filter keeps the full set for later searches.
                        filter.addAll(districtModal.data)
                        data.addAll(districtModal.data)
                        adapter.notifyDataSetChanged()
                    }
                    // The alert comes after the lists are filled, so any entries in the response
                    // are shown together with the server message.
                    if (!districtModal.success) {
                        showAlert(activity, districtModal.message)
                    }
                }
            }

            override fun onError(code: Int, error: String) {
                dismissProgress()
            }

            // Starts the whole request again, which shows progress anew.
            override fun onRecall() {
                dismissProgress()
                getDistrictList()
            }
        })
    }

    /**
     * Inner class so a row click can call the activity's setResult and finish directly.
     */
    inner class DistrictAdapter(
        var activity: Activity, var list: ArrayList<HashMap<String, String>>
    ) : RecyclerView.Adapter<DistrictAdapter.ItemsViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemsViewHolder {
            return ItemsViewHolder(
                RowDistrictBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: ItemsViewHolder, position: Int) {
            // This local map shadows the activity's data field and is the entry for this row.
            val data = list[position]
            holder.binding.tvTitle.text = data[Constants.KEY_LOCALE]
            holder.binding.mainLayout.setOnClickListener {
                val intent = Intent()
                // HashMap is Serializable, so the row's whole map travels in the result intent.
                intent.putExtra("district", data)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ItemsViewHolder(var binding: RowDistrictBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow finishes without setting a result, so the caller receives
        // RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
