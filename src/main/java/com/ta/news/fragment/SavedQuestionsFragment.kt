/*
 * Lists the questions saved for offline reading, newest first, and keeps that list in step with
 * local storage. onViewCreated loads the OfflineNews rows of type question into the adapter, or
 * shows the empty view if there are none. The adapter reports taps through refreshListener. A
 * delete removes the row, its OfflineMedia rows and the list item; an open records the row id and
 * position, then starts the detail screen. On resume that recorded row is looked up again, and its
 * item is dropped if the row is gone.
 */
package com.ta.news.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.activeandroid.query.Select
import com.ta.news.activity.post.QuestionDetailActivity
import com.ta.news.adapter.SavedQuestionAdapter
import com.ta.news.databinding.FragmentSavedQuestionBinding
import com.ta.news.pojo.OfflineMedia
import com.ta.news.pojo.OfflineNews
import com.ta.news.utils.StoreUserData

class SavedQuestionsFragment : BaseFragment() {

    lateinit var binding: FragmentSavedQuestionBinding
    lateinit var adapter: SavedQuestionAdapter
    var list = ArrayList<OfflineNews>()
    /**
     * Local row id of the question last opened from this list, or -1 when no check is pending;
     * position is its index in list at that moment.
     */
    var postId: Long = -1
    var position = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSavedQuestionBinding.inflate(layoutInflater)
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initProgress()

        // Rows are ordered by the local id column, so higher ids, which were saved later, come
        // first.
        list.addAll(Select().from(OfflineNews::class.java).orderBy("id desc").where("postType='question'").execute())
        if (list != null && !list.isNullOrEmpty()) {
            adapter = SavedQuestionAdapter(mActivity, list, refreshListener)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.ivNoInternet.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Drop the opened question from the list if it was removed while the detail screen was open
        if (postId != -1L) {
            val mList = Select().from(OfflineNews::class.java).where("id=$postId").execute<OfflineNews>()
            if (mList == null || mList.isNullOrEmpty()) {
                if (position >= 0) {
                    list.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    // Rebinds the items that shifted up; for example, with 5 items, removing index
                    // 1 leaves 4, and indexes 1 to 3 are rebound.
                    adapter.notifyItemRangeChanged(position, list.size - position)
                }
            }
            // Resetting both fields stops later resumes from querying again or removing a
            // second item, also when the question is still there.
            postId = -1
            position = -1
        }
    }

    private val refreshListener: OnRefreshListener = object : OnRefreshListener {
        override fun onDelete(newsPojo: OfflineNews, position: Int) {
            newsPojo.delete()

            // Media rows are matched on the question's postId, not on the local id that onResume
            // queries.
            var postList = Select().from(OfflineMedia::class.java).where("postId = ?", newsPojo.postId).execute<OfflineMedia>()
            if (postList != null) {
                for (post in postList) {
                    post.delete()
                }
            }

            list.removeAt(position)
            adapter.notifyItemRemoved(position)
            adapter.notifyItemRangeChanged(position, list.size - position)
            if (list == null || list.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.ivNoInternet.visibility = View.VISIBLE
            }
        }

        override fun onOpen(pojo: OfflineNews, mPosition: Int) {
            postId = pojo.id
            position = mPosition
            // The detail screen receives the postId, while onResume later checks the local id
            // stored above.
            startActivity(Intent(mActivity, QuestionDetailActivity::class.java).putExtra("questionId", pojo.postId).putExtra("isOffline", true))
        }
    }

    interface OnRefreshListener {
        fun onDelete(newsPojo: OfflineNews, position: Int)
        fun onOpen(pojo: OfflineNews, position: Int)
    }
}
