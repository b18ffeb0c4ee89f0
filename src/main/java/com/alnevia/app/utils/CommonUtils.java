/*
 * Static helpers for the app's screens: storage paths under the shared root and the chat
 * directories, JSON and date conversion, small string and bitmap utilities, and routing a tapped
 * news item or notice to the right screen. The routing methods read a bean's link, origin and
 * flags. From these they choose an ARouter route for links with the daren scheme, a channel list
 * activity, an in-app web page or the system browser. The news-detail helpers that open
 * TbsNewsDetailActivity first pass the link through isWhiteUrlList, which reads a JSON allow-list
 * from default SharedPreferences on every call. One shared Gson instance serves all the JSON
 * parsing here.
 */
package com.alnevia.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.app.DBuildApplication;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.dbuild.ChannelNewsNoShareListActivity;
import com.alnevia.app.dbuild.RouterChannelNewsListActivity;
import com.alnevia.app.dbuild.SHCEChannelNewsListActivity;
import com.alnevia.app.exam.ExamChangeListActivity;
import com.alnevia.app.html.CanOpenBrowserWebViewShowActivity;
import com.alnevia.app.html.CxsDetailWebViewShowActivity;
import com.alnevia.app.html.HsysNewsDetailActivity;
import com.alnevia.app.html.LanMuWebViewShowActivity;
import com.alnevia.app.html.TBSChannelWebViewShowActivity;
import com.alnevia.app.html.TbsNewsDetailActivity;
import com.alnevia.app.html.WebViewShowActivity;
import com.alnevia.app.html.ZbtWebViewActivity;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.RuralVitalizationListActivity;
import com.alnevia.app.news.WhiteListBean;
import com.alnevia.app.notice.NoticeTZGGBean;
import com.alnevia.app.notice.NoticeTzggMainActivity;
import com.alnevia.app.notice.NoticeHelper;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.StoragePaths;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.chat.utils.ChatFileManager;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extends ActivityUtils, so the unqualified startActivity(context, Class, Bundle) calls below
 * resolve to the inherited Bundle-based launcher. Every member is static.
 */
public class CommonUtils extends ActivityUtils {
    /**
     * Single Gson shared by getObjectFromJson, isWhiteUrlList and getCustomChannel. A Gson
     * instance is thread-safe, so sharing it across callers needs no locking.
     */
    public static final Gson kGson = new Gson();
    /**
     * Public and not final, so any caller may reassign it. bytesToImageFile writes its own literal
     * file name and does not read this field.
     */
    public static String QR_PICTURE_NAME = "facenew1.jpg";

    /**
     * Each call creates the directory if it is missing. The mkdirs result is not checked, so the
     * path is returned even when creation fails.
     */
    public static String getDocumentRootPath() {
        String filepath = StoragePaths.getRootPath() + "daren"
                + File.separator + "document";
        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return filepath;
    }

    /**
     * Same create-if-missing pattern as getDocumentRootPath, but the folder sits directly under
     * the storage root. Its name has no leading dot, unlike the picture and logs folders.
     */
    public static String getPictureDCIMRootPath() {
        String filepath = StoragePaths.getRootPath() + "cbsxf";
        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return filepath;
    }

    /**
     * Joins the name to the document root with no extension. Calling it also creates the root
     * folder as a side effect of getDocumentRootPath.
     */
    public static String getDocumentPath(String fileName) {
        return getDocumentRootPath() + File.separator + fileName;
    }

    public static String getDocumentPath(String fileName, String extension) {
        return getDocumentRootPath() + File.separator + fileName + "."
                + extension;
    }

    /**
     * Dot-prefixed parent folder, so this directory is separate from the one returned by
     * getPictureDCIMRootPath. It is created on demand like the other roots.
     */
    public static String getPictureRootPath() {
        String filepath = StoragePaths.getRootPath() + ".cbsxf"
                + File.separator + "picture";
        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return filepath;
    }


    /**
     * Keeps only the text after the last slash and places it in the chat file directory. For
     * example, "a/b/c.jpg" and "c.jpg" both map to <chat file dir>/c.jpg, so two remote files with
     * the same final name share one local path.
     */
    public static String getLocalFilePath(String filePath) {
        String path;
        if (filePath.contains("/")) {
            int index = filePath.lastIndexOf("/");
            String imageName = filePath.substring(index + 1);
            path = ChatFileManager.getInstance().getFileDir().getAbsolutePath() + "/" + imageName;
        } else {
            path = ChatFileManager.getInstance().getFileDir().getAbsolutePath() + "/" + filePath;
        }
        return path;
    }
    /**
     * Same last-segment rule as getLocalFilePath, but rooted at the chat voice directory.
     */
    public static String getLocalVoiceFilePath(String filePath) {
        String path;
        if (filePath.contains("/")) {
            int index = filePath.lastIndexOf("/");
            String imageName = filePath.substring(index + 1);
            path = ChatFileManager.getInstance().getVoiceDir().getAbsolutePath() + "/" + imageName;
        } else {
            path = ChatFileManager.getInstance().getVoiceDir().getAbsolutePath() + "/" + filePath;
        }
        return path;
    }
    /**
     * Same last-segment rule as getLocalFilePath, but rooted at the chat video directory.
     */
    public static String getLocalVideoFilePath(String filePath) {
        String path;
        if (filePath.contains("/")) {
            int index = filePath.lastIndexOf("/");
            String imageName = filePath.substring(index + 1);
            path = ChatFileManager.getInstance().getVideoDir().getAbsolutePath() + "/" + imageName;
        } else {
            path = ChatFileManager.getInstance().getVideoDir().getAbsolutePath() + "/" + filePath;
        }
        return path;
    }
    /**
     * Joins the name to the hidden picture root and creates that root if it is missing.
     */
    public static String getPicturePath(String fileName) {
        return getPictureRootPath() + File.separator + fileName;
    }

