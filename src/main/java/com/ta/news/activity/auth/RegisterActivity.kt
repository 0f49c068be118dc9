/*
 * Collects a user's registration details, checks them on the device, and submits them with the
 * device's location to a remote API. On creation it asks for fine location permission; once
 * granted, GPS is enabled and a tracker's callback fills latitude and longitude and then
 * reverse-geocodes an address. At the same time it looks up any existing profile by the stored
 * phone number, either to pre-fill the form or to reveal a referral picker. The state, district,
 * taluka and village fields form a chain: each is picked in its own activity, needs its parent
 * chosen first, and clears every level below it when changed. On success, registration stores the
 * returned profile and opens the tips screen.
 */
package com.ta.news.activity.auth

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.activity.DistrictActivity
import com.ta.news.activity.StateActivity
import com.ta.news.activity.TalukaActivity
import com.ta.news.activity.TermsAndConditionsActivity
import com.ta.news.activity.TipsToBuySellActivity
import com.ta.news.activity.VillageActivity
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.ActivityRegisterBinding
import com.ta.news.pojo.Referral
import com.ta.news.services.GPSTracker
import com.ta.news.services.GpsUtils
import com.ta.news.utils.BetterActivityResult
import com.ta.news.utils.Constants
import com.ta.news.utils.OnLocationFound
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import java.io.StringReader
import java.util.HashMap
import java.util.Locale

/**
 * Relies on BaseActivity for activity, storeUserData, showAlert, internetAlert and the progress
 * helpers used throughout.
 */
class RegisterActivity : BaseActivity() {

    lateinit var binding: ActivityRegisterBinding
    /**
     * Set when the user is sent to the app settings page after a second refusal, so that onResume
     * re-checks the permission once on return and then clears the flag.
     */
    var askOnceAgain = false

    /**
     * -1 means "not chosen": validation and the child pickers test for it, and changing a parent
     * resets its children back to -1.
     */
    var villageID = -1
    var talukaID = -1
    var districtID = -1
    var stateID = -1

    /**
     * Comes from the chosen state's "languageCode" entry or from the profile's "stateCode", and is
     * saved as USER_STATE_CODE after a successful registration.
     */
    var stateCode = ""

    /**
     * -99.99 means no fix yet. The register button refuses to submit until onLocationFound
     * overwrites latitude; longitude is not tested.
     */
    var latitude = -99.99
    var longitude = -99.99
    /**
     * First address line from reverse geocoding, or empty; it is sent with the registration
     * request.
     */
    var googleAddress = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assigned before StoreUserData and every later call that takes activity.
        activity = this@RegisterActivity

        storeUserData = StoreUserData(activity)

        setSupportActionBar(binding.toolbar)

        // Starts the location flow right away, so the fix can arrive while the user is still
        // filling in the form.
        checkPermissions()

