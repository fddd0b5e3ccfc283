package fi.selbenix.maggio.reader.model;

import java.util.ArrayList;

/**
 * One item of the issue's table of contents, with its pages in order.
 */
public class Article
{
	/**
	 * Where the article's first page goes in a spread: DEFAULT continues from the page before,
	 * FIRST_PAGE_ON_RIGHT puts it on the right side of a spread.
	 */
	public enum SpreadLayoutMode
	{
		DEFAULT,
		FIRST_PAGE_ON_RIGHT
	}

	private String mID;
	private String mGuid;
	private String mKicker;
	private String mTitle;
	private String mShortDescription;
	private String mAuthor;
	private boolean mShowInToc;
	private SpreadLayoutMode mSpreadLayoutMode = SpreadLayoutMode.DEFAULT;
	private ArrayList<Page> mPages = new ArrayList<>();
	private Issue mIssue;

	public Article()
	{
	}

	public void setID(String id)
	{
		mID = id;
	}

	public void setGuid(String guid)
	{
		mGuid = guid;
	}

	public void setKicker(String kicker)
	{
		mKicker = kicker;
	}

	public void setTitle(String title)
	{
		mTitle = title;
	}

	public void setShortDescription(String shortDescription)
	{
		mShortDescription = shortDescription;
	}

	public void setAuthor(String author)
	{
		mAuthor = author;
	}

	public void setShowInToc(boolean showInToc)
	{
		mShowInToc = showInToc;
	}

	public SpreadLayoutMode getSpreadLayoutMode()
	{
		return mSpreadLayoutMode;
	}

	public void setSpreadLayoutMode(SpreadLayoutMode spreadLayoutMode)
	{
		mSpreadLayoutMode = spreadLayoutMode;
	}

	public ArrayList<Page> getPages()
	{
		return mPages;
	}

	public void setPages(ArrayList<Page> pages)
	{
		mPages = pages;
	}

	public void setIssue(Issue issue)
	{
		mIssue = issue;
	}
}
