/*
 * Robolectric tests of the module's script methods against a local upload server and three
 * 1200×1600 JPEGs in the media store. Each test builds a UZModuleContext as a script call would,
 * then takes the activity the module starts for a result from the plain engine Activity. It
 * answers through onActivityResult, then waits for the context's result or watches the overlay
 * added to the engine's content view.
 */
package com.dratalin.moduleDemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.dratalin.Device;
import com.dratalin.multicheckgallery.ImageModel;
import com.dratalin.utils.FileUtils;
import com.quanorix.wnb.R;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import uploadserver.UploadServer;

@RunWith(RobolectricTestRunner.class)
public class APIModuleDemoTest {
    private UploadServer server;
    private Activity engine;
    private APIModuleDemo module;

    @Before
    public void setUp() throws Exception {
        Device.start();
        for (int i = 0; i < 3; i++) {
            Device.addImage(Device.jpeg(1200, 1600, 0xff102030 + 0x203040 * i));
        }
        server = new UploadServer();
        engine = Robolectric.buildActivity(Activity.class).setup().get();
        // Building the module already asks the engine for permissions when they are not all
        // granted; the permission test reads that request.
        module = new APIModuleDemo(new UZWebView(engine));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private UZModuleContext script(String path, int maxstr) throws Exception {
        // maxstr and the upload URL as a script would pass them; path picks the server route, so a
        // wrong one makes the upload fail.
        return new UZModuleContext(new JSONObject().put("maxstr", maxstr).put("uploadflowUrl", server.url() + path));
    }

    private ViewGroup page() {
        // The engine's content view, where the module's overlay is expected as the only child
        // while a batch runs.
        return engine.findViewById(android.R.id.content);
    }

    /** Each returned URL serves the bytes of the local file at the same index. */
    private static void assertServed(JSONArray urls, JSONArray localPaths) throws Exception {
        // Counts must match first, so a missing upload fails here rather than at an index.
        assertEquals(localPaths.length(), urls.length());
        for (int i = 0; i < urls.length(); i++) {
            try (InputStream in = new URL(urls.getString(i)).openStream()) {
                assertArrayEquals(Files.readAllBytes(Paths.get(localPaths.getString(i))), in.readAllBytes());
            }
        }
    }

    @Test
    public void choiceUploadsEachPickedImageUnderTheProgressOverlay() throws Exception {
        UZModuleContext choice = script("/upload", 2);
        module.jsmethod_choice(choice);
        IntentForResult started = shadowOf(engine).getNextStartedActivityForResult();
        // The script's maxstr reaches the picker unchanged.
        assertEquals(2, started.intent.getIntExtra("maxstr", 0));

        module.onActivityResult(started.requestCode, Activity.RESULT_OK, Device.pick(started.intent, 0, 1));
        // Right after the picker answers, before any waiting, the overlay already shows progress
        // with the error view hidden.
        View overlay = page().getChildAt(0);
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, overlay.findViewById(R.id.error).getVisibility());

        // Once the result is set, each of the two URLs must serve its local file, and the overlay
        // must be gone.
        assertTrue(Device.waitFor(() -> choice.getResult() != null));
        assertServed(choice.getResult().getJSONArray("allimgjs"), choice.getResult().getJSONArray("alllocalpath"));
        assertEquals(2, choice.getResult().getJSONArray("allimgjs").length());
        assertEquals(0, page().getChildCount());
    }

