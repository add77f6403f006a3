/*
 * Forwards one navigation argument to a route-graph or navigation-option function chosen by the
 * type code. Graph and navigate builders receive it cast to g0_2, and pop-up and flag options
 * receive it cast to n0_2. Codes 0 to 8 each have their own target; any other code goes to
 * navigateToMain.
 */
package com.dalvomex.tvcastpro;

import o6.g0_2;
import o6.n0_2;

import q9.c_2;

public final class RouterDispatcher implements c_2 {
    public final int type;

    public RouterDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.type) {
            case 0:
                return MainActivityKt$RouterScreen$1$1.configureInclusivePopUp((n0_2) obj);
            case 1:
                return MainActivityKt$RouterScreen$1$1.configureSingleTopPop((n0_2) obj);
            case 2:
                return MainActivityKt$RouterScreen$1$1.buildRouterGraph((g0_2) obj);
            case 3:
                return MainActivityKt$RouterScreen$1$1.buildRouterRoute((g0_2) obj);
            case 4:
                return MainScreenKt$MainBackgroundScreen$2$1.buildMainGraph((g0_2) obj);
            case 5:
                return MainScreenKt$MainBackgroundScreen$2$1.enableFlag((n0_2) obj);
            case 6:
                return ComposableSingletons$MainActivityKt.navigateToRouter((g0_2) obj);
            case 7:
                return ComposableSingletons$MainActivityKt.popUpToInclusive((n0_2) obj);
            case 8:
                return MainScreenKt.popUpToInclusive((n0_2) obj);
            default:
                return MainScreenKt.navigateToMain((g0_2) obj);
        }
    }
}
