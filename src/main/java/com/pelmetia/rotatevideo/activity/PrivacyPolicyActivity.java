/*
 * Shows a privacy policy screen from a lazily built view binding and gives its back button a
 * BackClickListener built with index 4 and this activity.
 */
package com.pelmetia.rotatevideo.activity;

import android.os.Bundle;

import androidx.lifecycle.ScreenBindingProvider;

import compat.BaseActivity;

import databinding.ActivityPrivacyPolicyBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import listener.BackClickListener;

public final class PrivacyPolicyActivity extends BaseActivity {

    /**
     * Built on the first getValue() call in onCreate, and later calls return the same binding.
     */
    public final Lazy<Object> binding = LazyKt.lazy(new ScreenBindingProvider(this, 3));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((ActivityPrivacyPolicyBinding) binding.getValue()).rootView);

        // 「ナビゲーションを開く」(戻る)ボタンを押したときの処理
        ((ActivityPrivacyPolicyBinding) binding.getValue()).backButton.setOnClickListener(new BackClickListener(4, this));
    }
}
