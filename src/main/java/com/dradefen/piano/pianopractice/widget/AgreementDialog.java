/*
 * Shows a themed consent dialog whose body text has two highlighted, tappable ranges, and each
 * range opens AgreementActivity with a different "type" extra (2 for the first range, 1 for the
 * second). The cancel and confirm buttons both dismiss the dialog and report the choice through
 * the optional PrivacyDialogListener given to the constructor.
 */
package com.dradefen.piano.pianopractice.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.ui.personal.AgreementActivity;

import app.binding.DialogAgreementBinding;

import androidx.annotation.NonNull;

public class AgreementDialog extends Dialog {
    private PrivacyDialogListener callback;
    private DialogAgreementBinding binding;

    /**
     * Dismisses before notifying, so the listener's cancel() runs with the dialog already closed;
     * with a null callback it only closes.
     */
    private void onCancelClicked(View v) {
        dismiss();
        if (null != callback) callback.cancel();
    }

    /**
     * Notifies onConfirm() first and dismisses afterwards, the reverse of the cancel order.
     */
    private void onConfirmClicked(View v) {
        if (null != callback) callback.onConfirm();
        dismiss();
    }

    public AgreementDialog(@NonNull Context context, PrivacyDialogListener callback) {
        super(context, R.style.DialogTheme);
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAgreementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SpannableStringBuilder msg = new SpannableStringBuilder(getContext().getString(R.string.agreement_content_2));
        ForegroundColorSpan span = new ForegroundColorSpan(getContext().getColor(R.color.colorPrimary));
        // The span bounds are fixed character offsets into the string resource, so editing that
        // text means moving them; setSpan throws if the string is shorter than an end offset (97
        // for the second range).
        msg.setSpan(span, 86, 90, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Covers the same range as the colour span above, so the highlighted text is also the tap
        // target.
        msg.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                intent.setClass(getContext(), AgreementActivity.class);
                getContext().startActivity(intent);
            }
        }, 86, 90, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        msg.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.colorPrimary)), 93, 97, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        msg.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.setClass(getContext(), AgreementActivity.class);
                getContext().startActivity(intent);
            }
        }, 93, 97, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.content.setText(msg);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans, so
        // neither range would open anything.
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());

        binding.cancel.setOnClickListener(this::onCancelClicked);
        binding.confirm.setOnClickListener(this::onConfirmClicked);
    }

    public interface PrivacyDialogListener {
        void onConfirm();
        void cancel();
    }

}
