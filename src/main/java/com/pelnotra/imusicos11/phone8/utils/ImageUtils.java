/*
 * Static helpers for images and player controls. They read the wallpaper and blur it through
 * RenderScript, crop bitmaps, and load artwork with Glide, falling back to an artist lookup and
 * then to a default drawable. They also tint drawables and restyle the shuffle and repeat buttons.
 * The shuffle and repeat toggles change the static modes in ServiceMediaOS11OS11 and save the new
 * value to PlaylistStore preferences. updateControlButtons draws the same looks from given modes
 * without changing anything. Colors for the buttons come from the shared ThemeColors instance, so
 * its palette must be set first.
 */
package com.pelnotra.imusicos11.phone8.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.lastfmapi.LastFmClient;
import com.pelnotra.imusicos11.phone8.lastfmapi.callback.LastFmCallback;
import com.pelnotra.imusicos11.phone8.lastfmapi.model.ArtistInfo;
import com.pelnotra.imusicos11.phone8.lastfmapi.model.ArtistQuery;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;

public class ImageUtils {

    /**
     * Returns the current wallpaper as a bitmap, or null when it cannot be read. Every exception
     * is swallowed, including the ClassCastException raised when the wallpaper drawable is not a
     * BitmapDrawable.
     */
    public static Bitmap getWallpaperBitmap(Context context) {
        Bitmap wallpaperbitmapcleared = null;

        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            BitmapDrawable Wallpaper = (BitmapDrawable)wallpaperManager.getDrawable();
            wallpaperbitmapcleared = Wallpaper.getBitmap();

        } catch(Exception ex){ }

