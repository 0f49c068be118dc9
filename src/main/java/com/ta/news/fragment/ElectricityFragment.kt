/*
 * Shows power-outage reports as a list or map and lets the user report an outage at their location
 * or mark their latest report resolved. On start, getMyList reads the user's own history to set
 * allow and lastId, and getElectricity loads every page of reports, one page after another. The
 * action button branches on allow: a new report goes through permission, GPS and onLocationFound
 * to addElectricity, and a resolve goes through changeStatus. After either call succeeds, page is
 * reset to 1 and both lists are loaded again. The page, allow, lastId and latitude fields are
 * shared across these calls.
 */
package com.ta.news.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts

import com.google.gson.Gson
import com.ta.news.R
import com.ta.news.adapter.ElectricityAdapter
import com.ta.news.controls.CustomDialog
import com.ta.news.databinding.FragmentElectricityBinding
import com.ta.news.pojo.Electricity
import com.ta.news.services.GPSTracker
import com.ta.news.services.GpsUtils
import com.ta.news.utils.OnLocationFound
import com.ta.news.utils.RetrofitHelper
import com.ta.news.utils.StoreUserData

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class ElectricityFragment : BaseFragment() {
    lateinit var binding : FragmentElectricityBinding
    lateinit var adapter: ElectricityAdapter
    /**
     * Id of the first entry of the user's history, which is the record changeStatus updates; it
     * keeps its old value when the history comes back empty.
     */
    private var lastId:Int=0
    /**
     * Starts true; the first tap on mapList sets it false and shows the map, and each later tap
     * swaps back.
     */
    var isMap:Boolean=true
    /**
     * Shared by getElectricity's paging and the getMyList request, so its value at call time
     * decides which history page is asked for.
     */
    var page:Int=1
    var totalPages:Int=1
    // -99.99 means no location has been found yet
    var latitude=-99.99
    var longitude=-99.99
    var googleAddress=""
    /**
     * True means the button starts a new report; false means the user's latest report has status
     * 1, so the button offers to resolve it instead.
     */
    var allow=true
    /**
     * Registered as a field initializer so it exists before the fragment starts, which the
     * Activity Result API requires; on grant, the location flow continues in getLocation.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted: Boolean ->
        if (isGranted) {
           getLocation()
        } else {
            showAlert(mActivity, "Location permission is required.")
        }
    }
    var onLocationFound: OnLocationFound = object : OnLocationFound{
        override fun locationFound(lat: Double, lng: Double) {
            // Only the first fix after getLocation resets latitude is used, so later tracker
            // callbacks cannot submit a second report for one request.
            if(latitude==-99.99) {
                latitude = lat
                longitude = lng
                addElectricity()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentElectricityBinding.inflate(layoutInflater)
        // mActivity and storeUserData must be set here because onViewCreated and every API call
        // read them.
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProgress()
        adapter = ElectricityAdapter(mActivity)
        binding.rvList.adapter = adapter

        // The dialog and its action are chosen by allow, which getMyList last set.
        binding.btnAddFault.setOnClickListener {
            if(allow) {
                customDialog = CustomDialog(mActivity)
                customDialog!!.show()
                customDialog!!.setCancelable(false)
                customDialog!!.setMessage("શું તમારા ગામમાં વીજળી નથી? શું તમે અહીં પ્રકાશિત કરવા માંગો છો?")
                customDialog!!.setPositiveButton(R.string.yes) {
                    // Nothing more happens here; the report is only sent once permission is
                    // granted and a fix arrives through onLocationFound.
                    requestPermissionLauncher?.launch(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    );
                    customDialog!!.dismiss()
                }
                customDialog!!.setNegativeButton(R.string.cancel) {
                    customDialog!!.dismiss()
                }
            }else{
                customDialog = CustomDialog(mActivity)
                customDialog!!.show()
                customDialog!!.setCancelable(false)
                customDialog!!.setMessage("Light aavi gai?")
                customDialog!!.setPositiveButton(R.string.yes) {
                    changeStatus()
                    customDialog!!.dismiss()
                }
                customDialog!!.setNegativeButton(R.string.cancel) {
                    customDialog!!.dismiss()
                }
            }
        }
        getMyList()
        // page is reset before the first getElectricity so that page 1 clears the adapter and
        // shows the progress dialog.
        page=1
        getElectricity()

        binding.mapList.setOnClickListener{
            isMap=!isMap
            if(isMap) {
                binding.flMap.visibility = View.GONE
                binding.rvList.visibility = View.VISIBLE
                binding.mapList.setImageResource(R.drawable.map)
            }else {
                binding.flMap.visibility = View.VISIBLE
                binding.rvList.visibility = View.GONE
                binding.mapList.setImageResource(R.drawable.list)
            }
        }
    }

    /**
     * Only data[0] of the response is inspected. For example, if the first entry has id 42 and
     * status 1, then lastId becomes 42 and allow becomes false. Any other status sets allow to
     * true. A failed or empty response also sets allow to true and leaves lastId as it was.
     */
    private fun getMyList() {
        val helper = RetrofitHelper(mActivity)
        val call = helper.api().getElectricityHistory(page,
            storeUserData.getString("USER_ID_V3")
        )
        helper.callApi(mActivity,call,object :
            RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                // The !! throws if the response has no body.
                val answer = body.body()!!.string()
                Log.i("response", "getAnswer: $answer")
                val res = Gson().fromJson(answer.reader(), Electricity::class.java)
                if(res.success && res.data.isNotEmpty()){
                    lastId=res.data[0].id
                    if(res.data[0].status==1) {
                        allow = false
                        binding.btnAddFault.setImageResource(R.drawable.electric_yes)
                    }else{
                        binding.btnAddFault.setImageResource(R.drawable.electric_no)
                        allow=true
                    }
                }else{
                    allow=true
                }
            }

            override fun onError(code: Int, error: String) {
                Log.i("TAG", "onError: $error")
                progressDialog.dismiss()
            }
            // Retries by calling the same request again, so each recall repeats it once more.
            override fun onRecall() {
                progressDialog.dismiss()
                getMyList()
            }

        })
    }
    /**
     * Sends lastId, so it relies on getMyList having succeeded at least once.
     */
    private fun changeStatus() {
        progressDialog.show()
        val helper = RetrofitHelper(mActivity)
        val call = helper.api()
            .electricityStatusChange(lastId,
            storeUserData.getString("USER_ID_V3"))
        helper.callApi(mActivity,call,object :
            RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                progressDialog.dismiss()

                val answer = body.body()!!.string()
                Log.i("response", "getAnswer: $answer")
                // JSONObject.getBoolean throws if "success" is missing or not a boolean; a false
                // value leaves the lists unchanged.
                if(JSONObject(answer).getBoolean("success")) {
                    page=1
                    getElectricity()
                    getMyList()
                }

            }

            override fun onError(code: Int, error: String) {
                Log.i("TAG", "onError: $error")
                progressDialog.dismiss()
            }
            override fun onRecall() {
                progressDialog.dismiss()
                changeStatus()
            }

        })
    }

    private fun getLocation() {
            // Resetting to the sentinel reopens the guard in onLocationFound, so the next fix is
            // accepted and triggers addElectricity.
            latitude=-99.99
            val gpsUtils = GpsUtils(mActivity)
            gpsUtils.turnGPSOn {
                // The tracker is only started from turnGPSOn's callback, so no fix is requested
                // until that callback runs.
                GPSTracker(mActivity,onLocationFound).getLocation()
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getElectricity() {
        if(page==1){
            progressDialog.show()
        }
        val helper = RetrofitHelper(mActivity)
        val call = helper.api().getElectricity(page)
        helper.callApi(mActivity,call,object :
            RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                if(page==1) {
                    progressDialog.dismiss()
                }
                val answer = body.body()!!.string()
                Log.i("response", "getAnswer: $answer")
                // The list is cleared only for page 1, so later pages append to it.
                if (page == 1) {
                    adapter.list.clear()
                }
                val res = Gson().fromJson(answer.reader(), Electricity::class.java)
                if (res.success) {
                    adapter.list.addAll(res.data)
                    totalPages=res.totalPages
                    for (complain in res.data) {

                    }
                    // The delayed post runs on the main looper, so the next request starts from
                    // the UI thread like the first one.
                    if (page < totalPages) {
                        page += 1
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            getElectricity()
                        }, 500)
                    }
                }
                // Runs even when success is false, so after a failed page-1 load the cleared list
                // is shown empty.
                adapter.notifyDataSetChanged()

            }

            // This also dismisses the dialog on later pages, where it was never shown; the paging
            // chain ends here because no further page is scheduled.
            override fun onError(code: Int, error: String) {
                Log.i("TAG", "onError: $error")
                progressDialog.dismiss()
            }
            override fun onRecall() {
                progressDialog.dismiss()
                getElectricity()
            }

        })
    }

    /**
     * Sends the coordinates stored by onLocationFound together with googleAddress.
     */
    private fun addElectricity() {
        progressDialog.show()
        val helper = RetrofitHelper(mActivity)
        val call = helper.api().addElectricity(storeUserData.getString("USER_ID_V3"),
            latitude,longitude,googleAddress)
        helper.callApi(mActivity,call,object :
            RetrofitHelper.ConnectionCallBack {
            override fun onSuccess(body: Response<ResponseBody>) {
                progressDialog.dismiss()

                val answer = body.body()!!.string()
                Log.i("response", "getAnswer: $answer")
                // On success the user is told, then both the shared list and the user's own
                // history are reloaded so that allow and lastId reflect the new report.
                if(JSONObject(answer).getBoolean("success")) {
                    showAlert(mActivity, "added!")
                    page=1
                    getElectricity()
                    getMyList()
                }

            }

            override fun onError(code: Int, error: String) {
                Log.i("TAG", "onError: $error")
                progressDialog.dismiss()
            }
            override fun onRecall() {
                progressDialog.dismiss()
                addElectricity()
            }

        })
    }
}
