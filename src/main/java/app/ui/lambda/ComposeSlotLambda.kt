/*
 * Routes each two-argument invoke call to one of nineteen bodies, chosen by the kind fixed at
 * construction, and casts first and second to whatever that body expects. Most bodies take an
 * l0.m_2 and an int of flags. They either forward to another function with a fixed trailing int,
 * or test the flags and z() to choose between running the body and calling Q. Kind 17 builds a
 * kind-16 instance around a new z.q_2 and hands it on, so those two kinds work as a pair. Every
 * branch returns Unit except kind 17, which returns the result of i.
 */
package app.ui.lambda

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.AppendedSemanticsElement

import app.ui.compose.w1

import l0.e1_2

import p4.f1_2

import s1.g1_2

import u1.c1_2
import u1.d1_2

import v1.p2_2

import x.w0_2

/**
 * Any kind outside 0..17 falls to the else branch, so first and second must match the casts of the
 * branch their kind selects or invoke throws ClassCastException.
 */
class ComposeSlotLambda(private val kind: Int, private val first: Any, private val second: Any) : q9.e_2 {

    /**
     * The flags argument is dropped; only kind, first and second are stored.
     */
    constructor(flags: Int, kind: Int, first: Any, second: Any) : this(kind, first, second)

    /**
     * Builds a kind-16 instance with the order swapped: scope is stored as first and content as
     * second, which is what branch 16 casts them back to.
     */
    constructor(content: t0.d_2, scope: z.q_2) : this(16, scope, content)

