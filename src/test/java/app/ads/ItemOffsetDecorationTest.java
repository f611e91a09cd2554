/*
 * Checks that ItemOffsetDecoration insets each RecyclerView item by its offset field, using a
 * three-item vertical list measured and laid out by hand without a window.
 */
package app.ads;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemOffsetDecorationTest {

    @Test
    public void spacesEveryItemByTheOffset() {
        Context context = RuntimeEnvironment.getApplication();
        ItemOffsetDecoration decoration = new ItemOffsetDecoration(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                // Fixed 200 by 20 px items keep the positions predictable.
                item.setLayoutParams(new RecyclerView.LayoutParams(200, 20));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // measure and layout run the layout manager, which adds the decoration's insets around
        // each child.
        list.measure(makeMeasureSpec(200, EXACTLY), makeMeasureSpec(400, EXACTLY));
        list.layout(0, 0, 200, 400);

        int offset = decoration.offset;
        assertTrue(offset > 0);
        View first = list.getChildAt(0);
        // The first child sits offset px from the left and the top, so the decoration insets both
        // of those sides.
        assertEquals(offset, first.getLeft());
        assertEquals(offset, first.getTop());
        // The gap is two offsets, the bottom inset of one item plus the top inset of the next;
        // with an offset of 8, the first item spans 8 to 28 and the second starts at 44.
        assertEquals(2 * offset, list.getChildAt(1).getTop() - first.getBottom());
    }
}
