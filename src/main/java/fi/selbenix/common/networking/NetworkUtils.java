/*
 * Builds two HTTP request strings without keeping any state: a Basic Authorization header value
 * from a user name and password, and a query string from an ordered list of name/value pairs.
 */
package fi.selbenix.common.networking;

import android.util.Base64;

import fi.selbenix.common.extensions.QueryKeyValuePair;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class NetworkUtils {
    public static final String BASIC_AUTH_PREFIX = "Basic ";

    /**
     * Joins the credentials with ':' and Base64-encodes their UTF-8 bytes on one line with no
     * breaks; "a" and "b" give "Basic YTpi".
     */
    public static final String encodeBasicAuthorization(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        byte[] bytes = (username + ":" + password).getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return BASIC_AUTH_PREFIX.concat(Base64.encodeToString(bytes, Base64.NO_WRAP));
    }

    /**
     * Pairs are joined with '&' in list order, and a null value leaves just the name, so [(a, 1),
     * (b, null)] gives "a=1&b"; an empty list gives "".
     */
    public static final String queryStringFromQueryParams(List<QueryKeyValuePair> queryParams) {
        Intrinsics.checkNotNullParameter(queryParams, "queryParams");
        StringBuilder builder = new StringBuilder();
        Iterator<QueryKeyValuePair> it = queryParams.iterator();
        while (true) {
            if (!it.hasNext()) {
                return builder.toString();
            } else {
                QueryKeyValuePair next = it.next();
                String name = next.component1();
                String value = next.component2();
                // The separator is added only once something has been written, so the result never
                // starts with '&'.
                if (!(builder.length() <= 0)) {
                    builder.append("&");
                }
                builder.append(name);
                if (value != null) {
                    builder.append("=").append(value);
                }
            }
        }
    }
}
