package pdf.annotation2;

/**
 * A wrapper for the opacity dictionary.
 */
public class OpacityDictionary implements u7.c
{
    public final o7.d dictionary;

    public OpacityDictionary(o7.d dictionary)
    {
        this.dictionary = dictionary;
    }

    @Override
    public o7.d g()
    {
        return dictionary;
    }

    // A name stored under the key counts as 0; a missing value defaults to 1.
    public float getAlpha()
    {
        // Checked before the numeric read, so a name under this key never reaches it.
        if (g().a0(o7.i.Ka) instanceof o7.i)
        {
            return 0;
        }
        return g().f0(o7.i.Ka, 1F);
    }
}
