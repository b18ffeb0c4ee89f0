/*
 * Lets a caller supply a ready view for a section name, or null to decline.
 */
package com.alnevia.app.widght;

import android.view.View;

public interface ViewProvider {
 
    public View getView(String name);
}
