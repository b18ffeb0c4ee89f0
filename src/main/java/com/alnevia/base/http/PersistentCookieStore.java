package com.alnevia.base.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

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
            String[] parts = prefs.getString(key, "").split("\n", 2);
            if (parts.length < 2) continue;
            for (HttpCookie cookie : HttpCookie.parse(parts[1])) {
                memory.add(URI.create(parts[0]), cookie);
            }
        }
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        memory.add(uri, cookie);
        String value = cookie.getName() + "=" + cookie.getValue()
                + (cookie.getDomain() != null ? ";Domain=" + cookie.getDomain() : "")
                + (cookie.getPath() != null ? ";Path=" + cookie.getPath() : "");
        prefs.edit().putString(uri.getHost() + "|" + cookie.getName(), "http://" + uri.getHost() + "\n" + value).apply();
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
        prefs.edit().remove(uri.getHost() + "|" + cookie.getName()).apply();
        return memory.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        prefs.edit().clear().apply();
        return memory.removeAll();
    }
}
