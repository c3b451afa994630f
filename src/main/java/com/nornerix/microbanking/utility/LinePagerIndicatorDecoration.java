package com.nornerix.microbanking.utility;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws one short line a banner at the foot of a banner strip; the line of the banner in view is
 * white, the others are grey.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        float density = parent.getResources().getDisplayMetrics().density;
        float line = 16 * density, gap = 8 * density, y = parent.getHeight() - 8 * density;
        float x = (parent.getWidth() - count * line - (count - 1) * gap) / 2;
        int current = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        paint.setStrokeWidth(3 * density);
        for (int i = 0; i < count; i++, x += line + gap) {
            paint.setColor(i == current ? 0xFFFFFFFF : 0x99BDBDBD);
            canvas.drawLine(x, y, x + line, y, paint);
        }
    }
}
