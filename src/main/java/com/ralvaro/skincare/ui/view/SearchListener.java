package com.ralvaro.skincare.ui.view;

/**
 * When called from SearchEditorActionListener, the query is never empty.
 */
public interface SearchListener {
    /**
     * Called to process a submission.
     *
     * @param query the submitted query
     */
    public void onQuerySubmitted(String query);
}
