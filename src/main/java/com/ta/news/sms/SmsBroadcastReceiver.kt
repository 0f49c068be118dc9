package com.ta.news.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.os.BundleCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS Retriever broadcast and hands the 4-digit code in the message, or the timeout,
 * to its listener.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {
    private var otpReceivedInterface: OtpReceivedInterface? = null

    fun setOnOtpListeners(otpReceivedInterface: OtpReceivedInterface) {
        this.otpReceivedInterface = otpReceivedInterface
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) {
            return
        }
        val extras = intent.extras ?: return
        val status = BundleCompat.getParcelable(extras, SmsRetriever.EXTRA_STATUS, Status::class.java) ?: return
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
                // The server's code is the first run of exactly four digits in the message.
                val code = Regex("(?<!\\d)\\d{4}(?!\\d)").find(message)?.value ?: return
                otpReceivedInterface?.onOtpReceived(code)
            }

            CommonStatusCodes.TIMEOUT -> otpReceivedInterface?.onOtpTimeout()
        }
    }
}
