/*
 * Shows one image or a swipeable set of images full screen and saves the image currently held in
 * the bitmap field as a JPEG in the public Pictures storage. onCreate reads the "cmd" extra to
 * choose a layout. A "cmd" of 4 or 3 loads one image with Glide into the single image view. Any
 * other value fills the view pager from a serialized "list". The field is filled by a Glide
 * listener in single-image mode and by the adapter's ItemClickListener callback in pager mode. The
 * download button reads the field and asks for storage permission first where needed.
 */
package com.ta.news.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ta.news.R
import com.ta.news.adapter.FullScreenImageAdapter
import com.ta.news.databinding.ActivityImageBinding
import com.ta.news.pojo.MediaPOJO
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ImageActivity : BaseActivity() {
    lateinit var binding: ActivityImageBinding
    /**
     * Image the download button saves. It stays null until a load finishes or the adapter reports
     * a bitmap, so a tap before then only shows the wait message.
     */
    var bitmap: Bitmap? = null
    /**
     * Registered as a field initializer so it exists before the activity starts. A grant clicks
     * the download button again, which runs the save path now that the permission check passes.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Proceed with download
            binding.download.performClick()
        } else {
            // Permission denied
            Toast.makeText(activity, R.string.permission_message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Passed to FullScreenImageAdapter in both pager branches; each callback replaces the bitmap,
     * so the last reported bitmap is the one saved.
     */
    var itemClickListener: ItemClickListener = object : ItemClickListener {
        override fun onClick(view: Bitmap) {
            Log.i("TAG", "onClickView: $view")
            bitmap = view
        }
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set before the branches below, because they pass activity to Glide and the adapter.
        activity = this
        storeUserData = StoreUserData(activity)

        binding.back.setOnClickListener { finish() }

        // Stays empty in the two single-image branches and is filled only in pager mode.
        val list: ArrayList<MediaPOJO> = ArrayList()
        // A "cmd" of 4 treats the "url" extra as a local file path and wraps it in a File, not a
        // network address.
        if (intent.getIntExtra("cmd", -1) == 4) {
            binding.image.visibility = View.VISIBLE
            binding.viewPager.visibility = View.GONE
            Glide.with(activity).asBitmap().load(File(intent.getStringExtra("url")))
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Keep the decoded bitmap so download can save it; returning false lets
                        // Glide still put the image into binding.image.
                        bitmap = resource
                        return false
                    }
                }).into(binding.image)
        } else if (intent.getIntExtra("cmd", -1) == 3) {
            binding.image.visibility = View.VISIBLE
            binding.viewPager.visibility = View.GONE
            Glide.with(activity).asBitmap()
                .load(Utils.trimImageUrl(intent.getStringExtra("url")))
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        bitmap = resource
                        return false
                    }
                }).into(binding.image)
        } else if (intent.getIntExtra("cmd", -1) == 5) {
            binding.viewPager.visibility = View.VISIBLE
            binding.image.visibility = View.GONE
            // The unchecked cast assumes the serialized "list" holds MediaPOJO items; a missing
            // extra or a different element type fails here or later in the adapter.
            list.addAll(
                Utils.getSerializable(
                    intent,
                    "list",
                    ArrayList::class.java
                ) as MutableList<MediaPOJO>
            )
            binding.viewPager.adapter =
                FullScreenImageAdapter(activity, list, itemClickListener, 5)
            // -1 is the "no position" default, so the pager stays on page 0 unless a position was
            // supplied.
            if (intent.getIntExtra("position", -1) != -1) {
                binding.viewPager.currentItem = intent.getIntExtra("position", -1)
            }
        } else {
            binding.viewPager.visibility = View.VISIBLE
            binding.image.visibility = View.GONE
            list.addAll(
                Utils.getSerializable(
                    intent,
                    "list",
                    ArrayList::class.java
                ) as MutableList<MediaPOJO>
            )
            binding.viewPager.adapter = FullScreenImageAdapter(
                activity,
                list,
                itemClickListener,
                intent.getIntExtra("cmd", -1)
            )
            if (intent.getIntExtra("position", -1) != -1) {
                binding.viewPager.currentItem = intent.getIntExtra("position", -1)
            }
        }
        binding.download.setOnClickListener {
            // Below API 33 the write permission must be granted before saving; from API 33 on the
            // check is skipped and the save runs directly.
            if (Build.VERSION.SDK_INT < 33 && ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                if (bitmap != null) {
                    try {
                        // The directory_name string is appended to the Pictures path with no
                        // separator added, so it must start with "/" to become a subfolder. mkdir
                        // creates only that last level.
                        val filePath: String =
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                .toString() + getString(R.string.directory_name)
                        val dir = File(filePath)
                        if (!dir.exists()) dir.mkdir()
                        // The file name is the current time in milliseconds plus ".jpg", so two
                        // saves in different milliseconds never overwrite each other.
                        val outFile =
                            File(filePath, System.currentTimeMillis().toString() + ".jpg")
                        val outStream = FileOutputStream(outFile)
                        // JPEG at quality 85 on a 0 to 100 scale.
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 85, outStream)
                        outStream.flush()
                        outStream.close()

                        // Asks the media scanner to index the new file so gallery apps can list
                        // it.
                        MediaScannerConnection.scanFile(
                            activity,
                            arrayOf(outFile.toString()),
                            arrayOf("image/jpeg"),
                            null
                        )
                        Toast.makeText(activity, getString(R.string.image_saved), Toast.LENGTH_SHORT)
                            .show()
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(activity, getString(R.string.please_wait), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    interface ItemClickListener {
        fun onClick(view: Bitmap)
    }
}
