package com.galtara.platform;

import android.content.Intent;

import com.badlogic.gdx.backends.android.AndroidEventListener;

/**
 * The platform side of RatingService, told of the activity's results. No rating flow is started
 * for a result, so no result is its own.
 */
public final class RatingHandler implements AndroidEventListener {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
