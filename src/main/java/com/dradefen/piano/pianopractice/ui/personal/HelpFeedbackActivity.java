/*
 * Collects a help-and-feedback submission: a contact phone number, a description and up to nine
 * images from the camera or the gallery. Images live in the images list, which starts with a
 * single type-0 add placeholder that stays last until a ninth image takes its slot. The adapter
 * calls onAdd, a bottom sheet picks the source, and the camera path first goes through the runtime
 * permission request. On submit the images are uploaded one at a time, each upload event starting
 * the next, and the comma-joined URLs are then sent with the text through
 * LogicIndividual.addFeedback. The feedback reply shows a thank-you dialog through resultHandler,
 * and confirming it closes the screen.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicDownload;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.myutils.FileUtils;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.entity.HelpImageEntity;
import com.dradefen.piano.pianopractice.ui.personal.adapter.HelpImageAdapter;
import com.dradefen.piano.pianopractice.widget.MessageDialog;
import com.dradefen.piano.pianopractice.widget.OptionBottomSheet;
import com.dradefen.piano.pianopractice.widget.PermissionDialog;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ActivityHelpFeedbackBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HelpFeedbackActivity extends BaseActivity implements HelpImageAdapter.HelpImageClickListener {
    private ActivityHelpFeedbackBinding binding;
    private PermissionDialog permissionDialog;
    private HelpImageAdapter imageAdapter;
    /**
     * Entries in display order; a type-0 entry is the add placeholder and type-1 entries are real
     * images carrying a local file path used for upload.
     */
    private List<HelpImageEntity> images;
    /**
     * Camera output URI or the picked image's URI, stored into the new entry in onActivityResult.
     */
    private Uri imageUri = null;
    /**
     * 0 = camera, 1 = gallery; also used as the startActivityForResult request code so
     * onActivityResult can tell the two apart.
     */
    private int imageSource;
    /**
     * Local file of the latest image; for the camera it is chosen before the capture starts,
     * because the camera writes into it.
     */
    private String imagePath;
    /**
     * Captured at submit time and reused when the upload chain finally calls addFeedback.
     */
    private String contact;
    private String content;
    /**
     * Index in images of the upload currently in flight.
     */
    private int uploadIndex = 0;
    /**
     * Uploaded URLs separated by commas; a new builder is made for each submission that has
     * images.
     */
    private StringBuilder uploadedUrls;
    /**
     * Message 100 is posted after a successful feedback reply; it hides the loading indicator and
     * shows a dialog whose confirm closes the screen.
     */
    private Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                hideLoading();
                MessageDialog messageDialog = new MessageDialog(HelpFeedbackActivity.this, new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }, getString(R.string.submitted_successfully), getString(R.string.thank_you_for_your_support));
                messageDialog.show();
            }
        }

    };

    /**
     * Advances the upload chain. Example with [A, B, add]: A's URL gives "urlA"; index 1 is B, so
     * a comma is added and B uploads; B's URL gives "urlA,urlB"; index 2 is the placeholder, so
     * addFeedback is called. A comma is written only before another upload, so the string never
     * ends with one.
     */
    @Subscribe
    public void onUploadEvent(LogicDownload.UploadEvent event) {
        // An empty URL stops the chain and no feedback is sent.
        if (TextUtils.isEmpty(event.url)) {
            hideLoading();
            Toast.makeText(getApplicationContext(), getString(R.string.response_error), Toast.LENGTH_LONG).show();
            return;
        }
        // 保存上传成功的图片URL
        uploadedUrls.append(event.url);
        uploadIndex++;
        if (uploadIndex < images.size()) {
            HelpImageEntity image = images.get(uploadIndex);
            if (image.getType() == 0) {
                LogicIndividual.getInstance().addFeedback(contact, content, uploadedUrls.toString());
            } else {
                uploadedUrls.append(",");
                LogicDownload.getInstance().upload(image.getPath());
            }
        } else {
            // Reached when the list holds nine real images and no placeholder, so the last upload
            // leads straight to addFeedback.
            LogicIndividual.getInstance().addFeedback(contact, content, uploadedUrls.toString());
        }
    }

    /**
     * Id 7 is the addFeedback reply; on success the loading indicator is hidden later by
     * resultHandler.
     */
    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                if (event.getId() == 7) {
                    resultHandler.sendEmptyMessage(100);
                }
            } else if (event.getCode() != 401) {
                hideLoading();
                if (!TextUtils.isEmpty(event.getMsg())) {
                    Toast.makeText(getApplicationContext(), event.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            hideLoading();
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stored first because both the permission path and launchImagePicker read imageSource.
     */
    private void onImageSourceSelected(int type) {
        imageSource = type;
        if (type == 0) {
            // 调起相机需要权限
            requestCameraPermission();
        } else {
            launchImagePicker();
        }
    }

    private void onSubmitClick(View view) {
        // 调用后台的upload接口上传用户反馈之前的图片，调用成功之后获取返回的url集合，然后把集合传参调接口addFeedback接入
        contact = binding.tel.getText().toString().trim();
        if (TextUtils.isEmpty(contact) || !DisplayTextUtil.isPhoneNumber(contact)) {
            Toast.makeText(this, getString(R.string.please_input) + getString(R.string.phone_number), Toast.LENGTH_LONG).show();
            return;
        }
        content = binding.describe.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, getString(R.string.please_input) + getString(R.string.content), Toast.LENGTH_LONG).show();
            return;
        }
        submitFeedback();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission = new String[]{Manifest.permission.CAMERA};
            // Stops at the first missing permission: asks for it with request code 200 and shows
            // an explanation dialog that onRequestPermissionsResult dismisses.
            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permission[i]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permission, 200);
                    permissionDialog = new PermissionDialog(this, getString(R.string.permission_camera_title), getString(R.string.permission_camera_text));
                    permissionDialog.show();
                    return;
                }
            }
            // With the permission already held the camera opens at once, as imageSource was set to
            // 0 when the camera was chosen.
            launchImagePicker();
        }
    }

    private void launchImagePicker() {
        Intent intent = null;
        if (imageSource == 0) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 创建一个临时文件用于存储拍照的图片
            File photoFile = FileUtils.createTimestampedFile(Environment.DIRECTORY_PICTURES, "org.png");
            // Kept in fields because the camera returns no image data; onActivityResult finds the
            // photo through them.
            imagePath = photoFile.toString();
            // The authority is the package name plus ".fileprovider", which has to match the
            // FileProvider declared for the app.
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else if (imageSource == 1) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Single selection, image MIME types only.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.setType("image/*");
        }
        // An imageSource other than 0 or 1 leaves intent null and nothing is launched.
        if (intent != null) {
            startActivityForResult(intent, imageSource);
        }
    }

    private void initTitleBar() {
        binding.titleView.tvTitle.setText("帮助与反馈");
        binding.titleView.titleLine.setVisibility(View.VISIBLE);
        binding.titleView.btnOption.setVisibility(View.GONE);
        binding.titleView.btnBack.setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    private void submitFeedback() {
        // More than one entry means at least one real image, since with no images only the
        // placeholder is present; a full list of nine images also passes.
        if (images.size() > 1) {
            HelpImageEntity image = images.get(0);
            uploadIndex = 0;
            // Only the first upload starts here; onUploadEvent starts each one after it.
            LogicDownload.getInstance().upload(image.getPath());
            uploadedUrls = new StringBuilder();
            showLoading(getString(R.string.my_brvah_loading), false);
        } else {
            // Without images the feedback goes out at once with an empty URL string and no loading
            // indicator.
            LogicIndividual.getInstance().addFeedback(contact, content, "");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and captures are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // 这里处理相机返回的结果
                    if (imageUri != null) {
                        // 相机返回的图片已经保存到了imageUri指定的位置
                        HelpImageEntity entity = new HelpImageEntity();
                        entity.setType(1);
                        entity.setImg(imageUri);
                        entity.setPath(imagePath);
                        // With nine entries the new image takes the last slot, which is the
                        // placeholder while it is shown; otherwise it goes just before the
                        // placeholder, e.g. [A, add] becomes [A, B, add].
                        if (images.size() == 9) {
                            images.set(images.size() - 1, entity);
                        } else {
                            images.add(images.size() - 1, entity);
                        }
                        imageAdapter.setData(images);
                    }
                    break;
                case 1:
                    if (data.getData() != null) {
                        imageUri = data.getData();
                        try {
                            // The picked image is decoded and re-saved as a PNG in a new local
                            // file, so upload always gets a file path while the entry keeps the
                            // original URI.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            File photoFile = FileUtils.createTimestampedFile(Environment.DIRECTORY_PICTURES, "org.png");
                            imagePath = photoFile.toString();
                            FileUtils.saveBitmapAsPng(bitmap, imagePath);
                            HelpImageEntity entity = new HelpImageEntity();
                            entity.setType(1);
                            entity.setImg(imageUri);
                            entity.setPath(imagePath);
                            if (images.size() == 9) {
                                images.set(images.size() - 1, entity);
                            } else {
                                images.add(images.size() - 1, entity);
                            }
                            imageAdapter.setData(images);
                        } catch (IOException e) {
                            // A failed decode or save adds nothing to the list.
                            Toast.makeText(this, getString(R.string.response_error), Toast.LENGTH_LONG).show();
                        }
                    }
                    // 这里处理相册返回的结果
                    break;
                // Request code 200 matches the camera permission request; on it the permission
                // check runs again.
                case 200:
                    requestCameraPermission();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitleBar();
        // 设置 GridLayoutManager，每行显示3个图片
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.recyclerView.setLayoutManager(layoutManager);
        // 设置间距
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Example: position 4 gives (4 + 1) % 3 = 2, a middle cell with 10 px on each
                // side; position 5 gives 0, a last cell with 20 px on the left.
                int column = (position + 1) % 3; // 每行三个item，所以列数是0、1、2
                // 根据列的位置设置间距
                if (column == 0) {
                    // 每行最后一个，左边留间距
                    outRect.left = 20;
                } else if (column == 1) {
                    // 每行第一个，右边留间距
                    outRect.right = 20;
                } else if (column == 2) {
                    // 每行中间一个，两边留间距
                    outRect.right = 10;
                    outRect.left = 10;
                }
            }
        });
        // The list starts with only the placeholder, so the grid first shows a single add tile.
        images = new ArrayList<>();
        HelpImageEntity entity = new HelpImageEntity();
        entity.setType(0);
        images.add(entity);
        imageAdapter = new HelpImageAdapter(this, images);
        // The adapter reports taps on the add tile through onAdd.
        imageAdapter.setListener(this);
        binding.recyclerView.setAdapter(imageAdapter);
        binding.submit.setOnClickListener(v -> {
            onSubmitClick(v);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The dialog is dismissed first; any denied permission then ends the flow with a
            // toast, and the camera opens only when every requested permission was granted.
            if (requestCode == 200) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // 没有相机权限，显示一个消息，并建议用户授权
                        Toast.makeText(this, R.string.permission_camera_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                launchImagePicker();
            }
        }
    }

    @Override
    public void onAdd() {
        // Type 0 from the sheet means camera and anything else the gallery, as handled in
        // onImageSourceSelected.
        OptionBottomSheet optionBottomSheet = new OptionBottomSheet(this, type -> {
            onImageSourceSelected(type);
        });
        optionBottomSheet.show();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
