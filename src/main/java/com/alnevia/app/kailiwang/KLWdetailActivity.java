/*
 * An activity that declares no members beyond what BaseActionBarActivity gives it.
 */
package com.alnevia.app.kailiwang;

import com.alnevia.base.BaseActionBarActivity;

public class KLWdetailActivity extends BaseActionBarActivity {

}
