package com.pelmetia.rotatevideo.activity;

import android.os.Bundle;

import androidx.lifecycle.h0_2;

import compat.BaseActivity;

import databinding.ActivityPrivacyPolicyBinding;

import i3.a_2;

import listener.BackClickListener;

import t4.c_2;

public final class PrivacyPolicyActivity extends BaseActivity {

    public final c_2 binding = a_2.H(new h0_2(this, 3));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((ActivityPrivacyPolicyBinding) binding.a()).rootView);

        // 「ナビゲーションを開く」(戻る)ボタンを押したときの処理
        ((ActivityPrivacyPolicyBinding) binding.a()).backButton.setOnClickListener(new BackClickListener(4, this));
    }
}
