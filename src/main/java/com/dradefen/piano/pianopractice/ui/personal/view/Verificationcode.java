/*
 * A code-entry widget: one EditText catches each keystroke, and a row of codeLength boxes shows
 * what was typed. Each non-empty change to the field is stored as one entry in codes, the field is
 * cleared, and the entry is drawn in the next box; a delete key press removes the last entry and
 * blanks its box. After every add or delete the listener gets onCodeEntered with the joined code
 * when all boxes are filled, or onCodeIncomplete otherwise. Length, text colour and text size come
 * from the view's XML attributes.
 */
package com.dradefen.piano.pianopractice.ui.personal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;

import java.util.ArrayList;
import java.util.List;

public class Verificationcode extends RelativeLayout {

    private Context context;
    /**
     * After buildCodeViews this and underlineView refer to the last box built.
     */
    private TextView currentCodeView;
    /**
     * 字体颜色
     */
    private int textColor;
    /**
     * 验证码长度
     */
    private int codeLength;
    private float textSize;
    private LinearLayout codeContainer;
    private EditText codeInput;
    private View underlineView;
    private OnInputListener inputListener;
    /**
     * 用于存放验证码数据
     */
    private List<String> codes = new ArrayList<>();

    public interface OnInputListener {


        void onCodeIncomplete();

        void onCodeEntered(String codes);
    }

    public Verificationcode(Context context) {
        this(context, null);
    }

    public Verificationcode(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Verificationcode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.verification_code, this);
        codeContainer = view.findViewById(R.id.ll_code_content);
        codeInput = view.findViewById(R.id.et_code);
        // Attributes are read by index: 0 is the length (default 4), 1 the colour (default black),
        // 2 the text size (default text_margin18).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Verificationcode);
        textColor = typedArray.getColor(1, getResources().getColor(R.color.black));
        codeLength = typedArray.getInt(0, 4);
        textSize = typedArray.getDimension(2, getResources().getDimension(R.dimen.text_margin18));
        typedArray.recycle();
        // Listeners go on before the boxes are built; building ends by focusing the field and
        // asking for the keyboard.
        setupInputListeners();
        buildCodeViews();
    }

    private void setupInputListeners() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s == null) {
                    return;
                }
                if (s.length() > 0) {
                    // Clearing fires afterTextChanged again with empty text, which the length
                    // check ignores. A pasted string is stored as one entry in one box, and once
                    // all boxes are filled new input is cleared and dropped.
                    codeInput.setText("");
                    if (codes.size() < codeLength) {
                        codes.add(s.toString());
                        displayCode(s.toString());
                    }

                }
            }
        });
        codeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                // Only key-down counts, so one press deletes one entry; with nothing entered the
                // key is not consumed.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (codes.size() > 0) {
                        if (codes.isEmpty()) {
                            return false;
                        } else {
                            deleteCode(codes.size() - 1);
                        }
                    } else {
                        return false;
                    }
                    return true;
                }

                return false;
            }
        });
    }

    private void buildCodeViews() {
        for (int i = 0; i < codeLength; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            // Inflated without a parent; displayCode and deleteCode expect this item's root to be
            // a LinearLayout whose first child is the TextView.
            View codeItemView = LayoutInflater.from(context).inflate(R.layout.verifation_code_item, null);
            currentCodeView = codeItemView.findViewById(R.id.tv_code);
            currentCodeView.setTextColor(textColor);
            currentCodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            underlineView = codeItemView.findViewById(R.id.view);

            codeContainer.addView(codeItemView, layoutParams);
        }
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
        showSoftKeyboard(codeInput);
    }

    private void showSoftKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 将验证码显示到textView
     */
    private void displayCode(String code) {
        // Called right after the add, so the new entry goes into box size − 1; the third digit
        // lands in box 2.
        LinearLayout linearLayout = (LinearLayout) codeContainer.getChildAt(codes.size() - 1);
        ((TextView) (linearLayout.getChildAt(0))).setText(code);
        notifyListener();
    }

    /**
     * 删除文本
     */
    private void deleteCode(int index) {
        // Callers pass the last index, so the box cleared and the entry removed are the same one.
        LinearLayout linearLayout = (LinearLayout) codeContainer.getChildAt(index);
        ((TextView) (linearLayout.getChildAt(0))).setText("");
        codes.remove(codes.size() - 1);
        notifyListener();
    }

    private void notifyListener() {
        if (this.inputListener != null) {
            // onCodeEntered fires on every change that leaves all boxes full; the delete that
            // follows reports onCodeIncomplete.
            if (codes.size() == codeLength) {
                this.inputListener.onCodeEntered(getPhoneCode());
            } else {
                this.inputListener.onCodeIncomplete();
            }
        }
    }

    /**
     * Joins the entries in order, giving an empty string when nothing has been entered.
     */
    public String getPhoneCode() {
        StringBuilder sb = new StringBuilder();
        for (String s : codes) {
            sb.append(s);
        }
        return sb.toString();
    }

    public void setOnInputListener(OnInputListener listener) {
        this.inputListener = listener;
    }


}
