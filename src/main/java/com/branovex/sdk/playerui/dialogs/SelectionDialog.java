package com.branovex.sdk.playerui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.branovex.android.player.PlayerHost;
import com.branovex.utils.Converter;

import java.util.List;

/**
 * A single choice dialog over the options of a player, labelled by a converter. Picking an
 * option applies it to the player and closes the dialog.
 */
abstract class SelectionDialog<T> extends DialogFragment {

    PlayerHost host;
    String title;
    boolean markSelected;
    Converter<T, String> converter;

    void init(PlayerHost host, String title, boolean markSelected, Converter<T, String> converter) {
        this.host = host;
        this.title = title;
        this.markSelected = markSelected;
        this.converter = converter;
    }

    /**
     * @return the options, which may include null for "none" or "automatic"
     */
    abstract List<T> getOptions();

    abstract T getSelected();

    abstract void onSelected(T option);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the framework rebuilds after a restart has no player to act on, so it closes.
        if (host == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<T> options = getOptions();
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = converter.convert(options.get(i));
        }
        int checked = markSelected ? options.indexOf(getSelected()) : -1;
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSelected(options.get(which));
                        dialog.dismiss();
                    }
                })
                .create();
    }
}
