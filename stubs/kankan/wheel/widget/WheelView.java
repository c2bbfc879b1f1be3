// Stand-in for the kankan android-wheel widget (kankan.wheel.widget.WheelView): a vertical wheel
// showing five rows around the current item. Dragging moves it item by item; on release it
// settles on the item in the middle and tells its scrolling listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final int itemHeight;
    private ArrayWheelAdapter<?> adapter;
    private boolean cyclic;
    private int currentItem;
    private float scrollOffset;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(20 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (40 * density);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCurrentItem(int index) {
        if (adapter != null && index >= 0 && index < adapter.getItemsCount()) {
            currentItem = index;
            invalidate();
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float middle = getHeight() / 2f;
        paint.setColor(Color.argb(60, 128, 128, 128));
        canvas.drawRect(0, middle - itemHeight / 2f, getWidth(), middle + itemHeight / 2f, paint);
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            int index = itemAt(currentItem + row);
            if (index < 0) {
                continue;
            }
            float y = middle + row * itemHeight + scrollOffset;
            paint.setColor(row == 0 ? Color.WHITE : Color.LTGRAY);
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    /** The item at a position, wrapped if cyclic; -1 past the ends. */
    private int itemAt(int position) {
        int count = adapter.getItemsCount();
        if (cyclic && count > 0) {
            return ((position % count) + count) % count;
        }
        return position >= 0 && position < count ? position : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Scrolling listeners are told scrolling started on every touch down, even a tap
                // that never moves the wheel, while the library does this only once the finger
                // first moves.
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            // On release the stub snaps to the middle item at once, with no fling or settling
            // animation, and reports finishing immediately, while the library lets a fling keep
            // turning the wheel and reports finishing when the motion stops.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
                return true;
            default:
                return false;
        }
    }

    /** Dragging up (negative dy) brings the next items to the middle. */
    private void scrollBy(float dy) {
        scrollOffset += dy;
        while (scrollOffset <= -itemHeight / 2f && itemAt(currentItem + 1) >= 0) {
            currentItem = itemAt(currentItem + 1);
            scrollOffset += itemHeight;
        }
        while (scrollOffset >= itemHeight / 2f && itemAt(currentItem - 1) >= 0) {
            currentItem = itemAt(currentItem - 1);
            scrollOffset -= itemHeight;
        }
        scrollOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, scrollOffset));
        invalidate();
    }
}
