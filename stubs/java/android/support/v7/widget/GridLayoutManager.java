// Stand-in for recyclerview-v7 GridLayoutManager (android.support.v7.widget): only the members this
// app calls. spanCount items share each line, each in an equal cell.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // A count below 1 becomes 1 here; the library throws IllegalArgumentException instead.
        mSpanCount = Math.max(1, spanCount);
    }

    @Override
    int getSpan() {
        return mSpanCount;
    }
}
