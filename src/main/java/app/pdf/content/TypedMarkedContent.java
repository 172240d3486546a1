/*
 * Wraps a marked-content property dictionary and throws IllegalArgumentException when its type
 * entry doesn't equal the expected type name.
 */
package app.pdf.content;

import com.tom_roush.pdfbox.pdmodel.documentinterchange.markedcontent.b_2;

import o7.d;
import o7.i;

public class TypedMarkedContent extends b_2
{
    public TypedMarkedContent(d properties)
    {
        super(properties);
        if (!properties.l0(i.la).equals(i.l7))
        {
            throw new IllegalArgumentException("Provided dictionary is not of type '" + i.l7 + "'");
        }
    }
}
