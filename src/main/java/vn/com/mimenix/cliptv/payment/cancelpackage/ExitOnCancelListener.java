package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.content.DialogInterface;

/**
 * Cancelling the dialog finishes the whole host activity, not just this fragment.
 */
class ExitOnCancelListener implements DialogInterface.OnCancelListener {
    final SeasonCancelPackageFragment fragment;

    ExitOnCancelListener(SeasonCancelPackageFragment seasonCancelPackageFragment) {
        fragment = seasonCancelPackageFragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        fragment.getActivity().finish();
    }
}
