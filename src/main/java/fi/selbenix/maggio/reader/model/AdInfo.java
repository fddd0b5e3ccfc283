package fi.selbenix.maggio.reader.model;

import java.net.URL;

/**
 * An ad package that a page of the issue shows, found under its tag.
 */
public class AdInfo
{
	private String mIdentifier;
	private URL mPackageURL;
	private long mByteSize;

	public AdInfo()
	{
	}

	public void setIdentifier(String identifier)
	{
		mIdentifier = identifier;
	}

	public void setPackageURL(URL packageURL)
	{
		mPackageURL = packageURL;
	}

	public void setByteSize(long byteSize)
	{
		mByteSize = byteSize;
	}
}
