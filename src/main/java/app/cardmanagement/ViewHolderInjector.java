/*
 * Contract for filling a SourceCardFragment's dependencies in one call.
 */
package app.cardmanagement;

public interface ViewHolderInjector {

    void injectViewHolder(SourceCardFragment sourceCardFragment);
}
