/*
 * Runs one of four actions on a single value, chosen by the type code fixed at construction, with
 * the captured receiver and argument cast to a different class in each case. Codes 0 and 1 forward
 * to screen functions. Code 2 passes the value to the receiver's z and then to an optional
 * observer. Any other code records a failure cause on a recomposer and moves its state flow to
 * ShutDown.
 */
package com.dalvomex.tvcastpro;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.concurrent.CancellationException;

import l0.c2_2;
import l0.e1_2;
import l0.l0_2;
import l0.z1;

import o6.c0_2;

import o8.w_2;

import q9.c_2;

import r.g0_2;

public final class ActionCallback implements c_2 {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public ActionCallback(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.type) {
            case 0:
                return ComposableSingletons$MainActivityKt.onConfigSaved((WebSocketViewModel) this.receiver, (c0_2) this.argument, (Config) obj);
            case 1:
                return MainScreenKt.observePlayerEnded((ExoPlayer) this.receiver, (e1_2) this.argument, (l0_2) obj);
            case 2:
                ((l0.z_2) this.receiver).z(obj);
                g0_2 observed = (g0_2) this.argument;
                if (observed != null) {
                    observed.a(obj);
                }
                return d9.m_2.a;
            default:
                c2_2 recomposer = (c2_2) this.receiver;
                Throwable th = (Throwable) this.argument;
                Throwable th2 = (Throwable) obj;
                // The cause and the ShutDown state are both written while the lock on recomposer.b
                // is held, so any code taking that lock sees them change together.
                synchronized (recomposer.b) {
                    if (th != null) {
                        // The second throwable is passed with the first to w_2.h unless it is null
                        // or a cancellation.
                        if (th2 != null && !(th2 instanceof CancellationException)) {
                            w_2.h(th, th2);
                        }
                    } else {
                        th = null;
                    }
                    recomposer.d = th;
                    ea.g0_2 stateFlow = recomposer.t;
                    z1 shutDown = z1.ShutDown;
                    stateFlow.getClass();
                    stateFlow.i(null, shutDown);
                }
                return d9.m_2.a;
        }
    }
}
