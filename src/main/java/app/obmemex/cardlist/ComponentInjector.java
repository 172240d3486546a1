package app.obmemex.cardlist;

/**
 * Fills all injected fields of a CardListFragment in one call.
 */
public interface ComponentInjector
{
        void inject(CardListFragment fragment);
    
}
