/*
 * Shows a document from the "url" extra of the launching intent, under a toolbar whose white up
 * arrow closes the screen. While the "showcase_pdf" flag is unset it opens a swipe-left hint;
 * GifDialog sets the flag as soon as it is created, and confirming that hint queues a swipe-right
 * hint 700 ms later, so the user sees two hints once and never again.
 */
package com.ta.news.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.Window

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.ta.news.R
import com.ta.news.databinding.ActivityPdfBinding
import com.ta.news.databinding.GifDialogBinding
import com.ta.news.utils.StoreUserData

class PdfActivity : BaseActivity() {

    lateinit var binding: ActivityPdfBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity = this@PdfActivity
        storeUserData = StoreUserData(activity)
        binding = ActivityPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        val upArrow =
            ContextCompat.getDrawable(activity, R.drawable.left_arrow)
        // BlendModeColorFilter exists only from API 29 (Q); older devices use the PorterDuff
        // overload instead, and SRC_ATOP paints white only where the arrow is opaque.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                BlendMode.SRC_ATOP
            )
        } else {
            upArrow?.setColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        if (supportActionBar != null) {
            supportActionBar!!.setHomeAsUpIndicator(upArrow)
        }

        showProgress()
        // The "url" extra is required: if the caller omits it, the !! throws before anything is
        // shown.
        binding.pdfViewer.loadUrl(intent.getStringExtra("url")!!)

        if(!storeUserData.getBoolean("showcase_pdf")) {
            GifDialog(activity,
                R.raw.swipe_left_crop,
                getString(R.string.swipe_left_message)
            ).show()

        }

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen, but super still runs and supplies the returned value.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Nested rather than inner, so it holds no reference to PdfActivity and works from whatever
     * Context it is given.
     */
    class GifDialog(
        var mContext: Context,
        var gif:Int,
        var message: String
    ) : Dialog(mContext) {
        lateinit var dialogBinding: GifDialogBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Must run before setContentView, because requesting a window feature after content is
            // set throws.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogBinding = GifDialogBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            // Written on creation rather than on the button press, so closing the dialog with back
            // still counts as seen.
            StoreUserData(mContext).setBoolean("showcase_pdf",true)
            dialogBinding.tvMessage.text = message
            Glide.with(mContext).load(gif).into(dialogBinding.image);

            dialogBinding.btnPositive.setOnClickListener {
                dismiss()
                // The swipe-left hint is followed by the swipe-right hint
                if(this.gif == R.raw.swipe_left_crop) {
                    // The swipe-right dialog's own gif fails the check above, so the chain ends
                    // after two dialogs.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val host = mContext as? Activity
                        // The posted runnable can outlive the screen, and showing a dialog over a
                        // finishing or destroyed activity throws; a non-Activity context skips
                        // this check.
                        if (host == null || (!host.isFinishing && !host.isDestroyed)) {
                            GifDialog(
                                mContext,
                                R.raw.swipe_right_crop,
                                mContext.getString(R.string.swipe_right_message)
                            ).show()
                        }
                    }, 700)
                }

            }
        }
    }
}
