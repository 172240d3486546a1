package app.obmemex.ui;

/*
 * Injects Obmemex QR dependencies into a fragment.
 */
public interface ObmemexQrInjector {
    /**
     * Takes the scanner fragment whose dependencies the implementing component supplies.
     */
    void inject(ObmemexQrScannerFragment fragment);
}
