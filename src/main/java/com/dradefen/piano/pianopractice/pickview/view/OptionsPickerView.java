/*
 * Builds the whole dialog once, in its constructor, from an OptionsPickerBuilder; after that only
 * setPicker and show are called on it. Wheel data and styling go through a WheelOptions wrapped
 * around the inflated options layout. The submit button reads that object's current positions, so
 * the listener gets indices into the lists given to setPicker rather than the items themselves.
 */
package com.dradefen.piano.pianopractice.pickview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.dradefen.piano.pianopractice.R;

import java.util.List;

import app.binding.IncludePickerviewTopbarBinding;
import app.binding.PickerviewOptionsBinding;

/**
 * Bottom dialog with a title bar (cancel, title, confirm) over three linked wheels. Confirm hands
 * the three positions to the builder's listener and closes the dialog.
 */
public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final WheelOptions<T> wheelOptions;

    OptionsPickerView(OptionsPickerBuilder builder) {
        LayoutInflater inflater = LayoutInflater.from(builder.context);
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Both bindings attach to the vertical container in order, which puts the title bar above
        // the wheels.
        IncludePickerviewTopbarBinding topBar = IncludePickerviewTopbarBinding.inflate(inflater, content, true);
        PickerviewOptionsBinding options = PickerviewOptionsBinding.inflate(inflater, content, true);

        if (builder.titleText != null) {
            topBar.title.setText(builder.titleText);
        }
        if (builder.cancelColor != 0) {
            topBar.cancelButton.setTextColor(builder.cancelColor);
        }
        if (builder.submitColor != 0) {
            topBar.submitButton.setTextColor(builder.submitColor);
        }
        wheelOptions = new WheelOptions<>(options.getRoot(), false);
        wheelOptions.setTextContentSize(builder.contentTextSize);
        if (builder.dividerColor != 0) {
            wheelOptions.setDividerColor(builder.dividerColor);
        }
        if (builder.textColorCenter != 0) {
            wheelOptions.setTextColorCenter(builder.textColorCenter);
        }

        dialog = new Dialog(builder.context, R.style.DialogTheme);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // Bottom gravity, with full width and wrapped height, makes the dialog sit as a sheet
        // along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        topBar.cancelButton.setOnClickListener(v -> dialog.dismiss());
        topBar.submitButton.setOnClickListener(v -> {
            // Positions are read at the press, so they reflect where the wheels stand then; the
            // dialog closes whether or not a listener is set.
            int[] items = wheelOptions.getCurrentItems();
            if (builder.listener != null) {
                builder.listener.onCityPicked(items[0], items[1], items[2], v);
            }
            dialog.dismiss();
        });
    }

    /** Column 2 lists are indexed by the column 1 position, column 3 lists by both. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
    }

    public void show() {
        dialog.show();
    }
}
