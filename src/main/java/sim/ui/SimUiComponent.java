package sim.ui;

import ir.welvotra.android.dorrato.presentation.DorraToActivity;

/**
 * Injects the SIM charge screen (DorraToActivity, -1042); the app component implements it.
 */
public interface SimUiComponent {

    void injectDorraToActivity(DorraToActivity activity);
}
