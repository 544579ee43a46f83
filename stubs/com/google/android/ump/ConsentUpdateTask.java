// Stand-in for the consent SDK's update task: finds no consent required and answers success on
// the main thread.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentUpdateTask implements Runnable {
    public final ConsentHandler handler;
    public final Activity activity;
    public final ConsentRequestParameters parameters;
    public final OnConsentInfoUpdateSuccess onSuccess;
    public final OnConsentInfoUpdateFailure onFailure;

    public ConsentUpdateTask(ConsentHandler handler, Activity activity, ConsentRequestParameters parameters,
                             OnConsentInfoUpdateSuccess onSuccess, OnConsentInfoUpdateFailure onFailure) {
        this.handler = handler;
        this.activity = activity;
        this.parameters = parameters;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        // Never calls onFailure and ignores the parameters; the consent SDK can report an update
        // failure.
        handler.mainHandler.post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
