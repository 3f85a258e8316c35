// The app's start on this machine (the host's part): starts the local stub server, launches
// MainActivity under Robolectric as a launcher would, prints the texts of the screen it shows and
// writes a screenshot. Run: mvn -B test -Dtest=Start (not part of the test suite).
package stubhost

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.zenririo.bvgta.qs.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun shownTexts(activity: MainActivity) =
        composeRoots(activity.window.decorView).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }

    @Test
    fun start() {
        StubServer.start()
        AndroidKeyStoreProvider.install()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The app shows its screen once its settings, translations and assets are set up.
            val deadline = System.currentTimeMillis() + 60_000
            while (shownTexts(activity).isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            println("Screen texts:")
            shownTexts(activity).forEach { println("  $it") }

            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val out = File(System.getProperty("start.screenshot", "target/start.png")).apply { parentFile?.mkdirs() }
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${out.absolutePath}")
        } finally {
            StubServer.stop()
        }
    }
}
