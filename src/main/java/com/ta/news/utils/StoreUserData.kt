/*
 * Wraps one private SharedPreferences file, named after the app's package, with typed getters and
 * setters. Each method reopens the file before use and writes with apply. Missing keys read as "",
 * false or -1, and clearData wipes every entry except USER_FCM.
 */
package com.ta.news.utils

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

class StoreUserData(private val parentActivity: Context) {

    /**
     * Set by every accessor; reading it before any accessor has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pref: SharedPreferences

    /**
     * The package name with dots turned into underscores and lowercased, so a.B.c becomes a_b_c.
     */
    private val APP_KEY: String =
        parentActivity.packageName.replace(".", "_").lowercase(Locale.ROOT)

    /*--------------------String------------------------*/
    fun setString(key: String, value: String) {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE)
        val editoCart = pref.edit()
        editoCart.putString(key, value)
        // apply updates the in-memory values at once and writes to disk in the background.
        editoCart.apply()
    }

    fun removeString(key: String) {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE)
        val editoCart = pref.edit()
        editoCart.remove(key)
        editoCart.apply()
    }

    fun getString(key: String): String {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE)
        return pref.getString(key, "")!!
    }

    /*--------------------Boolean------------------------*/

    fun setBoolean(key: String, value: Boolean) {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getBoolean(key: String): Boolean {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE)
        return pref.getBoolean(key, false)
    }
    /*--------------------Int------------------------*/

    fun setInt(key: String?, value: Int) {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun getInt(key: String): Int {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE)
        // A value stored as a String makes getInt throw ClassCastException, and the catch then
        // parses it, so "12" reads as 12; an empty or non-numeric string throws
        // NumberFormatException.
        return try {
            pref.getInt(key, -1)
        } catch (e: Exception) {
            // Value may have been stored as a string
            val stringValue = pref.getString(key, "")!!
            stringValue.toInt()
        }
    }


    fun getInt(key: String, defValue: Int): Int {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE)
        // Unlike the one-argument getInt, a String value here is not parsed, and the exception
        // reaches the caller.
        return pref.getInt(key, defValue)
    }


    fun clearData(context: Context) {
        // USER_FCM is read before clearing and written back afterwards; a key that was absent
        // comes back as "".
        val fcmToken = getString("USER_FCM")
        val settings: SharedPreferences = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE)
        settings.edit().clear().apply()
        setString("USER_FCM", fcmToken)
    }

}
