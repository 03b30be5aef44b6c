package app.crash;

import app.media.extractor.MultiCallback;

/**
 * Holds a shared {@link MultiCallback}.
 */
public abstract class SharedState {
	
	/**
	 * Built once at class load; every user shares this one instance.
	 */
	public static final MultiCallback instance = new MultiCallback();
	
}
