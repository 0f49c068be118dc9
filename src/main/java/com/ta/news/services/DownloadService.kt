/*
 * Downloads the file named by the intent's "url" extra into the app's private files directory, on
 * the IntentService worker thread. Intents without extras are ignored. The connection is opened
 * and the body streamed straight into the file. An IO failure during the copy deletes the partly
 * written file. Malformed URLs and IO errors are only printed.
 */
package com.ta.news.services

import android.app.IntentService
import android.content.Intent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class DownloadService : IntentService {
    constructor() : super("DownloadService") {}

    constructor(name: String) : super(name) {}

    override fun onHandleIntent(intent: Intent?) {
        try {
            if (intent != null && intent!!.getExtras() != null) {
                val url = intent!!.getExtras()!!.getString("url")
                val fileNameWithExtension = url!!.substring(url.lastIndexOf('/') + 1)
                val directory = File(filesDir.getAbsoluteFile().toString() + "/" + fileNameWithExtension)
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.setRequestMethod("GET")
                    connection.connect()

                    try {
                        FileOutputStream(directory).use { fileOutput ->
                            connection.getInputStream().use { inputStream ->

                                val buffer = ByteArray(1024)
                                var bufferLength = 0

                                // Copies in 1024-byte chunks until read returns -1 at end of
                                // stream.
                                while (inputStream.read(buffer).also { bufferLength = it } > 0) {
                                    fileOutput.write(buffer, 0, bufferLength)
                                }
                                fileOutput.close()
                            }
                        }
                    } catch (e: IOException) {
                        // Removes the incomplete file, then rethrows so the outer catch prints the
                        // error.
                        directory.delete()
                        throw e
                    }
                } finally {
                    // The connection is released whether the copy succeeded or threw.
                    connection.disconnect()
                }
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

}
