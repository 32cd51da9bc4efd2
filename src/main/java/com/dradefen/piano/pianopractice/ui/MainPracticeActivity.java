/*
 * Shows the daily practice tasks screen: the user's points, the daily points limit, points that
 * will expire, and progress counts for each task, all read from the view-points data held by the
 * LogicHomePage singleton. bindViewData fills every text and colours fixed character ranges with
 * spans; it runs once in onCreate and again whenever event 23 arrives. Signing in goes through the
 * singleton and answers with event 22, and a success code of 200 sends a new points query whose
 * reply is event 23. The points details button opens MainPointsDetailsActivity.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.binding.MainPracticeBinding;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.HomePageData;
import com.dradefen.piano.pianopractice.logic.LogicHomePage;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

//练琴任务界面
public class MainPracticeActivity extends BaseActivity {
	public HomePageData.ViewPointsData viewPointsData;
	public MainPracticeBinding binding;
	//初始化界面数据
	private void bindViewData() {
		// Expects the singleton to already hold view-points data; every field below is read from
		// it without a null check.
		viewPointsData= LogicHomePage.getInstance().getViewPointsData();
		binding.titleView.tvTitle.setText("练琴任务");
		binding.titleView.titleLine.setVisibility(View.VISIBLE);
		binding.titleView.btnOption.setVisibility(View.GONE);
		binding.myPointsNumber.setText(viewPointsData.integral+"");
		//今日最多领积分
		String scoreLimitTitle="今日最多可领"+viewPointsData.scoreLimit+"积分";
		//过期积分
		String overdueCredit=viewPointsData.overdueCredit+"积分2月后过期";
		binding.overdueCredit.setText(overdueCredit);
		binding.scoreLimit.setText(scoreLimitTitle);
		SpannableStringBuilder style=new SpannableStringBuilder(binding.scoreLimit.getText());
		// The span starts at index 6, right after the six-character prefix, and ends before index
		// 9; the built string is at least 9 characters long when scoreLimit prints as one or more
		// characters.
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor)),6,9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.scoreLimit.setText(style);
		//测评曲目
		String testTrackTitle="测评曲目"+viewPointsData.testTrack+"/"+viewPointsData.testTrackLimit;
		binding.testTracks.setText(testTrackTitle);
		// The span is put on the text already in testTrackNum, not on testTracks set above, so the
		// offsets index into that existing text, and setSpan throws if that text is shorter than
		// the end index.
		style=new SpannableStringBuilder(binding.testTrackNum.getText());
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor)),5,8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor)),11,14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.testTrackNum.setText(style);
		//测评得5星
		String evaluationTitle="测评得5星"+viewPointsData.evaluation+"/"+viewPointsData.evaluationLimit;
		binding.evaluations.setText(evaluationTitle);
		style=new SpannableStringBuilder(binding.evaluationNum.getText());
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor)),5,8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor)),11,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.evaluationNum.setText(style);
		//看每日故事
		String storyOfDay="看每日故事"+viewPointsData.storyOfDay+"/"+viewPointsData.storyOfDayLimit;
		binding.storyOfDays.setText(storyOfDay);
		style=new SpannableStringBuilder(binding.storyOfDayNum.getText());
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor)),7,9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor)),13,15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.storyOfDayNum.setText(style);
		//邀请好友
		String inviteFriends="邀请好友"+viewPointsData.inviteFriends+"/"+viewPointsData.inviteFriendsLimit;
		binding.inviteFriends.setText(inviteFriends);
		style=new SpannableStringBuilder(binding.inviteFriendNum.getText());
		// Same scheme as the other counters: only one range is coloured here, at the fixed offsets
		// 7 to 9 of the text already in inviteFriendNum.
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor)),7,10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.inviteFriendNum.setText(style);
		//趣味测评
		String funEvaluation="趣味测评"+viewPointsData.funEvaluation+"/"+viewPointsData.funEvaluationLimit;
		binding.funEvaluations.setText(funEvaluation);
		style=new SpannableStringBuilder(binding.funEvaluationNum.getText());
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor)),7,9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor)),13,16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.funEvaluationNum.setText(style);
	}

	@Override
	public boolean isEventBusEnabled() {
		return true;
	}

	//签到结果：提示服务器的消息，签到成功后重新查询积分（id 23）并刷新界面
	@Subscribe
	public void onHomePageEvent(LogicHomePage.HomePageEvent event) {
		if (event.id == 22) {
			// A code of 0 shows the local error string; any other code shows the server's message,
			// but only 200 goes on to reload the points, so a code of 500 shows its message and
			// changes nothing.
			Toast.makeText(this, event.code == 0 ? getText(R.string.response_error) : LogicHomePage.getInstance().getResponse().getMsg(), Toast.LENGTH_SHORT).show();
			if (event.code == 200) {
				LogicHomePage.getInstance().getViewPoints();
			}
		} else if (event.id == 23) {
			// Reads the newest data from the singleton again and rebuilds every text and span.
			bindViewData();
		}
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding=MainPracticeBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// Filled before the listeners are set, so the screen shows data before any tap is
		// possible.
		bindViewData();
		//标题栏返回
		binding.titleView.btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//积分详情
		binding.pointsDetails.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(getApplicationContext(),MainPointsDetailsActivity.class);
				startActivity(intent);
			}
		});
		//签到
		binding.signin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sends the request only; the result comes back in onHomePageEvent as event 22.
				LogicHomePage.getInstance().getSignIn();
			}
		});
	}
}
