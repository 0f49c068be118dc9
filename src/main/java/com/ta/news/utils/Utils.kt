/*
 * Gathers app-wide helpers in one stateless object: toasts, connectivity and input checks, date
 * formatting, image loading and sharing, token hashing, locale setup, WhatsApp intents and log
 * upload. Much of it reads and writes through StoreUserData and the shared Constants.lData map.
 * getString(context, key) fills that map from the stored language JSON, while getString(key) only
 * reads it, so the context form must run first for the one-argument form to find translations. The
 * three share methods each request storage permission below Android 13, download the post image
 * through Glide, save it through getLocalBitmapUri and hand a chooser text plus image, or plain
 * text when there is no image.
 */
package com.ta.news.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ta.news.R
import com.ta.news.pojo.NewsPojo
import com.ta.news.pojo.blogs.BlogData
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

object Utils {

    /**
     * Reads a Serializable extra. On Android 13 and up it uses the typed overload, where !! throws
     * if the extra is missing or of another class. Older versions use the untyped getter and an
     * unchecked cast, hence the suppressed warnings.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun <T : Serializable> getSerializable(intent: Intent, name: String, clazz: Class<T>): T {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(name, clazz)!!
        } else {
            intent.getSerializableExtra(name) as T
        }
    }

    /**
     * Shows a short toast from a string resource id; the String overload below shows literal text
     * instead.
     */
    fun showToast(activity: Activity, message: Int) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Same as the resource-id overload, for callers that hold a Context rather than an Activity.
     */
    fun showToast(context: Context, message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On Android 10 and up the active network's capabilities decide: only Wi-Fi, cellular or
        // Ethernet transports count, and any other transport alone returns false. A missing
        // network or missing capabilities also returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val networkCapabilities = connectivityManager.activeNetwork ?: return false
            val activeNetwork =
                connectivityManager.getNetworkCapabilities(networkCapabilities) ?: return false
            return when {
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            // Older versions use the deprecated NetworkInfo; any exception is logged and control
            // falls through to false.
            try {
                val netInfo = connectivityManager.activeNetworkInfo
                if (netInfo != null && netInfo.isConnected) return true
            } catch (e: Exception) {
                Log.i("update_status", "" + e.message)
            }
        }
        return false
    }

