/*
 * Wraps a widget's MK dictionary and reads its background color, border color and rotation from
 * it. Both color getters go through getColor, which chooses a device color space from the length
 * of the stored array.
 */
package pdf.annotation2;

import pdf.color.ColorSpaceBase;
import pdf.color.DeviceGrayColorSpace;
import pdf.color.DeviceRgbColorSpace;
import pdf.color.PdColor;

/**
 * Dictionary for widget annotation's MK entry.
 */
public class MkDictionary implements u7.c
{

    public final o7.d dictionary;

    public MkDictionary(o7.d dictionary)
    {
        this.dictionary = dictionary;
    }

    @Override
    public o7.d g()
    {
        return dictionary;
    }

    public PdColor getBackgroundColor()
    {
        return getColor(o7.i.k0);
    }

    public PdColor getBorderColor()
    {
        return getColor(o7.i.Y);
    }

    public int getRotation()
    {
        // 0 is passed as the fallback value for the rotation entry.
        return g().i0(o7.i.s8, 0);
    }

    // One component means gray, three mean RGB; any other size gives no color.
    public final PdColor getColor(o7.i key)
    {
        // The looked-up value may be any object; only an array is treated as a color.
        var base = g().l0(key);
        if (base instanceof o7.a_2)
        {
            var array = (o7.a_2) base;
            ColorSpaceBase colorSpace;
            switch (array.size())
            {
                case 1:
                    colorSpace = DeviceGrayColorSpace.INSTANCE;
                    break;
                case 3:
                    colorSpace = DeviceRgbColorSpace.INSTANCE;
                    break;
                default:
                    return null;
            }
            // The color is built from the array and the chosen space, so a three-element array,
            // for example, yields an RGB color.
            return new PdColor(array, colorSpace);
        }
        // A missing entry or a value that is not an array also yields null.
        return null;
    }

}