    /**
     * The dot is added here: ("a", "png") gives <picture root>/a.png.
     */
    public static String getPicturePath(String fileName, String extension) {
        return getPictureRootPath() + File.separator + fileName + "."
                + extension;
    }

    /**
     * 将字符串转变为对象
     */
    public static <T> T getObjectFromJson(String jsonText, Class<T> klass) {
        // Returns null both for empty input and for any exception thrown while parsing. The
        // failure is only logged, so callers must null-check the result.
        if (TextUtils.isEmpty(jsonText)) {
            return null;
        }
        try {
            return kGson.fromJson(jsonText, klass);
        } catch (Exception e) {
            Logger.d("parse json exception: " + e);
        }
        return null;
    }


    /**
     * Origin must split on "_" into exactly two parts that start with "channel". For example,
     * "channel_12" is true, while "channel_1_2" and "net_a_b" are false. This is the same test
     * openZtxNewsData uses to set isChannel.
     */
    public static boolean isZt(NewsBean nb) {
        boolean isZt = false;
        if (!TextUtils.isEmpty(nb.getOrigin()) && nb.getOrigin().contains("_")) {
            String[] params = nb.getOrigin().split("_");
            if (params.length == 2 && params[0].equals("channel")) {
                isZt = true;
            }
        }
        return isZt;
    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW. If none exists, the exception is only
     * printed, so the user sees nothing.
     */
    public static void openUrlWithBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Launches the installed app with the fixed package name through its launch intent.
     * getLaunchIntentForPackage returns null when that package is absent, and a need_intall toast
     * is shown instead.
     */
    public static void open12360(Context mContext) {
        PackageManager packageManager = mContext.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.MobileTicket");
        if (intent == null) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.need_intall));
        } else {
            mContext.startActivity(intent);
        }
    }

    //判断是否使用代理
    public static boolean isWifiProxy(Context context) {
        //判断手机系统版本号
        boolean isIcsOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        // From ICS on, the proxy is read from the JVM system properties. Older releases use the
        // android.net.Proxy getters for the context.
        if (isIcsOrLater) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portstr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1, which makes the result false even when a host is
            // set.
            proxyPort = Integer.parseInt((portstr != null ? portstr : "-1"));

        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        // A proxy counts as set only when both a non-empty host and a port other than -1 are
        // present.
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }

    /**
     * Decides whether a URL may open in the in-app detail screen. Null or empty URLs, and URLs
     * whose parsed host is empty (such as relative paths), return false before the allow-list is
     * read. The host is lower-cased so the comparison in isHostInDomain is case-insensitive on
     * both sides.
     */
    public static boolean isWhiteUrlList(String url) {
        //解析网址中的域名
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String domain = uri.getHost();
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        domain = domain.toLowerCase(Locale.ROOT);

        //读取白名单列表
        String whiteList = SharedPreferencesHelper.getDefaultHelper(DBuildApplication.getContext()).getValue("white_list");
        // The stored value is re-read and re-parsed on every call, so an updated allow-list takes
        // effect on the next link. A stored value that is not a JSON list makes fromJson throw out
        // of this method.
        if (!TextUtils.isEmpty(whiteList)) {
            List<WhiteListBean> items = kGson.fromJson(whiteList, new TypeToken<List<WhiteListBean>>() {
            }.getType());
            if (items != null) {
                for (WhiteListBean item : items) {
                    // Null entries in the stored list are skipped. The first entry whose url
                    // matches the host ends the search.
                    if (item != null && isHostInDomain(domain, item.getUrl())) {//如果在白名单列表内
                        return true;
                    }
                }
            }
        }
        // A built-in domain is accepted even when the stored allow-list is empty or missing.
        if (isHostInDomain(domain, "appsite.example")) {
            return true;
        }

        return false;
    }

    /**
     * Matches a host against one allow-list entry. The entry is trimmed, lower-cased and stripped
     * of one leading dot, and an entry that is empty after that matches nothing.
     */
    private static boolean isHostInDomain(String host, String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        String normalizedDomain = domain.trim().toLowerCase(Locale.ROOT);
        if (normalizedDomain.startsWith(".")) {
            normalizedDomain = normalizedDomain.substring(1);
        }
        if (normalizedDomain.isEmpty()) {
            return false;
        }
        // The dot before the suffix keeps partial labels out. With entry ".x.y", the host "x.y"
        // and "m.x.y" match, but "mx.y" does not.
        return host.equals(normalizedDomain) || host.endsWith("." + normalizedDomain);
    }

    /**
     * Sets FLAG_FULLSCREEN through the window attributes and adds FLAG_LAYOUT_NO_LIMITS so content
     * can draw under the system bars. exitFullscreen clears both flags.
     */
    public static void fullscreen(Activity context) {
        WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        context.getWindow().setAttributes(attrs);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /** 取消全屏 */
    public static void exitFullscreen(Activity context) {
        // Clears only the fullscreen bit with a mask, leaving every other attribute flag as it
        // was.
        WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context.getWindow().setAttributes(attrs);
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Uses ACTION_CALL directly with no permission check. Without CALL_PHONE the platform rejects
     * the start with a SecurityException; doTel checks the permission and falls back to the
     * dialer.
     */
    public static void callPhone(Context mContext,String phoneNumber){
        Intent intent=new Intent(Intent.ACTION_CALL);
        Uri data=Uri.parse("tel:"+phoneNumber);
        intent.setData(data);
        mContext.startActivity(intent);
    }

    /**
     * Hidden logs folder beside the hidden picture folder, created on demand.
     */
    public static String getLogsRootPath() {
        String filepath = StoragePaths.getRootPath() + ".cbsxf"
                + File.separator + "logs";
        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return filepath;
    }

    /**
     * 获取sharedpreferences里的自定义频道
     *
     * @param context 上下文
     */
    public static List<NewsBean> getCustomChannel(Context context) {
        // Reads the "my_channels" JSON. A missing or empty value makes fromJson return null, which
        // becomes an empty mutable list. Malformed JSON is not caught here.
        String userChannelJson = SharedPreferencesHelper.getDefaultHelper(context).getValue("my_channels");
        List<NewsBean> userChannelList = kGson.fromJson(userChannelJson,
                new TypeToken<List<NewsBean>>() {
                }.getType());
        if (userChannelList == null) {
            userChannelList = new ArrayList<>();
        }
        return userChannelList;
    }

    /**
     * Cookies are cleared through the imported CookieManager and CookieSyncManager. The
     * createInstance call precedes getInstance so the sync manager exists before sync. The WebView
     * is then left with no clients and JavaScript off, so call this only when the view is being
     * retired.
     */
    public static void clearWebviewCache(Context context, WebView webView) {
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
    }

    /**
     * 将字符串转成日期类型
     */
    public static Date parseDateFromString(String strValue) {
        Date date = null;
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. It uses
        // the default locale and time zone, and text that does not match yields null after the
        // stack trace is printed.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            date = dateFormat.parse(strValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将日期转为字符串
     */
    public static String parseStringFromDate(Date curDate) {
        // Formats with the same pattern that parseDateFromString reads, so the two round-trip to
        // minute precision.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(curDate);
    }


    /**
     * 将字符串转成日期类型
     */
    public static Date parseDateNoHourFromString(String strValue) {
        Date date = null;
        // Date-only pattern, so the result falls at midnight of that day in the default time zone;
        // a string that does not parse gives null.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = dateFormat.parse(strValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 判断文件是否存在。
     */
    public static boolean isExist(String strFile) {
        // A null path makes the File constructor throw NullPointerException, which is caught here,
        // so the result is false rather than a crash.
        boolean boolRet = false;
        try {
            File file = new File(strFile);
            boolRet = file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return boolRet;
    }

    /**
     * 字节数组转换成图片并保存
     */
    public static void bytesToImageFile(byte[] bytes) {
        try {
            // Always writes to facenew1.jpg in the getPictureDCIMRootPath folder, replacing any
            // earlier file. Any I/O failure is only printed.
            String fileName = getPictureDCIMRootPath() + "/facenew1.jpg";
            File file = new File(fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(bytes, 0, bytes.length);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将匹配关键字的文字设置成红色
     *
     * @param str 原始字符串
     * @param regEx 过滤的关键字
     * @return 已经设置过的字符串
     */
    public static SpannableStringBuilder changeColor(String str, String regEx) {
        // Every match of the regular expression gets a red span. An invalid pattern throws
        // PatternSyntaxException to the caller. SPAN_INCLUSIVE_INCLUSIVE means text later inserted
        // at either edge of a match also turns red.
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(str);
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            builder.setSpan(new ForegroundColorSpan(Color.RED),
                    matcher.start(), matcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;

    }

    /**
     * Reads the platform's internal status_bar_height resource id by reflection, then converts it
     * to pixels with this context's resources. Each caught failure leaves the result at 0.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int resId = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            // The static field value is converted to text and parsed back to an int to obtain the
            // resource id.
            resId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 获取上下文中actionbar的高度.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // Resolves actionBarSize from the context's theme. A theme without the attribute returns 0
        // instead of a default height.
        if (context.getTheme().resolveAttribute(
                android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data,
                    context.getResources().getDisplayMetrics());
        }

        return 0;
    }

    //截取字符串中文件的文件名
    public static String getFileName(String filePath) {
        // Unlike getLocalFilePath, a bare name with no slash gives "", not the name itself. For
        // example, "dir/a.txt" gives "a.txt", and "a.txt" gives "".
        if (filePath.contains("/")) {
            int index = filePath.lastIndexOf("/");
            return filePath.substring(index + 1);
        } else {
            return "";
        }
    }

    /**
     * Adds a random parameter set to the current time in milliseconds, picking the separator from
     * whether a query already exists. For example, "p?a=1" becomes "p?a=1&random=<millis>", and
     * "p" becomes "p?random=<millis>". Null or empty input gives "".
     */
    public static String urlAppendRandom(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        StringBuilder builder = new StringBuilder(url);
        if (url.contains("?")) {
            return builder.append("&random=").append(System.currentTimeMillis()).toString();
        } else {
            return builder.append("?random=").append(System.currentTimeMillis()).toString();
        }

    }


    /**
     * Checks the permission at call time, so the same call places the call directly once
     * CALL_PHONE has been granted.
     */
    public static void doTel(Context mContext, String aTel) {
        // without the CALL_PHONE permission the dialer opens with the number
        mContext.startActivity(new Intent(ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + aTel)));
    }

    /**
     * Splits a duration in milliseconds into day, hour, minute, second and millisecond parts, each
     * taken from what the larger units leave. For example, 90061001 gives 1天1小时1分1秒1毫秒. A part of
     * zero is omitted, so 60000 gives 1分 and 0 gives "".
     */
    public static String formatTime(Long time) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = time / dd;
        Long hour = (time - day * dd) / hh;
        Long minute = (time - day * dd - hour * hh) / mi;
        Long second = (time - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = time - day * dd - hour * hh - minute * mi - second
                * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }
        if (milliSecond > 0) {
            sb.append(milliSecond + "毫秒");
        }
        return sb.toString();
    }

    /**
     * Opens the URL in the in-app WebViewShowActivity without any allow-list check, passing "url"
     * and "title" extras.
     */
    public static void openUrlWithInterBrowser(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);

        ActivityUtils.startActivity(context, WebViewShowActivity.class, bundle);
    }
    /**
     * Same extras as openUrlWithInterBrowser, but started in ZbtWebViewActivity.
     */
    public static void openUrlWithZbt(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ActivityUtils.startActivity(context, ZbtWebViewActivity.class, bundle);

    }

    /**
     * Produces a square JPEG whose side is the shorter edge of the source, cut from the top-left
     * corner. Source and destination rectangles are the same size, so no scaling happens. For
     * example, a 400x300 bitmap yields its left 300x300 region.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        Bitmap resizedBitmap;
        int startX,startY, width, height;
        int startW,startH;
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
            startW=bmp.getWidth();
            startH=bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
            startW=bmp.getHeight();
            startH=bmp.getHeight();
        }
        startX=0;
        startY=0;
        // RGB_565 has no alpha channel, so transparent pixels of the source come out opaque in the
        // result.
        resizedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(resizedBitmap);
        canvas.drawBitmap(bmp, new Rect(startX, startY, startW, startH), new Rect(0, 0, width, height), null);
        // The source is recycled only after drawing into the new bitmap. Callers passing true must
        // not use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail at the largest size; the intermediate square bitmap is
        // recycled once its bytes are taken.
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        resizedBitmap.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Decodes standard Base64 and writes the bytes to the file, replacing existing content. Decode
     * errors surface as IllegalArgumentException before the file is opened. Write errors propagate
     * after the stream is closed in finally.
     */
    public static void decoderBase64File(String base64Code, String newfile) throws Exception {
        FileOutputStream out;
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        out = new FileOutputStream(newfile);
        try {
            out.write(buffer);
        } finally {
            out.close();
        }
    }

    /**
     * Builds the portal page address as <base>/<path>/<contentId>.jhtml; neither part is encoded
     * here.
     */
    public static String getNewsRealPath(String path, String contentId) {
        return "https://www.portal.example/cbsxf_v2/" + path + "/" + contentId + ".jhtml";
    }

    /**
     * Adds user fields to the notice link. add_params is a comma-separated list of names. Each
     * name is looked up through Reflector.getValue on the logged-in user and appended as
     * name=encoded value. For example, link "L?x=1" with "a,b" gives "L?x=1&a=<v>&b=<v>".
     */
    public static String getNoticeRealUrl(Context context, NoticeTZGGBean bean) {
        StringBuilder builder = new StringBuilder(bean.getLink());
        String param = bean.getAdd_params();
        UserVo userVo = UserVo.getLoginUserInfo(context);
        if (!TextUtils.isEmpty(param)) {
            // The separator chosen here serves the first pair. The counter below adds "&" only
            // before later pairs that were actually appended.
            builder.append(bean.getLink().contains("?") ? "&" : "?");
            String[] arr = param.split(",");
            int i = 1;
            for (String s : arr) {
                try {
                    // String.valueOf turns a null value into the text "null" before encoding.
                    // Names whose lookup throws are skipped without changing the counter.
                    String value = Uri.encode(String.valueOf(Reflector.getValue(userVo, s)));
                    if (i != 1) {
                        builder.append("&");
                    }
                    builder.append(s);
                    builder.append("=");
                    builder.append(value);
                    i++;
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * Open kind 1 sends the link, with user fields added, to the system browser. Any other kind
     * opens CanOpenBrowserWebViewShowActivity, unless the link uses the daren scheme, in which
     * case ARouter handles it and no web page opens.
     */
    public static void openTzgg(Context context, NoticeTZGGBean bean) {
        if (bean.getOpen_kind() == 1) {
            // The notice id is reported through NoticeHelper.loadNoticeInfo. The callback ignores
            // the reply, so navigation does not wait for it.
            NoticeHelper.loadNoticeInfo(bean.getNotice_id(), new HttpCallback<HttpBaseBean>() {
                @Override
                public void call(HttpBaseBean result, boolean isOk) {
                }
            });
            openUrlWithBrowser(context, getNoticeRealUrl(context, bean));
        } else {
            String link = bean.getLink();
            String url;
            if (!TextUtils.isEmpty(link)) {
                NoticeHelper.loadNoticeInfo(bean.getNotice_id(), new HttpCallback<HttpBaseBean>() {
                    @Override
                    public void call(HttpBaseBean result, boolean isOk) {
                    }
                });
                Uri uri = Uri.parse(link);
                // Here the report is sent before the scheme check, so routed daren links are also
                // reported; openAdTzgg checks the scheme first.
                if ("daren".equalsIgnoreCase(uri.getScheme())) {
                    ARouter.getInstance().build(uri).navigation(context);
                    return;
                }
                url = getNoticeRealUrl(context, bean);
            } else {
                // With no link, the bean's url is used as it is: no user fields are added and no
                // report is sent.
                url = bean.getUrl();
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", bean.getTitle());
            startActivity(context, CanOpenBrowserWebViewShowActivity.class, bundle);
        }
    }

    /**
     * Same open-kind split as openTzgg. Kinds other than 1 are delegated to openAdTzgg, which
     * differs in the report order and in what an empty link does.
     */
    public static void openAdNotice(Context context, NoticeTZGGBean bean) {
        if (bean.getOpen_kind() == 1) {
            NoticeHelper.loadNoticeInfo(bean.getNotice_id(), new HttpCallback<HttpBaseBean>() {
                @Override
                public void call(HttpBaseBean result, boolean isOk) {
                }
            });
            openUrlWithBrowser(context, getNoticeRealUrl(context, bean));
        } else {
            openAdTzgg(context, bean);
        }
    }

    public static void openAdTzgg(Context context, NoticeTZGGBean bean) {
        String link = bean.getLink();
        if (!TextUtils.isEmpty(link)) {
            Uri uri = Uri.parse(link);
            // Daren links are routed before loadNoticeInfo runs, so these are not reported.
            if ("daren".equalsIgnoreCase(uri.getScheme())) {
                ARouter.getInstance().build(uri).navigation(context);
                return;
            }
            NoticeHelper.loadNoticeInfo(bean.getNotice_id(), new HttpCallback<HttpBaseBean>() {
                @Override
                public void call(HttpBaseBean result, boolean isOk) {
                }
            });
        } else {
            // An empty link opens the notice list screen with index 2 instead of any page.
            Bundle bundle = new Bundle();
            bundle.putInt("index", 2);
            CommonUtils.startActivity(context, NoticeTzggMainActivity.class, bundle);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", getNoticeRealUrl(context, bean));
        bundle.putString("title", bean.getTitle());
        CommonUtils.startActivity(context, CanOpenBrowserWebViewShowActivity.class, bundle);
    }

    /**
     * Routes a tapped news item and records the tap. The checks run in a fixed order: special
     * link, daren link, origin, type 17, channel, net origin, channel-news flag, and finally a
     * plain detail page. Each branch returns or falls through to the next, so a link check wins
     * over whatever the origin says.
     */
    public static void openZtxNewsData(Context context, NewsBean bean) {
        // Marks the item as clicked under news_click_<content id> before any routing, so even a
        // failed launch still counts as clicked.
        SharedPreferencesHelper.getDefaultHelper(context).putValue("news_click_" + bean.getContent_id(), "1");
        boolean isChannel = false;
        boolean openedWebChanel = false;
        String params;
        String origin = bean.getOrigin();
        String link = bean.getLink();
        if (!TextUtils.isEmpty(link)) {
            // A link containing channel_id=6420 goes straight to RuralVitalizationListActivity.
            // The page size comes from the rural_vitalization_size preference, defaulting to "2".
            // The origin-based 6420 branch below builds the same bundle.
            if (link.contains("channel_id=6420")) {
                Bundle bundle = new Bundle();
                bundle.putString("key_channel_id", "6420");
                bundle.putString("key_channel_name", bean.getTitle());
                bundle.putString("SIZE", SharedPreferencesHelper.getDefaultHelper(context).getValue("rural_vitalization_size", "2"));
                startActivity(context, RuralVitalizationListActivity.class, bundle);
                return;
            }
            Uri uri = Uri.parse(link);
            // Daren-scheme links are handled by ARouter with the whole bean as a Parcelable extra,
            // skipping the origin logic.
            if ("daren".equalsIgnoreCase(uri.getScheme())) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean", bean);
                Postcard postcard = ARouter.getInstance().build(uri);
                postcard.with(bundle);
                postcard.navigation(context);
                return;
            }
        }
        // Origin "channel_<id>" gives params <id> and marks a channel. "net_<a>_<b>" gives params
        // <b> and marks a web channel. For example, "net_x_9" yields "9". Any other shape leaves
        // params empty.
        if (!TextUtils.isEmpty(origin) && origin.contains("_")) {
            String[] paramsArr = origin.split("_");
            if (paramsArr.length == 2 && paramsArr[0].equals("channel")) {
                params = paramsArr[1];
                isChannel = true;
            } else if (paramsArr.length == 3 && paramsArr[0].equals("net")) {
                params = paramsArr[2];
                openedWebChanel = true;
            } else {
                params = "";
            }
        } else {
            params = "";
        }
        // Type 17 requires a logged-in user, otherwise a toast is shown. The exam id is added only
        // when params is numeric, so a non-channel origin opens the exam list without one.
        if (bean.getTypeId() == 17) {
            UserVo user = UserVo.getLoginUserInfo(context);
            if (user == null) {
                ToastUtils.showToast(context, "游客用户没有考试权限");
            } else {
                Bundle bundle = new Bundle();
                if (StringUtils.isNumber(params)) {
                    bundle.putString("examid", params);
                }
                ActivityUtils.startActivity(context, ExamChangeListActivity.class, bundle);
            }
            return;
        }
        if (isChannel) {
            // Content 2519 is checked before the other channel rules, so it always opens the SHCE
            // list.
            if ("2519".equalsIgnoreCase(params)) {
                SHCEChannelNewsListActivity.launch(bean.getTitle(), params);
                return;
            }
            if ("6420".equalsIgnoreCase(params)) {
                Bundle bundle = new Bundle();
                bundle.putString("key_channel_id", "6420");
                bundle.putString("key_channel_name", bean.getTitle());
                bundle.putString("SIZE", SharedPreferencesHelper.getDefaultHelper(context).getValue("rural_vitalization_size", "2"));
                startActivity(context, RuralVitalizationListActivity.class, bundle);

            } else if (!"internal".equals(params) && bean.getTypeId() != 10) {
                if ("external".equals(params)) {

                    // Channel "external" opens the bean's link in the system browser. Other ids,
                    // except "internal" or type 10 items, open the routed channel list.
                    openUrlWithBrowser(context, bean.getLink());
                } else {
                    RouterChannelNewsListActivity.launch(bean.getTitle(), params);
                }
            } else {
                openNewsActivity(context, bean, "");
            }
        } else {
            // A net origin with a non-empty last segment opens the bean's own link in the TBS
            // channel web view.
            if (openedWebChanel && !TextUtils.isEmpty(params)) {
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.getTitle());
                bundle.putString("url", bean.getLink());
                startActivity(context, TBSChannelWebViewShowActivity.class, bundle);
            } else {
                // Channel-news flag 2 prefers the bean's channel link as a web page. Without one,
                // it opens the channel list for the content id, again sending 2519 to the SHCE
                // list.
                if (bean.getChannel_news_flag() == 2) {
                    if (!TextUtils.isEmpty(bean.getChannel_link())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", bean.getTitle());
                        bundle.putString("url", bean.getChannel_link());
                        startActivity(context, TBSChannelWebViewShowActivity.class, bundle);
                    } else {
                        if ("2519".equalsIgnoreCase(bean.getContent_id())) {
                            SHCEChannelNewsListActivity.launch(bean.getTitle(), bean.getContent_id());
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("key_channel_id", bean.getContent_id());
                        bundle.putString("key_channel_name", bean.getTitle());
                        startActivity(context, ChannelNewsListActivity.class, bundle);
                    }
                } else {
                    openNewsActivity(context, bean, "");
                }
            }
        }
    }

    /**
     * Same routing as the two-argument version, but keyLinkFlag is passed on as the "flag" extra.
     * This version has no channel_id=6420 link shortcut, no origin 6420 branch and no type 17 exam
     * handling, so those items take the general paths here.
     */
    public static void openZtxNewsData(Context context, NewsBean bean, String keyLinkFlag) {
        SharedPreferencesHelper.getDefaultHelper(context).putValue("news_click_" + bean.getContent_id(), "1");
        boolean isChannel = false;
        boolean openedWebChanel = false;
        String params;
        String origin = bean.getOrigin();
        String link = bean.getLink();
        if (!TextUtils.isEmpty(link)) {
            Uri uri = Uri.parse(link);
            // The bean and the flag both travel with the ARouter route.
            if ("daren".equalsIgnoreCase(uri.getScheme())) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean", bean);
                bundle.putString("flag", keyLinkFlag);
                Postcard postcard = ARouter.getInstance().build(uri);
                postcard.with(bundle);
                postcard.navigation(context);
                return;
            }
        }
        if (!TextUtils.isEmpty(origin) && origin.contains("_")) {
            String[] paramsArr = origin.split("_");
            if (paramsArr.length == 2 && paramsArr[0].equals("channel")) {
                params = paramsArr[1];
                isChannel = true;
            } else if (paramsArr.length == 3 && paramsArr[0].equals("net")) {
                params = paramsArr[2];
                openedWebChanel = true;
            } else {
                params = "";
            }
        } else {
            params = "";
        }
        if (isChannel) {
            if ("2519".equalsIgnoreCase(params)) {
                SHCEChannelNewsListActivity.launch(bean.getTitle(), params);
                return;
            }
            // Without the 6420 branch, channel 6420 here opens the routed channel list like any
            // other id.
            if (!"internal".equals(params) && bean.getTypeId() != 10) {
                if ("external".equals(params)) {
                    openUrlWithBrowser(context, bean.getLink());
                } else {
                    RouterChannelNewsListActivity.launch(bean.getTitle(), params);
                }
            } else {
                openNewsActivity(context, bean, "", keyLinkFlag);
            }
        } else {
            if (openedWebChanel && !TextUtils.isEmpty(params)) {
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.getTitle());
                bundle.putString("url", bean.getLink());
                bundle.putString("flag", keyLinkFlag);
                startActivity(context, TBSChannelWebViewShowActivity.class, bundle);
            } else {
                if (bean.getChannel_news_flag() == 2) {
                    if (!TextUtils.isEmpty(bean.getChannel_link())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", bean.getTitle());
                        bundle.putString("url", bean.getChannel_link());
                        // Unlike the two-argument version, this branch also passes the content id
                        // to the channel web view.
                        bundle.putString("content_id", bean.getContent_id());
                        bundle.putString("flag", keyLinkFlag);
                        startActivity(context, TBSChannelWebViewShowActivity.class, bundle);
                    } else {
                        if ("2519".equalsIgnoreCase(bean.getContent_id())) {
                            SHCEChannelNewsListActivity.launch(bean.getTitle(), bean.getContent_id());
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("key_channel_id", bean.getContent_id());
                        bundle.putString("key_channel_name", bean.getTitle());
                        startActivity(context, ChannelNewsListActivity.class, bundle);
                    }
                } else {
                    openNewsActivity(context, bean, "", keyLinkFlag);
                }
            }
        }
    }

    /**
     * Falls back to a CMS address built from channel path and content id when the bean has no
     * link. Allow-listed links open in TbsNewsDetailActivity with the bean, and all others go to
     * the system browser. A null radio is sent as "".
     */
    private static void openNewsActivity(Context context, NewsBean bean, String title) {
        String link;
        if (!TextUtils.isEmpty(bean.getLink())) {
            link = bean.getLink();
        } else {
            link = "https://cms.portal.example/news/" + bean.getChannel_path() + "/" + bean.getContent_id() + ".jhtml";
        }
        if (isWhiteUrlList(link)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            bundle.putString("url", link);
            bundle.putString("title", title);
            if (bean.getRadio() == null) {
                bundle.putString("radio", "");
            } else {
                bundle.putString("radio", bean.getRadio());
            }
            startActivity(context, TbsNewsDetailActivity.class, bundle);
        } else {
            openUrlWithBrowser(context, link);
        }
    }

    /**
     * Same as the three-argument openNewsActivity, with the flag added as an extra for the detail
     * screen.
     */
    private static void openNewsActivity(Context context, NewsBean bean, String title, String flag) {
        String link;
        if (!TextUtils.isEmpty(bean.getLink())) {
            link = bean.getLink();
        } else {
            link = "https://cms.portal.example/news/" + bean.getChannel_path() + "/" + bean.getContent_id() + ".jhtml";
        }
        if (isWhiteUrlList(link)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            bundle.putString("url", link);
            bundle.putString("title", title);
            if (bean.getRadio() == null) {
                bundle.putString("radio", "");
            } else {
                bundle.putString("radio", bean.getRadio());
            }
            bundle.putString("flag", flag);
            startActivity(context, TbsNewsDetailActivity.class, bundle);
        } else {
            openUrlWithBrowser(context, link);
        }
    }

    /**
     * Delegates to the two-argument openZtxNewsData, so both entry points route the same way and
     * record the click.
     */
    public static void openYktNewsData(Context context, NewsBean bean) {
        openZtxNewsData(context, bean);
    }

    /**
     * Variant for a second detail screen that records no click and has no daren or special-id
     * handling. A channel origin always opens the no-share channel list. The net and flag-2 rules
     * otherwise match openZtxNewsData.
     */
    public static void openHsysNewsData(Context context, NewsBean bean) {
        boolean openedWebChanel = false;
        String params = "";
        boolean noShare = false;
        String origin = bean.getOrigin();
        if (!TextUtils.isEmpty(origin) && origin.contains("_")) {
            String[] paramsArr = origin.split("_");
            if (paramsArr.length == 2 && paramsArr[0].equals("channel")) {
                params = paramsArr[1];
                noShare = true;
            } else if (paramsArr.length == 3 && paramsArr[0].equals("net")) {
                params = paramsArr[2];
                openedWebChanel = true;
            }
        }
        // Any "channel_<id>" origin takes this branch, including ids that openZtxNewsData routes
        // elsewhere.
        if (noShare) {
            Bundle bundle = new Bundle();
            bundle.putString("key_channel_id", params);
            bundle.putString("key_channel_name", bean.getTitle());
            startActivity(context, ChannelNewsNoShareListActivity.class, bundle);
        } else {
            if (openedWebChanel && !TextUtils.isEmpty(params)) {
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.getTitle());
                bundle.putString("url", bean.getLink());
                startActivity(context, TBSChannelWebViewShowActivity.class, bundle);
            } else {
                if (bean.getChannel_news_flag() == 2) {
                    if (!TextUtils.isEmpty(bean.getChannel_link())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", bean.getTitle());
                        bundle.putString("url", bean.getChannel_link());
                        startActivity(context, TBSChannelWebViewShowActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_channel_id", bean.getContent_id());
                        bundle.putString("key_channel_name", bean.getTitle());
                        startActivity(context, ChannelNewsNoShareListActivity.class, bundle);
                    }
                } else {
                    openHsysNewsActivity(context, bean, "");
                }
            }
        }

    }

    /**
     * Builds the same fallback address as openNewsActivity but skips the allow-list check, always
     * opening HsysNewsDetailActivity.
     */
    private static void openHsysNewsActivity(Context context, NewsBean bean, String title) {
        String link;
        if (!TextUtils.isEmpty(bean.getLink())) {
            link = bean.getLink();
        } else {
            link = "https://cms.portal.example/news/" + bean.getChannel_path() + "/" + bean.getContent_id() + ".jhtml";
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", link);
        bundle.putString("title", title);
        bundle.putSerializable("bean", bean);
        startActivity(context, HsysNewsDetailActivity.class, bundle);
    }

    /**
     * Always builds the address from channel path and content id, ignoring the bean's own link,
     * then applies the same allow-list split as openNewsActivity.
     */
    public static void openVideoNewsActivity(Context context, NewsBean bean, String title) {
        String link;
        link = "https://cms.portal.example/news/" + bean.getChannel_path() + "/" + bean.getContent_id() + ".jhtml";
        if (isWhiteUrlList(link)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            bundle.putString("url", link);
            bundle.putString("title", title);
            if (bean.getRadio() == null) {
                bundle.putString("radio", "");
            } else {
                bundle.putString("radio", bean.getRadio());
            }
            startActivity(context, TbsNewsDetailActivity.class, bundle);
        } else {
            openUrlWithBrowser(context, link);
        }
    }

    /**
     * Opens CxsDetailWebViewShowActivity with sharing always enabled; the link is passed even when
     * empty.
     */
    public static void openCxsDetail(Context context, String link, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", link);
        bundle.putBoolean("KEY_CANSHARE", true);
        startActivity(context, CxsDetailWebViewShowActivity.class, bundle);
    }

    public static void openEhomeNewsDetail(Context context, String link, String title) {
        // Defaults to sharing disabled.
        openEhomeNewsDetail(context, link, title, false);
    }

    public static void openEhomeNewsDetail(Context context, String link, String title, boolean canShare) {
        // An empty link returns without starting anything.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", link);
        bundle.putBoolean("KEY_CANSHARE", canShare);
        startActivity(context, LanMuWebViewShowActivity.class, bundle);
    }

    public static void openEhomeNewsDetail(Context context, String link, String title, boolean canShare,String zbxfOpen,String orgId,String business ,String orgName) {
        // Extends the sharing variant with organisation and business extras. Values pass through
        // unchanged, and an empty link again starts nothing.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", link);
        bundle.putBoolean("KEY_CANSHARE", canShare);
        bundle.putString("ZBXF_OPEN",zbxfOpen);
        bundle.putString("ORGID",orgId);
        bundle.putString("ORG_NAME",orgName);
        bundle.putString("BUSSINESS",business);
        startActivity(context, LanMuWebViewShowActivity.class, bundle);
    }


    /**
     * 选中人员的姓名，用逗号连接
     */
    public static String getUserNamesByComma(List<UserVo> users) {
        // Joins nicknames in list order with commas, adding one before every name once the builder
        // is non-empty. For example, users a and b give "a,b", and an empty list gives "".
        StringBuilder names = new StringBuilder();
        for (UserVo user : users) {
            names.append(names.length() == 0 ? "" : ",").append(user.getNickName());
        }
        return names.toString();
    }

    /**
     * 选中人员的 id，用逗号连接
     */
    public static String getUserIdsByComma(List<UserVo> users) {
        // Joins user ids in list order with the same comma rule as getUserNamesByComma.
        StringBuilder ids = new StringBuilder();
        for (UserVo user : users) {
            ids.append(ids.length() == 0 ? "" : ",").append(user.getUserId());
        }
        return ids.toString();
    }
}
