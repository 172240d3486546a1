/*
 * Holds a fixed table of 158 ConstantTable entries and looks them up by number. Each entry pairs
 * an offset with a 32-bit hash and a small kind value. resolve reads an int key from args[0] and
 * derives code from the shared static state. It stores code in lastState and picks one of two
 * switch statements by the parity of code. Each switch maps both the offset and the hash of an
 * entry to that entry, and maps anything else to null. Several cases also rewrite state or
 * lastState, or throw depending on parity, so a call's outcome can depend on earlier calls;
 * resolveIndexed forwards to resolve, and the static block at the end runs a clock-based check
 * after every entry is built.
 */
package app.lookup;

/**
 * Instances only carry three final ints, while the lookup's mutable counters live in static
 * fields. Every caller in the same class loader therefore reads and changes the same state,
 * including callers on different threads.
 */
public final class ConstantTable {

    /**
     * Starts at 0 and is read at the top of every resolve call, where code becomes (state + 69) %
     * 128, so state decides which switch runs. Within this class, only the default case and the
     * cases for offsets 324, 332, 340, 356, 516, 548, 706 and 969 write it, each time as code plus
     * an odd constant reduced modulo 128. Being public, it can also be changed from outside.
     */
    public static int state;
    /**
     * Starts at 1. Every resolve call first overwrites it with code. The cases for offsets 64,
     * 174, 434, 558, 608, 694, 748, 752 and 974 then replace it with state plus a constant,
     * reduced modulo 128.
     */
    public static int lastState = 1;

