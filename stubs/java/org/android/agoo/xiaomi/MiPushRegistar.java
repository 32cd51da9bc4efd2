// Stands in for Umeng's Xiaomi push channel org.android.agoo.xiaomi.MiPushRegistar: there is no Xiaomi push here.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String xiaomiId, String xiaomiKey, boolean checkDevice) {
    }
}
