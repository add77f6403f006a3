/*
 * Two suspend bodies share this class, fixed by which constructor built it. Case 0 launches two
 * child coroutines for pointer input; case 1 prunes a map once a transition has settled. create
 * copies the stored objects into a fresh instance bound to the given completion. invoke builds one
 * through create and runs invokeSuspend. In case 0 create also stores the receiver in value, which
 * invokeSuspend reads as its scope.
 */
package app.ui.compose;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l0.v2_2;

public final class FlowCollectorCoroutine extends j9.i implements q9.e_2 {
    // Selects which of the merged coroutine bodies runs.
    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * In case 0 this holds the scope receiver set by create; in case 1 it holds the transition. It
     * is not final because create fills it after construction.
     */
    public Object value;

    public FlowCollectorCoroutine(o1.w_2 pointerScope, TextDragObserver observer, g0.m0_2 manager, h9.c_2 completion) {
        super(2, completion);
        this.caseId = 0;
        this.first = pointerScope;
        this.second = observer;
        this.third = manager;
    }

    @Override
    public final h9.c_2 create(Object receiver, h9.c_2 completion) {
        switch (this.caseId) {
            case 0:
                {
                    FlowCollectorCoroutine flowCollectorCoroutine = new FlowCollectorCoroutine((o1.w_2) this.first, (TextDragObserver) this.second, (g0.m0_2) this.third, completion);
                    // Must be set before invokeSuspend runs, since case 0 reads its launch scope
                    // from value.
                    flowCollectorCoroutine.value = receiver;
                    return flowCollectorCoroutine;
                }
            default:
                // Case 1 carries the transition over from value, so the receiver is not kept.
                return new FlowCollectorCoroutine((u.s0_2) this.value, (Map) this.first, (v2_2) this.second, (p6.i) this.third, completion);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.caseId;
        ba.b0_2 scope = (ba.b0_2) obj;
        h9.c_2 completion = (h9.c_2) obj2;
        // Both branches run a new instance with the unit value, discard what invokeSuspend
        // returns, and return unit.
        switch (id) {
            case 0:
                {
                    FlowCollectorCoroutine flowCollectorCoroutine = (FlowCollectorCoroutine) create(scope, completion);
                    d9.m_2 unit = d9.m_2.a;
                    flowCollectorCoroutine.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    FlowCollectorCoroutine flowCollectorCoroutine2 = (FlowCollectorCoroutine) create(scope, completion);
                    d9.m_2 unit2 = d9.m_2.a;
                    flowCollectorCoroutine2.invokeSuspend(unit2);
                    return unit2;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseId) {
            case 0:
                {
                    a.a_2.R(obj);
                    ba.b0_2 scope = (ba.b0_2) this.value;
                    o1.w_2 pointerScope;
                    // Both launches share one pointer scope: a GestureCoroutine for the drag
                    // observer and an a0.g_2 for the manager. Neither is awaited.
                    ba.e0_2.o(scope, null, new GestureCoroutine(pointerScope = (o1.w_2) this.first, (TextDragObserver) this.second, null, 0), 1);
                    ba.e0_2.o(scope, null, new a0.g_2(pointerScope, (g0.m0_2) this.third, null, 3), 1);
                    return d9.m_2.a;
                }
            default:
                {
                    Map entries = (Map) this.first;
                    a.a_2.R(obj);
                    u.s0_2 transition = (u.s0_2) this.value;
                    Object targetState = transition.c();
                    l0.m1_2 currentState = transition.d;
                    // Pruning happens only when the transition's target state equals its current
                    // state.
                    if (r9.k_2.a(targetState, currentState.getValue())) {
                        Iterable backStack = (List) ((v2_2) this.second).getValue();
                        o6.l0_2 navigator = (p6.i) this.third;
                        // Each back stack entry is handed to navigator.b().b before the map is
                        // pruned.
                        for (o6.l_2 backStackEntry : (Iterable<o6.l_2>) backStack) {
                            navigator.b().b(backStackEntry);
                        }
                        // Keys to drop are copied out first so entries is not changed while its
                        // entry set is iterated, which would throw
                        // ConcurrentModificationException. For example, keys A, B and C with
                        // current entry B leave only B.
                        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                            if (!r9.k_2.a(entry.getKey(), ((o6.l_2) currentState.getValue()).n)) {
                                linkedHashMap.put(entry.getKey(), entry.getValue());
                            }
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                            entries.remove(entry.getKey());
                        }
                    }
                    return d9.m_2.a;
                }
        }
    }

    /**
     * Selects case 1 and puts the transition in value rather than in first.
     */
    public FlowCollectorCoroutine(u.s0_2 transition, Map map, v2_2 backStackState, p6.i navigator, h9.c_2 completion) {
        super(2, completion);
        this.caseId = 1;
        this.value = transition;
        this.first = map;
        this.second = backStackState;
        this.third = navigator;
    }
}
