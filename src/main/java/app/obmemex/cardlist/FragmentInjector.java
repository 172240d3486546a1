package app.obmemex.cardlist;

/**
 * Fills a CardNameSheet's fields. HiltFragmentBase.inject() calls it once per instance.
 */
public interface FragmentInjector
{
        void inject(CardNameSheet fragment);
    
}
