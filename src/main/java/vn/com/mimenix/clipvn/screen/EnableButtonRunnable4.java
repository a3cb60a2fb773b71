package vn.com.mimenix.clipvn.screen;

class EnableButtonRunnable4 implements Runnable {
    final SubmitClickListener3 owner;

    EnableButtonRunnable4(SubmitClickListener3 submitClickListener3) {
        this.owner = submitClickListener3;
    }

    public void run() {
        if (owner.owner.rePasswordInput != null) {
            owner.owner.rePasswordInput.setEnabled(true);
        }
    }
}
