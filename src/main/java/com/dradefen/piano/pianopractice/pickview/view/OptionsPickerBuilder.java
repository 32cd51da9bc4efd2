/*
 * Gathers picker settings in package-private fields that the OptionsPickerView constructor reads
 * directly. Each setter returns the builder for chaining. build creates a new view from the values
 * held at that moment, so one builder can make several pickers.
 */
package com.dradefen.piano.pianopractice.pickview.view;

import android.content.Context;

import com.dradefen.piano.pianopractice.pickview.listener.OnCityPickedListener;

/**
 * Collects the settings of an {@link OptionsPickerView}; a colour of 0 keeps the layout's own.
 */
public class OptionsPickerBuilder {
    final Context context;
    /**
     * May be null, in which case confirm only closes the dialog.
     */
    final OnCityPickedListener listener;
    String titleText;
    int dividerColor;
    int textColorCenter;
    /**
     * The only setting with a non-zero default: 18 sp, passed to the wheels even when never set.
     */
    int contentTextSize = 18;
    int cancelColor;
    int submitColor;

    public OptionsPickerBuilder(Context context, OnCityPickedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    /** Size in sp. */
    public OptionsPickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
