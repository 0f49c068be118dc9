/*
 * Hosts the app's main shell: a navigation drawer and a bottom bar whose buttons swap fragments
 * into one content container through changeFragment, which also sets the toolbar title. On
 * creation it sends users with no stored user id to FirstActivity. Otherwise it wires the menu
 * entries, picks a starting screen from a launch extra, and starts server requests for a message
 * dialog, the block list and language strings, each cached in StoreUserData. It also drives the
 * Play in-app update flow: checkInAppUpdate starts it, and onResume, onActivityResult and the
 * install-state listener keep it moving. It also manages the notification-permission banner,
 * in-app review counting, splash media caching, and payment callbacks passed on to the paid-ads
 * fragment.
 */
package com.ta.news.activity

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.activeandroid.query.Select
import com.bumptech.glide.Glide
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.razorpay.PaymentResultListener
import com.ta.news.R
import com.ta.news.databinding.ActivityMainBinding
import com.ta.news.databinding.DialogGetMessageBinding
import com.ta.news.fragment.AboutUsFragment
import com.ta.news.fragment.BlogsFragment
import com.ta.news.fragment.BooksFragment
import com.ta.news.fragment.CategoryFragment
import com.ta.news.fragment.ContactUsFragment
import com.ta.news.fragment.ContentFragment
import com.ta.news.fragment.ElectricityFragment
import com.ta.news.fragment.FarmListFragment
import com.ta.news.fragment.MandiPriceFragment
import com.ta.news.fragment.NewsFragment
import com.ta.news.fragment.NotificationFragment
import com.ta.news.fragment.PaidAdsInfoFragment
import com.ta.news.fragment.ProductListFragment
import com.ta.news.fragment.ProfileFragment
import com.ta.news.fragment.QuesCategoryFragment
import com.ta.news.fragment.SavedPostFragment
import com.ta.news.fragment.SavedQuestionsFragment
import com.ta.news.fragment.TermsAndConditionsFragment
import com.ta.news.fragment.UploadedFragment
import com.ta.news.fragment.UploadedQuestionFragment
import com.ta.news.fragment.WeatherFragment
import com.ta.news.fragment.WhatsAppFragment
import com.ta.news.pojo.BlockUser
import com.ta.news.pojo.BlockUserData
import com.ta.news.pojo.MessageDialog
import com.ta.news.pojo.Notification
import com.ta.news.pojo.SplashScreens
import com.ta.news.services.DownloadService
import com.ta.news.utils.InAppReviewUtils
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import com.ta.news.utils.Utils
import java.io.File
import java.io.StringReader
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * Implements InstallStateUpdatedListener so the update manager can report download and install
 * progress here, and PaymentResultListener so payment checkout results arrive here and reach the
 * paid-ads fragment.
 */
class MainActivity : BaseActivity(), InstallStateUpdatedListener, PaymentResultListener {

