/*
 * Shows a license screen from a lazily built view binding and gives its back button a
 * BackClickListener built with index 3 and this activity.
 */
package com.pelmetia.rotatevideo.activity;

import android.os.Bundle;

import androidx.lifecycle.ScreenBindingProvider;

import compat.BaseActivity;

import databinding.ActivityLicenseBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import listener.BackClickListener;

public final class LicenseActivity extends BaseActivity {

    /**
     * Built on the first getValue() call in onCreate, and later calls return the same binding.
     */
    public final Lazy<Object> binding = LazyKt.lazy(new ScreenBindingProvider(this, 2));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((ActivityLicenseBinding) binding.getValue()).rootView);

        // 「ナビゲーションを開く」(戻る)ボタンを押したときの処理
        ((ActivityLicenseBinding) binding.getValue()).backButton.setOnClickListener(new BackClickListener(3, this));
    }
}
