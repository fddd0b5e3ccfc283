package fi.selbenix.maggio.reader.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import fi.selbenix.common.Orientation;
import fi.selbenix.maggio.reader.Maggio;

/**
 * One issue as its XML describes it: its articles, their pages, and the spreads those pages make.
 */
public class Issue
{
	/**
	 * The lowest metadata version the reader reads.
	 */
	public static final int METADATA_VERSION_MINIMUM = 1;

	private String mGUID;
	private int mMetadataVersion;
	private int mPackageVersion;
	private String mVariantName;
	private String mProductName;
	private String mProductTag;
	private String mProduct;
	private Date mPublishDate;
	private boolean mSupportsZooming;
	private float mMaximumZoomFactor;
	private boolean mUsesSpreadLayout;
	private String mAdSlotName;
	private boolean mSupportsPortrait;
	private boolean mSupportsLandscape;
	private String mTitle;
	private String mLongDescription;
	private ArrayList<Article> mArticles = new ArrayList<>();
	private HashMap<String, AdInfo> mAdInfos = new HashMap<>();
	private String mCommonBitmapStorePath;

	// Built on first use and kept, so what is set on a spread stays with it.
	private ArrayList<Spread> mSpreads;

	public Issue()
	{
	}

	public void setGUID(String guid)
	{
		mGUID = guid;
	}

	public void setMetadataVersion(int metadataVersion)
	{
		mMetadataVersion = metadataVersion;
	}

	public void setPackageVersion(int packageVersion)
	{
		mPackageVersion = packageVersion;
	}

	public void setVariantName(String variantName)
	{
		mVariantName = variantName;
	}

	public void setProductName(String productName)
	{
		mProductName = productName;
	}

	public String getProductTag()
	{
		return mProductTag;
	}

	public void setProductTag(String productTag)
	{
		mProductTag = productTag;
	}

	public void setProduct(String product)
	{
		mProduct = product;
	}

	public Date getPublishDate()
	{
		return mPublishDate;
	}

	public void setPublishDate(Date publishDate)
	{
		mPublishDate = publishDate;
	}

	public void setSupportsZooming(boolean supportsZooming)
	{
		mSupportsZooming = supportsZooming;
	}

	public void setMaximumZoomFactor(float maximumZoomFactor)
	{
		mMaximumZoomFactor = maximumZoomFactor;
	}

	public boolean usesSpreadLayout()
	{
		return mUsesSpreadLayout;
	}

	public void setUsesSpreadLayout(boolean usesSpreadLayout)
	{
		mUsesSpreadLayout = usesSpreadLayout;
		mSpreads = null;
	}

	public String getAdSlotName()
	{
		return mAdSlotName;
	}

	public void setAdSlotName(String adSlotName)
	{
		mAdSlotName = adSlotName;
	}

	public void setSupportsPortrait(boolean supportsPortrait)
	{
		mSupportsPortrait = supportsPortrait;
	}

	public void setSupportsLandscape(boolean supportsLandscape)
	{
		mSupportsLandscape = supportsLandscape;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public void setTitle(String title)
	{
		mTitle = title;
	}

	public void setLongDescription(String longDescription)
	{
		mLongDescription = longDescription;
	}

	public void setArticles(ArrayList<Article> articles)
	{
		mArticles = articles;
		mSpreads = null;
	}

	public void setAdInfos(HashMap<String, AdInfo> adInfos)
	{
		mAdInfos = adInfos;
	}

	public void setCommonBitmapStorePath(String commonBitmapStorePath)
	{
		mCommonBitmapStorePath = commonBitmapStorePath;
	}

	/**
	 * All pages of all articles, in reading order.
	 */
	public List<Page> getPages()
	{
		ArrayList<Page> pages = new ArrayList<>();
		for (Article article : mArticles)
		{
			pages.addAll(article.getPages());
		}
		return pages;
	}

	/**
	 * Without the spread layout every page is a spread of its own. With it, pages fill spreads
	 * left then right in reading order; the first page of an article laid out FIRST_PAGE_ON_RIGHT
	 * that would fall on the left leaves the left side empty and makes a spread alone.
	 */
	public List<Spread> getSpreads()
	{
		if (mSpreads != null)
		{
			return mSpreads;
		}

		ArrayList<Spread> spreads = new ArrayList<>();
		ArrayList<Page> spreadPages = new ArrayList<>();
		for (Article article : mArticles)
		{
			boolean firstPageOfArticle = true;
			for (Page page : article.getPages())
			{
				boolean aloneOnRight = firstPageOfArticle &&
					spreadPages.isEmpty() &&
					article.getSpreadLayoutMode() == Article.SpreadLayoutMode.FIRST_PAGE_ON_RIGHT;
				firstPageOfArticle = false;

				spreadPages.add(page);
				if (!mUsesSpreadLayout || aloneOnRight || spreadPages.size() == 2)
				{
					spreads.add(new Spread(spreadPages));
					spreadPages = new ArrayList<>();
				}
			}
		}
		if (!spreadPages.isEmpty())
		{
			spreads.add(new Spread(spreadPages));
		}

		mSpreads = spreads;
		return mSpreads;
	}

	/**
	 * The size of the screen the reader shows the issue on, held upright.
	 */
	public Size getScreenPortraitSize()
	{
		return Maggio.getInstance().getScreenSize(Orientation.PORTRAIT);
	}

	/**
	 * The size of the screen the reader shows the issue on, turned on its side.
	 */
	public Size getScreenLandscapeSize()
	{
		return Maggio.getInstance().getScreenSize(Orientation.LANDSCAPE);
	}
}
