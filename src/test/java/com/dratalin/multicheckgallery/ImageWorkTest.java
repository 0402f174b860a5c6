/*
 * Checks under Robolectric that ImageWork loads nothing while paused and that an ImageView given
 * two paths in a row ends up showing only the later one.
 */
package com.dratalin.multicheckgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.dratalin.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageWorkTest {
    private static String image(int color) throws Exception {
        File file = File.createTempFile("thumb", ".jpg");
        Files.write(file.toPath(), Device.jpeg(400, 400, color));
        return file.getPath();
    }

    @Test
    public void pausedWorkWaitsAndARecycledCellShowsOnlyItsLastPath() throws Exception {
        Device.start();
        String red = image(Color.RED), blue = image(Color.BLUE);
        ImageWork work = new ImageWork(RuntimeEnvironment.getApplication());
        ImageView cell = new ImageView(RuntimeEnvironment.getApplication());
        work.setPauseWork(true);
        work.loadImage(red, cell);
        work.loadImage(blue, cell);
        // The sleep leaves time for any background decode and idle runs posted main-thread work,
        // so a null drawable means the pause held.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cell.getDrawable());

        work.setPauseWork(false);
        assertTrue(Device.waitFor(() -> cell.getDrawable() != null));
        // The extra wait and idle let a late result for red land, so the pixel check would catch
        // it overwriting blue.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        int pixel = ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(0, 0);
        // JPEG is lossy, hence the tolerance of 16 per channel.
        assertEquals(0, Color.red(pixel), 16);
        assertEquals(255, Color.blue(pixel), 16);
    }
}
