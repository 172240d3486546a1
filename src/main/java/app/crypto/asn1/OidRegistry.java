/*
 * Constant object identifiers in dotted-decimal form that share one common prefix and sit at
 * several nesting depths. As interface fields they are implicitly public, static and final, and
 * each is built once when the interface initialises. Most are written out in full. level151Oid is
 * instead derived from level15Oid with append, so it follows any change to its parent.
 */
package app.crypto.asn1;

import app.crypto.oid.ObjectIdentifier;

public interface OidRegistry {

  ObjectIdentifier baseOid = new ObjectIdentifier("1.3.6.1.4.1.11591.1");
  ObjectIdentifier level2Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.2");
  ObjectIdentifier level21Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.2.1");
  ObjectIdentifier level211Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.2.1.1");
  ObjectIdentifier level3Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.3");

  ObjectIdentifier level12Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.12");
  ObjectIdentifier level122Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.12.2");
  ObjectIdentifier level13Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.13");
  ObjectIdentifier level132Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2");
  ObjectIdentifier level1321Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.1");
  ObjectIdentifier level1322Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.2");
  ObjectIdentifier level1323Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.3");
  ObjectIdentifier level1324Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.4");
  /**
   * The last arc here is 21 under 13.2, not 1 under 13.2.2; the same holds through level13244Oid.
   */
  ObjectIdentifier level13221Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.21");
  ObjectIdentifier level13222Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.22");
  ObjectIdentifier level13223Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.23");
  ObjectIdentifier level13224Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.24");
  ObjectIdentifier level13241Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.41");
  ObjectIdentifier level13242Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.42");
  ObjectIdentifier level13243Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.43");
  ObjectIdentifier level13244Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.44");

  ObjectIdentifier level14Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.14");
  ObjectIdentifier level141Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.14.1");

  ObjectIdentifier level15Oid = new ObjectIdentifier("1.3.6.1.4.1.11591.15");
  /**
   * Initialised after level15Oid in textual order, so the parent already exists when append runs.
   */
  ObjectIdentifier level151Oid = level15Oid.append("1");
}
