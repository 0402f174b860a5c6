/*
 * Helpers the Robolectric tests share to stage the device and act as the user. A test calls start
 * before any decode, fills the media store with addImage, then drives the picker through pick or
 * tap. waitFor is how the tests let background decodes, copies and uploads finish, by sleeping and
 * draining the main looper in turn.
 */
package com.dratalin;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.dratalin.multicheckgallery.ImageModel;
import com.dratalin.utils.FileUtils;
import com.quanorix.wnb.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

/** Plays the device under Robolectric: mounted storage, the media store, the user on the picker. */
public final class Device {
    /**
     * Mounts external storage, and reads a file descriptor on the main thread: Robolectric's native
     * graphics must first be used there in each test, or a decode on a background thread aborts
     * ("Using JNIEnv in the wrong thread").
     */
    public static void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileInputStream in = new FileInputStream(File.createTempFile("empty", ".jpg"))) {
            BitmapFactory.decodeFileDescriptor(in.getFD());
        }
    }

    /** Puts a JPEG into the media store, as a camera or a download would. */
    public static void addImage(byte[] jpeg) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Only the MIME type is given; the provider creates the row and its file, and the bytes go
        // in through the returned Uri's stream, which try-with-resources closes.
        try (OutputStream out = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
            out.write(jpeg);
        }
    }

    public static byte[] jpeg(int width, int height, int color) {
        // A solid color compressed at quality 90; callers vary the size and color to tell images
        // apart.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Runs the main looper until the condition holds, for 20 s at the most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline, since the awaited work runs on real threads and not on the
        // looper's clock.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The sleep gives worker threads time, and idle then runs what they posted to the main
            // thread. A condition that already holds returns at once, without idling.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    public static File tempCopy(ImageModel image) {
        // Where the picker is expected to write an image's copy: the temp folder, then the media
        // id, then .jpg.
        return new File(FileUtils.getTempPath(RuntimeEnvironment.getApplication()) + image.getId() + ".jpg");
    }

    /** Opens the picker from the intent the module started, taps the images at these positions
     * and confirm, once their copies are written; gives the picker's result. */
    public static Intent pick(Intent intent, int... positions) throws InterruptedException {
        ImageChoiceActivity picker = Robolectric.buildActivity(ImageChoiceActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.gv_main);
        // Taps start only once the grid has settled; a timeout here is ignored and the taps go
        // ahead anyway.
        waitFor(() -> thumbnailsShown(grid));
        for (int position : positions) {
            tap(grid, position);
        }
        // Each tap has already waited for its copy, so confirm returns files that exist.
        picker.findViewById(R.id.confirm).performClick();
        return shadowOf(picker).getResultIntent();
    }

    /** Taps the image at that position and waits until the picker has written its copy. */
    public static void tap(GridView grid, int position) throws InterruptedException {
        File copy = tempCopy((ImageModel) grid.getItemAtPosition(position));
        // Removed first, so the wait below sees this tap's write and not an earlier copy.
        copy.delete();
        shadowOf(grid).performItemClick(position);
        // A length above zero, not mere existence, since the file can exist before its bytes are
        // written.
        waitFor(() -> copy.length() > 0);
    }

    /** True once every cell of the grid shows its thumbnail: the loader has no work left. */
    public static boolean thumbnailsShown(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.iv_imageView)).getDrawable() == null) {
                return false;
            }
        }
        // Equal counts mean every item has a cell; an empty grid, with 0 children and 0 items,
        // counts as shown.
        return grid.getChildCount() == grid.getCount();
    }
}
