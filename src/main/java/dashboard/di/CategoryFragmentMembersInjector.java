/*
 * Contract for a component that fills a CategoryFragment's injected fields.
 */
package dashboard.di;

import ir.welvotra.android.dashboard.presentation.categories.CategoryFragment;

public interface CategoryFragmentMembersInjector {

    public void injectCategoryFragment(CategoryFragment categoryFragment);
}
