/*
 * Builds one shared wrapper holding getFutureValue's result when x3.i.d() holds, otherwise null.
 */
package app.media.text;

public final class DefaultInstance {
	
	
	public static final CompatWrapper DEFAULT_INSTANCE;
	
	
	static {
		CompatWrapper instance = new CompatWrapper(0, false);
		instance.delegate = x3.i.d() ? instance.getFutureValue() : null;
		DEFAULT_INSTANCE = instance;
	}
	
	
}
