/*
 * Shows the player's audio-track and subtitle choices as two lists of buttons, filled when
 * ClickEvents carrying the data reach handleEvent. Audio data rebuilds the sound list, a Clip
 * rebuilds the subtitle list, and a close event pops the fragment off the activity's back stack.
 * Each data event clears its list and rebuilds it from scratch, so the buttons reflect only the
 * last data received. Option buttons get listeners built with this fragment, and deselectSounds
 * and deselectSubs let them clear the check marks.
 */
package vn.com.mimenix.cliptv.film.player;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import com.branovex.android.player.models.AudioTrack;
import com.vn.vega.base.util.CastUtil;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.model.Clip;
import vn.com.mimenix.cliptv.model.ListAudioTrack;
import vn.com.mimenix.cliptv.model.Sub;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import vn.com.mimenix.cliptv.widget.SoundButton;
import vn.com.mimenix.cliptv.widget.SubButton;

public class SoundSubFragment extends BaseFragment {
    /**
     * Holds only the buttons actually added to the container, so the deselect methods and the
     * duplicate check work on the same set that is shown.
     */
    private List<SoundButton> soundButtons = new ArrayList<>();
    private List<SubButton> subButtons = new ArrayList<>();
    private int selectedSoundPos = 0;
    @BindView(R.id.sound_container_list)
    LinearLayout soundContainer;
    @BindView(R.id.sub_container_list)
    LinearLayout subContainer;
    @BindView(R.id.btn_close_phone)
    TextView btn_close_phone;
    @BindView(R.id.btn_close)
    ImageView btn_close;

    View.OnClickListener closeListener = new SoundSubCloseEventListener(this);


    /**
     * Hides the check mark on every button in soundButtons and does nothing while the list is
     * empty.
     */
    final void deselectSounds() {
        if (soundButtons != null && soundButtons.size() > 0) {
            for (SoundButton s : soundButtons)
                s.hideCheck();
        }
    }

    final void deselectSubs() {
        if (subButtons != null && subButtons.size() > 0) {
            for (SubButton s : subButtons)
                s.hideCheck();
        }
    }


    /**
     * The event posted here has the same type that handleEvent answers by popping the back stack.
     */
    @OnClick(R.id.btn_close)
    public void onClose() {
        postEvent(new ClickEvent(ClickEvent.ClickEventType.SOUND_SUB_CLOSE_BUTTON_CLICK));
    }

    /**
     * The text close button is shown and given closeListener, and the image close button is
     * hidden, so only the text one can be tapped.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        btn_close_phone.setOnClickListener(closeListener);
        btn_close_phone.setVisibility(View.VISIBLE);
        btn_close.setVisibility(View.GONE);

    }

    /**
     * Rebuilds the sound list: i counts only tracks that have a name or a language, and that count
     * is what setPos and the selected-position test use. Example: with tracks [no name and no
     * language, "en", "vi"] and selected position 1, "en" gets pos 0 and "vi" gets pos 1, so "vi"
     * is checked.
     */
    private void loadSoundTracks(ListAudioTrack listAudioTrack) {
        soundContainer.removeAllViews();
        soundButtons.clear();
        List<AudioTrack> mediaTrackList = listAudioTrack.getMediaTrackList();
        if (mediaTrackList != null && mediaTrackList.size() > 0) {
            int i = 0;
            for (AudioTrack audioTrack : mediaTrackList) {
                if (audioTrack.getName() == null && audioTrack.getLanguage() == null) {
                    continue;
                }
                SoundButton sound = new SoundButton(getActivity());
                if (mediaTrackList.size() > 1) {
                    // The test i + 1 > size - 1 holds once i reaches size - 1. With 3 tracks,
                    // positions 0 and 1 show the divider and position 2 hides it. Here size also
                    // counts tracks that were skipped.
                    if (i + 1 > mediaTrackList.size() - 1) {
                        sound.setLineVisible(false);
                    } else {
                        sound.setLineVisible(true);
                    }
                } else {
                    sound.setLineVisible(false);
                }
                // The label falls back to the display name when the track has no name, the same
                // rule isSoundTrackListed uses.
                String language = audioTrack.getName();
                if (language == null)
                    language = audioTrack.getDisplayName();

                sound.setsound(language);
                sound.setPos(i);
                // The duplicate test compares the shown label. A duplicate still advances
                // i and gets a listener and check, but is never added to the view or the list.
                if (!isSoundTrackListed(soundButtons, audioTrack)) {
                    soundContainer.addView(sound);
                    soundButtons.add(sound);
                }
                sound.setOnClickListener(new SoundOptionClickListener(this, sound));
                if (i == listAudioTrack.getSelectedPosition()) {
                    sound.showCheck();
                }
                i++;
            }

            // Reached only when every track lacked both a name and a language. In that case a
            // single checked button with the default label is added and its label is reported to
            // analytics with code 70. An empty or null track list skips this and leaves the
            // container empty.
            if (soundButtons.size() == 0) {
                SoundButton sound = new SoundButton(getActivity());
                sound.setsound(getString(R.string.autio_default));
                sound.setPos(i);
                sound.showCheck();
                soundContainer.addView(sound);
                soundButtons.add(sound);

                AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click ch\u1ecdn audio", 70, sound.getLabel());
            }

        }
    }

