/*
 * Lists the posts saved for offline reading, loaded from the OfflineNews table with postType
 * 'post' and the highest id first. SavedNewsAdapter reports taps through refreshListener. A delete
 * removes the row and its OfflineMedia rows and updates the list in place. An open remembers the
 * row's local id and list position, then starts NewsDetailActivity in offline mode. On the next
 * onResume, that row is looked up again and dropped from the list if it no longer exists.
 */
package com.ta.news.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.activeandroid.query.Select
import com.ta.news.activity.post.NewsDetailActivity
import com.ta.news.adapter.SavedNewsAdapter
import com.ta.news.databinding.FragmentSavedPostBinding
import com.ta.news.pojo.OfflineMedia
import com.ta.news.pojo.OfflineNews
import com.ta.news.utils.StoreUserData

class SavedPostFragment : BaseFragment() {

    lateinit var binding: FragmentSavedPostBinding
    /**
     * Local row id of the post opened last, or -1 when no check is pending.
     */
    var postId: Long = -1
    var position: Int = -1
    /**
     * Set only when the first load finds rows; the callbacks and onResume that use it can only run
     * after an item has been shown.
     */
    lateinit var adapter: SavedNewsAdapter
    var list: ArrayList<OfflineNews> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSavedPostBinding.inflate(layoutInflater)
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProgress()

        list.addAll(Select().from(OfflineNews::class.java).orderBy("id desc").where("postType='post'").execute())
        if (list.isNotEmpty()) {
            adapter = SavedNewsAdapter(mActivity, list, refreshListener)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        } else {
            binding.recyclerView.visibility = View.GONE
            // An empty result shows the ivNoInternet image in place of the list.
            binding.ivNoInternet.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Drop the opened post from the list if it was deleted in the detail screen
        if (postId != -1L) {
            val newsPojos = Select().from(OfflineNews::class.java).where("id=$postId").execute<OfflineNews>()
            if (newsPojos == null || newsPojos.isEmpty()) {
                if (position >= 0 && position < list.size) {
                    list.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    // Rebinds the rows that moved up so their positions stay current. For example,
                    // removing index 2 of 5 leaves 4 rows, and 2 of them (indices 2 and 3) are
                    // rebound.
                    adapter.notifyItemRangeChanged(position, list.size - position)
                }
            }
            // The opened post is checked once, on the return from its detail screen.
            postId = -1
        }
    }

    private var refreshListener = object : OnRefreshListener {
        override fun onDelete(newsPojo: OfflineNews, position: Int) {
            newsPojo.delete()
            // Media rows are matched by the server post id (postId), not by the local row id.
            val medias = Select().from(OfflineMedia::class.java).where("postId = ?", newsPojo.postId).execute<OfflineMedia>()
            medias?.forEach { it.delete() }
            list.removeAt(position)
            adapter.notifyItemRemoved(position)
            adapter.notifyItemRangeChanged(position, list.size - position)
            if (list.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.ivNoInternet.visibility = View.VISIBLE
            }
        }

        override fun onOpen(pojo: OfflineNews, mPosition: Int) {
            // getId() is the local row id that onResume queries, while pojo.postId is the server
            // id passed to the detail screen.
            postId = pojo.getId()
            position = mPosition
            startActivity(Intent(mActivity, NewsDetailActivity::class.java).putExtra("postId", pojo.postId).putExtra("isOffline", true))
        }

    }

    /**
     * Callbacks the adapter uses to report a delete or open request together with the item's
     * current list position.
     */
    interface OnRefreshListener {
        fun onDelete(newsPojo: OfflineNews, position: Int)
        fun onOpen(pojo: OfflineNews, position: Int)
    }

}
