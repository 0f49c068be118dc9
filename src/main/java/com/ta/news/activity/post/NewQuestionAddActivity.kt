/*
 * Collects a question's text and images, then posts it to the server as a new question or as an
 * update to an existing post, chosen by the "isEdit" intent extra. Picked image paths build up in
 * lstMedia behind a fixed "Add" entry at index 0. On confirmation, compressFromArray compresses
 * each path in turn and fills the multipart lists that addQuestion then sends. Media an edited
 * post already has live in news.media and are deleted one at a time through the server. After a
 * successful post, non-premium users go through an interstitial chain across two ad networks with
 * a 3000 ms timeout, and then MainActivity opens with the task cleared.
 */
package com.ta.news.activity.post

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.speech.RecognizerIntent
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.Debug
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.ta.news.R
import com.ta.news.activity.BaseActivity
import com.ta.news.activity.FirstActivity
import com.ta.news.activity.MainActivity
import com.ta.news.activity.MainApplication
import com.ta.news.adapter.AddMediaAdapter
import com.ta.news.adapter.OldMediaAdapter
import com.ta.news.adnetworks.AdmobUtils
import com.ta.news.adnetworks.FacebookAdUtils
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.ActivityNewQuestionAddBinding
import com.ta.news.databinding.DialogConfirmUploadBinding
import com.ta.news.interfaces.MediaSelectListener
import com.ta.news.pojo.MediaPOJO
import com.ta.news.pojo.NewsPojo
import com.ta.news.utils.BetterActivityResult
import com.ta.news.utils.Constants
import com.ta.news.utils.FilePathUtil
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.min

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class NewQuestionAddActivity : BaseActivity() {
    /**
     * Edit mode only: the state map from the "state" extra, read for its "id", "languageCode" and
     * "local" keys.
     */
    var editState: HashMap<String, String> = hashMapOf()
    lateinit var binding: ActivityNewQuestionAddBinding
    /**
     * Assigned only in the new-question branch of onCreate, from the "category" extra; edit mode
     * never reads it.
     */
    lateinit var category: HashMap<String, String>
    lateinit var adapter: AddMediaAdapter
    lateinit var oldImagesAdapter: OldMediaAdapter
    /**
     * Adapter-backed list. Index 0 always holds the "Add" placeholder, so real entries start at 1
     * and the picked count is size - 1. After compression each entry is replaced by the path of
     * its compressed cache copy.
     */
    var lstMedia: ArrayList<String> = ArrayList()
    /**
     * Thumbnail cache paths, appended once per compressed image in the same order as lstPartThumb.
     */
    var lstMediaCompressedThumb: ArrayList<String> = ArrayList()
    /**
     * Multipart "thumb[]" parts, cleared on each confirm and filled by compressFromArray in
     * lstMedia order.
     */
    var lstPartThumb: ArrayList<MultipartBody.Part> = ArrayList()
    /**
     * Multipart "file[]" parts for the 800 px copies. They are built alongside lstPartThumb, so
     * entry n of both lists is the same image.
     */
    var lstPartImage: ArrayList<MultipartBody.Part> = ArrayList()
    /**
     * Stays -1 until onCreate assigns it from the category map or from the edited post.
     */
    var categoryId: Int = -1
    var stateId: Int = -1
    var stateCode: String = ""
    var successMessage = ""
    /**
     * Assigned only when the Next button passes validation. addQuestion dismisses it on success,
     * and addQuestion only runs after it was assigned, because only its Agree button starts the
     * upload.
     */
    lateinit var confirmDialog: ConfirmDialog
    /**
     * An empty post for new questions. In edit mode it is replaced by the "pojo" extra, whose
     * media list holds the items already uploaded.
     */
    var news: NewsPojo = NewsPojo()
    /**
     * A default only; onCreate overwrites it with the verified or unverified limit before any
     * picking can happen.
     */
    var maxMedia: Int = 3
    /**
     * Shared by both adapters: onClick comes from the new-media list and onOldDelete from the
     * old-media list.
     */
    var mediaSelectListener: MediaSelectListener = object : MediaSelectListener {
        override fun onClick(position: Int) {
            // Position 0 is the "Add" placeholder, so it opens the picker; any other position
            // removes that picked image.
            if (position == 0) {
                // lstMedia.size counts the placeholder, so picking is refused once picked plus old
                // media reach maxMedia. Example with maxMedia 3: two picked (size 3) and one old
                // gives 3 + 1 = 4 > 3, which is refused; one picked and one old gives 2 + 1 = 3,
                // which is allowed.
                if (lstMedia.size + news.media.size > maxMedia) {
                    showAlert(
                        activity,
                        getString(R.string.you_can) + " " + maxMedia + " " + getString(R.string.upload_video_or_image)
                    )
                    return
                } else if (Build.VERSION.SDK_INT < 33) {
                    if (ContextCompat.checkSelfPermission(
                            activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Once permission is granted, the launcher's callback opens the picker, so
                        // this click ends here.
                        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        return
                    } else {
                        selectImage()
                    }
                } else {
                    selectImage()
                }
            } else {
                // Posted to the RecyclerView, so the removal runs on a later main-loop pass
                // instead of inside the click dispatch.
                binding.images.post {
                    // Ignores a stale position, for example a second tap on an item that was
                    // already removed.
                    if (position < lstMedia.size) {
                        lstMedia.removeAt(position)
                        adapter.notifyItemRemoved(position)
                        if (position <= 0) {
                            adapter.notifyDataSetChanged()
                        } else {
                            // Rebinds the items from the slot before the removed one onward, so
                            // they pick up their shifted positions.
                            adapter.notifyItemRangeChanged(position - 1, lstMedia.size)
                        }
                    }
                }
            }
        }

        override fun onOldDelete(position: Int) {
            // Deletes on the server; news.media shrinks only when the server reports success.
            deleteOldImage(position)
        }
    }

    /**
     * Accepts several images at once. Each URI is turned into a file path, because compression
     * later opens the images by path.
     */
    private val singlePhotoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { imageUris ->

            if (imageUris.isNotEmpty()) {
                for (uri in imageUris) {
                    // size - 1 is the count of picked images, so adding stops at maxMedia. Example
                    // with maxMedia 3 and two picked (size 3): 2 < 3 adds a third, then 3 < 3
                    // fails and the rest of the selection is dropped. Old media are not counted
                    // here; the Next button checks that total.
                    if (lstMedia.size - 1 < maxMedia) run {
                        val realPath = FilePathUtil.getRealPath(activity, uri)
                        lstMedia.add(realPath!!)
                    }
                }
                // One full refresh after the loop, because several items may have been appended.
                adapter.notifyDataSetChanged()
            }
        }

    /**
     * Asks for storage access below API 33. A refusal only shows a toast and leaves the list
     * unchanged.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                selectImage()
            } else {
                Toast.makeText(activity, R.string.permission_message, Toast.LENGTH_SHORT).show()
            }

        }

    /**
     * Limits the picker to images; the result arrives in singlePhotoPickerLauncher.
     */
    fun selectImage() {
        singlePhotoPickerLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewQuestionAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // activity and storeUserData are set before any listener or launcher can fire, because
        // every later handler uses them.
        activity = this
        storeUserData = StoreUserData(activity)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val arrow = ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // BlendModeColorFilter exists only from API 29, so older devices use the PorterDuff
        // overload to tint the arrow white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrow?.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                BlendMode.SRC_ATOP
            )
        } else {
            arrow?.setColorFilter(
                ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP
            )
        }

        supportActionBar?.setHomeAsUpIndicator(arrow)
        // Read once here; both the pick check and the submit check rely on this limit.
        maxMedia = if (storeUserData.getBoolean("IS_VERIFIED")) {
            Constants.MAX_MEDIA_UPLOAD_FOR_VERIFIED
        } else {
            Constants.MAX_MEDIA_UPLOAD
        }
        // Edit mode fills the screen from the passed post and state. Otherwise the category and
        // the stored user state decide where the new question goes.
        if (intent.getBooleanExtra("isEdit", false)) {
            news = Utils.getSerializable(intent, "pojo", NewsPojo::class.java)
            editState =
                Utils.getSerializable(intent, "state", HashMap::class.java) as HashMap<String, String>
            // The map values are read through toString().toInt(), so a missing key becomes the
            // text "null" and toInt() throws.
            stateId = editState["id"].toString().toInt()
            stateCode = editState["languageCode"].toString()
            news.state.name = editState["local"].toString()
            news.state.id = editState["id"].toString().toInt()
            categoryId = news.categoryId
            binding.edDescription.setText(news.question)
            // The old-media adapter is created only when the post carries media; deleteOldImage
            // goes through that adapter.
            if (news.media != null) {
                oldImagesAdapter = OldMediaAdapter(activity, news.media, mediaSelectListener)
                binding.oldImages.adapter = oldImagesAdapter
            }

        } else {
            category =
                Utils.getSerializable(intent, "category", HashMap::class.java) as HashMap<String, String>
            // The label uses the locale-specific name key, while the "id" key feeds every request.
            binding.tvCategory.text = category[Constants.KEY_LOCALE]
            categoryId = category["id"].toString().toInt()
            // New questions take their state from stored preferences rather than from the intent.
            stateId = storeUserData.getInt("STATE_ID_v5")
            stateCode = storeUserData.getString("USER_STATE_CODE")
            // An empty state code falls back to the stored language. If that is also empty, the
            // user is sent to FirstActivity with the task cleared. stateCode is read again after
            // this fallback.
            if (storeUserData.getString("USER_STATE_CODE")
                    .isEmpty()
            ) {
                storeUserData.setString(
                    "USER_STATE_CODE",
                    storeUserData.getString("USER_LANGUAGE")
                )
                stateCode = storeUserData.getString("USER_STATE_CODE")
                if (storeUserData.getString("USER_STATE_CODE")
                        .isEmpty()
                ) {
                    startActivity(
                        Intent(activity, FirstActivity::class.java).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    )
                }
            }
        }

        // Added after the edit/new branch, so the placeholder sits at index 0 ahead of any picked
        // image.
        lstMedia.add("Add")
        adapter = AddMediaAdapter(activity, lstMedia, mediaSelectListener)
        binding.images.adapter = adapter
        binding.images.isNestedScrollingEnabled = false
        binding.oldImages.isNestedScrollingEnabled = false
        // Checks run in order: empty text, then connectivity, then the media limit. Only when all
        // pass does a new confirm dialog open.
        binding.btnNext.setOnClickListener {
            if (Utils.isEmpty(binding.edDescription)) {
                showAlert(activity, getString(R.string.please_enter_question))
            } else if (!Utils.isOnline(activity)) {
                internetAlert(activity)
            } else if (news.media != null && lstMedia.size + news.media.size - 1 > maxMedia) {
                showAlert(
                    activity,
                    getString(R.string.you_can) + " " + maxMedia + " " + getString(R.string.upload_video_or_image)
                )
            } else {
                confirmDialog = ConfirmDialog(activity)
                confirmDialog.show()
            }

        }

        // Without microphone permission this asks with request code 789. That result handler
        // clicks this button again once the permission is granted.
        binding.recordDescription.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                checkPermission(789)
            } else {
                try {
                    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)

                    intent.putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    // Recognition uses the free-form model and a fixed language tag, whatever the
                    // user's stored language is.
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "gu")
                    activityLauncher?.launch(intent, BetterActivityResult.OnActivityResult<ActivityResult> { result ->
                        if (result.resultCode == RESULT_OK) {
                            val data = result.data
                            val result =
                                data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                            // The first match is appended after a space, so repeated dictation
                            // adds to the text instead of replacing it.
                            binding.edDescription.setText(
                                binding.edDescription.text.toString() + " " + result!![0]
                            )
                        }
                    })
                } catch (e: Exception) {
                    showAlert(
                        activity,
                        getString(R.string.feature_not_supported)
                    )
                }
            }

        }

        // For non-premium users, the Facebook interstitial is cleared and a Google one starts
        // loading here, so it may be ready when the post succeeds. Errors are only logged.
        try {
            if (!storeUserData.getBoolean("IS_PREMIUM")) {
                MainApplication.instance!!.facebookAdUtils.destroyFullAd(getString(R.string.fb_interstitial))
                MainApplication.instance!!.admobUtils.loadFullAd(getString(R.string.google_interstitial))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 99) {
            var neverAskAgain = false
            // Loop through the requested permissions and check their grant status
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("Permissions", "Permission Granted: " + permissions[i])
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Log.d("Permissions", "Permission Denied: " + permissions[i])
                    neverAskAgain = true
                }
            }
            // If any permission was denied, show a dialog that leads to the app settings
            if (neverAskAgain) {
                val alertDialog = CustomDialog(activity)
                alertDialog.show()
                alertDialog.setCancelable(false)
                alertDialog.setMessage(getString(R.string.location_permission_msg))
                alertDialog.setPositiveButton(R.string.ok, View.OnClickListener { view: View? ->
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                            "package", packageName, null
                        )
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                })
            } else {
                Debug.getLocation()
            }
        } else if (requestCode == 456 || requestCode == 789) {
            // Handle audio recording permissions
            var shouldAskPermissions = false

            // Loop through the requested permissions and check their grant status
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("Permissions", "Permission Granted: " + permissions[i])
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Log.d("Permissions", "Permission Denied: " + permissions[i])
                    shouldAskPermissions = true
                }
            }

            // If all permissions were granted, retry the action that asked for them
            if (!shouldAskPermissions) {
                // The click re-enters the record listener, which now passes the permission check
                // and launches recognition.
                if (requestCode == 789)
                    binding.recordDescription.performClick()
                else
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }


    /**
     * Below API 23 nothing is requested, because permissions are granted at install time there.
     */
    private fun checkPermission(requestCode: Int) {
        // Requests the permission on Android M and above.

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request the RECORD_AUDIO permission for audio recording
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.RECORD_AUDIO), requestCode
            )
        }
    }

    /**
     * Compresses lstMedia[index] and recurses to index + 1, so a single call at index 1 handles
     * every picked image in order and ends by calling addQuestion. A file that cannot be opened or
     * written stops the chain with the progress dismissed and nothing uploaded.
     */
    fun compressFromArray(index: Int) {
        val parcelFileDescriptor = try {
            contentResolver.openFileDescriptor(
                Uri.fromFile(
                    File(
                        lstMedia[index]
                    )
                ), "r"
            )
        } catch (e: FileNotFoundException) {
            dismissProgress()
            e.printStackTrace()
            return
        }

        val fileDescriptor = parcelFileDescriptor!!.fileDescriptor

        val image = Utils.decodeSampled(lstMedia[index], fileDescriptor, 800)

        // The descriptor is closed as soon as the bitmap is decoded; both scaled copies come from
        // this one bitmap.
        parcelFileDescriptor.close()

        // An EXIF read error leaves the rotation at 0, so the image is kept unrotated rather than
        // failing the upload.
        var rotate = 0
        try {
            rotate = getCameraPhotoOrientation(File(lstMedia[index]))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Two copies of one decoded bitmap: a 450 px thumbnail and an 800 px upload image, each
        // turned by the EXIF rotation.
        val thumb = scaleDown(image, 450f, false, rotate)
        val original = scaleDown(image, 800f, false, rotate)

        try {
            val path = cacheDir.absolutePath
            // Cache file names reuse the source name with a prefix and the list index, so images
            // with the same name stay apart.
            val compressed = File(path + "/" + "thumb_" + index + "_" + File(lstMedia[index]).name)
            val originalFile = File(path + "/" + "original_" + index + "_" + File(lstMedia[index]).name)

            val fos = FileOutputStream(compressed)
            val fosOriginal = FileOutputStream(originalFile)

            thumb.compress(Bitmap.CompressFormat.JPEG, Constants.compressionRate, fos)
            original.compress(Bitmap.CompressFormat.JPEG, Constants.compressionRate, fosOriginal)
            // Flush and close errors are only logged; the files are still queued for upload.
            try {
                fos.flush()
                fosOriginal.flush()
                fos.close()
                fosOriginal.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // this for upload bulk media
            lstMedia[index] = (originalFile.absolutePath)
            lstMediaCompressedThumb.add(compressed.absolutePath)
            lstPartImage.add(
                RetrofitHelper.prepareFilePart(
                    "file[]", originalFile.absolutePath
                )
            )

            lstPartThumb.add(
                RetrofitHelper.prepareFilePart(
                    "thumb[]", compressed.absolutePath
                )
            )
            // Recursion ends at the last list index. Example with three picked images (size 4):
            // calls run for 1, 2 and 3, and index 3 starts the upload.
            if (index < lstMedia.size - 1) {
                compressFromArray(index + 1)
            } else {
                addQuestion()
            }
        } catch (e: FileNotFoundException) {
            dismissProgress()
            e.printStackTrace()
        }
    }

    /**
     * Scales the bitmap so its longer side equals maxImageSize, keeping the aspect ratio, then
     * rotates it. Example: 4000x3000 with 800 gives ratio min(0.2, 0.267) = 0.2, so 800x600. A
     * 400x300 image gets ratio 2 and is enlarged to 800x600.
     */
    fun scaleDown(
        realImage: Bitmap, maxImageSize: Float, filter: Boolean, rotationAngle: Int
    ): Bitmap {
        val ratio: Float = min(
            maxImageSize / realImage.width.toFloat(), maxImageSize / realImage.height.toFloat()
        )
        val width = Math.round(ratio * realImage.width)
        val height = Math.round(ratio * realImage.height)
        try {
            val newBitmap = Bitmap.createScaledBitmap(realImage, width, height, filter)
            val matrix = Matrix()
            matrix.postRotate(rotationAngle.toFloat(), width / 2f, height / 2f)
            // createBitmap with a rotation matrix sizes the result to the rotated bounds, so 90 or
            // 270 degrees turns 800x600 into 600x800.
            return Bitmap.createBitmap(newBitmap, 0, 0, width, height, matrix, true)
        } catch (e: Exception) {
            e.printStackTrace()
            return Bitmap.createScaledBitmap(realImage, width, height, filter)
        }
    }

    /**
     * Asks the server to delete one uploaded item of the edited post, identified by the media
     * entry's id together with the user, the post id and the state code.
     */
    fun deleteOldImage(position: Int) {
        showProgress()
        // Create an instance of the RetrofitHelper and call the API
        val retrofitHelper = RetrofitHelper(activity)
        val callDelete = retrofitHelper.api().deletePostMedia(
            storeUserData.getString("USER_ID_V3"),
            (news.media[position] as MediaPOJO).id,
            news.id,
            stateCode
        )
        retrofitHelper.callApi(activity, callDelete, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                // Handle the success response from the API
                val result = response.body()!!.string()
                Log.i("response", "onResponse: $result")
                val mainJson = JSONObject(result)
                // The local list changes only after the server confirms, so it stays in step with
                // the server.
                if (mainJson.getBoolean("success")) {
                    news.media.removeAt(position)
                    oldImagesAdapter.notifyDataSetChanged()
                } else {
                    dismissProgress()
                    val responseMessage = mainJson.getString("message")

                    showAlert(activity, responseMessage)
                }
            }

            override fun onError(responseCode: Int, error: String) {
                // Handle the error response from the API
                dismissProgress()
            }


            override fun onRecall() {
                // Handle the recall response from the API
                dismissProgress()
                // The retry reuses the position captured in the first call.
                deleteOldImage(position)
            }
        })
    }

    /**
     * Sends the question as multipart. Edit mode calls updateQuestion with the post id first;
     * otherwise addQuestion is called. Both pass the user id, the category id, an empty text part,
     * the description, the state code and the image and thumbnail part lists, which are empty when
     * no image was picked.
     */
    fun addQuestion() {
        // Create an instance of the RetrofitHelper and call the API
        val retrofitHelper = RetrofitHelper(activity)

        val call =
            if (intent.getBooleanExtra("isEdit", false)) {
                retrofitHelper.api().updateQuestion(RetrofitHelper.createPartFromString(news.id.toString()),
                        RetrofitHelper.createPartFromString(storeUserData.getString("USER_ID_V3")),
                        RetrofitHelper.createPartFromString(categoryId.toString()),
                        RetrofitHelper.createPartFromString(""),
                        RetrofitHelper.createPartFromString(binding.edDescription.text.toString()),
                        RetrofitHelper.createPartFromString(stateCode), lstPartImage, lstPartThumb
                    )
            } else {
                retrofitHelper.api()
                    .addQuestion(RetrofitHelper.createPartFromString(storeUserData.getString("USER_ID_V3")),
                        RetrofitHelper.createPartFromString(categoryId.toString()),
                        RetrofitHelper.createPartFromString(""),
                        RetrofitHelper.createPartFromString(binding.edDescription.text.toString()),
                        RetrofitHelper.createPartFromString(stateCode), lstPartImage, lstPartThumb
                    )
            }
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                dismissProgress()
                // Handle the success response from the API
                val result = response.body()!!.string()
                Log.i("response", "addQuestion: $result")
                // A body that is not JSON is not parsed: a server alert is shown, and the URL, raw
                // response and description go to Utils.sendLogs.
                if (Utils.isValidJsonString(result)) {
                    val mainJson = JSONObject(result)
                    if (mainJson.getBoolean("success")) {
                        successMessage = mainJson.getString("message")
                        confirmDialog.dismiss()

                        val alertDialog = CustomDialog(activity)
                        alertDialog.show()
                        alertDialog.setMessage(successMessage)
                        alertDialog.setCancelable(false)
                        // The success message cannot be cancelled. Its OK button leads to the ad
                        // chain, or straight to MainActivity for premium users.
                        alertDialog.setPositiveButton(
                            R.string.ok, View.OnClickListener {
                                alertDialog.dismiss()
                                if (!storeUserData.getBoolean("IS_PREMIUM")) {
                                    // The stored flag picks which network is tried first; each one
                                    // can fall back to the other.
                                    if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                                        showFacebookFullAd()
                                    } else {
                                        showAdmobFullAd()
                                    }
                                } else {
                                    navigateToScreen()
                                }
                            })

                    } else {
                        dismissProgress()

                        val responseMessage = mainJson.getString("message")

                        showAlert(activity, responseMessage)
                    }
                } else {
                    serverAlert(activity)
                    val sendMap = HashMap<String, String>()
                    sendMap["url"] = call.request().url().toString()
                    sendMap["response"] = result
                    // The description text fills both the title field and the description field of
                    // the log.
                    sendMap["title"] = binding.edDescription.getText().toString()
                    sendMap["description"] = binding.edDescription.getText().toString()
                    Utils.sendLogs(activity, sendMap)
                }
            }

            override fun onError(responseCode: Int, error: String) {
                Log.i("TAG", "onError: $error")
                // Handle the error response from the API
                dismissProgress()
            }

            override fun onRecall() {
                // Handle the recall response from the API
                dismissProgress()
                // Sends again with the part lists already prepared, so images are not compressed a
                // second time.
                addQuestion()
            }
        })
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow just closes this screen; nothing typed or picked is kept.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @Throws(IOException::class)
    fun getCameraPhotoOrientation(imageFile: File): Int {
        var rotate = 0
        val orientation: Int = ExifInterface(imageFile.absolutePath).getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
        )

        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
        }
        return rotate
    }

    /**
     * Shows the typed question for review before upload. Agree starts the upload and Cancel only
     * closes the dialog.
     */
    inner class ConfirmDialog(context: Context) : Dialog(context), View.OnClickListener {
        lateinit var dialogBinding: DialogConfirmUploadBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogBinding = DialogConfirmUploadBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            dialogBinding.tvTitle.visibility = View.GONE
            // The text is copied once, at creation. A new dialog is built on each Next click, so
            // it shows the current input.
            dialogBinding.tvDescription.text = binding.edDescription.text.toString()
            dialogBinding.btnCancel.setOnClickListener(this)
            dialogBinding.btnAgree.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            if (v === dialogBinding.btnAgree) {
                dismiss()
                showProgress()
                // size > 1 means at least one image besides the placeholder. The part lists are
                // cleared so an earlier failed attempt leaves no duplicates, and compression
                // starts at index 1 to skip "Add".
                if (lstMedia.size > 1) {
                    lstPartImage.clear()
                    lstPartThumb.clear()
                    compressFromArray(1)
                } else {
                    addQuestion()
                }
            } else if (v === dialogBinding.btnCancel) {
                dismiss()
            }
        }
    }

    /**
     * Fallback for ad waits: after 3000 ms, if the awaited ad is still not loaded, its
     * listener is dropped and the user moves on. If the ad loaded meanwhile, this does nothing.
     */
    private val timeOutHandler = Handler(Looper.getMainLooper())
    private val runnable: Runnable = Runnable {
        // The flag decides which network's listener is dropped. On the Facebook side, the pending
        // Facebook ad is also destroyed.
        if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
            if (!MainApplication.instance!!.facebookAdUtils.isFullAdLoaded) {
                MainApplication.instance!!.facebookAdUtils.setAdListener(null)
                MainApplication.instance!!.facebookAdUtils.destroyFullAd(getString(R.string.fb_interstitial))
                dismissProgress()
                navigateToScreen()
            }
        } else {
            if (!MainApplication.instance!!.facebookAdUtils.isFullAdLoaded) {
                MainApplication.instance!!.admobUtils.setAdListener(null)
                MainApplication.instance!!.facebookAdUtils.setAdListener(null)
                dismissProgress()
                navigateToScreen()
            }
        }
    }

    /**
     * Tries the Facebook interstitial. The listener is set before the loaded check, so a later
     * load or failure still continues the flow.
     */
    private fun showFacebookFullAd() {
        try {
            // Progress is shown here only when Facebook is the first network; when this is reached
            // as a fallback, showAdmobFullAd has already shown it.
            if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                showProgress()
            }
            // A load cancels the timeout and shows the ad, a failure cancels it and hands over to
            // Google, and closing the ad opens MainActivity.
            MainApplication.instance!!.facebookAdUtils.setAdListener(object : FacebookAdUtils.CAdListener {
                override fun onAdLoaded() {
                    cancelHandlerifExist()
                    MainApplication.instance!!.facebookAdUtils.showFullAd()
                    dismissProgress()
                }

                override fun onAdFailed() {
                    cancelHandlerifExist()
                    MainApplication.instance!!.facebookAdUtils.setAdListener(null)
                    showAdmobFullAd()
                }

                override fun onAdClosed() {
                    MainApplication.instance!!.facebookAdUtils.setAdListener(null)
                    navigateToScreen()
                }

                override fun onAdShown() {}
            })

            if (MainApplication.instance!!.facebookAdUtils.isFullAdLoaded) {
                MainApplication.instance!!.facebookAdUtils.showFullAd()
                dismissProgress()
            } else {
                // Example: with the Facebook flag set, an unloaded Facebook ad falls to
                // showAdmobFullAd, where an unloaded Google ad posts the 3000 ms timeout. With the
                // flag clear the order is reversed, so the not-loaded path ends at the timeout
                // instead of cycling.
                if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                    showAdmobFullAd()
                } else {
                    timeOutHandler.postDelayed(runnable, 3000)
                }
            }
        } catch (e: Exception) {
            // Any exception drops the listener and moves on. Facebook-first falls back to Google;
            // otherwise MainActivity opens directly.
            e.printStackTrace()
            MainApplication.instance!!.facebookAdUtils.setAdListener(null)
            if (storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                showAdmobFullAd()
            } else {
                navigateToScreen()
            }
        }
    }

    /**
     * Same steps as showFacebookFullAd for the Google interstitial, with the Facebook flag's roles
     * swapped.
     */
    private fun showAdmobFullAd() {
        try {
            if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                showProgress()
            }
            MainApplication.instance!!.admobUtils.setAdListener(object : AdmobUtils.CAdListener {
                override fun onAdLoaded() {
                    MainApplication.instance!!.admobUtils.showFullAd(activity, getString(R.string.google_interstitial))
                    dismissProgress()
                }

                override fun onAdFailed() {
                    MainApplication.instance!!.admobUtils.setAdListener(null)
                    if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                        showFacebookFullAd()
                    } else {
                        dismissProgress()
                        navigateToScreen()
                    }
                }

                override fun onAdClosed() {
                    MainApplication.instance!!.admobUtils.setAdListener(null)
                    navigateToScreen()
                }
            })

            if (MainApplication.instance!!.admobUtils.isFullAdLoaded()) {
                MainApplication.instance!!.admobUtils.showFullAd(activity, getString(R.string.google_interstitial))
                dismissProgress()
            } else {
                // The listener is dropped before falling back, so a late Google load does not show
                // its ad over the next step.
                MainApplication.instance!!.admobUtils.setAdListener(null)
                if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                    showFacebookFullAd()
                } else {
                    // Google was the fallback here (Facebook flag set), so the timeout ends the
                    // wait.
                    timeOutHandler.postDelayed(runnable, 3000)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MainApplication.instance!!.admobUtils.setAdListener(null)
            if (!storeUserData.getBoolean("IS_FACEBOOK_INTERSTITIAL")) {
                showFacebookFullAd()
            } else {

                dismissProgress()
                navigateToScreen()
            }
        }
    }

    /**
     * Removes a pending timeout; nothing happens when none is queued.
     */
    private fun cancelHandlerifExist() {
        try {
            timeOutHandler.removeCallbacks(runnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Clears the task, so back navigation cannot return to this form. The "openCmd" extra is set
     * to 9.
     */
    private fun navigateToScreen() {
        startActivity(
            Intent(activity, MainActivity::class.java).putExtra(
                "openCmd", 9
            ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )

    }
}
