/*
 * Lets a user write a new post or edit an existing one, then sends it to the server. onCreate
 * fills the form in one of two ways: in edit mode from the intent's post and state maps, and in
 * new mode from a category map and the stored user location. It also wires the cascading state,
 * district, taluka and village pickers, voice input, the media list and the location request.
 * Tapping next validates the form and opens ConfirmDialog. Agreeing runs compressFromArray over
 * the picked images, then addNews creates or updates the post, then uploadImages sends the
 * compressed images one request at a time. After the final message, non-premium users pass through
 * the AdMob/Facebook interstitial chain, which ends in navigateToScreen.
 */
package com.ta.news.activity.post

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.location.Address
import android.location.Geocoder
import android.media.ExifInterface
import android.net.Uri
import android.net.Uri.fromParts
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.activity.DistrictActivity
import com.ta.news.activity.FirstActivity
import com.ta.news.activity.MainActivity
import com.ta.news.activity.MainApplication
import com.ta.news.activity.StateActivity
import com.ta.news.activity.TalukaActivity
import com.ta.news.activity.VillageActivity
import com.ta.news.adapter.AddMediaAdapter
import com.ta.news.adapter.OldMediaAdapter
import com.ta.news.adnetworks.AdmobUtils
import com.ta.news.adnetworks.FacebookAdUtils
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.ActivityNewPostAddBinding
import com.ta.news.databinding.DialogConfirmUploadBinding
import com.ta.news.interfaces.MediaSelectListener
import com.ta.news.pojo.NewsPojo
import com.ta.news.services.GPSTracker
import com.ta.news.services.GpsUtils
import com.ta.news.utils.Constants
import com.ta.news.utils.FilePathUtil
import com.ta.news.utils.OnLocationFound
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.RetrofitHelper.Companion.createPartFromString
import com.ta.news.utils.RetrofitHelper.Companion.prepareFilePart
import com.ta.news.utils.RetrofitHelper.ConnectionCallBack
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import com.ta.news.utils.Utils.isEmpty
import com.ta.news.utils.Utils.isOnline
import com.ta.news.utils.Utils.isValidJsonString
import com.ta.news.utils.Utils.sendLogs
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * Form state lives in plain fields shared by the click handlers and the upload chain. Ids use -1
 * for "not chosen", and latitude uses -99.99 until a location fix arrives.
 */
class NewPostAddActivity : BaseActivity() {
    /**
     * State map from the intent in edit mode. Its "id", "languageCode" and "local" entries fill
     * stateId, stateCode and news.state.
     */
    var editState = HashMap<String, String>()
    lateinit var binding: ActivityNewPostAddBinding
    /**
     * Set only in new-post mode, so reading it in edit mode would throw. The next-button check
     * avoids that because the type group is hidden in edit mode and the visibility test
     * short-circuits first.
     */
    lateinit var category: HashMap<String, String>
    lateinit var adapter: AddMediaAdapter
    lateinit var oldImagesAdapter: OldMediaAdapter
    /**
     * Index 0 holds the "Add" tile placed in onCreate and is never removed, and picked file paths
     * follow it. That is why every count of new media subtracts one. compressFromArray swaps each
     * path for its compressed copy.
     */
    var lstMedia: ArrayList<String> = ArrayList()
    /**
     * Paths of the thumbnails written by compressFromArray, in the order the images were
     * compressed.
     */
    var lstMediaCompressedThumb: ArrayList<String> = ArrayList()
    /**
     * Queues of multipart parts built by compressFromArray. uploadImages sends and removes the
     * head of both lists together, so they must keep the same length and order.
     */
    var lstPartThumb = ArrayList<MultipartBody.Part>()
    var lstPartImage = ArrayList<MultipartBody.Part>()
    /**
     * -99.99 marks "no location yet". The next button refuses to submit while latitude still holds
     * it, and onLocationFound replaces both values.
     */
    var latitude: Double = -99.99
    var longitude: Double = -99.99
    /**
     * First address line from the geocoder, filled by getAddress. It stays empty until a lookup
     * finds a match.
     */
    var googleAddress: String = ""

    /**
     * -1 means not chosen. Each picker click handler checks the parent level's id before opening
     * the next picker.
     */
    var categoryId = -1
    var districtId = -1
    var stateId = -1
    /**
     * Sent with every API call. It comes from the edit state map, from a newly chosen state, or
     * from the stored USER_STATE_CODE.
     */
    var stateCode = ""
    var talukaId = -1
    var villageId = -1
    lateinit var confirmDialog: ConfirmDialog
    /**
     * Post being edited. In new-post mode this is the default instance, and its media list still
     * enters the size sums.
     */
    var news: NewsPojo = NewsPojo()
    /**
     * Cap on new plus old media, replaced in onCreate by one of two constants depending on
     * IS_VERIFIED.
     */
    var maxMedia = 3

