/*
 * Wraps a PopupWindow holding a ListView, shown just below an anchor view. The constructor
 * inflates the layout, which must contain popwindow_listview, and hooks item clicks and dismissal
 * to an optional listener. The showing flag is set in showAt and cleared in dismiss and on any
 * window dismissal. After setAdapter, refreshAdapter resizes the list from its first row and
 * refreshes the data.
 */
package com.dradefen.piano.pianopractice.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;

public class ListPopup {
    public interface ListPopupListener {
        void onItemClick2(AdapterView<?> parent, View view, int position, long id);
        void onDismiss();
    }
    public Context context;
    public PopupWindow popupWindow;
    public ListView listView;
    public ListPopupListener listener;
    /**
     * Tracks visibility from this class's own calls and the window's dismiss callback; isShowing
     * returns it.
     */
    public boolean showing = false;
    public BaseAdapter adapter;
    public String[] items;
    /**
     * Only set by setSelection; -1 means nothing has been selected through this class.
     */
    public int selectedPosition = -1;
    /** Gap in px between the anchor's visible bottom and the popup's top. */
    public int offset = 20;

    public ListPopup(Context context, int layoutId){
        this.context = context;
        popupWindow = new PopupWindow(context);
        inflateContent(layoutId);
        // Registered after inflation, so outside touches, back presses and dismiss() all clear
        // showing and notify the listener.
        popupWindow.setOnDismissListener(this::onPopupDismissed);

    }
    public void inflateContent(int layoutId){
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);

        // The popup takes focus, and with a background set and outside touches allowed, touching
        // outside closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);

        listView = contentView.findViewById(R.id.popwindow_listview);
        listView.setOnItemClickListener(itemClickListener);
        // The focused popup gets key events first; they are passed to the activity's onKeyDown so
        // activity key handling still works while the list is open.
        listView.setOnKeyListener(this::dispatchKeyDown);
    }
    private boolean dispatchKeyDown(View v, int keyCode, KeyEvent event) {
        if (context instanceof Activity) {
            return ((Activity) context).onKeyDown(keyCode, event);
        }

        // A non-Activity context cannot take the key, so false leaves it unhandled.
        return false;
    }
    /**
     * Puts the popup's top-left corner at the anchor's left edge, offset px below its visible
     * bottom. Example: with offset 20, an anchor visible from (40, 100) to (200, 160) places it at
     * (40, 180).
     */
    public void showAt(View view) {
        showing = true;
        Rect frame = new Rect();
        view.getGlobalVisibleRect(frame);

        int xPos = frame.left;
        int yPos = frame.bottom + offset;
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xPos, yPos);
    }
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    /**
     * Sizes the list from its first row alone, so every row is assumed to share that height. With
     * a 48px row: 5 items give 240px plus 10dp, 12 items cap at 8 rows, 384px. The width is the
     * row's measured width plus the extra width passed in. No adapter or no items leaves the size
     * unchanged.
     */
    public void resizeListView(ListView listView, int width){
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null || listAdapter.getCount() == 0) {
            return;
        }

        View listItem = listAdapter.getView(0, null, listView);


        // Zero specs are UNSPECIFIED, so the row measures to its natural size.
        listItem.measure(0, 0);
        int totalHeight = listItem.getMeasuredHeight();


        ViewGroup.LayoutParams params = null;
        int itemCount = listAdapter.getCount();
        // The two branches cover every count, so params is always set before the width is written.
        if (itemCount <= 8) {
            params = listView.getLayoutParams();
            params.height = totalHeight * itemCount + DisplayUtils.dpToPx(context, 10.0F);
        } else if (itemCount > 8) {
            params = listView.getLayoutParams();
            params.height = totalHeight * 8;
        }
        params.width = listItem.getMeasuredWidth() + width;

        listView.setLayoutParams(params);
    }

    public void dismiss() {
        showing = false;
        // PopupWindow's dismiss also triggers onPopupDismissed, so the listener hears about this
        // close too.
        popupWindow.dismiss();
    }

    /**
     * listView is set by the constructor through inflateContent, so this can run before any show.
     */
    public void setSelection(int position) {
        listView.setSelection(position);
        selectedPosition = position;
    }

    /**
     * Resizing happens before the data refresh and uses the list's current adapter; nothing
     * happens until setAdapter has been called.
     */
    public void refreshAdapter(int width) {
        if (adapter != null) {
            resizeListView(listView, width);
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(ListPopupListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    private void onPopupDismissed() {
        showing = false;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Field initializers run before the constructor body, so this is already set when
     * inflateContent attaches it. The listener is read on each click, so setListener can be called
     * after construction.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                listener.onItemClick2(parent, view, position, id);
            }
        }
    };
}
