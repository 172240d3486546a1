/*
 * Declares a single callback, onUpdate, that receives a CertificateListFragment.
 */
package app.dsign.certlist;

public interface RouteListener {

    void onUpdate(CertificateListFragment certificateListFragment);
}
