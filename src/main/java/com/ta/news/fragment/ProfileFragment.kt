/*
 * Shows and edits the signed-in user's profile: personal fields, a four-level location (state,
 * district, taluka, village), a profile picture and a count of blocked users. When the view is
 * created, getProfile fetches the profile and getBlockUsers fetches the blocked list, if online;
 * both fill the screen and copy values into StoreUserData. The four location IDs use -1 for "not
 * chosen", and choosing any level resets every level below it. A new picture goes from the photo
 * picker to UCrop, back through onActivityResult, then to uploadImage. Every request goes through
 * RetrofitHelper.callApi, whose onRecall callback re-runs the same request.
 */
package com.ta.news.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.BlockedUsersActivity
import com.ta.news.activity.DistrictActivity
import com.ta.news.activity.LanguageActivity
import com.ta.news.activity.MainActivity
import com.ta.news.activity.SplashAdsActivity
import com.ta.news.activity.TalukaActivity
import com.ta.news.activity.VillageActivity
import com.ta.news.activity.auth.AddBusinessActivity
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.FragmentProfileBinding
import com.ta.news.interfaces.LocationSelectListener
import com.ta.news.pojo.BlockUser
import com.ta.news.utils.Constants
import com.ta.news.utils.FilePathUtil
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.StringReader
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * Keeps the form state in its own fields and in the view binding; server results are written back
 * into both.
 */
class ProfileFragment : BaseFragment() {

    /**
     * Re-inflated in every onCreateView; reading it before the first onCreateView throws, because
     * it is lateinit.
     */
    lateinit var binding: FragmentProfileBinding
    /**
     * Only getProfile sets this, so onDestroyView can cancel only the profile request; the
     * block-list, update and upload calls are not kept.
     */
    var getProfileCall: Call<ResponseBody>? = null;
    /**
     * Each location ID is -1 until a level is chosen or loaded, and the pickers and the update
     * button test for exactly -1.
     */
    var districtID = -1;
    var talukaID = -1;
    var villageID = -1;
    /**
     * No picker launcher sets this; only getProfile and itemClickListener.onStateSelect do.
     */
    var stateID = -1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and no parent, so the passed inflater
        // and container go unused.
        binding = FragmentProfileBinding.inflate(layoutInflater)
       // mActivity and storeUserData must be set here, because onViewCreated, the listeners and
       // every network callback read them.
       mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Has to run before getProfile, which shows progressDialog straight away.
        initProgress()
        // When offline nothing is fetched and the fields keep their inflated defaults; this method
        // never retries, but onResume asks for the block list again.
        if (Utils.isOnline(mActivity)) {
            getProfile()
            getBlockUsers()
        }

