/*
 * Runs one of fourteen actions on a single value, chosen by the type code, with one captured
 * target cast to a different class in each case. The actions include screen state updates, text
 * for collection elements, map entries and edit-command listings, a resolver call on a copied
 * request, recomposer shutdown, and read recording for a snapshot observer. The rest are single
 * calls on the target. The second constructor fixes the code at 6, the edit-command case.
 */
package com.dalvomex.tvcastpro;

import ea.g0_2;

import j2.p_2;

import java.util.Map;
import java.util.concurrent.CancellationException;

import k2.i;

import l0.c2_2;
import l0.e1_2;
import l0.z1;

import p4.f1_2;

import q9.c_2;

import r9.k_2;
import r9.w_2;

import v0.r_2;

public final class UnaryDispatcher implements c_2 {
    public final int type;
    public final Object target;

    public UnaryDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Records obj in the observer's current scope under the lock on observer.g. The scope map and
     * its current scope are each passed to k_2.c before use.
     */
    private final Object recordChange(Object obj) {
        v0.s_2 observer = (v0.s_2) this.target;
        synchronized (observer.g) {
            r_2 scopeMap = observer.i;
            k_2.c(scopeMap);
            Object scope = scopeMap.b;
            k_2.c(scope);
            int token = scopeMap.d;
            r.z_2 values = scopeMap.c;
            // The value set is created on first use, stored on the scope map and also put into its
            // f map under the current scope, so later calls for the same scope reuse it.
            if (values == null) {
                values = new r.z_2();
                scopeMap.c = values;
                scopeMap.f.m(scope, values);
            }
            scopeMap.c(obj, token, scope, values);
        }
        return d9.m_2.a;
    }