    /**
     * The whole untrimmed text must match the platform email pattern, so a trailing space fails.
     */
    fun isValidEmail(email: EditText): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email.text.toString()).matches()
    }

    fun isEmpty(view: View?): Boolean {
        // EditText and Button must be tested before TextView because both extend it. Only these
        // two branches ignore surrounding whitespace.
        if (view is EditText) {
            val str = view.text.toString()
            var startPos = 0
            var endPos = str.length - 1
            var allWhiteSpace = true
            // Two-phase trim: while allWhiteSpace is true, startPos skips characters at or below a
            // space, control characters included. After the first visible character, endPos walks
            // back instead. Example: "  ab " ends with startPos 2 and endPos 3, giving "ab"; an
            // all-blank "   " ends with startPos 3 > endPos 2.
            while (startPos <= endPos) {
                val char: Char = if (allWhiteSpace) str[startPos] else str[endPos]
                val isSpace: Boolean = char <= ' '

                if (allWhiteSpace) {
                    if (isSpace) {
                        startPos++
                    } else {
                        allWhiteSpace = false
                    }
                } else {
                    if (isSpace) {
                        endPos--
                    } else {
                        break
                    }
                }
            }
            // For empty text endPos starts at -1, and substring(0, 0) is empty, so an empty field
            // counts as empty. After an all-blank scan substring(startPos, startPos) is empty too.
            val trimmedString = str.substring(startPos, endPos + 1)
            return trimmedString.isEmpty()
        } else if (view is Button) {
            val str = view.text.toString()
            var startPos = 0
            var endPos = str.length - 1
            var allWhiteSpace = true
            while (startPos <= endPos) {
                val char: Char = if (allWhiteSpace) str[startPos] else str[endPos]
                val isSpace: Boolean = char <= ' '

                if (allWhiteSpace) {
                    if (isSpace) {
                        startPos++
                    } else {
                        allWhiteSpace = false
                    }
                } else {
                    if (isSpace) {
                        endPos--
                    } else {
                        break
                    }
                }
            }
            val trimmedString = str.substring(startPos, endPos + 1)
            return trimmedString.isEmpty()
        } else if (view is TextView) {
            // Plain TextView: only zero-length text is empty, and whitespace counts as content.
            return view.text.toString().isEmpty()
        } else {
            // Any other view type, or null, is never reported empty.
            return false
        }
    }

    /**
     * Hides the soft keyboard for the window holding view, using its window token. A null view
     * does nothing.
     */
    fun hideKB(activity: Activity, view: View?) {
        if (view != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Only spaces become %20, e.g. "a b.jpg" becomes "a%20b.jpg"; other characters pass unchanged,
     * and null yields an empty string.
     */
    fun trimImageUrl(url: String?): String {
        return url?.replace(" ".toRegex(), "%20") ?: ""
    }

    /**
     * Reformats a timestamp of the form yyyy-MM-dd'T'HH:mm:ss, read in the device time zone. The
     * output has the day, short month, an apostrophe with a two-digit year, then 12-hour time with
     * AM/PM, in the default locale. Parsing stops after the seconds, so trailing text is ignored,
     * and unparseable input comes back unchanged.
     */
    fun formatDate(date: String): String {
        try {
            val simpleDateFormat = SimpleDateFormat("dd MMM ''yy hh:mm a", Locale.getDefault())
            val dateParser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            return simpleDateFormat.format(dateParser.parse(date) ?: Date())
        } catch (ignored: Exception) {
        }
        return date
    }

    /**
     * Takes the same input format as formatDate. isToday compares with the current day in the
     * device time zone. The string is parsed twice; a null first parse makes !! throw into the
     * catch, which returns the input unchanged.
     */
    fun formatDateDetails(date: String): String {
        try {
            val dateParser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            // Only the time for today's dates, otherwise only the date
            val pattern = if (DateUtils.isToday(dateParser.parse(date)!!.time)) {
                "hh:mm a"
            } else {
                "dd MMM ''yy"
            }
            val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            return simpleDateFormat.format(dateParser.parse(date) ?: Date())
        } catch (ignored: Exception) {
        }
        return date
    }

    /**
     * Formats an already parsed Date with the same pattern as formatDate(String).
     */
    fun formatDate(date: Date): String {
        return SimpleDateFormat("dd MMM ''yy hh:mm a", Locale.getDefault()).format(date)
    }

    /**
     * Treats uri as a package name. getPackageInfo succeeds only if that package is installed and
     * visible to this app, and NameNotFoundException maps to false.
     */
    fun isAppInstalled(context: Context, uri: String): Boolean {
        val pm: PackageManager = context.packageManager
        var appInstalled: Boolean
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            appInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            appInstalled = false
        }
        return appInstalled
    }

    /**
     * Packs the stored user id, the country code joined to the phone number with no separator, the
     * device model and the SDK level into a new Bundle.
     */
    fun getUserDetails(context: Context): Bundle {
        val bundle = Bundle()
        val storeUserData = StoreUserData(context)
        bundle.putString("userId", storeUserData.getString("USER_ID_V3"))
        bundle.putString(
            "mobileNumber",
            storeUserData.getString("USER_COUNTRY_CODE_V3") + storeUserData.getString("USER_PHONE_NUMBER_V3")
        )
        bundle.putString("model", android.os.Build.MODEL)
        bundle.putInt("sdk", Build.VERSION.SDK_INT)
        return bundle
    }

    /**
     * Loads url into imageView with the user drawable shown while loading and on failure,
     * center-cropped and with 12-pixel rounded corners.
     */
    fun loadUserImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.user))
                    .error(ContextCompat.getDrawable(context, R.drawable.user))
                    .centerCrop()
                    .transform(RoundedCorners(12))
            ).into(imageView)
    }

    fun openShareForBlog(context: Context, pojo: BlogData) {
        // Below Android 13 sharing needs WRITE_EXTERNAL_STORAGE. If it is missing, the method
        // requests it with request code 99 and returns without sharing, so the share must be
        // triggered again after the grant. The cast requires context to be an Activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    (context as Activity),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    99
                )
                return
            }
        }

        // The image URL joins the stored IMAGE_URL base, folderPath and image name with no
        // separators added, so each part must carry its own slashes.
        var pojoNew = pojo
        if (!pojo.image.isNullOrEmpty()) {
            Glide.with(context)
                .asBitmap()
                .load(StoreUserData(context).getString("IMAGE_URL") + pojo.folderPath + pojo.image)
                .into(object : CustomTarget<Bitmap>() {
                    // Nothing to release, because the bitmap is used only inside onResourceReady.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The caption beside the image is capped: text over 150 characters keeps
                        // the first 145 plus "...", so 200 characters become 148.
                        var details = pojoNew.description
                        if (details.length > 150) details = details.substring(0, 145) + "..."
                        val shareBody = String.format(
                            getString(context, "share_content_v2"),
                            pojoNew.title, details, pojoNew.id
                        )
                        // EXTRA_STREAM carries the MediaStore URI returned by getLocalBitmapUri,
                        // which is null if saving failed.
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                        shareIntent.putExtra(
                            Intent.EXTRA_STREAM, getLocalBitmapUri(context, resource)
                        )
                        shareIntent.type = "image/jpeg"
                        context.startActivity(
                            Intent.createChooser(
                                shareIntent,
                                context.getString(R.string.share_using)
                            )
                        )
                    }

                })
        } else {
            // A text-only share allows a longer excerpt: over 250 characters keeps 245 plus "...",
            // 248 in all. The format gets the title, the excerpt, the literal "gu" and the id as a
            // string.
            var details = pojoNew.description
            if (details.length > 250) details = details.substring(0, 245) + "..."
            val shareBody = String.format(
                getString(context, "share_content"), pojoNew.title,
                details, "gu", pojoNew.id.toString()
            )
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            context.startActivity(Intent.createChooser(shareIntent, "Share using"))
        }
    }

    /**
     * Shares a news post the same way as openShareForBlog, with the same permission gate. The
     * image comes from the first media item's folderPath and mediaName.
     */
    fun openShare(context: Context, pojo: NewsPojo) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    (context as Activity),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    99
                )
                return
            }
        }

        var pojoNew = pojo
        if (pojo.media != null && pojo.media!!.isNotEmpty() && pojo.media!!.size > 0) {
            Glide.with(context)
                .asBitmap()
                .load(
                    StoreUserData(context).getString("IMAGE_URL") + pojo.media!![0].folderPath + pojoNew.media!![0].mediaName
                )
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // If the image download fails, the post is still shared, as text alone.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        shareAsText(context, pojoNew)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Same 150-character caption limit as the blog share. The v2 format here
                        // takes the title, the excerpt and uniqueId rather than id.
                        var details = pojoNew.details
                        if (details.length > 150) details = details.substring(0, 145) + "..."
                        val shareBody = String.format(
                            getString(context, "share_content_v2"),
                            pojoNew.title,
                            details,
                            pojoNew.uniqueId
                        )
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                        shareIntent.putExtra(
                            Intent.EXTRA_STREAM, getLocalBitmapUri(context, resource)
                        )
                        shareIntent.type = "image/jpeg"
                        context.startActivity(
                            Intent.createChooser(
                                shareIntent,
                                context.getString(R.string.share_using)
                            )
                        )
                    }

                })
        } else {
            shareAsText(context, pojoNew)
        }
    }

    /** Shares the post as text alone, used when it has no image or its image fails to load. */
    private fun shareAsText(context: Context, pojoNew: NewsPojo) {
        // Over 250 characters is cut to 245 plus "...". The format receives the title, the
        // excerpt, the post's languageCode and its id as a string.
        var details = pojoNew.details
        if (details.length > 250) details = details.substring(0, 245) + "..."

        val shareBody = String.format(
            getString(context, "share_content"), pojoNew.title,
            details, pojoNew.languageCode, pojoNew.id.toString()
        )
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        context.startActivity(Intent.createChooser(shareIntent, "Share using"))
    }

    /**
     * Shares a question post with the same permission gate and first-media image as openShare. The
     * text is the question formatted with languageCode and id, and it is never truncated.
     */
    fun openShareForQuestion(context: Context, pojo: NewsPojo) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    (context as Activity),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    99
                )
                return
            }
        }

        var pojoNew = pojo
        if (pojo.media != null && pojo.media!!.isNotEmpty() && pojo.media!!.size > 0) {
            Glide.with(context)
                .asBitmap()
                .load(
                    StoreUserData(context).getString("IMAGE_URL") + pojo.media!![0].folderPath + pojoNew.media!![0].mediaName
                )
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {

                        val shareBody = String.format(
                            getString(context, "share_content_question"), pojoNew.question,
                            pojoNew.languageCode, pojoNew.id.toString()
                        )
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                        shareIntent.putExtra(
                            Intent.EXTRA_STREAM, getLocalBitmapUri(context, resource)
                        )
                        shareIntent.type = "image/jpeg"
                        context.startActivity(Intent.createChooser(shareIntent, "Share using"))
                    }

                })
        } else {
            // Used when the post has no media; the question text goes out alone as text/plain.
            val shareBody = String.format(
                getString(context, "share_content_question"), pojoNew.question,
                pojoNew.languageCode, pojoNew.id
            )
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            context.startActivity(Intent.createChooser(shareIntent, "Share using"))
        }
    }

    /**
     * Looks up a translation in Constants.lData without loading it. Until getString(context, key)
     * has filled the map, the key itself is returned.
     */
    fun getString(key: String): String {
        return if (Constants.lData[key] != null) Constants.lData[key].toString() else key
    }

    /**
     * Returns the translation for key, or key itself when there is no entry.
     */
    fun getString(context: Context, key: String): String {
        // Load the cached language strings once if they are not in memory yet
        if (Constants.lData.isEmpty()) {
            // If nothing is stored, the map stays empty, so every later call repeats this check
            // and returns the key.
            if (StoreUserData(context).getString("LANGUAGE_STRINGS").isNotEmpty()) {
                // TypeToken keeps the generic HashMap<String, String> type, which Gson needs at
                // runtime.
                val type = object : TypeToken<HashMap<String, String>>() {}.type
                Constants.lData = Gson().fromJson(
                    StoreUserData(context).getString("LANGUAGE_STRINGS"),
                    type
                ) as HashMap<String, String>
            }
        }
        return if (Constants.lData[key] != null) Constants.lData[key].toString() else key
    }

    /**
     * Decodes the picked image at the largest power-of-two reduction whose longer side stays at
     * least maxImageSize, so a full-size camera photo is never held whole. The size is read from
     * the path, and the pixels from the descriptor.
     */
    fun decodeSampled(path: String, fileDescriptor: FileDescriptor, maxImageSize: Int): Bitmap {
        val options = BitmapFactory.Options()
        // The first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var sample = 1
        // Example: a 4000 by 3000 image with maxImageSize 1000 doubles sample from 1 to 2 (2000 ≥
        // 1000), then to 4 (1000 ≥ 1000). It stops at 500 < 1000 and decodes about 1000 by 750. If
        // the bounds pass fails, outWidth is -1 and sample stays 1.
        while (maxOf(options.outWidth, options.outHeight) / (sample * 2) >= maxImageSize) sample *= 2
        options.inSampleSize = sample
        // This must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
    }

    /**
     * Saves bmp twice: first as a JPEG at quality 70 in the app's external Pictures folder under a
     * timestamped name, then as a copy inserted into the MediaStore images collection. The content
     * URI from MediaStore is returned. Any exception is printed and yields null, including a null
     * from insertImage, which Uri.parse rejects.
     */
    fun getLocalBitmapUri(activity: Context, bmp: Bitmap): Uri? {
        var bmpUri: Uri? = null
        try {
            val file =
                File(
                    activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "piplana_pane_" + System.currentTimeMillis() + ".jpeg"
                )
            val out = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, out)
            out.close()
            bmpUri = Uri.parse(
                MediaStore.Images.Media.insertImage(
                    activity.contentResolver,
                    bmp,
                    file.name,
                    null
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bmpUri
    }

    /**
     * Returns an empty string when no user id is stored. Otherwise it returns the uppercase
     * SHA-256 hex of a string built from fixed text, the user id and a counter kept in
     * StoreUserData. Each call advances the counter, so consecutive calls give different tokens
     * until it wraps.
     */
    fun getToken(context: Context): String {
        val storeUserData = StoreUserData(context)
        if (storeUserData.getString("USER_ID_V3").isEmpty()) {
            return ""
        }
        // Rolling request counter, restarts after 1000
        var count: Int = storeUserData.getInt("API_TOKEN_COUNT", 0)
        // The counter values used run from 0 to 1000. The call that uses 1000 stores 1001, and the
        // next call resets that to 0, uses 0 and stores 1.
        if (count == 1001) {
            count = 0
        }
        val s = "PIPLANA" + storeUserData.getString("USER_ID_V3") + "PANE" + count + "TA"
        // The pre-increment stores the next value; the current count is already part of s.
        storeUserData.setInt("API_TOKEN_COUNT", ++count)
        return createMD5String(s)
    }

    /**
     * Hashes the UTF-8 bytes of rawData with SHA-256 and returns 64 uppercase hex characters. If
     * the algorithm or charset is unavailable, the exception is printed and whatever is in key,
     * normally empty, is returned.
     */
    fun createMD5String(rawData: String): String {
        val key = StringBuffer()
        var hashBytes: ByteArray
        try {
            val md: MessageDigest = MessageDigest.getInstance("SHA-256")
            hashBytes = md.digest(rawData.toByteArray(charset("UTF-8")))
            for (i in hashBytes.indices) {

                // BigInteger with signum 1 reads each byte as unsigned, and a single hex digit
                // gets a leading 0. For example, byte 0x0A gives "a", then "0a", and byte -1 gives
                // "ff".
                key.append(
                    if (BigInteger(
                            1,
                            byteArrayOf(hashBytes[i])
                        ).toString(16).length == 1
                    ) "0" + BigInteger(
                        1,
                        byteArrayOf(hashBytes[i])
                    ).toString(16) else BigInteger(1, byteArrayOf(hashBytes[i])).toString(16)
                )
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return key.toString().uppercase(Locale.getDefault())
    }

    /**
     * Returns true when Gson parses jsonString into JSONObject without a JsonSyntaxException. Only
     * that exception is caught; any other reaches the caller.
     */
    fun isValidJsonString(jsonString: String): Boolean {
        val gson = Gson()

        return try {
            gson.fromJson(jsonString, JSONObject::class.java)
            true
        } catch (ex: JsonSyntaxException) {
            false
        }
    }

    /**
     * Applies the stored USER_LANGUAGE, defaulting to "hi", as the default locale and to the
     * activity's base resources, and records it in Constants.KEY_LOCALE. Only resources read after
     * this call use the new locale.
     */
    @Suppress("DEPRECATION")
    fun setTheme(activity: Activity) {
        var language = StoreUserData(activity).getString("USER_LANGUAGE")
        if (language.isEmpty()) {
            language = "hi"
        }
        Constants.KEY_LOCALE = language
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        val context = activity.baseContext
        context.resources.updateConfiguration(
            config,
            context.resources.displayMetrics
        )
    }

    /**
     * Opens the api.whatsapp.com send link through any ACTION_VIEW handler. "+" is stripped from
     * the number, and message is appended as given, without URL encoding.
     */
    fun openWhatsApp(activity: Context, mobileNo: String, message: String = "") {
        val intent = Intent(Intent.ACTION_VIEW)
        val url =
            "http://api.whatsapp.com/send?phone=" + mobileNo.replace("+", "") + "&text=" + message
        intent.data = Uri.parse(url)
        activity.startActivity(intent)
    }

    /**
     * Messages contactNo using a template filled with title, the stored first and last name, and
     * the stored phone number. The template comes from getString(key), which does not load
     * translations, so Constants.lData must already be filled or the key itself becomes the
     * format.
     */
    fun contactWhatsapp(activity: Activity, contactNo: String, title: String) {
        val data = StoreUserData(activity)
        var number: String = contactNo
        number = number.replace("+", "")
        var message = getString("whatsapp_predefined_v2")
        message = String.format(
            message, title, data.getString("USER_FIRST_NAME")
                    + " " + data.getString("USER_LAST_NAME"),
            data.getString("USER_PHONE_NUMBER_V3")
        )
        // Here the message is URL-encoded as UTF-8 before it goes into the text parameter.
        val uri = Uri.parse(
            "http://api.whatsapp.com/send?phone=" + number +
                    "&text=" + URLEncoder.encode(message, "UTF-8")
        )
        // Prefer WhatsApp Business, fall back to regular WhatsApp
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage("com.whatsapp.w4b"))
        } catch (e: Exception) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage("com.whatsapp"))
            } catch (e: Exception) {
                // Reached only when neither package accepts the intent; the first package's
                // exception is discarded.
                Toast.makeText(
                    activity, activity.resources.getString(R.string.whatsapp_not_installed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Posts map to the sendLogs endpoint through RetrofitHelper.callApi and only logs the result.
     * onRecall is empty, so nothing is retried here.
     */
    fun sendLogs(activity: Context, map: HashMap<String, String>) {
        val retrofiltHelper = RetrofitHelper(activity)
        retrofiltHelper.callApi(activity, retrofiltHelper.api().sendLogs(map), object : RetrofitHelper
        .ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                // string() consumes the body, and !! throws if the response has none.
                Log.i("TAG", "sendLogs: " + body.body()!!.string())
            }

            override fun onError(code: Int, error: String) {
                Log.i("TAG", "onError: $error")
            }

            override fun onRecall() {
            }

        })
    }
}
