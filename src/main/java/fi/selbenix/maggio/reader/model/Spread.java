package fi.selbenix.maggio.reader.model;

import java.util.List;

import fi.selbenix.common.Orientation;

/**
 * The pages shown side by side: one or two, in reading order. A spread whose pages share only one
 * orientation is forced into it.
 */
public class Spread
{
	private final List<Page> mPages;
	private Orientation mForcedPageOrientation;

	public Spread(List<Page> pages)
	{
		mPages = pages;
	}

	public List<Page> getPages()
	{
		return mPages;
	}

	public void setForcedPageOrientation(Orientation forcedPageOrientation)
	{
		mForcedPageOrientation = forcedPageOrientation;
	}
}
