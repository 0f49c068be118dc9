/*
 * Shows one remote image in the fragment's image view, loaded by Glide once the view exists.
 * onCreateView inflates the binding and sets mActivity and storeUserData, and onViewCreated relies
 * on both, so the lifecycle order matters. The image address comes from a system property with a
 * built-in fallback, and the current time is appended as a query parameter on every load.
 */
package com.ta.news.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.ta.news.databinding.FragmentWeatherBinding
import com.ta.news.utils.StoreUserData

class WeatherFragment : BaseFragment() {
    lateinit var binding: FragmentWeatherBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent, so the root is not
        // attached here; the framework attaches the returned view.
        binding = FragmentWeatherBinding.inflate(layoutInflater)
        mActivity = requireActivity()
        storeUserData = StoreUserData(mActivity!!)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProgress()

        // Timestamp query parameter prevents a cached satellite image from being shown
        Glide.with(mActivity!!).load(System.getProperty("weatherImageUrl", "https://mausam.imd.gov.in/Satellite/3Dasiasec_ir1.jpg") + "?time=${System.currentTimeMillis()}").into(binding.image)

    }

}
