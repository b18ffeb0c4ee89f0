// Stand-in for the Baidu map/location SDK (com.baidu.lbsyun, not served): only the members the app calls; the map draws nothing.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