    /**
     * Builds the form. Edit mode (isEdit extra) reads the post and its state from the intent and
     * hides the buy/sell group. New mode reads the category map and the stored location. Both
     * paths then add the Add tile, attach the adapters and listeners, and start the location
     * request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewPostAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        storeUserData = StoreUserData(activity)
        // The toolbar becomes the action bar and shows only the up arrow, with no title.
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (supportActionBar != null) supportActionBar!!.setDisplayShowHomeEnabled(true)
        if (supportActionBar != null) supportActionBar!!.setDisplayShowTitleEnabled(false)

        // The back arrow is tinted white. API 29 and later use BlendModeColorFilter, and older
        // versions use the PorterDuff form with the same SRC_ATOP mode.
        val d = ContextCompat.getDrawable(activity, R.drawable.left_arrow)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            d?.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                BlendMode.SRC_ATOP
            )
        } else {
            d?.setColorFilter(
                ContextCompat.getColor(
                    activity,
                    R.color.white
                ), PorterDuff.Mode.SRC_ATOP
            )
        }

        if (supportActionBar != null) {
            supportActionBar!!.setHomeAsUpIndicator(d)
        }

        // The location request starts at once. Granting leads to getLocation, and denial leads to
        // a dialog that opens the app's settings page.
        locationPermissionLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        // The cap is read once here, so a change to IS_VERIFIED takes effect only when the screen
        // is created again.
        maxMedia = if (storeUserData.getBoolean("IS_VERIFIED")) {
            Constants.MAX_MEDIA_UPLOAD_FOR_VERIFIED
        } else {
            Constants.MAX_MEDIA_UPLOAD
        }

        if (intent.getBooleanExtra("isEdit", false)) {
            // The post arrives serialized under "pojo". Its district, taluka and village ids seed
            // the picker cascade, so an edit starts with every level already chosen.
            news = Utils.getSerializable(intent, "pojo", NewsPojo::class.java)
            districtId = news.district.id
            talukaId = news.taluka.id
            villageId = news.village.id
            // Unchecked cast: the serialized state must be a String-to-String map, and its "id"
            // must parse as an Int or toInt throws.
            editState =
                Utils.getSerializable(intent, "state", HashMap::class.java) as HashMap<String, String>
            stateId = editState["id"].toString().toInt()
            stateCode = editState["languageCode"].toString()
            // news.state is overwritten from the state map, so the map wins over whatever state
            // the post carried.
            news.state.name = editState["local"].toString()
            news.state.id = editState["id"].toString().toInt()
            categoryId = news.categoryId
            // The type group is hidden here, so the next button's buy/sell check never reads
            // category in edit mode.
            binding.type.visibility = View.GONE
            binding.edState.setText(news.state.name)
            binding.edDistrict.setText(news.district.name)
            binding.edTaluka.setText(news.taluka.name)
            binding.edVillage.setText(news.village.name)
            binding.tvCategory.text = news.categoryName
            binding.edTitle.setText(news.title)
            binding.edDescription.setText(news.details)
            binding.edApproxPrice.setText(news.price)
            // type 0 maps to buy and any other value to sell. This matches the "0"/"1" that
            // addNews sends.
            if (news.type == 0) {
                binding.buy.isChecked = true
            } else {
                binding.sell.isChecked = true
            }

            // Old media are listed only when the post has a list. Otherwise an empty list is set
            // so the size sums in the click handlers and the picker have a value to add.
            if (news.media != null) {
                oldImagesAdapter = OldMediaAdapter(
                    activity,
                    news.media,
                    mediaSelectListener
                )
                binding.oldImages.adapter = oldImagesAdapter
            } else {
                news.media = ArrayList()
            }
        } else {
            // New post: the hints, the label, the id and the buy/sell visibility come from the
            // category map. "isBuySell" must parse as an Int, and a value of 1 shows the type
            // group.
            category =
                Utils.getSerializable(intent, "category", HashMap::class.java) as HashMap<String, String>
            binding.edTitle.hint = category["hintTitle"]
            binding.edDescription.hint = category["hintDescription"]
            binding.tvCategory.text = category[Constants.KEY_LOCALE]
            categoryId = category["id"].toString().toInt()
            binding.type.visibility =
                if (category["isBuySell"].toString().toInt() == 1) View.VISIBLE else View.GONE
            // Location defaults come from the stored _v5 keys, so a new post starts at the user's
            // saved state, district, taluka and village.
            binding.edState.setText(storeUserData.getString("STATE_v5"))
            stateId = storeUserData.getInt("STATE_ID_v5")
            stateCode = storeUserData.getString("USER_STATE_CODE")
            // An empty stored state code falls back to USER_LANGUAGE, which is then saved. If that
            // is empty too, FirstActivity starts with a cleared task, but onCreate keeps running
            // after that startActivity call.
            if (storeUserData.getString("USER_STATE_CODE").isEmpty()) {
                storeUserData.setString("USER_STATE_CODE", storeUserData.getString("USER_LANGUAGE"))
                stateCode = storeUserData.getString("USER_STATE_CODE")
                if (storeUserData.getString("USER_STATE_CODE").isEmpty()) {
                    startActivity(
                        Intent(
                            activity,
                            FirstActivity::class.java
                        ).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    )
                }
            }
            binding.edDistrict.setText(storeUserData.getString("DISTRICT_v5"))
            districtId = storeUserData.getInt("DISTRICT_ID_v5")
            binding.edTaluka.setText(storeUserData.getString("TALUKA_v5"))
            talukaId = storeUserData.getInt("TALUKA_ID_v5")
            binding.edVillage.setText(storeUserData.getString("VILLAGE_v5"))
            villageId = storeUserData.getInt("VILLAGE_ID_v5")
        }
        // The Add tile must sit at index 0. The media listener treats position 0 as the add
        // button, and compressFromArray starts at index 1.
        lstMedia.add("Add")
        adapter = AddMediaAdapter(
            activity, lstMedia,
            mediaSelectListener
        )
        binding.images.adapter = adapter
        binding.images.isNestedScrollingEnabled = false
        binding.oldImages.isNestedScrollingEnabled = false

        // Checks run in order, and only the first failing one alerts. With maxMedia 3 and sell
        // checked, lstMedia ["Add"] and no old media gives 1 + 0 == 1, so an image is demanded.
        // ["Add", a, b, c] plus one old item gives 4 + 1 - 1 = 4 > 3, so the limit alert shows.
        binding.btnNext.setOnClickListener {
            if (binding.type.visibility == View.VISIBLE && category["isBuySell"].toString()
                    .toInt() == 1 && binding.type.checkedRadioButtonId == -1
            ) {
                showAlert(activity, getString(R.string.select_post_type))
            } else if (isEmpty(binding.edTitle)) {
                showAlert(activity, getString(R.string.enter_title))
            } else if (isEmpty(binding.edDescription)) {
                showAlert(activity, getString(R.string.enter_description))
            } else if (isEmpty(binding.edState)) {
                showAlert(activity, getString(R.string.pls_select_state))
            } else if (isEmpty(binding.edDistrict)) {
                showAlert(activity, getString(R.string.pls_select_district))
            } else if (isEmpty(binding.edTaluka)) {
                showAlert(activity, getString(R.string.pls_select_taluka))
            } else if (isEmpty(binding.edVillage)) {
                showAlert(activity, getString(R.string.pls_select_city))
            } else if (binding.sell.isChecked && isEmpty(binding.edApproxPrice)) {
                showAlert(activity, getString(R.string.enter_price))
            } else if (binding.sell.isChecked && lstMedia.size + news.media.size == 1) {
                showAlert(activity, getString(R.string.image_mand_for_selling))
            } else if (latitude == -99.99) {
                showAlert(activity, getString(R.string.pls_wait_for_location))
            } else if (!isOnline(activity)) {
                internetAlert(activity)
            } else if (lstMedia != null && news.media != null && lstMedia.size + news.media.size - 1 > maxMedia) {
                showAlert(
                    activity,
                    getString(R.string.you_can) + " " + maxMedia + " " + getString(R.string.upload_video_or_image)
                )
            } else {
                // Next stays disabled until the dialog's cancel or a refused or failed addNews
                // enables it again, so further taps can't stack a second dialog.
                binding.btnNext.isEnabled = false
                confirmDialog = ConfirmDialog(activity)
                confirmDialog.show()
            }
        }
        // Fires on every change while the text is longer than 30 characters, so each keystroke
        // past the limit raises the alert again. The text itself is not cut.
        binding.edTitle.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().length > 30) {
                    showAlert(activity, getString(R.string.more_title))
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        // The state may change only for verified users and never while editing. Choosing a new
        // state clears district, taluka and village and their ids, so the whole cascade must be
        // picked again.
        binding.edState.setOnClickListener {
            if (intent.getBooleanExtra("isEdit", false)) {
                showAlert(activity, getString(R.string.not_allowed_to_change_state))
            } else if (!storeUserData.getBoolean("IS_VERIFIED")) {
                showAlert(
                    activity,
                    getString(R.string.only_business_users_can_change_state)
                )
            } else {
                activityLauncher?.launch(
                    Intent(
                        activity,
                        StateActivity::class.java
                    )
                ) { result: ActivityResult ->
                    if (result.resultCode == RESULT_OK) {
                        // The result map is cast unchecked. state!! and the !! on "id" throw if
                        // the picker returns OK without a map or an id.
                        val state = result.data?.let {
                            Utils.getSerializable(it, "state", HashMap::class.java)
                        } as HashMap<String, String>?
                        binding.edState.setText(state!![Constants.KEY_LOCALE])
                        stateId = state["id"]!!.toInt()
                        stateCode = state["languageCode"]!!.toString()
                        binding.edDistrict.setText("")
                        districtId = -1
                        binding.edTaluka.setText("")
                        talukaId = -1
                        binding.edVillage.setText("")
                        villageId = -1
                    }
                }
            }
        }
        // The district picker needs a state id and receives it as the "stateId" extra. Choosing a
        // district clears the two levels below it.
        binding.edDistrict.setOnClickListener {
            if (stateId == -1) {
                showAlert(activity, getString(R.string.select_your_state))
            } else {
                activityLauncher?.launch(
                    Intent(
                        activity,
                        DistrictActivity::class.java
                    ).putExtra("stateId", stateId)
                ) { result: ActivityResult ->
                    if (result.resultCode == RESULT_OK) {
                        val district = result.data?.let {
                            Utils.getSerializable(it, "district", HashMap::class.java)
                        } as HashMap<String, String>?
                        binding.edDistrict.setText(district!![Constants.KEY_LOCALE])
                        districtId = district["id"]!!.toInt()
                        binding.edTaluka.setText("")
                        talukaId = -1
                        binding.edVillage.setText("")
                        villageId = -1
                    }
                }
            }
        }
        // The taluka picker needs a district id. Picking a taluka clears only the village.
        binding.edTaluka.setOnClickListener {
            if (districtId == -1) {
                showAlert(activity, getString(R.string.select_your_disctrict))
            } else {
                activityLauncher?.launch(
                    Intent(
                        activity,
                        TalukaActivity::class.java
                    ).putExtra("districtId", districtId)
                ) { result: ActivityResult ->
                    if (result.resultCode == RESULT_OK) {
                        val taluka = result.data?.let {
                            Utils.getSerializable(it, "taluka", HashMap::class.java)
                        } as HashMap<String, String>?
                        binding.edTaluka.setText(taluka!![Constants.KEY_LOCALE])
                        talukaId = taluka["id"]!!.toInt()
                        binding.edVillage.setText("")
                        villageId = -1
                    }
                }
            }
        }
        // Village is the last level, so picking one resets nothing.
        binding.edVillage.setOnClickListener {
            if (talukaId == -1) {
                showAlert(activity, getString(R.string.select_your_taluka))
            } else {
                activityLauncher?.launch(
                    Intent(
                        activity,
                        VillageActivity::class.java
                    ).putExtra("talukaId", talukaId)
                ) { result: ActivityResult ->
                    if (result.resultCode == RESULT_OK) {
                        val village = result.data?.let {
                            Utils.getSerializable(it, "village", HashMap::class.java)
                        } as HashMap<String, String>?
                        binding.edVillage.setText(village!![Constants.KEY_LOCALE])
                        villageId = village["id"]!!.toInt()
                    }
                }
            }
        }

        // Voice input for the title. Without RECORD_AUDIO the permission launcher runs, and on a
        // grant it clicks this button again to resume here.
        binding.recordTitle.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    this@NewPostAddActivity,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                recordTitlePermission?.launch(Manifest.permission.RECORD_AUDIO)
            } else {
                try {
                    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    intent.putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    // Recognition uses the free-form model and the fixed language tag "gu".
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "gu")
                    activityLauncher?.launch(intent) { result: ActivityResult ->
                        if (result.resultCode == RESULT_OK) {
                            val results = result.data!!
                                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                            // The first recognition result is appended after a space and never
                            // replaces typed text. An OK result with no list throws at results!!.
                            binding.edTitle.setText(binding.edTitle.text.toString() + " " + results!![0])
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while building or launching the speech intent, such as the
                    // device having no recognizer, ends in the not-supported alert.
                    showAlert(activity, getString(R.string.feature_not_supported))
                }
            }
        }
        // Same flow as the title button, but it appends to the description and resumes through its
        // own permission launcher.
        binding.recordDescription.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    this@NewPostAddActivity,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                recordDescriptionPermission?.launch(Manifest.permission.RECORD_AUDIO)
            } else {
                try {
                    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    intent.putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "gu")
                    activityLauncher?.launch(intent) { result: ActivityResult ->
                        if (result.resultCode == RESULT_OK) {
                            val results = result.data!!
                                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                            binding.edDescription.setText(
                                binding.edDescription.text.toString() + " " + results!![0]
                            )
                        }
                    }
                } catch (e: Exception) {
                    showAlert(activity, getString(R.string.feature_not_supported))
                }
            }
        }
        // Only verified users see the comments toggle. addNews sends "1" only when the toggle is
        // checked.
        binding.allowComments.visibility =
            if (storeUserData.getBoolean("IS_VERIFIED")) View.VISIBLE else View.GONE
        // For non-premium users, the Facebook interstitial is destroyed and the AdMob one starts
        // loading before any submission. Exceptions here are only printed.
        try {
            if (!storeUserData.getBoolean(
                    "IS_PREMIUM"
                )
            ) {
                MainApplication.getInstance()!!.facebookAdUtils
                    .destroyFullAd(getString(R.string.fb_interstitial))
                MainApplication.getInstance()!!.admobUtils
                    .loadFullAd(getString(R.string.google_interstitial))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Preview dialog that shows the typed title and description. It reads the activity's binding,
     * so it must be created after onCreate has inflated that binding.
     */
    inner class ConfirmDialog(context: Context) : Dialog(context), View.OnClickListener {
        lateinit var dialogBinding: DialogConfirmUploadBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // requestWindowFeature has to come before setContentView, or the window rejects it.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogBinding = DialogConfirmUploadBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            dialogBinding.tvTitle.text = binding.edTitle.text.toString()
            dialogBinding.tvDescription.text = binding.edDescription.text.toString()
            dialogBinding.btnCancel.setOnClickListener(this)
            dialogBinding.btnAgree.setOnClickListener(this)
        }

