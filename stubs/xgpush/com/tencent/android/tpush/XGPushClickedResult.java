// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, vendor jar, not served): only the members this app calls.
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