    override fun invoke(arg1: Any, arg2: Any): Any? {
        // Shared return value for every branch but 17.
        val n = Unit
        // Each kind is a separate composable or callback body sharing this class.
        when (kind) {
            0 -> {
                val s = arg1 as l0.m_2
                (arg2 as Number).toInt()
                m1.c_2.e(first as x0.p_2, second as t0.d_2, s, l0.a0_2.z(49))
                return n
            }
            1 -> {
                val s = arg1 as l0.m_2
                // The body runs when the low two flag bits are not 2 or when z() is false;
                // otherwise Q is called. For example, flags 6 gives 6 and 3 = 2, so z() alone
                // decides, while flags 1 always runs the body.
                if (((arg2 as Number).toInt() and 3) != 2 || !(s as l0.s_2).z()) {
                    val b = i0.b_2.b
                    val b2 = i0.b_2.c
                    // Chains c_2.a over x0.m_2.a with b and b2, then b_2.c with the padding-like
                    // first argument, and materializes the result further down.
                    val modOr = androidx.compose.foundation.layout.b_2.c(
                        androidx.compose.foundation.layout.c_2.a(x0.m_2.a, b, b2), first as z.a0_2)
                    val arrangement = z.h_2.c
                    val alignment = x0.c_2.s
                    val content = second as q9.f_2
                    val measurePolicy = z.e0_2.a(arrangement, alignment, s, 54)
                    // Kept so it can be compared with K() below.
                    val keyHash = l0.a0_2.o(s)
                    val composer = s as l0.s_2
                    val locals = composer.l()
                    val materialized = x0.a_2.c(s, modOr)
                    val factory = u1.e_2.b
                    // After Z, S selects between k with the factory and j0, and the x calls follow
                    // in a fixed order: measure policy, locals, then the materialized modifier.
                    composer.Z()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.j0()
                    }
                    l0.a0_2.x(measurePolicy, s, u1.e_2.e)
                    l0.a0_2.x(locals, s, u1.e_2.d)
                    val setHash = u1.e_2.f
                    // F runs only when S is true or the stored K() differs from keyHash, so a
                    // matching stored value skips it.
                    if (composer.S || composer.K() != keyHash) {
                        f1_2.F(keyHash, composer, keyHash, setHash)
                    }
                    l0.a0_2.x(materialized, s, u1.e_2.c)
                    content.c(z.h0_2.a, s, 6)
                    // Runs last, after the content call, closing what Z opened.
                    composer.p(true)
                } else {
                    (s as l0.s_2).Q()
                }
                return n
            }
            2 -> {
                val s = arg1 as l0.m_2
                // Here the mask is 11, so bits 0, 1 and 3 are tested. Flags 10 gives 10 and 11 =
                // 10, which is not 2, so the body runs even when z() is true.
                if (((arg2 as Number).toInt() and 11) != 2 || !(s as l0.s_2).z()) {
                    (first as p6.m_2).r.c(second as o6.l_2, s, 8)
                } else {
                    (s as l0.s_2).Q()
                }
                return n
            }
            3 -> {
                val s = arg1 as l0.m_2
                (arg2 as Number).toInt()
                m1.c_2.c(first as List<*>, second as Collection<*>, s, l0.a0_2.z(65))
                return n
            }
            4 -> {
                val s = arg1 as l0.m_2
                if (((arg2 as Number).toInt() and 11) != 2 || !(s as l0.s_2).z()) {
                    o8.w_2.e(first as u0.c_2, second as t0.d_2, s, 56)
                } else {
                    (s as l0.s_2).Q()
                }
                return n
            }
            5 -> {
                val s = arg1 as l0.m_2
                val p = arg2 as Number
                val l = first as o6.l_2
                if (((p.toInt() and 11) != 2 || !(s as l0.s_2).z())) {
                    // Reaches the callee through l.j cast to p6.h_2 and its q, passing second, l
                    // itself and s.
                    val j = l.j
                    val h = j as p6.h_2
                    val e = h.q
                    e.d(second as t.h_2, l, s, 72)
                } else {
                    (s as l0.s_2).Q()
                }
                return n
            }
            6 -> {
                val s = arg1 as l0.m_2
                (arg2 as Number).toInt()
                p6.v_2.f(first as o6.c0_2, second as q9.c_2, s, l0.a0_2.z(49))
                return n
            }
            7 -> {
                val s = arg1 as l0.m_2
                val intValue = (arg2 as Number).toInt()
                // changed is true unless the low two bits equal 2. N gets bit 0 and changed and
                // decides between the body and Q.
                val changed = (intValue and 3) != 2
                val dirtyBit = intValue and 1
                val s2 = s as l0.s_2
                if (s2.N(dirtyBit, changed)) {
                    val state = first as s1.a0_2
                    // The boolean read from state.f drives Y, g and the choice of which path
                    // follows.
                    val active = state.f.getValue() as Boolean
                    val ed = second as t0.d_2
                    s2.Y(active)
                    val groupChanged = s2.g(active)
                    if (active) {
                        ed.invoke(s2, 0)
                    } else {
                        // Reached only on the inactive path; l must be 0 here or c is called with
                        // the message.
                        if (s2.l != 0) {
                            l0.u_2.c("No nodes can be emitted before calling dactivateToEndGroup")
                        }
                        // Skipped entirely while S is true. If g returned false, P is called;
                        // otherwise M.d(false) and the Y call run before the G.g..G.h range is
                        // passed to l0.u_2.a, and G.t() follows.
                        if (!s2.S) {
                            if (!groupChanged) {
                                s2.P()
                            } else {
                                val h2 = s2.G
                                val g2 = h2.g
                                val i = h2.h
                                val m = s2.M
                                m.d(false)
                                m.b.a.Y(m0.i.c)
                                l0.u_2.a(g2, i, s2.s_3)
                                s2.G.t()
                            }
                        }
                    }
                    val y = s2.y
                    // y is cleared, and z reset to -1, only once G.i reaches z.
                    if (y && s2.G.i == s2.z) {
                        s2.z = -1
                        s2.y = false
                    }
                    // Closes with false here, unlike the true used by kinds 1 and 11.
                    s2.p(false)
                } else {
                    s2.Q()
                }
                return n
            }
            8 -> {
                val e = arg1 as e1.p_2
                val b = arg2 as h1.b_2
                val u = first as d1_2
                val w = u.w
                // When w.I() holds, M and L are set before sn.a runs, then P is cleared; otherwise
                // only P is set to true.
                if (w.I()) {
                    u.M = e
                    u.L = b
                    val sn = (u1.g0_2.a(w) as v1.u_2).getSnapshotObserver()
                    val k = d1_2.R
                    sn.a(u, u1.i0_2.l, second as c1_2)
                    u.P = false
                } else {
                    u.P = true
                }
                return n
            }
            9 -> {
                val s = arg1 as l0.m_2
                (arg2 as Number).toInt()
                p7.a_2.a(first as x0.p_2, second as q9.c_2, s, l0.a0_2.z(1))
                return n
            }
            10 -> {
                val s = arg1 as l0.m_2
                (arg2 as Number).toInt()
                AndroidCompositionLocals_androidKt.a(first as v1.u_2, second as q9.e_2, s, l0.a0_2.z(1))
                return n
            }
            11 -> {
                val s = arg1 as l0.m_2
                val intValue = (arg2 as Number).toInt()
                val s2 = first as v2.s_2
                val changed = (intValue and 3) != 2
                val dirtyBit = intValue and 1
                val s3 = s as l0.s_2
                if (s3.N(dirtyBit, changed)) {
                    // Each K()/g0 pair keeps a value across calls. When K() returns l0.l_2.a, a
                    // fresh value is stored, so v2.b_2.n is written on the first pass and read
                    // back afterwards.
                    var k = s3.K()
                    val empty = l0.l_2.a
                    if (k === empty) {
                        k = v2.b_2.n
                        s3.g0(k)
                    }
                    val p = k as q9.c_2
                    val semantics = AppendedSemanticsElement(p, false)
                    // A true result from h(s2) rebuilds k2 from s2 even when a stored value
                    // exists.
                    val layoutChanged = s3.h(s2)
                    var k2 = s3.K()
                    if (layoutChanged || k2 === empty) {
                        k2 = v2.g_2(s2, 1)
                        s3.g0(k2)
                    }
                    val positionCallback = k2 as q9.c_2
                    // The second argument is 1.0f when s2 can calculate its position and 0.0f
                    // otherwise.
                    val modifier = m1.c_2.k(androidx.compose.ui.layout.a_2.e(semantics, positionCallback),
                        if (s2.getCanCalculatePosition()) 1.0f else 0.0f)
                    val e = second as e1_2
                    // The slot content is read from e at call time, not captured at construction.
                    val value = e.getValue() as q9.e_2
                    var k3 = s3.K()
                    if (k3 === empty) {
                        k3 = v2.d_2.c
                        s3.g0(k3)
                    }
                    val measurePolicy = k3 as s1.l0_2
                    val key = s3.T
                    // Folds the 64-bit T into an Int by xoring its high and low halves; T =
                    // 0x100000002 gives 0x100000003, and toInt keeps 3.
                    val keyHash = (key xor (key ushr 32)).toInt()
                    val locals = s3.l()
                    val materialized = x0.a_2.c(s3, modifier)
                    val factory = u1.e_2.b
                    s3.Z()
                    if (s3.S) {
                        s3.k(factory)
                    } else {
                        s3.j0()
                    }
                    l0.a0_2.x(measurePolicy, s3, u1.e_2.e)
                    l0.a0_2.x(locals, s3, u1.e_2.d)
                    val f = u1.e_2.f
                    if (s3.S || s3.K() != keyHash) {
                        f1_2.F(keyHash, s3, keyHash, f)
                    }
                    l0.a0_2.x(materialized, s3, u1.e_2.c)
                    // Invoked between the last x call and p(true), with the same ordering as kind
                    // 1.
                    value.invoke(s3, 0)
                    s3.p(true)
                } else {
                    s3.Q()
                }
                return n
            }
            12 -> {
                val s = arg1 as l0.m_2
                (arg2 as Number).toInt()
                (first as w.g_2).a(second as w.c_2, s, l0.a0_2.z(1))
                return n
            }
            13 -> {
                val s = arg1 as l0.m_2
                (arg2 as Number).toInt()
                w.o_2.a(first as w.c_2, second as t0.d_2, s, l0.a0_2.z(385))
                return n
            }
            14 -> {
                val s = arg1 as l0.m_2
                if (((arg2 as Number).toInt() and 3) != 2 || !(s as l0.s_2).z()) {
                    val scope = first as w.c_2
                    w.o_2.a(scope, t0.e_2.f(1156688164, w1(3, second as c0.n0_2, scope), s), s, 384)
                } else {
                    (s as l0.s_2).Q()
                }
                return n
            }
            15 -> {
                val s = arg1 as o1.s_2
                // Only a_3 of the second argument is kept, wrapped in x.o_2 further down.
                val position = (arg2 as d1.b_2).a_3
                t9.a_2.i(first as p1.d_2, s)
                val owner = second as w0_2
                val events = owner.C
                // q is called only when owner.C is non-null; t9.a_2.i has already run either way.
                if (events != null) {
                    events.q(x.o_2(position))
                }
                return n
            }
            16 -> {
                val s = arg1 as l0.m_2
                if (((arg2 as Number).toInt() and 3) != 2 || !(s as l0.s_2).z()) {
                    (second as t0.d_2).c(first as z.q_2, s, 0)
                } else {
                    (s as l0.s_2).Q()
                }
                return n
            }
            17 -> {
                val scope = arg1 as g1_2
                val constraints = (arg2 as r2.a_2).a
                // Wraps second and a z.q_2 built from scope and constraints in a kind-16 instance,
                // passes it through scope.P as a t0.d_2, and measures the returned list with
                // first.i using the same constraints.
                val q = z.q_2(scope, constraints)
                val lambda16 = ComposeSlotLambda(second as t0.d_2, q)
                val measurables = scope.P(t0.d_2(-1945019079, true, lambda16))
                return (first as s1.l0_2).i(scope, measurables, constraints)
            }
            else -> {
                // Here arg1 is an index and arg2 a node. o and then p.q(Unit) run only when
                // b.b(node.g) is false.
                val index = (arg1 as Number).toInt()
                val node = arg2 as c2.m_2
                val target = second as z0.c_2
                if (!(first as p2_2).b.b(node.g)) {
                    target.o(index, node)
                    target.p.q(n)
                }
                return n
            }
        }
    }
}