    /** An answer without "ok", and then a server that can't be reached, each end the batch. */
    @Test
    public void aFailedUploadShowsTheErrorOverlayForOneAndAHalfSeconds() throws Exception {
        // Two failures in turn: first a route that does not answer ok, then a stopped server.
        // Stopping the server before the call keeps the second upload from reaching it.
        for (String path : new String[]{"/elsewhere", "/upload"}) {
            UZModuleContext choice = script(path, 2);
            if (path.equals("/upload")) {
                server.stop();
            }
            module.jsmethod_choice(choice);
            IntentForResult started = shadowOf(engine).getNextStartedActivityForResult();
            module.onActivityResult(started.requestCode, Activity.RESULT_OK, Device.pick(started.intent, 0, 1));

            // Waits for the error state: one overlay, with the error view shown.
            assertTrue(Device.waitFor(() -> page().getChildCount() == 1
                    && page().getChildAt(0).findViewById(R.id.error).getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, page().getChildAt(0).findViewById(R.id.progress).getVisibility());
            // Looper time, not wall time: at 1499 ms the overlay is still there, and one more
            // millisecond removes it.
            ShadowLooper.idleMainLooper(1499, TimeUnit.MILLISECONDS);
            assertEquals(1, page().getChildCount());
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            assertEquals(0, page().getChildCount());
            // A failed batch never sets the script's result.
            assertNull(choice.getResult());
        }
    }

    private IntentForResult takingone(UZModuleContext call, int item) {
        // The method first shows a two-item dialog; as the tests below show, item 0 leads to the
        // picker and item 1 to the camera.
        module.jsmethod_Takingone(call);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(new CharSequence[]{"从相册选择", "拍照"}, dialog.getItems());
        dialog.clickOnItem(item);
        return shadowOf(engine).getNextStartedActivityForResult();
    }

    /** The uploaded file is a new JPEG, sampled against 480×800: 1200×1600 gives 600×800. */
    private static void assertResizedAndServed(JSONObject result, String original) throws Exception {
        JSONArray local = result.getJSONArray("onelocalpath");
        assertServed(result.getJSONArray("oneimgjs"), local);
        assertEquals(1, local.length());
        // A new path, so the upload is a resized copy rather than the picked or captured file.
        assertNotEquals(original, local.getString(0));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(local.getString(0), options);
        // Sample 2: one more halving would give 300 wide, under 480, so it stops there.
        assertEquals(600, options.outWidth);
        assertEquals(800, options.outHeight);
    }

    @Test
    public void takingoneFromTheAlbumUploadsAResizedCopy() throws Exception {
        // maxstr 0 in the call, yet the picker is asked for exactly one image.
        UZModuleContext call = script("/upload", 0);
        IntentForResult started = takingone(call, 0);
        assertEquals(1, started.intent.getIntExtra("maxstr", 0));
        Intent picked = Device.pick(started.intent, 0);
        // The picked image's path, read before the module sees the result, so the upload can be
        // shown to be a different file.
        String pickedPath = ((ArrayList<ArrayList<ImageModel>>) picked.getSerializableExtra("mImageListSelect")).get(0).get(0).getPath();
        module.onActivityResult(started.requestCode, Activity.RESULT_OK, picked);

        assertTrue(Device.waitFor(() -> call.getResult() != null));
        assertResizedAndServed(call.getResult(), pickedPath);
    }

    /**
     * The media store's scan, which the platform asks for when an app of target 23 hands the camera
     * a file Uri; Robolectric's media provider has none. Keeps the scanned path.
     */
    public static class MediaScan extends ContentProvider {
        /**
         * Static, since Robolectric creates the provider instance and the test reads the path from
         * outside it.
         */
        static String path;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            path = arg;
            Bundle answer = new Bundle();
            // The answer carries a media Uri under EXTRA_STREAM, here always row 1.
            answer.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
            return answer;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void takingoneWithTheCameraUploadsAResizedCopyOfThePhoto() throws Exception {
        UZModuleContext call = script("/upload", 0);
        // Registered under the media store's authority before the dialog, so the scan lands here.
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
        IntentForResult started = takingone(call, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The module chose a path under its temp folder; the test itself writes a 1200×1600 JPEG
        // there, as a camera would.
        assertTrue(MediaScan.path.startsWith(FileUtils.getTempPath(engine)));
        Files.write(Paths.get(MediaScan.path), Device.jpeg(1200, 1600, 0xff884422));

        // The camera result carries no data Intent; the module is expected to read the file it
        // chose.
        module.onActivityResult(started.requestCode, Activity.RESULT_OK, null);
        assertTrue(Device.waitFor(() -> call.getResult() != null));
        assertResizedAndServed(call.getResult(), MediaScan.path);
    }

    @Test
    public void aCancelledPickerUploadsNothing() throws Exception {
        UZModuleContext choice = script("/upload", 2);
        module.jsmethod_choice(choice);
        IntentForResult started = shadowOf(engine).getNextStartedActivityForResult();
        // A cancelled picker, then two seconds of looper time: no overlay may appear and no result
        // may be set.
        module.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, page().getChildCount());
        assertNull(choice.getResult());
    }

    @Test
    public void permissionsAreAskedForOnlyWhenNotAllGranted() {
        // setUp built the module on an Activity without these grants, so a request under
        // ACTIVITY_REQUEST_CODE_A must already exist.
        assertEquals(APIModuleDemo.ACTIVITY_REQUEST_CODE_A, shadowOf(engine).getLastRequestedPermission().requestCode);
        assertTrue(Arrays.asList(shadowOf(engine).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));

        // With all three granted, a new module on a new Activity must request nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        new APIModuleDemo(new UZWebView(granted));
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void afterOnCleanAFinishedUploadReachesNoScript() throws Exception {
        UZModuleContext choice = script("/upload", 2);
        module.jsmethod_choice(choice);
        IntentForResult started = shadowOf(engine).getNextStartedActivityForResult();
        module.onActivityResult(started.requestCode, Activity.RESULT_OK, Device.pick(started.intent, 0));
        // onClean comes right after the picker answers, before any waiting; the overlay still goes
        // away, but the script is left without a result.
        module.onClean();

        assertTrue(Device.waitFor(() -> page().getChildCount() == 0));
        assertNull(choice.getResult());
    }
}
