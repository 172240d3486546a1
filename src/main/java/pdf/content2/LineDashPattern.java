/*
 * Holds a PDF line dash pattern as a float dash array plus an integer phase, and rebuilds it on
 * request as a two-element PDF array.
 */
package pdf.content2;

import java.util.Arrays;

import pdfcommon.PdfObjectable;

import pdfobject.PdfArray;
import pdfobject.PdfBase;
import pdfobject.PdfInteger;

/**
 * Line dash pattern.
 */
public final class LineDashPattern implements PdfObjectable
{
    public final float[] dashArray;
    public final int dashPhase;

    public LineDashPattern(PdfArray lineDashPatternArray, int phase)
    {
        this.dashArray = lineDashPatternArray.toFloatArray();
        this.dashPhase = phase;
    }

    /**
     * {@inheritDoc}
     * @return an array holding the dash array and the phase
     */
    @Override
    public PdfBase getPdfObject()
    {
        // Builds new arrays on each call: for example, dash array {3, 2} with phase 0 yields an
        // outer array holding the inner array {3, 2} and then the integer 0.
        PdfArray lineDashPattern = new PdfArray();
        PdfArray dashArray2 = new PdfArray();
        dashArray2.setFloatArray(dashArray);
        lineDashPattern.add(dashArray2);
        lineDashPattern.add(PdfInteger.get(dashPhase));
        return lineDashPattern;
    }

    @Override
    public String toString()
    {
        // Prints the fields for debugging, for example PDLineDashPattern{array=[3.0, 2.0],
        // phase=0}.
        return "PDLineDashPattern{" +
                "array=" + Arrays.toString(dashArray) +
                ", phase=" + dashPhase +
                '}';
    }
}
