// Stand-in for the android-wheel library's adapter type (kankan.wheel.widget.adapters.WheelViewAdapter):
// only the item count the stand-in WheelView reads.
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {
    int getItemsCount();
}
