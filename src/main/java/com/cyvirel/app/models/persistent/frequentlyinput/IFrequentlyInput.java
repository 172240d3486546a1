package com.cyvirel.app.models.persistent.frequentlyinput;

/** One saved input, as the older car pages read it: its stored value (for a plate, its code). */
public interface IFrequentlyInput {
    String getValue();

    /**
     * The saved inputs' types kept in the frequently-input common table. PLATE's id follows the
     * table's other types (FrequentlyInputType), whose ids are those of the backup format's types
     * plus one; the backup format's PLATE is 9, so 10 here.
     */
    enum Type {
        PLATE(10);

        private final int id;

        Type(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
