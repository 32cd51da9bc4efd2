/*
 * Hosts the app's four main tabs in one container and reacts to app-wide version and authorization
 * events. The four fragments are created once and swapped into R.id.fl by replace transactions,
 * both at startup and from selectTab. selectTab also resets and highlights the tab icons. A
 * version-check event carrying JSON is compared part by part against the installed version name to
 * decide between a forced update dialog, an optional update dialog, or a "latest version" toast.
 * Back presses need a second press within two seconds to close, using a flag that a delayed
 * handler message clears. onNewIntent lets other screens bring the user back to a given tab
 * through the "position" extra.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.app.MyApplication;
import com.dradefen.piano.pianopractice.logic.LogicAdditional;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.ui.main.HomeFragment;
import com.dradefen.piano.pianopractice.ui.main.MusicBookFragment;
import com.dradefen.piano.pianopractice.ui.main.MyPageFragment;
import com.dradefen.piano.pianopractice.ui.main.ShopFragment;
import com.dradefen.piano.pianopractice.widget.UpdateDialog;
import com.dradefen.piano.pianopractice.widget.AuthDialog;

import com.dradefen.piano.pianopractice.config.AppConfig;

import app.binding.MainActivityBinding;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MainActivity extends com.dradefen.piano.pianopractice.base.BaseActivity {
    private MainActivityBinding binding;
    /**
     * These four instances are created once and reused, so every tab switch puts the same fragment
     * object back into the container.
     */
    private HomeFragment homeFragment;
    private MusicBookFragment musicFragment;
    private MyPageFragment mineFragment;
    private ShopFragment shopFragment;
    private FragmentManager fragmentManager;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This must run before the first transaction, or homeFragment would still be null when it
        // is placed into R.id.fl.
        initFragments();
        fragmentManager = getSupportFragmentManager();
        // selectTab is not called here, so the tab icons keep whatever the layout defines until a
        // tab is chosen.
        fragmentManager.beginTransaction()
                .replace(R.id.fl, homeFragment)
                .commit();

        binding.ivTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PracticeIndexActivity.class);
                startActivity(intent);
            }
        });
        binding.llIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        binding.llMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        binding.llShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });
        binding.llMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(3);
            }
        });
    }

    private void initFragments() {
        homeFragment = HomeFragment.newInstance();
        musicFragment = MusicBookFragment.newInstance();
        mineFragment = MyPageFragment.newInstance();
        shopFragment = ShopFragment.newInstance();
    }

    private void showUpdateDialog(boolean forceUpdate, String versionName, String updateUrl, String updateDesc) {
        UpdateDialog dialog = new UpdateDialog(MainActivity.this, forceUpdate, versionName, updateUrl, updateDesc);
        dialog.show();
    }

    /**
     * All four icons are reset to their normal images before one is highlighted. An index outside
     * 0–3 leaves every icon normal and keeps the current fragment.
     */
    private void selectTab(int index) {
        binding.ivIndex.setImageResource(R.mipmap.tab_index_normal);
        binding.ivMusic.setImageResource(R.mipmap.tab_music_normal);
        binding.ivShop.setImageResource(R.mipmap.tab_shop_normal);
        binding.ivMy.setImageResource(R.mipmap.tab_mine_normal);
        switch (index) {
            case 0:
                binding.ivIndex.setImageResource(R.mipmap.tab_index_selected);
                fragmentManager.beginTransaction().replace(R.id.fl, homeFragment).commit();
                break;
            case 1:
                binding.ivMusic.setImageResource(R.mipmap.tab_music_selected);
                fragmentManager.beginTransaction().replace(R.id.fl, musicFragment).commit();
                break;
            case 2:
                binding.ivShop.setImageResource(R.mipmap.tab_shop_selected);
                fragmentManager.beginTransaction().replace(R.id.fl, shopFragment).commit();
                break;
            case 3:
                binding.ivMy.setImageResource(R.mipmap.tab_mine_selected);
                fragmentManager.beginTransaction().replace(R.id.fl, mineFragment).commit();
                break;
        }
    }

    @Subscribe
    public void onAdditionalEvent(LogicAdditional.AdditionalEvent event) {
        // Only version-check replies with id 5 and code 200 are handled. The content must be a
        // JSON string containing a "data" object.
        if (event.getId() == 5 && event.getCode() == 200) {
            String result = event.getContent();
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject data = jsonObject.getJSONObject("data");
                Context currentContext = MyApplication.getInstance().getApplicationContext();
                PackageManager packageManager = currentContext.getPackageManager();
                // The installed version name is read again on every event and stored in
                // AppConfig.versionName.
                PackageInfo packageInfo = packageManager.getPackageInfo(currentContext.getPackageName(), 0);
                AppConfig.versionName = packageInfo.versionName; // 版本名称（如 "1.0"）
                // Missing fields become empty strings, and an empty threshold skips its
                // comparison.
                String forcedUpdate = data.optString("forcedUpdate", "");
                String promptUpdate = data.optString("reminderUpdate", "");
                String updateTitle = data.optString("versionNumber", "");
                String updateDesc = data.optString("content", "");
                String updateUrl = data.optString("url", "");


                if (!TextUtils.isEmpty(AppConfig.versionName)) {
                    // Versions are split on dots and compared numerically by major, then minor,
                    // then third part. The forced threshold is checked before the prompt
                    // threshold.
                    String[] temp = AppConfig.versionName.split("\\.");
                    //看是否需要强制更新
                    if (!TextUtils.isEmpty(forcedUpdate)) {
                        // Trace with installed "1.2.3": forcedUpdate "1.2.3" gives equal major,
                        // equal minor and 3 ≥ 3, so the forced dialog shows. forcedUpdate "1.1.9"
                        // has minor 1 < 2, so control falls through to the prompt check.
                        String[] temp2 = forcedUpdate.split("\\.");
                        if (Integer.parseInt(temp2[0]) > Integer.parseInt(temp[0])) {
                            //版本匹配时，强制更新
                            showUpdateDialog(true, updateTitle, updateUrl, updateDesc);
                            return;
                        } else if (Integer.parseInt(temp2[0]) == Integer.parseInt(temp[0])) {
                            if (Integer.parseInt(temp2[1]) > Integer.parseInt(temp[1])) {
                                //版本匹配时，强制更新
                                showUpdateDialog(true, updateTitle, updateUrl, updateDesc);
                                return;
                            } else if (Integer.parseInt(temp2[1]) == Integer.parseInt(temp[1])) {
                                if (Integer.parseInt(temp2[2]) >= Integer.parseInt(temp[2])) {
                                    //版本匹配时，强制更新
                                    showUpdateDialog(true, updateTitle, updateUrl, updateDesc);
                                    return;
                                }
                            }
                        }
                    }
                    //看是否提示更新
                    if (!TextUtils.isEmpty(promptUpdate)) {
                        // The same three-part comparison as the forced check, including ≥ on the
                        // third part. A match shows a dismissible dialog instead.
                        String[] temp2 = promptUpdate.split("\\.");
                        if (Integer.parseInt(temp2[0]) > Integer.parseInt(temp[0])) {
                            showUpdateDialog(false, updateTitle, updateUrl, updateDesc);
                            return;
                        } else if (Integer.parseInt(temp2[0]) == Integer.parseInt(temp[0])) {
                            if (Integer.parseInt(temp2[1]) > Integer.parseInt(temp[1])) {
                                showUpdateDialog(false, updateTitle, updateUrl, updateDesc);
                                return;
                            } else if (Integer.parseInt(temp2[1]) == Integer.parseInt(temp[1])) {
                                if (Integer.parseInt(temp2[2]) >= Integer.parseInt(temp[2])) {
                                    showUpdateDialog(false, updateTitle, updateUrl, updateDesc);
                                    return;
                                }
                            }
                        }
                    }
                    // When neither threshold matches, the "latest version" toast appears only for
                    // checks not flagged as automatic.
                    if (!event.isAuto()) {
                        Toast.makeText(getApplicationContext(), R.string.latest_version, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // An empty installed version name skips all comparisons and shows the forced
                    // dialog.
                    showUpdateDialog(true, updateTitle, updateUrl, updateDesc);
                }

            } catch (Exception e) {
                // Any JSON error, number format error, missing version part or package lookup
                // failure ends here. It is only logged, and no dialog or toast appears.
                Log.e("VersionInfo", "Exception", e);
            }
        }
    }

    @Subscribe
    public void onAuthEvent(LogicAuth.AuthEvent event) {
        // An auth event with isF set shows AuthDialog. Other auth events are ignored.
        if (event.isF) {
            new AuthDialog(this).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set by the first back press and cleared by message 1 from exitHandler 2000 ms later.
     */
    private boolean exitPressed = false; // 记录是否已经按下返回键
    private Handler exitHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                exitPressed = false; // 重置按下返回键的状态
            }
        }
    };

    @Override
    public void onBackPressed() {
        // A second press while the flag is still set finishes this activity. Otherwise the flag is
        // set, a hint is shown and the reset is scheduled.
        if (exitPressed) {
            finish();
        } else {
            exitPressed = true;
            Toast.makeText(this, R.string.exit_text, Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(1, 2000); // 2秒内再次按下返回键才退出应用
        }
    }

    @Override
    public void onDestroy() {
        // Removing the pending reset keeps the handler from changing the flag after the activity
        // is gone.
        exitHandler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "position" gives −1, which falls to the default case. Values 0–3 select the
        // matching tab and any other value selects the home tab.
        int position = intent.getIntExtra("position", -1);

        switch (position) {
            case 0:
                selectTab(0);
                break;
            case 1:
                selectTab(1);
                break;
            case 2:
                selectTab(2);
                break;
            case 3:
                selectTab(3);
                break;
            default:
                selectTab(0);
                break;
        }
    }
}
