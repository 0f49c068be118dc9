/*
 * Bottom sheet that lists the spam categories from the Spam object SpamActivity passes in.
 * onCreateDialog makes the sheet open fully expanded each time it is shown. onViewCreated binds
 * spam.data to SpamAdapter. Tapping a row writes that category's id and name into the hosting
 * SpamActivity and dismisses the sheet. The adapter casts its activity to SpamActivity, so the
 * sheet only works when that activity hosts it.
 */
package com.ta.news.activity.post

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ta.news.databinding.FragmentSpamCategoryBinding
import com.ta.news.databinding.RowSpamCategoryBinding
import com.ta.news.pojo.Spam
import com.ta.news.pojo.SpamPojo

import com.google.android.material.R

/**
 * The default arguments give the class an empty constructor for system recreation, in which case
 * onCreate dismisses it at once.
 */
class SpamFragment
    (var activity: SpamActivity? = null, var spam: Spam = Spam()) :
    BottomSheetDialogFragment() {
    lateinit var dialogBinding: FragmentSpamCategoryBinding
    var bottomSheetDialog: BottomSheetDialog? = null
    lateinit var bottomSheet: FrameLayout

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The container view with this Material id exists only once the dialog is shown, so the
        // behaviour is configured in the show listener rather than here.
        bottomSheetDialog!!.setOnShowListener { mDialog: DialogInterface ->
            val dialog = mDialog as BottomSheetDialog
            val parentLayout =
                dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet=parentLayout as FrameLayout
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging down hides the sheet instead of stopping at a peek
            // height. isHideable below is what allows it to hide at all.
            BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            BottomSheetBehavior.from(bottomSheet).isHideable = true
            BottomSheetBehavior.from<FrameLayout>(bottomSheet)
        }
        bottomSheetDialog!!
            .setOnDismissListener { dialog: DialogInterface? -> }
        return bottomSheetDialog as BottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog builds the dialog, for the custom theme
        // to take effect.
        setStyle(STYLE_NORMAL, com.ta.news.R.style.CustomBottomSheetDialogTheme)
        // A sheet that the system rebuilds (rotation, process restore) comes through the empty
        // constructor without what was handed in, so it closes; a tap opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogBinding = FragmentSpamCategoryBinding.inflate(layoutInflater)
        return dialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter gets requireActivity() rather than the constructor's activity, and it later
        // casts that to SpamActivity.
        dialogBinding.rvDistrict.adapter = SpamAdapter(requireActivity(), spam.data)

    }

    inner class SpamAdapter(var activity: Activity, var list: ArrayList<SpamPojo>) :
        RecyclerView.Adapter<SpamAdapter.ItemsViewHolder>() {

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
            val binding = RowSpamCategoryBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ItemsViewHolder(binding)
        }

        override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
            val pojo = list[position]
            itemsViewHolder.binding.tvTitle.text = pojo.name
            // Selecting a row updates both the id that submit checks and the label the user sees,
            // then closes the sheet.
            itemsViewHolder.binding.mainLayout.setOnClickListener {
                (activity as SpamActivity).selectedId = pojo.id
                (activity as SpamActivity).binding.selectReason.text = pojo.name
                // bottomSheetDialog was assigned in onCreateDialog before any row could be shown,
                // so the !! holds here.
                bottomSheetDialog!!.dismiss()
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }
        inner class ItemsViewHolder(var binding: RowSpamCategoryBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
