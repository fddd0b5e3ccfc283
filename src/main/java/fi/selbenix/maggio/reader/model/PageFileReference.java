package fi.selbenix.maggio.reader.model;

import java.util.Locale;

/**
 * The files that render one orientation of a page, paths relative to the folder.
 */
public class PageFileReference
{
	public enum PageFileReferenceType
	{
		JPG,
		PNG,
		MDF,
		UNKNOWN
	}

	private String mFilePath;
	private String mContentDataPath;
	private String mMdfPath;
	private String mBitmapStorePath;
	private String mTextStorePath;
	private PageFileReferenceType mType;

	public PageFileReference()
	{
	}

	/**
	 * The extension is matched in any case; a missing or unknown one gives UNKNOWN.
	 */
	public static PageFileReferenceType typeFromFileExtension(String fileExtension)
	{
		if (fileExtension == null)
		{
			return PageFileReferenceType.UNKNOWN;
		}

		switch (fileExtension.toLowerCase(Locale.US))
		{
			case "jpg":
			case "jpeg":
				return PageFileReferenceType.JPG;
			case "png":
				return PageFileReferenceType.PNG;
			case "mdf":
				return PageFileReferenceType.MDF;
			default:
				return PageFileReferenceType.UNKNOWN;
		}
	}

	public String getFilePath()
	{
		return mFilePath;
	}

	public void setFilePath(String filePath)
	{
		mFilePath = filePath;
	}

	public void setContentDataPath(String contentDataPath)
	{
		mContentDataPath = contentDataPath;
	}

	public String getMdfPath()
	{
		return mMdfPath;
	}

	public void setMdfPath(String mdfPath)
	{
		mMdfPath = mdfPath;
	}

	public void setBitmapStorePath(String bitmapStorePath)
	{
		mBitmapStorePath = bitmapStorePath;
	}

	public void setTextStorePath(String textStorePath)
	{
		mTextStorePath = textStorePath;
	}

	public void setType(PageFileReferenceType type)
	{
		mType = type;
	}
}
