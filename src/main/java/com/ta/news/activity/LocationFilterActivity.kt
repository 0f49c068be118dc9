/*
 * Lets the user pick a state, district, taluka and village plus a buy/sell type to filter news,
 * then returns RESULT_OK to the caller. The state is kept through StoreUserData under the
 * "FILTER_STATE_*" and "FILTER_LANGUAGE_CODE" keys. District, taluka, village and type live in the
 * mutable FILTER_* values from Constants, shared with other code. Each level is chosen in its own
 * picker screen and needs the level above it. Picking a level clears every level below it, so the
 * chain never mixes places from different parents. Search and Cancel both leave through
 * onBackPress.
 */
package com.ta.news.activity

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.ta.news.R
import com.ta.news.databinding.ActivityLocationFilterBinding
import com.ta.news.utils.Constants.FILTER_DISTRICT_ID
import com.ta.news.utils.Constants.FILTER_DISTRICT_NAME
import com.ta.news.utils.Constants.FILTER_TALUKA_ID
import com.ta.news.utils.Constants.FILTER_TALUKA_NAME
import com.ta.news.utils.Constants.FILTER_TYPE
import com.ta.news.utils.Constants.FILTER_VILLAGE_ID
import com.ta.news.utils.Constants.FILTER_VILLAGE_NAME
import com.ta.news.utils.Constants.KEY_LOCALE
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

class LocationFilterActivity : BaseActivity() {

