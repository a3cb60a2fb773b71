/*
 * Holds one process-wide set of playback state reached through getInstance. That state is the
 * current, left and right views, the recommendation source, the subtitle list and the sound and
 * subtitle config. getInstance creates the instance lazily with double-checked locking on a
 * volatile field, so first calls from several threads get the same object. Fields are plain
 * references read and written without locking.
 */
package vn.com.mimenix.cliptv.state;

import android.view.View;

import com.vega.webvttparser.SubVtt;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.model.DataLog;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.cliptv.model.SoundSubConFigObject;

public class PlaybackState {

    private boolean autoPlay = true;
    /**
     * Created eagerly and never replaced, so every getSoundConfig call returns this same object.
     */
    private SoundSubConFigObject soundConfig = new SoundSubConFigObject();
    /**
     * Public and also set through setCurrentView; both write this one field.
     */
    public View currentView;
    private View leftView;
    private View rightView;

    /**
     * This stays RAND until setSourceRec is called.
     */
    private DataLog.SourceRec sourceRec = DataLog.SourceRec.RAND;

    /**
     * This is null until setSubtitles is called.
     */
    private List<SubVtt> subtitles;

    private List<PaymentPackage> paymentPackages = new ArrayList<>();
    private boolean firstLoad = true;

    public static PlaybackState getInstance() {
        // The first check skips the lock once the instance exists, and the second, inside the
        // lock, stops two threads from each creating one.
        if (instance == null) {
            synchronized (PlaybackState.class) {
                if (instance == null) {
                    instance = new PlaybackState();
                }
            }
        }

        return instance;
    }

    /**
     * volatile, so a thread that sees a non-null instance also sees it fully constructed.
     */
    static volatile PlaybackState instance;

    public SoundSubConFigObject getSoundConfig() {
        return soundConfig;
    }

    public DataLog.SourceRec getSourceRec() {
        return sourceRec;
    }

    public List<SubVtt> getSubtitles() {
        return subtitles;
    }

    public View getCurrentView() {
        return currentView;
    }

    public View getLeftView() {
        return leftView;
    }

    public void setLeftView(View leftView) {
        this.leftView = leftView;
    }

    public View getRightView() {
        return rightView;
    }

    public void setCurrentView(View currentView) {
        this.currentView = currentView;
    }

    public void setSourceRec(DataLog.SourceRec sourceRec) {
        this.sourceRec = sourceRec;
    }

    public void setSubtitles(List<SubVtt> subtitles) {
        this.subtitles = subtitles;
    }


    public void setRightView(View rightView) {
        this.rightView = rightView;
    }


}
