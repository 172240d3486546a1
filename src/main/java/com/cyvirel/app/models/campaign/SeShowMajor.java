package com.cyvirel.app.models.campaign;

/** One major of the three-show campaign: its id and the label shown for it. */
public class SeShowMajor {

    /** The fixed majors, in the order the saved flags are sent (OTHER carries a custom title). */
    public enum Majors {
        ACTING(1), SIGNING(2), OVERDUB(3), MUSICIANSHIP(4), OTHER(5);

        private final int majorId;

        Majors(int majorId) {
            this.majorId = majorId;
        }

        public int getMajorId() {
            return majorId;
        }
    }

    private final int id;
    private final String title;

    public SeShowMajor(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
