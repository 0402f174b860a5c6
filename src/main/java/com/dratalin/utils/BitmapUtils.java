/*
 * Decodes an image file at reduced size in two passes, bounds first and then pixels at the
 * power-of-two sample from calculateInSampleSize. Also writes bitmaps back as JPEG at quality 80.
 */
package com.dratalin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类.
 */
public class BitmapUtils {
    /**
     * The largest power of two that, dividing both sides, keeps them at least the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Halves again only while the next halving still meets both requested sides. For 600×800
        // against 200×200, the check at 1 passes (300×400), the check at 2 fails (150 < 200), so 2
        // is returned. An image smaller than the request gets 1.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /** Null where the file can't be decoded. */
    public static Bitmap decodeSampledBitmapFromFile(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Cleared here, or the second decode would return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /** Writes the bitmap as a JPEG; a null bitmap writes nothing. */
    public static void compressBitmapToFile(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
