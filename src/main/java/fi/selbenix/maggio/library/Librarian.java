/*
 * Wires the app's crash and error reporting to Sentry and offers a few app-identity lookups.
 * setUpCrashReportSystem must run first. It starts Sentry with a release built from
 * getClientVersion, tags the package and storage setting, and attaches a storage-info context. It
 * then hands a LibrarianErrorReporter to RichieErrorReporting so that shared code reports through
 * here. Every report ends in the four-argument reportError, which always logs locally and sends to
 * Sentry only if the static remote-reporting configuration accepts the event.
 */
package fi.selbenix.maggio.library;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import fi.selbenix.common.Log;
import fi.selbenix.common.StorageOption;
import fi.selbenix.common.appconfig.RemoteReporting;
import fi.selbenix.common.appconfig.RemoteReportingKt;
import fi.selbenix.common.utils.ErrorReporting;
import fi.selbenix.common.utils.RichieErrorReporting;
import fi.selbenix.maggio.library.standalone.BuildConfig;
import fi.selbenix.maggio.library.standalone.R;

import io.sentry.Sentry;
import io.sentry.android.core.AndroidLogger;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Handles various aspects of the library.
 */
public class Librarian {

    /**
     * Returns the installed package's versionName, or "1.0" if the package manager cannot find
     * this package. The failure goes through reportError, which can run before Sentry is
     * initialised when this is called from setUpCrashReportSystem.
     */
    public static String getClientVersion(Context context) {
        String result = "1.0";
        try {
            result = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0)
                .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            reportError("could not get package info", e);
        }
        return result;
    }
    /**
     * Same lookup as getClientVersion, but returns the integer versionCode as text, for example 42
     * becomes "42", with "1" as the fallback.
     */
    public static String getBuildVersion(Context context) {
        String result = "1";
        try {
            result = String.valueOf(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0)
                .versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            reportError("could not get package info", e);
        }
        return result;
    }

    /**
     * Sentry invokes this during init. The DSN comes from LibraryDeployment for this application,
     * and the release string is the one built in setUpCrashReportSystem.
     */
    private static void configureSentryOptions(Application application,
                                               String releaseName,
                                               SentryAndroidOptions options) {
        options.setDsn(LibraryDeployment.getSentryId(application));
        options.setEnableAutoSessionTracking(true);
        options.setRelease(releaseName);
    }

    /**
     * Initialize crash reporter
     * @param application Application being run
     * @param storageLocation Storage location setting
     */
    public static void setUpCrashReportSystem(final Application application, @NotNull final StorageOption storageLocation) {
        // Prefixes the client version, so versionName "3.2.1" gives "standalone-android-3.2.1". It
        // is final so the anonymous configuration below can capture it.
        final String releaseName = "standalone-android-" + Librarian.getClientVersion(application);
        Sentry.OptionsConfiguration<SentryAndroidOptions> configuration = new Sentry.OptionsConfiguration<SentryAndroidOptions>() {
            @Override
            public void configure(@NotNull SentryAndroidOptions options) {
                configureSentryOptions(application, releaseName, options);
            };
        };

        SentryAndroid.init(application, new AndroidLogger(), configuration);

        Sentry.setTag("packageName", application.getPackageName());
        Sentry.setTag("storageLocation", storageLocation.toString());

        // Fetch storage info
        HashMap<String, String> storageInfo = new HashMap<>();
        StorageOption[] storageOptions = StorageOption.availableStorageOptions(application);
        ArrayList<String> availableNames = new ArrayList<>();
        for (StorageOption option : storageOptions) {
            availableNames.add(option.toString());
        }
        StringBuilder sb = new StringBuilder();
        // Joins the option names with ", " and no trailing separator. Two options named A and B
        // give "A, B", and an empty options array gives an empty string.
        for (Iterator<String> it = availableNames.iterator(); it.hasNext(); ) {
            String name = it.next();
            sb.append(name);
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        String availableNamesString = sb.toString();
        // Add data to storageInfo
        storageInfo.put("Available storage options", availableNamesString);

        File dir = StorageOption.sdCardFilesDir(application);
        // The SD card entry is added only when a directory is returned, so the context may hold
        // just the available-options entry.
        if (dir != null) {
            storageInfo.put("SD card files dir", dir.getAbsolutePath());
        }

        Sentry.getCurrentHub().configureScope(scope -> {
            scope.setContexts("Storage info", storageInfo);
        });

        // Registered last, so shared code's reports reach reportError only after Sentry has been
        // set up above.
        RichieErrorReporting.INSTANCE.configure(new LibrarianErrorReporter());
    }

    /**
     * Report an error
     * @param message Error message to report
     * @param throwable Exception that caused that error
     */
    public static void reportError(String message, Throwable throwable) {
        // Passes null for both context name and object, so no extra context is attached.
        reportError(message, throwable, null, null);
    }

    /**
     * Report an error
     * @param message Error message to report
     * @param throwable Exception that caused that error
     * @param contextName Name of the additional context
     * @param additionalContext Additional context to log with the exception
     */
    public static void reportError(String message, Throwable throwable, String contextName, Object additionalContext) {
        // Local logging happens on every call, including calls the remote-reporting filter rejects
        // just below.
        Log.error(message, throwable);
        if (!RemoteReportingKt.shouldAcceptRemoteReportingEvent(sRemoteReportingConfig, "sentry", message, additionalContext)) {
            Log.debug("Not sending message: " + message);
            return;
        }
        try {
            Sentry.getCurrentHub().withScope((scope) -> {
                // The fingerprint pairs the message with the build's version name. Sentry
                // therefore groups reports by message text within each version instead of by its
                // default grouping.
                Sentry.setFingerprint(new ArrayList<>(Arrays.asList(message, BuildConfig.VERSION_NAME)));
                // Context is attached only when both name and object are given. With a throwable
                // the exception is captured; without one only the message is sent.
                if (contextName != null && additionalContext != null) {
                    scope.setContexts(contextName, additionalContext);
                }
                if (throwable != null) {
                    Sentry.getCurrentHub().captureException(throwable);
                } else {
                    Sentry.getCurrentHub().captureMessage(message);
                }
            });
        } catch (Exception e) {
            // Don't crash the app even if this fails
        }
    }

    /**
     * Library doesn't currently support instantiation
     */
    private Librarian() {
        // no-op
    }

    /**
     * Starts empty and is replaced wholesale by setRemoteReportingConfig. The collection passed in
     * is stored as given, so later changes to it affect filtering.
     */
    private static Collection<RemoteReporting> sRemoteReportingConfig = new ArrayList<>();
    public static void setRemoteReportingConfig(Collection<RemoteReporting> config) {
        sRemoteReportingConfig = config;
    }

    /**
     * Add a new breadcrumb
     * @param breadcrumbString String text to add as a breadcrumb
     */
    public static void addBreadcrumb(String breadcrumbString) {
        // Any exception from Sentry is swallowed, so adding a breadcrumb never interrupts the
        // caller.
        try {
            Sentry.getCurrentHub().addBreadcrumb(breadcrumbString);
        } catch (Exception e) {
            // Don't crash the app even if this fails
        }
    }

    /**
     * Get app-level authorization identifier
     * @param context context
     * @return authorization identifier
     */
    public static String getAuthorizationIdentifier(Context context) {
        return context.getResources().getString(R.string.m_authorization_identifier);
    }

    /**
     * Adapts the ErrorReporting interface used by shared code onto Librarian's static methods. The
     * throwable variants use the throwable's message as the report message, which is null when the
     * throwable has none. The string-only variants pass no throwable, so Sentry receives a plain
     * message. The keyed variants attach the object as context under the key.
     */
    public static class LibrarianErrorReporter implements ErrorReporting {
        @Override
        public void sendErrorReport(@NonNull String message) {
            reportError(message, null, null, null);
        }

        @Override
        public void sendErrorReport(@NonNull Throwable throwable) {
            reportError(throwable.getMessage(), throwable, null, null);
        }

        @Override
        public void sendErrorReport(@NonNull String message, @NonNull String key, @NonNull Object object) {
            reportError(message, null, key, object);
        }

        @Override
        public void sendErrorReport(@NonNull Throwable throwable, @NonNull String key, @NonNull Object object) {
            reportError(throwable.getMessage(), throwable, key, object);
        }

        @Override
        public void addBreadcrumb(@NonNull String breadcrumb) {
            Librarian.addBreadcrumb(breadcrumb);
        }
    }
}
