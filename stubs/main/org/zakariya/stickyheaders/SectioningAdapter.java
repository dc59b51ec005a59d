// Stand-in for the sticky-headers library (not served by any registry): a RecyclerView adapter
// over sections, each an optional header, its items and an optional footer, in that order.
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    // For each adapter position: its section, its kind (TYPE_*) and its index within the section.
    private int[] positionSection = new int[0];
    private int[] positionType = new int[0];
    private int[] positionItem = new int[0];
    private int[] sectionStart = new int[0];
    private boolean indexed;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int section);

    public boolean doesSectionHaveHeader(int section) {
        return false;
    }

    public boolean doesSectionHaveFooter(int section) {
        return false;
    }

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int section, int item, int viewType);

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("section headers need onCreateHeaderViewHolder");
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int section, int viewType) {
    }

    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("section footers need onCreateFooterViewHolder");
    }

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int section, int viewType) {
    }

    /** Rebuilds the position index from the section counts and redraws the whole list. */
    public void notifyAllSectionsDataSetChanged() {
        indexed = false;
        notifyDataSetChanged();
    }

    /** Adapter position of the section's header (of its first row when it has no header). */
    public int getAdapterPositionForSectionHeader(int section) {
        buildIndex();
        return sectionStart[section];
    }

    /** Section that the row at this adapter position belongs to. */
    public int getSectionForAdapterPosition(int position) {
        buildIndex();
        return positionSection[position];
    }

    public boolean isHeaderPosition(int position) {
        buildIndex();
        return positionType[position] == TYPE_HEADER;
    }

    private void buildIndex() {
        if (indexed) return;
        int sections = getNumberOfSections();
        int total = 0;
        sectionStart = new int[sections];
        for (int s = 0; s < sections; s++) {
            sectionStart[s] = total;
            total += getNumberOfItemsInSection(s) + (doesSectionHaveHeader(s) ? 1 : 0)
                    + (doesSectionHaveFooter(s) ? 1 : 0);
        }
        positionSection = new int[total];
        positionType = new int[total];
        positionItem = new int[total];
        int p = 0;
        for (int s = 0; s < sections; s++) {
            if (doesSectionHaveHeader(s)) p = put(p, s, TYPE_HEADER, 0);
            for (int i = 0, n = getNumberOfItemsInSection(s); i < n; i++) p = put(p, s, TYPE_ITEM, i);
            if (doesSectionHaveFooter(s)) p = put(p, s, TYPE_FOOTER, 0);
        }
        indexed = true;
    }

    private int put(int position, int section, int type, int item) {
        positionSection[position] = section;
        positionType[position] = type;
        positionItem[position] = item;
        return position + 1;
    }

    @Override
    public int getItemCount() {
        buildIndex();
        return positionType.length;
    }

    @Override
    public int getItemViewType(int position) {
        buildIndex();
        return positionType[position];
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) return onCreateHeaderViewHolder(parent, viewType);
        if (viewType == TYPE_FOOTER) return onCreateFooterViewHolder(parent, viewType);
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        buildIndex();
        int section = positionSection[position];
        int type = positionType[position];
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, section, type);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder((FooterViewHolder) holder, section, type);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, section, positionItem[position], type);
        }
    }
}
