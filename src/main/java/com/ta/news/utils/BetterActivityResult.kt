package com.ta.news.utils

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Wraps one registered launcher so each launch can carry its own result callback. It must be built
 * while the activity or fragment is being constructed, as result registration requires.
 */
class BetterActivityResult<Input, Result> private constructor(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<Input, Result>
) {
    fun interface OnActivityResult<O> {
        fun onActivityResult(result: O)
    }

    private var onActivityResult: OnActivityResult<Result>? = null

    private val launcher: ActivityResultLauncher<Input> =
        caller.registerForActivityResult(contract) { result ->
            // The callback is used once: it is cleared before running so a later launch sets its own.
            val callback = onActivityResult
            onActivityResult = null
            callback?.onActivityResult(result)
        }

    fun launch(input: Input, onActivityResult: OnActivityResult<Result>) {
        this.onActivityResult = onActivityResult
        launcher.launch(input)
    }

    companion object {
        fun registerActivityForResult(caller: ActivityResultCaller): BetterActivityResult<Intent, ActivityResult> {
            return BetterActivityResult(caller, ActivityResultContracts.StartActivityForResult())
        }
    }
}