        return wallpaperbitmapcleared;
    }

    /**
     * Blurs the wallpaper with radius 25, the largest radius ScriptIntrinsicBlur accepts. When no
     * wallpaper bitmap is found, the null source makes blurBitmap return null as well.
     */
    public static Bitmap getWallpaperBlur(final Context context) {
        return blurBitmap(context, getWallpaperBitmap(context), 25f);
    }

    /**
     * Looks up a drawable by its resource name in this app's package; getIdentifier returns 0 when
     * no drawable has that name.
     */
    public static int getDrawableResourceId(String name, Context context) {
        final String packageName = context.getPackageName();
        final int packIdentifier = context.getResources().getIdentifier(name, "drawable", packageName);
        return packIdentifier;
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels and falls back to 0 when its
     * resource id is not found.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Cuts a band out of bitmap starting at row startY, inset by 8sdp on both the left and the
     * right. The band height scales 200sdp from screen pixels to bitmap pixels. For example, with
     * a 1000-pixel-tall bitmap, 200sdp at 400 px and a 2000-pixel screen, h = 1000 * 400 / 2000 =
     * 200 rows. Bitmap.createBitmap throws IllegalArgumentException unless startY + h fits in the
     * bitmap and the width is more than both insets.
     */
    public static Bitmap cropBitmapTop(Context context, Bitmap bitmap, int startY) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();

        int x = (int) context.getResources().getDimension(R.dimen._8sdp);
        int y = startY;
        int w = bitmap.getWidth() - x*2;
        int h = (int) (bitmap.getHeight() * context.getResources().getDimension(R.dimen._200sdp) / dm.heightPixels);
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, w, h);
        return cropped;
    }

    /**
     * Returns a blurred copy at half the source width and height, or null on any failure,
     * including a null source or running out of memory. Scaling down first gives the blur fewer
     * pixels to work on; a 1080x1920 source comes back as 540x960.
     */
    public static Bitmap blurBitmap(Context context, Bitmap source, float radius) {
        Bitmap blurredBitmap = null;
        RenderScript rs = null;

        try {
            blurredBitmap = Bitmap.createScaledBitmap(source, source.getWidth() / 2, source.getHeight() / 2, true);

            Bitmap output = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), blurredBitmap.getConfig());

            rs = RenderScript.create(context);

            Allocation input = Allocation.createFromBitmap(rs, blurredBitmap);

            Allocation outAllocation = Allocation.createTyped(rs, input.getType());

            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // setRadius throws unless the radius is above 0 and at most 25, and the catch below
            // turns that into a null result.
            blurScript.setRadius(radius);
            blurScript.setInput(input);
            blurScript.forEach(outAllocation);
            // The blurred pixels are copied into output, which then replaces the half-size bitmap
            // as the returned value.
            outAllocation.copyTo(output);

            blurredBitmap = output;
        } catch (OutOfMemoryError error) {
            blurredBitmap = null;
        } catch (Exception e) {
            blurredBitmap = null;
        } finally {
            // Destroying the context releases the allocations and the script made on it.
            if (rs != null) {
                rs.destroy();
            }
        }

        return blurredBitmap;
    }

    /**
     * The helper ImageView exists only to load drawableResId and apply the color filter; its
     * drawable, with the filter applied, is what gets set on imageView.
     */
    public static void setTintedImage(ImageView imageView, int drawableResId, int color) {
        // Load the base image.
        ImageView iv = new ImageView(AppController.getAppContext());
        iv.setImageResource(drawableResId);
        iv.setColorFilter(color); // Apply tint
        imageView.setImageDrawable(iv.getDrawable());
    }

    /**
     * Same steps as setTintedImage, but the tinted drawable becomes the view's background instead
     * of its image.
     */
    public static void setTintedBackground(View view, int drawableResId, int color) {
        // Load the base image.
        ImageView iv = new ImageView(AppController.getAppContext());
        iv.setImageResource(drawableResId);
        iv.setColorFilter(color); // Apply tint
        view.setBackground(iv.getDrawable());
    }

    /**
     * A non-empty path is loaded straight into view, with res as the error image. With a null or
     * empty path, the artist name goes to LastFmClient, and the callbacks below choose between the
     * returned image and res.
     */
    public static void loadArtwork(final Context context, final String path, final String artistname, final ImageView view, final int res) {
        if (path != null && !path.equals("")) {
            Glide.with(context)
                    .load(path)
                    .dontAnimate()
                    .placeholder(-1)
                    .error(res)
                    .into(view);
        } else
            LastFmClient.getInstance(context).fetchArtistInfo(new ArtistQuery(artistname), new LastFmCallback() {
                @Override
                public void onFinished() {
                    // Boxing with Integer.valueOf selects Glide's resource-id overload of load, so
                    // res is loaded as a drawable resource.
                    Glide.with(context)
                            .load(Integer.valueOf(res))
                            .dontAnimate()
                            .placeholder(-1)
                            .into(view);
                }

                @Override
                public void onArtistInfo(ArtistInfo artistInfo) {
                    // Uses the image at index 4 of the artist's image list, so that list must hold
                    // at least five entries. An empty text, or the one fixed URL compared below,
                    // counts as no artwork, and res is shown instead.
                    if (artistInfo != null && artistInfo.images.get(4) != null) {
                        String albumart = String.valueOf(artistInfo.images.get(4).text);
                        if (albumart != null && !albumart.equals("") && !albumart.equals("https://lastfm-img2.akamaized.net/i/u/300x300/04554b1baa8b4c65b29b23cfcd8cdf58.png")) {
                            Glide.with(context)
                                    .load(albumart)
                                    .placeholder(-1)
                                    .error(res)
                                    .into(view);
                        } else
                            Glide.with(context)
                                    .load(Integer.valueOf(res))
                                    .placeholder(-1)
                                    .into(view);
                    } else
                        Glide.with(context)
                                .load(Integer.valueOf(res))
                                .placeholder(-1)
                                .into(view);
                }
            });
    }

    /**
     * Picks its source the same way as loadArtwork, but decodes the image as a center-cropped
     * Bitmap and hands it to the view through a SimpleTarget.
     */
    public static void loadArtworkBitmap(final Context context, final String path, final String artistname, final ImageView view, final int res) {
        if (path != null && !path.equals("")) {
            Glide.with(context)
                    .load(path)
                    .asBitmap()
                    .centerCrop()
                    .error(res)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            view.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // A SimpleTarget does not put Glide's error drawable into the view by
                            // itself, so res is set here by hand.
                            view.setImageResource(res);
                            super.onLoadFailed(e, errorDrawable);
                        }
                    });
        } else
            LastFmClient.getInstance(context).fetchArtistInfo(new ArtistQuery(artistname), new LastFmCallback() {
                @Override
                public void onFinished() {
                    Glide.with(context)
                            .load(Integer.valueOf(res))
                            .into(view);
                }

                @Override
                public void onArtistInfo(ArtistInfo artistInfo) {
                    // Same index-4 rule and fixed-URL check as in loadArtwork.
                    if (artistInfo != null && artistInfo.images.get(4) != null) {
                        String albumart = String.valueOf(artistInfo.images.get(4).text);
                        if (albumart != null && !albumart.equals("") && !albumart.equals("https://lastfm-img2.akamaized.net/i/u/300x300/04554b1baa8b4c65b29b23cfcd8cdf58.png")) {
                            Glide.with(context)
                                    .load(albumart)
                                    .asBitmap()
                                    .centerCrop()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            view.setImageBitmap(resource);
                                        }
                                    });
                        } else
                            Glide.with(context)
                                    .load(Integer.valueOf(res))
                                    .into(view);
                    } else
                        Glide.with(context)
                                .load(Integer.valueOf(res))
                                .into(view);
                }
            });
    }

    /**
     * Toggles the global shuffle mode between 4 and 3 and restyles the button for the new value.
     * From 4 the button turns active, with white icon and text on a background tinted with the
     * secondary text color, and the mode becomes 3. From any other value it shows the plain
     * background with secondary-colored icon and text, and the mode becomes 4.
     */
    public static void updateShuffleButton(final ImageView shuffle, final TextView shuffletext, final LinearLayout shufflebutton, Context context) {
        if (ServiceMediaOS11OS11.shuffleMode == 4) {
            ImageUtils.setTintedImage(shuffle, R.drawable.ic_not_shuffle_os11, Color.WHITE);
            ThemeColors.getInstance().applyTintedBackground(shufflebutton, R.drawable.custom_background_button_white_os11, ThemeColors.getInstance().getSecondaryTextColor());
            shuffletext.setTextColor(Color.WHITE);

            ServiceMediaOS11OS11.shuffleMode = 3;

        } else {

            ImageUtils.setTintedImage(shuffle, R.drawable.ic_not_shuffle_os11, ThemeColors.getInstance().getSecondaryTextColor());
            shufflebutton.setBackgroundResource(R.drawable.custom_background_button_white_os11);
            ThemeColors.getInstance().applySecondaryTextColor(shuffletext);

            ServiceMediaOS11OS11.shuffleMode = 4;

        }
        // Saved after either branch, so the stored KEY_SHUFFLE value always matches the look just
        // drawn.
        PlaylistStore.getInstance(context).preferences.edit().putInt("KEY_SHUFFLE", ServiceMediaOS11OS11.shuffleMode).apply();
    }

    /**
     * Steps the global repeat mode through the cycle 0, 2, 1, 0 and styles the button for the new
     * value. Mode 2 shows the repeat icon on a tinted background, mode 1 shows the repeat-one
     * icon, and mode 0 shows the plain background with a secondary-colored icon. Any value other
     * than 1 or 2 is handled like 0 and moves to 2. The result is saved under KEY_REPEAT.
     */
    public static void updateRepeatButton(final ImageView repeat, final TextView repeattext, final LinearLayout repeatbutton, Context context)
    {

        if (ServiceMediaOS11OS11.repeatMode == 1) {
            ImageUtils.setTintedImage(repeat, R.drawable.ic_not_repeat_os11, ThemeColors.getInstance().getSecondaryTextColor());
            repeatbutton.setBackgroundResource(R.drawable.custom_background_button_white_os11);
            ThemeColors.getInstance().applySecondaryTextColor(repeattext);

            ServiceMediaOS11OS11.repeatMode = 0;

        } else if (ServiceMediaOS11OS11.repeatMode == 2) {
            repeat.setImageResource(R.drawable.ic_one_repeat_os11);
            ThemeColors.getInstance().applyTintedBackground(repeatbutton, R.drawable.custom_background_button_white_os11, ThemeColors.getInstance().getSecondaryTextColor());
            repeattext.setTextColor(Color.WHITE);

            ServiceMediaOS11OS11.repeatMode = 1;

        } else {
            repeat.setImageResource(R.drawable.ic_not_repeat_os11);
            ThemeColors.getInstance().applyTintedBackground(repeatbutton, R.drawable.custom_background_button_white_os11, ThemeColors.getInstance().getSecondaryTextColor());
            repeattext.setTextColor(Color.WHITE);

            ServiceMediaOS11OS11.repeatMode = 2;

        }
        PlaylistStore.getInstance(context).preferences.edit().putInt("KEY_REPEAT", ServiceMediaOS11OS11.repeatMode).apply();
    }

    /**
     * Draws both buttons for the given modes without changing or saving them, using the same looks
     * as the toggles. Shuffle 3 is active and any other value inactive; repeat 1 shows repeat-one,
     * 2 shows repeat, and any other value is inactive.
     */
    public static void updateControlButtons(int shuffleMode, int repeatMode, ImageView shuffle, ImageView repeat, LinearLayout shufflebutton, LinearLayout repeatbutton, TextView shuffletext, TextView repeattext) {
        if (shuffleMode == 3) {
            ImageUtils.setTintedImage(shuffle, R.drawable.ic_not_shuffle_os11, Color.WHITE);
            ThemeColors.getInstance().applyTintedBackground(shufflebutton, R.drawable.custom_background_button_white_os11, ThemeColors.getInstance().getSecondaryTextColor());
            shuffletext.setTextColor(Color.WHITE);

        } else {
            ImageUtils.setTintedImage(shuffle, R.drawable.ic_not_shuffle_os11, ThemeColors.getInstance().getSecondaryTextColor());
            shufflebutton.setBackgroundResource(R.drawable.custom_background_button_white_os11);
            ThemeColors.getInstance().applySecondaryTextColor(shuffletext);
        }

        if (repeatMode == 1) {
            repeat.setImageResource(R.drawable.ic_one_repeat_os11);
            ThemeColors.getInstance().applyTintedBackground(repeatbutton, R.drawable.custom_background_button_white_os11, ThemeColors.getInstance().getSecondaryTextColor());
            repeattext.setTextColor(Color.WHITE);

        } else if (repeatMode == 2) {
            repeat.setImageResource(R.drawable.ic_not_repeat_os11);
            ThemeColors.getInstance().applyTintedBackground(repeatbutton, R.drawable.custom_background_button_white_os11, ThemeColors.getInstance().getSecondaryTextColor());
            repeattext.setTextColor(Color.WHITE);

        } else {
            ImageUtils.setTintedImage(repeat, R.drawable.ic_not_repeat_os11, ThemeColors.getInstance().getSecondaryTextColor());
            ThemeColors.getInstance().applySecondaryTextColor(repeattext);
            repeatbutton.setBackgroundResource(R.drawable.custom_background_button_white_os11);
        }
    }

    /**
     * State 0 shows the pause icon and every other value the play icon, both tinted with color.
     */
    public static void setPlayPauseIcon(int state, ImageView play, int color) {
        if (state == 0)
            ImageUtils.setTintedImage(play, R.drawable.ic_pause_black_os11, color);
        else
            ImageUtils.setTintedImage(play, R.drawable.ic_play_black_os11, color);
    }
}
