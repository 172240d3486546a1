/*
 * Abstract on/off state that subclasses store and report.
 */
package app.toggle;

public abstract class Toggleable {
   public abstract boolean isEnabled();

   public abstract void setEnabled(boolean isEnabled);
}
