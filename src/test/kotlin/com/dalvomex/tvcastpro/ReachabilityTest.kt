package com.dalvomex.tvcastpro

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReachabilityTest {
    @After
    fun tearDown() = System.clearProperty(HttpClients.SERVER_PROPERTY).let { }

    @Test
    fun anyAnswerIsReachableAndNothingListeningIsNot() = runBlocking {
        val server = startStandIn()
        // Without a version the stand-in answers 404, which still counts.
        assertTrue(Reachability.check())
        server.stop()
        // Port 1 refuses the connection, so check must give false.
        pointAtNoServer()
        assertFalse(Reachability.check())
    }
}
