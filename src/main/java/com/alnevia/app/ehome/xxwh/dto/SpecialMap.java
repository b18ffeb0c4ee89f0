/*
 * Declares no members, so every field or method it has comes from BaseBean.
 */
package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;

public class SpecialMap extends BaseBean{
}