    lateinit var binding: ActivityLocationFilterBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity and storeUserData must be set before anything below reads them, including the
        // picker callbacks.
        activity = this
        storeUserData = StoreUserData(activity)
        binding = ActivityLocationFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // On Android Q and later the arrow is tinted white with BlendModeColorFilter; older
        // versions use the PorterDuff overload of setColorFilter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.colorFilter =
                BlendModeColorFilter(ContextCompat.getColor(activity, R.color.white), BlendMode.SRC_ATOP)
        } else {
            upArrow?.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP)
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)

        // With no state id stored, the stored language code and state name are dropped as well, so
        // the state label below shows no leftover name.
        if (storeUserData.getString("FILTER_STATE_ID").isEmpty()) {
            storeUserData.removeString("FILTER_LANGUAGE_CODE")
            storeUserData.removeString("FILTER_STATE_ID")
            storeUserData.removeString("FILTER_STATE_NAME")
        }

        binding.state.setText(storeUserData.getString("FILTER_STATE_NAME"))
        binding.district.setText(FILTER_DISTRICT_NAME)
        binding.taluka.setText(FILTER_TALUKA_NAME)
        binding.village.setText(FILTER_VILLAGE_NAME)

        // A FILTER_TYPE of "1" checks buy and "0" checks sell; any other value, such as "", leaves
        // both unchecked.
        binding.buy.isChecked = FILTER_TYPE == "1"
        binding.sell.isChecked = FILTER_TYPE == "0"

        binding.btnSearch.setOnClickListener {
            // Exactly one box checked sets its type; both or neither checked stores "" for the
            // type.
            if (binding.buy.isChecked && !binding.sell.isChecked) {
                FILTER_TYPE = "1"
            } else if (!binding.buy.isChecked && binding.sell.isChecked) {
                FILTER_TYPE = "0"
            } else {
                FILTER_TYPE = ""
            }
            onBackPress()
        }

        // The list only counts how many of district, taluka and village are set; the state is not
        // counted.
        val list = ArrayList<String>()
        if (FILTER_DISTRICT_NAME.isNotEmpty()) {
            list.add(FILTER_DISTRICT_NAME)
        }
        if (FILTER_TALUKA_NAME.isNotEmpty()) {
            list.add(FILTER_TALUKA_NAME)
        }
        if (FILTER_VILLAGE_NAME.isNotEmpty()) {
            list.add(FILTER_VILLAGE_NAME)
        }

        // Cancel is shown only when at least one lower level is set, e.g. a district with no
        // taluka.
        if (list.isNotEmpty()) {
            binding.btnCancel.visibility = View.VISIBLE
        } else {
            binding.btnCancel.visibility = View.GONE
        }

        // Cancel clears district, taluka and village but keeps the stored state.
        binding.btnCancel.setOnClickListener {
            FILTER_DISTRICT_ID = ""
            FILTER_DISTRICT_NAME = ""
            FILTER_TALUKA_ID = ""
            FILTER_TALUKA_NAME = ""
            FILTER_VILLAGE_ID = ""
            FILTER_VILLAGE_NAME = ""

            onBackPress()
        }

        // Callers can pass showStateOnly to hide the district row and the buy/sell controls.
        if (intent.getBooleanExtra("showStateOnly", false)) {
            binding.rlDistrict.visibility = View.GONE
            binding.tvType.visibility = View.GONE
            binding.llType.visibility = View.GONE
        }

        binding.rlState.setOnClickListener {
            val intent = Intent(activity, StateActivity::class.java)
            intent.putExtra("isFilter", true)
            // If activityLauncher is null the picker does not open and nothing changes.
            activityLauncher?.launch(intent) { result ->
                if (result.resultCode == RESULT_OK) {
                    // The picker must return a "state" map when it reports RESULT_OK;
                    // result.data!! throws if the data is missing.
                    val state =
                        Utils.getSerializable(result.data!!, "state", HashMap::class.java) as HashMap<String, String>
                    // A missing key is stored as the text "null", because toString() on a null
                    // value yields "null".
                    storeUserData.setString("FILTER_STATE_ID", state["id"].toString())
                    storeUserData.setString("FILTER_STATE_NAME", state[KEY_LOCALE].toString())

                    storeUserData.setString("FILTER_LANGUAGE_CODE", state["languageCode"].toString())
                    binding.state.text = state[KEY_LOCALE]
                    // A new state clears district, taluka and village, since those ids belong to
                    // the previous state.
                    binding.district.text = ""
                    FILTER_DISTRICT_ID = ""
                    FILTER_DISTRICT_NAME = ""
                    binding.taluka.text = ""
                    FILTER_TALUKA_ID = ""
                    FILTER_TALUKA_NAME = ""
                    binding.village.text = ""
                    FILTER_VILLAGE_ID = ""
                    FILTER_VILLAGE_NAME = ""
                }
            }
        }
        binding.rlDistrict.setOnClickListener {
            if (storeUserData.getString("FILTER_STATE_ID").isEmpty()) {
                showAlert(activity, getString(R.string.pls_select_state))
                return@setOnClickListener
            }

            val intent = Intent(activity, DistrictActivity::class.java)
            intent.putExtra("isFilter", true)
            // The empty check above keeps toInt() from running on "", but it still throws if the
            // stored id is not a number.
            intent.putExtra("stateId", storeUserData.getString("FILTER_STATE_ID").toInt())
            activityLauncher?.launch(intent) { result ->
                if (result.resultCode == RESULT_OK) {
                    val district =
                        Utils.getSerializable(result.data!!, "district", HashMap::class.java) as HashMap<String, String>
                    binding.district.text = district[KEY_LOCALE]
                    // An id of "0" clears the district filter. The label was already set from the
                    // returned name, so it still shows the chosen entry.
                    if (district["id"] == "0") {
                        FILTER_DISTRICT_ID = ""
                        FILTER_DISTRICT_NAME = ""
                        district[KEY_LOCALE] = ""
                    } else {
                        FILTER_DISTRICT_ID = district["id"].toString()
                        FILTER_DISTRICT_NAME = district[KEY_LOCALE].toString()
                    }
                    // Taluka and village are cleared because they belonged to the previous
                    // district.
                    binding.taluka.text = ""
                    FILTER_TALUKA_ID = ""
                    FILTER_TALUKA_NAME = ""
                    binding.village.text = ""
                    FILTER_VILLAGE_ID = ""
                    FILTER_VILLAGE_NAME = ""

                }
            }
        }
        binding.rlTaluka.setOnClickListener {
            // A taluka can only be picked after a real district is set; an id of "0" leaves
            // FILTER_DISTRICT_ID empty and blocks this.
            if (FILTER_DISTRICT_ID.isEmpty()) {
                showAlert(activity, getString(R.string.pls_select_district))
                return@setOnClickListener
            }

            val intent = Intent(activity, TalukaActivity::class.java)
            intent.putExtra("isFilter", true)
            intent.putExtra("districtId", FILTER_DISTRICT_ID.toString().toInt())
            activityLauncher?.launch(intent) { result ->
                if (result.resultCode == RESULT_OK) {
                    val taluka =
                        Utils.getSerializable(result.data!!, "taluka", HashMap::class.java) as HashMap<String, String>
                    binding.taluka.text = taluka[KEY_LOCALE]
                    // An id of "0" clears the taluka filter the same way as a district id of "0".
                    if (taluka["id"] == "0") {
                        FILTER_TALUKA_ID = ""
                        FILTER_TALUKA_NAME = ""
                        taluka[KEY_LOCALE] = ""
                    } else {
                        FILTER_TALUKA_ID = taluka["id"].toString()
                        FILTER_TALUKA_NAME = taluka[KEY_LOCALE].toString()
                    }
                    // Picking a taluka clears the village, which belonged to the old taluka.
                    binding.village.text = ""
                    FILTER_VILLAGE_ID = ""
                    FILTER_VILLAGE_NAME = ""

                }
            }
        }
        binding.rlVillage.setOnClickListener {
            // A village needs a real taluka id, so choosing "0" for the taluka blocks this row.
            if (FILTER_TALUKA_ID.isEmpty()) {
                showAlert(activity, getString(R.string.pls_select_taluka))
                return@setOnClickListener
            }
            val intent = Intent(activity, VillageActivity::class.java)
            intent.putExtra("isFilter", true)
            intent.putExtra("talukaId", FILTER_TALUKA_ID.toString().toInt())
            activityLauncher?.launch(intent) { result ->
                if (result.resultCode == RESULT_OK) {
                    // Although named taluka, this map is the village map returned under "village".
                    // An id of "0" clears the village filter.
                    val taluka =
                        Utils.getSerializable(result.data!!, "village", HashMap::class.java) as HashMap<String, String>
                    binding.village.text = taluka[KEY_LOCALE]
                    if (taluka["id"] == "0") {
                        FILTER_VILLAGE_ID = ""
                        FILTER_VILLAGE_NAME = ""
                        taluka[KEY_LOCALE] = ""
                    } else {
                        FILTER_VILLAGE_ID = taluka["id"].toString()
                        FILTER_VILLAGE_NAME = taluka[KEY_LOCALE].toString()
                    }
                }
            }
        }

    }

    // Leaves the screen only once a state id has been stored
    override fun onBackPress() {
        // The key read here is "STATE_ID_v5", not the "FILTER_STATE_ID" this screen writes, so
        // picking a filter state does not change this check. When it reads -1 the screen stays
        // open, and any FILTER_* changes already made remain in place.
        if (storeUserData.getInt("STATE_ID_v5") != -1) {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up button goes through onBackPress, so it leaves under the same
            // condition; the superclass result is still returned afterwards.
            android.R.id.home -> onBackPress()
        }
        return super.onOptionsItemSelected(item)
    }
}
