/*
 * Shows a bottom-sheet dialog in a custom theme whose only way out is its close icon. onCreateView
 * inflates the binding that onViewCreated then uses, so the binding exists only from onCreateView
 * onward.
 */
package com.ta.news.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ta.news.R
import com.ta.news.databinding.FragmentIncomeAndExpensesBinding

class IncomeAndExpensesBottomFragment : BottomSheetDialogFragment() {

    /**
     * Lateinit, so reading it before onCreateView throws.
     */
    lateinit var binding: FragmentIncomeAndExpensesBinding
    lateinit var mActivity: FragmentActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Back presses and outside taps no longer dismiss the sheet.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIncomeAndExpensesBinding.inflate(inflater)
        // requireActivity throws if the fragment is not attached.
        mActivity = requireActivity()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }
}
