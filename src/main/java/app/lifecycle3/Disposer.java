/*
 * Extends StateHolder with a single disposal operation taking no arguments.
 */
package app.lifecycle3;

import app.lifecycle2.StateHolder;

public interface Disposer extends StateHolder {
    void dispose();
}
