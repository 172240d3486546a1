package w.a.a.a.a.k;

/** The other flavour's bill component, as its screen reaches it. */
public interface ActivityComponent {
    ComponentInjector getInjector();
}
