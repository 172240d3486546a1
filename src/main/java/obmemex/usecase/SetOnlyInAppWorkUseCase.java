package obmemex.usecase;

/**
 * Stores whether contactless payment works only while the app is open.
 */
public interface SetOnlyInAppWorkUseCase {
    void invoke(boolean onlyInApp);
}
