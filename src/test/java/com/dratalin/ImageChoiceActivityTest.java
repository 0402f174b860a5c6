/*
 * Robolectric tests of the image picker over three 600×800 JPEGs with a limit of two. setUp builds
 * the picker and waits for every thumbnail, so each test starts from a settled grid. The tests
 * then tap cells, read the confirm button's counter text and color, and inspect the result the
 * picker sets.
 */
package com.dratalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.dratalin.multicheckgallery.ImageModel;
import com.quanorix.wnb.R;
import com.uzmap.pkg.openapi.APICloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageChoiceActivityTest {
    private ImageChoiceActivity picker;
    private GridView grid;
    private TextView confirm;

    @Before
    public void setUp() throws Exception {
        Device.start();
        for (int i = 0; i < 3; i++) {
            // 0x102030 is added per index, so each image gets a different color.
            Device.addImage(Device.jpeg(600, 800, 0xff305070 + 0x102030 * i));
        }
        APICloud.initialize(RuntimeEnvironment.getApplication());
        // maxstr 2 is the limit the counter shows as its denominator.
        picker = Robolectric.buildActivity(ImageChoiceActivity.class,
                new Intent().putExtra("maxstr", 2)).setup().get();
        grid = picker.findViewById(R.id.gv_main);
        confirm = picker.findViewById(R.id.confirm);
        assertTrue(Device.waitFor(() -> Device.thumbnailsShown(grid)));
    }

    private ImageModel image(int position) {
        return (ImageModel) grid.getItemAtPosition(position);
    }

    private void assertCounter(String text, int color) {
        assertEquals(text, confirm.getText().toString());
        assertEquals(color, confirm.getCurrentTextColor());
    }

    @Test
    public void tapsCheckUpToMaxstrAndConfirmReturnsTheCopies() throws Exception {
        assertEquals(3, grid.getCount());
        // Gray while nothing is checked, red once anything is.
        assertCounter("0/2 完成", Color.GRAY);

        Device.tap(grid, 0);
        assertCounter("1/2 完成", Color.RED);
        Device.tap(grid, 1);
        // A third check with two already checked is refused: a toast appears, image 2 stays
        // unchecked and the count holds at two.
        Device.tap(grid, 2);
        assertEquals("图片选择完成", ShadowToast.getTextOfLatestToast());
        assertFalse(image(2).getIsChecked());
        assertCounter("2/2 完成", Color.RED);
        // Tapping a checked cell unchecks it, and back at zero the counter turns gray again.
        Device.tap(grid, 0);
        Device.tap(grid, 1);
        assertCounter("0/2 完成", Color.GRAY);
        // Checked in the order 2 then 1, unlike grid order.
        Device.tap(grid, 2);
        Device.tap(grid, 1);

        confirm.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<ArrayList<ImageModel>> result = (ArrayList<ArrayList<ImageModel>>)
                shadowOf(picker).getResultIntent().getSerializableExtra("mImageListSelect");
        // One list, in tap order: position 2 first, then 1, hence image(2 - i). Each path is a
        // decodable copy named by media id under msgcopy/tmp on external storage, not the media
        // store's own file.
        assertEquals(2, result.get(0).size());
        for (int i = 0; i < 2; i++) {
            ImageModel selected = result.get(0).get(i);
            assertEquals(image(2 - i).getId(), selected.getId());
            File copy = new File(Environment.getExternalStorageDirectory(), "msgcopy/tmp/" + selected.getId() + ".jpg");
            assertEquals(copy.getPath(), selected.getPath());
            assertNotNull(android.graphics.BitmapFactory.decodeFile(selected.getPath()));
        }
    }

    /** Confirm right after quick taps returns what the taps left checked, with its copy written. */
    @Test
    public void confirmRightAfterQuickTapsReturnsTheCheckedImageAndItsCopy() {
        // No waits between taps: 0 is tapped three times and ends checked, 1 twice and ends
        // unchecked. Confirm follows at once, yet the copy of 0 must already decode.
        for (int position : new int[]{0, 0, 0, 1, 1}) {
            shadowOf(grid).performItemClick(position);
        }
        confirm.performClick();
        ArrayList<ArrayList<ImageModel>> result = (ArrayList<ArrayList<ImageModel>>)
                shadowOf(picker).getResultIntent().getSerializableExtra("mImageListSelect");
        assertEquals(1, result.get(0).size());
        assertEquals(image(0).getId(), result.get(0).get(0).getId());
        assertNotNull(android.graphics.BitmapFactory.decodeFile(result.get(0).get(0).getPath()));
    }

    @Test
    public void confirmWithNothingSelectedStaysOpen() {
        // With nothing checked, a toast takes the place of a result and the picker stays open.
        confirm.performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void backAndCancelCloseWithResultCanceled() {
        picker.findViewById(R.id.back).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

        // A second picker is needed, since the first is already finishing after back.
        ImageChoiceActivity other = Robolectric.buildActivity(ImageChoiceActivity.class,
                new Intent().putExtra("maxstr", 2)).setup().get();
        other.findViewById(R.id.cancel).performClick();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
