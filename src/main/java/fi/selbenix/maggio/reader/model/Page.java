package fi.selbenix.maggio.reader.model;

import fi.selbenix.common.Orientation;

/**
 * One page of an article, in portrait, landscape or both. An orientation given to the page knows
 * the page from then on.
 */
public class Page
{
	private String mGuid;
	private String mAnalyticsID;
	private boolean mNoAdsAfter;
	private PageOrientation mPortraitPageOrientation;
	private PageOrientation mLandscapePageOrientation;
	private String mAdID;
	private Article mArticle;

	public Page()
	{
	}

	public void setGuid(String guid)
	{
		mGuid = guid;
	}

	public void setAnalyticsID(String analyticsID)
	{
		mAnalyticsID = analyticsID;
	}

	public void setNoAdsAfter(boolean noAdsAfter)
	{
		mNoAdsAfter = noAdsAfter;
	}

	public PageOrientation getPortraitPageOrientation()
	{
		return mPortraitPageOrientation;
	}

	public void setPortraitPageOrientation(PageOrientation portraitPageOrientation)
	{
		mPortraitPageOrientation = portraitPageOrientation;
		portraitPageOrientation.setPage(this);
	}

	public PageOrientation getLandscapePageOrientation()
	{
		return mLandscapePageOrientation;
	}

	public void setLandscapePageOrientation(PageOrientation landscapePageOrientation)
	{
		mLandscapePageOrientation = landscapePageOrientation;
		landscapePageOrientation.setPage(this);
	}

	public boolean hasPageOrientationForOrientation(Orientation orientation)
	{
		switch (orientation)
		{
			case PORTRAIT:
				return mPortraitPageOrientation != null;
			case LANDSCAPE:
				return mLandscapePageOrientation != null;
			default:
				return false;
		}
	}

	/**
	 * The tag of the ad this page shows, or null for a page of the issue's own content.
	 */
	public String getAdID()
	{
		return mAdID;
	}

	public void setAdID(String adID)
	{
		mAdID = adID;
	}

	public void setArticle(Article article)
	{
		mArticle = article;
	}
}
