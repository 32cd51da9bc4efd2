/*
 * Runs a search screen with a text field, a three-column grid of up to nine past searches, and
 * two-column grids of popular music and book names. Each search opens SearchResultActivity with
 * the field's text. The adapters keep no data of their own: on every bind and count they read the
 * current lists from the LogicHomeLog singleton. onHomeLogEvent redraws whichever adapter an
 * incoming event's id names. Tapping any grid item, or arriving with a non-empty "search" extra,
 * fills the field and posts message 0 to the main-thread handler, which runs doSearch 500 ms
 * later.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.FindBook;
import com.dradefen.piano.pianopractice.entity.FindLog;
import com.dradefen.piano.pianopractice.entity.FindMusic;
import com.dradefen.piano.pianopractice.logic.LogicHomeLog;
import com.dradefen.piano.pianopractice.widget.ConfirmDialog;

import app.binding.ActivityMainSearchBinding;
import app.binding.LayoutMianHotBinding;
import app.binding.MainLogBinding;

import com.dradefen.piano.pianopractice.config.AppConfig;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import java.util.List;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.Subscribe;

public class MainSearchActivity extends BaseActivity {
    /**
     * View binding for the whole screen, created in onCreate; the adapters and the handler's
     * doSearch reach the field and the history header through it, so none of them can run before
     * onCreate.
     */
    public ActivityMainSearchBinding binding;
    /**
     * Kept in step with the field by the TextWatcher, but doSearch overwrites it from the field
     * before checking it, so the field is the real source.
     */
    public String searchText;
    public Context context;
    public FindLogAdapter logAdapter;
    public FindMusicAdapter musicAdapter;
    public FindBookAdapter bookAdapter;
    /**
     * Query from the "search" intent extra; when it is non-empty, onCreate copies it into the
     * field and schedules a delayed search.
     */
    private String initialSearch;
    /**
     * Bound to the main looper, so doSearch always touches the views on the UI thread; only
     * message 0 starts a search and any other what value is ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                doSearch();
            }
        }
    };

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        initialSearch = intent.getStringExtra("search");
    }

    @Subscribe
    public void onHomeLogEvent(LogicHomeLog.HomeLogEvent event) {
        if (event.id == 1) {
            logAdapter.notifyDataSetChanged();
        } else if (event.id == 2) {
            musicAdapter.notifyDataSetChanged();
        } else if (event.id == 3) {
            bookAdapter.notifyDataSetChanged();
        } else if (event.id == 4) {
            LogicHomeLog.getInstance().getfindLog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        logAdapter = new FindLogAdapter();

        // Three columns, so with nine entries the history grid shows three rows of three.
        binding.reSearch.setAdapter(logAdapter);
        binding.reSearch.setLayoutManager(new GridLayoutManager(this, 3));
        // Every history cell gets 8 px on all sides, so two neighbouring cells sit 16 px apart.
        binding.reSearch.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 8;
                outRect.right = 8;
                outRect.left = 8;
                outRect.bottom = 8;
            }
        });
        musicAdapter = new FindMusicAdapter();
        binding.reMusic.setAdapter(musicAdapter);
        binding.reMusic.setLayoutManager(new GridLayoutManager(this, 2));
        // Positions 0, 2, 4… get 40 px on the right and positions 1, 3, 5… get 40 px on the left,
        // leaving an 80 px gap between the columns and no outer margin; each row also gets 10 px
        // below it.
        binding.reMusic.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // left column gets right spacing, right column gets left spacing
                if (parent.getChildAdapterPosition(view) % 2 == 0)
                    outRect.right = 40;
                else
                    outRect.left = 40;
                outRect.bottom = 10;
            }
        });
        bookAdapter = new FindBookAdapter();
        binding.reTvTextbooks.setAdapter(bookAdapter);
        binding.reTvTextbooks.setLayoutManager(new GridLayoutManager(this, 2));
        // The same two-column spacing as the music grid: 80 px between the columns and 10 px under
        // each row.
        binding.reTvTextbooks.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) % 2 == 0)
                    outRect.right = 40;
                else
                    outRect.left = 40;
                outRect.bottom = 10;
            }
        });

        // The history is cleared only when the user confirms the dialog; the grid redraws later,
        // when a matching HomeLogEvent arrives.
        binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog dialog = new ConfirmDialog(MainSearchActivity.this,
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                //清理搜索记录
                                LogicHomeLog.getInstance().delectLog();
                            }
                        },
                        getString(R.string.delete_search_history_title),
                        getString(R.string.delete_search_history_content),
                        getString(R.string.ok));
                dialog.show();
            }
        });

        // Only afterTextChanged does any work here: it copies the full text after each edit.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchText = s.toString();
            }
        });
        binding.textBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch();
            }
        });
        binding.etSearch.setOnKeyListener((view, keyCode, keyEvent) -> onSearchKey(view, keyCode, keyEvent));
        // The search goes through the handler with a 500 ms delay, like the item taps below,
        // instead of calling doSearch directly.
        if (!TextUtils.isEmpty(initialSearch)) {
            binding.etSearch.setText(initialSearch);
            handler.sendEmptyMessageDelayed(0, 500);
        }
    }

    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP starts one search per Enter press instead of one each for down
        // and up. Returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            // The soft keyboard is hidden before the result screen starts.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            doSearch();
            return false;
        }
        return false;
    }

    private void doSearch() {
        // Reading the field here means the empty check sees the current text even if searchText is
        // stale. A blank query shows a toast and starts nothing, but a single space is not equal
        // to "" and still opens the result screen.
        searchText = binding.etSearch.getText().toString();
        if ((searchText == null) || searchText.equals("")) {
            Toast.makeText(context, "请输入搜索内容！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, SearchResultActivity.class);
        // The result screen receives the query under the key "text", not "search".
        intent.putExtra("text", searchText);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is requested only when AppConfig.userId is positive; a zero or negative id skips
        // it.
        if (AppConfig.userId > 0) {
            binding.lay1.setVisibility(View.VISIBLE);
            binding.reSearch.setVisibility(View.VISIBLE);
            LogicHomeLog.getInstance().getfindLog();
        }
        binding.lay1.setVisibility(View.GONE);
        // Making the field focusable and requesting focus puts the cursor back in the search box
        // each time the screen resumes.
        binding.etSearch.setFocusable(true);
        binding.etSearch.setFocusableInTouchMode(true);
        binding.etSearch.requestFocus();
        // The hot book and music lists are requested on every resume, whatever the user id.
        LogicHomeLog.getInstance().getFindHotBook();
        LogicHomeLog.getInstance().getFindHotMusic();
    }

    /**
     * Static entry point that lets other code start a search on a given instance, with the same
     * empty-text check.
     */
    public static void triggerSearch(MainSearchActivity activity) {
        activity.doSearch();
    }

    /**
     * Exposes the private handler, so outside code can post message 0 to schedule a search.
     */
    public static Handler getHandler(MainSearchActivity activity) {
        return activity.handler;
    }

    /**
     * The history adapter, limited to nine cells; a tapped entry becomes the new query.
     */
    public class FindLogAdapter extends RecyclerView.Adapter<FindLogViewHolder> {

        @NonNull
        @Override
        public FindLogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FindLogViewHolder(MainLogBinding.inflate(getLayoutInflater()));
        }

        @Override
        public void onBindViewHolder(@NonNull FindLogViewHolder holder, int position) {
            // The list is fetched fresh on each bind. When it is null or empty, the history header
            // lay1 is hidden and the holder is left unbound; otherwise the header is shown again.
            List<FindLog> findLogList = LogicHomeLog.getInstance().getFindLogList();
            if (findLogList == null || findLogList.size() == 0) {
                binding.lay1.setVisibility(View.GONE);
                return;
            }
            binding.lay1.setVisibility(View.VISIBLE);
            // The position is always below both the list size and 9, because getItemCount caps the
            // count at the smaller of the two.
            FindLog findLog = findLogList.get(position);
            holder.binding.text.setText(findLog.text);
            holder.binding.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.etSearch.setText(findLog.text);
                    // Tapping fills the field, which updates searchText through the watcher, then
                    // schedules the search 500 ms later; quick repeated taps queue one search per
                    // tap.
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            });

        }


        @Override
        public int getItemCount() {
            // Caps the count at nine: a list of 12 gives 9, a list of 4 gives 4, and null gives 0.
            List<FindLog> findLogList = LogicHomeLog.getInstance().getFindLogList();
            // at most nine history entries are shown
            int count = 0;
            if (findLogList == null) {
                count = 0;
            } else {
                if (findLogList.size() > 9) {
                    count = 9;
                }else{
                    count = findLogList.size();
                }
            }
            return count;

        }
    }

    /**
     * Holds the inflated history cell binding so that onBindViewHolder can reach its text view.
     */
    public class FindLogViewHolder extends RecyclerView.ViewHolder {
        public MainLogBinding binding;

        public FindLogViewHolder(@NonNull MainLogBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Fills the popular-music grid from LogicHomeLog's music list; tapping a name searches for it
     * the same way a history tap does.
     */
    public class FindMusicAdapter extends RecyclerView.Adapter<ResultViewHolder> {

        @NonNull
        @Override
        public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new ResultViewHolder(LayoutMianHotBinding.inflate(getLayoutInflater()));
        }

        @Override
        public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {

            List<FindMusic> findMusicList = LogicHomeLog.getInstance().getFindMusicList();
            // A null list leaves the cell unbound; in that case getItemCount already returns 0.
            if (findMusicList == null) {
                return;
            }
            FindMusic findMusic = findMusicList.get(position);
            holder.binding.text.setText(findMusic.musicName);
            holder.binding.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.etSearch.setText(findMusic.musicName);
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            });

        }


        @Override
        public int getItemCount() {
            List<FindMusic> findMusicList = LogicHomeLog.getInstance().getFindMusicList();
            if (findMusicList == null) {
                return 0;
            }
            return findMusicList.size();
        }
    }

    /**
     * Same as the music adapter, but shows bookName values from LogicHomeLog's book list.
     */
    public class FindBookAdapter extends RecyclerView.Adapter<ResultViewHolder> {

        @NonNull
        @Override
        public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new ResultViewHolder(LayoutMianHotBinding.inflate(getLayoutInflater()));
        }

        @Override
        public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {

            List<FindBook> findBookList = LogicHomeLog.getInstance().getFindBookList();
            if (findBookList == null) {
                return;
            }
            FindBook findBook = findBookList.get(position);
            holder.binding.text.setText(findBook.bookName);
            holder.binding.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.etSearch.setText(findBook.bookName);
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            });

        }


        @Override
        public int getItemCount() {
            List<FindBook> findBookList = LogicHomeLog.getInstance().getFindBookList();
            if (findBookList == null) {
                return 0;
            }
            return findBookList.size();
        }
    }

    /**
     * Shared by the music and book adapters, since both inflate the same hot-item layout.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public LayoutMianHotBinding binding;

        public ResultViewHolder(@NonNull LayoutMianHotBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

        }
    }
}
