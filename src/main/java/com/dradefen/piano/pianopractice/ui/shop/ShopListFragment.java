/*
 * Shows the shop products as a two-column grid whose adapter holds no data of its own: every count
 * and bind reads the current list straight from the ShopIndexListPage singleton. When a
 * ShopIndexListEvent arrives, a fresh adapter is attached so the grid redraws from that shared
 * list. Tapping a product starts ProductDetailsActivity with the product's id. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.dradefen.piano.pianopractice.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.entity.ShopContent;
import com.dradefen.piano.pianopractice.logic.ShopIndexListPage;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.bumptech.glide.Glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.binding.ShopSelectedBinding;
import app.binding.ShopIndexItemBinding;

import com.dradefen.piano.pianopractice.base.BaseFragment;

public class ShopListFragment extends BaseFragment {

    private ShopSelectedBinding binding;
    private ProductAdapter adapter;

    /**
     * The arguments bundle is empty, so every instance is set up the same way.
     */
    public static ShopListFragment newInstance() {
        Bundle args = new Bundle();

        ShopListFragment fragment = new ShopListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @org.greenrobot.eventbus.Subscribe
    public void onShopIndexLoaded(ShopIndexListPage.ShopIndexListEvent event) {
        adapter = new ProductAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ShopSelectedBinding.inflate(inflater, container, false);
        adapter = new ProductAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // object itself may live on.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This adapter replaces the one set in onCreateView. Every adapter reads the same shared
        // list, so which instance is attached does not change what is shown.
        adapter = new ProductAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ShopIndexItemBinding binding;

        public ProductViewHolder(@NonNull ShopIndexItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    public class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
            List<ShopContent> list = ShopIndexListPage.getIndexListPage().getShopContents();
            // A null or empty list leaves the holder untouched; getItemCount reports 0 rows in
            // both cases.
            if (list == null || list.size() == 0) {
                return;
            }
            ShopContent item = list.get(position);
            if (item == null) {
                return;
            }
            // Image paths are relative and get ApiUrls.backupBaseUrl in front.
            Glide.with(ShopListFragment.this).load(ApiUrls.backupBaseUrl + item.pic).into(holder.binding.icon);
            holder.binding.name.setText(item.prodName);
            // For oriPrice 120 the old price reads "¥120"; price 99 with point 10 gives "99+10积分".
            holder.binding.oldPrice.setText("¥" + item.oriPrice);
            holder.binding.newPrice.setText(item.price + "+" + item.point + "积分");
            // The lambda captures this row's item, so a click opens the product that was bound at
            // that moment.
            holder.binding.container.setOnClickListener(view -> openDetails(item, view));
        }

        @NonNull
        @Override
        public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductViewHolder(ShopIndexItemBinding.inflate(getActivity().getLayoutInflater()));
        }

        @Override
        public int getItemCount() {
            List<ShopContent> shopContents = ShopIndexListPage.getIndexListPage().getShopContents();
            // A null list counts as zero rows, which matches the guard in onBindViewHolder.
            return shopContents == null ? 0 : shopContents.size();
        }

        private void openDetails(ShopContent content, View view) {
            Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
            // Read back by ProductDetailsActivity.readIntentExtras with getLong("id").
            intent.putExtra("id", content.prodId);
            startActivity(intent);
        }
    }
}
