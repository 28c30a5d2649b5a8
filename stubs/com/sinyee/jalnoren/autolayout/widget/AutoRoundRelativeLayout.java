// Stand-in for the maker's rounded auto-layout container: a RelativeLayout that clips its
// content to rounded corners.
package com.sinyee.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public class AutoRoundRelativeLayout extends AutoRelativeLayout {
    public AutoRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 4f);
            }
        });
        setClipToOutline(true);
    }
}
