/*
 * A ListPopup that lists the pupil_type string array and draws the entry at selectedPosition in
 * bold. It registers itself as the ListPopup listener and passes item clicks and dismissal on to
 * an optional OnSortTypeListener, closing the popup after a click. showAt places the popup centred
 * horizontally just below the owner view's visible area.
 */
package com.dradefen.piano.pianopractice.ui.personal.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.widget.ListPopup;

public class SortTypePopup extends ListPopup implements ListPopup.ListPopupListener {

    /**
     * May stay null; both forwards check it before calling.
     */
    private OnSortTypeListener sortTypeListener;
    public SortTypePopup(Context context, int height) {
        super(context, height);
        String[] types = context.getResources().getStringArray(R.array.pupil_type);
        setItems(types);

        // Listens to itself so clicks and dismissal can be passed on to sortTypeListener, which may
        // be unset.
        setListener(this);
        // items, adapter, popupWindow, offset, selectedPosition and context are inherited from
        // ListPopup.
        adapter = new SortTypeAdapter();
        setAdapter(adapter);
    }

    @Override
    public void onDismiss() {
        if (null != sortTypeListener) {
            sortTypeListener.onDismiss();
        }
    }

    @Override
    public void onItemClick2(AdapterView<?> adapterView, View view, int position, long id) {
        if (null != sortTypeListener) {
            sortTypeListener.onSelected(position);
        }
        // The position is reported first, then the popup closes.
        popupWindow.dismiss();
    }

    @Override
    public void showAt(View owner) {
        // Screen coordinates of the owner's visible part. Example: bottom 300 and offset 20 put
        // the popup's top at y 320.
        Rect rect = new Rect();
        owner.getGlobalVisibleRect(rect);
        // Top edge offset px below the owner's visible bottom, centred horizontally.
        int margain = rect.bottom + offset;
        popupWindow.showAtLocation(owner, Gravity.TOP | Gravity.CENTER_HORIZONTAL,0,margain);
    }

    public void setOnSortTypeListener(OnSortTypeListener listener){
        this.sortTypeListener = listener;
    }

    public interface OnSortTypeListener{
        void onSelected(int index);
        void onDismiss();
    }

    public class SortTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // No items gives an empty list rather than a crash.
            return null == items ? 0 : items.length;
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
             // Rows are recycled, and the ViewHolder is kept in the tag so findViewById runs once
             // per row view.
             if (null == view) {
                    view = LayoutInflater.from(context).inflate(R.layout.popwindow_item_sort_type, null);
                    viewHolder = new ViewHolder();
                    viewHolder.textView = view.findViewById(R.id.popwindow_content_tvw);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) view.getTag();
                }
                viewHolder.textView.setText(items[position]);
                // Both branches set the typeface, so a recycled bold row goes back to normal.
                if (position == selectedPosition) {
                    viewHolder.textView.setTypeface(null, Typeface.BOLD);
                } else {
                    viewHolder.textView.setTypeface(null, Typeface.NORMAL);
                }

            return view;
        }

        public class ViewHolder {
            public TextView textView;
        }
    }

}
