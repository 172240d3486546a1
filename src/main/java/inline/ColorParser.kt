/*
 * Returns ViewUtils' parseColor result for strings containing '#', otherwise an empty string.
 */
package inline

object ColorParser {

    fun parseColor(background: String): Any {
        return if(background.contains("#")){
            with(ViewUtils) { background.parseColor() }!!;
        }else{
            return ""
        }
    }

}
