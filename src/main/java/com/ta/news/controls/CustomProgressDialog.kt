package com.ta.news.controls

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.ta.news.databinding.CustomProgressDialogBinding

/**
 * Loader dialog on the custom_progress_dialog layout. setTitle shows the text under the loader.
 */
class CustomProgressDialog(context: Context) : Dialog(context) {
    val binding: CustomProgressDialogBinding =
        CustomProgressDialogBinding.inflate(LayoutInflater.from(context))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
    }

    override fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
        binding.tvTitle.visibility = View.VISIBLE
    }
}
