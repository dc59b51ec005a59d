/*
 * Holds the views of one theme card and fills them from a SongInfo. The constructor binds the
 * views, fixes the card height from the screen width and tints the rating stars once. bind then
 * runs for each item and sets every view in both branches, because holders are reused for
 * different items.
 */
package com.pelnotra.imusicos11.phone8.ui.themes.adapter.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.model.SongInfo;

public class ThemeViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.img_theme)
    ImageView imageTheme;
    @BindView(R.id.txt_name_theme)
    TextView txtNameTheme;
    @BindView(R.id.image_tick)
    ImageView imageTick;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_number_rate)
    TextView txtNumberRate;

    public ThemeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Card height comes from the screen width, not from the parent: half the width minus one
        // _10sdp margin, scaled by 16/9 in integer math. For example, 1080 px wide with a 20 px
        // margin gives (540 - 20) * 16 / 9 = 924 px.
        int screenWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        int itemMargin = (int) itemView.getResources().getDimension(R.dimen._10sdp);
        layoutParams.height = (screenWidth / 2 - itemMargin) * 16 / 9;
        itemView.setLayoutParams(layoutParams);
        // The rating bar's progress drawable is a layer list. Layer 0, the empty stars, is tinted
        // grey and layer 2, the filled part, yellow, while layer 1 keeps its own color.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(0).setColorFilter(Color.parseColor("#B0B0B6"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(

                ContextCompat.getColor(itemView.getContext(), R.color.colorYellow), PorterDuff.Mode.SRC_ATOP);

    }

    @SuppressLint("SetTextI18n")
    public void bind(SongInfo theme) {
        if (theme.isFavorite()) {
            txtPrice.setText("Purchased");

        } else {
            txtPrice.setText(theme.getGenre());

        }
        // A step of 0.1 lets a fractional rating such as 3.7 fill part of a star instead of being
        // rounded.
        ratingBar.setStepSize(0.1f);
        ratingBar.setRating(theme.getRating());
        txtNumberRate.setText("(" + theme.getImagePath() + ")");
        txtNameTheme.setText(theme.getArtist());
        // The image is a drawable resource whose id ImageUtils looks up from the title. Boxing the
        // id as an Integer selects Glide's resource-id overload of load.
        Glide
                .with(itemView.getContext())
                .load(Integer.valueOf(ImageUtils.getDrawableResourceId(theme.getTitle(), itemView.getContext())))
                .into(imageTheme);
        // Both branches set visibility, so a tick left from a previously bound downloaded item
        // does not show on this one.
        if (theme.isDownloaded()) {
            imageTick.setVisibility(View.VISIBLE);
        } else {
            imageTick.setVisibility(View.GONE);
        }
    }
}
