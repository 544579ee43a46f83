/*
 * Produces one of MainActivity's two lazily made values by code: 0 inflates an
 * ActivityMainBinding, and any other code opens a Settings. Every invoke builds a new object, so
 * the caller must keep the first result to share it.
 */
package ui;

import androidx.annotation.NonNull;

import com.pelmetia.rotatevideo.activity.MainActivity;

import databinding.ActivityMainBinding;

import helper.Settings;

import kotlin.jvm.functions.Function0;

/**
 * Lazy values of MainActivity: 0 the main binding, 1 the settings.
 */
public final class BindingProvider implements Function0<Object> {
    public final MainActivity activity;
    public final int code;

    public BindingProvider(@NonNull MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        if (code == 0) {
            return ActivityMainBinding.inflate(activity.getLayoutInflater());
        }
        return new Settings(activity);
    }
}
