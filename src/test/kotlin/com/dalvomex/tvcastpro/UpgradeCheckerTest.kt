/*
 * Checks UpgradeChecker.checkForUpdate with a current version code of 9. A server version of 10
 * gives its info with the name 1.9, while an equal version, a 404 and an unreachable server all
 * give null.
 */
package com.dalvomex.tvcastpro

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.SignageServer

@RunWith(RobolectricTestRunner::class)
class UpgradeCheckerTest {
    private var server: SignageServer? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(HttpClients.SERVER_PROPERTY)
    }

    @Test
    fun aNewerVersionCodeGivesTheInfo() = runBlocking {
        server = startStandIn(versionCode = 10)
        assertEquals("1.9", UpgradeChecker.checkForUpdate(9)?.version_name)
    }

    @Test
    fun anEqualVersionAnErrorStatusOrNoServerMeanNoUpdate() = runBlocking {
        server = startStandIn(versionCode = 9)
        assertNull(UpgradeChecker.checkForUpdate(9))
        // The first server is stopped here because startStandIn overwrites the property and
        // tearDown stops only the last server.
        server!!.stop()
        // Without a version the stand-in answers 404.
        server = startStandIn()
        assertNull(UpgradeChecker.checkForUpdate(9))
        pointAtNoServer()
        assertNull(UpgradeChecker.checkForUpdate(9))
    }
}
