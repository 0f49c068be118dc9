/*
 * Collects a farm's name, size, partner terms and other condition, checks the required fields and
 * sends an add or an update request. With "isEditFarm" set to 1, the passed FarmData fills the
 * form and is kept in farmData, whose presence later makes saveFarm call updateFarm with its id.
 * The rbYes button controls llBhag, both through its listener and once after the form is filled. A
 * successful reply closes the screen with RESULT_OK; a failed one shows the server's message.
 */
package com.ta.news.activity.farm

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.databinding.ActivityAddEditFarmBinding
import com.ta.news.pojo.farm.FarmData
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * Adds a farm, or with "isEditFarm" 1 edits the FarmData passed as "data". Partner fields are asked
 * for only when the farm is shared with a partner.
 */
class AddEditFarmActivity : BaseActivity() {
    lateinit var binding: ActivityAddEditFarmBinding
    /**
     * Null while adding; it is set only in edit mode and read by saveFarm.
     */
    private var farmData: FarmData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this@AddEditFarmActivity
        storeUserData = StoreUserData(activity)
        binding = ActivityAddEditFarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val upArrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            upArrow?.colorFilter =
                BlendModeColorFilter(ContextCompat.getColor(activity, R.color.white), BlendMode.SRC_ATOP)
        } else {
            upArrow?.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP)
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)

        // Yes opens the partner section.
        binding.rbYes.setOnCheckedChangeListener { _, isChecked ->
            binding.llBhag.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // Any value other than 1, including a missing extra, means add mode.
        if (intent.getIntExtra("isEditFarm", 0) == 1) {
            val data = Utils.getSerializable(intent, "data", FarmData::class.java)
            farmData = data
            binding.etName.setText(data.name)
            binding.etBigha.setText(data.vigha)
            binding.partnerName.setText(data.partnerName)
            binding.partnerNumber.setText(data.partnerMobileNo)
            binding.partnerPercentage.setText(data.percentPart)
            binding.otherCondition.setText(data.otherCondition)
            // isPartner 1 checks yes, and any other value checks no.
            if (data.isPartner == 1) binding.rbYes.isChecked = true else binding.rbNo.isChecked = true
        } else {
            binding.rbNo.isChecked = true
        }
        // Set directly because the listener fires only on a change; in add mode rbYes never
        // changes, so without this line llBhag would keep its layout visibility.
        binding.llBhag.visibility = if (binding.rbYes.isChecked) View.VISIBLE else View.GONE

        // Checks run in order and stop at the first empty field. Partner fields count only when
        // yes is checked, and the other condition is optional.
        binding.btnSubmit.setOnClickListener {
            if (Utils.isEmpty(binding.etName)) {
                showAlert(activity, getString(R.string.enter_name))
            } else if (Utils.isEmpty(binding.etBigha)) {
                showAlert(activity, "Please enter bigha")
            } else if (binding.rbYes.isChecked && Utils.isEmpty(binding.partnerName)) {
                showAlert(activity, "Please enter partner name")
            } else if (binding.rbYes.isChecked && Utils.isEmpty(binding.partnerNumber)) {
                showAlert(activity, getString(R.string.enter_mobile_number))
            } else if (binding.rbYes.isChecked && Utils.isEmpty(binding.partnerPercentage)) {
                showAlert(activity, "Please enter partner percentage")
            } else {
                saveFarm()
            }
        }
    }

    private fun saveFarm() {
        showProgress()
        // Sent as 1 or 0.
        val isPartner = if (binding.rbYes.isChecked) 1 else 0
        val name = binding.etName.text.toString().trim()
        val vigha = binding.etBigha.text.toString().trim()
        // Partner details are sent empty for a farm without a partner.
        val partnerName = if (isPartner == 1) binding.partnerName.text.toString().trim() else ""
        val partnerMobileNo = if (isPartner == 1) binding.partnerNumber.text.toString().trim() else ""
        val percentPart = if (isPartner == 1) binding.partnerPercentage.text.toString().trim() else ""
        val otherCondition = binding.otherCondition.text.toString().trim()
        val userId = storeUserData.getString("USER_ID_V3")
        val helper = RetrofitHelper(activity)
        // farmData decides the call: add sends no id, while update puts the farm id first.
        val call = if (farmData == null) {
            helper.api().addFarm(userId, name, isPartner, vigha, partnerName, partnerMobileNo, percentPart, otherCondition)
        } else {
            helper.api().updateFarm(
                farmData!!.id.toString(), userId, name, isPartner, vigha, partnerName, partnerMobileNo, percentPart, otherCondition
            )
        }
        helper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                dismissProgress()
                val result = body.body()!!.string()
                Log.i("response", "saveFarm: $result")
                val jsonObject = JSONObject(result)
                // Only a true success closes the screen, and RESULT_OK lets the caller tell that a
                // save happened.
                if (jsonObject.getBoolean("success")) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    // optString yields an empty string when the message key is absent.
                    showAlert(activity, jsonObject.optString("message"))
                }
            }

            // Errors are only logged, and the form stays open for another try.
            override fun onError(code: Int, error: String) {
                dismissProgress()
                Log.i("TAG", "onError: $error")
            }

            // The retry reads the form again, so edits made in the meantime are sent.
            override fun onRecall() {
                dismissProgress()
                saveFarm()
            }
        })
    }
}
