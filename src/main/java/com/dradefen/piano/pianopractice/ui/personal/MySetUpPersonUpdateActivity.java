/*
 * Edits one profile text, either the nickname or the personal signature, chosen by the "type"
 * intent extra, and saves it through LogicMyPage. The save button in the title bar starts disabled
 * and is enabled only while the input is non-empty. Tapping it sends the text along with the age
 * taken from the intent. The reply arrives as a MyPageEvent with id 10; on success it reloads the
 * profile and closes the screen.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;

import app.binding.ActivityMySetUpPersonUpdateBinding;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.config.AppConfig;
import com.dradefen.piano.pianopractice.base.BaseActivity;

public class MySetUpPersonUpdateActivity extends BaseActivity {

    public ActivityMySetUpPersonUpdateBinding binding;
    /**
     * Set by afterTextChanged on every edit. The save button starts disabled, so it cannot be
     * tapped before this is first set.
     */
    public String inputText;
    /**
     * Prompt shown when saving empty text; it matches the field being edited.
     */
    public String hint;


    public int type = 0;   //0：个性签名   1：昵称
    /**
     * Passed unchanged from the "age" extra to updatePerson, and 0 if the extra is missing.
     */
    public int age = 0;


    @Subscribe
    public void onUpdateResult(LogicMyPage.MyPageEvent event) {
        if (event.id != 10) {
            return;
        }
        if (event.result == 200) {

            LogicMyPage.getInstance().getPersonIntroduction(AppConfig.userId);
            Toast.makeText(this, R.string.update_success, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, event.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMySetUpPersonUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        type = getIntent().getIntExtra("type", 0);
        age = getIntent().getIntExtra("age", 0);
        // Any type other than 1 is treated as the signature.
        if (type == 1) {
            binding.titleView.tvTitle.setText("昵称");
            hint = "请输入昵称";
        } else {
            binding.titleView.tvTitle.setText("个性签名");
            hint = "请输入个性签名";
        }
        binding.titleView.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputText = s.toString();
                // Enabled state, focusability and text colour change together, so the button looks
                // disabled exactly when it cannot be pressed.
                if (!inputText.equals("")) {
                    binding.titleView.textBtn.setEnabled(true);
                    binding.titleView.textBtn.setFocusable(true);
                    binding.titleView.textBtn.setTextColor(getResources().getColor(R.color.my_text));
                } else {
                    binding.titleView.textBtn.setEnabled(false);
                    binding.titleView.textBtn.setFocusable(false);
                    binding.titleView.textBtn.setTextColor(getResources().getColor(R.color.my_text2));
                }
            }
        });
        binding.titleView.textBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputText.equals("")) {
                    Toast.makeText(MySetUpPersonUpdateActivity.this, hint, Toast.LENGTH_SHORT).show();
                } else {
                    // The third argument to updatePerson is 2 with a nickname and 6 with a
                    // signature.
                    if (type == 1) {
                        LogicMyPage.getInstance().updatePerson(inputText, age, 2);
                    } else {
                        LogicMyPage.getInstance().updatePerson(inputText, age, 6);
                    }
                }

            }
        });

        // 保存
        binding.titleView.textBtn.setVisibility(View.VISIBLE);
        binding.titleView.textBtn.setText("保存");
        // Stays disabled until the first non-empty input, matching the TextWatcher's empty branch.
        binding.titleView.textBtn.setEnabled(false);
        binding.titleView.textBtn.setFocusable(false);
        binding.titleView.textBtn.setTextColor(getResources().getColor(R.color.my_text2));

    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
