/*
 * Runs one of three suspend actions chosen by variant, each using delayMillis and owner cast to
 * the type it needs; variant 1 calls ba.e0_2.e twice before calling resumeWith on owner.k.
 */
package app.ui.lambda

import app.ui.lambda.c0_2
import o1.f0_2
import u.c_2
import u2.i

class DelayedActionLambda(
    private val variant: Int,
    private val delayMillis: Long,
    private val owner: Any
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                val target = owner as c_2
                val offset = d1.b_2(delayMillis)
                val spec = c0_2.d
                c_2.b(target, offset, spec)
            }
            1 -> {
                val delayMs = delayMillis
                // The wait is split so the last 8 ms run as a separate delay.
                ba.e0_2.e(delayMs - 8L)
                ba.e0_2.e(8L)
                val frame = (owner as f0_2).k
                // Nothing is resumed when k is null; the failure carries the full delayMs.
                frame?.resumeWith(Result.failure(o1.l_2(delayMs)))
            }
            else -> {
                val channel = (owner as i).i
                channel.b(delayMillis)
            }
        }
    }
}
