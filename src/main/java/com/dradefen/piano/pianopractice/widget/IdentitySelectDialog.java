/*
 * Lets the user pick one of three identities, numbered 0, 1 or 2 as the listener comment maps
 * them. Tapping a row highlights it and records its number. Confirm passes that number to the
 * listener and closes the dialog, and cancel only closes it. A defaultType of 0, 1 or 2 hides the
 * matching row, and the default -1 hides none.
 */
package com.dradefen.piano.pianopractice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dradefen.piano.pianopractice.R;

import app.binding.DialogSelectIdentityBinding;

import androidx.annotation.NonNull;

public class IdentitySelectDialog extends Dialog {
    private DialogSelectIdentityBinding binding;
    public interface OnIdentitySelectedListener{
        void onSelected(int type); // 0指导机构 1老师 2学生
    }

    private OnIdentitySelectedListener listener;
    /**
     * Starts at 2, so confirming without tapping any row reports 2.
     */
    private int selectedType = 2;
    /**
     * -1, or any value other than 0, 1 or 2, leaves all three rows visible.
     */
    private int defaultType = -1;

    public IdentitySelectDialog(@NonNull Context context, OnIdentitySelectedListener listener) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
    }

    public IdentitySelectDialog(@NonNull Context context, OnIdentitySelectedListener listener, int defaultType) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
        this.defaultType = defaultType;
    }

    /**
     * Each select method sets all three backgrounds, so after any tap exactly one row shows the
     * selected drawable.
     */
    private void selectOptionOne(View v){
        binding.tutoringFirm.setBackgroundResource(R.drawable.background_identity_item_select);
        binding.teacher.setBackgroundResource(R.drawable.background_identity_item_nomal);
        binding.student.setBackgroundResource(R.drawable.background_identity_item_nomal);
        selectedType = 0;
    }

    private void selectOptionTwo(View v){
        binding.tutoringFirm.setBackgroundResource(R.drawable.background_identity_item_nomal);
        binding.teacher.setBackgroundResource(R.drawable.background_identity_item_select);
        binding.student.setBackgroundResource(R.drawable.background_identity_item_nomal);
        selectedType = 1;
    }

    private void selectOptionThree(View v){
        binding.tutoringFirm.setBackgroundResource(R.drawable.background_identity_item_nomal);
        binding.teacher.setBackgroundResource(R.drawable.background_identity_item_nomal);
        binding.student.setBackgroundResource(R.drawable.background_identity_item_select);
        selectedType = 2;
    }

    /**
     * Dismisses without calling the listener, so the caller hears nothing on cancel.
     */
    private void onCancelClicked(View v){
        dismiss();
    }

    private void onConfirmClicked(View v){
        // The listener may be null, in which case confirm only closes the dialog.
        if(null != listener) listener.onSelected(selectedType);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogSelectIdentityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs once in onCreate, so defaultType has to come through the constructor before the
        // dialog is first shown.
        switch (defaultType){
            case 0:
                binding.tutoringFirm.setVisibility(View.GONE);
                break;
            case 1:
                binding.teacher.setVisibility(View.GONE);
                break;
            case 2:
                binding.student.setVisibility(View.GONE);
                break;
        }

        binding.tutoringFirm.setOnClickListener(this::selectOptionOne);
        binding.teacher.setOnClickListener(this::selectOptionTwo);
        binding.student.setOnClickListener(this::selectOptionThree);
        binding.cancel.setOnClickListener(this::onCancelClicked);
        binding.submit.setOnClickListener(this::onConfirmClicked);
    }
}
