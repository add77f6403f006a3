/*
 * Drives MainActivity end to end with Robolectric and Compose testing. It covers pairing with an
 * empty or typed code, restart with a saved code, panels replacing the guide, Coil loading a
 * downloaded image through its FileProvider URI, the update banner, and a rejected code returning
 * to pairing with the server's reason. It also covers the BACK menu's Resume, Reset pairing and
 * Exit app buttons. Activities start through launch, which can save a code first and records each
 * scenario so tearDown can close them all. The empty compose rule attaches to whatever activity
 * the scenario launches.
 */
package com.dalvomex.tvcastpro

import android.app.Application
import android.provider.Settings
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import java.util.concurrent.LinkedBlockingQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.SignageServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var server: SignageServer? = null
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    @Before
    fun setUp() {
        forgetFileProviderRoots()
    }

    /** Closing an activity clears its view model and stops its screens; their work still running is waited for. */
    @After
    fun tearDown() {
        scenarios.forEach { it.close() }
        server?.stop()
        // With no scopes given, this waits only for running requests and for other threads running
        // app code.
        waitUntilIdle()
        System.clearProperty(HttpClients.SERVER_PROPERTY)
    }

    private fun launch(savedCode: String? = null): ActivityScenario<MainActivity> {
        // The code must be saved before launching, because MainActivity reads the stored config
        // only in onCreate.
        savedCode?.let { ConfigStorage.saveConfig(app, Config(it, emptyList())) }
        return ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }
    }

    /**
     * waitFor polls while advancing the main looper, because socket messages and downloads finish
     * off the main thread.
     */
    private fun waitForText(text: String) = waitFor {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun pressBack(scenario: ActivityScenario<MainActivity>) =
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun withNothingSavedPairingOpensAndAnEmptyCodeIsRefused() {
        launch()
        compose.onNodeWithText("Save").performClick()
        waitForText("Please enter a connect code")
        // The refused Save leaves storage untouched, so loading still gives the unpaired default
        // with an empty code.
        assertEquals("", ConfigStorage.loadConfig(app).connectID)
    }

    @Test
    fun aTypedCodeIsSavedOpensTheGuideAndSurvivesARestart() {
        // An empty panel list keeps the guide on screen after the update arrives.
        server = startStandIn(panels = "[]")
        val scenario = launch()
        compose.onNodeWithText("Connect code").performTextInput("ABC")
        compose.onNodeWithText("Save").performClick()
        waitForText("Paired \u00b7 Connect code ABC")
        waitForText("Online")
        assertEquals("ABC", ConfigStorage.loadConfig(app).connectID)
        scenario.close()

        // The second launch reads ABC from storage and opens main directly.
        launch()
        waitForText("Paired \u00b7 Connect code ABC")
    }

    @Test
    fun theLayoutReplacesTheGuideWithItsPanels() {
        server = startStandIn()
        launch("ABC")
        // The test first waits for the update to be saved, then for the guide text to disappear,
        // because the panels replace the guide only after the update.
        waitFor { ConfigStorage.loadConfig(app).panels.isNotEmpty() }
        waitFor { compose.onAllNodesWithText("Paired \u00b7 Connect code ABC").fetchSemanticsNodes().isEmpty() }
        // The panel takes the left half of the screen (width_percent 50).
        val screen = compose.onRoot().fetchSemanticsNode().boundsInRoot
        val nodes = compose.onAllNodes(SemanticsMatcher("any node") { true }, true).fetchSemanticsNodes()
        // Some node must start at x 0 with exactly half the root width, from x_percent 0 and
        // width_percent 50 in PANELS_JSON.
        assertTrue(nodes.any { it.boundsInRoot.left == 0f && it.boundsInRoot.width == screen.width / 2 })
    }

    @Test
    fun theLayoutsImageIsLoaded() {
        val results = LinkedBlockingQueue<String>()
        // AsyncImage loads through Coil's app-wide loader; this one records each result.
        Coil.setImageLoader(ImageLoader.Builder(app).eventListener(object : EventListener {
            override fun onSuccess(request: ImageRequest, result: SuccessResult) { results += "loaded ${request.data}" }
            override fun onError(request: ImageRequest, result: ErrorResult) { results += "failed: ${result.throwable}" }
        }).build())
        server = startStandIn()
        launch("ABC")
        waitFor { compose.waitForIdle(); results.isNotEmpty() }
        // Coil is given the FileProvider content URI of the downloaded a.png, not a server URL.
        assertEquals("loaded content://com.dalvomex.tvcastpro.fileprovider/download/a.png", results.first())
    }

    @Test
    fun aNewerVersionShowsTheUpdateBanner() {
        server = startStandIn(versionCode = 10)
        launch("ABC")
        waitForText("Update available: v1.9")
    }

    @Test
    fun aRejectedCodeBringsBackPairingWithTheReason() {
        server = startStandIn()
        launch("XYZ")
        waitForText("Unknown connect code")
        compose.onNodeWithText("Save").assertExists()
        // The rejected code is also cleared from storage.
        assertEquals("", ConfigStorage.loadConfig(app).connectID)
    }

    @Test
    fun backOpensTheMenuWhoseButtonsResumeResetAndExit() {
        // A fixed ANDROID_ID makes the menu predictable; the expected Device ID ABCDEF matches the
        // last six characters of this id in upper case.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        server = startStandIn()
        val scenario = launch("ABC")
        pressBack(scenario)
        waitForText("Connect code: ABC")
        compose.onNodeWithText("Device ID: ABCDEF").assertExists()
        compose.onNodeWithText("Resume").performClick()
        // Resume closes the menu, so the test waits until no Resume button remains.
        waitFor { compose.onAllNodesWithText("Resume").fetchSemanticsNodes().isEmpty() }

        pressBack(scenario)
        compose.onNodeWithText("Reset pairing").performClick()
        // Reset pairing returns to the pairing screen and clears the stored code.
        waitForText("Save")
        assertEquals("", ConfigStorage.loadConfig(app).connectID)
        scenario.close()

        val again = launch("ABC")
        pressBack(again)
        compose.onNodeWithText("Exit app").performClick()
        compose.waitForIdle()
        // Exit app must finish the activity, which is checked on the activity itself.
        again.onActivity { assertTrue(it.isFinishing) }
    }
}
