// Stands in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.CustomInterface: a click on a view the app
// added to the auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public abstract class CustomInterface {
    public abstract void onClick(Context context);
}
