// Stand-in for the consent SDK's update task: finds no consent required and answers success on
// the main thread.
package h0;

import android.app.Activity;

import i3.OnConsentInfoUpdateFailure;
import i3.OnConsentInfoUpdateSuccess;

import k1.k_2;

import k4.b_2;

public final class g1_2 implements Runnable {
    public final k_2 handler;
    public final Activity activity;
    public final b_2 parameters;
    public final OnConsentInfoUpdateSuccess onSuccess;
    public final OnConsentInfoUpdateFailure onFailure;

    public g1_2(k_2 handler, Activity activity, b_2 parameters,
                OnConsentInfoUpdateSuccess onSuccess, OnConsentInfoUpdateFailure onFailure) {
        this.handler = handler;
        this.activity = activity;
        this.parameters = parameters;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        handler.f.post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
