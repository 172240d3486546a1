package inline

object ColorParser {

    /**
     * Strings without '#' yield an empty string instead of a color.
     */
    fun parseColor(background: String): Any {
        return if(background.contains("#")){
            Config2.parseHexColor(background)!!;
        }else{
            return ""
        }
    }

}
