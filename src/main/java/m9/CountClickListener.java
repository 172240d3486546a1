package m9;

/**
 * Told when a counter input's plus or minus button is pressed.
 */
public interface CountClickListener {

    void onPlus();

    void onMinus();
}
