package base;

/**
 * What the older service pages' bases show for their presenters besides the page's own view:
 * a server message in a plain dialog.
 */
public interface BaseView {
    void showMessage(String title, String message);
}
