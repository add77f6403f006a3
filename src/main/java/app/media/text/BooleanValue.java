/*
 * Holds one fixed boolean and hands it back, boxed, from getValue.
 */
package app.media.text;

import l0.v2_2;

public final class BooleanValue implements v2_2 {
	
	
	/**
	 * Store the attribute value
	 */
	public final boolean value;
	
	
	@Override
	public final Object getValue() {
		return value;
	}
	
	
	public BooleanValue(boolean p0) {
		value = p0;
	}
	
}
