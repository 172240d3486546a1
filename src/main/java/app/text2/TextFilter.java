/*
 * A text contract made of an enabled check, the normalize and format string transforms, and a
 * reset.
 */
package app.text2;

public interface TextFilter {

    boolean isEnabled();

    String normalize(String raw);

    String format(String plainText);

    void reset();
}
