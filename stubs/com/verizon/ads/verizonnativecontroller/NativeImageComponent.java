/*
 * Stand-in for the Verizon Ads SDK's NativeImageComponent, an ad service that is not rebuilt here.
 */
package com.verizon.ads.verizonnativecontroller;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.verizon.ads.Component;

public class NativeImageComponent implements Component {

    private final ImageView imageView;

    public NativeImageComponent(ImageView imageView) {
        this.imageView = imageView;
    }

    public View getView(Context context) {
        return imageView;
    }
}
