/*
 * Lists languages and, when one is tapped, saves it as the user's language and filter choice, then
 * restarts the flow at FirstActivity. Each item is a map read by the keys localLanguage,
 * languageCode and id. The tap handler writes the settings through StoreUserData and clears cached
 * category data and the image address prefix. It then finishes the current activity so the next
 * screen starts with the new locale.
 */
package com.ta.news.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ta.news.activity.FirstActivity
import com.ta.news.databinding.RowStateBinding
import com.ta.news.utils.Constants
import com.ta.news.utils.StoreUserData

import java.util.HashMap

class LanguageAdapter(var activity: Activity, var list: java.util.ArrayList<HashMap<String, String>>) : RecyclerView.Adapter<LanguageAdapter.ItemsViewHolder>() {
    class ItemsViewHolder(var binding: RowStateBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Shared by every row's click handler to write preferences.
     */
    var storeUserData = StoreUserData(activity)
    override fun onBindViewHolder(itemsViewHolder: ItemsViewHolder, position: Int) {
        val language = list[position]

        if (!activity.intent.getBooleanExtra("isSelect", false))
            itemsViewHolder.binding.tvTitle.text = language["localLanguage"].toString()
        else itemsViewHolder.binding.tvTitle.text = language["localLanguage"].toString()

        itemsViewHolder.binding.mainLayout.setOnClickListener { view: View? ->
            storeUserData.setString("USER_LANGUAGE", language["languageCode"].toString())
            storeUserData.setString("USER_LANGUAGE_NAME", language["localLanguage"].toString())
            storeUserData.setString("FILTER_STATE_ID",  language["id"].toString())
            // The state name is read from the same map under the key equal to the item's language
            // code.
            storeUserData.setString("FILTER_STATE_NAME", language[language["languageCode"]].toString())
            storeUserData.setString("FILTER_LANGUAGE_CODE", language["languageCode"].toString())

            if (!activity.intent.getBooleanExtra("isSelect", false))
                // The choice also becomes the user's state code only when the screen was not
                // opened with isSelect set.
                storeUserData.setString("USER_STATE_CODE", language["languageCode"].toString())

            Constants.KEY_LOCALE =language["languageCode"].toString()
            // Clear cached data so it is reloaded for the new language
            storeUserData.setString("NEWS_CATEGORY_api/v1", "")
            storeUserData.setString("NEWS_CAT_SYNC_DATE", "")
            storeUserData.setString("IMAGE_URL", "")
            activity.startActivity(Intent(activity, FirstActivity::class.java))
            activity.finish()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemsViewHolder {
        val binding = RowStateBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false)
        return ItemsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
