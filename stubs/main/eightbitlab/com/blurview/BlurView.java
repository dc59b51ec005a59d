// Stand-in for the BlurView library (not served by any registry): a FrameLayout that, once set
// up with a root view, draws a translucent layer of the window background behind its children.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private static final int LAYER_ALPHA = 0xCC;

    private ViewGroup rootView;
    private Drawable windowBackground = new ColorDrawable(Color.WHITE);
    private BlurAlgorithm algorithm;
    private float radius;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Starts the chained setup: windowBackground, blurAlgorithm and blurRadius follow. */
    public BlurView setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        invalidate();
        return this;
    }

    public BlurView windowBackground(Drawable background) {
        if (background != null) {
            Drawable.ConstantState state = background.getConstantState();
            windowBackground = state != null ? state.newDrawable().mutate() : background;
        }
        invalidate();
        return this;
    }

    public BlurView blurAlgorithm(BlurAlgorithm algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    public BlurView blurRadius(float radius) {
        this.radius = radius;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rootView != null) {
            windowBackground.setBounds(0, 0, getWidth(), getHeight());
            windowBackground.setAlpha(LAYER_ALPHA);
            windowBackground.draw(canvas);
        }
        super.onDraw(canvas);
    }
}
