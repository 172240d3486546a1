package app.lifecycle3

public data class Resource2<out T>(val status: Status2, val data: T?, val error: Any?) {

    override fun toString(): String {
        // Prints "Resource" instead of the class name, otherwise keeping the data class format.
        return "Resource(status=$status, data=$data, error=$error)"
    }

    companion object {
        /**
         * Success response Resource Factory and Builder.
         */
        fun <T> success(data: T?): Resource2<T> {
            // Each factory nulls the fields that don't apply, so success carries no error and
            // error carries no data.
            return Resource2(Status2.Success, data, null)
        }

        /**
         * Error response Resource Factory and Builder.
         */
        fun error(error: Any?): Resource2<Nothing> {
            return Resource2(Status2.Error, null, error)
        }

        /**
         * Loading state Resource Factory and Builder.
         */
        fun loading(): Resource2<Nothing> {
            return Resource2(Status2.Loading, null, null)
        }
    }
}
