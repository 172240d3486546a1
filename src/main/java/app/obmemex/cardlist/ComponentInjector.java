package app.obmemex.cardlist;

/**
 * Fills all injected fields of a ObmemexCardListFragment in one call.
 */
public interface ComponentInjector
{
        void inject(ObmemexCardListFragment fragment);
    
}
