package com.alnevia.base.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 保存在 SharedPreferences 中的 Cookie，应用重启后仍然有效
 */
public class PersistentCookieStore implements CookieStore {
    private static final String PREFS = "CookiePrefsFile";
    private final CookieStore memory = new CookieManager().getCookieStore();
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (String key : prefs.getAll().keySet()) {
            // Limit 2 splits only at the first newline. Entries without a newline are skipped by
            // the next line.
            String[] parts = prefs.getString(key, "").split("\n", 2);
            if (parts.length < 2) continue;
            for (HttpCookie cookie : HttpCookie.parse(parts[1])) {
                // The URI is rebuilt as http plus the host, so the scheme and path of the URI used
                // at add time are not restored.
                memory.add(URI.create(parts[0]), cookie);
            }
        }
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        memory.add(uri, cookie);
        // A max-age of 0 is treated as deletion. The memory store gets the cookie first, and the
        // saved copy is then removed.
        if (cookie.getMaxAge() == 0) {
            prefs.edit().remove(uri.getHost() + "|" + cookie.getName()).apply();
            return;
        }
        // Cookies with negative max-age are saved without Expires, so they reload with no expiry
        // set. A later cookie with the same host and name overwrites the earlier entry.
        String value = cookie.getName() + "=" + cookie.getValue()
                + (cookie.getDomain() != null ? ";Domain=" + cookie.getDomain() : "")
                + (cookie.getPath() != null ? ";Path=" + cookie.getPath() : "")
                + (cookie.getMaxAge() > 0 ? ";Expires=" + formatExpiry(cookie.getMaxAge()) : "")
                + (cookie.getSecure() ? ";Secure" : "");
        prefs.edit().putString(uri.getHost() + "|" + cookie.getName(), "http://" + uri.getHost() + "\n" + value).apply();
    }

    /**
     * Converts a relative max-age into an absolute GMT date in the cookie date format; for
     * example, 3600 gives the time one hour after this call. Storing an absolute date keeps the
     * countdown from restarting on each reload.
     */
    private static String formatExpiry(long maxAgeSeconds) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(System.currentTimeMillis() + maxAgeSeconds * 1000L));
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return memory.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return memory.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // The key is built from this URI's host, so the saved entry is removed only when the same
        // host was used when adding.
        prefs.edit().remove(uri.getHost() + "|" + cookie.getName()).apply();
        return memory.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        // Clears the whole preferences file, which in this class holds only cookie entries.
        prefs.edit().clear().apply();
        return memory.removeAll();
    }
}