    /**
     * True when an existing button label equals the label the track would show (name, else display name). A null on either side never
     * matches, and an empty list returns false.
     */
    private boolean isSoundTrackListed(List<SoundButton> list, AudioTrack audioTrack) {
        if (list == null || list.size() == 0) return false;

        String label = audioTrack.getName() != null ? audioTrack.getName() : audioTrack.getDisplayName();
        for (SoundButton soundButton : list) {
            if (soundButton.getLabel() != null && label != null) {
                if (label.equals(soundButton.getLabel()))
                    return true;
            }
        }

        return false;
    }

    /**
     * Rebuilds the subtitle list: every Sub gets a button in input order, with pos equal to its
     * index and a listener that also holds that Sub. Check marks follow the data's is_default flag
     * (1 means checked), so every flagged entry is checked.
     */
    private void loadSubtitles(Clip clip) {
        subContainer.removeAllViews();
        subButtons.clear();
        List<Sub> lstSub = clip.getSub();
        if (lstSub != null && lstSub.size() > 0) {
            int i = 0;
            for (Sub sub : lstSub) {
                SubButton subButton = new SubButton(getActivity());
                subButton.setsub(sub.getTitle());
                subButton.setPos(i);
                subContainer.addView(subButton);
                subButtons.add(subButton);
                subButton.setOnClickListener(new SubOptionClickListener(this, subButton, sub));
                if (lstSub.size() > 1) {
                    if (i + 1 > lstSub.size() - 1) {
                        subButton.setLineVisible(false);
                    } else {
                        subButton.setLineVisible(true);
                    }
                } else {
                    subButton.setLineVisible(false);
                }
                if (sub.getIs_default() == 1) {
                    subButton.showCheck();
                }
                i++;
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sound_sub;
    }

    @Override
    public void handleEvent(Object event) {
        // Each event type is tested in its own branch, and the base handler runs after them for
        // every event.
        ClickEvent click = CastUtil.safeCast(event, ClickEvent.class);

        if (click != null && click.getType() == ClickEvent.ClickEventType.SOUND_SELECTED_DATA_TRANSFER) {
            // getData is cast without a check, so whatever sends this type must attach a
            // ListAudioTrack. Null data skips the rebuild.
            ListAudioTrack listAudioTrack = (ListAudioTrack) click.getData();
            if (listAudioTrack != null)
                loadSoundTracks(listAudioTrack);
        }

        if (click != null && click.getType() == ClickEvent.ClickEventType.SOUND_SUB_CLOSE_BUTTON_CLICK) {
            // Closes the panel by popping the top entry of the activity's support fragment back
            // stack.
            getActivity().getSupportFragmentManager().popBackStack();
        }

        if (click != null && click.getType() == ClickEvent.ClickEventType.SUB_SELECTED_DATA_TRANSFER) {
            // The same rule applies here: SUB_SELECTED_DATA_TRANSFER must carry a Clip.
            Clip clip = (Clip) click.getData();
            if (clip != null)
                loadSubtitles(clip);
        }

        super.handleEvent(event);
    }
}