    /**
     * Entries are built during class initialization in this textual order, with offsets rising
     * from 8 to 986, and each field name repeats the offset passed as the first argument. All of
     * them exist before the static block at the end of the class runs.
     */
    public static ConstantTable entry8 = new ConstantTable(8, 1991480938, 2);
    public static ConstantTable entry12 = new ConstantTable(12, 591275696, 2);
    public static ConstantTable entry32 = new ConstantTable(32, 205909578, 2);
    public static ConstantTable entry36 = new ConstantTable(36, -2029929289, 2);
    public static ConstantTable entry44 = new ConstantTable(44, -1229043436, 2);
    /**
     * One of the seven entries whose kind is 3; the others have offsets 368, 400, 414, 434, 512
     * and 788. Kind 2 is the value in most entries.
     */
    public static ConstantTable entry48 = new ConstantTable(48, -1953198508, 3);
    public static ConstantTable entry50 = new ConstantTable(50, -1899276770, 2);
    public static ConstantTable entry51 = new ConstantTable(51, 205594011, 2);
    public static ConstantTable entry52 = new ConstantTable(52, -1063607986, 2);
    public static ConstantTable entry60 = new ConstantTable(60, -1321514573, 2);
    public static ConstantTable entry64 = new ConstantTable(64, 1703373755, 2);
    public static ConstantTable entry68 = new ConstantTable(68, -1322034070, 2);
    public static ConstantTable entry72 = new ConstantTable(72, 488482847, 2);
    public static ConstantTable entry84 = new ConstantTable(84, -239808599, 2);
    public static ConstantTable entry90 = new ConstantTable(90, 666500285, 2);
    public static ConstantTable entry96 = new ConstantTable(96, 1775010435, 2);
    public static ConstantTable entry104 = new ConstantTable(104, 141769820, 2);
    /**
     * First entry with kind 0. Kind 0 appears 18 times in the table; kind 3 appears 7 times, and
     * kind 2 in the rest.
     */
    public static ConstantTable entry108 = new ConstantTable(108, -152138529, 0);
    public static ConstantTable entry116 = new ConstantTable(116, -1490256623, 2);
    public static ConstantTable entry124 = new ConstantTable(124, 222380868, 2);
    public static ConstantTable entry132 = new ConstantTable(132, 672878548, 2);
    public static ConstantTable entry136 = new ConstantTable(136, -929418282, 2);
    public static ConstantTable entry144 = new ConstantTable(144, -146248045, 2);
    public static ConstantTable entry152 = new ConstantTable(152, -1665859945, 0);
    public static ConstantTable entry156 = new ConstantTable(156, -1767945312, 2);
    public static ConstantTable entry170 = new ConstantTable(170, 351303050, 2);
    public static ConstantTable entry174 = new ConstantTable(174, 1058166706, 0);
    public static ConstantTable entry188 = new ConstantTable(188, -238862251, 2);
    public static ConstantTable entry191 = new ConstantTable(191, 209647491, 2);
    public static ConstantTable entry192 = new ConstantTable(192, 1617024118, 2);
    public static ConstantTable entry203 = new ConstantTable(203, 968171531, 2);
    public static ConstantTable entry208 = new ConstantTable(208, 184899412, 2);
    public static ConstantTable entry214 = new ConstantTable(214, -176568662, 2);
    public static ConstantTable entry222 = new ConstantTable(222, 157565157, 2);
    public static ConstantTable entry230 = new ConstantTable(230, 778714851, 2);
    public static ConstantTable entry232 = new ConstantTable(232, 1461455811, 2);
    public static ConstantTable entry238 = new ConstantTable(238, 51890776, 2);
    public static ConstantTable entry242 = new ConstantTable(242, -1255465777, 2);
    public static ConstantTable entry262 = new ConstantTable(262, 1145978612, 0);
    public static ConstantTable entry270 = new ConstantTable(270, -1292809058, 2);
    public static ConstantTable entry292 = new ConstantTable(292, 844931296, 2);
    public static ConstantTable entry320 = new ConstantTable(320, 1044952546, 2);
    public static ConstantTable entry324 = new ConstantTable(324, -2044574726, 0);
    public static ConstantTable entry328 = new ConstantTable(328, -44367831, 2);
    public static ConstantTable entry332 = new ConstantTable(332, -343225932, 2);
    public static ConstantTable entry340 = new ConstantTable(340, -677085438, 2);
    public static ConstantTable entry344 = new ConstantTable(344, 1400919849, 2);
    public static ConstantTable entry348 = new ConstantTable(348, -559333049, 2);
    public static ConstantTable entry352 = new ConstantTable(352, 1670159428, 0);
    public static ConstantTable entry356 = new ConstantTable(356, 2003720780, 2);
    public static ConstantTable entry360 = new ConstantTable(360, -1283074230, 2);
    public static ConstantTable entry364 = new ConstantTable(364, 571164583, 0);
    public static ConstantTable entry368 = new ConstantTable(368, 238523902, 3);
    public static ConstantTable entry376 = new ConstantTable(376, -1620349776, 2);
    public static ConstantTable entry388 = new ConstantTable(388, 1968650929, 2);
    public static ConstantTable entry392 = new ConstantTable(392, -1237253360, 0);
    public static ConstantTable entry398 = new ConstantTable(398, -601087831, 2);
    public static ConstantTable entry400 = new ConstantTable(400, 966547271, 3);
    public static ConstantTable entry404 = new ConstantTable(404, -1189656475, 2);
    public static ConstantTable entry408 = new ConstantTable(408, 1387197340, 2);
    public static ConstantTable entry410 = new ConstantTable(410, -2023482956, 0);
    public static ConstantTable entry414 = new ConstantTable(414, 34367628, 3);
    public static ConstantTable entry417 = new ConstantTable(417, -516270379, 2);
    public static ConstantTable entry418 = new ConstantTable(418, 1603891700, 2);
    public static ConstantTable entry422 = new ConstantTable(422, 1521313331, 2);
    public static ConstantTable entry426 = new ConstantTable(426, 939139526, 2);
    public static ConstantTable entry430 = new ConstantTable(430, -1375080544, 2);
    public static ConstantTable entry434 = new ConstantTable(434, 1804044419, 3);
    public static ConstantTable entry446 = new ConstantTable(446, 1742544497, 2);
    public static ConstantTable entry454 = new ConstantTable(454, 2094425815, 2);
    public static ConstantTable entry458 = new ConstantTable(458, 1635511639, 2);
    public static ConstantTable entry462 = new ConstantTable(462, -1426611283, 2);
    public static ConstantTable entry478 = new ConstantTable(478, 1013267293, 2);
    public static ConstantTable entry480 = new ConstantTable(480, -1771689271, 2);
    public static ConstantTable entry484 = new ConstantTable(484, 1225758337, 2);
    public static ConstantTable entry496 = new ConstantTable(496, -90541671, 2);
    public static ConstantTable entry498 = new ConstantTable(498, 960795139, 2);
    public static ConstantTable entry504 = new ConstantTable(504, 58439862, 2);
    public static ConstantTable entry512 = new ConstantTable(512, 2070360011, 3);
    public static ConstantTable entry516 = new ConstantTable(516, -1892543456, 2);
    public static ConstantTable entry524 = new ConstantTable(524, -78921761, 2);
    public static ConstantTable entry532 = new ConstantTable(532, 993015885, 2);
    public static ConstantTable entry533 = new ConstantTable(533, -157939280, 2);
    public static ConstantTable entry548 = new ConstantTable(548, 1454438199, 0);
    public static ConstantTable entry554 = new ConstantTable(554, 1444624492, 2);
    public static ConstantTable entry558 = new ConstantTable(558, -1291407129, 2);
    public static ConstantTable entry566 = new ConstantTable(566, -1856229223, 2);
    public static ConstantTable entry578 = new ConstantTable(578, 1206156914, 2);
    public static ConstantTable entry586 = new ConstantTable(586, 2047583883, 2);
    public static ConstantTable entry590 = new ConstantTable(590, -1212267866, 2);
    public static ConstantTable entry598 = new ConstantTable(598, -498050612, 2);
    public static ConstantTable entry600 = new ConstantTable(600, 748500003, 0);
    public static ConstantTable entry604 = new ConstantTable(604, 1896744857, 2);
    public static ConstantTable entry608 = new ConstantTable(608, -334689527, 2);
    public static ConstantTable entry634 = new ConstantTable(634, -1847213418, 2);
    public static ConstantTable entry643 = new ConstantTable(643, 1574736882, 2);
    public static ConstantTable entry646 = new ConstantTable(646, -1473196523, 0);
    public static ConstantTable entry654 = new ConstantTable(654, -224428960, 2);
    public static ConstantTable entry678 = new ConstantTable(678, 1493067273, 2);
    public static ConstantTable entry682 = new ConstantTable(682, -268331856, 2);
    public static ConstantTable entry690 = new ConstantTable(690, -1127092662, 2);
    public static ConstantTable entry694 = new ConstantTable(694, -104009705, 2);
    public static ConstantTable entry702 = new ConstantTable(702, 1547575500, 2);
    public static ConstantTable entry704 = new ConstantTable(704, 229536692, 0);
    public static ConstantTable entry706 = new ConstantTable(706, 511554947, 2);
    public static ConstantTable entry710 = new ConstantTable(710, -2032365346, 2);
    public static ConstantTable entry716 = new ConstantTable(716, 703677226, 2);
    public static ConstantTable entry748 = new ConstantTable(748, -223017166, 2);
    public static ConstantTable entry752 = new ConstantTable(752, 582874320, 2);
    public static ConstantTable entry756 = new ConstantTable(756, -1202768635, 2);
    public static ConstantTable entry760 = new ConstantTable(760, -296786764, 2);
    public static ConstantTable entry764 = new ConstantTable(764, -128748657, 2);
    public static ConstantTable entry776 = new ConstantTable(776, -1304512209, 2);
    public static ConstantTable entry780 = new ConstantTable(780, -530996098, 2);
    public static ConstantTable entry784 = new ConstantTable(784, -664146255, 2);
    public static ConstantTable entry788 = new ConstantTable(788, 180081397, 3);
    public static ConstantTable entry800 = new ConstantTable(800, -871806397, 0);
    public static ConstantTable entry807 = new ConstantTable(807, -1975203152, 2);
    public static ConstantTable entry810 = new ConstantTable(810, -2130450059, 2);
    public static ConstantTable entry818 = new ConstantTable(818, -573126334, 2);
    public static ConstantTable entry826 = new ConstantTable(826, -104180717, 2);
    public static ConstantTable entry834 = new ConstantTable(834, 700848472, 2);
    public static ConstantTable entry840 = new ConstantTable(840, -306631723, 2);
    public static ConstantTable entry858 = new ConstantTable(858, 366744955, 2);
    public static ConstantTable entry860 = new ConstantTable(860, 675913360, 2);
    public static ConstantTable entry882 = new ConstantTable(882, 495426072, 2);
    public static ConstantTable entry886 = new ConstantTable(886, -695094921, 2);
    public static ConstantTable entry901 = new ConstantTable(901, 260521936, 2);
    public static ConstantTable entry931 = new ConstantTable(931, 143311391, 2);
    public static ConstantTable entry933 = new ConstantTable(933, -1762278983, 2);
    public static ConstantTable entry934 = new ConstantTable(934, -898327276, 2);
    public static ConstantTable entry936 = new ConstantTable(936, 333904661, 2);
    public static ConstantTable entry937 = new ConstantTable(937, 816872732, 2);
    public static ConstantTable entry938 = new ConstantTable(938, 467096684, 2);
    public static ConstantTable entry941 = new ConstantTable(941, 1795473456, 2);
    public static ConstantTable entry943 = new ConstantTable(943, 1981988676, 2);
    public static ConstantTable entry944 = new ConstantTable(944, 300547464, 2);
    public static ConstantTable entry946 = new ConstantTable(946, 657076846, 2);
    public static ConstantTable entry949 = new ConstantTable(949, -589324760, 2);
    public static ConstantTable entry950 = new ConstantTable(950, 1464887292, 0);
    public static ConstantTable entry951 = new ConstantTable(951, -1835280117, 2);
    public static ConstantTable entry952 = new ConstantTable(952, -1097148395, 0);
    public static ConstantTable entry953 = new ConstantTable(953, -400458324, 0);
    public static ConstantTable entry967 = new ConstantTable(967, 2079125319, 2);
    public static ConstantTable entry968 = new ConstantTable(968, 584647004, 2);
    public static ConstantTable entry969 = new ConstantTable(969, 1215830341, 2);
    public static ConstantTable entry971 = new ConstantTable(971, -692905836, 2);
    public static ConstantTable entry972 = new ConstantTable(972, 2010778991, 2);
    public static ConstantTable entry973 = new ConstantTable(973, -954058844, 2);
    public static ConstantTable entry974 = new ConstantTable(974, 1321489684, 0);
    public static ConstantTable entry975 = new ConstantTable(975, -1972685007, 2);
    public static ConstantTable entry976 = new ConstantTable(976, 2008816826, 2);
    public static ConstantTable entry977 = new ConstantTable(977, -286346209, 2);
    public static ConstantTable entry978 = new ConstantTable(978, 1417270926, 2);
    public static ConstantTable entry980 = new ConstantTable(980, 85745401, 2);
    public static ConstantTable entry981 = new ConstantTable(981, 306645906, 2);
    public static ConstantTable entry985 = new ConstantTable(985, 271014769, 2);
    /**
     * Last and largest offset. resolve has no array or map behind it, so a new entry needs a field
     * here and its two labels in both switch statements. Without those labels its key falls to
     * default and comes back as null.
     */
    public static ConstantTable entry986 = new ConstantTable(986, -323542010, 2);

