/*
 * Base selection holder: four int slots and two indexes that start at -1.
 */
package app.state2;

public abstract class SelectionState {
    public final int[] slots = new int[4];

    public int selectedIndex = -1;

    public int pendingIndex = -1;
}
