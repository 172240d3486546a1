/*
 * Lets a component supply DradeTiaFragment's dependencies through one inject call.
 */
package app.dradetia;

public interface DradeTiaInjectable {
    void inject(DradeTiaFragment fragment);
}
