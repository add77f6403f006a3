/*
 * Holds the arguments of one TextComposables.text call and replays them each time it is invoked
 * with a composer, so the call can rerun with identical inputs.
 */
package app.ui.compose;

public final class ComposableInvoker extends r9.l_2 implements q9.e_2 {
    public final int $changed;
    public final int $flags;
    public final boolean $readOnly;
    public final f2.n0_2 $textStyle;
    public final String $value;
    public final int $visualSecondsTotal;
    public final x0.p_2 $modifier;
    public final int $maxLines;
    public final int $minHeight;

    public ComposableInvoker(String value, x0.p_2 modifier, f2.n0_2 textStyle, int visualSecondsTotal, boolean readOnly, int changed, int maxLines, int minHeight, int flags) {
        super(2);
        this.$value = value;
        this.$modifier = modifier;
        this.$textStyle = textStyle;
        this.$visualSecondsTotal = visualSecondsTotal;
        this.$readOnly = readOnly;
        this.$changed = changed;
        this.$maxLines = maxLines;
        this.$minHeight = minHeight;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        l0.m_2 composer = (l0.m_2) o;
        ((Number) o1).intValue();
        // The flags passed on come from the value stored as minHeight with bit 0 set, not from the
        // invoke argument. For example, 4 becomes l0.a0_2.z(5).
        int updatedFlags = l0.a0_2.z(this.$minHeight | 1);
        int flags = this.$flags;
        TextComposables.text(this.$value, this.$modifier, this.$textStyle, this.$visualSecondsTotal, this.$readOnly, this.$changed, this.$maxLines, composer, updatedFlags, flags);
        return d9.m_2.a;
    }
}
