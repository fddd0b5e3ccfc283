/*
 * Describes one orientation of a page: its shown and original sizes, its file reference,
 * thumbnails, two processing flags and its HTML overlays. All of these are filled by setters after
 * construction. The link back to the owning Page is package-private, and Page sets it when the
 * orientation is attached, so getPage returns null until then. Lists are stored as the same
 * ArrayList instance that the caller passed in.
 */
package fi.selbenix.maggio.reader.model;

import java.util.ArrayList;

import fi.selbenix.common.Orientation;

/**
 * One orientation of a page: its size, its files, thumbnails and HTML overlays. The page is set
 * when the orientation is given to a page.
 */
public class PageOrientation
{
	private Page mPage;
	private Orientation mOrientation;
	private Size mPageSize;
	private Size mOriginalPageSize;
	private PageFileReference mPageFileReference;
	private ArrayList<Thumbnail> mThumbnails;
	private boolean mThumbnailsProcessed;
	private boolean mLargeImageProcessed;
	private ArrayList<HtmlOverlay> mHtmlOverlays;

	public PageOrientation()
	{
	}

	public Page getPage()
	{
		return mPage;
	}

	/**
	 * This is package-private so that only model code, such as Page.setPortraitPageOrientation or
	 * setLandscapePageOrientation, links an orientation to its page. Nothing in this class ever
	 * clears the link.
	 */
	void setPage(Page page)
	{
		mPage = page;
	}

	public void setOrientation(Orientation orientation)
	{
		mOrientation = orientation;
	}

	public void setPageSize(Size pageSize)
	{
		mPageSize = pageSize;
	}

	public void setOriginalPageSize(Size originalPageSize)
	{
		mOriginalPageSize = originalPageSize;
	}

	public PageFileReference getPageFileReference()
	{
		return mPageFileReference;
	}

	public void setPageFileReference(PageFileReference pageFileReference)
	{
		mPageFileReference = pageFileReference;
	}

	public void setThumbnails(ArrayList<Thumbnail> thumbnails)
	{
		mThumbnails = thumbnails;
	}

	public void setThumbnailsProcessed(boolean thumbnailsProcessed)
	{
		mThumbnailsProcessed = thumbnailsProcessed;
	}

	public void setLargeImageProcessed(boolean largeImageProcessed)
	{
		mLargeImageProcessed = largeImageProcessed;
	}

	public ArrayList<HtmlOverlay> getHtmlOverlays()
	{
		return mHtmlOverlays;
	}

	public void setHtmlOverlays(ArrayList<HtmlOverlay> htmlOverlays)
	{
		mHtmlOverlays = htmlOverlays;
	}
}
