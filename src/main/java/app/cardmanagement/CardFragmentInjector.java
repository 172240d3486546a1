/*
 * Single-call contract that InjectableFragment.inject casts its component to, so it can fill a
 * FrequentlyOptionBottomSheet.
 */
package app.cardmanagement;

import com.cyvirel.app.activities.card.FrequentlyOptionBottomSheet;

public interface CardFragmentInjector {

    void injectCardFragment(FrequentlyOptionBottomSheet cardFragment);
}
