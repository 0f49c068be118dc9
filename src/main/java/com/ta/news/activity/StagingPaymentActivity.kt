/*
 * Sends a payment result back to the activity that started it for a result. The success button
 * returns RESULT_OK with a fixed response string under "response", and the failure button returns
 * RESULT_CANCELED with no extras; either button finishes the screen.
 */
package com.ta.news.activity

import android.content.Intent
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.ta.news.R
import com.ta.news.databinding.ActivityStagingPaymentBinding

class StagingPaymentActivity : AppCompatActivity() {

    lateinit var binding: ActivityStagingPaymentBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityStagingPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge drawing puts content under the system bars, so the root view is padded by
        // their insets; the !! fails if the layout has no view with id main.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)!!) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.btnSuccess.setOnClickListener {
            val returnIntent = Intent()
            returnIntent.putExtra("response", "1693560233UPI&txnRef=1693560233UPI&Status=Success&responseCode=00")
            setResult(RESULT_OK, returnIntent)
            finish()
        }

        binding.btnFailure.setOnClickListener {
            val returnIntent = Intent()
            setResult(RESULT_CANCELED, returnIntent)
            finish()
        }
    }
}
