/*
 * Runs the delayed back action: it pops the top fragment back-stack entry when one exists, and
 * otherwise finishes the activity held by the owning BackClickListener.
 */
package vn.com.mimenix.cliptv.film;

class BackStackRunnable implements Runnable {
    final BackClickListener owner;
    BackStackRunnable(BackClickListener owner) {
      this.owner = owner;
    }

    @Override
    public void run() {

      if (owner.activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
        owner.activity.getSupportFragmentManager().popBackStack();
      } else {
        owner.activity.finish();
      }
    }
  };
