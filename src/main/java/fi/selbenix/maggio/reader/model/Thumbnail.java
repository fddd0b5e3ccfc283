package fi.selbenix.maggio.reader.model;

/**
 * A small image of a page; its size is null when the issue does not give one.
 */
public class Thumbnail
{
	private PageFileReference mFileReference;
	private Size mSize;

	public Thumbnail()
	{
	}

	public void setFileReference(PageFileReference fileReference)
	{
		mFileReference = fileReference;
	}

	public void setSize(Size size)
	{
		mSize = size;
	}
}
