/*
 * Tests BitmapUtils' sample-size rule and its handling of bad input, and how
 * FileUtils.createTmpFile depends on storage state, the name and an existing file.
 */
package com.dratalin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    /**
     * Fills only the bounds fields, as a bounds-only decode would.
     */
    private static int sampleSize(int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return BitmapUtils.calculateInSampleSize(options, 480, 800);
    }

    @Test
    public void sampleSizeIsTheLargestPowerOfTwoKeepingBothSidesAtLeastTheTarget() {
        // 1920 by 3200 halves twice to exactly 480 by 800, giving 4; one pixel less on either side
        // drops below the target at the second halving, giving 2; width 400 is already under 480,
        // giving 1.
        assertEquals(4, sampleSize(1920, 3200));
        assertEquals(2, sampleSize(1919, 3200));
        assertEquals(2, sampleSize(1920, 3199));
        assertEquals(1, sampleSize(400, 3200));
    }

    @Test
    public void undecodableFilesAndNullBitmapsWriteNothing() throws Exception {
        File notAnImage = File.createTempFile("text", ".jpg");
        Files.write(notAnImage.toPath(), "not an image".getBytes());
        assertNull(BitmapUtils.decodeSampledBitmapFromFile(notAnImage, 800, 600));
        File out = new File(notAnImage.getParent(), "out.jpg");
        // Deleting first keeps a file from an earlier run from failing the check.
        out.delete();
        BitmapUtils.compressBitmapToFile(null, out);
        assertFalse(out.exists());
    }

    @Test
    public void tmpFilesNeedMountedStorageAndReplaceAnOldFile() throws Exception {
        String path = FileUtils.getTempPath(null);
        assertNull(FileUtils.createTmpFile(path, "a.jpg"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertNull(FileUtils.createTmpFile(path, " "));
        File old = FileUtils.createTmpFile(path, "a.jpg");
        Files.write(old.toPath(), new byte[]{1, 2, 3});
        // Creating the same name again leaves an empty file, not the three bytes written before.
        assertEquals(0, FileUtils.createTmpFile(path, "a.jpg").length());
    }
}
