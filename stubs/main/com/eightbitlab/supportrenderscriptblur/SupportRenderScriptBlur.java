// Stand-in for the BlurView support RenderScript blur (not served by any registry): the
// algorithm object handed to BlurView; the stand-in BlurView draws a translucent layer instead.
package com.eightbitlab.supportrenderscriptblur;

import android.content.Context;

import eightbitlab.com.blurview.BlurAlgorithm;

public class SupportRenderScriptBlur implements BlurAlgorithm {
    private final Context context;

    public SupportRenderScriptBlur(Context context) {
        this.context = context;
    }
}
