package fi.selbenix.maggio.library.standalone;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "fi.examplepaper.areader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "examplepaper";
  public static final int VERSION_CODE = 2023060420;
  public static final String VERSION_NAME = "202306.42";
  public static final boolean IS_FIREBASE_ANALYTICS_ENABLED = false;
  public static final boolean IS_RUNNING_TESTS = false;
}
