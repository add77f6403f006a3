/*
 * Packs fourteen unrelated two-argument callbacks into one class. The constructor stores a case
 * number and one captured object. invoke switches on that number, then casts both arguments and
 * the captured object to the types that case expects. Several cases forward a composer to a
 * composable with flags from l0.a0_2.z(1). Others fold context or modifier elements, compare
 * transition states, start a scroll, or compute an offset.
 */
package app.ui.compose;

import androidx.compose.ui.semantics.AppendedSemanticsElement;

public final class ActionLambda extends r9.l_2 implements q9.e_2 {
    // Selects which of the merged lambda bodies runs.
    public final int caseId;
    /**
     * The single object every case reads, cast to a different type in each case. The caller must
     * pair it with a matching caseId, or the cast in invoke throws ClassCastException.
     */
    public final Object captured;

    public ActionLambda(int flags, int caseId, Object captured) {
        super(2);
        this.caseId = caseId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any caseId outside 0 to 12 falls to the default body, which reads the arguments as a
        // size and a layout direction.
        switch (this.caseId) {
            case 0:
                {
                    l0.m_2 composer = (l0.m_2) obj;
                    ((Number) obj2).intValue();
                    // The second argument is cast but its value is not passed on; the flags given
                    // to the composable come from l0.a0_2.z(1).
                    TextComposables.managerContent((g0.m0_2) this.captured, composer, l0.a0_2.z(1));
                    return d9.m_2.a;
                }
            case 1:
                {
                    o1.s_2 change = (o1.s_2) obj;
                    // The drag amount is the a_3 field of the second argument, and only it reaches
                    // onDrag on the captured TextDragObserver.
                    long dragAmount = ((d1.b_2) obj2).a_3;
                    ((TextDragObserver) this.captured).onDrag(dragAmount);
                    return d9.m_2.a;
                }
            case 2:
                {
                    // Fold step over context elements, where count is the running total. The
                    // collector's matching element is looked up by key in the captured object's j
                    // field.
                    int count = ((Number) obj).intValue();
                    h9.f_2 element = (h9.f_2) obj2;
                    h9.g_2 key = element.getKey();
                    h9.f_2 collectElement = ((fa.q_2) this.captured).j.e(key);
                    // For this key the elements are jobs. The emission's job is walked up through
                    // its parents while it is a ga.r_2, stopping at the collector's job or at
                    // null.
                    if (key == ba.y_2.j) {
                        ba.e1_2 collectJob = (ba.e1_2) collectElement;
                        ba.e1_2 emissionJob = (ba.e1_2) element;
                        while (true) {
                            if (emissionJob == null) {
                                emissionJob = null;
                                break;
                            }
                            if (emissionJob == collectJob || !(emissionJob instanceof ga.r_2)) {
                                break;
                            }
                            emissionJob = emissionJob.getParent();
                        }
                        // If the walk did not end at the collector's job, the emission runs under
                        // another job and the fold aborts with the exception below.
                        if (emissionJob != collectJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionJob + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        // Matching jobs add one only when the collector has a job, so two null
                        // jobs leave count unchanged.
                        return collectJob != null ? count + 1 : count;
                    }
                    // For any other key, an identical element adds one and a different one returns
                    // Integer.MIN_VALUE in place of a count. For example, count 2 with identical
                    // elements gives 3.
                    return element != collectElement ? Integer.MIN_VALUE : count + 1;
                }
            case 3:
                {
                    l0.m_2 composer = (l0.m_2) obj;
                    ((Number) obj2).intValue();
                    m1.c_2.b((p6.n_2) this.captured, composer, l0.a0_2.z(1));
                    return d9.m_2.a;
                }
            case 4:
                {
                    t.x_2 initialState = (t.x_2) obj;
                    t.x_2 targetState = (t.x_2) obj2;
                    t.x_2 postExit = t.x_2.PostExit;
                    // True only when both states are PostExit and the b flag of the captured
                    // object's a field is false; any other pair gives false.
                    return initialState == postExit && targetState == postExit && !((t.i0_2) this.captured).a.b;
                }
            case 5:
                {
                    l0.m_2 composer = (l0.m_2) obj;
                    int changed = ((Number) obj2).intValue();
                    // Composing is needed unless the low two bits of changed equal 2. For example,
                    // changed 2 gives false, while changed 3 gives true with changedBit 1.
                    boolean shouldCompose = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    l0.s_2 composerImpl = (l0.s_2) composer;
                    // When N returns true the captured content runs with flags 0; otherwise Q runs
                    // in its place.
                    if (composerImpl.N(changedBit, shouldCompose)) {
                        ((v1.a_2) this.captured).a(composerImpl, 0);
                    } else {
                        composerImpl.Q();
                    }
                    return d9.m_2.a;
                }
            case 6:
                {
                    l0.m_2 composer = (l0.m_2) obj;
                    ((Number) obj2).intValue();
                    ((v1.h1_2) this.captured).a(composer, l0.a0_2.z(1));
                    return d9.m_2.a;
                }
            case 7:
                {
                    l0.m_2 composer = (l0.m_2) obj;
                    int changed = ((Number) obj2).intValue();
                    boolean shouldCompose = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    l0.s_2 composerImpl = (l0.s_2) composer;
                    if (composerImpl.N(changedBit, shouldCompose)) {
                        // K returns the remembered slot value. When it is the l0.l_2.a marker,
                        // v2.b_2.k is stored with g0 so later passes get the same object back.
                        Object remembered = composerImpl.K();
                        if (remembered == l0.l_2.a) {
                            remembered = v2.b_2.k;
                            composerImpl.g0(remembered);
                        }
                        q9.c_2 properties = (q9.c_2) remembered;
                        // The remembered value becomes the properties of an
                        // AppendedSemanticsElement with false as its second argument, and the
                        // captured state's current value is passed as content.
                        p7.c_2.c(new AppendedSemanticsElement(properties, false), (q9.e_2) ((l0.e1_2) this.captured).getValue(), composerImpl, 0);
                    } else {
                        composerImpl.Q();
                    }
                    return d9.m_2.a;
                }
            case 8:
                {
                    l0.m_2 composer = (l0.m_2) obj;
                    ((Number) obj2).intValue();
                    ((v2.o_2) this.captured).a(composer, l0.a0_2.z(1));
                    return d9.m_2.a;
                }
            case 9:
                {
                    l0.m_2 composer = (l0.m_2) obj;
                    ((Number) obj2).intValue();
                    ((v2.s_2) this.captured).a(composer, l0.a0_2.z(1));
                    return d9.m_2.a;
                }
            case 10:
                {
                    float deltaX = ((Number) obj).floatValue();
                    float deltaY = ((Number) obj2).floatValue();
                    x.w0_2 scrollNode = (x.w0_2) this.captured;
                    // Passes a new x.v0_2 built from the node and both deltas to ba.e0_2.o
                    // together with the node's h0 scope. It returns TRUE without waiting on any
                    // result.
                    ba.e0_2.o(scrollNode.h0(), null, new x.v0_2(scrollNode, deltaX, deltaY, null), 3);
                    return Boolean.TRUE;
                }
            case 11:
                {
                    x0.p_2 modifier = (x0.p_2) obj;
                    x0.p_2 element = (x0.n_2) obj2;
                    l0.m_2 composer = (l0.m_2) this.captured;
                    // An x0.k_2 element carries a factory in b. r9.y_2.c is given 3 and the
                    // factory, which is then called with x0.m_2.a, the composer and 0, and its
                    // result passes through x0.a_2.b.
                    if (element instanceof x0.k_2) {
                        r9.l_2 factory = ((x0.k_2) element).b;
                        r9.y_2.c(3, factory);
                        Integer zero = 0;
                        element = x0.a_2.b(composer, (x0.p_2) ((q9.f_2) factory).c(x0.m_2.a, composer, zero));
                    }
                    // Any other element is chained onto the accumulated modifier as it is.
                    return modifier.b(element);
                }
            case 12:
                {
                    l0.m_2 composer = (l0.m_2) obj;
                    ((Number) obj2).intValue();
                    z.l_2.a((x0.p_2) this.captured, composer, l0.a0_2.z(1));
                    return d9.m_2.a;
                }
            default:
                {
                    long size = ((r2.l_2) obj).a;
                    r2.m_2 layoutDirection = (r2.m_2) obj2;
                    // Offset x is 0, and y is (1 + a) times half the low 32 bits of size, rounded.
                    // For example, 100 with a of 0 gives 50, and with a of -1 gives 0.
                    long offset = p7.b_2.c(0, Math.round((1 + ((x0.g_2) this.captured).a) * ((int) (size & 0xffffffffL) / 2.0F)));
                    return new r2.j_2(offset);
                }
        }
    }

    public ActionLambda(int caseId, Object captured) {
        super(2);
        this.caseId = caseId;
        this.captured = captured;
    }
}
