package pdf.annotation2;

/**
 * This class represents an appearance dictionary.
 */
public class AppearanceDictionary implements u7.c
{

    public final o7.d dictionary;

    /**
     * This will create an appearance dictionary with an empty normal appearance dictionary.
     */
    public AppearanceDictionary()
    {
        // A new dictionary starts with an empty normal entry.
        dictionary = new o7.d();
        // As a result, the normal entry is a dictionary from the start.
        dictionary.F0(o7.i.S6, new o7.d());
    }

    /**
     * This will create an appearance dictionary from the existing dictionary.
     *
     * @param dict The existing dictionary.
     */
    public AppearanceDictionary(o7.d dict)
    {
        // The reference is kept, not copied, so edits through this object change the caller's
        // dictionary.
        dictionary = dict;
    }

    @Override
    public o7.d g()
    {
        return dictionary;
    }

    /**
     * This will get the normal appearance.
     *
     * @return appearance entry for the normal appearance, or null if it is not a dictionary.
     */
    public AppearanceEntry getNormalAppearance()
    {
        // A missing entry or any value other than a dictionary gives null.
        var ap = dictionary.a0(o7.i.S6);

        if (ap instanceof o7.d)
        {
            return new AppearanceEntry(ap);
        }
        return null;
    }

    /**
     * This will set the normal appearance.
     *
     * @param ap An appearance stream.
     */
    public void setNormalAppearance(AppearanceStream ap)
    {
        dictionary.G0(o7.i.S6, ap);
    }

}
