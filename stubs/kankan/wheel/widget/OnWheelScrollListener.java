// Stand-in for the kankan android-wheel widget (kankan.wheel.widget): scrolling callbacks.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
