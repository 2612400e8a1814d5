// The launcher (stubs/host): starts the app in the Robolectric host the way Android does, for the
// README's start command (mvn -B -q -o test -Dtest=StartApp). It starts the stand-in servers and
// points the app at them, installs the Keystore stand-in, does FCM's part (hands the manifest's
// messaging service a token, as FCM does when the app first starts), lets Robolectric create the manifest's
// Application (App), starts the launcher activity the package manager resolves (MainActivity),
// prints the texts on the screen and writes a PNG screenshot (native graphics) to
// target/start-screen.png. Its name ends in no "Test", so `mvn test` does not run it.
package launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessagingService
import keystore.AndroidKeyStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.StubServers
import java.io.File
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        StubServers.start().use { stubs ->
            System.setProperty(StubServers.HOST_PROPERTY, stubs.hostUrl)
            AndroidKeyStoreProvider.install()

            val app = RuntimeEnvironment.getApplication()
            // FCM's part: the token it hands the app when the app first starts, before anyone signs in.
            val fcm = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
            val service = app.packageManager.queryIntentServices(fcm, 0).single().serviceInfo.name
            // FCM reaches onNewToken through the service's intent handling on a background thread;
            // here the created service is called directly on the test thread with a made-up fcm-
            // token.
            Robolectric.buildService(Class.forName(service).asSubclass(FirebaseMessagingService::class.java), fcm).create().get()
                .onNewToken("fcm-" + UUID.randomUUID())
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(info.name) as Class<out Activity>
            val activity = Robolectric.buildActivity(activityClass, launch.setClassName(app, info.name)).setup().get()
            // A device's main looper keeps running; here only tasks due within 100 ms run before
            // the screen is read, so work posted for later has not happened yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

            val root = activity.window.decorView
            println("Application: ${app.javaClass.name}, activity: ${activity.javaClass.name}")
            println("Texts on the screen:")
            texts(root).forEach { println("  $it") }

            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File(System.getProperty("start.png", "target/start-screen.png")).absoluteFile
            png.parentFile.mkdirs()
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $png")
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
