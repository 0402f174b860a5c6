/*
 * Robolectric tests of two marker overlays. Each call gives addMarkers parallel arrays: two
 * coordinates and a kind per point. The tests then check the MarkerOptions that getAllItem lists,
 * including each marker's position and whether its icon has a size.
 */
package com.baidu.platform.comapi.wnplatform.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.baidu.mapapi.map.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarkerOverlayTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static Bitmap assertMarker(MarkerOptions marker, double lat, double lng) {
        // Delta 0: the integer inputs must come back as exactly these coordinates.
        assertEquals(lat, marker.getPosition().latitude, 0);
        assertEquals(lng, marker.getPosition().longitude, 0);
        Bitmap icon = marker.getIcon().getBitmap();
        assertTrue(icon.getWidth() > 0 && icon.getHeight() > 0);
        return icon;
    }

    @Test
    public void aPlacesAMarkerForEachPointOfAKnownGuideKind() {
        // Four points with kinds 0, 1, 2 and 99, and three markers expected, none for 99. The
        // second array is read as latitude and the first as longitude, so marker 0 sits at lat 1,
        // lng 10.
        a.getInstance().addMarkers(activity, new int[]{10, 20, 30, 40}, new int[]{1, 2, 3, 4}, new int[]{0, 1, 2, 99});
        List<MarkerOptions> markers = a.getInstance().getAllItem();
        assertEquals(3, markers.size());
        for (int i = 0; i < 3; i++) {
            assertMarker(markers.get(i), i + 1, 10 * (i + 1));
        }

        // A later call must replace the earlier markers, not add to them.
        a.getInstance().addMarkers(activity, new int[]{50}, new int[]{5}, new int[]{0});
        assertEquals(1, a.getInstance().getAllItem().size());
        assertMarker(a.getInstance().getAllItem().get(0), 5, 50);

        // With the application context instead of an Activity, the list is expected to be empty.
        a.getInstance().addMarkers(RuntimeEnvironment.getApplication(), new int[]{50}, new int[]{5}, new int[]{0});
        assertEquals(0, a.getInstance().getAllItem().size());
    }

    @Test
    public void bLabelsEachWaypointWithItsNumber() {
        b.getInstance().addMarkers(activity, new int[]{10, 20, 30}, new int[]{1, 2, 3}, new int[]{1, 2, 1});
        List<MarkerOptions> markers = b.getInstance().getAllItem();
        assertEquals(3, markers.size());
        Bitmap one = assertMarker(markers.get(0), 1, 10);
        Bitmap two = assertMarker(markers.get(1), 2, 20);
        // Points 1 and 3 share kind 1, so their icons must match pixel for pixel, while kind 2
        // must differ.
        assertTrue(one.sameAs(assertMarker(markers.get(2), 3, 30)));
        assertFalse(one.sameAs(two));
    }
}
