package ui;

import androidx.annotation.NonNull;

import com.pelmetia.rotatevideo.activity.MainActivity;

import databinding.ActivityMainBinding;

import helper.Settings;

import java.util.function.Supplier;

/**
 * Lazy values of MainActivity: 0 the main binding, 1 the settings.
 */
public final class BindingProvider implements Supplier<Object> {
    public final MainActivity activity;
    public final int code;

    public BindingProvider(@NonNull MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final Object get() {
        if (code == 0) {
            return ActivityMainBinding.inflate(activity.getLayoutInflater());
        }
        return new Settings(activity);
    }
}
