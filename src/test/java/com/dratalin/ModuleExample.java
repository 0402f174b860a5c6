/*
 * A runnable demonstration, not a check: it asserts nothing and reports through standard output.
 * It follows the choice path the module tests take, from jsmethod_choice through the started
 * picker to onActivityResult. It then reads each returned URL back from the local upload server
 * before stopping it.
 */
package com.dratalin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.platform.comapi.wnplatform.g.a;
import com.baidu.platform.comapi.wnplatform.g.b;
import com.dratalin.moduleDemo.APIModuleDemo;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import uploadserver.UploadServer;

/**
 * The example start: plays the hybrid app engine and the device under Robolectric. The page's
 * script calls choice with maxstr 2; the user picks the first two images and confirms; the result
 * that the module hands the script is printed. Then the navigation engine adds markers to both
 * overlays. Images come from the folder named by -Dimages, else three are made.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleExample {
    @Test
    public void run() throws Exception {
        Device.start();
        String folder = System.getProperty("images");
        // Only .jpg or .jpeg names, in any case, are read; without the property no file is.
        File[] files = folder == null ? new File[0] : new File(folder).listFiles((dir, name) -> name.toLowerCase().matches(".*\\.jpe?g"));
        for (File file : files) {
            Device.addImage(Files.readAllBytes(file.toPath()));
        }
        // Generated images top the store up to three, so positions 0 and 1 always exist; extra
        // files are all kept.
        for (int i = files.length; i < 3; i++) {
            Device.addImage(Device.jpeg(1200, 1600, 0xff204080 + 0x302010 * i));
        }
        // Started first, so its url() can go into the script's uploadflowUrl.
        UploadServer server = new UploadServer();
        Activity engine = Robolectric.buildActivity(Activity.class).setup().get();
        // The plain Activity plays the engine and records the activity the module starts for a
        // result.
        APIModuleDemo module = new APIModuleDemo(new UZWebView(engine));

        UZModuleContext choice = new UZModuleContext(new JSONObject()
                .put("maxstr", 2).put("uploadflowUrl", server.url() + "/upload"));
        module.jsmethod_choice(choice);
        ShadowActivity.IntentForResult started = shadowOf(engine).getNextStartedActivityForResult();
        // The module's own request code goes back with the picker's result, as the engine would
        // pass it on RESULT_OK.
        module.onActivityResult(started.requestCode, Activity.RESULT_OK, Device.pick(started.intent, 0, 1));
        // The result is set asynchronously, so the main looper is drained until it appears.
        Device.waitFor(() -> choice.getResult() != null);
        System.out.println("choice -> " + choice.getResult().toString(2));
        JSONArray urls = choice.getResult().getJSONArray("allimgjs");
        for (int i = 0; i < urls.length(); i++) {
            // Only the size of each served file is printed.
            try (java.io.InputStream in = new URL(urls.getString(i)).openStream()) {
                System.out.println("served " + urls.getString(i) + ": " + in.readAllBytes().length + " bytes");
            }
        }
        server.stop();

        // Three points in integer form, with kinds 0 to 2 for a and 1 to 3 for b.
        int[] x = {116404, 116410, 116420}, y = {39915, 39920, 39930};
        a.getInstance().addMarkers(engine, x, y, new int[]{0, 1, 2});
        b.getInstance().addMarkers(engine, x, y, new int[]{1, 2, 3});
        print("a", a.getInstance().getAllItem());
        print("b", b.getInstance().getAllItem());
    }

    private static void print(String overlay, List<MarkerOptions> markers) {
        for (MarkerOptions marker : markers) {
            System.out.println("marker " + overlay + " at lat " + marker.getPosition().latitude + ", lng "
                    + marker.getPosition().longitude + ", icon " + marker.getIcon().getBitmap().getWidth()
                    + "x" + marker.getIcon().getBitmap().getHeight());
        }
    }
}