        binding.registerAsBusiness.setOnClickListener {
            startActivity(Intent(mActivity, AddBusinessActivity::class.java))
        }
        // The language label comes from local storage, not from the profile response.
        binding.tvLanguage.text=storeUserData.getString("USER_LANGUAGE_NAME")
        binding.btnLogout.setOnClickListener {
            val dialog = CustomDialog(mActivity)
            dialog.show()
            dialog.setMessage(getString(R.string.logout_confirmation))
            dialog.setPositiveButton(getString(R.string.yes)
            ) {
                // Stored data is wiped before the splash screen starts; the flags clear the task,
                // so Back cannot come back to this screen.
                storeUserData.clearData(mActivity)
                dialog.dismiss()
                startActivity(
                    Intent(
                        mActivity,
                        SplashAdsActivity::class.java
                    )
                        .addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                )
            }
            dialog.setNegativeButton(getString(R.string.no)
            ) { dialog.dismiss() }
        }
        binding.edDistrict.setOnClickListener {
            // The district picker needs the state ID as its "stateId" extra, so it stays closed
            // until a state is set.
            if (stateID == -1) {
                showAlert(mActivity,
                    getString(R.string.select_your_state))
                return@setOnClickListener
            }
            val intent = Intent(mActivity, DistrictActivity::class.java)
            intent.putExtra("stateId", stateID)
            districtLauncher?.launch(intent)
        }
        binding.edTaluka.setOnClickListener {
            // Same rule one level down: the taluka list is filtered by "districtId".
            if (districtID == -1) {
                showAlert(mActivity,
                    getString(R.string.select_your_disctrict))
                return@setOnClickListener
            }
            val intent = Intent(mActivity, TalukaActivity::class.java)
            intent.putExtra("districtId", districtID)
            talukaLauncher?.launch(intent)
        }
        binding.edVillage.setOnClickListener {
            // The village list is filtered by "talukaId", so the village picker needs a taluka
            // first.
            if (talukaID == -1) {
                showAlert(mActivity,
                    getString(R.string.pls_select_taluka))
                return@setOnClickListener
            }
            val intent = Intent(mActivity, VillageActivity::class.java)
            intent.putExtra("talukaId", talukaID)
            villageLauncher?.launch(intent)
        }
        binding.btnUpdate.setOnClickListener {
            // Checks run in order and only the first failure is shown, so this order decides which
            // message the user sees. Email is optional and is checked only when it is not empty.
            // Village is tested by its text, not by villageID.
            if (Utils.isEmpty(binding.edFirstName)) {
                showAlert(mActivity, getString(R.string.enter_name))
            } else if (!(binding.edFirstName.text.toString()
                    .matches(Regex(Constants.PATTERN_NAME)))
            ) {
                showAlert(mActivity, String.format(getString(R.string.special_chars_not_allowed), getString(R.string.first_name)))
            } else if (Utils.isEmpty(binding.edLastName)) {
                showAlert(mActivity, getString(R.string.enter_last_name))
            } else if (!binding.edLastName.text.toString()
                    .matches(Regex(Constants.PATTERN_NAME))
            ) {
                showAlert(mActivity, String.format(getString(R.string.special_chars_not_allowed), getString(R.string.title_last_name)))
            } else if (!(Utils.isEmpty(binding.edEmail)) && !Utils.isValidEmail(binding.edEmail)) {
                showAlert(mActivity, getString(R.string.enter_valid_email))
            } else if (Utils.isEmpty(binding.edMobile)) {
                showAlert(mActivity, getString(R.string.enter_mobile_number))
            } else if (stateID == -1) {
                showAlert(mActivity,
                    getString(R.string.select_your_state))
            } else if (districtID == -1) {
                showAlert(mActivity,
                    getString(R.string.select_your_disctrict))
            } else if (talukaID == -1) {
                showAlert(mActivity,
                    getString(R.string.select_your_taluka))
            } else if (Utils.isEmpty(binding.edVillage)) {
                showAlert(mActivity, getString(R.string.pls_select_city))
            } else if (Utils.isEmpty(binding.edAddress)) {
                showAlert(mActivity, getString(R.string.enter_address))
            } else if (!(Constants.PATTERN_ADDRESS.matcher(binding.edAddress.text.toString())
                    .matches())
            ) {
                showAlert(mActivity, String.format(getString(R.string.special_chars_not_allowed), getString(R.string.title_address)))
            } else {
                // Connectivity is checked only after every field passes, so an offline user sees
                // validation messages first.
                if (!Utils.isOnline(mActivity)) {
                    internetAlert(mActivity)
                } else {
                    updateProfile()
                }
            }
        }
        binding.profileImage.setOnClickListener {
            // Below API 33, when the permission is missing, checkStoragePermissions asks for it
            // and returns false; mPermissionResult then clicks this view again once it is granted.
            if (checkStoragePermissions()) {
                singlePhotoPickerLauncher?.launch(PickVisualMediaRequest.Builder().setMediaType(
                    PickVisualMedia.ImageOnly).build())
            }
        }
        binding.language.setOnClickListener {
            // With cancel disabled, the dialog closes only through its yes or no button.
            val dialog = CustomDialog(mActivity)
            dialog.show()
            dialog.setCancelable(false)
            dialog.setMessage(getString(R.string.confirm_lang_change))
            dialog.setPositiveButton(R.string.yes) {
                dialog.dismiss()
                // LanguageActivity is started with isSelect set to true.
                startActivity(
                    Intent(mActivity, LanguageActivity::class.java)
                        .putExtra("isSelect", true)
                )
            }
            dialog.setNegativeButton(R.string.no) { dialog.dismiss() }
        }
    }


    /**
     * Refreshes the block count every time the fragment resumes, for example after returning from
     * BlockedUsersActivity. On first display it runs just after the call in onViewCreated, so the
     * list is fetched twice.
     */
    override fun onResume() {
        if (Utils.isOnline(mActivity)) {
            getBlockUsers()
        }
        super.onResume()
    }

    /**
     * Loads the users this account has blocked, saves their IDs and shows or hides the block row.
     * Example: entries with blockUserId "4" and "9" store "4,9" under BLOCK_PROFILES and show a
     * count of 2.
     */
    fun getBlockUsers() {
        var retrofitHelper = RetrofitHelper(mActivity)
        var call = retrofitHelper.api().getBlockUser(storeUserData.getString("USER_ID_V3"))
        retrofitHelper.callApi(mActivity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                // body()!! throws when the response has no body.
                var strRes = body.body()!!.string()
                Log.i("response", "getBlockUser: " + strRes)
                var blockUsers = Gson().fromJson(StringReader(strRes), BlockUser::class.java)
                // A failed or empty result clears BLOCK_PROFILES to "" and hides the row, so a
                // stale list does not stay saved.
                if (blockUsers.success && blockUsers.data.isNotEmpty()) {
                    var blockIds =ArrayList<String>()
                    blockUsers.data.forEach {
                        blockIds.add(it.blockUserId)
                    }
                    storeUserData.setString("BLOCK_PROFILES", blockIds.joinToString(","))
                    binding.llBlock.visibility = View.VISIBLE
                    binding.blockCount.setText(blockUsers.data.size.toString())
                    // The row is clickable only in this branch, when at least one blocked user
                    // exists.
                    binding.llBlock.setOnClickListener {
                        startActivity(Intent(mActivity,BlockedUsersActivity::class.java))
                    }

                } else {
                    storeUserData.setString("BLOCK_PROFILES", "")
                    binding.llBlock.visibility = View.GONE

                }


            }

            // On error the row is hidden, but BLOCK_PROFILES keeps whatever it held before.
            override fun onError(code: Int, error: String) {
                Log.i("TAG", "onError: ${error}")
                binding.llBlock.visibility = View.GONE

            }

            // RetrofitHelper asks for a retry through this callback, which sends the whole request
            // again.
            override fun onRecall() {
                getBlockUsers()
            }

        })
    }

    // Receives the cropped image from UCrop and uploads it
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // UCrop was started with this fragment (start(mActivity, this)), so its result arrives
        // here with UCrop.REQUEST_CROP.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data!!)
            // The cropped file is shown at once; when the upload succeeds, uploadImage replaces it
            // with the server's copy.
            Glide.with(mActivity)
                .load(resultUri)
                .apply(RequestOptions().transform(RoundedCorners(6)).centerCrop()
                    .placeholder(ContextCompat.getDrawable(mActivity, R.drawable.user)))
                .into(binding.profileImage)
            // uploadImage takes a file path, so the crop output Uri is turned into one first; a
            // null Uri or a null path throws here.
            uploadImage(FilePathUtil.getRealPath(mActivity, resultUri!!)!!)
        } else if (resultCode == UCrop.RESULT_ERROR) {
            val cropError = UCrop.getError(data!!)
            Log.i("TAG", "onActivityResult: ${cropError?.message}")
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is built,
     * before it is created, as registerForActivityResult requires. A null uri means the user
     * cancelled, and nothing happens.
     */
    private val singlePhotoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult<PickVisualMediaRequest, Uri>(PickVisualMedia()) { uri: Uri? ->
            if (uri != null) {
                // The crop output goes to the public Pictures directory, named by the current time
                // in milliseconds (for example <millis>.jpg). It is cropped square and capped at
                // 450 by 450 pixels.
                UCrop.of(uri,
                    Uri.fromFile(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/" + System.currentTimeMillis() + ".jpg")))
                    .withAspectRatio(1f, 1f)
                    .withMaxResultSize(450, 450)
                    .start(mActivity, this)
            }
        }

    /**
     * Sends the trimmed first name, last name, email and address, together with all four location
     * IDs. Validation in the update button has already run.
     */
    fun updateProfile() {
        progressDialog.show()
        var retrofitHelper = RetrofitHelper(mActivity)
        var call = retrofitHelper.api().updateProfile(storeUserData.getString("USER_ID_V3"),
            "${binding.edFirstName.text}".trim(),
            "${binding.edLastName.text}".trim(),
            "${binding.edEmail.text}".trim(),
            "${binding.edAddress.text}".trim(),
            stateID,
            districtID,talukaID,
            villageID)

        retrofitHelper.callApi(mActivity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                // The dialog is closed before parsing, so a response that is not JSON leaves no
                // visible feedback.
                if (progressDialog.isShowing())
                    progressDialog.dismiss()
                var strRes = body.body()!!.string()
                Log.i("response", "onResponse: " + strRes)
                if (Utils.isValidJsonString(strRes)) {
                    val jsonObject = JSONObject(strRes)
                    if (jsonObject.getBoolean("success")) {
                        // On success, storage gets the field text as typed (untrimmed), while the
                        // request sent trimmed values.
                        storeUserData.setString("USER_FIRST_NAME", binding.edFirstName.text.toString())
                        storeUserData.setString("USER_LAST_NAME", binding.edLastName.text.toString())
                        storeUserData.setString("USER_EMAIL", binding.edEmail.text.toString())
                        storeUserData.setInt("STATE_ID_v5", stateID)
                        storeUserData.setInt("DISTRICT_ID_v5", districtID)
                        storeUserData.setInt("TALUKA_ID_v5", talukaID)
                        storeUserData.setInt("VILLAGE_ID_v5", villageID)
                        // Location names are stored from the field text, matching the IDs stored
                        // just above.
                        storeUserData.setString("STATE_v5", binding.edState.text.toString())
                        storeUserData.setString("DISTRICT_v5", binding.edDistrict.text.toString())
                        storeUserData.setString("TALUKA_v5", binding.edTaluka.text.toString())
                        storeUserData.setString("VILLAGE_v5", binding.edVillage.text.toString())
                        val dialog = CustomDialog(mActivity)
                        dialog.show()
                        dialog.setMessage(jsonObject.getString("message"))
                        // Pressing OK closes this screen through MainActivity.onBackPress; the
                        // cast throws if the fragment is hosted by any other activity.
                        dialog.setPositiveButton(R.string.ok) {
                            dialog.dismiss()
                            (mActivity as MainActivity).onBackPress()
                        }
                    } else {
                        showAlert(mActivity, jsonObject.getString("message"))
                    }
                }
            }

            // Errors only close the progress dialog; no message is shown from here.
            override fun onError(code: Int, error: String) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss()
            }

            // The dialog is closed before retrying, because updateProfile shows it again.
            override fun onRecall() {
                if (progressDialog.isShowing())
                    progressDialog.dismiss()
                updateProfile()
            }

        })
    }


    /**
     * Only the profile request is cancelled, and only when it has already started executing.
     */
    override fun onDestroyView() {
        getProfileCall?.let {
            if (getProfileCall!!.isExecuted)
                getProfileCall!!.cancel()
        }
        super.onDestroyView()
    }

    /**
     * The district picker returns a map under "district". The label shown is the entry under
     * Constants.KEY_LOCALE, and the ID is parsed from "id": {"id": "12"} gives 12, and a missing
     * or non-numeric id throws NumberFormatException. Taluka and village are then reset, because
     * they belonged to the old district.
     */
    private var districtLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                var data = result.data!!
                val districtDetail =
                    Utils.getSerializable(data, "district", HashMap::class.java) as HashMap<String, String>
                binding.edDistrict.setText(districtDetail[Constants.KEY_LOCALE])
                districtID = "${districtDetail["id"]}".toInt()
                binding.edTaluka.setText("")
                talukaID = -1
                binding.edVillage.setText("")
                villageID = -1
            }
        }

    /**
     * Same pattern for a taluka: the map comes under "taluka" and only the village below it is
     * reset.
     */
    private var talukaLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                var data = result.data!!
                val talukaDetail = Utils.getSerializable(data, "taluka", HashMap::class.java) as HashMap<String, String>
                binding.edTaluka.setText(talukaDetail[Constants.KEY_LOCALE])
                talukaID = "${talukaDetail["id"]}".toInt()
                binding.edVillage.setText("")
                villageID = -1
            }
        }


    /**
     * The village is the last level, so nothing below it needs resetting.
     */
    private var villageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                var data = result.data!!
                var villageDetail =
                    Utils.getSerializable(data, "village", HashMap::class.java) as HashMap<String, String>
                binding.edVillage.setText(villageDetail[Constants.KEY_LOCALE])
                villageID = "${villageDetail["id"]}".toInt()
            }
        }

    /**
     * Applies the same cascade for LocationSelectListener callbacks: each setter stores the label
     * and ID for its level and resets every level below to blank and -1. onStateSelect is where
     * stateID gets its value here, apart from getProfile.
     */
    var itemClickListener: LocationSelectListener = object :
        LocationSelectListener {
        override fun onStateSelect(pojo: HashMap<String, String>) {
            binding.edState.setText(pojo[Constants.KEY_LOCALE])
            stateID = "${pojo["id"]}".toInt()
            binding.edDistrict.setText("")
            districtID = -1
            binding.edTaluka.setText("")
            talukaID = -1
            binding.edVillage.setText("")
            villageID = -1
        }

        override fun onDistrictSelect(pojo: HashMap<String, String>) {
            binding.edDistrict.setText(pojo[Constants.KEY_LOCALE])
            districtID = "${pojo["id"]}".toInt()
            binding.edTaluka.setText("")
            talukaID = -1
            binding.edVillage.setText("")
            villageID = -1
        }

        override fun onTalukaSelect(pojo: HashMap<String, String>) {
            binding.edTaluka.setText(pojo[Constants.KEY_LOCALE])
            talukaID = "${pojo["id"]}".toInt()
            binding.edVillage.setText("")
            villageID = -1
        }

        override fun onVillageSelect(pojo: HashMap<String, String>) {
            binding.edVillage.setText(pojo[Constants.KEY_LOCALE])
            villageID = "${pojo["id"]}".toInt()
        }
    }

    /**
     * Asks for a single permission; on grant it clicks the picture again so the picker opens
     * without a second tap. On denial it only logs.
     */
    private val mPermissionResult: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            if (result) {
                binding.profileImage.performClick()
            } else {
                Log.e("TAG", "onActivityResult: PERMISSION DENIED")
            }
        }


    /**
     * Skips the request when the fragment is detached, because the callbacks use the binding and
     * mActivity.
     */
    private fun getProfile() {
        if (activity != null && isAdded) {
            progressDialog.show()
            var retrofitHelper = RetrofitHelper(mActivity)
            getProfileCall = retrofitHelper.api()
                .profileById(storeUserData.getString("USER_ID_V3"), storeUserData.getString("USER_ID_V3").toInt())
            retrofitHelper.callApi(mActivity, getProfileCall!!,
                object : RetrofitHelper.ConnectionCallBack {
                    override fun onSuccess(body: Response<ResponseBody>) {
                        if (progressDialog.isShowing)
                            progressDialog.dismiss()
                        var strRes = body.body()!!.string()
                        Log.i("response", "onResponse: " + strRes)
                        if (Utils.isValidJsonString(strRes)) {
                            val jsonObject = JSONObject(strRes)
                            // A response with success false shows the server message and leaves
                            // the fields untouched.
                            if (jsonObject.getBoolean("success")) {
                                if (binding.edFirstName != null) {
                                    // getString throws JSONException when a key is missing, which
                                    // would stop filling the rest of the fields.
                                    binding.edFirstName.setText(jsonObject.getString("firstName"))
                                    binding.edLastName.setText(jsonObject.getString("lastName"))
                                    binding.edEmail.setText(jsonObject.getString("email"))
                                    binding.edMobile.setText(jsonObject.getString("mobileNo"))
                                    binding.edAddress.setText(jsonObject.getString("address"))
                                    binding.edState.setText(jsonObject.getString("state"))
                                    binding.edDistrict.setText(jsonObject.getString("district"))
                                    binding.edTaluka.setText(jsonObject.getString("taluka"))
                                    binding.edVillage.setText(jsonObject.getString("village"))
                                    // optInt defaults to -1, so a missing ID leaves that level
                                    // unchosen even when its name text was filled in.
                                    districtID = jsonObject.optInt("districtId", -1)
                                    stateID = jsonObject.optInt("stateId", -1)
                                    talukaID = jsonObject.optInt("talukaId", -1)
                                    villageID = jsonObject.optInt("villageId", -1)

                                    Glide.with(mActivity)
                                        .load(Utils.trimImageUrl(jsonObject.getString("profileImage")))
                                        .apply(RequestOptions().transform(RoundedCorners(6)).centerCrop()
                                            .placeholder(ContextCompat.getDrawable(mActivity, R.drawable.user)))
                                        .into(binding.profileImage)
                                    // Mirrors the loaded profile into StoreUserData under the same
                                    // keys that updateProfile writes.
                                    storeUserData.setString("USER_FIRST_NAME",
                                        binding.edFirstName.text.toString())
                                    storeUserData.setString("USER_LAST_NAME",
                                        binding.edLastName.text.toString())
                                    storeUserData.setString("USER_EMAIL", binding.edEmail.text.toString())
                                    storeUserData.setInt("STATE_ID_v5", stateID)
                                    storeUserData.setInt("DISTRICT_ID_v5", districtID)
                                    storeUserData.setInt("TALUKA_ID_v5", talukaID)
                                    storeUserData.setInt("VILLAGE_ID_v5", villageID)
                                    storeUserData.setString("USER_IMAGE",
                                        jsonObject.getString("profileImage"))
                                    storeUserData.setString("STATE_v5", binding.edState.text.toString())
                                    storeUserData.setString("DISTRICT_v5", binding.edDistrict.text.toString())
                                    storeUserData.setString("TALUKA_v5", binding.edTaluka.text.toString())
                                    storeUserData.setString("VILLAGE_v5", binding.edVillage.text.toString())

                                    // Status 1 shows a green dot and the active label. Status 2
                                    // shows an orange dot and renders reasonMessage as HTML. Any
                                    // other value leaves both views as they were.
                                    when (jsonObject.getInt("status")) {
                                        1 ->  {
                                            binding.status.setImageResource(R.drawable.green_circle)
                                            binding.tvStatus.setText(getString(R.string.active))
                                        }
                                        2 -> {
                                            binding.status.setImageResource(R.drawable.orange_circle)
                                            binding.tvStatus.setText(HtmlCompat.fromHtml(jsonObject.getString("reasonMessage"), HtmlCompat.FROM_HTML_MODE_LEGACY))
                                        }
                                    }
                                }


                            } else {
                                showAlert(mActivity, jsonObject.getString("message"))
                            }
                        }

                    }

                    override fun onError(code: Int, error: String) {
                        Log.i("TAG", "onDestroyView: 4")
                        if (progressDialog.isShowing)
                            progressDialog.dismiss()
                    }

                    // The dialog is closed first, because getProfile shows it again on retry.
                    override fun onRecall() {
                        if (progressDialog.isShowing)
                            progressDialog.dismiss()
                        getProfile()
                    }

                })
        }
    }

    // Below API 33 the cropped image is written to shared storage, which needs the write permission
    private fun checkStoragePermissions(): Boolean {
        // On API 33 and above no permission is requested, and the method always returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // Returns false so the click handler does not open the picker while the permission
                // request is still pending.
                mPermissionResult?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                return false
            }
        }
        return true
    }


    /**
     * Sends a multipart request: the user ID as a text part, and the file as an image/jpeg part
     * named "profileImage" with the file's own name.
     */
    fun uploadImage(image: String) {
        progressDialog.show()
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
            storeUserData.getString("USER_ID_V3"))
        val reqImage = RequestBody.create(MediaType.parse("image/jpeg"), File(image))
        val fileToUpload: MultipartBody.Part = MultipartBody.Part.createFormData("profileImage",
            File(image).name,
            reqImage)
        var retrofitHelper = RetrofitHelper(mActivity)
        var call = retrofitHelper.api().profileImageUpload(fileToUpload, requestBody)
        retrofitHelper.callApi(mActivity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
                var strRes = body.body()!!.string()
                Log.i("response", "onResponse: " + strRes)
                // A response that is not JSON returns silently once the dialog is closed.
                if (!Utils.isValidJsonString(strRes)) return
                var jsonObject = JSONObject(strRes)
                if (jsonObject.getBoolean("success")) {
                    Glide.with(mActivity)
                        .load(Utils.trimImageUrl(jsonObject.getString("image")))
                        .apply(RequestOptions().transform(RoundedCorners(6)).centerCrop()
                            .placeholder(ContextCompat.getDrawable(mActivity, R.drawable.user)))
                        .into(binding.profileImage)
                    // Stores the raw image value; only the copy used for display is passed through
                    // trimImageUrl.
                    storeUserData.setString("USER_IMAGE", jsonObject.getString("image"))
                } else {
                    showAlert(mActivity, jsonObject.getString("message"))
                }
            }

            override fun onError(code: Int, error: String) {
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
            }

            // Retries with the same path, so the cropped file must still exist at that location.
            override fun onRecall() {
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
                uploadImage(image)
            }

        })
    }


}
