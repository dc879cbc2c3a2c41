// Stand-in for the android-wheel library's WheelViewAdapter (an outside library), written for
// this app: the item count and the text the WheelView draws for each item.
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);
}
