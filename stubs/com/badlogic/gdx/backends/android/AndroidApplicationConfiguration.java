// Stand-in for libGDX's AndroidApplicationConfiguration (single-letter fields as called); there are no sensors or sound pool to configure.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	/** useAccelerometer */
	public boolean h = true;
	/** useCompass */
	public boolean j = true;
	/** maxSimultaneousSounds */
	public int o = 16;
}
