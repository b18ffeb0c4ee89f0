// Stand-in for base-adapter-helper's MultiItemTypeSupport (newer than the served 1.1.11 jar): how a QuickAdapter picks each row's layout and view type.
package com.joanzapata.android;

public interface MultiItemTypeSupport<T> {

    int getLayoutId(int position, T item);

    int getItemViewType(int position, T item);

    int getViewTypeCount();
}
