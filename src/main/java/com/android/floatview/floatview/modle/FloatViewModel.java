/*
 * Subclass of BaseModel that adds no fields or methods.
 */
package com.android.floatview.floatview.modle;

import com.android.basic.model.BaseModel;

public class FloatViewModel extends BaseModel {


}
