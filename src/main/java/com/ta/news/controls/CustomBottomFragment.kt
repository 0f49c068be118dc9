package com.ta.news.controls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ta.news.R
import com.ta.news.databinding.FragmentBottomCustomBinding

/**
 * Bottom sheet that shows the given text; ivClose closes it.
 */
class CustomBottomFragment(var mActivity: FragmentActivity? = null, var text: String = "") : BottomSheetDialogFragment() {
    lateinit var binding: FragmentBottomCustomBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // A sheet that the system rebuilds (rotation, process restore) comes through the empty
        // constructor without what was handed in, so it closes; a tap opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomCustomBinding.inflate(inflater, container, false)
        binding.tvTitle.text = text
        binding.ivClose.setOnClickListener { dismiss() }
        return binding.root
    }
}
