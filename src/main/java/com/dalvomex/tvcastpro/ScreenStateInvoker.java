/*
 * Renders one of three MainScreenKt elements for a captured subject and modifier, passing the
 * captured changed and defaults values with the call's composer and integer. The subject's class
 * depends on the code: a String for the post-pair guide (0), a VersionInfo for the update banner
 * (1), and a ConnectionStatus for the status pill (any other code).
 */
package com.dalvomex.tvcastpro;

import x0.p_2;

public final class ScreenStateInvoker implements q9.e_2 {
    public final int type;
    public final Object subject;
    public final p_2 modifier;
    public final int changed;
    public final int defaults;

    public ScreenStateInvoker(Object subject, p_2 modifier, int changed, int defaults, int type) {
        this.type = type;
        this.subject = subject;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return MainScreenKt.renderPostPairGuide((String) this.subject, this.modifier, this.changed, this.defaults, (l0.m_2) obj, ((Integer) obj2).intValue());
            case 1:
                return MainScreenKt.renderUpdateBanner((UpgradeChecker.VersionInfo) this.subject, this.modifier, this.changed, this.defaults, (l0.m_2) obj, ((Integer) obj2).intValue());
            default:
                return MainScreenKt.renderStatusPill((ConnectionStatus) this.subject, this.modifier, this.changed, this.defaults, (l0.m_2) obj, ((Integer) obj2).intValue());
        }
    }
}
