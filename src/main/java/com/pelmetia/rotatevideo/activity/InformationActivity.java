package com.pelmetia.rotatevideo.activity;

import android.os.Bundle;

import androidx.lifecycle.h0_2;

import compat.BaseActivity;

import databinding.ActivityInformationBinding;

import i3.a_2;

import t4.c_2;

import ui.InformationClickListener;

public final class InformationActivity extends BaseActivity {

    /**
     * The second InformationClickListener argument picks the action: 0 close, 1 privacy policy, 2
     * license, 3 version, in the order they are wired below.
     */
    public final c_2 binding = a_2.H(new h0_2(this, 1));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is the binding's rootView, so the buttons wired below are views of this
        // layout.
        setContentView(((ActivityInformationBinding) binding.a()).rootView);

        // ナビゲーションビューのクローズボタンを押したときの処理
        ((ActivityInformationBinding) binding.a()).closeButton.setOnClickListener(new InformationClickListener(this, 0));
        // プライバシーポリシーのリンクを押したときの処理
        ((ActivityInformationBinding) binding.a()).privacyPolicyLink.setOnClickListener(new InformationClickListener(this, 1));
        // ライセンスのリンクを押したときの処理
        ((ActivityInformationBinding) binding.a()).licenseLink.setOnClickListener(new InformationClickListener(this, 2));
        // バージョンのリンクを押したときの処理
        ((ActivityInformationBinding) binding.a()).versionLink.setOnClickListener(new InformationClickListener(this, 3));
    }
}
