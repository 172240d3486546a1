/*
 * Pool for android.media.Image frames whose release step closes the Image, catching and discarding
 * any exception that close throws.
 */
package media.buffer;

import android.media.Image;

public class ImageBufferPool extends BufferPoolBase {

	/**
	 * @param length Image buffer count
	 */
	public ImageBufferPool(int length)
	{
		super(length, Image.class);
	}

	@Override
	public void releaseFrame(Object frame, boolean closeBuffer)
    {
		closeImage((Image)frame, closeBuffer);
	}

	public void closeImage(Image image, boolean closeBuffer)
    {
		try
        {
			image.close();
        }
        catch (Exception ex)
        {
			
		}
	}
}
