/*
 * Shows the user's profile and lets them change the avatar, sex, age and city, and open
 * MySetUpPersonUpdateActivity for other fields. onCreate wires the row clicks and asks LogicMyPage
 * for the profile; after that, EventBus events drive the screen: MyPageEvent id 11 redraws the
 * views and id 10 reports an update result. An avatar comes from the camera or a content picker,
 * is written to a timestamped picture file and uploaded through LogicDownload, and the returned
 * URL is saved with updatePerson. For the city, a bundled JSON asset is parsed on a worker thread
 * into a province/city/area tree, then the main-thread handler shows a three-level picker whose
 * choice is sent to updateCity.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.Personer;
import com.dradefen.piano.pianopractice.logic.LogicDownload;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.myutils.FileUtils;
import com.dradefen.piano.pianopractice.pickview.view.OptionsPickerBuilder;
import com.dradefen.piano.pianopractice.pickview.view.OptionsPickerView;
import com.dradefen.piano.pianopractice.widget.OptionBottomSheet;
import com.dradefen.piano.pianopractice.widget.PermissionDialog;
import com.dradefen.piano.pianopractice.widget.PickerDialog;
import com.bumptech.glide.Glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.ActivityPersonalDataBinding;

import com.dradefen.piano.pianopractice.pickview.model.Area;
import com.dradefen.piano.pianopractice.pickview.model.City;
import com.dradefen.piano.pianopractice.pickview.model.Province;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dradefen.piano.pianopractice.pickview.listener.OnCityPickedListener;

import com.dradefen.piano.pianopractice.base.BaseActivity;

/**
 * 个人资料修改页面。
 *
 * <p>从相册选择的头像图片会先保存为本地文件，再调用 {@link com.dradefen.piano.pianopractice.logic.LogicDownload}
 * 上传，并通过 {@link com.dradefen.piano.pianopractice.logic.LogicMyPage} 更新用户资料。</p>
 */
