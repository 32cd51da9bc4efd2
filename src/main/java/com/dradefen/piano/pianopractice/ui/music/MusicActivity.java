/*
 * Shows music books in a two-column grid, filtered by a category picked from a column of radio
 * buttons built from LogicMusic's local type list. Loading is asynchronous: onCreate asks
 * LogicMusic for the types, LogicMusic later posts MusicEvent through EventBus, and onMusicEvent
 * rebuilds the buttons or refreshes the grid. The adapter keeps no list of its own; it re-reads
 * LogicMusic's local cache for its typeId on every count and bind, so setting the typeId and
 * notifying is enough to switch lists. selectedTypeId is shared by the activity, the button
 * listeners and the adapter, and -1 stands for the playing list.
 */
package com.dradefen.piano.pianopractice.ui.music;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.MusicBook;
import com.dradefen.piano.pianopractice.entity.MusicBookType;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.MainSearchActivity;
import com.dradefen.piano.pianopractice.ui.MusicBookDetailActivity;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import androidx.annotation.NonNull;

import java.util.List;

import app.binding.ActivityMusicBinding;
import app.binding.MainMusicItemBinding;

import com.dradefen.piano.pianopractice.config.AppConfig;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class MusicActivity extends BaseActivity {
    private ActivityMusicBinding binding;
    /**
     * Created in onCreate; onMusicEvent and every button listener call into it.
     */
    private MusicBookAdapter bookAdapter;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Starts at 1, so on the first build the type whose id is 1, if any, is checked and its books
     * are requested; -1 selects the playing list instead.
     */
    private int selectedTypeId = 1;
    /**
     * Taken from the "showToast" extra, false when absent; onCreate shows a long toast when it is
     * true.
     */
    private boolean showToast = false;

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // The extra defaults to false, so a screen opened without it shows no toast.
        showToast = getIntent().getBooleanExtra("showToast",false);
    }

    @Subscribe
    public void onMusicEvent(LogicMusic.MusicEvent musicEvent) {
        int id = musicEvent.id;
        if(id == 1) {
            // An empty type list builds no buttons at all.
            if(LogicMusic.getInstance().getLocalMusicBookTypeList().size() > 0) {
                if(AppConfig.playingCount > 0) {
                    LogicMusic.getInstance().getMusicBookListPlaying(); //没有返回值,等待下次回调再更新
                } else {
                    loadTypeButtons(false);
                }
            }
        } else if(id == 2) {
            bookAdapter.notifyDataSetChanged();
        } else if(id == 3) {
            // Only a positive selection is moved to the playing list; once it is -1 the event just
            // refreshes the grid.
            if(selectedTypeId > 0) {
                List<MusicBook> playing = LogicMusic.getInstance().getLocalMusicBookListByTypeId(-1);
                if(playing == null) {
                    // With no cached playing list the buttons are built without the playing
                    // button; setTypeId inside loadTypeButtons already refreshes the grid, so the
                    // early return skips nothing.
                    loadTypeButtons(false);
                    return;
                } else {
                    this.selectedTypeId = -1;
                    loadTypeButtons(true);
                }
            }
            bookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMusicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleLayout.tvTitle.setText(R.string.score);
        binding.titleLayout.btnBack.setOnClickListener(this::onBackClick);

        bookAdapter = new MusicBookAdapter();

        LogicMusic.getInstance().getMusicBookType(); //内存中没有则等EventBus再更新了

        // Two books per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(bookAdapter);

        binding.etSearch.setOnClickListener(this::onSearchClick);

        if(showToast) {
            Toast.makeText(this, getString(R.string.music_book_toast), Toast.LENGTH_LONG).show();
        }

    }

    private void onBackClick(View view) {
        finish();
    }
    private void onSearchClick(View view) {
        Intent intent = new Intent(getApplicationContext(), MainSearchActivity.class);
        intent.putExtra("search", "");
        startActivity(intent);
    }

    //正在练习的按钮
    private void addPlayingTypeButton() {
        // Inflated with no parent; its size comes from the 48dp, full-width params passed to
        // addView below.
        RadioButton lastBtn2 = (RadioButton) getLayoutInflater().inflate(R.layout.music_type_item,null,false);
        lastBtn2.setText("正在练习");

        // Checked only when the selection is already -1, as after event 3 switched to it.
        if(selectedTypeId == -1) {
            lastBtn2.setChecked(true);
        } else {
            lastBtn2.setChecked(false);
        }

        lastBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter first shows whatever the cache holds for -1, then the fresh list
                // arrives later through onMusicEvent.
                selectedTypeId = -1;
                bookAdapter.setTypeId(selectedTypeId);
                LogicMusic.getInstance().getMusicBookListPlaying();

                // Other buttons are unchecked by hand here, not by the container.
                checkOnlyButton(lastBtn2);
            }
        });

        LinearLayout.LayoutParams lastParam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  SmartUtil.dp2px(48));
        binding.typeLayout.addView(lastBtn2, lastParam2);
    }

    /**
     * Clears typeLayout first, so repeated calls never duplicate buttons; when ext is true the
     * playing button goes first. For types with ids 1, 2, 3 and selectedTypeId 1, only the first
     * button is checked and getMusicBookListByType(1) is requested; with selectedTypeId -1 no type
     * matches and no type list is requested.
     */
    private void loadTypeButtons(boolean ext) {
        List<MusicBookType> musicBookTypeList = LogicMusic.getInstance().getLocalMusicBookTypeList();

        binding.typeLayout.removeAllViews();

        // Refreshes the grid for the current selection before any button exists.
        bookAdapter.setTypeId(selectedTypeId);

        if(ext) {
            //正在练习的按钮
            addPlayingTypeButton();
        }

        for(MusicBookType type: musicBookTypeList) {

            RadioButton lastBtn = (RadioButton) getLayoutInflater().inflate(R.layout.music_type_item,null,false);
            lastBtn.setText(type.getCategoryName());
            if(type.getId() == selectedTypeId) {
                lastBtn.setChecked(true);
                LogicMusic.getInstance().getMusicBookListByType(type.getId());
            } else {
                lastBtn.setChecked(false);
            }

            lastBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this loop's type and button, so each button selects
                    // its own id.
                    selectedTypeId = type.getId();
                    bookAdapter.setTypeId(selectedTypeId);
                    LogicMusic.getInstance().getMusicBookListByType(type.getId());

                    checkOnlyButton(lastBtn);
                }
            });
            LinearLayout.LayoutParams lastParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(48));
            binding.typeLayout.addView(lastBtn, lastParam);
        }
    }

    /**
     * Every child is cast to RadioButton, so typeLayout must hold only RadioButtons. Matching is
     * by instance, not by view id.
     */
    private void checkOnlyButton(RadioButton rb) {
        for(int i = 0; i < binding.typeLayout.getChildCount(); i++) {
            RadioButton checkedBtn = (RadioButton) binding.typeLayout.getChildAt(i);
            if(checkedBtn == rb) {
                checkedBtn.setChecked(true);
            } else {
                checkedBtn.setChecked(false);
            }
        }
    }

    public class MusicBookViewHolder extends RecyclerView.ViewHolder {
        private MainMusicItemBinding binding;

        public MusicBookViewHolder(MainMusicItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    /**
     * typeId is 0 until setTypeId is called; every count and bind looks the list up again by that
     * id.
     */
    public class MusicBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int typeId;
        public void setTypeId(int typeId) {
            this.typeId = typeId;
            // A full refresh, since the whole list changes with the type.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            List<MusicBook> books = LogicMusic.getInstance().getLocalMusicBookListByTypeId(typeId);
            if(books == null) {
                // A type whose list is not cached yet shows an empty grid.
                return 0 ;
            } else {
                return books.size();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates MusicBookViewHolder.
            MusicBookViewHolder viewHolder = (MusicBookViewHolder)holder;
            List<MusicBook> books = LogicMusic.getInstance().getLocalMusicBookListByTypeId(typeId);
            if(books == null) {
                return;
            }
            MusicBook book = books.get(position);
            if(book == null) {
                return;
            }

            viewHolder.binding.tvBookName.setText(book.getBookName());
            viewHolder.binding.tvLabel.setText(book.getTipLabe());
            // A null or empty label hides the label view so it takes no space.
            if(book.getTipLabe() == null || book.getTipLabe().length() == 0) {
                viewHolder.binding.tvLabel.setVisibility(View.GONE);
            } else {
                viewHolder.binding.tvLabel.setVisibility(View.VISIBLE);
            }

            // Glide bound to the activity, so the load follows its lifecycle; the stored image
            // path is turned into an absolute URL first.
            Glide.with(MusicActivity.this)
                    .load(DisplayTextUtil.toAbsoluteUrl(book.getImgUrl()))
                    .into(viewHolder.binding.ivMusicCover);

            // Set again on every bind, so a recycled holder opens the book it now shows, passed as
            // the "id" extra.
            viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MusicActivity.this, MusicBookDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", book.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MusicBookViewHolder(MainMusicItemBinding.inflate(getLayoutInflater()));
        }
    }
}
