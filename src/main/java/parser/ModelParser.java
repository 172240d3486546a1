package parser;

/**
 * Turns one server string into a model.
 */
public interface ModelParser<T> {
    T parse(String jsonString);
}
