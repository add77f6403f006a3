/*
 * A static initializer fills a keyframe map with 1.0 at offsets 0 and 499 and 0.0 at 500 and 999,
 * then sets DefaultSpacing to 2.
 */
package app.ui.compose;

public abstract class AnimationSpecs {
    public static final float DefaultSpacing;

    static {
        r.u_2 sharedMap = r.l_2.a;
        r.u_2 keyframes = new r.u_2();
        Float visible = 1.0F;
        keyframes.g(0, new u.a0_2(visible, u.v_2.b));
        keyframes.g(499, new u.a0_2(visible, u.v_2.b));
        Float hidden = 0.0F;
        keyframes.g(500, new u.a0_2(hidden, u.v_2.b));
        keyframes.g(999, new u.a0_2(hidden, u.v_2.b));
        DefaultSpacing = 2;
    }
}
