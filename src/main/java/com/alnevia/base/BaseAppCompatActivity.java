/*
 * AppCompat activity base exposing itself through the public Context field mContext.
 */
package com.alnevia.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class BaseAppCompatActivity extends AppCompatActivity {
    public Context mContext = this;
}
