// Stand-in for Android-PickerView's wheel item interface (com.contrarywind:wheelview, not served by any registry).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
