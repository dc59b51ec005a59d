/*
 * Base RecyclerView view holder that calls the subclass's bindData while it is being built. When
 * it is given an ItemClickListener, it forwards taps and long presses on the whole item view as
 * adapter positions.
 */
package com.pelnotra.imusicos11.phone8.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// Lớp BaseViewHodel
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected ItemClickListener listener;

    public BaseViewHolder(View itemView) {
        super(itemView);

        // bindData runs inside this constructor, before any subclass constructor body, so it
        // cannot rely on fields the subclass sets itself.
        bindData();
    }

    public BaseViewHolder(View itemView, final ItemClickListener listener) {
        super(itemView);

        bindData();

        this.listener = listener;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseViewHolder.this.listener != null) {
                    // The position can be RecyclerView.NO_POSITION while the item is being
                    // removed; it is passed on unchecked.
                    BaseViewHolder.this.listener.onItemClick(getAdapterPosition());
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (BaseViewHolder.this.listener != null) {
                    BaseViewHolder.this.listener.onItemLongClick(getAdapterPosition());
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    public abstract void bindData();
}