    @Override
    public final Object a(Object obj) {
        Object obj2;
        switch (this.type) {
            case 0:
                return ConfigScreenKt.updateTextState((e1_2) this.target, (String) obj);
            case 1:
                return MainScreenKt.applyPlaylistItem((PlaylistItem) this.target, (c7.g_2) obj);
            case 2:
                ((e7.e_2) this.target).s = true;
                return d9.m_2.a;
            case 3:
                // An element that is the collection itself prints as "(this Collection)", so
                // printing a collection that contains itself does not recurse.
                return obj == ((e9.a_2) this.target) ? "(this Collection)" : String.valueOf(obj);
            case 4:
                e9.f_2 map = (e9.f_2) this.target;
                Map.Entry entry = (Map.Entry) obj;
                StringBuilder sb = new StringBuilder();
                Object key = entry.getKey();
                // Keys and values are each checked against the map itself, so an entry whose value
                // is the map prints as "k=(this Map)".
                if (key == map) {
                    obj2 = "(this Map)";
                } else {
                    obj2 = key;
                }
                sb.append(obj2);
                sb.append('=');
                Object value = entry.getValue();
                if (value == map) {
                    sb.append("(this Map)");
                } else {
                    sb.append(value);
                }
                return sb.toString();
            case 5:
                j2.f_2 resolver = (j2.f_2) this.target;
                p_2 request = (p_2) obj;
                // The resolver gets a new request with its first field null and the other four
                // copied, and the result's i field is returned.
                return resolver.a(new p_2(null, request.b, request.c, request.d, request.e)).i;
            case 6:
                k2.g_2 current = (k2.g_2) this.target;
                k2.g_2 command = (k2.g_2) obj;
                // A line starts with " > " for the command matching the captured one and with
                // three spaces otherwise, so it stands out in a listing.
                StringBuilder sb2 = f1_2.D(current == command ? " > " : "   ");
                // Commit and composing commands print the length of their text and their cursor
                // position, not the text itself.
                if (command instanceof k2.a_2) {
                    k2.a_2 commit = (k2.a_2) command;
                    StringBuilder details = new StringBuilder("CommitTextCommand(text.length=");
                    details.append(commit.a.j.length());
                    details.append(", newCursorPosition=");
                    return sb2.append(a3.f_2.v(details, commit.b, ')')).toString();
                } else if (command instanceof k2.u_2) {
                    k2.u_2 composing = (k2.u_2) command;
                    StringBuilder details = new StringBuilder("SetComposingTextCommand(text.length=");
                    details.append(composing.a.j.length());
                    details.append(", newCursorPosition=");
                    return sb2.append(a3.f_2.v(details, composing.b, ')')).toString();
                } else if (command instanceof k2.t_2) {
                    return sb2.append(((k2.t_2) command).toString()).toString();
                } else if (command instanceof k2.e_2) {
                    return sb2.append(((k2.e_2) command).toString()).toString();
                } else if (command instanceof k2.f_2) {
                    return sb2.append(((k2.f_2) command).toString()).toString();
                } else if (command instanceof k2.v_2) {
                    return sb2.append(((k2.v_2) command).toString()).toString();
                } else if (command instanceof i) {
                    return sb2.append("FinishComposingTextCommand()").toString();
                } else if (command instanceof k2.d_2) {
                    return sb2.append("DeleteAllCommand()").toString();
                } else {
                    // An unknown command falls back to the class name from w_2.a(...).c(), or to
                    // "{anonymous EditCommand}" when that name is null.
                    String className = w_2.a(command.getClass()).c();
                    if (className == null) {
                        className = "{anonymous EditCommand}";
                    }
                    return sb2.append("Unknown EditCommand: ".concat(className)).toString();
                }
            case 7:
                ((l0.z_2) this.target).y(obj);
                return d9.m_2.a;
            case 8:
                c2_2 recomposer = (c2_2) this.target;
                Throwable th = (Throwable) obj;
                // The end of the effect job becomes a CancellationException whose cause is the
                // throwable passed in, which may be null.
                CancellationException cancellationException = new CancellationException("Recomposer effect job completed");
                cancellationException.initCause(th);
                synchronized (recomposer.b) {
                    ba.e1_2 job = recomposer.c;
                    // With a job present, the state moves to ShuttingDown, the job is cancelled
                    // and is given an ActionCallback with code 3. That code reaches
                    // ActionCallback's default case, which stores the cause and sets ShutDown.
                    // With no job, the exception is stored and the state goes straight to
                    // ShutDown.
                    if (job != null) {
                        g0_2 stateFlow = recomposer.t;
                        z1 shuttingDown = z1.ShuttingDown;
                        stateFlow.getClass();
                        stateFlow.i(null, shuttingDown);
                        job.c(cancellationException);
                        recomposer.q = null;
                        job.i(new ActionCallback(3, recomposer, th));
                    } else {
                        recomposer.d = cancellationException;
                        g0_2 stateFlow = recomposer.t;
                        z1 shutDown = z1.ShutDown;
                        stateFlow.getClass();
                        stateFlow.i(null, shutDown);
                    }
                }
                return d9.m_2.a;
            case 9:
                r.g0_2 observed = (r.g0_2) this.target;
                // A v0.v_2 object has f(4) called before it is added to the observed set; any
                // other object is added as is.
                if (obj instanceof v0.v_2) {
                    ((v0.v_2) obj).f(4);
                }
                observed.a(obj);
                return d9.m_2.a;
            case 10:
                u0.e_2 predicate = ((u0.c_2) this.target).c;
                // With no predicate every value passes. With one, its result is cast to Boolean
                // and unboxed, so a null result throws.
                if (predicate != null) {
                    return Boolean.valueOf(((Boolean) predicate.a(obj)).booleanValue());
                }
                return Boolean.TRUE;
            case 11:
                return recordChange(obj);
            case 12:
                return ((b.u_2) this.target).b();
            default:
                return ((q0.l_2) this.target).c((Integer) obj);
        }
    }

    /**
     * Fixes the code at 6, so a() builds listing lines that mark the commands matching this one.
     */
    public UnaryDispatcher(k2.g_2 command, b3.h_2 source) {
        this.type = 6;
        this.target = command;
    }
}
