/*
 * Shows the user's farms in a paged, endlessly scrolling list fetched from the server, with edit
 * and delete actions on each row. onResume resets page to 1 and calls getFarm. A first-page
 * response rebuilds list and adapter and registers the load-more listener. That listener appends a
 * null loading row and, after a delay, increments page and calls getFarm again. Later pages
 * replace that row with their data. page, totalPage, list and adapter are shared by all these
 * callbacks. Deleting asks for confirmation, calls farmDelete, and on success reloads from page 1.
 */
package com.ta.news.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.activity.farm.AddEditFarmActivity
import com.ta.news.adapter.farm.FarmListAdapter
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.FragmentFarmListBinding
import com.ta.news.pojo.farm.FarmData
import com.ta.news.pojo.farm.Farms
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException

class FarmListFragment : BaseFragment() {
    lateinit var binding: FragmentFarmListBinding
    /**
     * Overwritten by every accepted response; load-more only proceeds while page is below it.
     */
    var totalPage = 1
    var page = 1
    var adapter: FarmListAdapter? = null
    /**
     * Nullable because a trailing null marks the loading row shown while the next page is fetched.
     */
    var list = ArrayList<FarmData?>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFarmListBinding.inflate(layoutInflater)
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProgress()
        binding.ivPlus.setOnClickListener {
            startActivity(
                Intent(
                    mActivity, AddEditFarmActivity::class.java
                ).putExtra("isEditFarm", 0)
            )
        }
    }

    override fun onResume() {
        // Resetting here means returning from AddEditFarmActivity reloads the first page and
        // replaces the whole list.
        page = 1
        getFarm()
        super.onResume()
    }

    fun getFarm() {
        // Captures the page this request is for, so the callbacks can compare it with the shared
        // page field after it may have changed.
        val requestedPage = page
        if (requestedPage == 1) {
            progressDialog.show()
        }
        val helper = RetrofitHelper(mActivity)
        val call = helper.api().getFarm(
            storeUserData.getString("USER_ID_V3"),
            page.toString()
        )
        helper.callApi(mActivity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                if (requestedPage == 1) {
                    progressDialog.dismiss()
                }
                // Drops stale responses. For example, if page 3 is in flight and onResume resets
                // page to 1, the page 3 reply arrives with requestedPage 3 != page 1 and is
                // ignored.
                if (requestedPage != page) return
                try {
                    val rr = response.body()!!.string()
                    Log.i("TAG", "getIncomeExpense: $rr")
                    val farms: Farms = Gson().fromJson(rr, Farms::class.java)
                    // Read from every accepted response, so the load-more guard always uses the
                    // latest server count.
                    totalPage = farms.getTotalPages()
                    if (requestedPage == 1) {
                        list.clear()
                        list.addAll(farms.getData())
                        // A new adapter is built on every first-page load, bound to the same list
                        // and onService, so the load-more listener must be registered again below.
                        adapter = FarmListAdapter(mActivity, list, binding.rvFarmList, onService)
                        binding.rvFarmList.adapter = adapter
                        adapter!!.notifyDataSetChanged()
                        adapter?.setOnLoadMoreListener(object : FarmListAdapter.OnLoadMoreListener {
                            override fun onLoadMore() {
                                // Example: with totalPage 3 and page 1, a null row is added, and
                                // one second later page becomes 2 and getFarm requests page 2. At
                                // page 3 nothing happens.
                                if (page < totalPage) {
                                    // null entry stands for the loading row until the next page arrives
                                    list.add(null)
                                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                                        adapter?.notifyItemInserted(list.size - 1)

                                        adapter?.notifyItemRangeChanged(
                                            list.size - 1,
                                            list.size
                                        )
                                        // page is raised only inside the delayed runnable, so the
                                        // guard above still sees the old value until the delay
                                        // ends.
                                        page++
                                        getFarm()
                                        Log.i("TAG", "onLoadMore: $page")
                                    }, 1000)
                                }
                            }
                        })
                    } else {
                        // The last element is the null loading row added by onLoadMore. Removing
                        // it before appending keeps it from ending up in the middle of the data.
                        list.removeAt(list.size - 1)
                        list.addAll(farms.getData())
                        adapter?.notifyDataSetChanged()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // Only the first page shows the progress dialog, so only that request
                    // dismisses it.
                    if (requestedPage == 1)
                        progressDialog.dismiss()
                }
            }

            override fun onError(errorCode: Int, error: String) {
                if (requestedPage == 1) {
                    progressDialog.dismiss()
                    // A failed first load empties the list rather than keeping rows from an
                    // earlier load.
                    list.clear()
                    adapter?.notifyDataSetChanged()
                } else if (requestedPage == page) {
                    // A failed later page removes the loading row and steps page back, so the next
                    // scroll asks for the same page again.
                    list.remove(null)
                    adapter?.notifyDataSetChanged()
                    page--
                }
            }

            override fun onRecall() {
                progressDialog.dismiss()
                // Retries with the current value of page.
                getFarm()
            }
        })
    }

    /**
     * Row callbacks passed to each FarmListAdapter; edit opens AddEditFarmActivity with the farm
     * and isEditFarm 1.
     */
    var onService: OnFarmSelect = object : OnFarmSelect {
        override fun onEdit(position: Int, pojo: FarmData) {
            startActivity(
                Intent(
                    activity,
                    AddEditFarmActivity::class.java
                ).putExtra("data", pojo).putExtra("isEditFarm",1)
            )
        }
        override fun onDelete(position: Int, pojo: FarmData) {
            val alertDialog = CustomDialog(mActivity)
            alertDialog.show()
            alertDialog.showCancel()
            // Only the yes and no buttons remain to close the dialog.
            alertDialog.binding.cancel.visibility = View.GONE
            alertDialog.setMessage("શું તમે ખરેખર આ ખેતર કાઢી નાખવા માંગો છો?")
            alertDialog.setPositiveButton(R.string.yes) {
                alertDialog.dismiss()
                farmDelete(position, pojo.id.toString())
            }
            alertDialog.setNegativeButton(R.string.no) {
                alertDialog.dismiss()
            }
        }
    }

    interface OnFarmSelect {
        fun onEdit(position: Int, pojo: FarmData)
        fun onDelete(position: Int, pojo: FarmData)
    }

    /**
     * On success, page is reset to 1 and getFarm runs, so the list is rebuilt from the server
     * rather than edited locally.
     */
    private fun farmDelete(position: Int, id: String) {
        progressDialog.show()
        val helper = RetrofitHelper(mActivity)
        val call = helper.api().farmDelete(
            id
        )
        helper.callApi(mActivity, call, object : RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(response: Response<ResponseBody>) {
                progressDialog.dismiss()
                val jsonObject = response.body()!!
                Log.i("response", "farmDelete: ${jsonObject.string()}")
                page = 1
                getFarm()
            }

            override fun onError(errorCode: Int, error: String) {
                progressDialog.dismiss()
                Log.i("TAG", "onError: $error")
            }

            override fun onRecall() {
                progressDialog.dismiss()
            }
        })
    }

}
