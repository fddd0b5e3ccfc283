/*
 * Turns an issue's XML metadata stream into an Issue object holding its articles, pages,
 * per-orientation page files, thumbnails, HTML overlays and ad descriptors. parse hands the stream
 * to parsePrivate, which sets up an XmlPullParser and closes the stream when done.
 * parseIssueWithParser walks the events and passes each nested block to a helper: items goes to
 * parseArticles, page to parsePage, objects_positioned to parseObjectsPositioned, and object to
 * parseObject. Each helper reads events until its own end tag and returns with the parser still on
 * that tag, so the caller's next() resumes right after the block. For spread-layout issues, a
 * final pass fills in orientations for ad pages and picks a forced orientation for mixed spreads.
 * The one SimpleDateFormat field keeps mutable state while parsing, so calls on a single parser
 * instance must not overlap.
 */
package fi.selbenix.maggio.reader.model;

import android.util.Xml;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.common.Assertions;
import fi.selbenix.common.Log;
import fi.selbenix.common.Orientation;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IssueXMLParser
{
	/**
	 * With namespace processing off, a null namespace passed to require() means the namespace is
	 * not checked, so only the event type and element name are matched.
	 */
	private static final String ns = null;

	/**
	 * Reads a year-month-day date, a 24-hour time and an RFC 822 zone offset. Locale.US keeps
	 * parsing independent of the device locale.
	 */
	private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);

	//--------------------------------------------------------------------------

	public IssueXMLParser()
	{
	}

	/**
	 * Returns the parsed Issue, or null when parsePrivate catches a failure or the root element's
	 * attributes are rejected. Anything that still escapes is logged and rethrown wrapped in
	 * XMLParsingException.
	 */
	public Issue parse(@NonNull InputStream inputStream) throws XMLParsingException
	{
		try
		{
			return parsePrivate(inputStream);
		}
		catch (Exception e)
		{
			Log.error("Parsing issue failed with exception", e);
			throw new XMLParsingException("XML parsing error", e);
		}
	}

	//--------------------------------------------------------------------------

	private Issue parsePrivate(InputStream inputStream) throws XmlPullParserException, IOException, XMLParsingException
	{
		try
		{
			XmlPullParser parser = Xml.newPullParser();
			// Turning off namespaces makes getName return the raw tag names compared below, and
			// lets attribute lookups use a null namespace.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null encoding lets the parser take the encoding from the XML declaration or byte
			// order mark.
			parser.setInput(inputStream, null);
			// Skips the prolog and whitespace so the parser sits on the root start tag, which
			// parseIssueWithParser requires to be issue.
			parser.nextTag();
			return parseIssueWithParser(parser);
		}
		catch (Exception e)
		{
			Log.error("Parsing issue failed with exception", e);
			// Malformed input, a missing required attribute or a number that fails to parse all
			// end here as a null result instead of an exception.
			return null;
		}
		finally
		{
			try
			{
				// Runs after both success and failure, so the caller's stream is always closed and
				// must not be read again.
				inputStream.close();
			}
			catch (Exception e)
			{
				Log.error("Closing issue InputStream failed with exception", e);
			}
		}
	}

	private Issue parseIssueWithParser(XmlPullParser parser) throws XmlPullParserException, IOException, XMLParsingException
	{
		Issue issue = null;

		// The parser has to be on the issue start tag. That same event is the first one handled by
		// the loop below, where its attributes are read.
		parser.require(XmlPullParser.START_TAG, ns, "issue");

		int eventType = parser.getEventType();
		// The loop runs to the end of the document and ignores elements not listed here. Blocks
		// handled by helpers are consumed up to their end tag, so their children never reach this
		// chain.
		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			String name = null;
			switch (eventType)
			{
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					name = parser.getName();
					if (name.equals("issue"))
					{
						String zoomEnabledStr = parser.getAttributeValue(null, "zoom_enabled");
						String spreadsStr = parser.getAttributeValue(null, "use_spreads");
						// Float.parseFloat and Integer.parseInt throw on a missing attribute. That
						// makes maximum_zoom_factor, metadata_version and package_version
						// required, and their absence ends in parsePrivate's null result.
						float maximumZoomFactor = Float.parseFloat(parser.getAttributeValue(null, "maximum_zoom_factor"));
						String publishedDateStr = parser.getAttributeValue(null, "published_date");
						String variantName = parser.getAttributeValue(null, "display_type");
						String productName = parser.getAttributeValue(null, "product_name");
						String productTag = parser.getAttributeValue(null, "product_tag");
						String product = parser.getAttributeValue(null, "product");
						int metadataVersion = Integer.parseInt(parser.getAttributeValue(null, "metadata_version"));
						int packageVersion = Integer.parseInt(parser.getAttributeValue(null, "package_version"));
						String guid = parser.getAttributeValue(null, "guid");
						String adSlotName = parser.getAttributeValue(null, "richie_ad_slot_name");

						// Requires guid and use_spreads, both versions no lower than
						// Issue.METADATA_VERSION_MINIMUM, and a zoom factor from 1.0 to 10.0
						// inclusive. For example, 10.0 is accepted and 0.5 or 12 is rejected. On
						// rejection every attribute is logged and null is returned.
						if (guid == null ||
							spreadsStr == null ||
							metadataVersion < Issue.METADATA_VERSION_MINIMUM ||
							packageVersion < Issue.METADATA_VERSION_MINIMUM ||
							maximumZoomFactor < 1.0 || maximumZoomFactor > 10.0)
						{
							Log.warn("Invalid issue element attributes:");
							for (int i = 0; i < parser.getAttributeCount(); i++)
							{
								Log.warn("     '" + parser.getAttributeName(i) + "' = '" + parser.getAttributeValue(i) + "'");
							}
							return null;
						}

						// A missing, empty or unparseable date gives a null publish date without
						// rejecting the issue.
						Date publishedDate = parseDate(publishedDateStr);

						boolean spreads = parseBoolean(spreadsStr);
						// Under parseBoolean, a missing zoom_enabled means zooming is off.
						boolean zoomingEnabled = parseBoolean(zoomEnabledStr);

						issue = new Issue();
						issue.setGUID(guid);
						issue.setMetadataVersion(metadataVersion);
						issue.setPackageVersion(packageVersion);

						issue.setVariantName(variantName);
						issue.setProductName(productName);
						issue.setProductTag(productTag);
						issue.setProduct(product);

						issue.setPublishDate(publishedDate);

						issue.setSupportsZooming(zoomingEnabled);
						issue.setMaximumZoomFactor(maximumZoomFactor);

						issue.setUsesSpreadLayout(spreads);

						issue.setAdSlotName(adSlotName);
					}
					else if (name.equals("prerenderportraitsize_unzoomed"))
					{
						if (issue == null)
						{
							throw new XMLParsingException("No issue in '" + name + "' element.");
						}

						// Only the presence of this element is used, to mark portrait support. Its
						// contents are not read.
						issue.setSupportsPortrait(true);
					}
					else if (name.equals("prerenderlandscapesize_unzoomed"))
					{
						if (issue == null)
						{
							throw new XMLParsingException("No issue in '" + name + "' element.");
						}

						issue.setSupportsLandscape(true);
					}
					else if (name.equals("issuedescription"))
					{
						if (issue == null)
						{
							throw new XMLParsingException("No issue in '" + name + "' element.");
						}

						// parseText leaves the parser on this element's end tag, so the next()
						// below steps past it.
						issue.setTitle(parseText(parser));
					}
					else if (name.equals("longdescription"))
					{
						if (issue == null)
						{
							throw new XMLParsingException("No issue in '" + name + "' element.");
						}

						issue.setLongDescription(parseText(parser));
					}
					else if (name.equals("items"))
					{
						if (issue == null)
						{
							throw new XMLParsingException("No issue in '" + name + "' element.");
						}

						HashMap<String, AdInfo> adInfos = new HashMap<>();
						// The ad slot name is set from the issue start tag, which comes before
						// items. While it is set, parsePage drops pages marked
						// replaceable_by_customized_ads.
						boolean adsEnabled = issue.getAdSlotName() != null;
						// parseObject fills adInfos, keyed by tag, as it meets richie_ad elements
						// inside pages. The map is attached to the issue once all articles are
						// read.
						ArrayList<Article> articles = parseArticles(parser, adInfos, adsEnabled);
						for (Article article : articles)
						{
							article.setIssue(issue);
						}
						issue.setArticles(articles);
						issue.setAdInfos(adInfos);
					}
					else if (name.equals("common_bitmap_store"))
					{
						String commonBitmapStorePath = parseFilePath(parseText(parser));
						issue.setCommonBitmapStorePath(commonBitmapStorePath);
					}
					break;
				case XmlPullParser.END_TAG:
					// End tags need no action at issue level. The loop just moves on.
					name = parser.getName();
					break;
			}

			// After a helper returns on its end tag, this moves past that tag.
			eventType = parser.next();
		}

		// Pages with ads get a landscape orientation holding only the page size if they lack one,
		// and their portrait orientation gets the screen portrait size.
		if (issue != null && issue.usesSpreadLayout())
		{
			// An ad page without a landscape orientation gets one that uses the screen landscape
			// size and a new, empty file reference.
			for (Page page : issue.getPages())
			{
				if (page.getAdID() != null && !page.hasPageOrientationForOrientation(Orientation.LANDSCAPE))
				{
					PageOrientation pageOrientation = new PageOrientation();
					pageOrientation.setOrientation(Orientation.LANDSCAPE);
					pageOrientation.setPageSize(issue.getScreenLandscapeSize());
					pageOrientation.setPageFileReference(new PageFileReference());
					page.setLandscapePageOrientation(pageOrientation);
				}

				if (page.getAdID() != null && page.hasPageOrientationForOrientation(Orientation.PORTRAIT))
				{
					// An ad page's existing portrait orientation has its size replaced by the
					// screen portrait size.
					page.getPortraitPageOrientation().setPageSize(issue.getScreenPortraitSize());
				}
			}

			for (Spread spread : issue.getSpreads())
			{
				boolean spreadIsPortrait = true;
				boolean spreadIsLandscape = true;

				for (Page page : spread.getPages())
				{
					// The flags are ANDed over the spread's pages, so a spread counts as portrait
					// only if every page has a portrait orientation. The same holds for landscape.
					spreadIsPortrait = spreadIsPortrait && page.hasPageOrientationForOrientation(Orientation.PORTRAIT);
					spreadIsLandscape = spreadIsLandscape && page.hasPageOrientationForOrientation(Orientation.LANDSCAPE);
				}

				// The spread's pages must share at least one orientation.
				Assertions.assertTrue(spreadIsPortrait || spreadIsLandscape);

				// A forced orientation is set only when exactly one orientation is shared. For
				// example, a spread whose pages are portrait+landscape and portrait-only gives
				// spreadIsPortrait true and spreadIsLandscape false, so PORTRAIT is forced. A
				// spread with no pages keeps both flags true and is not forced.
				if (!spreadIsPortrait || !spreadIsLandscape)
				{
					spread.setForcedPageOrientation(spreadIsPortrait
							? Orientation.PORTRAIT
							: Orientation.LANDSCAPE);
				}
			}
		}

		return issue;
	}

	//--------------------------------------------------------------------------

	@Nullable
	private ArrayList<Article> parseArticles(XmlPullParser parser, HashMap<String, AdInfo> outputAdInfos, boolean adsEnabled) throws XmlPullParserException, IOException, XMLParsingException
	{
		parser.require(XmlPullParser.START_TAG, null, "items");

		ArrayList<Article> result = new ArrayList<>();

		// At most one article is open at a time. Opening an item while another is open throws, and
		// article and allPages are reset at each item end tag.
		Article article = null;
		ArrayList<Page> allPages = null;

		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			String name = null;
			switch (eventType)
			{
				case XmlPullParser.START_TAG:
					name = parser.getName();
					if (name.equals("item"))
					{
						if (article != null)
						{
							throw new XMLParsingException("Current article is not null when starting a new one");
						}

						article = new Article();

						// Articles appear in the table of contents by default. Only an intent
						// element can turn this off.
						article.setShowInToc(true);
						allPages = new ArrayList<>();
					}
					else if (name.equals("id"))
					{
						if (article == null)
						{
							throw new XMLParsingException("No article in '" + name + "' element.");
						}

						String id = parseText(parser);
						article.setID(id);
					}
					else if (name.equals("id"))
					{
						if (article == null)
						{
							throw new XMLParsingException("No article in '" + name + "' element.");
						}

						String id = parseText(parser);
						article.setID(id);
					}
					else if (name.equals("guid"))
					{
						if (article == null)
						{
							throw new XMLParsingException("No article in '" + name + "' element.");
						}

						String guid = parseText(parser);
						article.setGuid(guid);
					}
					else if (name.equals("category"))
					{
						if (article == null)
						{
							throw new XMLParsingException("No article in '" + name + "' element.");
						}

						String kicker = parseText(parser);
						article.setKicker(kicker);
					}
					else if (name.equals("title"))
					{
						if (article == null)
						{
							throw new XMLParsingException("No article in '" + name + "' element.");
						}

						String title = parseText(parser);
						article.setTitle(title);
					}
					else if (name.equals("description"))
					{
						if (article == null)
						{
							throw new XMLParsingException("No article in '" + name + "' element.");
						}

						String shortDescription = parseText(parser);
						article.setShortDescription(shortDescription);
					}
					else if (name.equals("author"))
					{
						if (article == null)
						{
							throw new XMLParsingException("No article in '" + name + "' element.");
						}

						String author = parseText(parser);
						article.setAuthor(author);
					}
					else if (name.equals("intent"))
					{
						if (article == null)
						{
							throw new XMLParsingException("No article in '" + name + "' element.");
						}

						String showInTOCStr = parseText(parser);
						// Only the exact text not_shown_in_toc hides the article. Any other text,
						// including empty text, keeps it shown.
						boolean showInToc = showInTOCStr == null || !showInTOCStr.equals("not_shown_in_toc");
						article.setShowInToc(showInToc);
					}
					else if (name.equals("spread_layout"))
					{
						if (article == null)
						{
							throw new XMLParsingException("No article in '" + name + "' element.");
						}

						String spreadLayout = parseText(parser);
						// Only the exact text right gives FIRST_PAGE_ON_RIGHT. Anything else,
						// including an empty element, gives DEFAULT.
						if (spreadLayout != null && spreadLayout.equals("right"))
						{
							article.setSpreadLayoutMode(Article.SpreadLayoutMode.FIRST_PAGE_ON_RIGHT);
						}
						else
						{
							article.setSpreadLayoutMode(Article.SpreadLayoutMode.DEFAULT);
						}

					}
					else if (name.equals("author"))
					{
						if (article == null)
						{
							throw new XMLParsingException("No article in '" + name + "' element.");
						}

						article.setAuthor(parseText(parser));
					}
					else if (name.equals("page"))
					{
						if (article == null)
						{
							throw new XMLParsingException("No article in '" + name + "' element.");
						}

						// parsePage consumes everything up to the page's end tag. A null result is
						// an ad-replaceable page while ads are enabled, and it is left out of the
						// article.
						Page parsedPage = parsePage(parser, outputAdInfos, adsEnabled);
						if (parsedPage != null)
						{
							parsedPage.setArticle(article);
							allPages.add(parsedPage);
						}
					}
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();
					if (name.equals("item"))
					{
						if (article == null)
						{
							throw new XMLParsingException("No article in '" + name + "' element end.");
						}

						// The article gets its pages only when its item closes, so pages parsed in
						// between collect in allPages.
						article.setPages(allPages);
						result.add(article);
						article = null;
						allPages = null;
					}
					else if (name.equals("items"))
					{
						// Reaching the items end tag with an item still open means the item was
						// never closed.
						if (article != null)
						{
							throw new XMLParsingException("Article not null in '" + name + "' element end.");
						}

						return result;
					}
					break;
			}
			eventType = parser.next();
		}

		throw new XMLParsingException("Unexpected articles parsing end reached");
	}

	/**
	 * A missing attribute gives false. Otherwise parseBoolean decides, so true or a positive
	 * integer gives true.
	 */
	private boolean getBooleanAttribute(XmlPullParser parser, String attribute)
	{
		String val = parser.getAttributeValue(null, attribute);
		return val != null && parseBoolean(val);
	}

	/**
	 * Returns null unless both attributes are present. Each value must be an integer from 1 to
	 * 9999: a width of 0 or 10000 throws XMLParsingException, and non-numeric text throws
	 * NumberFormatException.
	 */
	@Nullable
	private Size getSizeAttributes(XmlPullParser parser, String widthAttribute, String heightAttribute)
		throws XMLParsingException
	{
		String widthStr = parser.getAttributeValue(null, widthAttribute);
		String heightStr = parser.getAttributeValue(null, heightAttribute);

		if (widthStr != null && heightStr != null)
		{
			int width = Integer.parseInt(widthStr);
			int height = Integer.parseInt(heightStr);

			if (width <= 0 || width >= 10000 || height <= 0 || height >= 10000)
			{
				throw new XMLParsingException("Invalid size");
			}

			return new Size(width, height);
		}

		return null;
	}

	/**
	 * The page size from width and height is required. The original size is optional and stays
	 * null when either of its attributes is missing.
	 */
	@NonNull
	private PageOrientation getPageOrientation(XmlPullParser parser, Orientation orientation)
		throws XMLParsingException
	{
		PageOrientation result = new PageOrientation();
		result.setOrientation(orientation);

		Size size = getSizeAttributes(parser, "width", "height");
		if (size == null)
		{
			throw new XMLParsingException("Page size cannot be null");
		}

		result.setPageSize(size);
		result.setOriginalPageSize(getSizeAttributes(parser, "original_width", "original_height"));

		return result;
	}

	/**
	 * Creates the file reference on first use and attaches it, so every file element inside one
	 * orientation writes to the same reference.
	 */
	@NonNull
	private PageFileReference currentPageFileReference(@NonNull PageOrientation pageOrientation)
	{
		if (pageOrientation.getPageFileReference() == null)
		{
			PageFileReference pageFileReference = new PageFileReference();
			pageOrientation.setPageFileReference(pageFileReference);
			return pageFileReference;
		}

		return pageOrientation.getPageFileReference();
	}

	/**
	 * The first event handled is this page's own start tag, which the page branch uses to read the
	 * ad flags. pageOrientation tracks the open verticalpage or horizontalpage, and file elements
	 * need one open. Returns on the page end tag, or throws if the document ends first.
	 */
	@Nullable
	private Page parsePage(XmlPullParser parser, HashMap<String, AdInfo> outputAdInfos, boolean adsEnabled) throws XmlPullParserException, IOException, XMLParsingException
	{
		parser.require(XmlPullParser.START_TAG, null, "page");

		final Page page = new Page();
		boolean replaceableByCustomizedAds = false;

		PageOrientation pageOrientation = null;

		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			String name;
			switch (eventType)
			{
				case XmlPullParser.START_TAG:
					name = parser.getName();
					if (name.equals("guid"))
					{
						String guid = parseText(parser);
						page.setGuid(guid);
					}
					else if (name.equals("analytics_id"))
					{
						String analyticsID = parseText(parser);
						page.setAnalyticsID(analyticsID);
					}
					else if (name.equals("page"))
					{
						replaceableByCustomizedAds = getBooleanAttribute(parser, "replaceable_by_customized_ads");
						boolean noAdsAfter = getBooleanAttribute(parser, "no_ads_after");
						page.setNoAdsAfter(noAdsAfter);
					}
					else if (name.equals("verticalpage"))
					{
						// verticalpage maps to PORTRAIT and horizontalpage to LANDSCAPE. A later
						// element of the same kind replaces the earlier one on the page.
						pageOrientation = getPageOrientation(parser, Orientation.PORTRAIT);
						page.setPortraitPageOrientation(pageOrientation);
					}
					else if (name.equals("horizontalpage"))
					{
						pageOrientation = getPageOrientation(parser, Orientation.LANDSCAPE);
						page.setLandscapePageOrientation(pageOrientation);
					}
					else if (name.equals("ppreview"))
					{
						checkCurrentPageOrientationAtElement(pageOrientation, name);

						String filePath = parseFilePath(parseText(parser));
						currentPageFileReference(pageOrientation).setFilePath(filePath);
					}
					else if (name.equals("content_data"))
					{
						checkCurrentPageOrientationAtElement(pageOrientation, name);

						String contentDataPath = parseFilePath(parseText(parser));
						currentPageFileReference(pageOrientation).setContentDataPath(contentDataPath);
					}
					else if (name.equals("mdf"))
					{
						checkCurrentPageOrientationAtElement(pageOrientation, name);

						String mdfPath = parseFilePath(parseText(parser));
						currentPageFileReference(pageOrientation).setMdfPath(mdfPath);
					}
					else if (name.equals("bitmap_store"))
					{
						checkCurrentPageOrientationAtElement(pageOrientation, name);

						String bitmapStorePath = parseFilePath(parseText(parser));
						currentPageFileReference(pageOrientation).setBitmapStorePath(bitmapStorePath);
					}
					else if (name.equals("text_store"))
					{
						checkCurrentPageOrientationAtElement(pageOrientation, name);

						String textStorePath = parseFilePath(parseText(parser));
						currentPageFileReference(pageOrientation).setTextStorePath(textStorePath);
					}
					else if (name.equals("thumbnail"))
					{
						if (pageOrientation == null)
						{
							throw new XMLParsingException("Current pageOrientation is null in '" + name + "' element");
						}

						// The thumbnail size is optional and may be null. Its text becomes the
						// thumbnail's file path.
						Size size = getSizeAttributes(parser, "width", "height");

						String filePath = parseFilePath(parseText(parser));
						PageFileReference fileReference = new PageFileReference();
						fileReference.setFilePath(filePath);

						Thumbnail thumbnail = new Thumbnail();
						thumbnail.setFileReference(fileReference);
						thumbnail.setSize(size);

						// The thumbnail list holds a single entry, so a second thumbnail in the
						// same orientation replaces the first.
						ArrayList<Thumbnail> thumbnails = new ArrayList<>(Arrays.asList(thumbnail));
						pageOrientation.setThumbnails(thumbnails);

						// The thumbnail is parsed here, so it doesn't need to be extracted from the package.
						pageOrientation.setThumbnailsProcessed(true);
						pageOrientation.setLargeImageProcessed(true);
					}
					else if (name.equals("objects_positioned"))
					{
						if (pageOrientation == null)
						{
							throw new XMLParsingException("Current pageOrientation is null in '" + name + "' element");
						}

						// Returns with the parser on the objects_positioned end tag.
						parseObjectsPositioned(parser, pageOrientation, outputAdInfos);
					}
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();
					if (name.equals("verticalpage") || name.equals("horizontalpage"))
					{
						// Creates a reference if no file element came, so every closed orientation
						// ends up with a typed reference.
						PageFileReference pageFileReference = currentPageFileReference(pageOrientation);
						String filePath = pageFileReference.getFilePath();
						// A file path sets the type from its extension. With no file path, an mdf
						// path gives MDF, and with neither the type is UNKNOWN.
						if (filePath == null)
						{
							if (pageFileReference.getMdfPath() != null)
							{
								pageFileReference.setType(PageFileReference.PageFileReferenceType.MDF);
							}
							else
							{
								pageFileReference.setType(PageFileReference.PageFileReferenceType.UNKNOWN);
							}
						}
						else
						{
							String fileExtension = MimeTypeMap.getFileExtensionFromUrl(filePath);
							pageFileReference.setType(PageFileReference.typeFromFileExtension(fileExtension));
						}
						// Clearing the open orientation makes any file element after it throw, and
						// makes the assertion at the page end tag hold.
						pageOrientation = null;
					}
					else if (name.equals("page"))
					{
						Assertions.assertTrue(pageOrientation == null);

						// When ads are enabled, pages marked replaceable_by_customized_ads are
						// dropped by returning null.
						if (replaceableByCustomizedAds && adsEnabled)
						{
							return null;
						}

						return page;
					}
					break;
			}
			eventType = parser.next();
		}

		// Reached only if the document ends before the page end tag.
		throw new XMLParsingException("Unexpected page parsing end reached");
	}

	private void checkCurrentPageOrientationAtElement(PageOrientation pageOrientation, String element) throws XMLParsingException
	{
		if (pageOrientation == null)
		{
			throw new XMLParsingException("Current pageOrientation is null in '" + element + "' element");
		}
	}

	/**
	 * Passes each object element to parseObject and returns on the objects_positioned end tag.
	 * Other children are stepped over.
	 */
	private void parseObjectsPositioned(XmlPullParser parser, PageOrientation pageOrientation, HashMap<String, AdInfo> outputAdInfos) throws XmlPullParserException, IOException, XMLParsingException
	{
		parser.require(XmlPullParser.START_TAG, null, "objects_positioned");

		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			String name;
			switch (eventType)
			{
				case XmlPullParser.START_TAG:
					name = parser.getName();
					if (name.equals("object"))
					{
						parseObject(parser, pageOrientation, outputAdInfos);
					}
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();
					if (name.equals("objects_positioned"))
					{
						return;
					}
					break;
			}
			eventType = parser.next();
		}

		throw new XMLParsingException("Unexpected page parsing end reached");
	}

	/**
	 * Collects the child values first and builds the overlay only at the object end tag, so type,
	 * root and intrinsic_size may appear in any order.
	 */
	private void parseObject(XmlPullParser parser, PageOrientation pageOrientation, HashMap<String, AdInfo> outputAdInfos) throws XmlPullParserException, IOException, XMLParsingException
	{
		parser.require(XmlPullParser.START_TAG, null, "object");

		boolean isHtmlOverlay = false;

		String htmlOverlayFilePath = null;
		Size htmlOverlayIntrinsicSize = null;

		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			String name;
			switch (eventType)
			{
				case XmlPullParser.START_TAG:
					name = parser.getName();
					if (name.equals("type"))
					{
						String type = parseText(parser);
						// Only the exact text htmloverlay makes the object an overlay. Other
						// objects are read but produce no overlay.
						if (type.equals("htmloverlay"))
						{
							isHtmlOverlay = true;
						}
					}
					else if (name.equals("root"))
					{
						htmlOverlayFilePath = parseFilePath(parseText(parser));
					}
					else if (name.equals("intrinsic_size"))
					{
						String widthStr = parser.getAttributeValue(null, "width");
						String heightStr = parser.getAttributeValue(null, "height");

						// A missing width or height makes Integer.parseInt throw. Values must be
						// from 1 to 9999, as in getSizeAttributes.
						int width = Integer.parseInt(widthStr);
						int height = Integer.parseInt(heightStr);

						if (width <= 0 || width >= 10000 || height <= 0 || height >= 10000)
						{
							throw new XMLParsingException("Invalid size");
						}

						htmlOverlayIntrinsicSize = new Size(width, height);
					}
					else if (name.equals("richie_ad"))
					{
						String adID = parser.getAttributeValue(null, "tag");
						String urlStr = parser.getAttributeValue(null, "url");
						String byteSizeStr = parser.getAttributeValue(null, "size");

						// A missing or non-numeric size throws NumberFormatException, and a
						// malformed url throws MalformedURLException, before the checks below run.
						long byteSize = Long.parseLong(byteSizeStr);
						URL url = new URL(urlStr);

						if (adID == null ||
							adID.length() == 0 ||
							byteSize <= 0)
						{
							throw new XMLParsingException("Invalid '" + name + "' element, " +
								"adID = '" + adID + "', " +
								"url='" + urlStr + "', " +
								"size='" + byteSizeStr + "'");
						}

						AdInfo adInfo = new AdInfo();
						adInfo.setIdentifier(adID);
						adInfo.setPackageURL(url);
						adInfo.setByteSize(byteSize);

						// Descriptors are keyed by tag, so a repeated tag replaces the earlier
						// descriptor.
						outputAdInfos.put(adID, adInfo);

						// Set up ad to page
						pageOrientation.getPage().setAdID(adID);
					}
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();
					if (name.equals("object"))
					{
						if (isHtmlOverlay)
						{
							HtmlOverlay overlay = new HtmlOverlay();
							overlay.setFilePath(htmlOverlayFilePath);
							overlay.setIntrinsicSize(htmlOverlayIntrinsicSize);

							// The list is created for the first overlay and extended after that,
							// so several overlay objects in one orientation add up.
							ArrayList<HtmlOverlay> overlays = pageOrientation.getHtmlOverlays();
							if (overlays == null)
							{
								overlays = new ArrayList<>();
							}
							overlays.add(overlay);
							pageOrientation.setHtmlOverlays(overlays);
						}
						return;
					}
					break;
			}
			eventType = parser.next();
		}

		// Reached only if the document ends before the object end tag.
		throw new XMLParsingException("Unexpected page parsing end reached");
	}

	//--------------------------------------------------------------------------

	@NonNull
	private String parseText(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		String result = "";
		// With text content, the text is returned and nextTag moves to the end tag. With an empty
		// element, the next event is already the end tag and the result is the empty string. In
		// both cases the parser stays on the element's end tag.
		if (parser.next() == XmlPullParser.TEXT)
		{
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}

	@Nullable
	private String parseFilePath(String uriString) throws XmlPullParserException, IOException, XMLParsingException
	{
		String filePath = null;
		String filePrefix = "file://";
		int prefixLength = filePrefix.length();
		if (uriString.startsWith(filePrefix))
		{
			filePath = uriString.substring(prefixLength);
		}
		return filePath;
	}

	@Nullable
	private Date parseDate(String dateText)
	{
		// Missing or empty text gives null without a warning. Unparseable text logs a warning and
		// also gives null.
		if ((dateText == null) || (dateText.length() == 0))
		{
			return null;
		}

		Date result = null;
		try
		{
			result = mDateFormat.parse(dateText);
		}
		catch (ParseException e)
		{
			Log.warn("Coulnd't parse date '" + dateText + "'.");
		}

		return result;
	}

	private boolean parseBoolean(String value)
	{
		if (value == null)
		{
			return false;
		}

		try
		{
			// Boolean.parseBoolean accepts true in any letter case and short-circuits the integer
			// check. Other text must be an integer: 1 gives true, while 0 or -1 gives false. For
			// false or any non-numeric text, parseInt throws and the catch returns false.
			return Boolean.parseBoolean(value) || Integer.parseInt(value) > 0;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