    /**
     * First lookup key for the entry, matched by a case label in resolve. No shown hash lies
     * between 8 and 986, so a key in that range can only match an offset.
     */
    public final int offset;
    /**
     * Second lookup key, accepted by resolve as an alternative label for the same entry. Java
     * rejects duplicate case labels in one switch, so no hash can equal another entry's hash or
     * any offset while both sit in the same switch.
     */
    public final int hash;
    /**
     * Third constructor value, fixed for the life of the instance. Across the table it takes only
     * the values 0, 2 and 3.
     */
    public final int kind;

    /**
     * Stores the three values exactly as given, with no range or uniqueness checks. Any int is
     * accepted here; keys are kept distinct only by the case labels in resolve, which the compiler
     * checks.
     */
    public ConstantTable(int offset, int hash, int kind) {
        this.offset = offset;
        this.hash = hash;
        this.kind = kind;
    }

    // Returns the entry whose offset or hash equals args[0], or null when there is none.
    public static Object resolve(Object[] args) {
        // Unboxes through Number, so any boxed numeric type is accepted, and a Long or Double is
        // narrowed by intValue. A null or empty args array, a null first element or a non-Number
        // element makes this line throw before state or lastState is touched.
        int key = ((Number) args[0]).intValue();
        // Computes state + 69 without a plus sign, because for any ints a and b, (a ^ b) + ((a &
        // b) << 1) equals a + b. With state 0 this gives 69; with state 112 it gives 181 % 128 =
        // 53. For a non-negative state the result lies in 0..127, but a state below -69 would give
        // a negative remainder.
        int code = ((ConstantTable.state ^ 69) + ((ConstantTable.state & 69) << 1)) % 128;
        // lastState takes code on every call, even when a case below overwrites it later or the
        // call then throws.
        ConstantTable.lastState = code;
        // The parity of code picks the branch. Both switch statements list the same label pairs
        // and return the same entries; the only textual difference is the operand order in the
        // offset 974 update.
        if (code % 2 == 0) {
            // Integer division by zero throws ArithmeticException at run time. An even code
            // therefore ends the call here, with lastState already set to code and state
            // unchanged.
            int branchTrap = 34 / 0;
            // Each entry owns two labels, its offset and its hash, which fall through to one
            // return. A key equal to neither reaches default.
            switch (key) {
                case 8:
                case 1_991_480_938:
                    // Returns the shared static instance itself, so every caller that passes 8 or
                    // this hash receives the same object.
                    return entry8;
                case 12:
                case 591_275_696:
                    return entry12;
                case 32:
                case 205_909_578:
                    return entry32;
                case 36:
                case -2_029_929_289:
                    return entry36;
                case 44:
                case -1_229_043_436:
                    return entry44;
                case 48:
                case -1_953_198_508: {
                    // Opaque check on the key; fails with ArithmeticException when it holds.
                    ConstantTable result = entry48;
                    // The steps below rest on three identities. (a & b) | (a ^ b) is a | b; (a |
                    // b) & ~(a & b) is a ^ b; and (a ^ b) + ((a & b) << 1) is a + b. For example,
                    // mix7 = ~key & (~key | key) reduces to ~key, because ~key | key has every bit
                    // set.
                    int mix6 = ~key;
                    int mix7 = ~key & (mix6 | key);
                    int mix8 = 0x6188b7d9 & mix7;
                    int mix9 = (mix7 | 0x6188b7d9) & ~mix8;
                    // mix9 is mix7 ^ 0x6188b7d9 and mix8 is mix7 & 0x6188b7d9. By the first
                    // identity, mix10 is their OR, which is mix7 | 0x6188b7d9.
                    int mix10 = mix9 & mix8 | mix9 ^ mix8;
                    int mix11 = mix10 & 0x599ee6da;
                    int mix12 = (mix10 | 0x599ee6da) & ~mix11;
                    int mix13 = ~(mix12 & mix11 | mix12 ^ mix11);
                    int mix14 = 0xa6611925 ^ mix6 | 0xa6611925 & mix6;
                    int mix15 = mix14 & 0x9e774826;
                    int mix16 = (mix14 | 0x9e774826) & ~mix15;
                    int mix17 = ~(mix16 & mix15 | mix16 ^ mix15);
                    int mix18 = ~mix17 & mix13 | ~mix13 & mix17;
                    int mix19 = mix13 & mix17;
                    // -(-x) leaves x unchanged. The int multiplication by -184 wraps on overflow
                    // without any error, so every product in this check is exact only modulo 2^32.
                    int mix20 = -(-((mix19 & mix18 | mix18 ^ mix19) * -184));
                    int mix21 = 0xa8246700 & mix20;
                    int mix22 = (0xa8246700 ^ mix20 | mix21) << 1;
                    int mix23 = -((mix20 | 0xa8246700) & ~mix21);
                    int mix24 = (mix22 ^ mix23) + ((mix23 & mix22) << 1);
                    int mix25 = ~key;
                    int mix26 = 0x6188b7d9 & mix25;
                    int mix27 = (0x6188b7d9 | mix25) & ~mix26;
                    int mix28 = mix27 & mix26 | mix27 ^ mix26;
                    // (x | ~x) & ~x is simply ~x, so mix29 equals ~mix28 | 0x18164002.
                    int mix29 = (mix28 | ~mix28) & ~mix28 | 0x18164002;
                    int mix30 = 0xa6611925 & mix6;
                    int mix31 = (mix6 | 0xa6611925) & ~mix30 | mix30;
                    // Same pattern as mix29: mix32 is just ~mix31.
                    int mix32 = (mix31 | ~mix31) & ~mix31;
                    int mix33 = mix29 ^ mix32;
                    int mix34 = mix32 & mix29;
                    // In two's complement, -~y equals y + 1, so mix35 is the product plus one.
                    int mix35 = -~((mix34 & mix33 | mix33 ^ mix34) * 184);
                    // (a & b) + (a | b) equals a + b, so mix36 is mix24 + mix35 - 1, again with
                    // wraparound.
                    int mix36 = (mix24 & mix35) + (mix35 | mix24) - 1;
                    int mix37 = mix36 & ~0xc396f;
                    int mix38 = -(-(0xfff3c690 ^ mix36 | mix37));
                    int mix39 = (mix37 & mix38) + (mix38 | mix37);
                    int mix40 = 0x3c2b5b4b & key;
                    int mix41 = (key | 0x3c2b5b4b) & ~mix40;
                    int mix42 = mix41 & mix40 | mix41 ^ mix40;
                    int mix43 = (mix42 | ~mix42) & ~mix42;
                    int mix44 = -(-((mix43 & 0xc5e63087 | 0xc5e63087 ^ mix43) * 398));
                    int mix45 = 0xe141b009 & mix44;
                    int mix46 = (mix44 | 0xe141b009) & ~mix45;
                    int mix47 = mix45 << 1;
                    int mix48 = (mix46 & mix47) + (mix46 | mix47);
                    int mix49 = (mix48 & 0x5b59227a) + (0x5b59227a | mix48);
                    int mix50 = 0x3c2b5b4b & mix25;
                    int mix51 = (mix25 | 0x3c2b5b4b) & ~mix50;
                    int mix52 = ~(mix50 & mix51 | mix51 ^ mix50);
                    int mix53 = mix52 & 0x4221003 | mix52 ^ 0x4221003;
                    int mix54 = -(-((mix53 & 0xc1c42084 | mix53 ^ 0xc1c42084) * 398));
                    int mix55 = mix49 ^ mix54;
                    int mix56 = (mix54 & mix49 | mix55) << 1;
                    int mix57 = -mix55;
                    // Both sides are plain ints that may have wrapped, and they depend only on key
                    // and fixed constants. When the left side is not larger, the division on the
                    // next line throws ArithmeticException and entry48 is not returned.
                    if (mix39 <= (mix56 ^ mix57) + ((mix56 & mix57) << 1)) {
                        int trap = 7 / 0;
                    }
                    // On this path, this case makes no write to state or lastState beyond the one
                    // at the top of resolve.
                    return result;
                }
                case 50:
                case -1_899_276_770:
                    return entry50;
                case 51:
                case 205_594_011:
                    return entry51;
                case 52:
                case -1_063_607_986:
                    return entry52;
                case 60:
                case -1_321_514_573:
                    return entry60;
                case 64:
                case 1_703_373_755:
                    // Leaves state alone and replaces lastState with the old state plus 37. With
                    // state 0, lastState becomes 37 instead of code.
                    ConstantTable.lastState = (ConstantTable.state + 37) % 128;
                    return entry64;
                case 68:
                case -1_322_034_070:
                    return entry68;
                case 72:
                case 488_482_847:
                    return entry72;
                case 84:
                case -239_808_599:
                    return entry84;
                case 90:
                case 666_500_285:
                    return entry90;
                case 96:
                case 1_775_010_435:
                    return entry96;
                case 104:
                case 141_769_820:
                    return entry104;
                case 108:
                case -152_138_529:
                    return entry108;
                case 116:
                case -1_490_256_623:
                    return entry116;
                case 124:
                case 222_380_868:
                    return entry124;
                case 132:
                case 672_878_548:
                    return entry132;
                case 136:
                case -929_418_282:
                    return entry136;
                case 144:
                case -146_248_045:
                    return entry144;
                case 152:
                case -1_665_859_945:
                    return entry152;
                case 156:
                case -1_767_945_312:
                    return entry156;
                case 170:
                case 351_303_050:
                    return entry170;
                case 174:
                case 1_058_166_706:
                    // Same shape as the offset 64 case with 9 added. State 40 gives lastState 49.
                    ConstantTable.lastState = (ConstantTable.state + 9) % 128;
                    return entry174;
                case 188:
                case -238_862_251:
                    return entry188;
                case 191:
                case 209_647_491:
                    return entry191;
                case 192:
                case 1_617_024_118:
                    return entry192;
                case 203:
                case 968_171_531:
                    return entry203;
                case 208:
                case 184_899_412:
                    return entry208;
                case 214:
                case -176_568_662:
                    return entry214;
                case 222:
                case 157_565_157:
                    return entry222;
                case 230:
                case 778_714_851:
                    return entry230;
                case 232:
                case 1_461_455_811:
                    return entry232;
                case 238:
                case 51_890_776:
                    return entry238;
                case 242:
                case -1_255_465_777:
                    return entry242;
                case 262:
                case 1_145_978_612:
                    return entry262;
                case 270:
                case -1_292_809_058:
                    return entry270;
                case 292:
                case 844_931_296:
                    return entry292;
                case 320:
                case 1_044_952_546:
                    return entry320;
                case 324:
                case -2_044_574_726:
                    // ((a | b) << 1) - (a ^ b) equals a + b, so this is code + 81. Code 69 gives
                    // 85 << 1 = 170 minus 20, which is 150.
                    ConstantTable.state = ((code | 81) << 1) - (code ^ 81);
                    // Until this line runs, state briefly holds the unreduced sum, 150 in the
                    // example, which is then cut to 22.
                    ConstantTable.state %= 128;
                    return entry324;
                case 328:
                case -44_367_831:
                    return entry328;
                case 332:
                case -343_225_932: {
                    // Code 69 gives next 168, so state becomes 40 and the test below sees an even
                    // number and returns the entry.
                    int next = code + 99;
                    ConstantTable.state = next % 128;
                    // Tests the parity of next, not of the reduced state. Because 128 is even, the
                    // two share parity; an odd next would hit the division by zero below.
                    if (next % 2 != 0) {
                        int trap = 77 / 0;
                    }
                    return entry332;
                }
                case 340:
                case -677_085_438:
                    // Code 69 gives 164, stored as 36. No parity test follows, so this case always
                    // returns its entry once reached.
                    ConstantTable.state = (code + 95) % 128;
                    return entry340;
                case 344:
                case 1_400_919_849:
                    return entry344;
                case 348:
                case -559_333_049:
                    return entry348;
                case 352:
                case 1_670_159_428:
                    return entry352;
                case 356:
                case 2_003_720_780: {
                    // Code 69 gives next 158 and state 30. An odd next would reach the throw below
                    // instead.
                    int next = code + 89;
                    ConstantTable.state = next % 128;
                    if (next % 2 != 0) {
                        // throw null raises NullPointerException, because Java throws that when
                        // the thrown expression is null. State has already been updated on the
                        // line above.
                        throw null;
                    }
                    return entry356;
                }
                case 360:
                case -1_283_074_230:
                    return entry360;
                case 364:
                case 571_164_583:
                    return entry364;
                case 368:
                case 238_523_902:
                    return entry368;
                case 376:
                case -1_620_349_776:
                    return entry376;
                case 388:
                case 1_968_650_929:
                    return entry388;
                case 392:
                case -1_237_253_360:
                    return entry392;
                case 398:
                case -601_087_831:
                    return entry398;
                case 400:
                case 966_547_271:
                    return entry400;
                case 404:
                case -1_189_656_475:
                    return entry404;
                case 408:
                case 1_387_197_340:
                    return entry408;
                case 410:
                case -2_023_482_956:
                    return entry410;
                case 414:
                case 34_367_628:
                    return entry414;
                case 417:
                case -516_270_379:
                    return entry417;
                case 418:
                case 1_603_891_700:
                    return entry418;
                case 422:
                case 1_521_313_331:
                    return entry422;
                case 426:
                case 939_139_526:
                    return entry426;
                case 430:
                case -1_375_080_544:
                    return entry430;
                case 434:
                case 1_804_044_419:
                    // lastState becomes (state + 101) % 128. With state 30 this is 131 % 128 = 3.
                    ConstantTable.lastState = (ConstantTable.state + 101) % 128;
                    return entry434;
                case 446:
                case 1_742_544_497:
                    return entry446;
                case 454:
                case 2_094_425_815:
                    return entry454;
                case 458:
                case 1_635_511_639:
                    return entry458;
                case 462:
                case -1_426_611_283:
                    return entry462;
                case 478:
                case 1_013_267_293:
                    return entry478;
                case 480:
                case -1_771_689_271:
                    return entry480;
                case 484:
                case 1_225_758_337:
                    return entry484;
                case 496:
                case -90_541_671:
                    return entry496;
                case 498:
                case 960_795_139:
                    return entry498;
                case 504:
                case 58_439_862:
                    return entry504;
                case 512:
                case 2_070_360_011:
                    return entry512;
                case 516:
                case -1_892_543_456: {
                    // Code 69 gives next 170 and state 42. The parity test then sees an even value
                    // and lets the entry through.
                    int next = code + 101;
                    ConstantTable.state = next % 128;
                    if (next % 2 != 0) {
                        int trap = 28 / 0;
                    }
                    return entry516;
                }
                case 524:
                case -78_921_761:
                    return entry524;
                case 532:
                case 993_015_885:
                    return entry532;
                case 533:
                case -157_939_280:
                    return entry533;
                case 548:
                case 1_454_438_199:
                    // Same update as the offset 340 case, so code 69 again leaves state at 36.
                    ConstantTable.state = (code + 95) % 128;
                    return entry548;
                case 554:
                case 1_444_624_492:
                    return entry554;
                case 558:
                case -1_291_407_129: {
                    // Reads state, not code. State 0 gives next 65, which is odd, so lastState
                    // becomes 65 and entry558 is returned. State 1 would give 66 and a
                    // NullPointerException.
                    int next = ConstantTable.state + 65;
                    ConstantTable.lastState = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return entry558;
                }
                case 566:
                case -1_856_229_223:
                    return entry566;
                case 578:
                case 1_206_156_914:
                    return entry578;
                case 586:
                case 2_047_583_883:
                    return entry586;
                case 590:
                case -1_212_267_866:
                    return entry590;
                case 598:
                case -498_050_612:
                    return entry598;
                case 600:
                case 748_500_003:
                    return entry600;
                case 604:
                case 1_896_744_857:
                    return entry604;
                case 608:
                case -334_689_527: {
                    // State 0 gives next 9, odd, so the call returns. An odd state such as 1 gives
                    // 10, and the division below throws ArithmeticException after lastState is
                    // written.
                    int next = ConstantTable.state + 9;
                    ConstantTable.lastState = next % 128;
                    if (next % 2 == 0) {
                        int trap = 52 / 0;
                    }
                    return entry608;
                }
                case 634:
                case -1_847_213_418:
                    return entry634;
                case 643:
                case 1_574_736_882:
                    return entry643;
                case 646:
                case -1_473_196_523:
                    return entry646;
                case 654:
                case -224_428_960:
                    return entry654;
                case 678:
                case 1_493_067_273:
                    return entry678;
                case 682:
                case -268_331_856:
                    return entry682;
                case 690:
                case -1_127_092_662:
                    return entry690;
                case 694:
                case -104_009_705: {
                    // State 0 gives 11 and a normal return. State 1 gives 12, which is even, so
                    // the division below throws.
                    int next = ConstantTable.state + 11;
                    ConstantTable.lastState = next % 128;
                    if (next % 2 == 0) {
                        int trap = 2 / 0;
                    }
                    return entry694;
                }
                case 702:
                case 1_547_575_500:
                    return entry702;
                case 704:
                case 229_536_692:
                    return entry704;
                case 706:
                case 511_554_947:
                    // Code 69 gives 148, stored as 20.
                    ConstantTable.state = (code + 79) % 128;
                    return entry706;
                case 710:
                case -2_032_365_346:
                    return entry710;
                case 716:
                case 703_677_226:
                    return entry716;
                case 748:
                case -223_017_166:
                    // By the sum identity, lastState becomes (state + 61) % 128. State 20 gives
                    // 81.
                    ConstantTable.lastState = ((ConstantTable.state ^ 61) + ((ConstantTable.state & 61) << 1)) % 128;
                    return entry748;
                case 752:
                case 582_874_320: {
                    // State 0 gives next 41 and a normal return. State 1 gives 42, and the throw
                    // below raises NullPointerException with lastState already set to 42.
                    int next = ConstantTable.state + 41;
                    ConstantTable.lastState = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return entry752;
                }
                case 756:
                case -1_202_768_635:
                    return entry756;
                case 760:
                case -296_786_764:
                    return entry760;
                case 764:
                case -128_748_657:
                    return entry764;
                case 776:
                case -1_304_512_209:
                    return entry776;
                case 780:
                case -530_996_098:
                    return entry780;
                case 784:
                case -664_146_255:
                    return entry784;
                case 788:
                case 180_081_397:
                    return entry788;
                case 800:
                case -871_806_397:
                    return entry800;
                case 807:
                case -1_975_203_152:
                    return entry807;
                case 810:
                case -2_130_450_059:
                    return entry810;
                case 818:
                case -573_126_334:
                    return entry818;
                case 826:
                case -104_180_717:
                    return entry826;
                case 834:
                case 700_848_472:
                    return entry834;
                case 840:
                case -306_631_723:
                    return entry840;
                case 858:
                case 366_744_955:
                    return entry858;
                case 860:
                case 675_913_360:
                    return entry860;
                case 882:
                case 495_426_072:
                    return entry882;
                case 886:
                case -695_094_921:
                    return entry886;
                case 901:
                case 260_521_936:
                    return entry901;
                case 931:
                case 143_311_391:
                    return entry931;
                case 933:
                case -1_762_278_983:
                    return entry933;
                case 934:
                case -898_327_276:
                    return entry934;
                case 936:
                case 333_904_661:
                    return entry936;
                case 937:
                case 816_872_732:
                    return entry937;
                case 938:
                case 467_096_684:
                    return entry938;
                case 941:
                case 1_795_473_456:
                    return entry941;
                case 943:
                case 1_981_988_676:
                    return entry943;
                case 944:
                case 300_547_464:
                    return entry944;
                case 946:
                case 657_076_846:
                    return entry946;
                case 949:
                case -589_324_760:
                    return entry949;
                case 950:
                case 1_464_887_292:
                    return entry950;
                case 951:
                case -1_835_280_117:
                    return entry951;
                case 952:
                case -1_097_148_395:
                    return entry952;
                case 953:
                case -400_458_324:
                    return entry953;
                case 967:
                case 2_079_125_319:
                    return entry967;
                case 968:
                case 584_647_004:
                    return entry968;
                case 969:
                case 1_215_830_341: {
                    // Code 69 gives next 162 and state 34, so the check below passes and the entry
                    // is returned.
                    int next = code + 93;
                    ConstantTable.state = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    return entry969;
                }
                case 971:
                case -692_905_836:
                    return entry971;
                case 972:
                case 2_010_778_991:
                    return entry972;
                case 973:
                case -954_058_844:
                    return entry973;
                case 974:
                case 1_321_489_684:
                    // (a | b) + (a & b) equals a + b, so this is (state + 34 - 1) % 128, that is
                    // (state + 33) % 128. State 0 gives 33.
                    ConstantTable.lastState = ((ConstantTable.state | 34) + (ConstantTable.state & 34) - 1) % 128;
                    return entry974;
                case 975:
                case -1_972_685_007:
                    return entry975;
                case 976:
                case 2_008_816_826:
                    return entry976;
                case 977:
                case -286_346_209:
                    return entry977;
                case 978:
                case 1_417_270_926:
                    return entry978;
                case 980:
                case 85_745_401:
                    return entry980;
                case 981:
                case 306_645_906:
                    return entry981;
                case 985:
                case 271_014_769:
                    return entry985;
                case 986:
                case -323_542_010:
                    return entry986;
                default:
                    // ((a | b) << 1) - (a ^ b) is a + b, so state becomes (code + 44 - 1) % 128.
                    // Code 69: 109 << 1 = 218, minus 105, minus 1, gives 112. The next call then
                    // computes code as (112 + 69) % 128 = 53.
                    ConstantTable.state = ((code | 44) << 1) - (code ^ 44) - 1;
                    ConstantTable.state %= 128;
                    // A miss still moves state forward, so two lookups of the same unknown key
                    // start from different codes. The null return is the only sign of a miss.
                    return null;
            }
        } else {
            // Odd code lands here and runs the same lookup without the division. Every state write
            // in this switch adds an odd constant (81, 99, 95, 89, 101, 79, 93 or 43) to an odd
            // code. That gives an even value, which % 128 keeps even, so the next code, state +
            // 69, is odd again. Making any of those constants even would send the next call to the
            // branch that throws.
            switch (key) {
                // Same label pairs as the other switch. An entry listed in only one switch would
                // resolve in one branch and fall to default in the other.
                case 8:
                case 1_991_480_938:
                    return entry8;
                case 12:
                case 591_275_696:
                    return entry12;
                case 32:
                case 205_909_578:
                    return entry32;
                case 36:
                case -2_029_929_289:
                    return entry36;
                case 44:
                case -1_229_043_436:
                    return entry44;
                case 48:
                case -1_953_198_508: {
                    // Opaque check on the key; fails with ArithmeticException when it holds.
                    ConstantTable result = entry48;
                    // Same computation as in the other branch. It depends only on key, so the
                    // outcome for 48 or its hash is the same whichever branch runs.
                    int mix6 = ~key;
                    // Reduces to ~key because (mix6 | key) has every bit set, exactly as in the
                    // other branch.
                    int mix7 = ~key & (mix6 | key);
                    int mix8 = 0x6188b7d9 & mix7;
                    int mix9 = (mix7 | 0x6188b7d9) & ~mix8;
                    int mix10 = mix9 & mix8 | mix9 ^ mix8;
                    int mix11 = mix10 & 0x599ee6da;
                    int mix12 = (mix10 | 0x599ee6da) & ~mix11;
                    int mix13 = ~(mix12 & mix11 | mix12 ^ mix11);
                    int mix14 = 0xa6611925 ^ mix6 | 0xa6611925 & mix6;
                    int mix15 = mix14 & 0x9e774826;
                    int mix16 = (mix14 | 0x9e774826) & ~mix15;
                    int mix17 = ~(mix16 & mix15 | mix16 ^ mix15);
                    int mix18 = ~mix17 & mix13 | ~mix13 & mix17;
                    int mix19 = mix13 & mix17;
                    int mix20 = -(-((mix19 & mix18 | mix18 ^ mix19) * -184));
                    int mix21 = 0xa8246700 & mix20;
                    int mix22 = (0xa8246700 ^ mix20 | mix21) << 1;
                    int mix23 = -((mix20 | 0xa8246700) & ~mix21);
                    int mix24 = (mix22 ^ mix23) + ((mix23 & mix22) << 1);
                    int mix25 = ~key;
                    int mix26 = 0x6188b7d9 & mix25;
                    int mix27 = (0x6188b7d9 | mix25) & ~mix26;
                    int mix28 = mix27 & mix26 | mix27 ^ mix26;
                    // (x | ~x) & ~x is ~x, so mix29 is ~mix28 | 0x18164002.
                    int mix29 = (mix28 | ~mix28) & ~mix28 | 0x18164002;
                    int mix30 = 0xa6611925 & mix6;
                    int mix31 = (mix6 | 0xa6611925) & ~mix30 | mix30;
                    int mix32 = (mix31 | ~mix31) & ~mix31;
                    int mix33 = mix29 ^ mix32;
                    int mix34 = mix32 & mix29;
                    int mix35 = -~((mix34 & mix33 | mix33 ^ mix34) * 184);
                    // (a & b) + (a | b) is a + b, giving mix24 + mix35 - 1 modulo 2^32.
                    int mix36 = (mix24 & mix35) + (mix35 | mix24) - 1;
                    int mix37 = mix36 & ~0xc396f;
                    int mix38 = -(-(0xfff3c690 ^ mix36 | mix37));
                    int mix39 = (mix37 & mix38) + (mix38 | mix37);
                    int mix40 = 0x3c2b5b4b & key;
                    int mix41 = (key | 0x3c2b5b4b) & ~mix40;
                    int mix42 = mix41 & mix40 | mix41 ^ mix40;
                    int mix43 = (mix42 | ~mix42) & ~mix42;
                    int mix44 = -(-((mix43 & 0xc5e63087 | 0xc5e63087 ^ mix43) * 398));
                    int mix45 = 0xe141b009 & mix44;
                    int mix46 = (mix44 | 0xe141b009) & ~mix45;
                    int mix47 = mix45 << 1;
                    int mix48 = (mix46 & mix47) + (mix46 | mix47);
                    int mix49 = (mix48 & 0x5b59227a) + (0x5b59227a | mix48);
                    int mix50 = 0x3c2b5b4b & mix25;
                    int mix51 = (mix25 | 0x3c2b5b4b) & ~mix50;
                    int mix52 = ~(mix50 & mix51 | mix51 ^ mix50);
                    int mix53 = mix52 & 0x4221003 | mix52 ^ 0x4221003;
                    int mix54 = -(-((mix53 & 0xc1c42084 | mix53 ^ 0xc1c42084) * 398));
                    int mix55 = mix49 ^ mix54;
                    int mix56 = (mix54 & mix49 | mix55) << 1;
                    int mix57 = -mix55;
                    // When this comparison holds, ArithmeticException is thrown and entry48 is not
                    // returned. When it fails, the entry is returned with state untouched.
                    if (mix39 <= (mix56 ^ mix57) + ((mix56 & mix57) << 1)) {
                        int trap = 7 / 0;
                    }
                    return result;
                }
                case 50:
                case -1_899_276_770:
                    return entry50;
                case 51:
                case 205_594_011:
                    return entry51;
                case 52:
                case -1_063_607_986:
                    return entry52;
                case 60:
                case -1_321_514_573:
                    return entry60;
                case 64:
                case 1_703_373_755:
                    // State 112 gives lastState (112 + 37) % 128 = 21. State itself is unchanged.
                    ConstantTable.lastState = (ConstantTable.state + 37) % 128;
                    return entry64;
                case 68:
                case -1_322_034_070:
                    return entry68;
                case 72:
                case 488_482_847:
                    return entry72;
                case 84:
                case -239_808_599:
                    return entry84;
                case 90:
                case 666_500_285:
                    return entry90;
                case 96:
                case 1_775_010_435:
                    return entry96;
                case 104:
                case 141_769_820:
                    return entry104;
                case 108:
                case -152_138_529:
                    return entry108;
                case 116:
                case -1_490_256_623:
                    return entry116;
                case 124:
                case 222_380_868:
                    return entry124;
                case 132:
                case 672_878_548:
                    return entry132;
                case 136:
                case -929_418_282:
                    return entry136;
                case 144:
                case -146_248_045:
                    return entry144;
                case 152:
                case -1_665_859_945:
                    return entry152;
                case 156:
                case -1_767_945_312:
                    return entry156;
                case 170:
                case 351_303_050:
                    return entry170;
                case 174:
                case 1_058_166_706:
                    // State 112 gives lastState 121.
                    ConstantTable.lastState = (ConstantTable.state + 9) % 128;
                    return entry174;
                case 188:
                case -238_862_251:
                    return entry188;
                case 191:
                case 209_647_491:
                    return entry191;
                case 192:
                case 1_617_024_118:
                    return entry192;
                case 203:
                case 968_171_531:
                    return entry203;
                case 208:
                case 184_899_412:
                    return entry208;
                case 214:
                case -176_568_662:
                    return entry214;
                case 222:
                case 157_565_157:
                    return entry222;
                case 230:
                case 778_714_851:
                    return entry230;
                case 232:
                case 1_461_455_811:
                    return entry232;
                case 238:
                case 51_890_776:
                    return entry238;
                case 242:
                case -1_255_465_777:
                    return entry242;
                case 262:
                case 1_145_978_612:
                    return entry262;
                case 270:
                case -1_292_809_058:
                    return entry270;
                case 292:
                case 844_931_296:
                    return entry292;
                case 320:
                case 1_044_952_546:
                    return entry320;
                case 324:
                case -2_044_574_726:
                    // Same rewrite as in the other branch, code plus 81. Code 53, reached from
                    // state 112, gives 134, stored after the next line as 6.
                    ConstantTable.state = ((code | 81) << 1) - (code ^ 81);
                    ConstantTable.state %= 128;
                    return entry324;
                case 328:
                case -44_367_831:
                    return entry328;
                case 332:
                case -343_225_932: {
                    int next = code + 99;
                    // Code 53 gives next 152, which is even, so state becomes 24 and entry332 is
                    // returned.
                    ConstantTable.state = next % 128;
                    if (next % 2 != 0) {
                        int trap = 77 / 0;
                    }
                    return entry332;
                }
                case 340:
                case -677_085_438:
                    // Code 53 gives 148, stored as 20. Odd code plus 95 keeps state even.
                    ConstantTable.state = (code + 95) % 128;
                    return entry340;
                case 344:
                case 1_400_919_849:
                    return entry344;
                case 348:
                case -559_333_049:
                    return entry348;
                case 352:
                case 1_670_159_428:
                    return entry352;
                case 356:
                case 2_003_720_780: {
                    // Code 53 gives next 142 and state 14, so the throw below is skipped.
                    int next = code + 89;
                    ConstantTable.state = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    return entry356;
                }
                case 360:
                case -1_283_074_230:
                    return entry360;
                case 364:
                case 571_164_583:
                    return entry364;
                case 368:
                case 238_523_902:
                    return entry368;
                case 376:
                case -1_620_349_776:
                    return entry376;
                case 388:
                case 1_968_650_929:
                    return entry388;
                case 392:
                case -1_237_253_360:
                    return entry392;
                case 398:
                case -601_087_831:
                    return entry398;
                case 400:
                case 966_547_271:
                    return entry400;
                case 404:
                case -1_189_656_475:
                    return entry404;
                case 408:
                case 1_387_197_340:
                    return entry408;
                case 410:
                case -2_023_482_956:
                    return entry410;
                case 414:
                case 34_367_628:
                    return entry414;
                case 417:
                case -516_270_379:
                    return entry417;
                case 418:
                case 1_603_891_700:
                    return entry418;
                case 422:
                case 1_521_313_331:
                    return entry422;
                case 426:
                case 939_139_526:
                    return entry426;
                case 430:
                case -1_375_080_544:
                    return entry430;
                case 434:
                case 1_804_044_419:
                    // State 112 gives (112 + 101) % 128 = 85.
                    ConstantTable.lastState = (ConstantTable.state + 101) % 128;
                    return entry434;
                case 446:
                case 1_742_544_497:
                    return entry446;
                case 454:
                case 2_094_425_815:
                    return entry454;
                case 458:
                case 1_635_511_639:
                    return entry458;
                case 462:
                case -1_426_611_283:
                    return entry462;
                case 478:
                case 1_013_267_293:
                    return entry478;
                case 480:
                case -1_771_689_271:
                    return entry480;
                case 484:
                case 1_225_758_337:
                    return entry484;
                case 496:
                case -90_541_671:
                    return entry496;
                case 498:
                case 960_795_139:
                    return entry498;
                case 504:
                case 58_439_862:
                    return entry504;
                case 512:
                case 2_070_360_011:
                    return entry512;
                case 516:
                case -1_892_543_456: {
                    // Code 53 gives next 154 and state 26.
                    int next = code + 101;
                    ConstantTable.state = next % 128;
                    if (next % 2 != 0) {
                        int trap = 28 / 0;
                    }
                    return entry516;
                }
                case 524:
                case -78_921_761:
                    return entry524;
                case 532:
                case 993_015_885:
                    return entry532;
                case 533:
                case -157_939_280:
                    return entry533;
                case 548:
                case 1_454_438_199:
                    // Code 53 gives 148 and state 20, matching the offset 340 case.
                    ConstantTable.state = (code + 95) % 128;
                    return entry548;
                case 554:
                case 1_444_624_492:
                    return entry554;
                case 558:
                case -1_291_407_129: {
                    // With an even state, state + 65 is odd and no exception is thrown. State 112
                    // gives 177, so lastState becomes 49.
                    int next = ConstantTable.state + 65;
                    ConstantTable.lastState = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return entry558;
                }
                case 566:
                case -1_856_229_223:
                    return entry566;
                case 578:
                case 1_206_156_914:
                    return entry578;
                case 586:
                case 2_047_583_883:
                    return entry586;
                case 590:
                case -1_212_267_866:
                    return entry590;
                case 598:
                case -498_050_612:
                    return entry598;
                case 600:
                case 748_500_003:
                    return entry600;
                case 604:
                case 1_896_744_857:
                    return entry604;
                case 608:
                case -334_689_527: {
                    // State 112 gives next 121, odd, so lastState becomes 121 and the entry is
                    // returned.
                    int next = ConstantTable.state + 9;
                    ConstantTable.lastState = next % 128;
                    if (next % 2 == 0) {
                        int trap = 52 / 0;
                    }
                    return entry608;
                }
                case 634:
                case -1_847_213_418:
                    return entry634;
                case 643:
                case 1_574_736_882:
                    return entry643;
                case 646:
                case -1_473_196_523:
                    return entry646;
                case 654:
                case -224_428_960:
                    return entry654;
                case 678:
                case 1_493_067_273:
                    return entry678;
                case 682:
                case -268_331_856:
                    return entry682;
                case 690:
                case -1_127_092_662:
                    return entry690;
                case 694:
                case -104_009_705: {
                    // State 112 gives 123, odd, so the call returns normally with lastState 123.
                    int next = ConstantTable.state + 11;
                    ConstantTable.lastState = next % 128;
                    if (next % 2 == 0) {
                        int trap = 2 / 0;
                    }
                    return entry694;
                }
                case 702:
                case 1_547_575_500:
                    return entry702;
                case 704:
                case 229_536_692:
                    return entry704;
                case 706:
                case 511_554_947:
                    // Code 53 gives 132, stored as 4.
                    ConstantTable.state = (code + 79) % 128;
                    return entry706;
                case 710:
                case -2_032_365_346:
                    return entry710;
                case 716:
                case 703_677_226:
                    return entry716;
                case 748:
                case -223_017_166:
                    // Sum identity again: state 112 gives 173 % 128 = 45.
                    ConstantTable.lastState = ((ConstantTable.state ^ 61) + ((ConstantTable.state & 61) << 1)) % 128;
                    return entry748;
                case 752:
                case 582_874_320: {
                    // State 112 gives 153, odd, so lastState becomes 25 and entry752 is returned.
                    int next = ConstantTable.state + 41;
                    ConstantTable.lastState = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return entry752;
                }
                case 756:
                case -1_202_768_635:
                    return entry756;
                case 760:
                case -296_786_764:
                    return entry760;
                case 764:
                case -128_748_657:
                    return entry764;
                case 776:
                case -1_304_512_209:
                    return entry776;
                case 780:
                case -530_996_098:
                    return entry780;
                case 784:
                case -664_146_255:
                    return entry784;
                case 788:
                case 180_081_397:
                    return entry788;
                case 800:
                case -871_806_397:
                    return entry800;
                case 807:
                case -1_975_203_152:
                    return entry807;
                case 810:
                case -2_130_450_059:
                    return entry810;
                case 818:
                case -573_126_334:
                    return entry818;
                case 826:
                case -104_180_717:
                    return entry826;
                case 834:
                case 700_848_472:
                    return entry834;
                case 840:
                case -306_631_723:
                    return entry840;
                case 858:
                case 366_744_955:
                    return entry858;
                case 860:
                case 675_913_360:
                    return entry860;
                case 882:
                case 495_426_072:
                    return entry882;
                case 886:
                case -695_094_921:
                    return entry886;
                case 901:
                case 260_521_936:
                    return entry901;
                case 931:
                case 143_311_391:
                    return entry931;
                case 933:
                case -1_762_278_983:
                    return entry933;
                case 934:
                case -898_327_276:
                    return entry934;
                case 936:
                case 333_904_661:
                    return entry936;
                case 937:
                case 816_872_732:
                    return entry937;
                case 938:
                case 467_096_684:
                    return entry938;
                case 941:
                case 1_795_473_456:
                    return entry941;
                case 943:
                case 1_981_988_676:
                    return entry943;
                case 944:
                case 300_547_464:
                    return entry944;
                case 946:
                case 657_076_846:
                    return entry946;
                case 949:
                case -589_324_760:
                    return entry949;
                case 950:
                case 1_464_887_292:
                    return entry950;
                case 951:
                case -1_835_280_117:
                    return entry951;
                case 952:
                case -1_097_148_395:
                    return entry952;
                case 953:
                case -400_458_324:
                    return entry953;
                case 967:
                case 2_079_125_319:
                    return entry967;
                case 968:
                case 584_647_004:
                    return entry968;
                case 969:
                case 1_215_830_341: {
                    // Code 53 gives next 146 and state 18.
                    int next = code + 93;
                    ConstantTable.state = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    return entry969;
                }
                case 971:
                case -692_905_836:
                    return entry971;
                case 972:
                case 2_010_778_991:
                    return entry972;
                case 973:
                case -954_058_844:
                    return entry973;
                case 974:
                case 1_321_489_684:
                    // Operands of the addition are swapped relative to the other branch. Addition
                    // commutes, so the value is still (state + 33) % 128; state 112 gives 145 %
                    // 128 = 17.
                    ConstantTable.lastState = ((ConstantTable.state & 34) + (ConstantTable.state | 34) - 1) % 128;
                    return entry974;
                case 975:
                case -1_972_685_007:
                    return entry975;
                case 976:
                case 2_008_816_826:
                    return entry976;
                case 977:
                case -286_346_209:
                    return entry977;
                case 978:
                case 1_417_270_926:
                    return entry978;
                case 980:
                case 85_745_401:
                    return entry980;
                case 981:
                case 306_645_906:
                    return entry981;
                case 985:
                case 271_014_769:
                    return entry985;
                case 986:
                case -323_542_010:
                    return entry986;
                default:
                    // Code 53 gives 53 + 43 = 96 as the new state. The next call's code is then
                    // (96 + 69) % 128 = 37, still odd.
                    ConstantTable.state = ((code | 44) << 1) - (code ^ 44) - 1;
                    ConstantTable.state %= 128;
                    // Callers must treat null as a miss. Key 0, for example, matches no offset or
                    // hash label.
                    return null;
            }
        }
    }

