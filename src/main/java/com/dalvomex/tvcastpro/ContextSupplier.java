/*
 * Runs a screen action with the captured Android context: code 0 runs the config screen action and
 * any other code runs the main screen action.
 */
package com.dalvomex.tvcastpro;

import android.content.Context;

public final class ContextSupplier implements q9.a_2 {
    public final int type;
    public final Context context;

    public ContextSupplier(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object b() {
        switch (this.type) {
            case 0:
                return ConfigScreenKt.configScreenContextAction(this.context);
            default:
                return MainScreenKt.mainScreenContextAction(this.context);
        }
    }
}
