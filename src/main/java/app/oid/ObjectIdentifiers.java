/*
 * Declares two identifier constants, each built by v_2 from a dotted string.
 */
package app.oid;

import ut.v_2;

public interface ObjectIdentifiers {
   v_2 identifierFirst = new v_2("0.4.0.127.0.15.1.1.13.0");
   v_2 identifierSecond = new v_2("0.4.0.127.0.15.1.1.14.0");
}
