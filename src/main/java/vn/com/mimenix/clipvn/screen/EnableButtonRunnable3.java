package vn.com.mimenix.clipvn.screen;

class EnableButtonRunnable3 implements Runnable {
    final SubmitClickListener2 listener;

    EnableButtonRunnable3(SubmitClickListener2 submitClickListener2) {
        this.listener = submitClickListener2;
    }

    @Override
    public void run() {
        // The null check makes this runnable do nothing when submitButton is unset.
        if (this.listener.host.resendButton != null) {
            this.listener.host.resendButton.setEnabled(true);
        }
    }
}
