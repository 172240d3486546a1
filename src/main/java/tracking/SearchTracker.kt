package tracking

/**
 * The older flight search form's tracking state: whether a search session is active (started when
 * the form opens), the seat classes the back end offers (none until loaded) and the class picked.
 */
object SearchTracker {

    /** A seat class as the class spinner shows it. */
    class ClassType(private val code: String?, private val title: String?) {
        fun code(): String? = code
        fun title(): String? = title
    }

    /** The seat classes on offer and the one preselected. */
    class Catalog(private val classes: List<ClassType>, private val defaultCode: String?) {
        fun classTypes(): List<ClassType> = classes
        fun defaultClassCode(): String? = defaultCode
    }

    private var session: Long? = null
    private var catalog: Catalog? = null
    private var classCode: String = "0"
    private var domestic: Boolean? = null

    @JvmStatic
    fun activeSession(): Long? = session

    @JvmStatic
    fun startSession(time: Long) {
        session = time
    }

    @JvmStatic
    fun endSession() {
        session = null
    }

    @JvmStatic
    fun catalog(): Catalog? = catalog

    @JvmStatic
    fun updateCatalog(catalog: Catalog?) {
        this.catalog = catalog
    }

    @JvmStatic
    fun setClassCode(code: String) {
        classCode = code
    }

    @JvmStatic
    fun classCode(): String = classCode

    /** The flight type a link fixed (true domestic, false international), null when either. */
    @JvmStatic
    fun setDomestic(isDomestic: Boolean?) {
        domestic = isDomestic
    }

    @JvmStatic
    fun isDomestic(): Boolean? = domestic
}
