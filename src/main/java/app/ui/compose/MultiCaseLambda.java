/*
 * Five one-argument callbacks share this class, picked by caseId. They draw a text cursor, copy a
 * text value and settings into a state, pass a back stack entry with its preceding entries on,
 * choose z-index and enter and exit for a transition, or attach a popup view. Each case casts the
 * five stored objects in its own way, so the caseId and the objects must match. The second
 * constructor fixes case 1 and maps its arguments onto the generic slots.
 */
package app.ui.compose;

import android.graphics.Paint;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import v1.v2_2;

public final class MultiCaseLambda extends r9.l_2 implements q9.c_2 {
    // Selects which of the merged lambda bodies runs.
    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public MultiCaseLambda(Object first, Object second, Object third, Object fourth, Object fifth, int caseId) {
        super(1);
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object a(Object o) {
        int id = this.caseId;
        v2_2 noValue = null;
        float zIndex = 0.0F;
        d9.m_2 unit = d9.m_2.a;
        switch (id) {
            case 0:
                {
                    u1.f0_2 scope = (u1.f0_2) o;
                    scope.a();
                    g1.b_2 drawScope = scope.i;
                    float alpha = ((e0.k_2) first).b.g();
                    // Nothing is drawn when the alpha read from the first object is zero.
                    if (alpha != 0.0F) {
                        k2.q_2 offsetMapping = (k2.q_2) second;
                        long selection = ((k2.w_2) third).b;
                        int rangeDefault = f2.m0_2.c;
                        // The upper 32 bits of the selection give an offset, mapped through the
                        // offset mapping before the layout is asked for its cursor rectangle. With
                        // no layout result, the rectangle is all zeros.
                        int transformedOffset = offsetMapping.b((int) (selection >> 32));
                        TextLayoutProxy layoutProxy = ((TextFieldState) fourth).getLayoutResult();
                        d1.c_2 cursorRect;
                        if (layoutProxy != null) {
                            cursorRect = layoutProxy.result.c(transformedOffset);
                        } else {
                            cursorRect = new d1.c_2(0.0F, 0.0F, 0.0F, 0.0F);
                        }
                        float strokeWidth = scope.u(AnimationSpecs.DefaultSpacing);
                        float left = cursorRect.a_3;
                        // Keep the cursor at least half a stroke away from both edges.
                        float cursorX = strokeWidth / 2;
                        float candidateX = left + cursorX;
                        float maxX = d1.e_2.d(drawScope.j.T()) - cursorX;
                        // Clamp example, with stroke 4 and width 100: left 98 gives 100, capped to
                        // 98. Left -5 gives -3, which is below 2, so cursorX stays 2.
                        if (candidateX > maxX) {
                            candidateX = maxX;
                        }
                        if (!(candidateX < cursorX)) {
                            cursorX = candidateX;
                        }
                        // The line is vertical at cursorX, running from cursorRect.b to
                        // cursorRect.d.
                        long start = j4.c_2.b(cursorX, cursorRect.b);
                        long end = j4.c_2.b(cursorX, cursorRect.d);
                        e1.p0_2 brush = (e1.p0_2) fifth;
                        e1.p_2 canvas = drawScope.i.c;
                        e1.h_2 paint = drawScope.l;
                        // The paint is created once and cached in drawScope.l, so later draws
                        // reuse it.
                        if (paint == null) {
                            paint = e1.j0_2.f();
                            paint.p(1);
                            drawScope.l = paint;
                        }
                        Paint nativePaint = (Paint) paint.b;
                        // The brush applies alpha and size to the paint. Each check after it
                        // writes a property only when it differs from the wanted value.
                        brush.a(alpha, drawScope.j.T(), paint);
                        if (!r9.k_2.a((e1.l_2) paint.d, null)) {
                            paint.j(null);
                        }
                        if (paint.a != 3) {
                            paint.h(3);
                        }
                        if (nativePaint.getStrokeWidth() != strokeWidth) {
                            paint.o(strokeWidth);
                        }
                        if (nativePaint.getStrokeMiter() != 4.0F) {
                            nativePaint.setStrokeMiter(4.0F);
                        }
                        if (paint.b() != 0) {
                            paint.m(0);
                        }
                        if (paint.c() != 0) {
                            paint.n();
                        }
                        if (!nativePaint.isFilterBitmap()) {
                            paint.k(1);
                        }
                        canvas.i(start, end, paint);
                    }
                    return unit;
                }
            case 1:
                {
                    e0.v_2 state = (e0.v_2) o;
                    k2.w_2 textValue = (k2.w_2) third;
                    e0.r_2 style = ((e0.d_2) first).a;
                    k2.k_2 options = (k2.k_2) second;
                    a1.g_2 config = (a1.g_2) fourth;
                    q9.c_2 callback = (q9.c_2) fifth;
                    // Copies the four inputs into the state. The three style-derived fields become
                    // null when the holder has no style.
                    state.h = textValue;
                    state.i_2 = options;
                    state.c = config;
                    state.d = callback;
                    state.e = style != null ? style.x : null;
                    state.f = style != null ? style.y : null;
                    // g is u1.j_2.h applied to the style with v1.i1_2.s, cast to v2_2.
                    state.g = style != null ? (v2_2) u1.j_2.h(style, v1.i1_2.s) : noValue;
                    return unit;
                }
            case 2:
                {
                    o6.l_2 entry = (o6.l_2) o;
                    r9.t_2 startIndex = (r9.t_2) third;
                    r9.k_2.f("entry", entry);
                    ((r9.r_2) first).i = true;
                    ArrayList list = (ArrayList) second;
                    // For an entry in the list, entries is the sublist view from the start index
                    // through the entry, and the start index moves past it. For example, start 0
                    // with the entry at index 2 gives items 0 to 2 and start 3. A missing entry
                    // gives e9.s_2.i and leaves start unchanged.
                    int indexOf = list.indexOf(entry);
                    List entries;
                    if (indexOf != -1) {
                        int fromIndex = startIndex.i;
                        int toIndex = indexOf + 1;
                        entries = list.subList(fromIndex, toIndex);
                        startIndex.i = toIndex;
                    } else {
                        entries = e9.s_2.i;
                    }
                    ((o6.q_2) fourth).a(entry.j, (Bundle) fifth, entry, entries);
                    return unit;
                }
            case 3:
                {
                    t.m_2 transition = (t.m_2) o;
                    Map zIndices = (Map) first;
                    t.w_2 transform;
                    // Only transitions whose b() entry is in the list from fifth get a computed
                    // z-index. Others get t.h0_2.b and t.i0_2.b with z-index 0.
                    if (((List) ((l0.v2_2) fifth).getValue()).contains(transition.b())) {
                        Float storedZIndex = (Float) zIndices.get(((o6.l_2) transition.b()).n);
                        // A missing stored value is recorded as 0 under the b() entry's n, and
                        // zIndex stays 0.
                        if (storedZIndex != null) {
                            zIndex = storedZIndex;
                        } else {
                            zIndices.put(((o6.l_2) transition.b()).n, 0.0F);
                        }
                        // When the c() and b() entries differ by n, z-index drops by one if the
                        // navigator's c value is true and rises by one otherwise. For example, a
                        // stored 2 becomes 1 or 3.
                        if (!r9.k_2.a(((o6.l_2) transition.c()).n, ((o6.l_2) transition.b()).n)) {
                            if ((Boolean) ((p6.i) second).c.getValue()) {
                                zIndex -= 1.0F;
                            } else {
                                zIndex += 1.0F;
                            }
                        }
                        Float boxedZIndex = zIndex;
                        // Stored under the c() entry's key, so a later transition from that entry
                        // starts at this value.
                        zIndices.put(((o6.l_2) transition.c()).n, boxedZIndex);
                        // Enter and exit come from calling the third and fourth callbacks with the
                        // transition.
                        transform = new t.w_2((t.h0_2) ((q9.c_2) third).a(transition), (t.i0_2) ((q9.c_2) fourth).a(transition), zIndex, 8);
                    } else {
                        t.h0_2 enter = t.h0_2.b;
                        t.i0_2 exit = t.i0_2.b;
                        transform = new t.w_2(enter, exit, 0.0F, 12);
                    }
                    return transform;
                }
            default:
                {
                    l0.l0_2 effectScope = (l0.l0_2) o;
                    v2.s_2 popupLayout = (v2.s_2) first;
                    // Adds the popup to its v container with its w parameters, then updates it
                    // with the other four objects. The result is a c.e_2 built from 5 and the
                    // popup.
                    popupLayout.v.addView(popupLayout, popupLayout.w);
                    popupLayout.j((q9.a_2) second, (v2.w_2) third, (String) fourth, (r2.m_2) fifth);
                    return new c.e_2(5, popupLayout);
                }
        }
    }

    /**
     * Slot order differs from the parameter order: holder goes to first, options to second, and
     * textValue to third.
     */
    public MultiCaseLambda(k2.w_2 textValue, e0.d_2 holder, k2.k_2 options, a1.g_2 config, q9.c_2 callback) {
        super(1);
        caseId = 1;
        third = textValue;
        first = holder;
        second = options;
        fourth = config;
        fifth = callback;
    }
}
