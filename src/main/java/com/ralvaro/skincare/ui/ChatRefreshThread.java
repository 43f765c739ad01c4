/*
 * Polls the chat activity for new messages every 20 seconds, on this background thread, until
 * stopRunning sets the volatile flag.
 */
package com.ralvaro.skincare.ui;

class ChatRefreshThread extends Thread {
	private volatile boolean stopped = false;
	final SixinChatActivity activity;
	
	ChatRefreshThread(SixinChatActivity chatActivity) {
		this.activity = chatActivity;
	}
	
	public void stopRunning(){
		this.stopped = true;
	}
			
    @Override  
    public void run() {
        // A stop takes effect only after the current sleep and fetch. An interrupt cuts the sleep
        // short and skips that round's fetch without ending the loop.
        while (!this.stopped){
            try {
            	Thread.sleep(20000);
            	activity.fetchNewMessages();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }  
    }
}
