/*
 * Single-callback interface for anything that can be told to refresh.
 */
package app.operator;

public interface Refreshable {
    void onRefresh();
}
