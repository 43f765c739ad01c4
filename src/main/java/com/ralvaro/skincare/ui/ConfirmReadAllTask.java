/*
 * Runnable that holds the session activity; run calls markAllNotificationsRead on it, on whichever
 * thread runs it.
 */
package com.ralvaro.skincare.ui;

class ConfirmReadAllTask implements Runnable {
        final PrivateMessageSessionActivity activity;

        ConfirmReadAllTask(PrivateMessageSessionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Runs when the read-all dialog is confirmed.
            activity.markAllNotificationsRead();
        }
    }
