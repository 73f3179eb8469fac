// Stand-in for libGDX's AndroidApplicationConfiguration: there are no sensors or sound pool to configure.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public boolean useAccelerometer = true;
	public boolean useCompass = true;
	public int maxSimultaneousSounds = 16;
}
