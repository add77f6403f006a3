/*
 * Launcher for running the app here, not part of the app: MainActivity hosted by Robolectric, with
 * the stand-in signage server (SignageServer) started on the input given on the command line. It
 * does the device's part and no more: it types the connect code into the pairing screen and presses
 * Save as a remote would, prints what the screen shows (its semantics tree) after start, after
 * pairing and after the layout arrives, with the app's log lines, lets the panels play for a few
 * seconds and ends by itself.
 *
 *   mvn -q test -Dtest=StartPlayer -Dstart.code=ABC123 -Dstart.panels=stubs/example/panels.json \
 *       -Dstart.files=stubs/example/files -Dstart.version=10 -Dstart.versionName=1.9
 */
package stubs

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dalvomex.tvcastpro.ConfigStorage
import com.dalvomex.tvcastpro.HttpClients
import com.dalvomex.tvcastpro.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartPlayer {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val code = System.getProperty("start.code")
        val server = SignageServer(
            codes = setOf(code),
            panelsJson = File(System.getProperty("start.panels")).readText(),
            filesDir = File(System.getProperty("start.files")),
            versionCode = System.getProperty("start.version")?.toInt(),
            versionName = System.getProperty("start.versionName")
        )
        System.setProperty(HttpClients.SERVER_PROPERTY, server.start())
        ShadowLog.stream = System.out
        val app = ApplicationProvider.getApplicationContext<Application>()

        val scenario = ActivityScenario.launch(MainActivity::class.java)
        show("after start")

        compose.onNodeWithText("Connect code").performTextInput(code)
        compose.onNodeWithText("Save").performClick()
        show("after pairing")

        waitUntil { ConfigStorage.loadConfig(app).panels.isNotEmpty() }
        show("after the layout arrived")
        // The panels play for a few seconds, as on the TV, so that an item that fails shows in the log.
        waitUntil(3_000) { false }

        scenario.close()
        server.stop()
    }

    private fun show(moment: String) {
        compose.waitForIdle()
        println("===== screen $moment =====\n" + compose.onRoot().printToString())
    }

    /** Runs the main looper and the screen until the condition holds, for timeoutMs at most. */
    private fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }
}
