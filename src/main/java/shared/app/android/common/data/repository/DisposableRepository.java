package shared.app.android.common.data.repository;

/** A screen's data that is let go once the screen is gone for good. */
public interface DisposableRepository {
    void dispose();
}
