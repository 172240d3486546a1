/*
 * The one-component gray color space, shared through INSTANCE, whose initial color has the single
 * component 0 and whose COS form is the DeviceGray name.
 */
package pdf.color;

import cos.CosName;

public final class DeviceGrayColorSpace extends ColorSpaceBase
{
    public static final DeviceGrayColorSpace INSTANCE = new DeviceGrayColorSpace();

    public final PdColor initialColor = new PdColor(new float[] { 0 }, this);

    @Override
    public String getName()
    {
        return CosName.DEVICE_GRAY.getName();
    }

    @Override
    public int getNumberOfComponents()
    {
        return 1;
    }
}
