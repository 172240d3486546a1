package pdf.annotation2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This class represents an appearance entry.
 */
public class AppearanceEntry implements u7.c
{

    /**
     * Not final, so reassigning it changes what isStream and isSubDictionary report.
     */
    public o7.b_2 cosObject;

    /**
     * @param ae The appearance entry.
     */
    public AppearanceEntry(o7.b_2 ae)
    {
        cosObject = ae;
    }

    /**
     * This will return true if this appearance entry is detailed in a stream.
     *
     * @return true If there is a single appearance stream.
     */
    public boolean isStream()
    {
        return cosObject instanceof o7.o;
    }

    /**
     * This will return true if this appearance entry is detailed in a sub document.
     *
     * @return true If there is a sub document for the appearance entry.
     */
    public boolean isSubDictionary()
    {
        // Every value that is not a stream counts as a subdictionary, null included.
        return !(cosObject instanceof o7.o);
    }

    /**
     * This will return the stream if this is an appearance stream or it will throw a run time exception
     * if this is not a stream but a sub dictionary.
     *
     * @return The stream.
     */
    public AppearanceStream getAppearanceStream()
    {
        // Checked first so a wrong call fails with this message rather than a ClassCastException.
        if (!isStream())
        {
            throw new IllegalStateException("This entry is not an appearance stream");
        }
        return new AppearanceStream( (o7.o) cosObject);
    }

    /**
     * This will get the subdictionary or throw a run time exception if this Appearance entry is not a sub
     * dictionary but a stream.
     *
     * @return The dictionary of appearance entries.
     */
    public Map getSubDictionary()
    {
        // Checked first so a stream entry fails with this message rather than a
        // ClassCastException.
        if (!isSubDictionary())
        {
            throw new IllegalStateException("This entry is not an appearance subdictionary");
        }

        // Any value that is not a stream must be a dictionary here, or the cast throws
        // ClassCastException.
        var entry = (o7.d) cosObject;
        Map map = new HashMap<>();
        for (o7.i key : (Set<o7.i>) entry.w0())
        {
            var value = entry.a0(key);
            // Values that are not streams are skipped, so the map can have fewer keys than the
            // dictionary.
            if (value instanceof o7.o)
            {
                map.put(key, new AppearanceStream((o7.o) value));
            }
        }

        return new u7.b_2(map, entry);
    }

    @Override
    public o7.b_2 g()
    {
        return cosObject;
    }
}
