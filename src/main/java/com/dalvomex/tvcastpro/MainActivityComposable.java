/*
 * Holds a navigation controller, the WebSocketViewModel and a v2_2 value, and renders either the
 * main screen (code 0) or the config screen (any other code) with them. The four call arguments
 * are cast to the screen function's parameter types and passed through in order after the captured
 * values.
 */
package com.dalvomex.tvcastpro;

import l0.v2_2;

import o6.c0_2;

public final class MainActivityComposable implements q9.g_2 {
    public final int type;
    public final c0_2 navController;
    public final WebSocketViewModel viewModel;
    public final v2_2 webServer;

    public MainActivityComposable(c0_2 navController, WebSocketViewModel viewModel, v2_2 webServer, int type) {
        this.type = type;
        this.navController = navController;
        this.viewModel = viewModel;
        this.webServer = webServer;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.type) {
            case 0:
                return ComposableSingletons$MainActivityKt.mainScreenComposable(this.navController, this.viewModel, this.webServer, (t.h_2) obj, (o6.l_2) obj2, (l0.m_2) obj3, ((Integer) obj4).intValue());
            default:
                return ComposableSingletons$MainActivityKt.configScreenComposable(this.navController, this.viewModel, this.webServer, (t.h_2) obj, (o6.l_2) obj2, (l0.m_2) obj3, ((Integer) obj4).intValue());
        }
    }
}
