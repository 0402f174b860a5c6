/*
 * Keeps one map overlay with a marker for each point passed to addMarkers. addMarkers clears the
 * overlay, then packs each point and its pair of image resources into a Bundle, which addMarker
 * unpacks into marker options. createMarkerIcon fills two image views in an inflated layout, lays
 * the view out and turns its drawing cache into the marker bitmap. If any of that throws, the
 * point gets no marker.
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.walknavi.b_2;
import com.baidu.platform.comapi.walknavi.f.a.c;
import com.quanorix.wnb.R;

public class a extends ItemizedOverlay {
    private View markerView;//图层
    private ImageView downIcon;
    private ImageView upIcon;
    private Context context;


    /**
     * The holder class loads on the first getInstance call, so the one overlay is built lazily and
     * only once.
     */
    private static class SingletonHolder {
        static final a INSTANCE = new a();
    }

    public static a getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private a() {
        super(null, b_2.a().B().a());
    }

    /**
     * y and type are read at every index of x, so each needs at least x.length entries. Earlier
     * markers are removed first, so only this call's points remain.
     */
    public void addMarkers(Context context, int[] x, int[] y, int[] type) {
        this.context = context;
        Bundle bundle = new Bundle();
        removeAll();
        for (int i = 0; i < x.length; i++) {
            bundle.putDouble("x", x[i]);
            bundle.putDouble("y", y[i]);
            // With n kinds, type n is skipped and type n - 1 maps to the last kind. The Bundle is
            // reused, but a skipped point never reaches addMarker, so its leftover keys do no
            // harm.
            if (type[i] < RouteGuideKind.values().length) {
                // The first entry of the returned pair becomes the upper image and the second the
                // lower one.
                int[] resId = c.a(RouteGuideKind.values()[type[i]]);
                bundle.putInt("upResId", resId[0]);
                bundle.putInt("downResId", resId[1]);
                addMarker(context, bundle);
            }

        }
    }

    public void addMarker(Context context, Bundle bundle) {
        double x = bundle.getDouble("x");
        double y = bundle.getDouble("y");
        int upResId = bundle.getInt("upResId");
        int downResId = bundle.getInt("downResId");
        // LatLng takes latitude first, so y is the latitude and x the longitude.
        LatLng latLt = new LatLng(y,x);
        MarkerOptions markerOpt = new MarkerOptions();
        BitmapDescriptor fromBitmap =createMarkerIcon(context, upResId, downResId);
        if (fromBitmap != null) {
            markerOpt.icon(fromBitmap);
            markerOpt.position(latLt);
            addItem(markerOpt);
        }
    }

    private BitmapDescriptor createMarkerIcon(Context context, int upResId, int downResId) {
        BitmapDescriptor bmp = null;
        try {
            // context must be an Activity to reach its inflater; any other Context throws inside
            // the try, and the method returns null. Each marker inflates a fresh view, and these
            // fields keep only the latest one.
            markerView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.dialog_box_list_layout, null);
            upIcon = (ImageView) markerView.findViewById(R.id.road_condition_index);
            upIcon.setImageResource(upResId);
            downIcon = (ImageView) markerView.findViewById(R.id.road_condition_content);
            downIcon.setImageResource(downResId);

            markerView.setDrawingCacheEnabled(true);
            // An UNSPECIFIED spec lets the view measure at its natural size. Layout at that
            // size must come before the cache is built, or the bitmap has no size.
            markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
            markerView.buildDrawingCache();
            Bitmap bitmap = markerView.getDrawingCache();
            bmp =BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
        }
        return bmp;
    }


}
