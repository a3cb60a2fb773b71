package vn.com.mimenix.clipvn.screen;

class EnableButtonRunnable4 implements Runnable {
    final SaltClickListener owner;

    EnableButtonRunnable4(SaltClickListener submitClickListener3) {
        this.owner = submitClickListener3;
    }

    public void run() {
        if (owner.fragment.resendButton != null) {
            owner.fragment.resendButton.setEnabled(true);
        }
    }
}
