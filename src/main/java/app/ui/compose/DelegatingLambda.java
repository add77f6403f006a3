/*
 * Three composable callbacks share this class. invoke casts its first argument to a composer and,
 * by caseId, forwards both stored objects to TextComposables.managedContent, to o8.w_2.e, or to
 * the a method of a u.s0_2. Every branch passes flags from l0.a0_2.z(flags | 1).
 */
package app.ui.compose;

public final class DelegatingLambda extends r9.l_2 implements q9.e_2 {
    // Selects which of the merged lambda bodies runs.
    public final int caseId;
    public final int $flags;
    public final Object $onDismiss;
    public final Object $state;

    public DelegatingLambda(int flags, int caseId, Object onDismiss, Object state) {
        super(2);
        this.caseId = caseId;
        this.$onDismiss = onDismiss;
        this.$state = state;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.caseId;
        l0.m_2 composer = (l0.m_2) obj;
        ((Number) obj2).intValue();
        switch (id) {
            case 0:
                TextComposables.managedContent((g0.m0_2) this.$onDismiss, (t0.d_2) this.$state, composer, l0.a0_2.z(this.$flags | 1));
                return d9.m_2.a;
            case 1:
                o8.w_2.e((u0.c_2) this.$onDismiss, (t0.d_2) this.$state, composer, l0.a0_2.z(this.$flags | 1));
                return d9.m_2.a;
            // Every caseId other than 0 or 1 takes this branch.
            default:
                {
                    u.s0_2 transition = (u.s0_2) this.$onDismiss;
                    int updatedFlags = l0.a0_2.z(this.$flags | 1);
                    transition.a(this.$state, composer, updatedFlags);
                    return d9.m_2.a;
                }
        }
    }
}
