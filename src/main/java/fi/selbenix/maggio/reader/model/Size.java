package fi.selbenix.maggio.reader.model;

/**
 * A width and a height in whole pixels.
 */
public class Size
{
	private final int mWidth;
	private final int mHeight;

	public Size(int width, int height)
	{
		mWidth = width;
		mHeight = height;
	}
}
