/*
 * Static drawing helpers: applyAlpha turns a 0 to 1 opacity into a TextPaint alpha, and drawLines
 * gives every paragraph line the same brush, alpha, shadow, decoration and style.
 */
package app.media.text;

import android.text.TextPaint;

import e1.m0_2;
import e1.n_2;

import f2.p_2;
import f2.r_2;

import java.util.ArrayList;

public abstract class TextPainter {
	
	
	public static final BooleanValue DISABLED_VALUE = new BooleanValue(false);
	
	
	public static final void applyAlpha(final TextPaint targetPaint, final float alpha) {
    	// NaN leaves the alpha untouched; other values are clamped to 0 to 1 and scaled, e.g. 0.5
    	// gives round(127.5) = 128 and 2.0 gives 255.
    	if (floatIsNaN(alpha)) return;
    	float pc = alpha;
    	if (floatLess(pc, 0f)) {
        	pc = 0f;
        }
        if (floatMore(pc, 1.0f)) {
        	pc = 1.0f;
        }
    	targetPaint.setAlpha(Math.round(pc * (float) 255));
	}
	
	
	private static final boolean floatLess(final float value, final float value2) {
		return java.lang.Float.compare(value, value2) < 0;
	}
	
	
	private static final boolean floatMore(final float value, final float value2) {
		return java.lang.Float.compare(value, value2) > 0;
	}
	
	
    private static final boolean floatIsNaN(final float value) {
        // NaN is the only float not equal to itself.
        return value != value;
    }
	
	
	/**
	 * Draws each line of the paragraph, moving the canvas down after each one.
	 */
	public static final void drawLines(
		final p_2 paragraph,
		final e1.p_2 textPainter,
		final n_2 brush,
		final float alpha,
		final m0_2 shadow,
		final q2.l_2 decoration,
		final g1.e_2 drawStyle
		) {
		final ArrayList lines = paragraph.h;
		for (int i = 0, size = lines.size(); i < size; ++i) {
			final r_2 lineInfo = (r_2) lines.get(i);
			lineInfo.a.g(textPainter, brush, alpha, shadow, decoration, drawStyle);
			// Runs after each line is drawn, so the first line uses the painter's state on entry.
			textPainter.g(0.0F, lineInfo.a.b());
		}
	}
	
	
}
