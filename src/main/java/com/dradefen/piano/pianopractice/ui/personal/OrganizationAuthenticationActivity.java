/*
 * Collects a director name, a phone number and a business-license image, uploads the image, then
 * submits an authentication request that carries the returned image URL. The image comes either
 * from the camera (request code 0, after a CAMERA permission check) or from a content picker
 * (request code 1), whose result is re-encoded into a PNG file. imagePath holds the file to
 * upload, and imageUri holds the image shown on screen. The steps run in a fixed order:
 * onSubmitClick validates the input and starts the upload, then onUploadEvent receives the URL and
 * calls authenticationExamine. After that, onIndividualEvent handles the reply and schedules
 * handler message 100, which broadcasts success and closes the screen.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import androidx.core.content.FileProvider;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicDownload;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.myutils.FileUtils;
import com.dradefen.piano.pianopractice.widget.OptionBottomSheet;
import com.dradefen.piano.pianopractice.widget.PermissionDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import app.binding.OrganizationAuthenticationBinding;

import com.dradefen.piano.pianopractice.config.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class OrganizationAuthenticationActivity extends BaseActivity {
    /**
     * Captured in onSubmitClick and read later by onUploadEvent, so both fields must be set before
     * the upload finishes.
     */
    private String phoneNumber;
    private String directorName;
    private OrganizationAuthenticationBinding binding;
    private PermissionDialog permissionDialog;
    private Uri imageUri = null;
    /**
     * 0 means camera and 1 means picker, as passed from OptionBottomSheet; openImagePicker also
     * uses it as the activity request code.
     */
    private int imageSource;
    /**
     * Path of the file that onSubmitClick uploads; both image branches point it at a new
     * timestamped file in the pictures directory.
     */
    private String imagePath;
    /**
     * Bound to the main looper so the delayed close in onIndividualEvent runs on the UI thread. Only
     * message 100 is handled.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                // Broadcasts a success event with result 1, code 200 and the authentication id to
                // other subscribers before the overlay is removed and the screen closes.
                LogicIndividual.IndividualEvent event = new LogicIndividual.IndividualEvent();
                event.setResult(1);
                event.setCode(200);
                event.setId(AppConfig.ID_AUTHENTICATION);
                EventBus.getDefault().post(event);
                hideLoading();
                finish();
            }
        }
    };

    /**
     * Below API 23 the camera permission is granted at install time, so the picker opens at once.
     * On newer versions a missing grant triggers a request with code 200 and shows an explanatory
     * dialog, which onRequestPermissionsResult dismisses.
     */
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openImagePicker();
            return;
        }

        String[] permissions = {Manifest.permission.CAMERA};
        boolean granted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (!granted) {
            // Request code 200 matches the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, 200);
            permissionDialog = new PermissionDialog(this, getString(R.string.permission_camera_title),
                    getString(R.string.permission_camera_text));
            permissionDialog.show();
        } else {
            openImagePicker();
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSourceSelected(int which) {
        // Stored before branching because openImagePicker reads imageSource to pick the intent and
        // the request code.
        imageSource = which;
        if (which == 0) {
            requestCameraPermission();
        } else {
            openImagePicker();
        }
    }

    private void onSourceClick(View v) {
        new OptionBottomSheet(this,
                this::onSourceSelected).show();
    }

    private void onSubmitClick(View v) {
        // Checks run in order (name, phone, image), and the first failure shows a toast and
        // returns, so later fields stay unread.
        directorName = binding.directorEdit.getText().toString().trim();
        if (TextUtils.isEmpty(directorName)) {
            Toast.makeText(this, getString(R.string.please_input) + getString(R.string.director),
                    Toast.LENGTH_LONG).show();
            return;
        }
        phoneNumber = binding.phoneNumberEdit.getText().toString().trim();
        // The phone must be non-empty and must also pass DisplayTextUtil.isPhoneNumber.
        if (TextUtils.isEmpty(phoneNumber) || !DisplayTextUtil.isPhoneNumber(phoneNumber)) {
            Toast.makeText(this, getString(R.string.please_input) + getString(R.string.phone_number),
                    Toast.LENGTH_LONG).show();
            return;
        }
        // imageUri is assigned as soon as the camera intent is built and cleared again if the
        // camera returns without a photo.
        if (imageUri == null) {
            Toast.makeText(this, getString(R.string.upload_business_license),
                    Toast.LENGTH_LONG).show();
            return;
        }
        // Uploads the file at imagePath, not imageUri; the resulting URL arrives in onUploadEvent,
        // and the loading overlay stays up until a handler removes it.
        LogicDownload.getInstance().upload(imagePath);
        showLoading(getString(R.string.my_brvah_loading), false);
    }

    private void openImagePicker() {
        // Any imageSource other than 0 or 1 leaves intent null, so nothing starts.
        Intent intent = null;
        if (imageSource == 0) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes into this file through the content Uri given as EXTRA_OUTPUT. The
            // authority is the package name plus ".fileprovider", which is the authority
            // FileProvider must be registered under.
            File file = FileUtils.createTimestampedFile(Environment.DIRECTORY_PICTURES, "org.png");
            imagePath = file.toString();
            imageUri = FileProvider.getUriForFile(this,
                            getPackageName() + ".fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else if (imageSource == 1) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Limits the picker to a single image of any image type.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.setType("image/*");
        }
        if (intent != null) {
            // imageSource doubles as the request code so onActivityResult can tell the camera (0)
            // from the picker (1).
            startActivityForResult(intent, imageSource);
        }
    }

    /**
     * A non-empty url submits the authentication request, whose reply arrives in
     * onIndividualEvent. An empty url removes the loading overlay and shows an error.
     */
    @Subscribe
    public void onUploadEvent(LogicDownload.UploadEvent event) {
        if (!TextUtils.isEmpty(event.url)) {
            LogicIndividual.getInstance().authenticationExamine(1, phoneNumber, "",
                    directorName, event.url);
        } else {
            hideLoading();
            Toast.makeText(getApplicationContext(), getString(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reply to the authentication request (id 10): success closes the screen 3000 ms later, a
     * failure removes the loading overlay and shows the server's message.
     */
    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        if (event.getId() != 10) {
            return;
        }
        if (event.getResult() == 1 && event.getCode() == 200) {
            handler.sendEmptyMessageDelayed(100, 3000);
        } else {
            hideLoading();
            Toast.makeText(getApplicationContext(), TextUtils.isEmpty(event.getMsg())
                    ? getString(R.string.response_error) : event.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker (request 1) leaves the previous imageUri and imagePath
        // unchanged.
        if (resultCode != RESULT_OK && requestCode == 0) {
            imageUri = null;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    // With EXTRA_OUTPUT set, the photo is in the prepared file, so the preset
                    // imageUri is shown rather than anything from data.
                    if (imageUri != null) {
                        binding.directorImg.setImageURI(imageUri);
                        binding.directorImg.setVisibility(View.VISIBLE);
                    }
                    break;
                }

                case 1: {
                    // The picked content Uri can be displayed directly, but the upload needs a
                    // file path, so the bitmap is decoded and saved as a PNG to a new timestamped
                    // file.
                    if (data.getData() != null) {
                        imageUri = data.getData();
                        binding.directorImg.setImageURI(imageUri);
                        binding.directorImg.setVisibility(View.VISIBLE);

                        try {
                            Bitmap bitmap = MediaStore.Images.Media
                                    .getBitmap(getContentResolver(), imageUri);

                            File file = FileUtils.createTimestampedFile(Environment.DIRECTORY_PICTURES, "org.png");
                            imagePath = file.toString();
                            FileUtils.saveBitmapAsPng(bitmap, imagePath);
                        } catch (IOException e) {
                            // Clearing imageUri makes onSubmitClick ask for the image again.
                            imageUri = null;
                            Toast.makeText(this, getString(R.string.response_error),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                }

                case 200: {
                    requestCameraPermission();
                    break;
                }
            }
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OrganizationAuthenticationBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        binding.titleView.tvTitle.setText(R.string.authentication);
        binding.titleView.btnBack.setOnClickListener(this::onBackClick);

        binding.uploadLayout.setOnClickListener(this::onSourceClick);
        binding.submit.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (requestCode) {
                case 200: {
                    if (permissionDialog != null) {
                        // Dismisses the explanatory dialog shown in requestCameraPermission
                        // whatever the outcome.
                        permissionDialog.dismiss();
                    }
                    boolean granted = true;
                    // Counts as granted only when every returned result is PERMISSION_GRANTED; a
                    // single denial shows the error toast and does not open the picker.
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                    }

                    if (granted) {
                        openImagePicker();
                    } else {
                        Toast.makeText(this, R.string.permission_camera_error, Toast.LENGTH_LONG).show();
                    }
                    break;
                }
            }
        }
    }
}
