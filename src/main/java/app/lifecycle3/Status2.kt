package app.lifecycle3

public sealed class Status2 {
    /**
     * Success state of Resource.
     */
    public data object Success : Status2() {
        /**
         * Overrides the data object's default name, so logs and Resource2.toString show the
         * upper-case label.
         */
        override fun toString(): String {
            return "SUCCESS"
        }
    }

    /**
     * Error state of Resource.
     */
    public data object Error : Status2() {
        override fun toString(): String {
            return "ERROR"
        }
    }

    /**
     * Loading state of Resource.
     */
    public data object Loading : Status2() {
        override fun toString(): String {
            return "LOADING"
        }
    }
}
