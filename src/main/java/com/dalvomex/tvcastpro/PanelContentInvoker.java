/*
 * Renders the captured Panel through one of three MainScreenKt functions picked by the type code,
 * passing the captured changed value together with the call's composer and integer.
 */
package com.dalvomex.tvcastpro;

public final class PanelContentInvoker implements q9.e_2 {
    public final int changed;
    public final int type;
    public final Panel panel;

    public PanelContentInvoker(Panel panel, int changed, int type) {
        this.type = type;
        this.panel = panel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed before the switch, so a value that is not an Integer
        // fails with ClassCastException whatever the code.
        int intValue = ((Integer) obj2).intValue();
        int changed = this.changed;
        switch (this.type) {
            case 0:
                return MainScreenKt.renderPanelItem(this.panel, changed, (l0.m_2) obj, intValue);
            case 1:
                return MainScreenKt.renderMixedMediaPanelAt(this.panel, changed, (l0.m_2) obj, intValue);
            default:
                return MainScreenKt.renderMixedMediaPanelFrom(this.panel, changed, (l0.m_2) obj, intValue);
        }
    }
}
