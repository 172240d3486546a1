/*
 * Holds one color: its component values in the float array colorSpace, an optional pattern name,
 * and its PdColorSpace in the field components. When built from a COS array, a trailing name is
 * split off as the pattern and the numbers before it are read. toCosArray writes them back in the
 * same order. getComponents returns a copy sized to the color space's component count.
 */
package pdf.color;

import java.util.Arrays;

import cos.CosArray;
import cos.CosBase;
import cos.CosName;
import cos.CosNumber;

public final class PdColor
{
    public final float[] colorSpace;
    public final CosName patternName;
    public final PdColorSpace components;

    public PdColor(CosArray components, PdColorSpace patternColorSpace)
    {
        // if the last component is a name, it must be a pattern color space
        if (components.size() > 0 && components.get(components.size() - 1) instanceof CosName)
        {
            // For [0.5 /P1] the array has length 1 and holds 0.5, and P1 becomes the pattern name.
            this.colorSpace = new float[components.size() - 1];
            readComponents(components);

            CosBase base = components.get(components.size() - 1);
            if (base instanceof CosName)
            {
                patternName = (CosName)base;
            }
            else
            {
                // fall back to a placeholder pattern name
                components.toString();
                patternName = CosName.of("Unknown");
            }
        }
        else
        {
            this.colorSpace = new float[components.size()];
            readComponents(components);
            patternName = null;
        }
        this.components = patternColorSpace;
    }

    /**
     *
     * @param components color components without pattern name
     */
    public PdColor(float[] components, PdColorSpace patternColorSpace)
    {
        // The input is cloned, so later changes to the caller's array don't affect this color.
        this.colorSpace = components.clone();
        this.patternName = null;
        this.components = patternColorSpace;
    }

    public PdColorSpace getColorSpace()
    {
        return components;
    }
    
    public float[] getComponents()
    {
        if (components == null)
        {
            return colorSpace.clone();
        }
        else
        {
            // Copies to the space's count, truncating or padding with zeros: components 0.2, 0.4
            // in a three-component space give 0.2, 0.4, 0.0.
            return Arrays.copyOf(colorSpace, components.getNumberOfComponents());
        }
    }

    // read the color components
    public final void readComponents(CosArray components)
    {
        // Reads only as many entries as the array was sized for, so a trailing pattern name is
        // never visited.
        for (int i=0; i<colorSpace.length; i++)
        {
            CosBase base = components.get(i);
            if (base instanceof CosNumber)
            {
                colorSpace[i] = ((CosNumber) base).floatValue();
            }
            else
            {
                // non-numeric entries are left as 0
                components.toString();
            }
        }
    }

    public CosArray toCosArray()
    {
        CosArray cosArray = new CosArray();
        cosArray.setFloatArray(colorSpace);
        if (patternName != null)
        {
            cosArray.add(patternName);
        }
        return cosArray;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("PDColor{");
        sb.append("components=");
        sb.append(Arrays.toString(colorSpace));
        sb.append(", patternName=");
        sb.append(patternName);
        sb.append('}');
        return sb.toString();
    }
}
