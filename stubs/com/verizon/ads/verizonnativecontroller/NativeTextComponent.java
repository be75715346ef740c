/*
 * Stand-in for the Verizon Ads SDK's NativeTextComponent, an ad service that is not rebuilt here.
 */
package com.verizon.ads.verizonnativecontroller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.verizon.ads.Component;

public class NativeTextComponent implements Component {

    private final TextView textView;

    public NativeTextComponent(TextView textView) {
        this.textView = textView;
    }

    public View getView(Context context) {
        return textView;
    }

    public void setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }
}
