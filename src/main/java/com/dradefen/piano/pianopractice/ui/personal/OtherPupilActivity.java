/*
 * Shows a pupil's header from intent extras above a paged list of evaluation entries, fetched with
 * LogicAdditional.findByPupil(pupilId, category, page). Pull-to-refresh clears the list and asks
 * for page 1, while load-more increments page first. If a load-more fails, page is decremented so
 * the next attempt asks for the same page again. onAdditionalEvent (id 6) parses the "rows" array
 * into EvaluationEntity objects and appends them to evaluations, the list shared with the adapter.
 * Tapping the header opens the pupil's profile page.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicAdditional;
import com.dradefen.piano.pianopractice.ui.entity.EvaluationEntity;
import com.dradefen.piano.pianopractice.ui.personal.adapter.EvaluationAdapter;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.binding.OtherPupilBinding;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dradefen.piano.pianopractice.base.BaseActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class OtherPupilActivity extends BaseActivity {
  private OtherPupilBinding binding;
  private int pupilId;
  private String avatarUrl;
  private String pupilName;
  private String pupilLevel;
  private int dynamicsCount;
  private EvaluationAdapter adapter;
  /**
   * The same instance is passed to the EvaluationAdapter constructor and to setItems, so rows
   * added here are what the adapter shows.
   */
  private List evaluations;
  /**
   * One-based page number sent with every request.
   */
  private int page = 1;
  /**
   * Fixed at 1, matching the literal category used by the first load in onCreate.
   */
  private int category = 1;


  private void initRefresh() {
    binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
    binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));

    binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Cleared before the request so refreshed rows are not appended after the old ones.
        evaluations.clear();
        adapter.setItems(evaluations);
        page = 1;
        LogicAdditional.getInstance().findByPupil(pupilId, category, page);
      }
    });

    binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; the failure branches in onAdditionalEvent roll it back
        // while a load-more is in progress.
        page++;
        LogicAdditional.getInstance().findByPupil(pupilId, category, page);
      }
    });
  }

  @Override
  public void readIntentExtras() {
    Intent intent = getIntent();
    pupilName = intent.getStringExtra("name");
    avatarUrl = intent.getStringExtra("avatar");
    pupilLevel =intent.getStringExtra("level");
    // Defaults to -1 so a missing extra fails the pupilId > 0 check in onCreate and skips the
    // first load.
    pupilId = intent.getIntExtra("id",-1);
    dynamicsCount = intent.getIntExtra("dynamics",0);
  }

  private void initTitle(){
    binding.titleView.tvTitle.setText(String.format(getString(R.string.pupil_evaluation_title), pupilName));
    binding.titleView.btnBack.setOnClickListener(this::onBackClick);
  }

  private void bindPupilInfo(){
    if(!TextUtils.isEmpty(avatarUrl)){
      Glide.with(this).load(avatarUrl)
              .into(binding.userImage);
    }
    binding.tvUserName.setText(pupilName);
    binding.tvLevel.setText(pupilLevel);
    binding.dynamics.setText(dynamicsCount + "");
    binding.userLayout.setOnClickListener(this::onPupilClick);
  }

  private void onBackClick(View view){
    finish();
  }
  private void onPupilClick(View view){
    // Passes the pupil id as the int extra "userId" that OtherPersonalPageActivity reads.
    Intent intent = new Intent(OtherPupilActivity.this, OtherPersonalPageActivity.class);
    intent.putExtra("userId", pupilId);
    startActivity(intent);
  }


  @Subscribe
  public void onAdditionalEvent(LogicAdditional.AdditionalEvent event){
    if(event.getResult() == 1){
      if(event.getCode() == 200){
        try {
          if(event.getId() == 6){
            JSONObject rootObject = new JSONObject(event.getContent());
            JSONArray jsonArray = rootObject.getJSONArray("rows");
            for(int i=0;i<jsonArray.length();i++){
              // Missing fields get defaults: count and num become 0, score becomes NaN (optDouble
              // without a default), and musicId and musicName become empty strings.
              JSONObject objectJson = jsonArray.getJSONObject(i);

              EvaluationEntity evaluationEntity = new EvaluationEntity();
              evaluationEntity.setCount(objectJson.optInt("count", 0));
              evaluationEntity.setScore(objectJson.optDouble("score"));
              evaluationEntity.setMusicId(objectJson.optString("musicId", ""));
              evaluationEntity.setMusicName(objectJson.optString("musicName", ""));
              evaluationEntity.setNum(objectJson.optInt("num"));

              evaluations.add(evaluationEntity);
            }

            // Called after each page is appended, so the adapter always gets the whole accumulated
            // list.
            adapter.setItems(evaluations);
          }
        } catch (JSONException e) {
          binding.refreshLayout.finishRefresh();
          binding.refreshLayout.finishLoadMore();
        } finally {
          // Runs after both success and JSONException, so the spinners stop on every parse
          // outcome.
          binding.refreshLayout.finishRefresh();
          binding.refreshLayout.finishLoadMore();
        }
      } else if (event.getCode() == 401) {
        // isLoading separates load-more from refresh: a failed load-more from page 2 to 3 moves
        // page back to 2, so the next load-more asks for 3 again.
        if (binding.refreshLayout.isLoading()) page--;
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        Toast.makeText(getApplicationContext(),getString(R.string.please_login),Toast.LENGTH_LONG).show();
      } else {
        if (binding.refreshLayout.isLoading()) page--;
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (!TextUtils.isEmpty(event.getMsg())) {
          Toast.makeText(getApplicationContext(),
                  event.getMsg(), Toast.LENGTH_LONG).show();
        }
      }
    } else {
      if (binding.refreshLayout.isLoading()) page--;
      binding.refreshLayout.finishRefresh();
      binding.refreshLayout.finishLoadMore();
      Toast.makeText(getApplicationContext(),
              getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public boolean isEventBusEnabled() {
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = OtherPupilBinding.inflate(getLayoutInflater());
    View view = binding.getRoot();
    setContentView(view);

    setLightStatusBar(true);
    initTitle();
    bindPupilInfo();

    evaluations = new ArrayList<EvaluationEntity>();
    adapter = new EvaluationAdapter(OtherPupilActivity.this,evaluations);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setAdapter(adapter);
    initRefresh();

    // Only the first page is requested here; the refresh listeners are installed even when the id
    // is not positive.
    if(pupilId>0){
      LogicAdditional.getInstance().findByPupil(pupilId, 1, 1);
    }
  }
}
