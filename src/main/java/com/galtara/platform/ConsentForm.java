/*
 * The consent check is deferred: the constructor posts check to the main looper's queue, so it
 * runs after the current main-thread work, and the callback must be ready by then. check reads the
 * status ConsentInformation keeps, and only the dialog path changes it, through choose, which
 * stores the picked status before calling back. Cancelling stores nothing, so a later ConsentForm
 * finds no choice and shows the dialog again.
 */
package com.galtara.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Checks the user's ad consent once the activity's start has finished. A stored personalized
 * choice goes to onConsentChecked, a stored non-personalized one to onConsentResult. With none
 * stored, a dialog asks; the answer is stored and goes to onConsentResult, and cancelling the
 * dialog reports cancel with UNKNOWN.
 */
public final class ConsentForm {
    /**
     * onConsentChecked has an empty default, so a subclass need only implement onConsentResult;
     * the stored-personalized case then passes silently unless it is overridden.
     */
    public static abstract class ConsentCallback {
        public abstract void onConsentResult(boolean cancel, ConsentStatus status);

        public void onConsentChecked(boolean cancel) {
        }
    }

    private final Activity activity;
    private final ConsentCallback callback;

    public ConsentForm(Activity activity, ConsentCallback callback) {
        this.activity = activity;
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                check();
            }
        });
    }

    private void check() {
        final ConsentInformation information = ConsentInformation.getInstance(activity);
        ConsentStatus stored = information.getConsentStatus();
        if (stored == ConsentStatus.PERSONALIZED) {
            callback.onConsentChecked(false);
        } else if (stored == ConsentStatus.NON_PERSONALIZED) {
            callback.onConsentResult(false, stored);
        } else {
            // Any status other than the two stored choices, such as UNKNOWN, lands here and asks;
            // information is final so the click listeners can reach it.
            new AlertDialog.Builder(activity)
                    .setTitle("Ads")
                    .setMessage("Show ads picked for your interests, or ads that are not personalized?")
                    .setPositiveButton("Personalized", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            choose(information, ConsentStatus.PERSONALIZED);
                        }
                    })
                    .setNegativeButton("Not personalized", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            choose(information, ConsentStatus.NON_PERSONALIZED);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Only this path reports cancel as true; both button paths report
                            // false.
                            callback.onConsentResult(true, ConsentStatus.UNKNOWN);
                        }
                    })
                    .show();
        }
    }

    /**
     * Storing first means a new form, even one made inside the callback, sees the choice and skips
     * the dialog.
     */
    private void choose(ConsentInformation information, ConsentStatus status) {
        information.setConsentStatus(status);
        callback.onConsentResult(false, status);
    }
}
