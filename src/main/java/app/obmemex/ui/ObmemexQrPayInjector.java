package app.obmemex.ui;

import ir.welvotra.android.obmemex.presentation.main.qr.ObmemexQrPayFragment;

/*
 * Injects Obmemex QR pay dependencies into a fragment.
 */
public interface ObmemexQrPayInjector {
    /**
     * Takes the QR pay fragment whose dependencies the implementing component supplies.
     */
    void inject(ObmemexQrPayFragment fragment);
}
