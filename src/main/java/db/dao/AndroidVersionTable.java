/*
 * Holds one static lookup table from consecutive integer keys 50 through 172 to dotted version
 * strings, filled once when the class is initialized. Callers read it with SparseArray.get, which
 * returns null for any key not in the table, so keys below 50 or above 172 give no name. The class
 * is abstract and has only static state, so it is used without creating instances.
 */
package db.dao;

import android.util.SparseArray;

public abstract class AndroidVersionTable {

    /**
     * Keys run without gaps from 50 to 172, one string per key, so the table holds 123 entries;
     * the strings themselves do skip numbers, for example key 65 maps to "4.4.0" and key 66 to
     * "4.4.5".
     */
    public static final SparseArray<String> versionNames;

    static {
        // The anonymous SparseArray subclass fills itself in an instance initializer, so the
        // finished table is assigned to the field in one step during static initialization.
        versionNames = new SparseArray<String>() {
            {
                // Entries are appended in ascending key order; SparseArray.append puts a key at
                // the end of its sorted storage when it is larger than every key already present,
                // so keeping this order avoids its slower insertion path. A new entry belongs
                // after the last one, with the next key.
                this.append(50, "4.0.0");
                this.append(51, "4.0.1");
                this.append(52, "4.1.0");
                this.append(53, "4.2.0");
                this.append(54, "4.2.1");
                this.append(55, "4.3.0");
                this.append(56, "4.3.1");
                this.append(57, "4.3.2");
                this.append(58, "4.3.3");
                this.append(59, "4.3.4");
                this.append(60, "4.3.5");
                this.append(61, "4.3.6");
                this.append(62, "4.3.7");
                this.append(63, "4.3.8");
                this.append(64, "4.3.9");
                this.append(65, "4.4.0");
                this.append(66, "4.4.5");
                this.append(67, "4.5.0");
                this.append(68, "4.5.1");
                this.append(69, "4.5.2");
                this.append(70, "4.5.3");
                this.append(71, "4.6.0");
                this.append(72, "4.6.1");
                this.append(73, "4.6.2");
                this.append(74, "4.6.3");
                this.append(75, "4.6.4");
                this.append(76, "4.7.0");
                this.append(77, "4.7.1");
                this.append(78, "4.7.2");
                this.append(79, "4.7.3");
                this.append(80, "4.8.0");
                this.append(81, "4.8.1");
                this.append(82, "4.8.2");
                this.append(83, "4.8.3");
                this.append(84, "4.8.4");
                this.append(85, "4.9.0");
                this.append(86, "4.9.1");
                this.append(87, "4.9.2");
                this.append(88, "4.9.3");
                // Example lookup: get(89) returns "5.0.0", while get(88) returns "4.9.3".
                this.append(89, "5.0.0");
                this.append(90, "5.1.0");
                this.append(91, "5.1.1");
                this.append(92, "5.1.2");
                this.append(93, "5.1.3");
                this.append(94, "5.1.4");
                this.append(95, "5.1.5");
                this.append(96, "5.1.6");
                this.append(97, "5.2.0");
                this.append(98, "5.3.0");
                this.append(99, "5.4.0");
                this.append(100, "5.4.2");
                this.append(101, "5.5.0");
                this.append(102, "5.5.1");
                this.append(103, "5.5.2");
                // From key 104 the strings move to 6.x; keys still rise by exactly one per entry.
                this.append(104, "6.0.0");
                this.append(105, "6.0.1");
                this.append(106, "6.0.2");
                this.append(107, "6.1.0");
                this.append(108, "6.1.1");
                this.append(109, "6.2.0");
                this.append(110, "6.2.1");
                this.append(111, "6.3.0");
                this.append(112, "6.3.1");
                this.append(113, "6.3.2");
                this.append(114, "6.3.3");
                this.append(115, "6.3.4");
                this.append(116, "6.4.0");
                this.append(117, "6.4.1");
                this.append(118, "6.4.2");
                this.append(119, "6.5.0");
                this.append(120, "6.5.1");
                this.append(121, "6.6.0");
                this.append(122, "6.6.1");
                this.append(123, "6.6.2");
                this.append(124, "6.7.0");
                this.append(125, "6.7.1");
                this.append(126, "6.7.2");
                this.append(127, "6.7.3");
                this.append(128, "6.8.0");
                this.append(129, "7.0.0");
                this.append(130, "7.1.0");
                this.append(131, "7.1.1");
                this.append(132, "7.1.2");
                this.append(133, "7.1.3");
                this.append(134, "7.2.0");
                this.append(135, "7.3.0");
                this.append(136, "7.3.2");
                this.append(137, "7.4.0");
                this.append(138, "7.4.1");
                this.append(139, "7.4.2");
                this.append(140, "7.4.3");
                this.append(141, "7.4.4");
                this.append(142, "7.5.0");
                this.append(143, "7.5.1");
                this.append(144, "7.5.2");
                this.append(145, "7.5.3");
                this.append(146, "7.6.0");
                this.append(147, "7.6.1");
                this.append(148, "7.7.0");
                this.append(149, "7.7.1");
                this.append(150, "7.7.2");
                this.append(151, "7.7.3");
                this.append(152, "8.0.0");
                this.append(153, "8.1.1");
                this.append(154, "8.1.2");
                this.append(155, "8.1.3");
                this.append(156, "8.1.4");
                this.append(157, "8.1.5");
                this.append(158, "8.1.6");
                this.append(159, "8.1.7");
                this.append(160, "8.1.8");
                this.append(161, "8.2.0");
                this.append(162, "8.2.1");
                this.append(163, "8.3.0");
                this.append(164, "8.3.1");
                this.append(165, "8.3.5");
                this.append(166, "8.4.0");
                this.append(167, "8.4.1");
                this.append(168, "8.4.2");
                this.append(169, "8.4.3");
                this.append(170, "8.4.4");
                this.append(171, "8.4.5");
                // This is the largest key, so get(173) or any higher key returns null until a line
                // is added here.
                this.append(172, "8.5.0");
            }
        };
    }
}
