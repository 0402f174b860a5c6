/*
 * Lists every external image in the media store as an unchecked ImageModel, and reports whether
 * the device runs Honeycomb or later.
 */
package com.dratalin.multicheckgallery;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;

public class Utils {
    /**
     * 查找设备上的图片: one ImageModel per row of the media store's external images.
     */
    public static ArrayList<ImageModel> getImages(Context context) {
        ArrayList<ImageModel> images = new ArrayList<ImageModel>();
        // The projection fixes the indexes read below: 0 is the id and 1 the file path; no
        // selection or sort order is given.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null, null);
        // A null cursor yields an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(new ImageModel(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return images;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
