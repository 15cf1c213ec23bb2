/*
 * The single shared instance requests READ_PHONE_STATE only after onUserAgreed, and only while
 * that permission is not granted.
 */
package com.xiaomi.gamecenter.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Stand-in for the game platform's sign-in and payment SDK, which no registry serves. It holds
 * only the members that AgreeActivity calls: it records the user's agreement and, once that is
 * given, asks the activity for READ_PHONE_STATE, so that the answer reaches the activity's
 * onRequestPermissionsResult as it would on a device.
 */
public class MiCommplatform {

    /** The request code of this SDK's own permission request. */
    private static final int PERMISSION_REQUEST_CODE = 0x4D49;

    private static final MiCommplatform INSTANCE = new MiCommplatform();

    private boolean userAgreed = false;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public void requestPermission(Activity activity) {
        if (userAgreed && activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSION_REQUEST_CODE);
        }
    }
}
