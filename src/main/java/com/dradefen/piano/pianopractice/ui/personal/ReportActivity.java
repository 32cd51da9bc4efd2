/*
 * Report screen with a title and a tappable list of reasons, of which at most one is marked
 * selected at a time. The title suffix comes from reportType, which readIntentExtras reads from
 * the intent and setupViews reads back. The reasons come from a string array in resources. The
 * inner adapter shares selectedIndex with the activity: a row click writes it and binding reads it
 * to choose the checked or unchecked icon. Submitting shows a loading view, and the main-thread
 * handler later hides it, shows a success toast and closes the screen.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;

import androidx.annotation.NonNull;

import app.binding.ItemReportListBinding;
import app.binding.ReportBinding;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class ReportActivity extends BaseActivity {
    private ReportAdapter reportAdapter;
    private ReportBinding binding;
    private int reportType;
    private int extraValue;
    private String extraText;
    /**
     * -1 means no reason is selected yet, so every row starts with the unchecked icon.
     */
    private int selectedIndex = -1;
    /**
     * Runs on the main looper, so the UI calls inside it are made on the UI thread. Only message 1
     * is handled, and only onSubmitClicked sends it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                hideLoading();
                Toast.makeText(getApplicationContext(), R.string.submitted_successfully, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };

    private void onBackClicked(View v) {
        finish();
    }

    private void onSubmitClicked(View v) {
        showLoading(getString(R.string.please_wait), false);
        // The loading view stays for 1.5 seconds before message 1 hides it and finishes the
        // activity.
        handler.sendEmptyMessageDelayed(1, 1500);
    }

    private void setupViews() {
        binding.titleBar.btnBack.setOnClickListener(v -> {
            ReportActivity.this.onBackClicked(v);
        });

        String title = getString(R.string.report);
        String suffix = "";
        // Types 1 to 4 each pick a suffix. Any other value, including the default 0 when the extra
        // is absent, leaves the title as the bare report string. For example, type 4 gives the
        // report string followed by the video string.
        switch (reportType) {
            case 1:
                suffix = getString(R.string.comment);
                break;
            case 2:
                suffix = getString(R.string.content);
                break;
            case 3:
                suffix = getString(R.string.evaluation);
                break;
            case 4:
                suffix = getString(R.string.video);
                break;
        }
        binding.titleBar.tvTitle.setText(title + suffix);
        binding.titleBar.textBtn.setVisibility(View.VISIBLE);
        binding.titleBar.textBtn.setText(R.string.text_submit);
        binding.titleBar.textBtn.setTextColor(getColor(R.color.textcolor));
        binding.titleBar.textBtn.setOnClickListener(v -> {
            ReportActivity.this.onSubmitClicked(v);
        });
    }

    @Override
    public void readIntentExtras() {
        // Falls back to 0 when the intent has no "type" extra, which gives a title with no suffix.
        reportType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public boolean isEventBusEnabled() {
        // Keeps the base class setting, because this screen declares no event subscriber of its
        // own.
        return super.isEventBusEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
        reportAdapter = new ReportAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(reportAdapter);
    }

    /**
     * A non-static inner class, so it can read and write the activity's selectedIndex directly.
     */
    public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {
        private Activity context;
        private String[] reasons;

        public class ReportViewHolder extends RecyclerView.ViewHolder {
            public ItemReportListBinding itemBinding;

            public ReportViewHolder(ItemReportListBinding binding) {
                super(binding.getRoot());
                this.itemBinding = binding;
                // Sets a fresh layout on every row, with a 1dp top margin that opens a thin gap
                // above each row.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = DisplayUtils.dpToPx(context, 1.0f);
                binding.getRoot().setLayoutParams(params);
            }
        }

        public ReportAdapter(Activity context) {
            this.context = context;
            Resources resources = context.getResources();
            // The reasons are read once here, so the list length stays fixed while the adapter
            // lives.
            reasons = resources.getStringArray(R.array.report_list);
        }

        /**
         * Only the position matters here. A full rebind is needed because the previously checked
         * row has to go back to the normal icon. For example, with row 0 checked, tapping row 2
         * sets index 2 and redraws both rows.
         */
        private void onItemClicked(int position, View v) {
            selectedIndex = position;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
            // Guards against a position beyond the array. Such a row keeps its recycled contents
            // and gets no click listener.
            if (reasons.length > position) {
                holder.itemBinding.itemText.setText(reasons[position]);

                if (selectedIndex == position) {
                    Glide.with(context.getApplicationContext()).load(R.mipmap.icon_check_selected).into(holder.itemBinding.itemImage);
                } else {
                    Glide.with(context.getApplicationContext()).load(R.mipmap.icon_check_normal).into(holder.itemBinding.itemImage);
                }

                // The lambda captures the position this row was bound at. This stays correct
                // because notifyDataSetChanged rebinds every row after each click.
                holder.itemBinding.getRoot().setOnClickListener(v -> {
                    ReportAdapter.this.onItemClicked(position, v);
                });
            }
        }

        @NonNull
        @Override
        public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The item is inflated without a parent, which is why the holder replaces its root
            // layout parameters.
            ItemReportListBinding binding = ItemReportListBinding.inflate(context.getLayoutInflater());
            return new ReportViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when there is no array, so the list shows nothing.
            if (reasons == null) {
                return 0;
            }

            return reasons.length;
        }
    }
}
