/*
 * Shows one splash advertisement in a bottom sheet with actions to open WhatsApp, open the dialer,
 * or save the ad's media to the public Pictures folder. The ad comes from the constructor, and a
 * serialized "ads" argument replaces it in onViewCreated. Image ads (type 1) with a loaded bitmap
 * are written as a JPEG on the main thread. Video ads (type 0) are fetched by MyTask, which runs
 * downloadFile in the background and reads the shared downloadFailed flag in onPostExecute. Below
 * Android 13 the storage permission is requested first, and when it is granted the download button
 * is clicked again so the same save path reruns.
 */
package com.ta.news.fragment

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ta.news.databinding.DialogCallAdvertisementBinding
import com.ta.news.pojo.SplashScreens
import com.ta.news.utils.OnCancel
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.net.URLConnection

import com.google.android.material.R

/**
 * Both constructor parameters have defaults, an empty Pojo and a no-op callback; onCancel is
 * called after each successful save, by the cancel button, and when the dialog itself is
 * cancelled.
 */
class SplashAdvOptionsFragment(
    var ad: SplashScreens.Pojo = SplashScreens().Pojo(),
    var onCancel: OnCancel = object : OnCancel { override fun cancel() {} },
) : BottomSheetDialogFragment() {
    var bottomSheetDialog: BottomSheetDialog? = null
    lateinit var bottomSheet: FrameLayout
    lateinit var binding: DialogCallAdvertisementBinding
    lateinit var storeUserData: StoreUserData
    lateinit var mActivity: FragmentActivity
    // Reset at the start of each download, written on the background thread by downloadFile and
    // read on the main thread by onPostExecute.
    private var downloadFailed = false

    var storagePermission = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    // Registered as a field initializer, so it exists before the fragment reaches onCreate. The
    // result maps each permission to whether it was granted; one denial leaves granted false and
    // nothing happens, while an empty map also leaves it true.
    val permReqLauncher: ActivityResultLauncher<Array<String>> =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                var granted = true
                for ((_, value) in result) {
                    //if one of the permission is not granted
                    if (!value) {
                        granted = false
                        break
                    }
                }
                if (granted) {
                    //Permission has been granted
                    binding.btnDownload.performClick()
                }
            }

    // Runs only when the dialog is cancelled (back press or outside tap), not on every dismiss,
    // and forwards that to the callback.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel.cancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog = dialog
        // When shown, the sheet container is looked up by the Material library's id and opened
        // fully expanded; skipCollapsed makes a downward drag hide it instead of stopping
        // half-open.
        bottomSheetDialog!!.setOnShowListener { mDialog ->
            val d = mDialog as BottomSheetDialog
            bottomSheet = d.findViewById(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from<FrameLayout>(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from<FrameLayout>(bottomSheet).skipCollapsed = true
            BottomSheetBehavior.from<FrameLayout>(bottomSheet).isHideable = true
        }
        // Any dismissal of the dialog also dismisses the fragment, so both go away together.
        bottomSheetDialog!!.setOnDismissListener { dismiss() }
        return bottomSheetDialog as BottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.setTheme(requireActivity())
        // The style must be set before onCreateDialog builds the dialog, or the custom sheet theme
        // is not applied.
        setStyle(STYLE_NORMAL, com.ta.news.R.style.CustomBottomSheetDialogTheme)
        // A sheet that the system rebuilds (rotation, process restore) comes through the empty
        // constructor without what was handed in, so it closes; a tap opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mActivity and storeUserData are kept for downloadFile and MyTask, which run after the
        // view exists.
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        binding = DialogCallAdvertisementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An "ads" argument takes precedence over the ad passed to the constructor.
        if (arguments != null) {
            ad = requireArguments().getSerializable("ads") as SplashScreens.Pojo
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
            onCancel.cancel()
        }
        if (ad != null) {
            // Only type 1 shows the ad's bitmap; every other type shows the video placeholder
            // drawable.
            if (ad.type == 1) { //image
                binding.ivDownload.setImageBitmap(ad.bitmap)
            } else { //video
                binding.ivDownload.setImageResource(com.ta.news.R.drawable.video_download)
            }
            binding.tvTitle.text = ad.nameGu + " " + getString(com.ta.news.R.string.connect_with)
            // The website button is always hidden.
            binding.btnWebsite.visibility = View.GONE
            // WhatsApp and call buttons stay visible only when their number is non-null and
            // non-empty.
            if (ad.whatsappNo == null || ad.whatsappNo!!.isEmpty()) {
                binding.btnWhatsApp.visibility = View.GONE
            } else {
                binding.btnWhatsApp.setOnClickListener {
                    Utils.contactWhatsapp(requireActivity(), ad.whatsappNo, ad.nameGu)
                }
            }
            if (ad.mobileNo == null || ad.mobileNo!!.isEmpty()) {
                binding.btnCall.visibility = View.GONE
            } else {
                binding.btnCall.setOnClickListener {
                    try {
                        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in
                        // rather than placing the call; any failure, such as no app to handle it,
                        // shows the retry toast.
                        val callIntent = Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + ad.mobileNo))
                        startActivity(callIntent)
                    } catch (e: java.lang.Exception) {
                        Toast.makeText(requireActivity(), getString(com.ta.news.R.string.something_went_wrong_try_again), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            binding.btnDownload.setOnClickListener {
                // Below API 33 the write permission must be held before saving; on API 33 and
                // above the same save logic runs without asking.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //permission not granted, request it.
                        permReqLauncher?.launch(storagePermission)
                    } else {
                        // Saving an image needs both type 1 and a loaded bitmap; a type 1 ad
                        // without a bitmap falls through to the last branch.
                        if (ad.bitmap != null && ad.type == 1) {
                            try {
                                // The directory_name string is appended straight onto the Pictures
                                // path, so it needs a leading separator to form a subfolder; mkdir
                                // creates only that last level.
                                val dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + getString(com.ta.news.R.string.directory_name)
                                val dir = File(dirPath)
                                if (!dir.exists()) {
                                    dir.mkdir()
                                }
                                // Naming by current epoch milliseconds gives each save its own
                                // file, for example 1234567890123.jpg.
                                val fileName = System.currentTimeMillis().toString() + ".jpg"
                                val file = File(dirPath, fileName)
                                val outputStream: OutputStream = FileOutputStream(file)
                                // Quality 100 keeps the highest JPEG quality.
                                ad.bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                                outputStream.flush()
                                outputStream.close()
                                // Scanning adds the new file to the media store so gallery apps
                                // can see it.
                                MediaScannerConnection.scanFile(requireActivity(), arrayOf(file.toString()), arrayOf("image/jpeg"), null)
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                                Toast.makeText(requireActivity(), getString(com.ta.news.R.string.something_went_wrong_try_again), Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            } catch (e: IOException) {
                                e.printStackTrace()
                                Toast.makeText(requireActivity(), getString(com.ta.news.R.string.something_went_wrong_try_again), Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            // The toast, dismissal and callback run only when the write above
                            // succeeded.
                            Toast.makeText(requireActivity(), getString(com.ta.news.R.string.image_saved), Toast.LENGTH_SHORT).show()
                            dismiss()
                            onCancel.cancel()
                        } else if (ad.type == 0) {
                            Toast.makeText(requireActivity(), getString(com.ta.news.R.string.please_wait), Toast.LENGTH_SHORT).show()
                            MyTask().execute()
                        } else {
                            Toast.makeText(requireActivity(), getString(com.ta.news.R.string.please_wait), Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // Same save steps as the branch below API 33, without the permission check.
                    if (ad.bitmap != null && ad.type == 1) {
                        try {
                            val dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + getString(com.ta.news.R.string.directory_name)
                            val dir = File(dirPath)
                            if (!dir.exists()) {
                                dir.mkdir()
                            }
                            val fileName = System.currentTimeMillis().toString() + ".jpg"
                            val file = File(dirPath, fileName)
                            val outputStream: OutputStream = FileOutputStream(file)
                            ad.bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                            outputStream.flush()
                            outputStream.close()
                            MediaScannerConnection.scanFile(requireActivity(), arrayOf(file.toString()), arrayOf("image/jpeg"), null)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            Toast.makeText(requireActivity(), getString(com.ta.news.R.string.something_went_wrong_try_again), Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        } catch (e: IOException) {
                            e.printStackTrace()
                            Toast.makeText(requireActivity(), getString(com.ta.news.R.string.something_went_wrong_try_again), Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                        Toast.makeText(requireActivity(), getString(com.ta.news.R.string.image_saved), Toast.LENGTH_SHORT).show()
                        dismiss()
                        onCancel.cancel()
                    } else if (ad.type == 0) {
                        Toast.makeText(requireActivity(), getString(com.ta.news.R.string.please_wait), Toast.LENGTH_SHORT).show()
                        MyTask().execute()
                    } else {
                        Toast.makeText(requireActivity(), getString(com.ta.news.R.string.please_wait), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    // Runs on MyTask's background thread. The URL is the stored IMAGE_URL prefix, then folderPath,
    // then the trimmed media name; the whole body is held in memory and then written to
    // "<millis>video.mp4" in the same Pictures subfolder the images use.
    fun downloadFile() {
        downloadFailed = false
        try {
            val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + getString(com.ta.news.R.string.directory_name)
            val dir = File(root)
            if (!dir.exists()) {
                dir.mkdir()
            }
            val url = storeUserData.getString("IMAGE_URL") + ad.folderPath + Utils.trimImageUrl(ad.media)
            val fileName = System.currentTimeMillis().toString() + "video.mp4"
            val file = File(root, fileName)
            val u = URL(url)
            val conn = u.openConnection() as URLConnection
            // Reading contentLength connects and returns -1 when the server sends no
            // Content-Length header, which selects the read-to-end branch below.
            val contentLength = conn.contentLength
            // Throws EOFException, an IOException, if the stream ends before the buffer is full.
            // Without a Content-Length the stream is read to its end instead.
            val buffer = DataInputStream(u.openStream()).use { stream ->
                if (contentLength < 0) stream.readBytes() else ByteArray(contentLength).also { stream.readFully(it) }
            }
            // The buffer is written in one call; a failure here is caught below like a read
            // failure.
            val fos = DataOutputStream(FileOutputStream(file))
            fos.write(buffer)
            fos.flush()
            fos.close()
            Log.d("Success....", "Success....")
        } catch (e: IOException) {
            // Only IOException is caught; it is logged and recorded for onPostExecute.
            Log.d("Error....", "Error....$e")
            downloadFailed = true
        }
    }

    // As an inner class it holds the fragment, and onPostExecute uses mActivity from onCreateView
    // for its toasts.
    inner class MyTask : AsyncTask<Void?, Void?, Void?>() {
        override fun doInBackground(vararg params: Void?): Void? {
            downloadFile()
            return null
        }

        /**
         * Runs on the main thread after doInBackground returns, so showing toasts and dismissing
         * here is allowed.
         */
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            // The success toast is shown only when downloadFile did not record an error.
            if (downloadFailed) {
                Toast.makeText(mActivity, mActivity.getString(com.ta.news.R.string.something_went_wrong_try_again), Toast.LENGTH_SHORT).show()
                return
            }
            // On success the sheet closes and the callback fires, the same as after an image save.
            Toast.makeText(mActivity, "Video saved successfully", Toast.LENGTH_SHORT).show()
            dismiss()
            onCancel.cancel()

        }
    }
}
