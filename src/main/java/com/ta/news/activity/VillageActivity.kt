/*
 * Lets the user pick a village of one taluka and returns the choice to the calling screen. The
 * list is fetched once from the server, kept whole in filter and copied into data, which is the
 * very list the adapter shows. Each search rebuilds data from filter in place and refreshes the
 * adapter. Tapping a row sets RESULT_OK with that row's map under "village" and closes the screen.
 * When the "isFilter" extra is set, an extra "all villages" row with id "0" is put at the top.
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
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.databinding.ActivityVillageBinding
import com.ta.news.databinding.RowDistrictBinding
import com.ta.news.pojo.District
import com.ta.news.utils.Constants
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.Serializable
import java.io.StringReader

class VillageActivity : BaseActivity() {

    lateinit var binding : ActivityVillageBinding
    /**
     * These are the rows currently shown. The same instance is passed to VillageAdapter, so it
     * must be changed in place with clear and addAll, never reassigned, or the adapter would keep
     * showing the old list.
     */
    var data = ArrayList<HashMap<String,String>>()
    /**
     * Full list from the server; searches read from it and never change it.
     */
    var filter = ArrayList<HashMap<String,String>>()
    lateinit var adapter : VillageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVillageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        storeUserData = StoreUserData(activity)

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (supportActionBar != null) supportActionBar!!.setDisplayShowHomeEnabled(true)
        if (supportActionBar != null) supportActionBar!!.setDisplayShowTitleEnabled(false)
        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.colorFilter =
                BlendModeColorFilter(
                    ContextCompat.getColor(activity, R.color.white),
                    BlendMode.SRC_ATOP
                )
        } else {
            upArrow?.setColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        if (supportActionBar != null) supportActionBar!!.setHomeAsUpIndicator(upArrow)

        adapter = VillageAdapter(activity,data)
        binding.rvVillage.adapter = adapter

        // Search runs both on the keyboard's search action and after each text change, so results
        // follow the typing live.
        binding.edSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchData()
                return@OnEditorActionListener true
            }
            false
        })

        binding.edSearch.addTextChangedListener ( object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                searchData()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        } )

        // Clearing the text brings the list back to the full set and hides this button.
        binding.btnCancel.setOnClickListener {
            binding.edSearch.setText("")
            searchData()
        }

        getVillageList()

    }

    /**
     * Matching is a case-insensitive substring test against the localized name or the English
     * name; for example, the query "pur" keeps a row whose "en" is "Rampur". An empty query
     * restores every row and hides the cancel button. Every entry must carry both keys, because
     * the !! throws when one is missing.
     */
    private fun searchData() {
        data.clear()
        if (binding.edSearch.text.toString().isNotEmpty()) {
            binding.btnCancel.visibility = View.VISIBLE
            data.addAll(filter.filter {
                it[Constants.KEY_LOCALE]!!.contains(binding.edSearch.text.toString(),true)
                        || it["en"]!!.contains(binding.edSearch.text.toString(),true)
            })
        } else {
            binding.btnCancel.visibility = View.GONE
            data.addAll(filter)
        }
        adapter.notifyDataSetChanged()
    }

    private fun getVillageList() {
        showProgress()
        val helper =  RetrofitHelper(activity)
        // The taluka id comes from the "talukaId" extra, or -1 when the caller sent none.
        val call = helper.api().getVillage(
            storeUserData.getString("USER_ID_V3"), intent.getIntExtra("talukaId", -1))
        helper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                val str = response.body()!!.string()
                Log.i("response", "onResponse: $str")

                // The body is parsed as District, whose data list holds one string map per
                // village.
                val list = Gson().fromJson(StringReader(str), District::class.java)
                // The added row uses id "0" and the same label under both keys, so search and
                // display treat it like any other village.
                if (intent.getBooleanExtra("isFilter", false)) {
                    val map = HashMap<String,String>()
                    map[Constants.KEY_LOCALE] = getString(R.string.all_village)
                    map["en"] = getString(R.string.all_village)
                    map["id"] = "0"
                    list.data.add(0, map)
                }
                // The rows go into both lists; data must be filled here as well because no search
                // has run yet to copy them over.
                filter.addAll(list.data)
                data.addAll(list.data)
                adapter.notifyDataSetChanged()
            }

            override fun onError(errorCode: Int, msg: String) {
                dismissProgress()
            }

            // Retries the same request.
            override fun onRecall() {
                dismissProgress()
                getVillageList()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        if (item.itemId == android.R.id.home) {
            // Up finishes without setting a result, so the caller receives RESULT_CANCELED.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Adapter over the shared data list. It is an inner class so that a row click can call the
     * activity's setResult and finish.
     */
    inner class VillageAdapter(var activity: Activity, var list : ArrayList<HashMap<String,String>> )
        : RecyclerView.Adapter<VillageAdapter.ItemsViewHolder>() {

        inner class ItemsViewHolder(var binding :RowDistrictBinding)
            : RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: ItemsViewHolder, position: Int) {
            val data = list[position]
            /**
             * Only the localized name is shown, but the whole map, including "id" and "en", goes
             * back to the caller.
             */
            holder.binding.tvTitle.text = data[Constants.KEY_LOCALE]
            holder.binding.mainLayout.setOnClickListener {
                val intent = Intent()
                // HashMap is Serializable, so the cast lets the map travel as an intent extra.
                intent.putExtra("village", data as Serializable)
                setResult(RESULT_OK,intent)
                finish()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemsViewHolder {
            val binding = RowDistrictBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return  ItemsViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return list.size
        }

    }

}
