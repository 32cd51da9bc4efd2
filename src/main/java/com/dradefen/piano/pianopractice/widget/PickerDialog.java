/*
 * Bottom-anchored dialog with a scroll picker over a list of strings. The index where scrolling
 * last settled is kept, and the confirm button reports it to the listener. type picks the title.
 * Cancel behaviour comes from the constructor flags.
 */
package com.dradefen.piano.pianopractice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PickerDialog extends Dialog {

    public interface PickerListener {
        void onSelected(int selectedIndex);
        void onCancel();
    }

    private Context context;
    private List<String> dataList = new ArrayList<>(0);
    private boolean cancelable = false;
    private boolean canceledOnTouchOutside = false;
    /**
     * Starts at 0, so confirming without scrolling reports the first item.
     */
    private int selectedIndex;
    private PickerListener listener;
    /**
     * 1 shows the gender title; any other value shows the age title.
     */
    public int type;

    public PickerDialog(@NonNull Context context, List<String> dataList,int type, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.style.SlideDialog);
        this.context = context;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.dataList = dataList;
        this.selectedIndex = 0;
        this.type = type;

    }

    public void setListener(PickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content is set before the window is changed so the layout exists when findViewById runs
        // below.
        setContentView(R.layout.layout_personal_sex);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window window = this.getWindow();
        // Bottom gravity with full width and wrapped height makes the dialog span the bottom edge.
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        TextView confirmButton = findViewById(R.id.tv_submit);
        TextView title = findViewById(R.id.title);
        EasyPickerView pickerView = findViewById(R.id.pickerView);

        if (type==1){
            title.setText("选择你的性别");
        }else {
            title.setText("选择你的年龄");
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must be called before the user confirms, as the listener is used
                // with no null check.
                listener.onSelected(selectedIndex);
                dismiss();
            }
        });

        pickerView.setDataList(dataList);
        // Only settled positions are recorded, so a confirm during a scroll reports the last
        // settled index.
        pickerView.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onItemScrolled(int selectedIndex) {
            }

            @Override
            public void onItemSettled(int selectedIndex) {
                PickerDialog.this.selectedIndex = selectedIndex;
            }
        });
    }
}
