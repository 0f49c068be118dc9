// The start command's host part (README): starts the replacement server, launches the app's launcher activity under
// Robolectric (optionally with -Dstart.link=<deep link>), runs until the splash routes on, prints the screen reached with its
// texts and saves a screenshot to target/start.png. Run only on request (-Dtest=StartApp); it is not one of the tests.
package host

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import com.ta.news.activity.FirstActivity
import com.ta.news.activity.SplashAdsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.AppServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = AppServer.start()
        System.setProperty("remoteConfigUrl", server.configUrl())
        System.setProperty("weatherImageUrl", server.weatherUrl())
        try {
            Host.reset()
            val intent = Intent(Host.app, FirstActivity::class.java).setAction(Intent.ACTION_MAIN)
            System.getProperty("start.link")?.takeIf { it.isNotBlank() }?.let { intent.data = Uri.parse(it) }
            Host.launch(intent)
            Host.waitUntil(30000) { Host.current !is FirstActivity && Host.current !is SplashAdsActivity }
            Host.settle(3000)
            println("Activity reached: " + Host.current.javaClass.name)
            Host.texts().forEach { println("  " + it) }
            val view = Host.current.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/start.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: " + file.absolutePath)
        } finally {
            server.stop()
        }
    }
}
