/*
 * Puts equal spacing on all four sides of every RecyclerView item, with a pixel size read once
 * from a dimension resource.
 */
package app.ads;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qatar.findjobs.R;

public final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    public final int offset;

    public ItemOffsetDecoration(Context context) {
        this.offset = context.getResources().getDimensionPixelSize(R.dimen.item_offset);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever super set. Neighbouring items therefore end up twice the offset
        // apart.
        outRect.set(offset, offset, offset, offset);
    }
}
