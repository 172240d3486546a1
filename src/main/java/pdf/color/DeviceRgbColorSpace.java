/*
 * The three-component RGB color space, shared through INSTANCE, with initial color 0, 0, 0 and its
 * DeviceRGB name as COS form.
 */
package pdf.color;

import cos.CosName;

public final class DeviceRgbColorSpace extends ColorSpaceBase
{
    public static final DeviceRgbColorSpace INSTANCE = new DeviceRgbColorSpace();

    public final PdColor initialColor = new PdColor(new float[] { 0, 0, 0 }, this);

    @Override
    public String getName()
    {
        return CosName.DEVICE_RGB.getName();
    }

    @Override
    public int getNumberOfComponents()
    {
        return 3;
    }
    
    /**
     * A 3-element input is returned as the same array; any other length yields a new copy of the
     * initial 0, 0, 0.
     */
    public float[] toRgb(float[] value)
    {
        if(value.length == 3)
        {
            return value;
        }
        return initialColor.getComponents();        
    }

}
