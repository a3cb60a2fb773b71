/*
 * Pairs a subtitle choice and a sound choice, both taken from one nested enum.
 */
package vn.com.mimenix.cliptv.model;

public class SoundSubConFigObject {
    /**
     * Both fields share the one Type enum, so each setter accepts any of its four values.
     */
    private Type subConfig;
    private Type soundConfig;

    public Type getSoundConfig() {
        return soundConfig;
    }

    public Type getSubConfig() {
        return subConfig;
    }

    public void setSoundConfig(Type soundConfig) {
        this.soundConfig = soundConfig;

    }

    public void setSubConfig(Type subConfig) {
        this.subConfig = subConfig;
    }

    public enum Type {
        SOUND_ORIGIN,
        SOUND_PRESENT,
        SUB_EN,
        SUB_VI
    }
}
