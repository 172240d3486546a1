package help;

/**
 * A page whose toolbar help icon shows its guide.
 */
public interface HelpSupport {
    void showHelp();
}
