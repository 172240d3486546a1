package app.obmemex.ui;

/*
 * Injects Obmemex dependencies into a fragment.
 */
public interface ObmemexInjector {
    /**
     * Takes the QR generator fragment whose dependencies the implementing component supplies.
     */
    void inject(QrGeneratorFragment fragment);
}
