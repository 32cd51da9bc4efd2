/*
 * Prompts the user to buy a membership. The confirm button opens BuyMembershipActivity and closes;
 * cancel only closes.
 */
package com.dradefen.piano.pianopractice.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.ui.personal.BuyMembershipActivity;

import androidx.annotation.NonNull;

import app.binding.ApplyForCodeBinding;

public class MembershipDialog extends Dialog {

    private ApplyForCodeBinding binding;

    public MembershipDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
    }

    private void onCloseClick(View v) {
        dismiss();
    }


    /**
     * The activity is started from the dialog's context before dismissing.
     */
    private void onBuyClick(View v){
        Intent intent = new Intent(getContext(), BuyMembershipActivity.class);
        getContext().startActivity(intent);
        dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ApplyForCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Reuses the confirm-dialog layout with fixed string resources for title, body and button.
        binding.title.setText(R.string.message);
        binding.content.setText(R.string.vip_content);
        binding.submit.setText(R.string.ok);

        binding.cancel.setOnClickListener(this::onCloseClick);
        binding.submit.setOnClickListener(this::onBuyClick);
    }
}
