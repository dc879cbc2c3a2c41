// Stand-in for the android-wheel library's OnWheelChangedListener (an outside library), written
// for this app: called whenever a WheelView's current item changes.
package kankan.wheel.widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
