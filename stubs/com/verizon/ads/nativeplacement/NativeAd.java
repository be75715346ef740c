/*
 * Stand-in for the Verizon Ads SDK's NativeAd, an ad service that is not rebuilt here. Its text
 * components show the placement id and the component's name; its images are one solid colour.
 */
package com.verizon.ads.nativeplacement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.verizon.ads.Component;
import com.verizon.ads.ErrorInfo;
import com.verizon.ads.verizonnativecontroller.NativeImageComponent;
import com.verizon.ads.verizonnativecontroller.NativeTextComponent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAd {

    private static final List<String> TEXT_COMPONENTS = Arrays.asList("title", "body", "disclaimer", "callToAction", "rating");
    private static final List<String> IMAGE_COMPONENTS = Arrays.asList("iconImage", "mainImage");

    private final String placementId;
    private final Map<String, Component> components = new HashMap<>();

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    /**
     * The named component, made once per ad; null for a name the ad does not have.
     */
    public Component getComponent(Context context, String name) {
        if (!components.containsKey(name)) {
            if (TEXT_COMPONENTS.contains(name)) {
                TextView textView = new TextView(context);
                textView.setText(placementId + " " + name);
                components.put(name, new NativeTextComponent(textView));
            } else if (IMAGE_COMPONENTS.contains(name)) {
                boolean icon = name.equals("iconImage");
                // The icon is a fixed 48 by 48 bitmap and the main image 160 by 90, drawn here
                // rather than taken from an ad's creative as the SDK does.
                Bitmap bitmap = Bitmap.createBitmap(icon ? 48 : 160, icon ? 48 : 90, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(icon ? Color.rgb(230, 81, 0) : Color.rgb(69, 90, 100));
                ImageView imageView = new ImageView(context);
                imageView.setImageBitmap(bitmap);
                components.put(name, new NativeImageComponent(imageView));
            }
        }
        return components.get(name);
    }

    public void destroy() {
        components.clear();
    }

    public Object getCreativeInfo() {
        return null;
    }

    public interface NativeAdListener {
        void onError(NativeAd nativeAd, ErrorInfo errorInfo);

        void onClosed(NativeAd nativeAd);

        void onClicked(NativeAd nativeAd, Component component);

        void onAdLeftApplication(NativeAd nativeAd);

        void onEvent(NativeAd nativeAd, String source, String eventId, Map<String, Object> arguments);
    }
}