public class PersonalDataActivity extends BaseActivity {
    // Message.what: 打开城市选择器前先确认 JSON 是否已经加载完成。
    private static final int MSG_START_LOAD_CITY = 1;
    // Message.what: JSON 解析完成后回到主线程显示城市选择器。
    private static final int MSG_CITY_READY = 2;
    private static final int MSG_REFRESH_VIEW = 3;
    /**
     * 城市数据是否已解析完成
     */
    private boolean jsonParsed = false;
    /**
     * Worker thread that parses the city JSON. It is created on the first request and never reset,
     * so the asset is parsed at most once per activity instance.
     */
    private Thread thread;
    /**
     * 所有省市区数据
     */
    private List<Province> provinces = new ArrayList<>();
    /**
     * Second picker level, kept parallel to provinces: cities.get(i) holds the city names of
     * provinces.get(i).
     */
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    /**
     * Third picker level: area.get(i).get(c) holds the district names of city c in province i.
     */
    private ArrayList<ArrayList<ArrayList<String>>> area = new ArrayList<>();
    public ActivityPersonalDataBinding binding;
    public String sexText;
    public Personer personer;
    /**
     * Code of the district picked last in the city picker, or an empty string when the chosen city
     * has no districts.
     */
    private String cityCode;
    /**
     * URI handed to the camera as its output target, or the content URI returned by the picker. In
     * the camera branch of onActivityResult it only serves as a null check before uploading.
     */
    private Uri photoUri = null;
    /**
     * Avatar source (0 = camera, 1 = picker). It is also used as the startActivityForResult
     * request code, so onActivityResult tells the two results apart by this value.
     */
    private int type;
    /**
     * Explanation dialog shown while the system camera permission prompt is open; it is dismissed
     * in onRequestPermissionsResult.
     */
    private PermissionDialog permissionDialog;
    /**
     * Path of the local PNG file that is uploaded. The camera branch sets it before launching,
     * because the camera writes to this file and its result Intent is not read.
     */
    private String imagePath;
    /**
     * Runs on the main looper, so the picker is always built on the UI thread even when the
     * parsing thread sends the ready message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_LOAD_CITY:
                    // 城市 JSON 在后台线程解析。
                    if (jsonParsed) {
                        buildCityPicker();
                    }
                    // Before parsing has finished, a repeated click finds thread non-null and does
                    // nothing; the MSG_CITY_READY sent at the end of parsing opens the picker.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseCityJson();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_CITY_READY:
                    // jsonParsed is set here on the main thread, not in the worker, so later
                    // clicks take the direct path above.
                    jsonParsed = true;
                    buildCityPicker();
                    break;
            }
        }
    };

    /**
     * Opens the camera straight away if the permission is already granted. Otherwise it asks for
     * it with request code 200 and shows an explanation dialog at the same time. Below API 23 the
     * method does nothing.
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean flag = true;
            String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
            for (String per : PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                launchAvatarPicker();
            } else {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 200);
                permissionDialog = new PermissionDialog(this,
                        getString(R.string.permission_camera_title),
                        getString(R.string.permission_camera_text));
                permissionDialog.show();
            }
        }
    }

    /**
     * Reads the asset and builds provinces, cities and area, then posts MSG_CITY_READY. Records
     * are matched to a parent only if that parent appeared earlier in the array. For example, ids
     * "a" (pid "0"), "b" (pid "a") and "c" (pid "b") become province a, city b and district c; if
     * "c" came before "b", it would be logged and dropped. A malformed JSON string, including an
     * empty one returned by a failed read, is rethrown as a RuntimeException on the worker, and
     * MSG_CITY_READY is then never sent.
     */
    private void parseCityJson() {
        if (!jsonParsed) {
            String json = readAssetText("city/app_provice_city_area.json");
            try {
                // 省/市/区的 id 在数据中是唯一标识，这里用 map 快速把线性 JSON 数组重新组装成树形结构。
                Map<String, Province> mapProvince = new HashMap<>();
                Map<String, City> mapCity = new HashMap<>();
                List<Province> datas = new ArrayList<>();
                JSONObject root = new JSONObject(json);
                // The records are expected as a flat array under the key RECORDS, each entry
                // having id, pid, code and name.
                JSONArray list = root.getJSONArray("RECORDS");
                int len = list.length();
                for (int i = 0; i < len; i++) {
                    JSONObject entry = list.getJSONObject(i);
                    String pid = entry.getString("pid");
                    // 解析一条城市数据
                    switch (pid) {
                        case "0":// 父级id为0 为省
                            Province province = new Province();
                            province.setPid(pid);
                            province.setCode(entry.getString("code"));
                            province.setId(entry.getString("id"));
                            province.setName(entry.getString("name"));
                            datas.add(province);
                            // Provinces are indexed by id so that later city records can find
                            // their parent by pid.
                            mapProvince.put(province.getId(), province);
                            break;
                        default:
                            // 城市的 pid 是省级 id，区县的 pid 是城市级 id，因此按 pid 命中上一级节点决定归属。
                            if (mapProvince.containsKey(pid)) {
                                City c = new City();
                                c.setPid(pid);
                                c.setCode(entry.getString("code"));
                                c.setId(entry.getString("id"));
                                c.setName(entry.getString("name"));
                                mapProvince.get(pid).getCities().add(c);
                                // Only cities are indexed; districts are leaves, so nothing looks
                                // them up.
                                mapCity.put(c.getId(), c);
                            } else if (mapCity.containsKey(pid)) {
                                Area a = new Area();
                                a.setPid(pid);
                                a.setCode(entry.getString("code"));
                                a.setId(entry.getString("id"));
                                a.setName(entry.getString("name"));
                                mapCity.get(pid).getAreas().add(a);
                            } else {
                                // A record whose pid matches no province or city seen so far is
                                // left out of the tree.
                                Log.i("ssssss", "initJsonData 数据错误: " + entry.getString("name"));
                            }
                            break;
                    }
                }
                // provinces is replaced with the new list, while cities and area are appended to.
                // This only stays parallel because the parse runs at most once.
                provinces = datas;
                //省--市数据
                for (int i = 0; i < datas.size(); i++) {
                    //该省的城市列表（第二级）
                    ArrayList<String> CityList = new ArrayList<>();
                    //该省的城市列表（第二级）的地区
                    ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
                    //遍历省级所有城市
                    for (int c = 0; c < datas.get(i).getCities().size(); c++) {
                        //遍历省级当前城市的名字
                        String CityName = datas.get(i).getCities().get(c).getName();
                        //添加城市
                        CityList.add(CityName);
                        //遍历省级当前城市区县
                        ArrayList<String> city_AreaList = new ArrayList<>();
                        // The district names come out in the same order as the objects in
                        // getAreas(), so a picker index selects the same district in both
                        // structures.
                        for (Area areaItem : datas.get(i).getCities().get(c).getAreas()) {
                            city_AreaList.add(areaItem.getName());
                        }
                        //添加该省所有地区数据
                        Province_AreaList.add(city_AreaList);
                    }

                    //添加城市数据
                    cities.add(CityList);
                    area.add(Province_AreaList);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        // Sent even when jsonParsed is already true, so the caller always gets the picker.
        handler.sendEmptyMessage(MSG_CITY_READY);
    }

    /**
     * Callback from OptionBottomSheet. Only the camera (0) needs a runtime permission; any other
     * value goes straight to launchAvatarPicker, which acts only on 0 and 1.
     */
    private void onAvatarSourceSelected(int sourceType) {
        type = sourceType;
        if (sourceType == 0) {
            checkCameraPermission();
        } else {
            launchAvatarPicker();
        }
    }

    private void showAvatarSourceDialog(View view) {
        new OptionBottomSheet(PersonalDataActivity.this, this::onAvatarSourceSelected).show();
    }

    private void onUploadAvatarClick(View view) {
        // This row only starts the city-picker flow handled by the main-thread handler.
        handler.sendEmptyMessage(MSG_START_LOAD_CITY);
    }

    /**
     * Builds the capture or content Intent for the current type and starts it with type as the
     * request code; for any other type nothing is launched.
     */
    private void launchAvatarPicker() {
        Intent intent = null;
        switch (type) {
            case 0:
                intent =
                        new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Creates the target file before launching, so the camera has a destination. Its
                // path is kept for the upload after the result returns.
                File file = FileUtils.createTimestampedFile(Environment.DIRECTORY_PICTURES, "org.png"); // 选择路径
                imagePath = file.toString();
                // The file is shared through FileProvider under the authority package name +
                // ".fileprovider", which must match the provider declared for the app.
                photoUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".fileprovider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                break;
            case 1:
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                // Limits the content chooser to images; only a single item is requested.
                intent.setType("image/*"); // 查看类型
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, type);
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    private void initTitleBar() {
        binding.titleView.tvTitle.setText("个人资料");
        binding.titleView.titleLine.setVisibility(View.VISIBLE);
        binding.titleView.btnOption.setVisibility(View.GONE);
    }

    /**
     * Builds a new picker each time it is called, using provinces, cities and area as the three
     * levels. The listener reads the chosen entry back from the provinces tree by index.
     */
    private void buildCityPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(PersonalDataActivity.this, new OnCityPickedListener() {
            @Override
            public void onCityPicked(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String provinceCode = provinces.size() > 0 ?
                        provinces.get(options1).getCode() : "";
                String city = provinces.size() > 0 &&
                        provinces.get(options1).getCities().size() > 0 ?
                        provinces.get(options1).getCities().get(options2).getName() : "";
                String areaName = provinces.size() > 0
                        && provinces.get(options1).getCities().size() > 0
                        && provinces.get(options1).getCities().get(options2).getAreas().size() > 0 ?
                        provinces.get(options1).getCities().get(options2).getAreas().get(options3).getName()
                        : "";
                cityCode = provinces.size() > 0
                        && provinces.get(options1).getCities().size() > 0
                        && provinces.get(options1).getCities().get(options2).getAreas().size() > 0 ?
                        provinces.get(options1).getCities().get(options2).getAreas().get(options3).getCode()
                        : "";
                // 把选中区县的 code 转为整数后提交城市更新。
                if (TextUtils.isEmpty(cityCode)) {
                    return;
                }
                int cityId = Integer.parseInt(cityCode);
                // Sends the city name together with the district code. For example, picking (2, 0,
                // 3) sends the name of city 0 of province 2 and the code of its district 3.
                LogicMyPage.getInstance().updateCity(city, cityId);
            }
        })

                .setTitleText("城市选择")//标题
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(provinces,cities,area);//三级选择器
        pvOptions.show();
    }

    /**
     * Shows a one-column choice list. Type 1 updates sex and type 2 updates age, with LogicMyPage
     * called using 3 or 4 as its last argument.
     */
    public void showOptionDialog(View v, List<String> opts, int type) {
        PickerDialog pickerDialog = new PickerDialog(PersonalDataActivity.this,
                opts,
                type,
                false,
                false);
        pickerDialog.setListener(new PickerDialog.PickerListener() {
            @Override
            public void onSelected(int i) {
                // Sex keeps the current age, so it needs the loaded profile; the age branch does
                // not read personer.
                if (type == 1 && personer == null) {
                    return;
                }
                if(type == 1){
                    // Maps the chosen label to a sex code: 保密 gives "0", 男 gives "1", and anything
                    // else gives "3". refreshUserInfo shows every code other than "0" and "1" as
                    // 女.
                    String sex = "0";
                    if(opts.get(i).equals("保密")){
                        sex = "0";
                    }else if(opts.get(i).equals("男")){
                        sex = "1";
                    }else {
                        sex = "3";
                    }
                    LogicMyPage.getInstance().updatePerson(sex,personer.age,3);
                }else {
                    // The age options start at "1岁" at index 0, so i + 1 is the displayed age:
                    // picking "25岁" at index 24 sends 25.
                    LogicMyPage.getInstance().updatePerson("",i+1,4);
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(PersonalDataActivity.this, "未选择", Toast.LENGTH_SHORT).show();
            }
        });
        pickerDialog.show();
    }

    /**
     * Concatenates the asset's lines without separators, which leaves JSON content intact. On an
     * IOException it prints the trace and returns whatever was read, possibly an empty string.
     */
    public String readAssetText(String fileName) {
        StringBuilder buffer = new StringBuilder();
        AssetManager assetManager = getAssets();
        try (BufferedReader bf =
                    new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }
    /**
     * Redraws the profile views from LogicMyPage's current data and keeps it in personer, which
     * the click handlers need. The avatar is loaded only when its URL is non-empty.
     */
    public void refreshUserInfo(){
        personer = LogicMyPage.getInstance().getPersonerQueryingData();
        if(!TextUtils.isEmpty(personer.avatar)){
            Glide.with(this).load(personer.avatar).into(binding.avatar);
        }
        binding.nickName.setText(personer.nickName);
        if(personer.sex.equals("0")){
            sexText = "保密";
        }else if(personer.sex.equals("1")){
            sexText = "男";
        }else {
            sexText = "女";
        }
        binding.tvSexs.setText(sexText);
        // The int age is turned into text by string concatenation, because an int passed to
        // setText would be taken as a resource id.
        binding.tvAge.setText(""+personer.age);
        binding.tvIntroduction.setText(personer.introduction);
        binding.tvProvice.setText(personer.cityName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPersonalDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initTitleBar();

        binding.titleView.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the avatar offers the camera or the content picker.
        binding.avatar.setOnClickListener(v -> showAvatarSourceDialog(v));
        // Rows 1 and 5 open the same editor with type 1 or 2 and the current age; they are ignored
        // until the profile has loaded.
        binding.rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (personer == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(PersonalDataActivity.this, MySetUpPersonUpdateActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("age", personer.age);
                PersonalDataActivity.this.startActivity(intent);
            }
        });
        binding.rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String [] opts = {"保密","男","女"};
                showOptionDialog(v, Arrays.asList(opts),1);
            }
        });
        binding.rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> opts = new ArrayList<>();
                // Builds 99 options, "1岁" through "99岁".
                for(int i=1;i<100;i++){
                    opts.add(i+"岁");
                }
                showOptionDialog(v,opts,2);
            }
        });
        binding.rl4.setOnClickListener(v -> onUploadAvatarClick(v));
        binding.rl5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (personer == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(PersonalDataActivity.this, MySetUpPersonUpdateActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("age", personer.age);
                PersonalDataActivity.this.startActivity(intent);
            }
        });
        // Requests the profile. The result is picked up in onMyPageEvent, which fills the views.
        LogicMyPage.getInstance().getPersoner();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= 23) {
            // Request code 200 matches the one used in checkCameraPermission.
            if (requestCode == 200) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }

                // If any requested permission was denied, the user gets an error toast and the
                // camera is not opened.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, R.string.permission_camera_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                launchAvatarPicker();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick does nothing, and no upload starts.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 200:
                checkCameraPermission();
                break;
            case 0:
                // The camera wrote its image to imagePath, set before launch, so the returned
                // Intent is not read here.
                if (photoUri != null) {
                    showLoading(getString(R.string.upload_avatar), false);
                    LogicDownload.getInstance().upload(imagePath);
                }
                break;
            case 1:
                // The picked image is decoded, saved again as PNG in a new timestamped file, and
                // that file is uploaded, so both sources upload a local PNG path.
                if (data.getData() != null) {
                    photoUri = data.getData();
                    try {
                        Bitmap bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
                        File file = FileUtils.createTimestampedFile(Environment.DIRECTORY_PICTURES, "org.png"); // 选择路径
                        imagePath = file.toString();
                        FileUtils.saveBitmapAsPng(bm, imagePath);
                        showLoading(getString(R.string.upload_avatar), false);
                        LogicDownload.getInstance().upload(imagePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), getString(R.string.response_error), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onUploadEvent(LogicDownload.UploadEvent uploadEvent) {
        if(!TextUtils.isEmpty(uploadEvent.url)){
            LogicMyPage.getInstance().updatePerson(uploadEvent.url,0,1);
            Toast.makeText(PersonalDataActivity.this,R.string.update_success,Toast.LENGTH_SHORT).show();
        }else{
            hideLoading();
            Toast.makeText(getApplicationContext(), getString(R.string.response_error),Toast.LENGTH_LONG).show();
        }
    }
    @Subscribe
    public void onMyPageEvent(LogicMyPage.MyPageEvent event) {
        // Id 10 reports an update result: on 200 the profile is fetched again so the views show
        // the change; on any other result, the event message is shown. Id 11 redraws the views.
        if (event.id == 10){
            hideLoading();
            if(event.result == 200){
                LogicMyPage.getInstance().getPersoner();
            }else{
                Toast.makeText(getApplicationContext(), event.msg,Toast.LENGTH_LONG).show();
            }
        }else if (event.id == 11){
            refreshUserInfo();
        }

    }
}
