/*
 * Shows a screen titled with a student's name, taken from the launching intent's "name" extra,
 * followed by an evaluation suffix string. The back button closes it.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.os.Bundle;
import android.view.View;

import com.dradefen.piano.pianopractice.R;

import app.binding.ActivityStudentEvaluationBinding;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class StudentEvaluationActivity extends BaseActivity {
    private ActivityStudentEvaluationBinding binding;

    private String studentName;

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();

        // getExtras() returns null when the intent carries no extras, so the launching intent must
        // supply a Bundle.
        studentName = getIntent().getExtras().getString("name");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityStudentEvaluationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // If the "name" extra is missing, studentName stays null, and Java string concatenation
        // prints it as the text null.
        binding.titleView.tvTitle.setText(studentName + getString(R.string.somebody_evaluation));

        binding.titleView.btnBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }
}
