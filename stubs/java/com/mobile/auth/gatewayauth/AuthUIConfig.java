// Stands in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.AuthUIConfig: the auth page's look (kept;
// this stand-in shows no page).
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    String privacyName;
    String privacyUrl;
    boolean switchAccHidden;
    boolean logBtnToastHidden;
    boolean lightColor;
    int navColor;
    int statusBarColor;
    int webViewStatusBarColor;

    /**
     * The builder offers only these seven setters, while the SDK's AuthUIConfig.Builder has many
     * more for the page's logo, buttons, texts and sizes.
     */
    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyName = name;
            config.privacyUrl = url;
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            config.switchAccHidden = hidden;
            return this;
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            config.logBtnToastHidden = hidden;
            return this;
        }

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder setWebViewStatusBarColor(int color) {
            config.webViewStatusBarColor = color;
            return this;
        }

        public Builder setLightColor(boolean light) {
            config.lightColor = light;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
