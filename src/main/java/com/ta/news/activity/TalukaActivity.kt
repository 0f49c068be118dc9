/*
 * Shows the talukas of one district, fetched from the server for the "districtId" intent extra,
 * and lets the user narrow the list by typing before tapping a row to hand it back to the caller.
 * getTalukaList stores the response twice: in filter, the master copy, and in data, the list the
 * adapter displays. searchData rebuilds data from filter on every text change, search action or
 * cancel tap. Tapping a row returns its map under "taluka" with RESULT_OK and closes the screen.
 * When the caller passes "isFilter" as true, an extra "all" row with id "0" is put first.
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
import com.ta.news.databinding.ActivityTalukaBinding
import com.ta.news.databinding.RowDistrictBinding
import com.ta.news.pojo.District
import com.ta.news.utils.Constants
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import java.io.StringReader
import okhttp3.ResponseBody
import retrofit2.Response

class TalukaActivity : BaseActivity() {

    lateinit var adapter: TalukaAdapter
    lateinit var binding: ActivityTalukaBinding
    /**
     * The adapter holds this same list object, so it is only changed in place with clear and
     * addAll; assigning a new list here would leave the adapter showing the old one.
     */
    var data: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Full server result that searchData reads from but never changes, so clearing the search can
     * always bring back every row.
     */
    var filter: ArrayList<HashMap<String, String>> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTalukaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        storeUserData = StoreUserData(activity!!)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Tints the up arrow white; API 29 and above use BlendModeColorFilter, older versions use
        // the PorterDuff setColorFilter, both with SRC_ATOP.
        val upArrow = ContextCompat.getDrawable(activity!!, R.drawable.left_arrow)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(activity!!, R.color.white),
                BlendMode.SRC_ATOP
            )
        } else {
            upArrow?.setColorFilter(
                ContextCompat.getColor(activity!!, R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
        }

        supportActionBar?.setHomeAsUpIndicator(upArrow)

        // The adapter starts out empty and fills only once the request succeeds and data is
        // changed in place.
        adapter = TalukaAdapter(activity!!, data)
        binding.rvTaluka.adapter = adapter
        // Returning true for the search key consumes the action, so the keyboard's default
        // handling does not run as well.
        binding.edSearch.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchData()
                return@setOnEditorActionListener true
            }
            false
        }

        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                searchData()
            }
        })

        // Clearing the text makes searchData take its empty branch, which shows every row again
        // and hides this button.
        binding.btnCancel.setOnClickListener {
            binding.edSearch.setText("")
            searchData()
        }

        getTalukaList()

    }

    /**
     * Matches are case-insensitive substrings of either the locale name or the "en" name. For
     * example, typing "pur" keeps a row whose "en" value is "Rajpur" even when its locale name has
     * no such text. The !! means every row must carry both keys, which the added "all" row does.
     */
    private fun searchData() {
        data.clear()
        if (binding.edSearch.text.toString().isNotEmpty()) {
            binding.btnCancel.visibility = View.VISIBLE
            val result = filter.filter {
                it[Constants.KEY_LOCALE]!!.contains(
                    binding.edSearch.text.toString(), true
                ) || (it["en"]!!.contains(binding.edSearch.text.toString(), true))
            }
            data.addAll(result)
        } else {
            binding.btnCancel.visibility = View.GONE
            data.addAll(filter)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Sends the stored user id and the district id, or -1 when the "districtId" extra is missing,
     * then parses the body into District and appends its rows to both lists.
     */
    private fun getTalukaList() {
        showProgress()
        val helper = RetrofitHelper(activity!!)
        val call =
            helper.api().getTaluka(storeUserData.getString("USER_ID_V3"), intent.getIntExtra("districtId",-1))
        helper.callApi(activity!!, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                dismissProgress()
                val json = body.body()!!.string()
                Log.i("response", "onResponse: $json")
                val model = Gson().fromJson(StringReader(json), District::class.java)
                // The added row sets the same text for the locale and "en" keys, so a search can
                // match it. Inserting it at index 0 before copying puts it first in both lists.
                if (intent.getBooleanExtra("isFilter", false)) {
                    val hashMap = HashMap<String, String>()
                    hashMap[Constants.KEY_LOCALE] = getString(R.string.all_taluka)
                    hashMap["en"] = getString(R.string.all_taluka)
                    hashMap["id"] = "0"

                    model.data.add(0, hashMap)
                }

                filter.addAll(model.data)

                data.addAll(model.data)
                adapter.notifyDataSetChanged()
            }

            override fun onError( code: Int, error: String) {
                dismissProgress()
            }

            // Retries by issuing the whole request again from the start.
            override fun onRecall() {
                dismissProgress()
                getTalukaList()
            }

        })
    }

    /**
     * Leaving through the home arrow sets no result, so the caller receives RESULT_CANCELED.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    inner class TalukaAdapter(
        var activity: Activity,
        var list: ArrayList<HashMap<String, String>>
    ) : RecyclerView.Adapter<TalukaAdapter.ItemsViewHolder>() {

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
            val binding = RowDistrictBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ItemsViewHolder(binding)
        }

        /**
         * Only the locale name is shown, but a tap returns the whole map, including "id" and "en",
         * as a serializable extra.
         */
        override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
            val hashMap = list[position]
            itemsViewHolder.binding.tvTitle.text = hashMap[Constants.KEY_LOCALE]
            itemsViewHolder.binding.mainLayout.setOnClickListener {
                val intent = Intent()
                intent.putExtra("taluka", hashMap)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ItemsViewHolder(var binding: RowDistrictBinding) : RecyclerView.ViewHolder(binding.root)

    }
}
