/*
 * Fills the inherited ListPopup with the strings of an array resource and an inner adapter, and
 * registers itself as the base's listener for taps and closing. A tap passes the position to the
 * optional OnPopupActionListener and then dismisses the popup. setAnchorView caps the popup height
 * before showing it, while selectIndex and setItemLayout rebind the rows through
 * notifyDataSetChanged.
 */
package com.dradefen.piano.pianopractice.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;

import app.binding.ItemStringBinding;
import app.binding.PopwindowItemLayoutBinding;

/**
 * Popup listing the strings of an array resource. A tapped row is reported to the listener and
 * closes the popup.
 */
public class ListPopupWindow extends ListPopup implements ListPopup.ListPopupListener {
    public interface OnPopupActionListener {
        void onItemSelected(int position);

        void onDismiss();
    }

    private OnPopupActionListener actionListener;
    /**
     * False: popwindow_item_layout rows, whose right icon marks the selected row. True: item_string
     * rows holding only the text.
     */
    private boolean plainItems = false;
    private int itemLayout = R.layout.popwindow_item_layout;
    private int visibleItemCount = 8;

    public ListPopupWindow(Context context, int layoutId, int stringArrayId) {
        super(context, layoutId);
        setItems(context.getResources().getStringArray(stringArrayId));
        // Registering this object routes row taps to onItemClick2 and closing to onDismiss.
        setListener(this);
        setAdapter(new ItemAdapter());
    }

    /**
     * plainItems must match the layout given, because it decides which binding is applied to each
     * row; rows inflated from the old layout are replaced on the next bind.
     */
    public void setItemLayout(boolean plainItems, int itemLayout) {
        this.plainItems = plainItems;
        this.itemLayout = itemLayout;
        adapter.notifyDataSetChanged();
    }

    public void setOnPopupActionListener(OnPopupActionListener listener) {
        actionListener = listener;
    }

    /**
     * Only non-plain rows show the selection, through their right icon.
     */
    public void selectIndex(int position) {
        setSelection(position);
        adapter.notifyDataSetChanged();
    }

    /** The list shows at most this many rows and scrolls beyond. */
    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
    }

    /** Shows the popup under the anchor. */
    public void setAnchorView(View anchor) {
        // Only with more items than visible rows is the height capped, to the first row's height
        // times visibleItemCount: 12 items, 8 visible and 40-pixel rows give 320 pixels. This
        // takes every row to be as tall as the first.
        if (items.length > visibleItemCount) {
            View row = adapter.getView(0, null, listView);
            // A spec of 0 is UNSPECIFIED, so the row reports its natural height.
            row.measure(0, 0);
            popupWindow.setHeight(row.getMeasuredHeight() * visibleItemCount);
        }
        showAt(anchor);
    }

    /** Also false after the popup was closed by a touch outside it. */
    @Override
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    @Override
    public void onItemClick2(AdapterView<?> parent, View view, int position, long id) {
        if (actionListener != null) {
            actionListener.onItemSelected(position);
        }
        dismiss();
    }

    @Override
    public void onDismiss() {
        if (actionListener != null) {
            actionListener.onDismiss();
        }
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Null items give an empty list instead of a crash.
            return items == null ? 0 : items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // The layout id kept as the tag tells whether a recycled view came from the current
            // itemLayout; a view from another layout is inflated anew.
            if (view == null || !Integer.valueOf(itemLayout).equals(view.getTag())) {
                view = LayoutInflater.from(context).inflate(itemLayout, parent, false);
                view.setTag(itemLayout);
            }
            TextView text;
            if (plainItems) {
                text = ItemStringBinding.bind(view).itemString;
            } else {
                PopwindowItemLayoutBinding row = PopwindowItemLayoutBinding.bind(view);
                text = row.contentText;
                // INVISIBLE rather than GONE keeps the icon's space, so the texts line up in every
                // row.
                row.rightIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
            }
            text.setText(items[position]);
            return view;
        }
    }
}
