/*
 * Holds int tables, indexed by enum ordinal, that give known constants case numbers starting at 1.
 * Each table is sized with values().length, so every ordinal of the enum at runtime is a valid
 * index. Slots that are never assigned stay 0. Every assignment sits in its own try block, so a
 * constant missing at runtime throws NoSuchFieldError only for that slot, and the other slots are
 * still filled.
 */
package com.branovex.android.player;

// Ordinal lookup tables used by switch statements over enums
class SwitchMaps {
    /**
     * Created at declaration, which runs before the static block in textual order.
     * SECURE_MEDIA_PATH, ROOT_OF_TRUST and SOFTWARE map to 1, 2 and 3.
     */
    static final int[] $SwitchMap$com$branovex$android$drm$SecurityLevel = new int[com.branovex.android.drm.SecurityLevel.values().length];
    /**
     * This and the next three blank finals are each assigned exactly once in the static block, as
     * Java's definite assignment rules for static finals require.
     */
    static final int[] $SwitchMap$com$branovex$android$drm$Drm;
    static final int[] $SwitchMap$com$branovex$android$player$CatchupConfiguration$CatchupMode;
    static final int[] $SwitchMap$com$branovex$android$player$PlayerController$PlaybackState;
    static final int[] $SwitchMap$com$branovex$android$player$TrickplayConfiguration$TrickplayMode;

    static {
        try {
            // A NoSuchFieldError here leaves this slot at 0 and does not stop the remaining
            // assignments.
            $SwitchMap$com$branovex$android$drm$SecurityLevel[com.branovex.android.drm.SecurityLevel.SECURE_MEDIA_PATH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$branovex$android$drm$SecurityLevel[com.branovex.android.drm.SecurityLevel.ROOT_OF_TRUST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$branovex$android$drm$SecurityLevel[com.branovex.android.drm.SecurityLevel.SOFTWARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Sized by DrmType; Widevine, Oma and Playready map to 1, 2 and 3.
        $SwitchMap$com$branovex$android$drm$Drm = new int[com.branovex.android.drm.DrmType.values().length];
        try {
            $SwitchMap$com$branovex$android$drm$Drm[com.branovex.android.drm.DrmType.Widevine.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$branovex$android$drm$Drm[com.branovex.android.drm.DrmType.Oma.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$branovex$android$drm$Drm[com.branovex.android.drm.DrmType.Playready.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Sized by CatchupConfiguration.CatchupType; SPEED maps to 1 and SEEK to 2.
        $SwitchMap$com$branovex$android$player$CatchupConfiguration$CatchupMode = new int[CatchupConfiguration.CatchupType.values().length];
        try {
            $SwitchMap$com$branovex$android$player$CatchupConfiguration$CatchupMode[CatchupConfiguration.CatchupType.SPEED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$branovex$android$player$CatchupConfiguration$CatchupMode[CatchupConfiguration.CatchupType.SEEK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Idle through Finished map to 1 through 6 in the order listed. If Playing had ordinal 4,
        // for example, slot 4 would hold 5.
        $SwitchMap$com$branovex$android$player$PlayerController$PlaybackState = new int[PlayerController.PlaybackState.values().length];
        try {
            $SwitchMap$com$branovex$android$player$PlayerController$PlaybackState[PlayerController.PlaybackState.Idle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$branovex$android$player$PlayerController$PlaybackState[PlayerController.PlaybackState.Preparing.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$branovex$android$player$PlayerController$PlaybackState[PlayerController.PlaybackState.Buffering.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$branovex$android$player$PlayerController$PlaybackState[PlayerController.PlaybackState.Pausing.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$branovex$android$player$PlayerController$PlaybackState[PlayerController.PlaybackState.Playing.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$branovex$android$player$PlayerController$PlaybackState[PlayerController.PlaybackState.Finished.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // SEEK maps to 1 and DECODER to 2; any other TrickplayMode constant stays 0.
        $SwitchMap$com$branovex$android$player$TrickplayConfiguration$TrickplayMode = new int[TrickplayConfiguration.TrickplayMode.values().length];
        try {
            $SwitchMap$com$branovex$android$player$TrickplayConfiguration$TrickplayMode[TrickplayConfiguration.TrickplayMode.SEEK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$branovex$android$player$TrickplayConfiguration$TrickplayMode[TrickplayConfiguration.TrickplayMode.DECODER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
