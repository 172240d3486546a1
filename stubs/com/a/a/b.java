// Stand-in for the listener of the shake detector library (Square's seismic, ShakeDetector.Listener, here
// under its shrunk name com.a.a.b), which no registry here serves: d() is told of each shake.
package com.a.a;

public interface b {
    void d();
}
