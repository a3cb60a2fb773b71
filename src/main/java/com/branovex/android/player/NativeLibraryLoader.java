package com.branovex.android.player;

import com.branovex.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeLibraryLoader {
    private static final String TAG = "j";
    /**
     * The default library is always first in the list and therefore loaded before any library
     * added later.
     */
    private static final List<String> defaultLibraries = Collections.singletonList("gnustl_shared");
    private static final List<String> libraries = new ArrayList<>(defaultLibraries);

    private static final List<PostLoadAction> postLoadActions = new ArrayList<PostLoadAction>();
    private static boolean loaded = false;
    /**
     * Set to {@code false} to disable the loading of the packaged libraries
     */
    public static boolean loadEnabled = true;

    /**
     * Duplicates are ignored. Adding a library after loadLibraries() has succeeded only extends
     * the list; it is not loaded.
     */
    public static void addLibrary(String library) {
        Logger.debug(TAG, "Registering library:" + library);
        if (loaded && !libraries.contains(library)) {
            Logger.warning(TAG, "Libraries are already loaded, unable to add " + library);
        }
        if (!libraries.contains(library)) {
            libraries.add(library);
        }
    }

    /**
     * Tries to load the native libraries. If no libraries should be loaded, set
     * {@link #loadEnabled} to {@code false}
     */
    public static void loadLibraries() {
        // Runs at most once per process after success. If System.loadLibrary throws, loaded stays
        // false, no post-load action runs, and a later call starts over from the first library.
        if (!loaded && loadEnabled) {
            // load main libraries
            List<String> libraries = new ArrayList<String>(NativeLibraryLoader.libraries);
            for (String library : libraries) {
                Logger.debug(TAG, "Loading library: " + library);
                System.loadLibrary(library);
            }
            // and execute post load actions
            loaded = true;
            for (PostLoadAction postLoadAction : postLoadActions) {
                Logger.debug(TAG, "Executing post load action: " + postLoadAction);
                postLoadAction.execute();
            }
        }
    }

    public interface PostLoadAction {
        void execute();
    }
}
