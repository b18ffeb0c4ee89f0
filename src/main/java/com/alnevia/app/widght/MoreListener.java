/*
 * Answers per-section questions from header rows and receives their "more" clicks.
 */
package com.alnevia.app.widght;

public interface MoreListener {
    public void onMoreClick(String name);

    public boolean hasMoreFlag(String name);

    public boolean hasMoreView(String name);
}
