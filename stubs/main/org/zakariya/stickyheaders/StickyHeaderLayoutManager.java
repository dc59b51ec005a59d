// Stand-in for the sticky-headers library (not served by any registry): a vertical list whose
// current section's header stays drawn at the top, pushed up by the next section's header.
package org.zakariya.stickyheaders;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StickyHeaderLayoutManager extends LinearLayoutManager {
    private final StickyHeaderDecoration decoration = new StickyHeaderDecoration();

    public StickyHeaderLayoutManager() {
        // LinearLayoutManager keeps no use of the context.
        super(null, VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(decoration);
        view.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(decoration);
    }

    private static class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
        private SectioningAdapter.ViewHolder header;
        private SectioningAdapter headerAdapter;

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            if (!(parent.getAdapter() instanceof SectioningAdapter) || parent.getChildCount() == 0) return;
            SectioningAdapter adapter = (SectioningAdapter) parent.getAdapter();
            View first = parent.getChildAt(0);
            int position = parent.getChildAdapterPosition(first);
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) return;
            int section = adapter.getSectionForAdapterPosition(position);
            if (!adapter.doesSectionHaveHeader(section)) return;
            if (adapter.isHeaderPosition(position) && first.getTop() >= 0) return; // already in place

            if (header == null || headerAdapter != adapter) {
                header = adapter.onCreateViewHolder(parent, SectioningAdapter.TYPE_HEADER);
                headerAdapter = adapter;
            }
            adapter.onBindViewHolder(header, adapter.getAdapterPositionForSectionHeader(section));
            View view = header.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, width, view.getMeasuredHeight());

            // The next section's header pushes this one up as it reaches the top.
            int top = parent.getPaddingTop();
            for (int i = 1; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int childPosition = parent.getChildAdapterPosition(child);
                if (childPosition != RecyclerView.NO_POSITION && childPosition < adapter.getItemCount()
                        && adapter.isHeaderPosition(childPosition)
                        && adapter.getSectionForAdapterPosition(childPosition) != section) {
                    top = Math.min(top, child.getTop() - view.getHeight());
                    break;
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            view.draw(canvas);
            canvas.restore();
        }
    }
}
