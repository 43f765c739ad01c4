package com.ralvaro.skincare.ui;

class PrivateMessageRefreshTask implements Runnable {
        final PrivateMessageSessionActivity activity;

        PrivateMessageRefreshTask(PrivateMessageSessionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The refresh only marks all notifications read.
            activity.markAllNotificationsRead();
        }
    }
