/*
 * A color space backed by an Android ColorSpace and named "JPX", whose component count comes from
 * that ColorSpace and which has no COS form: toCosObject always throws
 * UnsupportedOperationException.
 */
package pdf.color;

import android.graphics.ColorSpace;
import android.os.Build;

import cos.CosBase;

public final class JpxColorSpace extends PdColorSpace
{
    public final ColorSpace colorSpace;

    public JpxColorSpace(ColorSpace colorSpace)
    {
        this.colorSpace = colorSpace;
    }

    @Override
    public String getName()
    {
        return "JPX";
    }

    @Override
    public int getNumberOfComponents()
    {
        // The component count is read from API level O onward. Before O this reports 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return colorSpace.getComponentCount();
        }
        // Below API 26, a PdColor in this space gets an empty array from getComponents, because
        // that method copies to this count.
        return 0;
    }

    @Override
    public CosBase toCosObject()
    {
        throw new UnsupportedOperationException("JPX color spaces don't have COS objects");
    }
}