    lateinit var binding: ActivityMainBinding
    /**
     * Created once in onCreate and reused by Home, back navigation and openCmd routing, so going
     * home shows the same instance. It is null only if onCreate returned early for a user without
     * an id.
     */
    var categoryFragment: CategoryFragment? = null
    /**
     * Kept as a single instance so that onPaymentSuccess reaches the same fragment that started
     * the payment.
     */
    var paidAdsInfoFragment: PaidAdsInfoFragment? = null
    /**
     * True for 2000 ms after a first back press on the home screen. A second press inside that
     * window finishes the activity.
     */
    var doubleBackToExitPressedOnce = false
    /**
     * Holds the preference key for the review counter. The key is built from versionCode, so each
     * installed version counts from its own stored value.
     */
    var rate = ""
    /**
     * Request code passed to startUpdateFlowForResult and matched in onActivityResult. It is used
     * for the immediate update type too.
     */
    val REQUEST_CODE_FLEXIBLE_UPDATE = 598
    /**
     * Reassigned to a new ProfileFragment on every profile click.
     */
    lateinit var profileFragment: ProfileFragment
    var inAppReviewUtils: InAppReviewUtils? = null

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED. The callback hides the banner when the user grants the
     * permission and shows the animated bell banner when they decline.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            Log.e("TAG", "onCreate: PERMISSION GRANTED")
            binding.llNotification.visibility = View.GONE
        } else {
            binding.llNotification.visibility = View.VISIBLE
            Glide.with(activity)
                .asGif()
                .load(R.drawable.notification_bell)
                .into(binding.ivGif)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity and storeUserData must be set before anything below, because every helper and
        // callback in this class reads them.
        activity = this
        storeUserData = StoreUserData(activity)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        inAppReviewUtils = InAppReviewUtils(activity)
        inAppReviewUtils!!.initInAppReview()
        // The banner opens the system notification settings for this package on the "signals"
        // channel, so a user who denied the permission can turn it on there.
        binding.llNotification.setOnClickListener {
            // Direct user to app notification settings
            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
                .putExtra("android.provider.extra.APP_PACKAGE", packageName)
                .putExtra(
                    "android.provider.extra.CHANNEL_ID",
                    "signals"
                )
            startActivity(intent)
        }
        // initViews runs before the login check, so the language-string request and the
        // splash-file refresh start even when the user is about to be sent to FirstActivity.
        initViews()
        // onCreate returns after this, and FirstActivity clears and replaces the task.
        if (storeUserData.getString("USER_ID_V3").isEmpty()) {
            startActivity(
                Intent(activity, FirstActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
            return
        }
        // The home and paid-ads fragments are created only after the login check, which is why
        // categoryFragment can still be null in onBackPress.
        categoryFragment = CategoryFragment()
        paidAdsInfoFragment = PaidAdsInfoFragment()
        binding.version.text = getString(R.string.version) + "199 - 2.8.0"
        profileFragment = ProfileFragment()
        binding.profileLayout.setOnClickListener {
            // Each tap builds a fresh profile screen and stores it in profileFragment, so the
            // field points at the profile screen last opened.
            changeFragment(ProfileFragment().also { profileFragment = it }, R.string.profile, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        // Drawer entries share one pattern: replace the content without a back-stack entry, set
        // the title, then close the drawer. Going back from these screens therefore depends on
        // onBackPress returning to categoryFragment, not on the back stack.
        binding.btnHome.setOnClickListener {
            changeFragment(categoryFragment!!, R.string.home, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnContent.setOnClickListener {
            changeFragment(ContentFragment(), R.string.content, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnViewQuestions.setOnClickListener {
            changeFragment(QuesCategoryFragment(), R.string.question_answer, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        // Expands or collapses the question submenu instead of navigating, and swaps the trailing
        // arrow icon to match the new state. The leading discussion icon stays the same in both
        // states.
        binding.btnQuestions.setOnClickListener {
            binding.llQuestions.visibility = if (binding.llQuestions.visibility == View.VISIBLE) {
                View.GONE
            } else
                View.VISIBLE
            if (binding.llQuestions.visibility == View.VISIBLE) {
                binding.btnQuestions.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.discussion
                    ),
                    null,
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.up_arrow
                    ), null
                )
            } else {
                binding.btnQuestions.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.discussion
                    ),
                    null,
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.down_arrow
                    ), null
                )
            }
        }
        binding.btnMandiPrice.setOnClickListener {
            changeFragment(MandiPriceFragment(), R.string.mandi_price, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnSaved.setOnClickListener {
            changeFragment(SavedPostFragment(), R.string.saved, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnSavedQuestions.setOnClickListener {
            changeFragment(SavedQuestionsFragment(), R.string.saved_questions, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnNotifications.setOnClickListener {
            changeFragment(NotificationFragment(), R.string.notifications, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnWeather.setOnClickListener {
            changeFragment(WeatherFragment(), R.string.weather, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        // The paid-ads entry is visible only when the stored language code equals "gu".
        // performClick, as used for openCmd 10, calls the listener whatever the visibility.
        binding.btnPaidAds.visibility = if (storeUserData.getString("USER_LANGUAGE") == "gu") View.VISIBLE else View.GONE
        binding.btnPaidAds.setOnClickListener {
            changeFragment(paidAdsInfoFragment!!, R.string.business_ad, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnBooks.setOnClickListener {
            changeFragment(BooksFragment(), R.string.books, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnBlogs.setOnClickListener {
            changeFragment(BlogsFragment(), "Blogs", null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnNotes.setOnClickListener {
            changeFragment(FarmListFragment(), "ખેતર ની લિસ્ટ", null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnInfo.setOnClickListener {
            changeFragment(AboutUsFragment(), R.string.about_us, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnContactUs.setOnClickListener {
            changeFragment(ContactUsFragment(), R.string.contact_us, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnTermsAndConditions.setOnClickListener {
            changeFragment(TermsAndConditionsFragment(), R.string.terms_and_conditions, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnUploaded.setOnClickListener {
            changeFragment(UploadedFragment(), R.string.sent, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnQuestionsUpload.setOnClickListener {
            changeFragment(UploadedQuestionFragment(), R.string.sent_questions, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnWhatsapp.setOnClickListener {
            changeFragment(WhatsAppFragment(), R.string.do_whatsapp, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnElectricity.setOnClickListener {
            changeFragment(ElectricityFragment(), R.string.do_whatsapp, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnVideos.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/channel/YOUTUBE_CHANNEL_ID")
                )
            )
        }

        // getFacebookPageURL picks either the app deep link or the web page. If no app can handle
        // the intent, the ActivityNotFoundException is only printed.
        binding.btnFacebook.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(getFacebookPageURL())
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        // Shares the text that Utils.getString returns for the key "share_text" through the system
        // chooser, with the localized title as subject.
        binding.btnShare.setOnClickListener {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_title))
            share.putExtra(
                Intent.EXTRA_TEXT, Utils.getString(
                    activity,
                    "share_text"
                )
            )
            startActivity(Intent.createChooser(share, "Share using"))
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        // Bottom-bar items call performClick on other views, so each destination has one handler
        // shared by both menus.
        binding.llNewPost.setOnClickListener {
            binding.ivNew.performClick()
        }
        binding.llQue.setOnClickListener {
            binding.btnViewQuestions.performClick()
        }
        binding.llProfile.setOnClickListener {
            binding.profileLayout.performClick()
        }
        binding.llFAQ.setOnClickListener {
            startActivity(Intent(activity, FaqActivity::class.java))
        }
        binding.llHome.setOnClickListener {
            binding.btnHome.performClick()
        }
        binding.btnProducts.setOnClickListener {
            changeFragment(ProductListFragment(), R.string.store, null, false)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        // Tries the Play Store app's market scheme first. If no app can handle it, it falls back
        // to the Play Store web page.
        binding.btnRate.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        // openCmd picks the first screen when the activity is launched with that extra. With no
        // extra the value is -1, and the else branch shows home and starts the message-dialog and
        // block-list requests; only that branch makes them. Value 2 commits no fragment at all.
        when (intent.getIntExtra("openCmd", -1)) {
            1 -> {
                binding.btnNotifications.performClick()
            }
            2 -> {
            }
            3 -> {
                binding.btnHome.performClick()
            }
            4 -> {
                binding.btnUploaded.performClick()
            }
            5 -> {
                binding.btnMandiPrice.performClick()
            }
            8 -> {
                binding.btnHome.performClick()
                val bundle = Bundle()
                // Home is committed first, then NewsFragment is added with a back-stack entry, so
                // Back pops to the category list. The "id" extra is parsed with toInt and defaults
                // to 1 only when absent; a non-numeric string throws NumberFormatException.
                bundle.putInt("categoryId", intent.getStringExtra("id")?.toInt() ?: 1)
                changeFragment(NewsFragment(), R.string.home, bundle, true)
            }
            9 -> {
                // The toggle click first expands the question submenu in the drawer, then the
                // view-questions click opens the question categories.
                binding.btnQuestions.performClick()
                binding.btnViewQuestions.performClick()
            }
            10 -> {
                binding.btnPaidAds.performClick()
            }
            else -> {
                binding.btnHome.performClick()
                getMessageDialog()
                getBlockUsers()

            }
        }
        // Runs after openCmd routing, so a user with no saved village is sent to the profile
        // screen and alerted, whatever screen the launch asked for.
        if (storeUserData.getInt("VILLAGE_ID_v5") == -1) {
            binding.profileLayout.performClick()
            showAlert(activity, getString(R.string.pls_complete_your_profile))
        }
        // Review counter: a stored -2 turns off both counting and prompting. Otherwise the prompt
        // fires when the value is a multiple of 7, then the value grows by 2. Starting from 0,
        // prompts come at 0, 14, 28. Starting from -1, where Kotlin's % keeps the sign so -1 % 7
        // is -1, the values run 1, 3, 5, 7 and prompts come at 7, 21, 35.
        rate = "RATE_V" + packageManager.getPackageInfo(packageName, 0).versionCode
        if (storeUserData.getInt(rate) != -2 && storeUserData.getInt(rate) % 7 == 0) {
            if (inAppReviewUtils != null)
                inAppReviewUtils?.launchInAppReview()
        }
        if (storeUserData.getInt(rate) != -2) {
            storeUserData.setInt(rate, storeUserData.getInt(rate) + 2)
        }
        checkInAppUpdate()
        // Dynamic app shortcuts exist from API 25 (N_MR1). The "whats_app" shortcut opens
        // WhatsAppActivity directly, and adding it with the same id on each launch updates the
        // existing entry. The call is posted to the main looper, so it runs after onCreate
        // returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager =
                getSystemService(ShortcutManager::class.java)
            val shortcut = ShortcutInfo.Builder(this, "whats_app")
                .setShortLabel(getString(R.string.do_whatsapp))
                .setLongLabel(getString(R.string.do_whatsapp))
                .setIcon(Icon.createWithResource(this, R.drawable.whatsapp))
                .setIntent(
                    Intent(activity, WhatsAppActivity::class.java)
                        .setAction(Intent.ACTION_VIEW)
                )
                .build()
            Handler(Looper.getMainLooper()).post {
                shortcutManager!!.addDynamicShortcuts(listOf(shortcut))
            }
        }
    }

    /**
     * Fetches the users this user has blocked and stores their ids as one comma-joined string
     * under BLOCK_PROFILES; for example, ids 12 and 40 become "12,40". An unsuccessful or empty
     * reply clears the value to an empty string. A network error leaves the previous value in
     * place, and onRecall reruns the whole request.
     */
    fun getBlockUsers() {
        val retrofitHelper = RetrofitHelper(activity)
        val call = retrofitHelper.api().getBlockUser(storeUserData.getString("USER_ID_V3"))
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                val data = response.body()!!.string()
                Log.i("response", "getBlockUser: $data")
                val blockUser = Gson().fromJson(StringReader(data), BlockUser::class.java)
                if (blockUser.success && blockUser.data.isNotEmpty()) {
                    val array = ArrayList<String>()
                    for (datum: BlockUserData in blockUser.data)
                        array.add(datum.blockUserId)
                    storeUserData.setString("BLOCK_PROFILES", array.joinToString(","))
                } else {
                    storeUserData.setString("BLOCK_PROFILES", "")
                }

            }

            override fun onError(validateCode: Int, error: String) {
                Log.i("TAG", "onError: $error")
            }

            override fun onRecall() {
                getBlockUsers()
            }
        })
    }

    /**
     * Requests a message from the server, sending LAST_MESSAGE_ID and seeding it with "1" on first
     * use. On success it shows the dialog and stores the returned id, so the next request carries
     * that id instead.
     */
    private fun getMessageDialog() {
        if (storeUserData.getString("LAST_MESSAGE_ID").isNullOrEmpty())
            storeUserData.setString("LAST_MESSAGE_ID", "1")
        val retrofitHelper = RetrofitHelper(activity)
        val call = retrofitHelper.api().getMessageDialog(
            storeUserData.getString("USER_ID_V3"),
            storeUserData.getString("LAST_MESSAGE_ID")
        )
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                val data = response.body()!!.string()
                Log.i("response", "onResponse: ${data}")
                val dialog = Gson().fromJson(StringReader(data), MessageDialog::class.java)
                if (dialog.success) {
                    // Back presses and outside taps cannot dismiss the dialog. Only the close icon
                    // dismisses it; the action button opens the link, when one is set, without
                    // closing the dialog.
                    val myDialog = Dialog(activity)
                    val binding = DialogGetMessageBinding.inflate(layoutInflater)
                    myDialog.setContentView(binding.root)
                    val window: Window = myDialog.window!!
                    window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    myDialog.setCancelable(false)
                    myDialog.show()
                    binding.ivClose.setOnClickListener {
                        myDialog.dismiss()
                    }
                    storeUserData.setString("LAST_MESSAGE_ID", dialog.data.id.toString())
                    Glide.with(activity)
                        .load(storeUserData.getString("IMAGE_URL") + dialog.data.image)
                        .into(binding.ivMessage)
                    binding.tvOK.text = dialog.data.buttonText
                    binding.tvOK.setOnClickListener {
                        if (!dialog.data.link.isNullOrEmpty())
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(dialog.data.link)
                                )
                            )
                    }
                }
            }

            override fun onError(validateCode: Int, error: String) {
                Log.i("TAG", "onError: $error")
            }

            // Dismisses any progress indicator before retrying. The retry repeats the request with
            // the current LAST_MESSAGE_ID.
            override fun onRecall() {
                dismissProgress()
                getMessageDialog()
            }
        })
    }

    /**
     * Back order: close an open drawer first; otherwise return to the home fragment if it is not
     * the one showing; otherwise start the double-press exit. If categoryFragment is null, it goes
     * straight to exitApp.
     */
    override fun onBackPress() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START))
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        else if (categoryFragment != null) {
            if (!categoryFragment!!.isAdded || !categoryFragment!!.isVisible) {
                changeFragment(categoryFragment!!, R.string.home, null, false)
            } else {
                exitApp()
            }
        } else
            exitApp()
    }

    /**
     * Acts only on Android 13 (TIRAMISU) and later, where POST_NOTIFICATIONS is a runtime
     * permission. On older versions the banner keeps whatever visibility it already has. If
     * granted, the banner is hidden. If the user denied it before, the bell is shown without
     * asking again. Otherwise the bell is shown and the system prompt is launched, and
     * requestPermissionLauncher handles its answer.
     */
    private fun checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                Log.e("TAG", "onCreate: PERMISSION GRANTED")
                binding.llNotification.visibility = View.GONE
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                //This is called if user has denied the permission before

                binding.llNotification.visibility = View.VISIBLE
                Glide.with(activity)
                    .asGif()
                    .load(R.drawable.notification_bell)
                    .into(binding.ivGif)
            } else {
                binding.llNotification.visibility = View.VISIBLE
                Glide.with(activity)
                    .asGif()
                    .load(R.drawable.notification_bell)
                    .into(binding.ivGif)
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    fun getFacebookPageURL(): String {
        return try {
            if (Utils.isAppInstalled(activity, "com.facebook.katana")) {
                "fb://page/$FACEBOOK_PAGE_ID"
            } else FACEBOOK_URL
        } catch (e: java.lang.Exception) {
            FACEBOOK_URL
        }
    }

    /**
     * immediateUpdate needs the manager that checkInAppUpdate creates in onCreate; it stays null
     * when onCreate returned early for a user without an id. The badge, banner and profile header
     * are refreshed here, so changes made on other screens show on return.
     */
    override fun onResume() {
        super.onResume()
        if (appUpdateManager != null)
            immediateUpdate()
        checkNotificationPermission()
        displayNotification()
        updateProfileInfo()
    }

    /**
     * Unregisters before super so the update manager stops sending install states to a destroyed
     * activity.
     */
    override fun onDestroy() {
        appUpdateManager?.unregisterListener(this)
        super.onDestroy()
    }

    /**
     * Counts unread rows (isRead = 0) in the local Notification table through ActiveAndroid. For
     * example, three unread rows show "3" on the badge; a null or empty result hides the badge.
     */
    private fun displayNotification() {
        val list = Select().from(Notification::class.java).where("isRead = 0").execute<Notification>() as List<Notification>?
        if (list != null && list.isNotEmpty()) {
            binding.tvNotification.visibility = View.VISIBLE
            binding.tvNotification.text = String.format("%d", list.size)
        } else {
            binding.tvNotification.visibility = View.GONE
        }
    }

    /**
     * Overrides only the PersistableBundle overload, with an empty body and no super call. The
     * one-argument onSaveInstanceState is not overridden here.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
    }

    /**
     * Replaces whatever is in content_main with the given fragment and sets the title from the
     * resource id. With add true, the transaction goes on the back stack under the title text, so
     * Back pops to the previous screen. commitAllowingStateLoss lets the commit run even after
     * state is saved, but then the change is lost if the activity is restored. Args, when given,
     * are attached before the commit.
     */
    fun changeFragment(fragment: Fragment, title: Int, args: Bundle?, add: Boolean) {
        val transaction: FragmentTransaction
        if (add) {
            transaction = supportFragmentManager.beginTransaction().addToBackStack(resources.getString(title))
        } else {
            transaction = supportFragmentManager.beginTransaction()
        }
        if (args != null) {
            fragment.arguments = args
        }
        transaction.replace(R.id.content_main, fragment).commitAllowingStateLoss()
        binding.tvTitle.setText(resources.getString(title))
    }

    /**
     * Same steps as the resource-id version, for titles given as literal strings.
     */
    fun changeFragment(fragment: Fragment, title: String, args: Bundle?, add: Boolean) {
        val transaction: FragmentTransaction
        if (add) {
            transaction = supportFragmentManager.beginTransaction().addToBackStack(title)
        } else {
            transaction = supportFragmentManager.beginTransaction()
        }
        if (args != null) {
            fragment.arguments = args
        }
        transaction.replace(R.id.content_main, fragment).commitAllowingStateLoss()
        binding.tvTitle.setText(title)
    }

    /**
     * The first press shows a toast and opens a 2000 ms window. A second press inside the window
     * finishes the activity; after the window the posted reset clears the flag.
     */
    private fun exitApp() {
        if (doubleBackToExitPressedOnce) {
            finish()
            return
        }
        doubleBackToExitPressedOnce = true
        Utils.showToast(activity, R.string.exit_app)
        Handler(Looper.getMainLooper()).postDelayed(
            {
                doubleBackToExitPressedOnce = false
            }, 2000
        )
    }

    /**
     * Sets up the drawer, title bar and profile header, fetches language strings if they are not
     * cached, and checks the splash media listed in the stored SPLASH_DATA against files in
     * filesDir.
     */
    private fun initViews() {
        getLanguageStrings()
        binding.drawerToggle.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            // Refreshes the unread badge each time the drawer opens, since notifications can
            // arrive while the activity is running.
            override fun onDrawerOpened(drawerView: View) {
                displayNotification()
            }

            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerStateChanged(newState: Int) {}
        })
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        updateProfileInfo()
        if (storeUserData.getString("SPLASH_DATA").isNotEmpty()) {
            val splashScreens = Gson().fromJson(
                StringReader(
                    storeUserData.getString(
                        "SPLASH_DATA"
                    )
                ), SplashScreens::class.java
            )
            // For each splash entry, a file missing from filesDir is queued on DownloadService
            // using IMAGE_URL + folderPath + media. startService can throw IllegalStateException
            // when the app is not allowed to start services; that exception is only printed.
            for (splash: SplashScreens.Pojo in splashScreens.splash) {
                val file = File(filesDir.absolutePath + '/' + splash.media)
                if (!file.exists()) {
                    try {
                        val intent = Intent(activity, DownloadService::class.java)
                        intent.putExtra(
                            "url",
                            storeUserData.getString("IMAGE_URL") + splash.folderPath + splash.media
                        )
                        startService(intent)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                } else {
                    // Drop the cached splash file when its size no longer matches the server copy
                    Thread {
                        // Runs on a separate thread because opening the connection does network
                        // I/O. contentLength is -1 when the server sends no length, which also
                        // counts as a mismatch. A deleted file is downloaded again by the
                        // missing-file branch on a later initViews.
                        val url =
                            java.net.URL(storeUserData.getString("IMAGE_URL") + splash.folderPath + splash.media)
                        val connection = url.openConnection()
                        try {
                            if (file.length() != connection.contentLength.toLong()) {
                                file.delete()
                            }
                        } finally {
                            (connection as? java.net.HttpURLConnection)?.disconnect()
                        }
                    }.start()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Handles the result of the update flow started with REQUEST_CODE_FLEXIBLE_UPDATE. A
            // cancel or result code 1 reruns checkInAppUpdate, which offers the immediate update
            // again while one is available; RESULT_OK needs no action.
            REQUEST_CODE_FLEXIBLE_UPDATE -> {
                when (resultCode) {
                    RESULT_CANCELED -> {
                        checkInAppUpdate()
                    }
                    RESULT_OK -> {
                    }
                    1 -> {
                        checkInAppUpdate() // if update failed
                    }
                }
            }
        }
    }

    /**
     * Fills the drawer header from stored profile fields. The name is first name, a space, then
     * last name, and the phone is the country code followed directly by the number. The same image
     * loads into both logo and profileImage. Verified users get a trailing badge; otherwise all
     * compound drawables are cleared, so an earlier badge does not stay.
     */
    private fun updateProfileInfo() {
        binding.name.text =
            storeUserData.getString("USER_FIRST_NAME") + " " + storeUserData.getString("USER_LAST_NAME")
        binding.mobileNumber.text =
            storeUserData.getString("USER_COUNTRY_CODE_V3") + storeUserData.getString("USER_PHONE_NUMBER_V3")
        Utils.loadUserImage(activity, storeUserData.getString("USER_IMAGE"), binding.logo)
        Utils.loadUserImage(activity, storeUserData.getString("USER_IMAGE"), binding.profileImage)
        if (storeUserData.getBoolean("IS_VERIFIED"))
            binding.name.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(
                    activity, R.drawable.verified
                ), null
            )
        else
            binding.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Created fresh by each checkInAppUpdate call and null until the first one.
     */
    private var appUpdateManager: AppUpdateManager? = null
    private fun checkInAppUpdate() {
        try {
            // Unregisters from the previous manager before replacing it, so this activity is never
            // left as a listener on more than one manager.
            appUpdateManager?.unregisterListener(this)
            appUpdateManager = AppUpdateManagerFactory.create(activity)
            appUpdateManager!!.registerListener(this)
            val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
            // An available update that allows the IMMEDIATE type starts the blocking flow. When no
            // update exists, the notification-permission check runs instead. Any other
            // availability state does nothing.
            appUpdateInfoTask.addOnSuccessListener { result: AppUpdateInfo ->
                //if update is available
                if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(
                        AppUpdateType.IMMEDIATE
                    )
                ) {
                    requestUpdate(result) //call a manual function to trigger update.
                } else if (result.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                    Log.i("TAG", "checkInAppUpdate: update not available")
                    checkNotificationPermission()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the full-screen IMMEDIATE flow for the given info. The outcome is reported to
     * onActivityResult under REQUEST_CODE_FLEXIBLE_UPDATE. A null info does nothing.
     */
    private fun requestUpdate(result: AppUpdateInfo?) {
        if (result != null) {
            //request the update.
            appUpdateManager!!.startUpdateFlowForResult(
                result,  //result of the appUpdateInfoTask.
                AppUpdateType.IMMEDIATE,  //there are two update types AppUpdateType.FLEXIBLE and AppUpdateType.IMMEDIATE
                activity,  //current activity
                REQUEST_CODE_FLEXIBLE_UPDATE //request Code to identity the update state in onActivityResult
            )
        }
    }

    /**
     * Called from onResume to carry on an update. A developer-triggered update already in progress
     * reopens the immediate flow. A downloaded update is installed through notifyUser. A canceled
     * or failed one starts checkInAppUpdate again. The first two listeners only log.
     */
    private fun immediateUpdate() {
        try {
            if (appUpdateManager != null) {
                appUpdateManager!!.appUpdateInfo.addOnCompleteListener { Log.i("TAG", "immediateUpdate: complete") }
                appUpdateManager!!.appUpdateInfo.addOnFailureListener { Log.i("TAG", "immediateUpdate: fail") }
                val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
                appUpdateInfoTask.addOnSuccessListener { result: AppUpdateInfo ->
                    Log.i("TAG", "immediateUpdate: success")
                    if (result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        appUpdateManager!!.startUpdateFlowForResult(
                            result,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            REQUEST_CODE_FLEXIBLE_UPDATE
                        )
                    } else if (result.installStatus() == InstallStatus.DOWNLOADED) {
                        notifyUser()
                    } else if (result.installStatus() == InstallStatus.CANCELED) {
                        checkInAppUpdate()
                    } else if (result.installStatus() == InstallStatus.FAILED) {
                        checkInAppUpdate()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //To check update downloaded or not
    override fun onStateUpdate(state: InstallState) {
        // Install-state callback from the listener registered in checkInAppUpdate. It handles
        // downloaded, canceled and failed states the same way immediateUpdate does.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            notifyUser()
        } else if (state.installStatus() == InstallStatus.CANCELED) {
            checkInAppUpdate()
        } else if (state.installStatus() == InstallStatus.FAILED) {
            checkInAppUpdate()
        }
    }

    /**
     * completeUpdate installs the downloaded update and restarts the app; the listener is removed
     * afterward. Does nothing when no manager exists.
     */
    private fun notifyUser() {
        if (appUpdateManager != null) {
            appUpdateManager!!.completeUpdate()
            appUpdateManager!!.unregisterListener(this)
        }
    }

    /**
     * Fetched once: a non-empty cached LANGUAGE_STRINGS skips the request. Only a reply with
     * success true stores the languageString object as JSON text. An unsuccessful reply or an
     * error leaves the cache empty, so a later initViews asks again with the stored USER_LANGUAGE.
     */
    private fun getLanguageStrings() {
        if (storeUserData.getString("LANGUAGE_STRINGS").isNotEmpty())
            return
        val retrofitHelper = RetrofitHelper(activity)
        val call = retrofitHelper.api().getLanguageString(storeUserData.getString("USER_LANGUAGE"))
        retrofitHelper.callApi(activity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                val data = response.body()!!.string()
                Log.i("response", "onResponse: $data")
                val json = JSONObject(data)
                if (json.optBoolean("success")) {
                    storeUserData.setString("LANGUAGE_STRINGS", json.optJSONObject("languageString").toString())
                }

            }

            override fun onError(validateCode: Int, error: String) {

            }

            override fun onRecall() {
                getLanguageStrings()
            }
        })
    }

    /**
     * Web page address and page id used by getFacebookPageURL for the browser and app links.
     */
    companion object {
        const val FACEBOOK_URL = "https://www.facebook.com/example.news.page"
        const val FACEBOOK_PAGE_ID = "000000000000000"
    }

    /**
     * On checkout success, the payment id goes to the kept PaidAdsInfoFragment. A null id becomes
     * the string "null" through toString.
     */
    override fun onPaymentSuccess(p0: String?) {
        if (paidAdsInfoFragment != null)
            paidAdsInfoFragment!!.updateOrderId(p0.toString())
    }

    /**
     * Shows a failure alert and sends the error text to Utils.sendLogs, tagged with url
     * "Razorpay". The error code p0 is not included in the log.
     */
    override fun onPaymentError(p0: Int, p1: String?) {
        showAlert(activity, getString(R.string.payment_failed))
        val map = java.util.HashMap<String, String>()
        map["url"] = "Razorpay"
        map["response"] = p1.toString()
        Utils.sendLogs(activity,map)
    }
}
