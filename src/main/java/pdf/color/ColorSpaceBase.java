/*
 * Base for color spaces identified by name alone: both the COS form and toString come from
 * getName.
 */
package pdf.color;

import cos.CosBase;
import cos.CosName;

public abstract class ColorSpaceBase extends PdColorSpace
{
    @Override
    public CosBase toCosObject()
    {
        return CosName.of(getName());
    }

    @Override
    public String toString()
    {
        return getName();
    }
}
