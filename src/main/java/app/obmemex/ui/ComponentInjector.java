package app.obmemex.ui;

/*
 * Interface for injecting component dependencies into fragments.
 */
public interface ComponentInjector {
    /**
     * HiltBaseFragment.injectOnce casts its component to this type before calling inject.
     */
    void inject(QrAmountBottomSheet fragment);
}
