/*
 * Bottom-anchored dialog holding a text field for writing a comment. A caller sets the hint, max
 * length and an OnCommentSubmitListener, then calls focusInput and show. The confirm button passes
 * the trimmed text to onSubmit, while tapping the background or hiding the keyboard passes it to
 * onDismissWithText. Length is enforced twice: a CommentLengthFilter blocks typing past maxLength,
 * and the editor action checks the length again. The overridden dismiss also clears the
 * KeyboardLayout flags, and static accessors let the anonymous listeners reach private fields.
 */
package com.dradefen.piano.pianopractice.widget.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.dradefen.piano.pianopractice.R;

import androidx.annotation.NonNull;

/**
 * Describe: comment input dialog
 */
public class CommentInputDialog extends AppCompatDialog {
    private OnCommentSubmitListener listener;
    public LinearLayout inputContainer;
    private ScrollViewEditText editText;
    private InputMethodManager inputMethodManager;
    private TextView confirmButton;
    public int sourceType;
    private Context context;
    private KeyboardLayout keyboardLayout;
    private int pendingOffset = 0;
    /**
     * Stays 200 until setMaxLength replaces it; the editor-action length check reads this value.
     */
    private int maxLength = 200;

    public CommentInputDialog(@NonNull Context context, int theme, int type) {
        super(context, theme);
        this.context = context;
        this.sourceType = type;
        initializeViews();
        configureWindow();
    }

    private void initializeViews() {
        setContentView(R.layout.commend_input_dialog);
        // Removes the decor view's default padding so the content can span the full window width.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        editText = findViewById(R.id.et_input_message);
        inputContainer = findViewById(R.id.ll_inputdlg_view);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        confirmButton = findViewById(R.id.confrim_btn);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // DONE and the null action never submit anything. Every path through them returns
                // true, so the event is consumed and at most a toast appears for too-long or empty
                // text. SEND dismisses and then falls through to return false.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_NULL:
                        // A hardware Enter comes down and up; the up of a press handled on the down is only consumed.
                        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                            return true;
                        }
                        // The length case is checked first, so over-long text shows only the
                        // length toast and returns before the empty check.
                        if (getEditText(CommentInputDialog.this).getText().length() > getMaxLength(CommentInputDialog.this)) {
                            Toast.makeText(getHostContext(CommentInputDialog.this), "评论的内容太多了，分成多条评论来发吧~", Toast.LENGTH_SHORT)
                                    .show();
                            return true;
                        }

