package fi.selbenix.maggio.reader.model;

/**
 * An HTML document shown over a page.
 */
public class HtmlOverlay
{
	private String mFilePath;
	private Size mIntrinsicSize;

	public HtmlOverlay()
	{
	}

	public void setFilePath(String filePath)
	{
		mFilePath = filePath;
	}

	public void setIntrinsicSize(Size intrinsicSize)
	{
		mIntrinsicSize = intrinsicSize;
	}
}
