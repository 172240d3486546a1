/*
 * Wraps a COS array so it can be passed where a CosObjectable is needed; the array is stored and
 * returned as given, without copying.
 */
package pdf.color;

import common.CosObjectable;

import cos.CosArray;
import cos.CosBase;

public final class CosColorSpaceHolder implements CosObjectable
{
    public final CosArray cosArray;

    public CosColorSpaceHolder(CosArray cosArray)
    {
        this.cosArray = cosArray;
    }

    public CosArray getCosArray()
    {
        return cosArray;
    }

    @Override
    public CosBase toCosObject()
    {
        return cosArray;
    }
}