                        if (getEditText(CommentInputDialog.this).getText().length() <= 0) {
                            Toast.makeText(getHostContext(CommentInputDialog.this), "请输入文字", Toast.LENGTH_LONG).show();
                        }
                        return true;
                    case EditorInfo.IME_ACTION_SEND:
                        dismiss();
                }
                return false;
            }

        });
        editText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("My test", "onKey " + event.getCharacters());
                return false;
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Calls the listener without a null check, so setListener must have been called
                // before this tap. The text is read and trimmed before the field is cleared below.
                getListener(CommentInputDialog.this).onSubmit(getEditText(CommentInputDialog.this).getText().toString().trim());
                getInputMethodManager(CommentInputDialog.this).showSoftInput(getEditText(CommentInputDialog.this), InputMethodManager.SHOW_FORCED);
                getInputMethodManager(CommentInputDialog.this).hideSoftInputFromWindow(getEditText(CommentInputDialog.this).getWindowToken(), 0);
                getEditText(CommentInputDialog.this).setText("");
                // Goes through the overridden dismiss, which resets the keyboard layout flags.
                dismiss();
            }
        });

        keyboardLayout = findViewById(R.id.rl_outside_view);
        findViewById(R.id.rl_background).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Unlike confirm, an outside tap reports the unsent text through onDismissWithText
                // instead of onSubmit.
                getListener(CommentInputDialog.this).onDismissWithText(getEditText(CommentInputDialog.this).getText().toString().trim());
                getInputMethodManager(CommentInputDialog.this).showSoftInput(getEditText(CommentInputDialog.this), InputMethodManager.SHOW_FORCED);
                getInputMethodManager(CommentInputDialog.this).hideSoftInputFromWindow(getEditText(CommentInputDialog.this).getWindowToken(), 0);
                getEditText(CommentInputDialog.this).setText("");
                dismiss();

            }
        });
        keyboardLayout.setOnkbdStateListener(new KeyboardLayout.OnKbdStateListener() {

            @Override
            public void onKbdStateChanged(int state) {
                // Only KEYBOARD_STATE_HIDE is handled: it reports the text, clears the field, and
                // dismisses if the dialog is still showing.
                if (state == KeyboardLayout.KEYBOARD_STATE_HIDE) {
                    getListener(CommentInputDialog.this).onDismissWithText(getEditText(CommentInputDialog.this).getText().toString().trim());
                    getEditText(CommentInputDialog.this).setText("");
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }
        });


        inputContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and closes without calling either listener method and without
                // clearing the field.
                inputMethodManager.hideSoftInputFromWindow(getEditText(CommentInputDialog.this).getWindowToken(), 0);
                dismiss();
            }
        });

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first key event of a back press dismisses. Returning false lets the
                // dialog's own back handling run as well.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dismiss();
                }
                return false;
            }
        });


    }

    /**
     * Static accessors used by the anonymous listeners and the inner filter; each returns a field
     * of the given dialog.
     */
    public static ScrollViewEditText getEditText(CommentInputDialog commentInputDialog) {
        return commentInputDialog.editText;
    }

    public static int getMaxLength(CommentInputDialog commentInputDialog) {
        return commentInputDialog.maxLength;
    }

    public static OnCommentSubmitListener getListener(CommentInputDialog commentInputDialog) {
        return commentInputDialog.listener;
    }

    public static InputMethodManager getInputMethodManager(CommentInputDialog commentInputDialog) {
        return commentInputDialog.inputMethodManager;
    }

    public static Context getHostContext(CommentInputDialog commentInputDialog) {
        return commentInputDialog.context;
    }

    private void configureWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(lp);

        setCancelable(true);

        // Asks for the soft keyboard to be visible when the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        pendingOffset = 0;
        // The flags are cleared on every dismiss, whichever path caused it.
        keyboardLayout.setmHasInit(false);
        keyboardLayout.setmHasKeybord(false);

    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    @SuppressLint("SetTextI18n")
    public void setMaxLength(int length) {
        // Updates both the editor-action limit and the input filter. setFilters replaces any
        // filters already on the field, so each call leaves exactly one length filter.
        maxLength = length;
        editText.setFilters(new InputFilter[]{new CommentLengthFilter(length, context)});
    }

    public void setText2(String text) {
        editText.setText(text);
    }

    public void resetKeyboardState() {
        // Writes the KeyboardLayout's active field directly.
        keyboardLayout.active = false;
    }

    public void setListener(OnCommentSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Makes the field focusable, focuses it, and asks the input method to show. Both callers
     * invoke this before show.
     */
    public void focusInput() {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    public interface OnCommentSubmitListener {
        void onDismissWithText(String text);

        void onSubmit(String text);
    }

    /**
     * Input filter that caps the field at maxLength chars. When the field is full it shows a toast
     * and drops the input; input that only partly fits is cut to the space that is left.
     */
    public class CommentLengthFilter implements InputFilter {
        private Context context;
        private final int maxLength;

        public CommentLengthFilter(int max, Context context) {
            this.maxLength = max;
            this.context = context;
        }

        public int getLimit() {
            return maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The space left once the replaced range is removed. With maxLength 200, a 198-char
            // field and no selection, remained is 2. Typing over a 3-char selection in a full
            // field gives 3.
            int remained = maxLength - (dest.length() - (dend - dstart)); // 剩余空间
            // A full field rejects any insertion with a toast. Deletions still pass because the
            // replaced range adds room back.
            if (remained <= 0) {
               Toast.makeText(getHostContext(CommentInputDialog.this), "评论的内容太多了，分成多条评论来发吧~", Toast.LENGTH_LONG)
                        .show();
                return "";
            }
            if (remained >= end - start) {
                return null; // keep original, 剩余空间足够容纳要输入的内容
            } else {
                // For example, pasting "abcde" with 2 chars left gives keepEnd = start + 2, so
                // "ab" is kept.
                int keepEnd = remained + start;
                // If the cut would split a surrogate pair, the high surrogate is dropped too. With
                // 1 char of room and an emoji of 2 chars, keepEnd falls back to start and nothing is
                // inserted.
                if (Character.isHighSurrogate(source.charAt(keepEnd - 1))) {// 截断处是否是高代理项，避免拆开代理对
                    --keepEnd;
                    if (keepEnd == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keepEnd);
            }
        }
    }
}
