// Stand-in for libGDX's AndroidEventListener: told of the activity's results.
package com.badlogic.gdx.backends.android;

import android.content.Intent;

public interface AndroidEventListener {
	void onActivityResult (int requestCode, int resultCode, Intent data);
}
