/*
 * Checks and requests one fixed set of runtime permissions as a group; the request always asks for
 * all three, even ones already granted.
 */
package com.dratalin.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The runtime permissions that the module needs: storage read and write, and the camera.
 */
public class PermissionUtils {
    /**
     * Both methods read this array, so a change here alters the check and the request together.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    public static boolean checkPermissionAllGranted(Context context) {
        for (String permission : PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** context must be the Activity that receives the answer under requestCode. */
    public static void requestPermissions(Context context, int requestCode) {
        ((Activity) context).requestPermissions(PERMISSIONS, requestCode);
    }
}
