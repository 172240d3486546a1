/*
 * Fills a static map once at class load, keyed by the algorithm name each factory's new instance
 * reports. Every factory returns a new instance per call, and the static block builds one from
 * each only to read its name. The stored values are empty anonymous Object instances, so the map
 * records which names are present.
 */
package app.digest;

import bv.d;
import bv.e;
import bv.f;
import bv.g;
import bv.i;
import bv.j;
import bv.k;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.crypto.h;

public abstract class DigestRegistry {
   /**
    * Raw, unsynchronized HashMap written only in the static block; if two instances report the
    * same name, the later put replaces the earlier value.
    */
   public static final Map digestsByName = new HashMap<>();

   static {
      // Insertion order has no effect on a HashMap except for equal names; createDigest10 is
      // registered between 5 and 6.
      digestsByName.put(createDigest1().getAlgorithmName(), new Object() {});
      digestsByName.put(createDigest2().getAlgorithmName(), new Object() {});
      digestsByName.put(createDigest3().getAlgorithmName(), new Object() {});
      digestsByName.put(createDigest4().getAlgorithmName(), new Object() {});
      digestsByName.put(createDigest5().getAlgorithmName(), new Object() {});
      digestsByName.put(createDigest10().getAlgorithmName(), new Object() {});
      digestsByName.put(createDigest6().getAlgorithmName(), new Object() {});
      digestsByName.put(createDigest7().getAlgorithmName(), new Object() {});
      digestsByName.put(createDigest8().getAlgorithmName(), new Object() {});
      digestsByName.put(createDigest9().getAlgorithmName(), new Object() {});
      digestsByName.put(createDigest11().getAlgorithmName(), new Object() {});
      digestsByName.put(createDigest12().getAlgorithmName(), new Object() {});
   }

   public static h createDigest1() {
      return new d();
   }

   public static h createDigest2() {
      return new e();
   }

   public static h createDigest3() {
      return new f();
   }

   public static h createDigest4() {
      return new g();
   }

   public static h createDigest5() {
      return new bv.h();
   }

   /**
    * Factories 6 to 9 construct class i with 224, 256, 384 and 512 as its single argument; 11 and
    * 12 construct class k with 128 and 256.
    */
   public static h createDigest6() {
      return new i(224);
   }

   public static h createDigest7() {
      return new i(256);
   }

   public static h createDigest8() {
      return new i(384);
   }

   public static h createDigest9() {
      return new i(512);
   }

   public static h createDigest10() {
      return new j();
   }

   public static h createDigest11() {
      return new k(128);
   }

   public static h createDigest12() {
      return new k(256);
   }
}
