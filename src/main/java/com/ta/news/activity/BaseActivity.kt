/*
 * Shared base for the app's activities. On creation it forces light mode, applies the theme,
 * builds a non-cancelable progress dialog, loads cached language strings into Constants.lData
 * once, and routes system Back to the overridable onBackPress. Subclasses must assign activity and
 * storeUserData themselves, as AddBlockActivity does, before calling showProgress or
 * loadBannerAds, because those read the lateinit fields. The alert helpers wrap CustomDialog and
 * do nothing when the given activity is finishing, and loadBannerAds chooses an ad provider from
 * stored flags.
 */
package com.ta.news.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.window.OnBackInvokedDispatcher

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.LinearLayoutCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ta.news.R
import com.ta.news.controls.CustomDialog
import com.ta.news.controls.CustomProgressDialog
import com.ta.news.utils.BetterActivityResult
import com.ta.news.utils.Constants
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils

import java.lang.reflect.Type
import java.util.HashMap

open class BaseActivity : AppCompatActivity() {
    lateinit var activity: AppCompatActivity
    /**
     * Created in a field initializer, so registration happens during construction, ahead of
     * onCreate.
     */
    protected val activityLauncher: BetterActivityResult<Intent, ActivityResult> =
        BetterActivityResult.registerActivityForResult(this)
    lateinit var storeUserData: StoreUserData
    lateinit var progressDialog: CustomProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces light mode app-wide on every activity creation, before the theme is applied.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        Utils.setTheme(this)
        // Built here, so it exists for any subclass code running after super.onCreate;
        // non-cancelable, so Back or an outside tap cannot hide it and only dismissProgress or
        // onDestroy does.
        progressDialog = CustomProgressDialog(this)
        progressDialog.setCancelable(false)
        // Parses only when the in-memory map is empty and a cached JSON string exists, so after
        // the first activity fills it, later ones skip parsing; a stored object like {"a":"b"}
        // becomes a one-entry map.
        if (Constants.lData.isEmpty() && StoreUserData(this).getString("LANGUAGE_STRINGS").length > 0) {
            // TypeToken keeps the generic type so Gson builds a map of strings rather than an
            // untyped map.
            val mapType: Type = object : TypeToken<HashMap<String?, String?>?>() {}.type
            Constants.lData = Gson().fromJson(StoreUserData(this).getString("LANGUAGE_STRINGS"), mapType)
        }
        // API 33 and later use the platform back-invoked dispatcher, while older versions use the
        // AndroidX dispatcher; both end in onBackPress.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Register callback to handle back navigation
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                onBackPress()
            }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPress()
                }
            })
        }
    }

    /**
     * Closes the activity by default; subclasses override it to change what system Back does.
     */
    open fun onBackPress(){
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow finishes directly and bypasses onBackPress, so overriding
            // onBackPress does not change up-arrow behavior.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun showProgress() {
        if (activity != null && !activity.isFinishing) {
            progressDialog.show()
            // This variant hides the title view so only the spinner area shows.
            progressDialog.binding.tvTitle.visibility = View.GONE
        }
    }

    fun showProgress(title: String) {
        if (activity != null && !activity.isFinishing) {
            progressDialog.show()
            progressDialog.setTitle(title)
        }
    }

    fun dismissProgress() {
        // Dismisses only a showing dialog, so repeated calls do nothing extra.
        if (progressDialog != null && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps a still-visible dialog from outliving the
        // activity's window.
        if (progressDialog != null && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Shows a non-cancelable dialog with a single OK button.
     */
    fun showAlert(activity: Activity, message: String) {
        if (!activity.isFinishing) {
            val dialog: CustomDialog = CustomDialog(activity)
            dialog.show()
            dialog.setCancelable(false)
            dialog.setMessage(message)
            dialog.setPositiveButton(R.string.ok)
        }
    }

    /**
     * With isFinish true, OK dismisses the dialog and finishes this activity, not the one passed
     * in.
     */
    fun showAlert(activity: Activity, message: String, isFinish: Boolean) {
        if (!activity.isFinishing) {
            val dialog: CustomDialog = CustomDialog(activity)
            dialog.show()
            dialog.setCancelable(false)
            dialog.setMessage(message)
            dialog.setPositiveButton(R.string.ok)
            if (isFinish) {
                dialog.setPositiveButton(R.string.ok) {
                    dialog.dismiss()
                    finish()
                }
            }
        }
    }

    /**
     * Unlike showAlert, this dialog stays cancelable.
     */
    fun internetAlert(activity: Activity) {
        if (!activity.isFinishing) {
            val dialog: CustomDialog = CustomDialog(activity)
            dialog.show()
            dialog.setMessage(R.string.internet_error_message)
            dialog.setPositiveButton(R.string.ok)
        }
    }

    /**
     * Like internetAlert this stays cancelable, and it also sets a title.
     */
    fun serverAlert(activity: Activity) {
        if (!activity.isFinishing) {
            val dialog: CustomDialog = CustomDialog(activity)
            dialog.show()
            dialog.setTitle(R.string.server_error_title)
            dialog.setMessage(R.string.server_error_message)
            dialog.setPositiveButton(R.string.ok)
        }
    }

    fun loadBannerAds(
        banner_container: LinearLayoutCompat,
        admobBannerId: String,
        facebookBannerId: String
    ) {
        // Premium users get no ads and the container is hidden; otherwise IS_FACEBOOK chooses the
        // provider, and each provider receives its own id first and the other provider's id
        // second.
        if (!storeUserData.getBoolean("IS_PREMIUM")) {
            if (storeUserData.getBoolean("IS_FACEBOOK")) {
                MainApplication.instance!!.facebookAdUtils.loadBannerAd(
                    activity,
                    banner_container,
                    facebookBannerId,
                    admobBannerId
                )
            } else {
                MainApplication.instance!!.admobUtils.loadBannerAd(
                    activity,
                    banner_container,
                    admobBannerId,
                    facebookBannerId
                )
            }
        } else {
            banner_container.visibility = View.GONE
        }
    }
}
