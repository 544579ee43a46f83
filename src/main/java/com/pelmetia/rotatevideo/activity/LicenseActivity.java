package com.pelmetia.rotatevideo.activity;

import android.os.Bundle;

import androidx.lifecycle.h0_2;

import compat.BaseActivity;

import databinding.ActivityLicenseBinding;

import i3.a_2;

import listener.BackClickListener;

import t4.c_2;

public final class LicenseActivity extends BaseActivity {

    public final c_2 binding = a_2.H(new h0_2(this, 2));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is the binding's rootView, so the back button wired next belongs to
        // this layout. BackClickListener gets code 3 on this screen.
        setContentView(((ActivityLicenseBinding) binding.a()).rootView);

        // 「ナビゲーションを開く」(戻る)ボタンを押したときの処理
        ((ActivityLicenseBinding) binding.a()).backButton.setOnClickListener(new BackClickListener(3, this));
    }
}
