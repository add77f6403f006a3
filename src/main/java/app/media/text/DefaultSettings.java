package app.media.text;

import ba.m0_2;

import ga.n_2;

public abstract class DefaultSettings {
	
	
	/**
	 * Assigned once in the static block, after m0_2.a is read.
	 */
	public static final ca.d_2 DEFAULT_CONVERTER;
	
	
	static {
		// read only so that its class is initialized first
		ia.e_2 defaultValue = m0_2.a;
		DEFAULT_CONVERTER = n_2.a;
	}
	
	
}
