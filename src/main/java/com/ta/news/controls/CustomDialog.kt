package com.ta.news.controls

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.ta.news.databinding.CustomDialogBinding

/**
 * Message dialog on the custom_dialog layout. Title, buttons and the cancel icon stay hidden until
 * set; a button given no listener just dismisses the dialog.
 */
class CustomDialog(context: Context) : Dialog(context) {
    val binding: CustomDialogBinding = CustomDialogBinding.inflate(LayoutInflater.from(context))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.tvTitle.visibility = View.GONE
        binding.btnPositive.visibility = View.GONE
        binding.btnNegative.visibility = View.GONE
        binding.cancel.visibility = View.GONE
        binding.cancel.setOnClickListener { dismiss() }
    }

    fun showCancel() {
        binding.cancel.visibility = View.VISIBLE
    }

    override fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
        binding.tvTitle.visibility = View.VISIBLE
    }

    override fun setTitle(titleId: Int) {
        setTitle(context.getString(titleId))
    }

    fun setMessage(message: String) {
        binding.tvMessage.text = message
    }

    fun setMessage(messageId: Int) {
        setMessage(context.getString(messageId))
    }

    fun setPositiveButton(textId: Int) {
        setButton(binding.btnPositive, context.getString(textId), null)
    }

    fun setPositiveButton(textId: Int, listener: View.OnClickListener) {
        setButton(binding.btnPositive, context.getString(textId), listener)
    }

    fun setPositiveButton(text: String, listener: View.OnClickListener) {
        setButton(binding.btnPositive, text, listener)
    }

    fun setNegativeButton(textId: Int) {
        setButton(binding.btnNegative, context.getString(textId), null)
    }

    fun setNegativeButton(textId: Int, listener: View.OnClickListener) {
        setButton(binding.btnNegative, context.getString(textId), listener)
    }

    fun setNegativeButton(text: String, listener: View.OnClickListener) {
        setButton(binding.btnNegative, text, listener)
    }

    private fun setButton(button: CButton, text: String, listener: View.OnClickListener?) {
        button.text = text
        button.visibility = View.VISIBLE
        button.setOnClickListener(listener ?: View.OnClickListener { dismiss() })
    }
}
