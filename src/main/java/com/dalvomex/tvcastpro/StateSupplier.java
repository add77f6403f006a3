/*
 * Acts on the captured menu-visibility state: code 0 passes it to MainScreenKt.hideMenu and any
 * other code passes it to toggleMenuVisibility, and the function's result is returned.
 */
package com.dalvomex.tvcastpro;

import l0.e1_2;

public final class StateSupplier implements q9.a_2 {
    public final int type;
    public final e1_2 isMenuVisible;

    public StateSupplier(e1_2 isMenuVisible, int type) {
        this.type = type;
        this.isMenuVisible = isMenuVisible;
    }

    @Override
    public final Object b() {
        switch (this.type) {
            case 0:
                return MainScreenKt.hideMenu(this.isMenuVisible);
            default:
                return MainScreenKt.toggleMenuVisibility(this.isMenuVisible);
        }
    }
}
