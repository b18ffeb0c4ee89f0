// Stand-in for the video-call SDK sample's call screen: an empty screen (extras MY_NUMBER, Meeting_number, Meeting_password).
package com.xylink.sdk.sample;

import android.app.Activity;

public class CallActivity extends Activity {
}
