/*
 * Shows a fixed two-column grid of twelve event cards, each bound to the same cover image,
 * description and price text. There is no data source, event subscription, refresh or click
 * handling. EventAdapter's item count and content are constants.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CollectionCommodityBinding;
import app.binding.MyCollectionCommodityBinding;

import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.bumptech.glide.Glide;

import com.dradefen.piano.pianopractice.base.BaseFragment;

public class EventShowcaseFragment extends BaseFragment {

    /**
     * Public, unlike the binding fields of the collection fragments; set in onCreateView.
     */
    public MyCollectionCommodityBinding binding;
    public EventAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MyCollectionCommodityBinding.inflate(inflater, container, false);
        adapter = new EventAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
        // 10 px on every side: neighbouring cards are 20 px apart and 10 px from the grid edges.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 10;
                outRect.bottom = 10;
                outRect.left = 10;
                outRect.right = 10;
            }
        });
        return binding.getRoot();
    }

    /**
     * Runs after onCreateView and installs a new EventAdapter and a new two-column
     * GridLayoutManager, replacing the ones set there. The item decoration added in onCreateView
     * stays.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        adapter = new EventAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
    }


    public class EventAdapter extends RecyclerView.Adapter<EventViewHolder> {

        @NonNull
        @Override
        public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the activity's inflater, so cards are only created while the fragment is
            // attached.
            return new EventViewHolder(CollectionCommodityBinding.inflate(getActivity().getLayoutInflater()));
        }

        @Override
        public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
            // The URL is ApiUrls.backupBaseUrl followed by a fixed upload path, so every card
            // loads the same image.
            String url = ApiUrls.backupBaseUrl + "/profile/upload/2023/05/10/截屏2023-05-10 下午10.08.09_20230510220820A010.png";
            Glide.with(EventShowcaseFragment.this).load(url).into(holder.binding.cover);
            // The description and price are fixed text, the same on every card, whatever the
            // position.
            holder.binding.des.setText("北京亲子互动音乐会，知名音乐家");
            holder.binding.price.setText("256+300积分");
        }

        @Override
        public int getItemCount() {
            // A fixed count, so the grid always has twelve cards: six rows of two.
            return 12;
        }
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {

        public CollectionCommodityBinding binding;

        public EventViewHolder(@NonNull CollectionCommodityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
