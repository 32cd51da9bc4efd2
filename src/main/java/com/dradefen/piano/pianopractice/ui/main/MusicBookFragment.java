/*
 * Shows music book categories as a column of radio buttons and the books of the chosen category in
 * a two-column grid. onCreateView builds the adapter with type id -1 and asks LogicMusic for
 * categories; onMusicEvent rebuilds the buttons on event id 1 and redraws the grid on ids 2 and 3.
 * The adapter keeps only a type id and reads books from LogicMusic's local cache on every count
 * and bind, so the cache and typeId together decide what shows. Tapping a book opens
 * MusicBookDetailActivity with its id.
 */
package com.dradefen.piano.pianopractice.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.MusicBook;
import com.dradefen.piano.pianopractice.entity.MusicBookType;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.MusicBookDetailActivity;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import org.greenrobot.eventbus.Subscribe;

import app.binding.FragmentMusicBinding;
import app.binding.MainMusicItemBinding;

import com.dradefen.piano.pianopractice.base.BaseFragment;

import java.util.List;

public class MusicBookFragment extends BaseFragment {

    private FragmentMusicBinding binding;
    private MusicBookAdapter bookAdapter;

    /**
     * Attaches an empty argument Bundle; nothing in this fragment reads its arguments.
     */
    public static MusicBookFragment newInstance() {

        Bundle args = new Bundle();

        MusicBookFragment fragment = new MusicBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks the given button and unchecks every other child. Every child of typeLayout
     * must be a RadioButton, or the cast throws.
     */
    private void setExclusiveChecked(RadioButton radioButton) {
        for (int i = 0; i < binding.typeLayout.getChildCount(); i++) {
            RadioButton rb = (RadioButton) binding.typeLayout.getChildAt(i);
            if (rb == radioButton) {
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Starts on type id -1, the same id whose button onMusicEvent checks when it builds the
        // buttons, so the grid and the checked button agree before any tap.
        bookAdapter = new MusicBookAdapter();
        bookAdapter.setTypeId(-1);
        binding = FragmentMusicBinding.inflate(inflater, container, false);
        // The buttons are built later from the local category list, when a MusicEvent with id 1
        // arrives.
        LogicMusic.getInstance().getMusicBookType();
        return binding.getRoot();
    }


    @Subscribe
    public void onMusicEvent(LogicMusic.MusicEvent event) {
        switch (event.id) {
            case 1: {
                // Clearing first keeps a repeated id-1 event from adding a second set of buttons.
                binding.typeLayout.removeAllViews();
                List<MusicBookType> list = LogicMusic.getInstance().getLocalMusicBookTypeList();
                if (list.size() > 0) {
                    for (MusicBookType musicBookType : list) {
                        // Inflated with no parent, so the XML layout params are dropped and the
                        // params passed to addView set the size; the cast needs the item layout's
                        // root to be a RadioButton.
                        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.music_type_item, null, false);
                        radioButton.setText(musicBookType.getCategoryName());
                        // The -1 category starts checked and loads its list at once, matching the
                        // adapter's initial type; if no category has id -1, nothing is checked and
                        // no list is requested here.
                        if (musicBookType.getId() == -1) {
                            radioButton.setChecked(true);
                            LogicMusic.getInstance().getMusicBookListPlaying();
                        } else {
                            radioButton.setChecked(false);
                        }
                        radioButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The adapter type is set before the request, so the grid first
                                // redraws from what the cache already holds for that type, then
                                // again on a later id 2 or 3 event.
                                if (musicBookType.getId() == -1) {
                                    bookAdapter.setTypeId(-1);
                                    LogicMusic.getInstance().getMusicBookListPlaying();
                                } else {
                                    bookAdapter.setTypeId(musicBookType.getId());
                                    LogicMusic.getInstance().getMusicBookListByType(musicBookType.getId());
                                }
                                // A tapped RadioButton checks itself, so the others are unchecked
                                // by hand here.
                                setExclusiveChecked(radioButton);
                            }
                        });
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(48));
                        binding.typeLayout.addView(radioButton, layoutParams);
                    }
                }
            }
            break;
            case 2: {
                bookAdapter.notifyDataSetChanged();
            }
            break;
            case 3: {
                bookAdapter.notifyDataSetChanged();
            }
            break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy; bookAdapter stays until the next onCreateView
        // replaces it.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.recyclerView.setAdapter(bookAdapter);
    }

    @Override
    public boolean isEventBusEnabled() {
        // Opts into the base class's event-bus support, which onMusicEvent depends on.
        return true;
    }

    /**
     * Holds no list of its own; each call looks up the cached list for typeId, so that list must
     * not change between getItemCount and the following binds without a notify.
     */
    public class MusicBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int typeId;

        public void setTypeId(int typeId) {
            this.typeId = typeId;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item root takes the layout manager's default
            // params instead of its XML ones.
            return new MusicBookViewHolder(MainMusicItemBinding.inflate(getLayoutInflater()));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MusicBookViewHolder musicBookViewHolder = (MusicBookViewHolder) holder;
            List<MusicBook> list = LogicMusic.getInstance().getLocalMusicBookListByTypeId(typeId);
            // An early return leaves the holder showing what an earlier bind put there.
            if (list == null) return;
            MusicBook musicBook = list.get(position);
            if (musicBook == null) return;
            musicBookViewHolder.binding.tvBookName.setText(musicBook.getBookName());
            musicBookViewHolder.binding.tvLabel.setText(musicBook.getTipLabe());
            // Visibility is set in both branches because recycled holders keep the previous item's
            // state.
            if (musicBook.getTipLabe() == null || musicBook.getTipLabe().length() == 0) {
                musicBookViewHolder.binding.tvLabel.setVisibility(View.GONE);
            } else {
                musicBookViewHolder.binding.tvLabel.setVisibility(View.VISIBLE);
            }
            // Glide is tied to this fragment's lifecycle; the stored image path is turned into an
            // absolute URL first.
            Glide.with(MusicBookFragment.this)
                    .load(DisplayTextUtil.toAbsoluteUrl(musicBook.getImgUrl()))
                    .into(musicBookViewHolder.binding.ivMusicCover);
            // Replaced on every bind so a recycled holder opens the book it now shows.
            musicBookViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), MusicBookDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", musicBook.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            List<MusicBook> list = LogicMusic.getInstance().getLocalMusicBookListByTypeId(typeId);
            return list == null ? 0 : list.size();
        }

    }

    public class MusicBookViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can reach the item's views directly.
         */
        private MainMusicItemBinding binding;

        public MusicBookViewHolder(MainMusicItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
