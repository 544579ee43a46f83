/*
 * Shows an information screen from a lazily built view binding and gives its close button and its
 * three links the same click-listener type. Each listener is built with this activity and its own
 * index from 0 to 3, so that one listener class can tell the four views apart.
 */
package com.pelmetia.rotatevideo.activity;

import android.os.Bundle;

import androidx.lifecycle.ScreenBindingProvider;

import compat.BaseActivity;

import databinding.ActivityInformationBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import ui.InformationClickListener;

public final class InformationActivity extends BaseActivity {

    /**
     * The first getValue() call, made in onCreate after super.onCreate, builds the binding, and
     * every later call returns that same instance.
     */
    public final Lazy<Object> binding = LazyKt.lazy(new ScreenBindingProvider(this, 1));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((ActivityInformationBinding) binding.getValue()).rootView);

        // ナビゲーションビューのクローズボタンを押したときの処理
        ((ActivityInformationBinding) binding.getValue()).closeButton.setOnClickListener(new InformationClickListener(this, 0));
        // プライバシーポリシーのリンクを押したときの処理
        ((ActivityInformationBinding) binding.getValue()).privacyPolicyLink.setOnClickListener(new InformationClickListener(this, 1));
        // ライセンスのリンクを押したときの処理
        ((ActivityInformationBinding) binding.getValue()).licenseLink.setOnClickListener(new InformationClickListener(this, 2));
        // バージョンのリンクを押したときの処理
        ((ActivityInformationBinding) binding.getValue()).versionLink.setOnClickListener(new InformationClickListener(this, 3));
    }
}
