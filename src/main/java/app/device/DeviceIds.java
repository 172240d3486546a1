/*
 * Gson fills two ints from the JSON keys tdi and ddi, and an absent key leaves its field at 0;
 * only getters expose them.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

public class DeviceIds {
  @SerializedName("tdi")
  private int tdi;

  @SerializedName("ddi")
  private int ddi;

  public int getDdi() {
    return this.ddi;
  }

  public int getTdi() {
    return this.tdi;
  }
}
