/*
 * Immutable key paired with a boolean flag; the one-argument constructor sets the flag to true.
 */
package database;

public final class Param {

    public final String key;
    public final boolean flag;

    public Param(String key) {
        this.key = key;
        this.flag = true;
    }

    public Param(String key, boolean flag) {
        this.key = key;
        this.flag = flag;
    }

    public String getKey() {
        return key;
    }

    public boolean getFlag() {
        return flag;
    }
}