    /**
     * Hands args straight to resolve, so the same key rules, state updates and exceptions apply to
     * every call made through this method.
     */
    public static Object resolveIndexed(Object[] args, int offset, int hash, int kind) {
        return resolve(args);
    }

    // Opaque check on the current time; throws when it holds.
    static {
        // The cast keeps the low 32 bits of the millisecond clock, so now can be negative. This
        // block runs after every entry above is built. If it throws, class initialization fails
        // with ExceptionInInitializerError, and later uses of the class fail with
        // NoClassDefFoundError.
        int now = (int) System.currentTimeMillis();
        int mix1 = 0x601ae5b1 ^ now;
        int mix2 = ~now;
        int mix3 = 0x601ae5b1 & now;
        // Arithmetic here wraps silently on overflow. -~x is x + 1 and ~-x is x - 1, so the
        // negations and complements only shift values by one.
        int mix4 = -140345965 - ~-(-((mix1 & mix3 | mix1 ^ mix3) * -50));
        int mix5 = ~(~0xa2091 & now | 0xfff5df6e ^ now);
        // Reduces to ~now, because (mix2 | now) has every bit set.
        int mix6 = ~now & (mix2 | now);
        int mix7 = 0xe4f1c520 & mix6;
        int mix8 = (mix6 | 0xe4f1c520) & ~mix7;
        // By the OR identity, mix9 is mix8 | mix7. Since mix8 and mix7 are the XOR and AND of mix6
        // with 0xe4f1c520, that is mix6 | 0xe4f1c520.
        int mix9 = mix8 & mix7 | mix8 ^ mix7;
        int mix10 = ~(mix9 & 0x601ae5b1 | mix9 ^ 0x601ae5b1);
        int mix11 = mix5 & mix10;
        int mix12 = (mix5 | mix10) & ~mix11;
        int mix13 = (mix12 & mix11 | mix12 ^ mix11) * 50;
        int mix14 = mix4 & mix13;
        int mix15 = mix13 ^ mix4 | mix14;
        // ((a | b) << 1) - (a ^ b) is a + b, and mix15 is the OR of mix4 and mix13 while mix14 is
        // their AND, so mix16 is mix4 + mix13.
        int mix16 = ((mix14 | mix15) << 1) - (mix15 ^ mix14);
        int mix17 = ~now;
        int mix18 = 0xe4f1c520 ^ mix17;
        int mix19 = mix17 & 0xe4f1c520;
        int mix20 = ~(mix19 & mix18 | mix18 ^ mix19);
        int mix21 = mix20 & 0x1b041a4e;
        int mix22 = (mix20 | 0x1b041a4e) & ~mix21;
        int mix23 = mix22 & mix21 | mix22 ^ mix21;
        int mix24 = 0x9fe51a4e & mix2 | ~mix2 & 0x601ae5b1;
        int mix25 = 0x601ae5b1 & mix2;
        int mix26 = ~(mix25 & mix24 | mix24 ^ mix25);
        int mix27 = mix23 & mix26;
        int mix28 = (mix23 | mix26) & ~mix27;
        int mix29 = (mix28 & mix27 | mix28 ^ mix27) * 50;
        // Sum identity once more, so mix30 is mix16 + mix29. This left side of the final test is
        // built only from the first clock reading.
        int mix30 = (~mix29 & mix16 | ~mix16 & mix29) + ((mix29 & mix16) << 1);
        // A second clock read. It may differ from now if the clock ticked between the two reads,
        // and the right side of the test is built only from it.
        int later = (int) System.currentTimeMillis();
        int mix32 = ~later;
        int mix33 = 0xb157d11c ^ mix32;
        int mix34 = mix32 & 0xb157d11c;
        int mix35 = ~(mix34 & mix33 | mix33 ^ mix34);
        int mix36 = ~mix35 & 0x4aa82a80 | 0xb557d57f & mix35;
        int mix37 = mix35 & 0x4aa82a80;
        // -2 - ~x equals x - 1, so this line adds -1447976799 to the product and then subtracts
        // one more, all modulo 2^32.
        int mix38 = -2 - ~(-1447976799 - ~-(-((mix37 & mix36 | mix36 ^ mix37) * -241)));
        int mix39 = (mix38 ^ 0xe92dc002) + ((mix38 & 0xe92dc002) << 1);
        // (x | ~x) & ~x is ~x, so mix40 is ~later.
        int mix40 = (later | ~later) & ~later;
        int mix41 = mix40 & 0xb157d11c | 0xb157d11c ^ mix40;
        int mix42 = mix41 & 0x7afc2b8c;
        int mix43 = (mix41 | 0x7afc2b8c) & ~mix42;
        int mix44 = ~(mix43 & mix42 | mix43 ^ mix42);
        int mix45 = (mix44 & 0x3054010c | (~mix44 & 0x3054010c | 0xcfabfef3 & mix44)) * 241;
        int mix46 = mix39 & mix45;
        // x - ~y - 1 equals x + y, and the inner term is (mix45 ^ mix39) | mix46, which is mix45 |
        // mix39. The right side is therefore (mix39 & mix45) + (mix39 | mix45), that is mix39 +
        // mix45.
        if (mix30 <= mix46 - ~-(-(mix45 ^ mix39 | mix46)) - 1) {
            // throw null raises NullPointerException inside the initializer, which the runtime
            // reports as the ExceptionInInitializerError described above.
            throw null;
        }
    }
}
