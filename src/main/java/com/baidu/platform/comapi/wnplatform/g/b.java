/*
 * Keeps one map overlay whose markers each show a number or a fixed label. addMarkers clears the
 * overlay and passes each point and its index through a reused Bundle to addMarker, which places a
 * marker there. createMarkerIcon fills a text view in an inflated layout, lays the view out and
 * uses its drawing cache as the icon. When any step throws, that point gets no marker.
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.walknavi.b_2;
import com.baidu.platform.comapi.wnplatform.a_2;
import com.quanorix.wnb.R;

public class b extends ItemizedOverlay {
    private View markerView;//图层
    private TextView indexText;
    private ImageView indexIcon;
    private Context context;
    /**
     * The holder class loads on the first getInstance call, so the one instance is built lazily
     * and only once.
     */
    private static class SingletonHolder {
        static final b INSTANCE = new b();
    }

    public static b getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private b() {
        super(null, b_2.a().B().a());
    }

    /**
     * x, y and indexes are read at the same position. The reused Bundle gets all three keys again on
     * every pass.
     */
    public void addMarkers(Context context, int[] x, int[] y, int[] indexes) {
        this.context = context;
        Bundle bundle = new Bundle();
        removeAll();
        for (int i = 0; i < x.length; i++) {
            bundle.putDouble("x", x[i]);
            bundle.putDouble("y", y[i]);
            bundle.putInt("index", indexes[i]);
            addMarker(context, bundle);
        }
    }

    private void addMarker(Context context, Bundle bundle) {
        double x = bundle.getDouble("x");
        double y = bundle.getDouble("y");
        int index = bundle.getInt("index");
        // 向地图添加Marker点
        com.baidu.platform.comapi.wnplatform.c.a.a("tag","addItem:lng:" + x + "lat:" + y + "index:"+index);
        // LatLng takes latitude first: y is the latitude and x the longitude.
        LatLng latLt = new LatLng(y,x);
        MarkerOptions markerOpt = new MarkerOptions();
        BitmapDescriptor fromBitmap =createMarkerIcon(context, index);
        if (fromBitmap != null) {
            markerOpt.icon(fromBitmap);
            markerOpt.position(latLt);
            addItem(markerOpt);
        }
    }

    private BitmapDescriptor createMarkerIcon(Context context, int index) {
        BitmapDescriptor bmp = null;
        try {
            // A context that is not an Activity makes this cast throw. The empty catch then
            // returns null, and addMarker skips the point.
            markerView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.dialog_box_input_layout, null);
            indexText = (TextView) markerView.findViewById(R.id.IndexText);
            indexIcon = (ImageView) markerView.findViewById(R.id.IndexIcon);
            // The number appears only when a_2.a().c() returns 2; otherwise every marker gets the
            // same fixed label. Concatenating with an empty string selects the CharSequence
            // setText overload, because setText(int) would treat the index as a string resource
            // id. An index of 3 shows "3".
            if (a_2.a().c() == 2) {
                indexText.setText(index + "");
            } else {
                indexText.setText("途");
            }

            markerView.setDrawingCacheEnabled(true);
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
