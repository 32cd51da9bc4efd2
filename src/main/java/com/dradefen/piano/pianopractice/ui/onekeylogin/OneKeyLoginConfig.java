package com.dradefen.piano.pianopractice.ui.onekeylogin;

/**
 * Keys of the phone-number authentication SDK.
 */
public class OneKeyLoginConfig {
    /** The SDK secret given to PhoneNumberAuthHelper.setAuthSDKInfo. */
    public static String authSdkInfo = "YOUR_AUTH_SDK_INFO";
}
