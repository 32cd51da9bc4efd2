/*
 * Collects a teacher's name, phone number and city, then submits them for authentication. The city
 * picker's data is parsed lazily on a worker thread from a JSON asset, and the result is handed
 * back to the main-thread handler, which shows the picker. Submitting calls
 * LogicIndividual.authenticationExamine and shows a loading view. The reply arrives through
 * EventBus in onIndividualEvent. Confirming the resulting dialog sends message 100, which posts a
 * success IndividualEvent and closes the screen.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.pickview.view.OptionsPickerBuilder;
import com.dradefen.piano.pianopractice.pickview.view.OptionsPickerView;
import com.dradefen.piano.pianopractice.widget.MessageDialog;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.ActivityTeacherAuthenticationBinding;

import com.dradefen.piano.pianopractice.pickview.model.Area;
import com.dradefen.piano.pianopractice.pickview.model.City;
import com.dradefen.piano.pianopractice.pickview.model.Province;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dradefen.piano.pianopractice.pickview.listener.OnCityPickedListener;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import com.dradefen.piano.pianopractice.config.AppConfig;

public class TeacherAuthenticationActivity extends BaseActivity {

    public ActivityTeacherAuthenticationBinding binding;

    // 城市数据 数据
    private List<Province> provinces = new ArrayList<>();
    /**
     * Holds one list of city names per province, at the same index as provinces, which gives the
     * picker's second column.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    /**
     * Holds area names indexed by province, then by city, for the picker's third column, in the
     * same order as provinces and cityNames.
     */
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();

    /**
     * Set on the main thread in MSG_SHOW_PICKER. parseCityData reads it on the worker thread to
     * skip a second parse.
     */
    private boolean cityDataLoaded = false;

    /**
     * Holds the chosen area's code, not its name. An empty string means no area was chosen, and
     * submission is then rejected.
     */
    private String selectedCity;
    private String teacherName;
    private String phoneNumber;

    /**
     * Set once and never cleared, so only the first MSG_LOAD_CITY starts a parse thread.
     */
    private Thread cityLoadThread;

    private static final int MSG_LOAD_CITY = 1;
    private static final int MSG_SHOW_PICKER = 2;
    private static final int MSG_RESERVED = 3;
    private static final int MSG_SET_CITY_TEXT = 4;

    /**
     * Bound to the main looper, so picker updates and the worker thread's completion message all
     * touch views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On the first click the data is not loaded and the thread is null, so only the
                // thread starts, and its MSG_SHOW_PICKER opens the picker. On later clicks the
                // data is loaded and the thread exists, so only the picker shows. A click during
                // parsing does neither.
                case MSG_LOAD_CITY:
                    // 数据加载完成时直接显示选择器
                    if (cityDataLoaded) {
                        showCityPicker();
                    }

                    // 延迟加载数据
                    if (cityLoadThread == null) {
                        cityLoadThread = new Thread(TeacherAuthenticationActivity.this::parseCityData);
                        cityLoadThread.start();
                    }
                    break;

                case MSG_SHOW_PICKER:
                    // The flag is set before showing, so the next MSG_LOAD_CITY opens the picker
                    // directly instead of waiting.
                    cityDataLoaded = true;
                    showCityPicker();
                    break;

                case MSG_SET_CITY_TEXT:
                    binding.yourCityText.setText(msg.obj.toString());
                    break;

                // Sent by the confirm button of both the success and the failure dialog. It
                // broadcasts result 1, code 200 with AppConfig.teacherAuthenticationId to EventBus
                // subscribers before finishing.
                case 100:
                    LogicIndividual.IndividualEvent event = new LogicIndividual.IndividualEvent();
                    event.setResult(1);
                    event.setCode(200);
                    event.setId(AppConfig.teacherAuthenticationId);
                    EventBus.getDefault().post(event);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTeacherAuthenticationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleView.tvTitle.setText(R.string.authentication);

        binding.titleView.btnBack.setOnClickListener(this::onBackClick);
        binding.yourCity.setOnClickListener(this::onSelectCityClick);
        binding.submit.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSelectCityClick(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);

        handler.sendEmptyMessage(MSG_LOAD_CITY);
    }

    private void onSubmitClick(View view) {
        // Checks run in order: name, then phone, then city. The first one that fails shows its
        // toast and stops the submit.
        teacherName = binding.teacherNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(teacherName)) {
            Toast.makeText(this, getString(R.string.please_input) + getString(R.string.teacher_name), Toast.LENGTH_LONG).show();
            return;
        }

        phoneNumber = binding.phoneNumberEdit.getText().toString().trim();
        // The phone must also pass DisplayTextUtil.isPhoneNumber, not just be non-empty.
        if (TextUtils.isEmpty(phoneNumber) || !DisplayTextUtil.isPhoneNumber(phoneNumber)) {
            Toast.makeText(this, getString(R.string.please_input) + getString(R.string.phone_number), Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(selectedCity)) {
            Toast.makeText(this, getString(R.string.please_select) + getString(R.string.your_city), Toast.LENGTH_LONG).show();
            return;
        }

        // No loading view is shown until the request has been issued. onIndividualEvent hides it
        // when the reply arrives.
        LogicIndividual.getInstance().authenticationExamine(2, phoneNumber, selectedCity, teacherName,"");
        showLoading(getString(R.string.my_brvah_loading), false);
    }


    /**
     * 显示城市选择器
     */
    private void showCityPicker() {
        // 配置选项选择器并设置选择回调
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnCityPickedListener() {
            @Override
            public void onCityPicked(int options1, int options2, int options3, View v) {
                // Each level is guarded by a size check, so an empty child list yields an empty
                // name instead of an index error.
                String province = provinces.size() > 0 ? provinces.get(options1).getName() : "";
                String city = (provinces.size() > 0 && provinces.get(options1).getCities().size() > 0) ?
                        provinces.get(options1).getCities().get(options2).getName() : "";
                String area = (provinces.size() > 0 && provinces.get(options1).getCities().size() > 0 &&
                        provinces.get(options1).getCities().get(options2).getAreas().size() > 0) ?
                        provinces.get(options1).getCities().get(options2).getAreas().get(options3).getName() : "";

                // Only a full province, city and area pick sets a code. For example, a province
                // whose chosen city has no areas yields area "" and selectedCity "", so
                // onSubmitClick asks for a city again.
                selectedCity = (provinces.size() > 0 && provinces.get(options1).getCities().size() > 0 &&
                        provinces.get(options1).getCities().get(options2).getAreas().size() > 0) ?
                        provinces.get(options1).getCities().get(options2).getAreas().get(options3).getCode() : "";

                // 更新UI
                String cityText = province + " " + city + " " + area;
                Message message = Message.obtain();
                message.what = MSG_SET_CITY_TEXT;
                message.obj = cityText;
                handler.sendMessage(message);
            }
        }).setTitleText("城市选择")  // 设置标题
                .setCancelColor(Color.BLACK)    // 取消按钮颜色
                .setSubmitColor(Color.BLACK)  // 确定按钮颜色
                .setContentTextSize(20)         // 字体大小
                .build();              // 构建

        // The first column takes the Province objects, and the other two take the parallel name
        // lists built by parseCityData.
        pickerView.setPicker(provinces, cityNames, areaNames);
        pickerView.show();       // 显示选择器
    }

    /**
     * 解析城市数据
     */
    private void parseCityData() {
        // Runs on cityLoadThread. The guard skips the parse when the data is already loaded, but
        // MSG_SHOW_PICKER is still sent.
        if (!cityDataLoaded) {
            String jsonString = readAssetFile("city/app_provice_city_area.json");
            try {
                // 按省市区初始化数据
                Map<String, Province> provinceMap = new HashMap<>();
                Map<String, City> cityMap = new HashMap<>();
                List<Province> tempProvinces = new ArrayList<>();

                // Each record in RECORDS carries pid, code, id and name. A pid of "0" marks a
                // province.
                JSONArray recordsArray = new JSONObject(jsonString).getJSONArray("RECORDS");

                for (int i = 0; i < recordsArray.length(); i++) {
                    JSONObject cityObject = recordsArray.getJSONObject(i);
                    String pid = cityObject.getString("pid");

                    switch (pid) {
                        case "0":
                            Province province = new Province();
                            province.setPid(pid);
                            province.setCode(cityObject.getString("code"));
                            province.setId(cityObject.getString("id"));
                            province.setName(cityObject.getString("name"));
                            tempProvinces.add(province);
                            provinceMap.put(province.getId(), province);
                            break;

                        default:
                            // 判断是城市还是区域
                            if (provinceMap.containsKey(pid)) {
                                City city = new City();
                                city.setPid(pid);
                                city.setCode(cityObject.getString("code"));
                                city.setId(cityObject.getString("id"));
                                city.setName(cityObject.getString("name"));
                                provinceMap.get(pid).getCities().add(city);
                                cityMap.put(city.getId(), city);
                            } else if (cityMap.containsKey(pid)) {
                                Area area = new Area();
                                area.setPid(pid);
                                area.setCode(cityObject.getString("code"));
                                area.setId(cityObject.getString("id"));
                                area.setName(cityObject.getString("name"));
                                cityMap.get(pid).getAreas().add(area);
                            } else {
                                Log.i("ssssss", "initJsonData 数据错误: " + cityObject.getString("name"));
                            }
                            break;
                    }
                }

                // 转换数据结构
                this.provinces = tempProvinces;

                // Flattens the tree into parallel name lists so that index i, then j, matches
                // provinces.get(i).getCities().get(j).
                for (int i = 0; i < tempProvinces.size(); i++) {
                    // These locals shadow the fields, which is why the appends below use this.
                    ArrayList<String> cityNames = new ArrayList<>();
                    ArrayList<ArrayList<String>> areaNames = new ArrayList<>();

                    for (int j = 0; j < tempProvinces.get(i).getCities().size(); j++) {
                        String cityName = tempProvinces.get(i).getCities().get(j).getName();
                        cityNames.add(cityName);

                        ArrayList<String> areas = new ArrayList<>();
                        for (Area area : tempProvinces.get(i).getCities().get(j).getAreas()) {
                            areas.add(area.getName());
                        }
                        areaNames.add(areas);
                    }
                    this.cityNames.add(cityNames);
                    this.areaNames.add(areaNames);
                }
            } catch (JSONException e) {
                // A malformed asset, or the empty string readAssetFile returns after an
                // IOException, ends the worker thread with an unchecked exception, and no
                // MSG_SHOW_PICKER is sent.
                throw new RuntimeException(e);
            }
        }

        // 通知主线程显示选择器
        handler.sendEmptyMessage(MSG_SHOW_PICKER);
    }

    /**
     * Lines are joined without their line breaks, which is harmless for JSON because newlines
     * there are only whitespace. On an IOException the stack trace is printed and whatever was
     * read so far is returned.
     */
    public String readAssetFile(String fileName) {
        StringBuilder sb = new StringBuilder();
        try (InputStream is = getAssets().open(fileName);
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String temp;
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    /**
     * result 1 with code 200 and id 10 (the examine reply) shows the success dialog. Any code
     * other than 200 or 401 dismisses loading, and shows a dialog only if a message is present.
     * Code 401 is not handled here. A result other than 1 only shows a toast.
     */
    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                if (event.getId() == 10) {
                    hideLoading();
                    // Confirming goes through handler message 100 instead of finishing here, so
                    // the broadcast and finish always run together on the main thread.
                    new MessageDialog(this, new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            handler.sendEmptyMessage(100);
                        }
                    }, getString(R.string.success), getString(R.string.submitted_successfully)).show();
                }
            } else if (event.getCode() != 401) {
                hideLoading();
                if (!TextUtils.isEmpty(event.getMsg())) {
                    new MessageDialog(this, new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            handler.sendEmptyMessage(100);
                        }
                    }, getString(R.string.failed), event.getMsg()).show();
                }
            }
        } else {
            // Uses the application context for the toast instead of the activity.
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }
}
