/*
 * Runs one of eight actions on two values, chosen by the type code given at construction, with one
 * captured target cast to a different class in each case. Codes 0 and 1 forward to composable
 * content functions. The other codes test two rectangles, release an item from a holder, feed a
 * changed-object set to a recomposer or a channel, merge a change set into an observer's pending
 * value with a compare-and-set retry, or look for the next delimiter in text. Cases 4 and 5 share
 * the same scan over a scatter set's metadata words.
 */
package com.dalvomex.tvcastpro;

import android.graphics.RectF;

import androidx.lifecycle.o0_2;

import ba.k_2;

import d1.c_2;

import da.r_2;

import e1.j0_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import l0.c2_2;
import l0.e2_2;
import l0.y1;
import l0.z1;

import r.g0_2;
import r.n0_2;

import t0.j_2;

public final class BinaryActionInvoker implements q9.e_2 {
    public final int type;
    public final Object target;

    public BinaryActionInvoker(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean supportsGrammarCompilation;
        switch (this.type) {
            case 0:
                return ConfigScreenKt.configTextContent((String) this.target, (l0.m_2) obj, ((Integer) obj2).intValue());
            case 1:
                return MainScreenKt.versionInfoContent((UpgradeChecker.VersionInfo) this.target, (l0.m_2) obj, ((Integer) obj2).intValue());
            case 2:
                a6.a_2 topAppBarOption = (a6.a_2) this.target;
                RectF sourceBounds = (RectF) obj;
                RectF targetBounds = (RectF) obj2;
                c_2 sourceRect = j0_2.A(sourceBounds);
                c_2 targetRect = j0_2.A(targetBounds);
                switch (topAppBarOption.i_2) {
                    case 12:
                        // When the option's i_2 field is 12, the result comes from the source
                        // rectangle's e method applied to the target rectangle.
                        supportsGrammarCompilation = sourceRect.e(targetRect);
                        break;
                    default:
                        // Otherwise the test is whether a point taken from the source rectangle
                        // lies in the target. a() packs two floats into one long: the high 32 bits
                        // are x and the low 32 bits are y, so 0x3F80000040000000 gives x = 1.0 and
                        // y = 2.0.
                        long packedOffset = sourceRect.a();
                        float x = Float.intBitsToFloat((int) (packedOffset >> 32));
                        float y = Float.intBitsToFloat((int) (packedOffset & 4294967295L));
                        // The bounds are half-open: left and top are inclusive, right and bottom
                        // exclusive, so a point exactly on the right edge gives false. The
                        // non-short-circuit & evaluates all four comparisons.
                        supportsGrammarCompilation = x >= targetRect.a_3 & x < targetRect.c & y >= targetRect.b & y < targetRect.d;
                        break;
                }
                return Boolean.valueOf(supportsGrammarCompilation);
            case 3: {
                j_2 holder = (j_2) this.target;
                ((Integer) obj).getClass();
                if (obj2 instanceof l0.j_2) {
                    l0.j_2 instance = (l0.j_2) obj2;
                    g0_2 released = holder.h;
                    // The holder's set is created on first use and stored back, so later calls add
                    // to the same set.
                    if (released == null) {
                        int ignored = n0_2.a;
                        released = new g0_2();
                        holder.h = released;
                    }
                    released.i(instance);
                    holder.f.b(instance);
                }
                // The three instanceof checks are independent, so an object matching more than one
                // type is handled by every matching branch.
                if (obj2 instanceof e2_2) {
                    holder.d((e2_2) obj2);
                }
                if (obj2 instanceof y1) {
                    ((y1) obj2).d();
                }
                return d9.m_2.a;
            }
            case 4: {
                c2_2 recomposer = (c2_2) this.target;
                Set set = (Set) obj;
                Object continuation = null;
                synchronized (recomposer.b) {
                    // Changes are recorded only while the recomposer state is at or past Idle in
                    // the enum's declaration order; below that the set is ignored and no
                    // continuation is resumed.
                    if (((z1) recomposer.t.getValue()).compareTo(z1.Idle) >= 0) {
                        g0_2 invalidated = recomposer.g;
                        // A scatter-set-backed set is scanned directly through its metadata and
                        // element arrays instead of through an iterator.
                        if (set instanceof n0.h_2) {
                            g0_2 scatterSet = ((n0.h_2) set).i;
                            Object[] elements = scatterSet.b;
                            long[] metadata = scatterSet.a;
                            int lastIndex = metadata.length - 2;
                            if (lastIndex >= 0) {
                                int index = 0;
                                // walk the occupied slots of the scatter set, eight per metadata word
                                while (true) {
                                    long slot = metadata[index];
                                    // Each long holds eight one-byte slot tags, and a tag below
                                    // 128 marks a full slot. The masked value equals
                                    // 0x8080808080808080 (the decimal constant) when none of the
                                    // eight bytes is full, so such words are skipped whole.
                                    if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                        // count is 8 for every word before the last and 7 for the
                                        // last one. When index < lastIndex the difference is
                                        // negative, its complement is non-negative and the shift
                                        // gives 0. At index == lastIndex the complement is -1 and
                                        // the shift gives 1.
                                        int count = 8 - (~(index - lastIndex) >>> 31);
                                        for (int offset = 0; offset < count; offset++) {
                                            // The low byte is tested and then shifted out, so
                                            // offset k reads the k-th byte of the word and its
                                            // element sits at index * 8 + k; for example, word 2
                                            // and offset 3 read element 19.
                                            if ((slot & 0xffL) < 128L) {
                                                Object element = elements[(index << 3) + offset];
                                                // A v0.v_2 object is added only when e(1) returns
                                                // true; any other object is added as is.
                                                if (!(element instanceof v0.v_2) || ((v0.v_2) element).e(1)) {
                                                    invalidated.a(element);
                                                }
                                            }
                                            slot >>= 8;
                                        }
                                        // A count other than 8 means the last word was just
                                        // scanned, so the walk ends.
                                        if (count != 8) {
                                            break;
                                        }
                                    }
                                    if (index == lastIndex) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                        } else {
                            for (Object element : set) {
                                if (element instanceof v0.v_2 && !((v0.v_2) element).e(1)) {
                                    continue;
                                }
                                invalidated.a(element);
                            }
                        }
                        // y() is called inside the lock, but the continuation it returns is
                        // resumed only after the lock is released.
                        continuation = recomposer.y();
                    }
                }
                if (continuation != null) {
                    ((k_2) continuation).resumeWith(d9.m_2.a);
                }
                return d9.m_2.a;
            }
            case 5: {
                // The whole set is sent to the channel as soon as one element qualifies, meaning
                // any object that is not a v0.v_2 or a v0.v_2 whose e(4) is true. Nothing is sent
                // if no element qualifies.
                r_2 channel = (da.c_2) this.target;
                Set set = (Set) obj;
                if (set instanceof n0.h_2) {
                    g0_2 scatterSet = ((n0.h_2) set).i;
                    Object[] elements = scatterSet.b;
                    long[] metadata = scatterSet.a;
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int index = 0;
                        // walk the occupied slots of the scatter set, eight per metadata word
                        while (true) {
                            long slot = metadata[index];
                            if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                int count = 8 - (~(index - lastIndex) >>> 31);
                                for (int offset = 0; offset < count; offset++) {
                                    if ((slot & 0xffL) < 128L) {
                                        Object element = elements[(index << 3) + offset];
                                        if (!(element instanceof v0.v_2) || ((v0.v_2) element).e(4)) {
                                            // Returning here stops the scan at the first
                                            // qualifying element, so the set is sent at most once
                                            // per call.
                                            channel.q(set);
                                            return d9.m_2.a;
                                        }
                                    }
                                    slot >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                    return d9.m_2.a;
                }
                Iterable iterable = (Iterable) set;
                // An empty collection returns at once, without creating an iterator.
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    return d9.m_2.a;
                }
                Iterator iterator = iterable.iterator();
                // v0.v_2 elements that fail e(4) are skipped. The first other element breaks out
                // to send the set, and running out of elements returns without sending.
                while (true) {
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        if (element instanceof v0.v_2 && !((v0.v_2) element).e(4)) {
                            continue;
                        }
                        break;
                    }
                    return d9.m_2.a;
                }
                channel.q(set);
                return d9.m_2.a;
            }
            case 6: {
                v0.s_2 observer = (v0.s_2) this.target;
                Set set = (Set) obj;
                // The pending value is null, a Set or a List; any other value reports "Unexpected
                // notification" and throws. A new set replaces null, is combined with a single Set
                // through e9.l_2.X, or is added to a List through e9.m_2.F0.
                AtomicReference pending = observer.b;
                while (true) {
                    Object current = pending.get();
                    Collection collection;
                    if (current == null) {
                        collection = (Collection) set;
                    } else if (current instanceof Set) {
                        collection = e9.l_2.X(new Set[]{(Set) current, set});
                    } else {
                        if (!(current instanceof List)) {
                            l0.u_2.d("Unexpected notification");
                            throw new ba.t_2();
                        }
                        collection = e9.m_2.F0((Collection) current, m1.c_2.R(set));
                    }
                    // compareAndSet stores the merged value only if pending still holds the value
                    // it was built from. While that value is unchanged the swap is retried. Once
                    // another thread changes it, the outer loop reads the new value and builds the
                    // merge again.
                    do {
                        if (pending.compareAndSet(current, collection)) {
                            // After a successful swap, and only when observer.b() returns true, a
                            // new o0_2 wrapping the observer is handed to the callback in
                            // observer.a.
                            if (observer.b()) {
                                ((q9.c_2) observer.a).a(new o0_2(16, observer));
                            }
                            return d9.m_2.a;
                        }
                    } while (pending.get() == current);
                }
            }
            default: {
                char[] delimiters = (char[]) this.target;
                CharSequence charSequence = (CharSequence) obj;
                int startIndex = ((Integer) obj2).intValue();
                r9.k_2.f("$this$DelimitedRangesSequence", charSequence);
                // z9.f_2.K searches the text with the delimiters from startIndex. A negative
                // result means no match and yields null; otherwise the index is paired with a
                // length of 1.
                int index = z9.f_2.K(charSequence, delimiters, startIndex, false);
                if (index < 0) {
                    return null;
                }
                return new d9.g_2(index, 1);
            }
        }
    }
}