        /**
         * Agree starts the upload chain. With picked images (size above 1 because of the Add
         * tile), the part queues are cleared and compression starts at index 1, which ends in
         * addNews. With no picked images, addNews runs directly. Cancel enables next again.
         */
        override fun onClick(v: View) {
            if (v === dialogBinding.btnAgree) {
                dismiss()
                showProgress()
                if (lstMedia.size > 1) {
                    // Clearing first keeps parts left from an earlier agree out of this upload, so
                    // the queues match the images compressed now.
                    lstPartImage.clear()
                    lstPartThumb.clear()
                    compressFromArray(1)
                } else {
                    addNews()
                }
            } else if (v === dialogBinding.btnCancel) {
                binding.btnNext.isEnabled = true
                dismiss()
            }
        }
    }

    /**
     * Opens the system photo picker limited to images. The chosen URIs arrive in
     * multiplePhotoPickerLauncher.
     */
    fun selectImage() {
        multiplePhotoPickerLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    /**
     * Used below API 33 when the write storage permission is missing. A grant goes straight to the
     * picker, and a denial only toasts.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            selectImage()
        } else {
            Toast.makeText(activity, R.string.permission_message, Toast.LENGTH_SHORT)
                .show()
        }
    }
    /**
     * Each URI is added while new plus old media, minus the Add tile, stay under maxMedia. Picks
     * beyond that are dropped without notice, and URIs whose real path resolves to null are
     * skipped. With maxMedia 3, lstMedia ["Add", a] and one old item: 2 + 1 - 1 = 2 < 3, so b is
     * added. Then 3 + 1 - 1 = 3 fails and the rest are dropped.
     */
    private val multiplePhotoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris: List<@JvmSuppressWildcards Uri> ->
            if (!uris.isEmpty()) {
                for (uri in uris) {
                    if (lstMedia.size + (if (news.media != null) news.media.size else 0) - 1 < maxMedia) {
                        FilePathUtil.getRealPath(activity, uri)
                            ?.apply { lstMedia.add(this) }
                    }
                }
                // One full refresh after the loop covers any number of added rows.
                adapter.notifyDataSetChanged()
            }
        }
    /**
     * Position 0 is the Add tile and opens the picker, and any other position removes that new
     * image locally. onOldDelete handles the server-side media list.
     */
    var mediaSelectListener: MediaSelectListener = object : MediaSelectListener {
        override fun onClick(position: Int) {
            if (position == 0) {
                // The Add tile is counted here, so "Add" plus the new and old items above maxMedia
                // means the list is full. For example, ["Add", a, b] with one old item gives 4 > 3
                // and alerts.
                if (lstMedia.size + news.media.size > maxMedia) {
                    showAlert(
                        activity,
                        getString(R.string.you_can) + " " + maxMedia + " " + getString(R.string.upload_video_or_image)
                    )
                } else {
                    // Below API 33 the picker waits for the write storage permission; on API 33
                    // and later it opens directly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        storagePermissionLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    } else {
                        selectImage()
                    }
                }
            } else {
                // Removal is posted to the list view, so it runs after the current click handling.
                // The bounds check skips a position that is no longer in the list when the post
                // runs.
                binding.images.post {
                    if (position < lstMedia.size) {
                        lstMedia.removeAt(position)
                        adapter.notifyItemRemoved(position)
                        // Rows from position - 1 onward are rebound, so each row's stored position
                        // matches the shorter list.
                        if (position > 0) adapter.notifyItemRangeChanged(
                            position - 1,
                            lstMedia.size
                        ) else adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // Old media are deleted on the server first; see deleteOldImage.
        override fun onOldDelete(position: Int) {
            deleteOldImage(position)
        }
    }

    /**
     * Compresses lstMedia[position], then calls itself on the next index until the last one, after
     * which addNews runs. Start at 1 to skip the Add tile. Each step decodes the file through
     * Utils.decodeSampled with 800, reads the EXIF rotation and writes a 350 and an 800 version as
     * JPEG into the cache dir. It then swaps the list entry to the 800 copy and queues both as
     * parts named "file" and "thumb". All of this runs on the calling thread.
     */
    fun compressFromArray(position: Int) {
        // A missing source file stops the whole chain here with the progress dismissed, and no
        // request is sent.
        val parcelFileDescriptor = try {
            contentResolver.openFileDescriptor(Uri.fromFile(File(lstMedia[position])), "r")
        } catch (e: FileNotFoundException) {
            dismissProgress()
            e.printStackTrace()
            return
        }
        val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
        val image = Utils.decodeSampled(lstMedia[position], fileDescriptor, 800)
        // The descriptor is closed right after decoding; only the decoded bitmap is used from here
        // on.
        parcelFileDescriptor.close()
        var orientation = 0
        // Orientation stays 0 when the EXIF read throws, so the image is then kept unrotated.
        try {
            orientation = getCameraPhotoOrientation(File(lstMedia[position]))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Both sizes come from the same decoded bitmap. Each number is the length of the longer
        // side after scaling.
        val thumb = scaleDown(image, 350f, false, orientation)
        val orignal = scaleDown(image, 800f, false, orientation)
        try {
            val cacheDir = cacheDir
            val cropThumb = File(cacheDir.absolutePath + "/thumb_" + position + "_" + File(lstMedia[position]).name)
            val cropOrignal =
                File(cacheDir.absolutePath + "/original_" + position + "_" + File(lstMedia[position]).name)
            val out = FileOutputStream(cropThumb)
            val cropOut = FileOutputStream(cropOrignal)
            // Both outputs use the same JPEG quality. The files go to the cache dir, named thumb_
            // or original_ plus the list index and the source file name.
            thumb.compress(Bitmap.CompressFormat.JPEG, Constants.compressionRate, out)
            orignal.compress(Bitmap.CompressFormat.JPEG, Constants.compressionRate, cropOut)
            try {
                out.flush()
                cropOut.flush()
                out.close()
                cropOut.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The entry now points at the compressed copy, so a later pass over lstMedia reads the
            // copy rather than the picked file.
            lstMedia[position] = cropOrignal.absolutePath
            lstMediaCompressedThumb.add(cropThumb.absolutePath)
            lstPartImage.add(prepareFilePart("file", cropOrignal.absolutePath))
            lstPartThumb.add(prepareFilePart("thumb", cropThumb.absolutePath))
            // Recursion depth equals the number of picked images. For example, ["Add", a, b] runs
            // index 1, then index 2, then addNews.
            if (position < lstMedia.size - 1) {
                compressFromArray(position + 1)
            } else {
                addNews()
            }
        } catch (e: FileNotFoundException) {
            // A cache file that can't be opened ends the chain the same way a missing source does.
            dismissProgress()
            e.printStackTrace()
        }
    }

    /**
     * Scales so the longer side equals maxImageSize while keeping the aspect ratio, then rotates
     * by orientation degrees. For example, 1600x1200 at 800 gives ratio min(0.5, 0.667) = 0.5 and
     * 800x600. A 400x300 image at 800 gives ratio 2, so smaller images are enlarged.
     */
    fun scaleDown(realImage: Bitmap, maxImageSize: Float, filter: Boolean, orientation: Int): Bitmap {
        val ratio = min(maxImageSize / realImage.width, maxImageSize / realImage.height)
        val width = (ratio * realImage.width).roundToInt()
        val height = (ratio * realImage.height).roundToInt()
        var newBitmap: Bitmap? = null
        try {
            newBitmap = Bitmap.createScaledBitmap(realImage, width, height, filter)
            val matrix = Matrix()
            // Rotation happens about the centre. createBitmap sizes the result to the rotated
            // bounds, so a 90 or 270 turn makes 800x600 into 600x800.
            matrix.postRotate(orientation.toFloat(), width / 2f, height / 2f)
            val orientedBitmap = Bitmap.createBitmap(newBitmap, 0, 0, width, height, matrix, true)
            return orientedBitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If scaling or rotation throws, the image is scaled again without rotation.
        newBitmap = Bitmap.createScaledBitmap(realImage, width, height, filter)
        return newBitmap
    }

    /**
     * Deletes news.media[id] on the server, identified by the user id, that item's media id, the
     * post id and stateCode. Only a success reply removes the item locally and refreshes the
     * old-media list. A refused reply shows the server message, and onRecall repeats the whole
     * request with the same index.
     */
    fun deleteOldImage(id: Int) {
        showProgress()
        val apiHelperClass = RetrofitHelper(activity)
        val call = apiHelperClass.api().deletePostMedia(
            storeUserData.getString("USER_ID_V3"),
            news.media.get(id).id,
            news.id,
            stateCode
        )
        apiHelperClass.callApi(
            activity,
            call,
            object : ConnectionCallBack {
                override fun onSuccess(response: Response<ResponseBody>) {
                    dismissProgress()
                    val stringResponse: String = response.body()!!.string()
                    Log.i("response", "onResponse: $stringResponse")
                    val jsonObject = JSONObject(stringResponse)
                    if (jsonObject.getBoolean("success")) {
                        // The local list changes only after the server confirms, so the adapter
                        // never drops an item the server kept.
                        news.media.removeAt(id)
                        oldImagesAdapter.notifyDataSetChanged()
                    } else {
                        dismissProgress()
                        showAlert(activity, jsonObject.getString("message"))
                    }
                }

                override fun onError(code: Int, message: String) {
                    dismissProgress()
                }

                override fun onRecall() {
                    dismissProgress()
                    deleteOldImage(id)
                }
            }
        )
    }

    /**
     * Builds the create or update request, then handles the reply. On success with no queued image
     * parts, the post is complete: the server message shows, followed by the ad chain. With queued
     * parts, control passes to uploadImages, which uses news.id when editing or the "id" from the
     * reply for a new post.
     */
    fun addNews() {
        val apiHelperClass = RetrofitHelper(activity)
        val call: Call<ResponseBody>
        // updatePost and addPost send the same fields, except that updatePost takes news.id first.
        // Edits send the return value of getAddress(), or googleAddress when that is empty, while
        // new posts send the googleAddress
        // stored when the location arrived. Post type is "0" when buy is checked and "1"
        // otherwise, including when the type group is hidden and neither is checked. Comments flag
        // is "1" only when allowComments is checked.
        if (intent.getBooleanExtra("isEdit", false)) {
            call = apiHelperClass.api().updatePost(
                createPartFromString(news.id.toString()),
                createPartFromString(
                    storeUserData.getString("USER_ID_V3")
                ),
                createPartFromString(categoryId.toString()),
                createPartFromString(binding.edTitle.text.toString().trim()),
                createPartFromString(binding.edDescription.text.toString().trim()),
                createPartFromString(binding.edApproxPrice.text.toString().trim()),
                createPartFromString(stateCode),
                createPartFromString(stateId.toString()),
                createPartFromString(districtId.toString()),
                createPartFromString(talukaId.toString()),
                createPartFromString(villageId.toString()),
                createPartFromString(
                    if (binding.buy.isChecked) "0" else "1"
                ),
                createPartFromString(
                    if (binding.allowComments.isChecked) "1" else "0"
                ),
                createPartFromString(latitude.toString() + ""),
                createPartFromString(longitude.toString() + ""),
                createPartFromString(getAddress().ifEmpty { googleAddress })
            )
        } else {
            call = apiHelperClass.api().addPost(
                createPartFromString(
                    storeUserData.getString("USER_ID_V3")
                ),
                createPartFromString(categoryId.toString()),
                createPartFromString(binding.edTitle.text.toString().trim()),
                createPartFromString(binding.edDescription.text.toString().trim()),
                createPartFromString(binding.edApproxPrice.text.toString().trim()),
                createPartFromString(stateCode),
                createPartFromString(stateId.toString()),
                createPartFromString(districtId.toString()),
                createPartFromString(talukaId.toString()),
                createPartFromString(villageId.toString()),
                createPartFromString(
                    if (binding.buy.isChecked) "0" else "1"
                ),
                createPartFromString(
                    if (binding.allowComments.isChecked) "1" else "0"
                ),
                createPartFromString(latitude.toString() + ""),
                createPartFromString(longitude.toString() + ""),
                createPartFromString(googleAddress)
            )
        }
        apiHelperClass.callApi(
            activity,
            call,
            object : ConnectionCallBack {
                // Replies are checked with isValidJsonString before parsing. Invalid ones show the
                // server alert and send a log holding the request URL, the reply, the title and
                // the description.
                override fun onSuccess(response: Response<ResponseBody>) {
                    val stringResponse: String = response.body()!!.string()
                    Log.i("response", "onResponse: $stringResponse")
                    if (isValidJsonString(stringResponse)) {
                        val jsonObject = JSONObject(stringResponse)
                        if (jsonObject.getBoolean("success")) {
                            // An empty part queue means no images were picked, so the post is
                            // already complete.
                            if (lstPartImage.isEmpty()) {
                                dismissProgress()
                                // confirmDialog was already dismissed on agree, so dismissing it
                                // again has no effect.
                                confirmDialog.dismiss()
                                val dialog = CustomDialog(activity)
                                dialog.show()
                                dialog.setMessage(jsonObject.getString("message"))
                                dialog.setCancelable(false)
                                // OK branches on IS_PREMIUM. Premium users go straight to
                                // MainActivity, and other users see the interstitial chosen by
                                // IS_FACEBOOK_INTERSTITIAL, whose chain ends in navigateToScreen.
                                dialog.setPositiveButton(
                                    R.string.ok
                                ) {
                                    dialog.dismiss()
                                    if (!storeUserData.getBoolean(
                                            "IS_PREMIUM"
                                        )
                                    ) {
                                        if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                                            showFacebookFullAd()
                                        } else {
                                            showAdmobFullAd()
                                        }
                                    } else {
                                        navigateToScreen()
                                    }
                                }
                            } else {
                                // Images attach to the post's id: the known id when editing, or
                                // the one the server just created. The server message is carried
                                // along for the final dialog.
                                if (intent.getBooleanExtra("isEdit", false)) {
                                    uploadImages(
                                        news.id.toString() + "",
                                        jsonObject.getString("message")
                                    )
                                } else {
                                    uploadImages(
                                        jsonObject.getString("id"),
                                        jsonObject.getString("message")
                                    )
                                }
                            }
                        } else {
                            // A refused post enables next again, so the user can correct the form
                            // and resend.
                            binding.btnNext.isEnabled = true
                            dismissProgress()
                            showAlert(activity, jsonObject.getString("message"))
                        }
                    } else {
                        serverAlert(activity)
                        val data = HashMap<String, String>()
                        data["url"] = call.request().url().toString()
                        data["response"] = stringResponse
                        data["title"] = binding.edTitle.text.toString()
                        data["description"] = binding.edDescription.text.toString()
                        sendLogs(activity, data)
                    }
                }

                // Errors enable next again and send a log that holds the error message in place of
                // a reply.
                override fun onError(code: Int, message: String) {
                    binding.btnNext.isEnabled = true
                    dismissProgress()
                    val data = HashMap<String, String>()
                    data["url"] = call.request().url().toString()
                    data["response"] = message
                    data["title"] = binding.edTitle.text.toString()
                    data["description"] = binding.edDescription.text.toString()
                    sendLogs(activity, data)
                }

                // onRecall rebuilds and resends the request from the current form values.
                override fun onRecall() {
                    dismissProgress()
                    addNews()
                }
            }
        )
    }

    /**
     * Uploads one image per request: the heads of lstPartImage and lstPartThumb, with the post id
     * and stateCode. The third part is "true" only when this is the last queued image. On success
     * both heads are removed and the method calls itself until the queues are empty, then shows
     * the message from addNews with the same OK flow. For three images, the calls send "false",
     * "false" and then "true".
     */
    fun uploadImages(id: String, message: String) {
        val apiHelperClass = RetrofitHelper(activity)
        val call =
            apiHelperClass.api().uploadImages(
                createPartFromString(id),
                createPartFromString(stateCode),
                createPartFromString(if (lstPartImage.size == 1) "true" else "false"),
                lstPartImage[0],
                lstPartThumb[0]
            )
        apiHelperClass.callApi(
            activity,
            call,
            object : ConnectionCallBack {
                override fun onSuccess(response: Response<ResponseBody>) {
                    val stringResponse: String = response.body()!!.string()
                    Log.i("response", "onResponse: $stringResponse")
                    if (isValidJsonString(stringResponse)) {
                        val jsonObject = JSONObject(stringResponse)
                        if (jsonObject.getBoolean("success")) {
                            // The heads are removed only after a success reply, so a failing image
                            // stays at the front and a recall resends it.
                            lstPartImage.removeAt(0)
                            lstPartThumb.removeAt(0)
                            if (lstPartImage.isEmpty()) {
                                dismissProgress()
                                confirmDialog.dismiss()
                                val dialog = CustomDialog(activity)
                                dialog.show()
                                dialog.setMessage(message)
                                dialog.setCancelable(false)
                                dialog.setPositiveButton(
                                    R.string.ok
                                ) {
                                    dialog.dismiss()
                                    if (!storeUserData.getBoolean(
                                            "IS_PREMIUM"
                                        )
                                    ) {
                                        if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                                            showFacebookFullAd()
                                        } else {
                                            showAdmobFullAd()
                                        }
                                    } else {
                                        navigateToScreen()
                                    }
                                }
                            } else {
                                uploadImages(id, message)
                            }
                        } else {
                            // A refused image stops the chain; the remaining parts stay queued.
                            dismissProgress()
                            showAlert(activity, jsonObject.getString("message"))
                        }
                    } else {
                        serverAlert(activity)
                        val data = HashMap<String, String>()
                        data["url"] = call.request().url().toString()
                        data["response"] = stringResponse
                        data["title"] = binding.edTitle.text.toString()
                        data["description"] = binding.edDescription.text.toString()
                        sendLogs(activity, data)
                    }
                }

                override fun onError(code: Int, message: String) {
                    // On error the chain stops here, and a log with the request URL and the error
                    // message is sent.
                    dismissProgress()
                    val data = HashMap<String, String>()
                    data["url"] = call.request().url().toString()
                    data["response"] = message
                    data["title"] = binding.edTitle.text.toString()
                    data["description"] = binding.edDescription.text.toString()
                    sendLogs(activity, data)
                }

                // A recall retries the remaining queued parts against the same post id.
                override fun onRecall() {
                    dismissProgress()
                    uploadImages(id, message)
                }
            }
        )
    }

    /**
     * The home arrow closes the screen without submitting; the call still passes on to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * On a grant, getLocation turns GPS on and starts tracking. On a denial, a non-cancelable
     * dialog appears whose OK opens this app's settings page in a new task.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            getLocation()
        } else {
            val dialog = CustomDialog(activity)
            dialog.show()
            dialog.setCancelable(false)
            dialog.setMessage(getString(R.string.location_permission_msg))
            dialog.setPositiveButton(R.string.ok) {
                startActivity(
                    Intent(
                        ACTION_APPLICATION_DETAILS_SETTINGS,
                        fromParts("package", packageName, null)
                    ).addFlags(FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }

    /**
     * An OK result for 895 starts GPSTracker directly. A cancel calls getLocation, which asks
     * again, so declining leads back to the GPS prompt.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 895: result of the GPS enable request
        if (requestCode == 895 && resultCode == RESULT_OK) {
            GPSTracker(activity, onLocationFound)
        } else if (requestCode == 895 && resultCode == RESULT_CANCELED) {
            getLocation()
        }
    }

    /**
     * The callback given to turnGPSOn starts GPSTracker, which reports through onLocationFound.
     */
    private fun getLocation() {
        GpsUtils(this).turnGPSOn {
            GPSTracker(activity, onLocationFound)
        }
    }

    /**
     * Stores the fix, which replaces the -99.99 markers that block submission. It then starts the
     * address lookup that fills googleAddress and ignores the returned string.
     */
    var onLocationFound: OnLocationFound = object : OnLocationFound {
        override fun locationFound(lat: Double, longi: Double) {
            latitude = lat
            longitude = longi
            getAddress()
        }
    }

    /**
     * Reverse-geocodes latitude and longitude in English to the first address line of one match
     * and stores it in googleAddress. API 33 and later use the listener form: googleAddress is set
     * when the callback runs, and the return value holds the line only if that callback ran before
     * the method returned. Older versions look up on the calling thread and return the line or an
     * empty string. Exceptions are printed and give the current addressMsg.
     */
    private fun getAddress(): String {
        val geocoder = Geocoder(this, Locale.ENGLISH)
        var addressMsg = ""
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocation(latitude, longitude, 1) { list ->
                    if (list.isEmpty()) {
                        // No match clears any address kept from an earlier fix.
                        googleAddress = ""
                    } else {
                        addressMsg = list[0].getAddressLine(0)
                        googleAddress = addressMsg
                    }
                }
            } else {
                val list: List<Address>? =
                    geocoder.getFromLocation(latitude, longitude, 1)
                if (!list.isNullOrEmpty()) {
                    val addressLine = list[0].getAddressLine(0)
                    googleAddress = addressLine
                    return addressLine
                }
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return addressMsg
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. A missing tag and every other
     * value, mirrored ones included, give 0. Reading the file can throw IOException, which
     * compressFromArray catches.
     */
    @Throws(IOException::class)
    fun getCameraPhotoOrientation(imageFile: File): Int {
        var rotate = 0

        val exif: ExifInterface
        exif = ExifInterface(imageFile.absolutePath)
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
        )
        rotate = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        return rotate
    }

    /**
     * A grant clicks the title mic again, so recognition starts without a second tap. A denial
     * only toasts.
     */
    private val recordTitlePermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            binding.recordTitle.performClick()
        } else {
            Toast.makeText(activity, R.string.permission_message, Toast.LENGTH_SHORT)
                .show()
        }
    }
    /**
     * Same pattern for the description mic.
     */
    private val recordDescriptionPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            binding.recordDescription.performClick()
        } else {
            Toast.makeText(activity, R.string.permission_message, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Handles request code 99. Any denied entry shows the same settings dialog used for the
     * location permission, and all granted starts getLocation. Other codes only reach the
     * superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 99) {
            var isDenied = false
            // Results are matched by index, so permissions and grantResults are read side by side.
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("Permissions", "Permission Granted: " + permissions[i])
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Log.d("Permissions", "Permission Denied: " + permissions[i])
                    isDenied = true
                }
            }
            if (isDenied) {
                val dialog = CustomDialog(activity)
                dialog.show()
                dialog.setCancelable(false)
                dialog.setMessage(getString(R.string.location_permission_msg))
                dialog.setPositiveButton(R.string.ok) {
                    startActivity(
                        Intent(
                            ACTION_APPLICATION_DETAILS_SETTINGS,
                            fromParts("package", packageName, null)
                        ).addFlags(FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            } else {
                getLocation()
            }
        }
    }

    /**
     * Shows the Facebook interstitial. When IS_FACEBOOK_INTERSTITIAL is set, Facebook is the first
     * choice: progress shows, and a missing ad falls through to showAdmobFullAd. When the flag is
     * unset, Facebook is the fallback after AdMob: a missing ad waits 3000 ms for onAdLoaded
     * before runnable gives up. Closing the ad leads on to MainActivity.
     */
    private fun showFacebookFullAd() {
        try {
            if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                showProgress()
            }
            MainApplication.getInstance()!!.facebookAdUtils
                .setAdListener(object : FacebookAdUtils.CAdListener {
                    // A late load cancels the pending timeout, so runnable can't navigate away
                    // underneath the shown ad.
                    override fun onAdLoaded() {
                        cancelHandlerifExist()
                        MainApplication.getInstance()!!.facebookAdUtils.showFullAd()
                        dismissProgress()
                    }

                    override fun onAdShown() {}
                    // A failed Facebook load clears this listener and hands over to
                    // showAdmobFullAd.
                    override fun onAdFailed() {
                        cancelHandlerifExist()
                        MainApplication.getInstance()!!.facebookAdUtils.setAdListener(null)
                        showAdmobFullAd()
                    }

                    override fun onAdClosed() {
                        MainApplication.getInstance()!!.facebookAdUtils.setAdListener(null)
                        navigateToScreen()
                    }
                })
            if (MainApplication.getInstance()!!.facebookAdUtils.isFullAdLoaded()) {
                MainApplication.getInstance()!!.facebookAdUtils.showFullAd()
                dismissProgress()
            } else {
                if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                    showAdmobFullAd()
                } else {
                    timeOutHandler.postDelayed(runnable, 3000)
                }
            }
        } catch (e: Exception) {
            // Any exception clears the listener and moves on: to AdMob when Facebook was the first
            // choice, otherwise straight to MainActivity.
            e.printStackTrace()
            MainApplication.getInstance()!!.facebookAdUtils.setAdListener(null)
            if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                showAdmobFullAd()
            } else {
                navigateToScreen()
            }
        }
    }

    /**
     * Mirror of showFacebookFullAd with the roles swapped. Progress shows only when AdMob is the
     * first choice (flag unset). A missing ad clears the AdMob listener, then tries Facebook when
     * AdMob is the first choice, or starts the 3000 ms timeout when AdMob is the fallback. With
     * the flag set and neither ad loaded, Facebook misses, AdMob misses, and runnable navigates
     * after 3000 ms unless the Facebook listener reports a load first.
     */
    private fun showAdmobFullAd() {
        try {
            if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                showProgress()
            }
            MainApplication.getInstance()!!.admobUtils
                .setAdListener(object : AdmobUtils.CAdListener {
                    // A load after the listener is set shows the ad at once; closing it navigates.
                    override fun onAdLoaded() {
                        MainApplication.getInstance()!!.admobUtils.showFullAd(
                            activity, getString(R.string.google_interstitial)
                        )
                        dismissProgress()
                    }

                    // A failed AdMob load tries Facebook when AdMob was the first choice, or
                    // otherwise goes straight on to MainActivity.
                    override fun onAdFailed() {
                        MainApplication.getInstance()!!.admobUtils.setAdListener(null)
                        if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                            showFacebookFullAd()
                        } else {
                            dismissProgress()
                            navigateToScreen()
                        }
                    }

                    override fun onAdClosed() {
                        MainApplication.getInstance()!!.admobUtils.setAdListener(null)
                        navigateToScreen()
                    }
                })
            if (MainApplication.getInstance()!!.admobUtils.isFullAdLoaded()) {
                MainApplication.getInstance()!!.admobUtils.showFullAd(
                    activity, getString(R.string.google_interstitial)
                )
                dismissProgress()
            } else {
                // The listener is cleared before waiting, so from here only the Facebook listener
                // can end the wait early.
                MainApplication.getInstance()!!.admobUtils.setAdListener(null)
                if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                    showFacebookFullAd()
                } else {
                    timeOutHandler.postDelayed(runnable, 3000)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MainApplication.getInstance()!!.admobUtils.setAdListener(null)
            if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                showFacebookFullAd()
            } else {
                dismissProgress()
                navigateToScreen()
            }
        }
    }

    /**
     * A main-thread handler, so runnable can dismiss the progress and start activities.
     */
    private val timeOutHandler = Handler(Looper.getMainLooper())
    /**
     * After the 3000 ms wait this checks the Facebook ad, the one waited on after the AdMob
     * listener is cleared. If it still has no loaded ad, the listeners are removed and the user is
     * sent on; if it did load, nothing happens here.
     */
    private val runnable = Runnable {
        if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
            if (!MainApplication.getInstance()!!.facebookAdUtils
                    .isFullAdLoaded()
            ) {
                MainApplication.getInstance()!!.facebookAdUtils.setAdListener(null)
                MainApplication.getInstance()!!.facebookAdUtils
                    .destroyFullAd(getString(R.string.fb_interstitial))
                dismissProgress()
                navigateToScreen()
            }
        } else {
            if (!MainApplication.getInstance()!!.facebookAdUtils
                    .isFullAdLoaded()
            ) {
                MainApplication.getInstance()!!.admobUtils.setAdListener(null)
                MainApplication.getInstance()!!.facebookAdUtils.setAdListener(null)
                dismissProgress()
                navigateToScreen()
            }
        }
    }

    /**
     * Removing a runnable that isn't queued does nothing, so this can run on every load.
     */
    private fun cancelHandlerifExist() {
        try {
            timeOutHandler.removeCallbacks(runnable)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns to MainActivity in a fresh task, which clears this screen and every activity below
     * it.
     */
    private fun navigateToScreen() {
        startActivity(
            Intent(
                activity, MainActivity::class.java
            ).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
    }
}
