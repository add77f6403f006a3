/*
 * Runs one of four composable actions on a composer and an integer, chosen by the type code, using
 * two captured objects and a changed value. Code 0 opens the router screen entry. Codes 1 and 2
 * pass one w1 or an array of them, with content, to a0_2.a or a0_2.b. Any other code calls f on a
 * t0.d_2.
 */
package com.dalvomex.tvcastpro;

import l0.a0_2;
import l0.w1;

import o6.c0_2;

public final class ComposeInvoker implements q9.e_2 {
    public final int type;
    public final Object first;
    public final Object second;
    public final int changed;

    public ComposeInvoker(int changed, int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return MainActivityKt.routerScreenEntry((c0_2) this.first, (Config) this.second, this.changed, (l0.m_2) obj, ((Integer) obj2).intValue());
            case 1:
                ((Integer) obj2).intValue();
                // Here 1 is ORed into changed before a0_2.z is applied; in the default case 1 is
                // ORed into a0_2.z's result instead.
                a0_2.a((w1) this.first, (q9.e_2) this.second, (l0.m_2) obj, a0_2.z(this.changed | 1));
                return d9.m_2.a;
            case 2:
                ((Integer) obj2).intValue();
                a0_2.b((w1[]) this.first, (q9.e_2) this.second, (l0.m_2) obj, a0_2.z(this.changed | 1));
                return d9.m_2.a;
            default:
                ((Integer) obj2).intValue();
                ((t0.d_2) this.first).f(this.second, (l0.m_2) obj, a0_2.z(this.changed) | 1);
                return d9.m_2.a;
        }
    }
}
