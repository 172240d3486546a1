package app.inject;

/**
 * Marker on the generated component bases (application, activity, fragment, view, service and
 * presenter components), like Hilt's GeneratedComponent: the object a component owner returns
 * from generatedComponent()/provideValue() is one of these.
 */
public interface InjectionSource {
}
