/*
 * Bottom sheet with two ways to open a piece of music, passed in by id. Each option first checks
 * membership and shows MembershipDialog when the user is blocked. Otherwise it starts calibration
 * while it is due, or else the practice or voice test screen, then closes. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.dradefen.piano.pianopractice.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.dradefen.piano.pianopractice.logic.LogicMusicConvert;
import com.dradefen.piano.pianopractice.ui.CalibrationHorActivity;
import com.dradefen.piano.pianopractice.ui.PracticeActivity;
import com.dradefen.piano.pianopractice.ui.VoiceTestStartActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradefen.piano.pianopractice.config.AppConfig;

import app.binding.TestTypeDialogBinding;

public class MusicOptionsFragment extends DialogFragment {

    private TestTypeDialogBinding binding;

    /**
     * The id is stored in the arguments, so the click handlers read it back after recreation.
     */
    public static MusicOptionsFragment newInstance(String musicId) {
        Bundle arguments = new Bundle();
        arguments.putString("musicId", musicId);

        MusicOptionsFragment fragment = new MusicOptionsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TestTypeDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding after the view is gone keeps the fragment from holding the old
        // views.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.shipuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocked only when the user is not a member and memberType equals "1"; any other
                // memberType lets non-members through.
                if (!AppConfig.isMember && AppConfig.memberType.equals("1")) {
                    new MembershipDialog(getActivity()).show();
                } else {
                    // LogicMusicConvert decides the target: CalibrationHorActivity while
                    // isMajorCDue() is true, PracticeActivity otherwise.
                    Intent intent = new Intent(getActivity(), LogicMusicConvert.getInstace().isMajorCDue() ? CalibrationHorActivity.class : PracticeActivity.class);

                    Bundle bundle = new Bundle();
                    // shipuLayout sends type 2 for PracticeActivity and quanquLayout sends type 0
                    // for VoiceTestStartActivity, through calibration while it is due. Both
                    // forward the same musicId.
                    bundle.putInt("type", 2);
                    bundle.putString("musicId", getArguments().getString("musicId"));

                    intent.putExtras(bundle);
                    startActivity(intent);
                    dismiss();
                }
            }
        });
        // Same membership gate as shipuLayout, but the non-calibration target is
        // VoiceTestStartActivity.
        binding.quanquLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppConfig.isMember && AppConfig.memberType.equals("1")) {
                    new MembershipDialog(getActivity()).show();
                } else {
                    Intent intent = new Intent(getActivity(), LogicMusicConvert.getInstace().isMajorCDue() ? CalibrationHorActivity.class : VoiceTestStartActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("musicId", getArguments().getString("musicId"));

                    intent.putExtras(bundle);
                    startActivity(intent);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onStart() {
        // The window attributes are set before super.onStart, so the dialog is full width, wraps
        // its content and sits at the bottom of the screen when shown.
        WindowManager.LayoutParams params = requireDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        requireDialog().getWindow().setAttributes(params);
        super.onStart();
    }
}