        binding.version.text =
            "${getString(R.string.version)}199 - 2.8.0"
        // Shows the stored country code and number joined together. register() sends the stored
        // values rather than this field's text, so the field itself is only checked for emptiness.
        binding.edMobile.setText(
            "${storeUserData.getString("USER_COUNTRY_CODE_V3")}${
                storeUserData.getString(
                    "USER_PHONE_NUMBER_V3"
                )
            }"
        )

        // Checks run in a fixed order and only the first failure is shown. For example, an empty
        // first name together with unchecked terms produces only the enter_name alert. Email is
        // optional and is validated only when something was typed.
        binding.btnRegister.setOnClickListener {
            if (Utils.isEmpty(binding.edFirstName)) {
                showAlert(
                    activity,
                    getString(R.string.enter_name)
                )
            } else if (!Constants.PATTERN_NAME.toRegex()
                    .matches(binding.edFirstName.text.toString())
            ) {
                showAlert(
                    activity,
                    java.lang.String.format(
                        getString(R.string.special_chars_not_allowed),
                        getString(R.string.first_name)
                    )
                )
            } else if (Utils.isEmpty(binding.edLastName)) {
                showAlert(activity, getString(R.string.enter_last_name))
            } else if (!Constants.PATTERN_NAME.toRegex()
                    .matches(binding.edLastName.text.toString())
            ) {
                showAlert(
                    activity,
                    java.lang.String.format(
                        getString(R.string.special_chars_not_allowed),
                        getString(R.string.title_last_name)
                    )
                )
            } else if (!Utils.isEmpty(binding.edEmail) && !Utils.isValidEmail(binding.edEmail)) {
                showAlert(activity, getString(R.string.enter_valid_email))
            } else if (Utils.isEmpty(binding.edMobile)) {
                showAlert(activity, getString(R.string.enter_mobile_number))
            } else if (stateID == -1) {
                showAlert(activity, getString(R.string.select_your_state))
            } else if (districtID == -1) {
                showAlert(activity, getString(R.string.select_your_disctrict))
            } else if (talukaID == -1) {
                showAlert(activity, getString(R.string.pls_select_taluka))
            } else if (villageID == -1) {
                showAlert(activity, getString(R.string.pls_select_city))
            } else if (Utils.isEmpty(binding.edAddress)) {
                showAlert(activity, getString(R.string.enter_address))
            } else if (!Constants.PATTERN_ADDRESS.matcher(binding.edAddress.text.toString().trim())
                    .matches()
            ) {
                showAlert(
                    activity,
                    java.lang.String.format(
                        getString(R.string.special_chars_not_allowed),
                        getString(R.string.title_address)
                    )
                )
            } else if (!binding.cbTerms.isChecked) {
                showAlert(activity, getString(R.string.accept_terms))
            } else if (latitude == -99.99) {
                showAlert(activity, getString(R.string.pls_wait_for_location))
            } else if (!Utils.isOnline(activity)) {
                internetAlert(activity)
            } else {
                // Disabling the button stops a second tap from sending a duplicate request. It is
                // re-enabled only by the server-failure and onError paths in register().
                binding.btnRegister.isEnabled = false
                register()
            }
        }

        binding.edState.setOnClickListener {
            val intent = Intent(activity, StateActivity::class.java)
            // Uses a safe call, so nothing is launched when activityLauncher is null.
            activityLauncher?.launch(
                intent,
                BetterActivityResult.OnActivityResult<ActivityResult> { result ->
                    if (result.resultCode == RESULT_OK) {
                        // The picker returns a HashMap under "state". The KEY_LOCALE entry is
                        // shown as the name, and "id" must parse as an Int or toInt throws
                        // NumberFormatException.
                        val map = Utils.getSerializable(
                            result.data!!,
                            "state",
                            HashMap::class.java
                        ) as HashMap<String, String>
                        binding.edState.setText(map[Constants.KEY_LOCALE])
                        stateID = map["id"].toString().toInt()
                        stateCode = map["languageCode"].toString()

                        // A new state invalidates everything below it. District, taluka and
                        // village text and IDs are reset to -1, so validation demands they be
                        // picked again.
                        binding.edDistrict.setText("")
                        districtID = -1
                        binding.edTaluka.setText("")
                        talukaID = -1
                        binding.edVillage.setText("")
                        villageID = -1
                    }
                })
        }

        binding.edDistrict.setOnClickListener {
            // Each level requires its parent to be chosen first and passes the parent's ID to the
            // picker as an extra.
            if (stateID == -1) {
                showAlert(activity, getString(R.string.select_your_state))
            } else {
                val intent = Intent(activity, DistrictActivity::class.java)
                intent.putExtra("stateId", stateID)
                activityLauncher?.launch(
                    intent,
                    BetterActivityResult.OnActivityResult<ActivityResult> { result ->
                        if (result.resultCode == RESULT_OK) {
                            val map = Utils.getSerializable(
                                result.data!!,
                                "district",
                                HashMap::class.java
                            ) as HashMap<String, String>
                            binding.edDistrict.setText(map[Constants.KEY_LOCALE])
                            districtID = map["id"].toString().toInt()

                            // A new district invalidates taluka and village in the same way.
                            binding.edTaluka.setText("")
                            talukaID = -1
                            binding.edVillage.setText("")
                            villageID = -1
                        }
                    })
            }
        }

        binding.edTaluka.setOnClickListener {
            if (districtID == -1) {
                showAlert(activity, getString(R.string.select_your_disctrict))
            } else {
                val intent = Intent(activity, TalukaActivity::class.java)
                intent.putExtra("districtId", districtID)
                activityLauncher?.launch(
                    intent,
                    BetterActivityResult.OnActivityResult<ActivityResult> { result ->
                        if (result.resultCode == RESULT_OK) {
                            val map = Utils.getSerializable(
                                result.data!!,
                                "taluka",
                                HashMap::class.java
                            ) as HashMap<String, String>
                            binding.edTaluka.setText(map[Constants.KEY_LOCALE])
                            talukaID = map["id"].toString().toInt()
                            // Only the village depends on the taluka, so only it is reset here.
                            binding.edVillage.setText("")
                            villageID = -1
                        }
                    })
            }
        }

        binding.edVillage.setOnClickListener {
            if (talukaID == -1) {
                showAlert(activity, getString(R.string.pls_select_taluka))
            } else {
                val intent = Intent(activity, VillageActivity::class.java)
                intent.putExtra("talukaId", talukaID)
                activityLauncher?.launch(
                    intent,
                    BetterActivityResult.OnActivityResult<ActivityResult> { result ->
                        if (result.resultCode == RESULT_OK) {
                            val map = Utils.getSerializable(
                                result.data!!,
                                "village",
                                HashMap::class.java
                            ) as HashMap<String, String>
                            binding.edVillage.setText(map[Constants.KEY_LOCALE])
                            villageID = map["id"].toString().toInt()
                        }
                    })
            }
        }

        binding.btnTermsAndConditions.setOnClickListener {
            startActivity(Intent(activity, TermsAndConditionsActivity::class.java))
        }

        // Runs after every listener is wired, so profile values can fill the fields the listeners
        // already manage.
        getProfile()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Closes the screen for the toolbar's home button but still lets super handle the item.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Re-checks only once per trip to settings, because the flag is cleared before
        // checkPermissions runs.
        if (askOnceAgain) {
            askOnceAgain = false
            checkPermissions()
        }
    }


    /**
     * Is false on the first refusal, so the dialog's OK asks again and sets it to true. On any
     * later refusal, OK opens the app's settings page instead, because another request would not
     * show.
     */
    var userDenied = false
    /**
     * Registered as a field so the launcher exists before the activity is started, as
     * registerForActivityResult requires. A grant continues straight to getLocation; a refusal
     * shows a dialog that cannot be cancelled.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            getLocation()
        } else {
            // Do not have permissions, request them now
            val alertDialog = CustomDialog(activity)
            alertDialog.show()
            alertDialog.setCancelable(false)
            alertDialog.setMessage(getString(R.string.location_permission_msg))
            alertDialog.setPositiveButton(R.string.ok) {
                if (userDenied) {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", this.packageName, null)
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    askOnceAgain = true
                } else {
                  checkPermissions()
                    userDenied = true
                }
                alertDialog.dismiss()
            }
        }
    }


    /**
     * Dismisses the progress shown by getLocation, stores the coordinates, stops the GPSTracker
     * service and then reverse-geocodes the fix into googleAddress.
     */
    var onLocationFound: OnLocationFound = object : OnLocationFound {
        override fun locationFound(lat: Double, lng: Double) {
            dismissProgress()
            latitude = lat
            longitude = lng
            stopService(Intent(activity, GPSTracker::class.java))
            getAddress()
        }
    }

    /**
     * Looks up the profile by stored country code and phone number. On success it fills the form,
     * with optInt defaulting missing IDs to -1 so validation asks for them again. On failure,
     * status "0" shows the message, while any other status reveals the referral section and loads
     * its options. onRecall retries this lookup.
     */
    private fun getProfile() {
        showProgress()
        val retrofitHelper = RetrofitHelper(activity)
        val call = retrofitHelper.api().getProfileByMobile(
            storeUserData.getString("USER_COUNTRY_CODE_V3"),
            storeUserData.getString("USER_PHONE_NUMBER_V3")
        )
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                dismissProgress()
                // getString throws when a key is missing, so firstName through district, status
                // and message are required here. optString and optInt tolerate missing taluka,
                // village, IDs and stateCode.
                val data = body.body()!!.string()
                Log.i("response", "onResponse: $data")
                val response = JSONObject(data)
                if (response.getBoolean("success")) {
                    binding.edFirstName.setText(response.getString("firstName"))
                    binding.edLastName.setText(response.getString("lastName"))
                    binding.edEmail.setText(response.getString("email"))
                    binding.edAddress.setText(response.getString("address"))
                    binding.edState.setText(response.getString("state"))
                    binding.edDistrict.setText(response.getString("district"))
                    binding.edTaluka.setText(response.optString("taluka"))
                    binding.edVillage.setText(response.optString("village"))
                    stateID = response.optInt("stateId", -1)
                    districtID = response.optInt("districtId", -1)
                    talukaID = response.optInt("talukaId", -1)
                    villageID = response.optInt("villageId", -1)
                    stateCode = response.optString("stateCode")
                    // A success response with status "2" and a non-empty message shows that
                    // message but still keeps the pre-filled form.
                    if (response.getString("status") == "2" && response.getString("message").length > 0) {
                        showAlert(activity, response.getString("message"))
                    }
                    binding.llReferral.visibility = View.GONE
                } else {
                    if (response.getString("status") == "0") {
                        showAlert(activity, response.getString("message"), true)
                        binding.llReferral.visibility = View.GONE
                    } else {
                        binding.llReferral.visibility = View.VISIBLE
                        getReferral()
                    }
                }
            }

            override fun onError(code: Int, error: String) {
                dismissProgress()
            }

            override fun onRecall() {
                dismissProgress()
                getProfile()
            }
        })
    }

    /**
     * Fetches the referral options and parses them with Gson into Referral. No dialog opens here;
     * instead a click listener on tvReferral rebuilds the name list and shows a picker each time
     * it is tapped.
     */
    private fun getReferral() {
        showProgress()
        val retrofitHelper = RetrofitHelper(activity)
        val call = retrofitHelper.api().getReferral()
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                dismissProgress()
                val data = body.body()!!.string()
                Log.i("response", "onResponse: $data")
                val referral = Gson().fromJson(StringReader(data), Referral::class.java)
                binding.tvReferral.setOnClickListener {
                    val list = ArrayList<String>()
                    for (referralPojo in referral.data) {
                        list.add(referralPojo.name)
                    }

                    val builder = AlertDialog.Builder(activity)
                    builder.setAdapter(
                        ArrayAdapter(
                            activity,
                            R.layout.row_referral,
                            list
                        )
                    ) { _, i ->
                        binding.tvReferral.text = list[i]
                        // The tag holds the chosen referral's ID as text, which register() sends,
                        // or "" when nothing was picked. A non-empty value shows the extra input
                        // and its label; a null or empty value hides both.
                        binding.tvReferral.tag = referral.data[i].id.toString()
                        if (referral.data[i].value == null || referral.data[i].value.isEmpty()) {
                            binding.edReferral.visibility = View.GONE
                            binding.tvReferralValue.visibility = View.GONE
                        } else {
                            binding.edReferral.visibility = View.VISIBLE
                            binding.tvReferralValue.visibility = View.VISIBLE
                            binding.tvReferralValue.text = referral.data[i].value
                        }

                    }
                    val dialog = builder.create()
                    dialog.show()
                }
            }

            override fun onError(code: Int, error: String) {
                dismissProgress()
            }

            override fun onRecall() {
                dismissProgress()
                getProfile()
            }
        })
    }

    @SuppressLint("HardwareIds")
    private fun register() {
        showProgress()
        var versionNo = 0
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            versionNo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode.toInt()
            } else {
                pInfo.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Requests a Firebase installation token only when none is stored. The success listener
        // saves it as USER_FCM.
        if (storeUserData.getString("USER_FCM").isEmpty()) {
            FirebaseInstallations.getInstance().getToken(true)
                .addOnSuccessListener { result ->
                    val fcm = result.token
                    Log.i("token", "Installation token received")
                    storeUserData.setString("USER_FCM", fcm)
                }
        }

        val api = RetrofitHelper(activity)
        // Sends the trimmed names, email and address, the stored phone values, the four location
        // IDs, the stored token, coordinates, geocoded address, version code and referral data.
        val call = api.api().register(
            binding.edFirstName.text.toString().trim(),
            binding.edLastName.text.toString().trim(),
            binding.edEmail.text.toString().trim(),
            storeUserData.getString("USER_COUNTRY_CODE_V3"),
            storeUserData.getString("USER_PHONE_NUMBER_V3"),
            binding.edAddress.text.toString().trim(),
            stateID,
            districtID,
            talukaID,
            villageID,
            storeUserData.getString("USER_FCM"),
            0,
            latitude,
            longitude,
            googleAddress,
            versionNo,
            binding.tvReferral.tag?.toString() ?: "",
            binding.edReferral.text.toString()
        )

        api.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                dismissProgress()
                val data = body.body()!!.string()
                val response = JSONObject(data)
                // On success, stores the server's user ID, image, status and flags. getString and
                // getInt make userId, profileImage, status, isPremium and isVerified required, and
                // isPremium or isVerified equal to 1 becomes true.
                if (response.getBoolean("success")) {
                    storeUserData.setString("USER_ID_V3", response.getString("userId"))
                    storeUserData.setString(
                        "USER_FIRST_NAME",
                        binding.edFirstName.text.toString()
                    )
                    storeUserData.setString(
                        "USER_LAST_NAME",
                        binding.edLastName.text.toString()
                    )
                    storeUserData.setString("USER_EMAIL", binding.edEmail.text.toString())
                    storeUserData.setString(
                        "REASON_MESSAGE",
                        response.optString("reasonMessage")
                    )
                    storeUserData.setString(
                        "USER_IMAGE",
                        response.getString("profileImage")
                    )

                    storeUserData.setInt("USER_STATUS", response.getInt("status"))

                    storeUserData.setBoolean(
                        "IS_PREMIUM",
                        response.getInt("isPremium") == 1
                    )
                    storeUserData.setBoolean(
                        "IS_VERIFIED",
                        response.getInt("isVerified") == 1
                    )

                    // Saves both the chosen location IDs and their displayed names, so later
                    // screens can use them without another lookup.
                    storeUserData.setInt("STATE_ID_v5", stateID)
                    storeUserData.setInt("DISTRICT_ID_v5", districtID)
                    storeUserData.setInt("TALUKA_ID_v5", talukaID)
                    storeUserData.setInt("VILLAGE_ID_v5", villageID)

                    storeUserData.setString("STATE_v5", binding.edState.text.toString())
                    storeUserData.setString(
                        "DISTRICT_v5",
                        binding.edDistrict.text.toString()
                    )
                    storeUserData.setString("TALUKA_v5", binding.edTaluka.text.toString())
                    storeUserData.setString(
                        "VILLAGE_v5",
                        binding.edVillage.text.toString()
                    )

                    storeUserData.setString("USER_STATE_CODE", stateCode)

                    // Status 0 clears the stored user data just written, then shows reasonMessage
                    // in a dialog that cannot be cancelled. Its OK opens the tips screen with
                    // isForce and finishes. Any other status skips the dialog and goes straight
                    // there.
                    if (storeUserData.getInt("USER_STATUS") == 0) {
                        storeUserData.clearData(activity)

                        val alertDialog = CustomDialog(activity)
                        alertDialog.show()
                        alertDialog.setCancelable(false)
                        alertDialog.setMessage(response.optString("reasonMessage"))
                        alertDialog.setPositiveButton(R.string.ok) {
                            startActivity(
                                Intent(
                                    activity,
                                    TipsToBuySellActivity::class.java
                                ).putExtra("isForce", true)
                            )
                            finish()
                        }
                    } else {
                        startActivity(
                            Intent(
                                activity,
                                TipsToBuySellActivity::class.java
                            ).putExtra("isForce", true)
                        )
                        finish()
                    }
                } else {
                    // A server-side failure re-enables the button so the user can correct the form
                    // and retry, and shows the server's message.
                    binding.btnRegister.isEnabled = true
                    showAlert(activity, response.getString("message"))
                }
            }

            override fun onError(code: Int, error: String) {
                binding.btnRegister.isEnabled = true
                dismissProgress()
            }

            // Re-running register() shows progress again and rebuilds the request from the current
            // fields and stored values.
            override fun onRecall() {
                dismissProgress()
                register()
            }
        })
    }

    /**
     * Reverse-geocodes the current coordinates with an English-locale Geocoder, asking for one
     * result. From Tiramisu on, the listener form sets googleAddress when results arrive. Earlier
     * versions call it synchronously and leave googleAddress unchanged on a null or empty list.
     * Exceptions are logged and the address stays as it was.
     */
    private fun getAddress(): String {
        var strAdd = ""
        val geocoder = Geocoder(this, Locale.ENGLISH)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocation(
                    latitude, longitude, 1
                ) { addresses ->
                    if (addresses.isEmpty()) {
                        googleAddress = ""
                    } else {
                        googleAddress = addresses[0].getAddressLine(0)
                        strAdd = googleAddress
                    }
                }
            } else {
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                if (addresses != null && addresses.isNotEmpty()) {
                    googleAddress = addresses[0].getAddressLine(0)
                    strAdd = googleAddress
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return strAdd
    }

    /**
     * After the callback passed to turnGPSOn runs, it shows a waiting message and creates a
     * GPSTracker, which reports through onLocationFound.
     */
    private fun getLocation() {
        GpsUtils(this).turnGPSOn {
            showProgress(getString(R.string.pls_wait_for_location))
            GPSTracker(activity, onLocationFound)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 895, OK starts tracking directly. Cancel calls getLocation again, so
        // the GPS prompt repeats until it is accepted.
        if (requestCode == 895 && resultCode == Activity.RESULT_OK) {
            showProgress(getString(R.string.pls_wait_for_location))
            GPSTracker(activity, onLocationFound)
        } else if (requestCode == 895 && resultCode == Activity.RESULT_CANCELED) {
            getLocation()
        }
    }

    /**
     * Without fine location, it launches the permission request, whose callback continues the
     * flow. With permission already granted, it goes straight to getLocation.
     */
    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            getLocation()
        }
    }

}
