// Stand-in for androidx RecyclerView: lays every adapter item out in one scrolling line, in the
// layout manager's orientation, with the decorations' offsets as margins. No recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    Adapter adapter;
    LayoutManager layoutManager;
    public final List<ItemDecoration> decorations = new ArrayList<>();
    public FrameLayout scroller;
    public LinearLayout line;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    /**
     * Ignored in this stub, unlike androidx, which records the hint.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        rebuild();
    }

    public int getChildAdapterPosition(View child) {
        return line == null ? -1 : line.indexOfChild(child);
    }

    /** Scrolls so that the item at position shows, placed as the layout manager says. */
    public void smoothScrollToPosition(int position) {
        post(() -> {
            if (line == null || position < 0 || position >= line.getChildCount()) {
                return;
            }
            View child = line.getChildAt(position);
            boolean vertical = layoutManager.orientation == VERTICAL;
            int start = vertical ? child.getTop() : child.getLeft();
            int end = vertical ? child.getBottom() : child.getRight();
            int box = vertical ? scroller.getHeight() : scroller.getWidth();
            int scroll = vertical ? scroller.getScrollY() : scroller.getScrollX();
            int dt = layoutManager.calculateDtToFit(start - scroll, end - scroll, 0, box, -1);
            if (vertical) {
                // Jumps straight to the target in this stub, unlike androidx, which animates the
                // scroll.
                scroller.scrollTo(0, scroll - dt);
            } else {
                scroller.scrollTo(scroll - dt, 0);
            }
        });
    }

    /** Creates and binds a holder for every item again. */
    void rebuild() {
        removeAllViews();
        line = null;
        if (adapter == null || layoutManager == null) {
            return;
        }
        boolean vertical = layoutManager.orientation == VERTICAL;
        scroller = vertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
        line = new LinearLayout(getContext());
        line.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        scroller.addView(line);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(line, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            LinearLayout.LayoutParams lp = params instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) params)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            line.addView(holder.itemView, lp);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                Rect rect = new Rect();
                decoration.getItemOffsets(rect, holder.itemView, this);
                offsets.left += rect.left;
                offsets.top += rect.top;
                offsets.right += rect.right;
                offsets.bottom += rect.bottom;
            }
            lp.setMargins(lp.leftMargin + offsets.left, lp.topMargin + offsets.top,
                    lp.rightMargin + offsets.right, lp.bottomMargin + offsets.bottom);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Notifies that the data changed: every item is bound again. */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                // This stub creates new holders and views for every item, unlike androidx, which
                // rebinds existing holders, so views taken from before are no longer in the list.
                recyclerView.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }

    public abstract static class LayoutManager {
        public int orientation;

        /** The distance that moves a view from viewStart..viewEnd into boxStart..boxEnd. */
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Ignores viewEnd, boxEnd and snapPreference in this stub, always aligning the view's
            // start with the box start; androidx's LinearSmoothScroller does this only when
            // snapping to start.
            return boxStart - viewStart;
        }
    }
}
