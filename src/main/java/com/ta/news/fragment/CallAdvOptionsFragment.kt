/*
 * Shows a bottom sheet for one ad that lets the user reach the advertiser by WhatsApp or the phone
 * dialer and save the ad's media into a subfolder of the public Pictures directory. The ad comes
 * from the constructor or, when arguments exist, from the serializable "ads" argument, which
 * replaces it in onViewCreated; each button appears only when its field is non-empty. Image ads
 * (type 1) that carry a bitmap are written as JPEG on the main thread, while type 0 ads start
 * MyTask, whose doInBackground runs downloadFile and whose onPostExecute reads the shared
 * downloadFailed flag. Below Android 13 the storage permission is requested first, and a grant
 * replays the download button click.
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
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ta.news.R
import com.ta.news.databinding.DialogCallAdvertisementBinding
import com.ta.news.pojo.Ads
import com.ta.news.utils.OnCancel
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

/**
 * The onCancel callback is invoked after a successful save, on the cancel button and when the
 * dialog is cancelled, so the host learns the sheet has closed in each of these cases.
 */
class CallAdvOptionsFragment(var ad: Ads? = null, var onCancel: OnCancel? = null) : BottomSheetDialogFragment() {
    lateinit var mActivity: FragmentActivity
    lateinit var binding: DialogCallAdvertisementBinding
    lateinit var storeUserData: StoreUserData
    var bottomSheetDialog: BottomSheetDialog? = null
    lateinit var bottomSheet: FrameLayout
    /**
     * Set by downloadFile on the worker thread and read by MyTask.onPostExecute on the main
     * thread.
     */
    private var downloadFailed = false

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires. On a grant, performClick re-runs the download listener,
     * which now passes its permission check.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            binding.btnDownload.performClick()
        } else {
            Toast.makeText(
                requireActivity(),
                R.string.permission_message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // On show, the sheet is forced fully open with skipCollapsed, so it never rests at peek
        // height and a downward drag hides it.
        bottomSheetDialog!!.setOnShowListener { dialog ->
            bottomSheet =
                (dialog as BottomSheetDialog).findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            BottomSheetBehavior.from(bottomSheet).isHideable = true
        }
        bottomSheetDialog!!.setOnDismissListener {

        }
        return bottomSheetDialog!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.setTheme(requireActivity())
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // A sheet that the system rebuilds (rotation, process restore) comes through the empty
        // constructor without what was handed in, so it closes; a tap opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // mActivity and storeUserData are lateinit and first assigned here, so MyTask and
        // downloadFile depend on the view having been created.
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        binding = DialogCallAdvertisementBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Runs on back press or an outside tap. dismiss() does not route through onCancel, which is
     * why the cancel button invokes the callback itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When arguments are present they must hold an Ads under "ads"; the non-null cast fails if
        // the key is missing.
        if (arguments != null) {
            ad = requireArguments().getSerializable("ads") as Ads
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
            onCancel?.cancel()
        }
        ad?.let {
            // Type 1 previews the ad's own bitmap; every other type shows the generic video icon.
            if (ad!!.type == 1) {
                binding.ivDownload.setImageBitmap(ad!!.bitmap)
            } else {
                binding.ivDownload.setImageResource(R.drawable.video_download)
            }
            binding.tvTitle.text = ad!!.nameGu + " " + getString(R.string.connect_with)
            binding.btnWebsite.visibility = View.GONE
            // A null or empty number hides the button, so click listeners exist only on visible
            // buttons.
            if (ad!!.whatsappNo == null || ad!!.whatsappNo!!.isEmpty()) {
                binding.btnWhatsApp.visibility = View.GONE
            } else {
                binding.btnWhatsApp.setOnClickListener {
                    Utils.contactWhatsapp(requireActivity(), ad!!.whatsappNo, ad!!.nameGu)
                }
            }
            if (ad!!.mobileNo == null || ad!!.mobileNo!!.isEmpty()) {
                binding.btnCall.visibility = View.GONE
            } else {
                binding.btnCall.setOnClickListener {
                    try {
                        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in
                        // but does not place the call. The catch covers the case where no app can
                        // handle the intent.
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("tel:" + ad!!.mobileNo)
                        )
                        startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.something_went_wrong_try_again),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            if (ad!!.media == null || ad!!.media!!.isEmpty()) {
                binding.btnDownload.visibility = View.GONE
            } else {
                binding.btnDownload.setOnClickListener {
                    // The write permission is checked only below API 33 (TIRAMISU); from 33 on the
                    // save goes ahead without a request.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                        ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED ) {
                        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    } else {
                        // The main-thread image save runs only for type 1 with a bitmap; any other
                        // case falls through to the type check further down.
                        if (ad!!.bitmap != null) {
                            if (ad!!.type == 1) {
                                val bitmap = ad!!.bitmap
                                try {
                                    // Target directory
                                    val path: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + getString(R.string.directory_name)
                                    // Create directory
                                    val dir = File(path)
                                    // mkdir creates only the last level and its result is ignored.
                                    // If the folder is still missing, FileOutputStream throws
                                    // FileNotFoundException, which the catch below reports.
                                    if (!dir.exists()) dir.mkdir()
                                    // A millisecond timestamp names the file, so saves made in
                                    // different milliseconds do not overwrite each other.
                                    val fileName = System.currentTimeMillis().toString() + ".jpg"
                                    val file = File(path, fileName)
                                    val out = FileOutputStream(file)
                                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                                    out.flush()
                                    out.close()
                                    // Registers the new file with the media store so gallery apps
                                    // list it without a rescan; no completion callback is needed.
                                    MediaScannerConnection.scanFile(requireActivity(), arrayOf(file.toString()), arrayOf("image/jpeg"), null)
                                } catch (e: FileNotFoundException) {
                                    e.printStackTrace()
                                    Toast.makeText(requireActivity(), getString(R.string.something_went_wrong_try_again), Toast.LENGTH_SHORT).show()
                                    return@setOnClickListener
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                    Toast.makeText(requireActivity(), getString(R.string.something_went_wrong_try_again), Toast.LENGTH_SHORT).show()
                                    return@setOnClickListener
                                }
                                // Reached only when no exception occurred; both catch branches
                                // return early and leave the sheet open.
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.image_saved),
                                    Toast.LENGTH_SHORT
                                ).show()
                                dismiss()
                                onCancel?.cancel()
                                return@setOnClickListener
                            }
                        }
                        // Type 0 downloads in the background. Any other type reaching this point,
                        // such as type 1 with no bitmap, only shows the wait toast.
                        if (ad!!.type == 0) {
                            Toast.makeText(
                                requireActivity(),
                                getString(R.string.please_wait),
                                Toast.LENGTH_SHORT
                            ).show()
                            MyTask().execute()
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                getString(R.string.please_wait),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * As an inner class it reaches downloadFile, downloadFailed and the fragment's dismiss.
     * doInBackground runs on a worker thread and onPostExecute on the main thread, so the toasts
     * and dismiss happen safely on the UI thread.
     */
    inner class MyTask : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void?): Void? {
            downloadFile()
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // A failed download leaves the sheet open so the user can try again.
            if (downloadFailed) {
                Toast.makeText(mActivity, R.string.something_went_wrong_try_again, Toast.LENGTH_SHORT).show()
                return
            }
            Toast.makeText(mActivity, "Video saved successfully", Toast.LENGTH_SHORT).show()
            dismiss()
            onCancel?.cancel()
        }
    }

    /**
     * Runs on the background thread. IO failures are logged and recorded, so no success toast
     * follows.
     */
    fun downloadFile() {
        // Cleared at the start of every run so an earlier failure does not block a later success
        // toast.
        downloadFailed = false
        try {
            // Target directory
            val path: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + getString(R.string.directory_name)
            // Create directory
            val dir = File(path)
            if (!dir.exists()) dir.mkdir()
            // Videos go into the same Pictures subfolder as images, named as the timestamp
            // followed by "video.mp4".
            val fileName = System.currentTimeMillis().toString() + "video.mp4"
            val file = File(dir, fileName)
            // The URL joins the stored "IMAGE_URL" base, the ad's folderPath and whatever
            // Utils.trimImageUrl returns for media.
            val imageUrl: String = storeUserData.getString("IMAGE_URL") + ad!!.folderPath + Utils.trimImageUrl(ad!!.media)
            val url: URL = URL(imageUrl)
            // This URLConnection is used only to read the reported length; openStream below opens
            // a second URLConnection for the body.
            val c = url.openConnection()
            val len1 = c.contentLength
            val inputStream = url.openStream()
            val dis = DataInputStream(inputStream)
            // The buffer is sized from the length the server reports, and readFully fills exactly
            // that many bytes before the file is written. Without a length, the stream is read to its end.
            val byteArray = dis.use { if (len1 >= 0) ByteArray(len1).also { b -> dis.readFully(b) } else dis.readBytes() }
            dis.close()
            // The output file is created only after the whole body is in memory, so a failed read
            // leaves no partial file behind.
            val fos = FileOutputStream(file)
            val dos = DataOutputStream(fos)
            dos.use {
                dos.write(byteArray)
                dos.flush()
            }
            dos.close()
            Log.d("Success....", "Success....")
        } catch (e: IOException) {
            Log.d("Error....", "Error....$e")
            downloadFailed = true
        }
    }
}
