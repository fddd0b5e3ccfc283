package fi.selbenix.maggio.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;

import fi.selbenix.ads.AdManager;
import fi.selbenix.common.Orientation;
import fi.selbenix.maggio.reader.model.Issue;
import fi.selbenix.maggio.reader.model.Size;

import java.io.File;

/**
 * The e-paper reader engine. There is one, configured with the ad manager, the display and the
 * context it reads issues with before anything asks for it.
 */
public class Maggio
{
	private static Maggio sInstance;

	private final AdManager mAdManager;
	private final Display mDisplay;
	private final Context mContext;
	private boolean mPreplacedAdsMode;
	private boolean mEnableCrosswords;
	private Issue mOpenIssue;
	private File mOpenIssueDir;

	private Maggio(AdManager adManager, Display display, Context context)
	{
		mAdManager = adManager;
		mDisplay = display;
		mContext = context;
	}

	/**
	 * Configuring again replaces the engine.
	 */
	public static synchronized void configureInstance(AdManager adManager, Display display, Context context)
	{
		sInstance = new Maggio(adManager, display, context);
	}

	/**
	 * Throws IllegalStateException before configureInstance has been called.
	 */
	public static synchronized Maggio getInstance()
	{
		if (sInstance == null)
		{
			throw new IllegalStateException("Maggio is not configured");
		}
		return sInstance;
	}

	/**
	 * Whether ads are placed between pages where the issue names them; set by Editions.
	 */
	public void setPreplacedAdsMode(boolean preplacedAdsMode)
	{
		mPreplacedAdsMode = preplacedAdsMode;
	}

	/**
	 * Whether the crosswords of an issue are shown; set by Editions.
	 */
	public void setEnableCrosswords(boolean enableCrosswords)
	{
		mEnableCrosswords = enableCrosswords;
	}

	/**
	 * The full size of the display, turned to the given orientation.
	 */
	public Size getScreenSize(Orientation orientation)
	{
		Point size = new Point();
		mDisplay.getRealSize(size);
		int shortSide = Math.min(size.x, size.y);
		int longSide = Math.max(size.x, size.y);
		return orientation == Orientation.PORTRAIT
			? new Size(shortSide, longSide)
			: new Size(longSide, shortSide);
	}

	/**
	 * Shows the issue, whose files are in issueDir, in the reader screen from the page with the
	 * given number (1 is the first page).
	 */
	public void openIssue(Context context, Issue issue, File issueDir, int pageNumber)
	{
		mOpenIssue = issue;
		mOpenIssueDir = issueDir;
		Intent intent = new Intent(context, IssueReaderActivity.class);
		intent.putExtra(IssueReaderActivity.EXTRA_PAGE_NUMBER, pageNumber);
		if (!(context instanceof Activity))
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * The issue opened last, or null before one is opened.
	 */
	public Issue getOpenIssue()
	{
		return mOpenIssue;
	}

	/**
	 * The folder of the files of the issue opened last.
	 */
	public File getOpenIssueDir()
	{
		return mOpenIssueDir;
	}
}
