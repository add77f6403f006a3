/*
 * Two suspend extensions on f0_2: trackFirstPress waits for a change matching the start node and
 * may call a() on it and on later matches, and routeFirstEvent passes one event to t9.a_2.f or
 * t9.a_2.h.
 */
package app.tracking

import a1.b_2
import app.ui.compose.i1_2
import app.tracking.c_2
import d2.a_2
import o1.f0_2
import o1.k_2
import o1.r_2
import o1.s_2
import x.n1_2

suspend fun f0_2.trackFirstPress(
    trackingOnStart: c_2,
) {
    val startNode = n1_2.b(this, true, k_2.Initial)
    // Only an i of 3 or 4 continues; any other start returns before reading more events.
    if (startNode.i !in setOf(3, 4)) return

    val startPose = startNode.c
    // n.G packs two 32-bit bounds, the high half for d and the low half for e, each checked as [0,
    // bound).
    val insideBounds = d1.b_2.d(startPose) >= 0f && d1.b_2.d(startPose) < (n.G shr 32).toInt() &&
        d1.b_2.e(startPose) >= 0f && d1.b_2.e(startPose) < (n.G and 0xffffffffL).toInt()
    val shouldPerformTracking = trackingOnStart.z || insideBounds

    val startBfsVisitMode = if (shouldPerformTracking) k_2.Initial else k_2.Main
    var event = a(startBfsVisitMode)
    var successfullyFound: s_2? = null
    while (true) {
        successfullyFound = event.a.firstOrNull {
            !it.b() && r_2.a(it.a, startNode.a) && it.d
        }
        // No match, or a b gap of at least e().c() from the start, ends the wait with nothing
        // found.
        if (successfullyFound == null || successfullyFound.b - startNode.b >= e().c()) {
            successfullyFound = null
            break
        }
        // Stop waiting once the pointer has moved farther than the allowed distance
        if (d1.b_2.c(d1.b_2.g(successfullyFound.c, startNode.c)) > e().e()) break
        event = a(startBfsVisitMode)
    }

    if (successfullyFound == null || !(trackingOnStart.y.b() as Boolean)) return
    successfullyFound.a()
    // Keep consuming this pointer's pressed changes until none is left
    while (true) {
        val change = a(k_2.Initial).a.firstOrNull {
            !it.b() && r_2.a(it.a, startNode.a) && it.d
        } ?: break
        change.a()
    }
}

suspend fun f0_2.routeFirstEvent(
    pathQueryConfig: b_2,
    pathFoundVisitType: a_2,
    whenNodeFound: i1_2,
) {
    val bfs = t9.a_2.d(this)

    // Mask 0x21 selects the relevant bits of the event's flags
    if (t9.a_2.B(bfs) && (bfs.c and 0x21) != 0 && bfs.a.none { it.b() }) {
        t9.a_2.f(this, pathQueryConfig, pathFoundVisitType, bfs)
    } else if (!t9.a_2.B(bfs)) {
        // When B(bfs) holds but the flag or b() test fails, neither branch runs.
        t9.a_2.h(this, whenNodeFound, bfs)
    }
}
