package com.branovex.android.player;

import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;

import com.branovex.utils.Logger;
import com.branovex.android.PlayerSDK;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.BaseTrack;
import com.branovex.android.player.models.PlayerModel;
import com.branovex.android.player.models.TextTrack;
import com.branovex.android.player.models.ThumbnailDataTrack;
import com.branovex.android.player.models.VideoTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ExtendedTrackSelector extends TrackSelector {
	private static final String TAG = "ExtendedTrackSelector";

	// ============= Interfaces ==============================

	public interface SelectionListener {
		/**
		 * Called when a renderer has track groups but none of its tracks could be used.
		 *
		 * @param rendererType the type of renderer (0 video, 1 audio, 2 text)
		 * @param reason the error flags of the renderer's track groups
		 */
		void onRendererTrackSelected(int rendererType, int reason);

		/**
		 * Called when the selection state changed.
		 *
		 * @param selectionState the new selection state
		 */
		void onSelectionStateChanged(SelectionState selectionState);

		/**
		 * Called when no renderer supports a track group.
		 * 
		 * @param rendererType the renderer type (0 video, 1 audio, 2 text, 3 other)
		 */
		void onRendererTrackError(int rendererType);
	}

	/**
	 * The manifest provider interface to optionally provide the manifest objects.
	 */
	public interface ManifestProvider {
		/**
		 * Retrieves the current manifest object.
		 */
		Object getManifest();

		/**
		 * Retrieves the current period index.
		 */
		int getCurrentPeriodIndex();
	}

	// =============== Inner Classes ==========================================

	private class TrackFormatInfo {
		final Format format;
		final int trackIndex;
        final float score;
        final int priority;

        TrackFormatInfo(Format format, int trackIndex, int priority, float score) {
            this.format = format;
            this.trackIndex = trackIndex;
            this.priority = priority;
            this.score = score;
        }
	}

	/**
	 * Per-group result of filtering. Formats holds only the usable tracks, errorFlags collects why
	 * others were removed, and score is the sum of the kept formats' scores.
	 */
	private class TrackGroupInfo {
		final List<TrackFormatInfo> formats;
		final int groupIndex;
		final int priority;
        float score;

        int[] trickModeIds;

		/**
		 * Maximum pixel count to avoid aggressive upscaling
		 */
		int maxPixelCount = Integer.MAX_VALUE;

		/**
		 * A bitflag containing some error flags.
		 */
		int errorFlags;

		TrackGroupInfo(List<TrackFormatInfo> formats, int groupIndex, int[] trickModeIds, int priority, float score) {
			this.formats = formats;
			this.groupIndex = groupIndex;
			this.trickModeIds = trickModeIds;
			this.priority = priority;
			this.score = score;
		}

		/**
		 * Requires a non-null trickModeIds array.
		 */
		boolean hasTrickModes() {
            return trickModeIds.length != 0;
        }
	}

	/**
	 * The enabled-renderer flags and track groups are not stored; the renderer configurations and
	 * selections are passed on to the base result.
	 */
	private static class ExtendedTrackSelectorResult extends TrackSelectorResult {

		public ExtendedTrackSelectorResult(TrackGroupArray trackGroups, boolean[] enabledRenderers, TrackSelectionArray selectionArray, Object info, RendererConfiguration[] configurations) {
			super(configurations, selectionArray.getAll(), info);
		}

		/**
		 * Determines whether this result is equivalent to {@code other} for the renderer with index
		 * {@code index}.
		 * <p/>
		 * For an {@link AdaptiveTrackSelection} the result is equivalent only if that selection
		 * reports no change for the other selection's format and reason.
		 *
		 * @param other  The other result.
		 * @param index  The renderer index.
		 * @return Whether this result is equivalent to {@code other} for the renderer with index
		 * {@code index}.
		 */
		@Override
		public boolean isEquivalent(TrackSelectorResult other, int index) {
			boolean result = super.isEquivalent(other, index);
			// An adaptive video selection is asked whether the other result's format and reason
			// would change it, so a new result that only differs in that respect can count as
			// equivalent.
			if(result && other != null) {
                TrackSelection currentSelection = selections.get(index);
                if(currentSelection != null && currentSelection instanceof AdaptiveTrackSelection) {
                    AdaptiveTrackSelection adaptive = (AdaptiveTrackSelection)currentSelection;
                    TrackSelection otherSelection = other.selections.get(index);

                    // 'hasSelectionChanged' is true if the selection has changed
                    // and 'isEquivalent()' is true if the selection has not changed
                    return !adaptive.shouldReselect(otherSelection == null ? null : otherSelection.getSelectedFormat(),
                        otherSelection == null ? C.SELECTION_REASON_UNKNOWN : otherSelection.getSelectionReason());
                }
            }

			return result;
		}
	}

	/**
	 * Built fresh for each selection pass and passed on as the result info, which
	 * onSelectionActivated receives.
	 */
	public class SelectionState {
        /**
         * The selected tracks for the corresponding types
         */
        public AudioTrack audioSelection;
        public VideoTrack videoSelection;
        public TextTrack textSelection;

		int videoSelectionReason = C.SELECTION_REASON_UNKNOWN;
		int audioSelectionReason = C.SELECTION_REASON_UNKNOWN;
		int textSelectionReason = C.SELECTION_REASON_UNKNOWN;

        /**
         * Copied from the automatic quality mode flag of the selection pass.
         */
        boolean autoSelect;

		/**
		 * All selectable tracks for all types
		 */
		public PlayerModel selections = new PlayerModel();
	}

	private static String rendererTypeName(int rendererType) {
		switch(rendererType) {
		case C.TRACK_TYPE_VIDEO: return "VIDEO";
		case C.TRACK_TYPE_AUDIO: return "AUDIO";
		case C.TRACK_TYPE_TEXT: return "TEXT";
		case C.TRACK_TYPE_METADATA: return "METADATA";
		}
		// Unknown types are logged with their numeric value.
		return "TYPE = " + rendererType;
	}


	/**
	 * The selection listener which is notified each time a selection has changed.
	 */
	private SelectionListener selectionListener;

	private Map<Integer, Set<Integer>> audioOverrides;
	private Map<Integer, Set<Integer>> textOverrides;

	/**
	 * A set of the disabled renderers based on their index.
	 */
	private Set<Integer> disabledRenderers;

	private Set<String> textTrackIds;


	/**
	 * The tunneling support
	 */
	private final boolean tunnelingEnabled;

	// ======================================================

	private final boolean initialized;

	/**
	 * A factory for video quality tracks.
	 */
	private AdaptiveTrackSelection.VideoTrackSelectionFactory trackSelectionFactory;
	/**
	 * An optional manifest provider interface which is used when a selection is activated.
	 */
	private ManifestProvider manifestProvider;

	/**
	 * The preferred audio language (ISO format).
	 */
	private String preferredAudioLanguage;
	/**
	 * The preferred text language (ISO format).
	 */
	private String preferredTextLanguage;

	/**
	 * The codec support level; 1 requires formats to be fully handled by the renderer.
	 */
	private int supportLevel = PlayerSDK.fallbackMode;

	private boolean hdAllowed = true;

	/**
	 * Filtered set of blacklisted track indices from the user.
	 */
	private Set<Integer> blacklistedTrackIndices;

	private int maxViewportWidth = Integer.MAX_VALUE;
	private int maxViewportHeight = Integer.MAX_VALUE;

	// used to override automatic selection
	private AudioTrack audioTrack;
	private VideoTrack videoTrack;
	private TextTrack textTrack;

	// the manual audio / text track override
	private IntPair audioOverride;

	private IntPair textOverride;

	// when set, no track is selected for the specific renderer type
	private boolean videoAutoSelect;
	private boolean audioAutoSelect;
	private boolean textAutoSelect;

    private PlayerModel forcedQuality;

	/**
	 * -2 selects the best-scoring group, -1 disables video, 0 or more picks the group with that
	 * index.
	 */
	private int preferredVideoIndex = -2;

	/**
	 * Creates a new TrackSelector with a default video track selection factory.
	 */
	public ExtendedTrackSelector() {
		this(new AdaptiveTrackSelection.VideoTrackSelectionFactory(), null, null, false);
	}
	
	/**
	 * Creates a new instance.
	 *
	 * @param trackSelectionFactory the video quality track factory
	 * @param manifestProvider optional manifest provider
	 * @param listener the selection listener, optional
	 * @param tunnelingEnabled the tunneling enabled state. If <code>true</code> the tunneling mode is enabled, off otherwise.
	 *                         Tunneling is only available on API >= 21!
	 */
	public ExtendedTrackSelector(AdaptiveTrackSelection.VideoTrackSelectionFactory trackSelectionFactory,
                                 ManifestProvider manifestProvider,
                                 SelectionListener listener, boolean tunnelingEnabled) {
		initialized = true;

		this.trackSelectionFactory = trackSelectionFactory;
		this.manifestProvider = manifestProvider;
		this.selectionListener = listener;
		this.tunnelingEnabled = tunnelingEnabled;
	}

	public void setDisabledRenderers(List<Integer> rendererIndices) {
		disabledRenderers = toSet(rendererIndices);

		invalidate();
	}

	public void setPreferredTextLanguage(String language) {
		this.preferredTextLanguage = language;

		invalidate();
	}

	public void setPreferredAudioLanguage(String language) {
		this.preferredAudioLanguage = language;

		invalidate();
	}

	public void setBlacklistedTrackIndices(int trackIndices[]) {
		// No re-selection is triggered here; the set is applied on the next selectTracks call.
		this.blacklistedTrackIndices = toIntegerSet(trackIndices);
	}

	/**
	 * Assigns a new set of audio overrides which will be used when the TrackFormat is being selected.
	 *
	 * @param audioOverrides new track overrides, may be <code>null</code> to disable filtering.
	 */
	public void setAudioOverrides(List<IntPair> audioOverrides) {
		// No re-selection is triggered here; the map is applied on the next selectTracks call.
		this.audioOverrides = buildOverrideMap(audioOverrides);
	}

	public void setAllowedTextTracks(List<TextTrack> textTracks) {
		// A null list leaves the previous set of allowed URLs in place.
		if (textTracks != null) {
            List<String> textTrackIds = new ArrayList<>();
            for (TextTrack track : textTracks) {
                textTrackIds.add(track.getUrl());
            }
            this.textTrackIds = toSet(textTrackIds);
        }
	}

	public void setTextOverrides(List<IntPair> overrides) {
		this.textOverrides = buildOverrideMap(overrides);
	}

	/**
	 * Only the value 1 is treated specially by checkCodecSupport.
	 */
	public void setSupportLevel(int bitrate) {
		this.supportLevel = bitrate;
		invalidate();
	}

	public void setHdAllowed(boolean hdAllowed) {
		this.hdAllowed = hdAllowed;
		invalidate();
	}

	public void setMaxViewportSize(int maxViewportWidth, int maxViewportHeight) {
		this.maxViewportWidth = maxViewportWidth;
		this.maxViewportHeight = maxViewportHeight;
		invalidate();
	}

	/**
	 * Allows to set a manual audio track which takes precedence over automatic track selection.
	 *
	 * @param audioOverride null to disable manual track selection or a valid audio track.
	 */
	public void setAudioOverride(IntPair audioOverride) {
		this.audioOverride = audioOverride;
		this.audioTrack = null;
		// Clearing the override also disables audio selection; setting one clears any explicit
		// audio track.
		this.audioAutoSelect = (audioOverride == null);

		invalidate();
	}

	/**
	 * Allows to set a manual audio track which takes precedence over automatic track selection.
	 *
	 * @param audioTrack null to disable manual track selection or a valid audio track.
	 */
	public void setAudioTrack(AudioTrack audioTrack) {
		this.audioTrack = audioTrack;
		this.audioOverride = null;
		// Passing null disables audio selection rather than returning to automatic choice.
		this.audioAutoSelect = (audioTrack == null);

		invalidate();
	}

	/**
	 * Allows to set a manual textTrack track which takes precedence over automatic track selection.
	 *
	 * @param textTrack null to disable manual track selection or a valid text track.
	 */
	public void setTextTrack(TextTrack textTrack) {
		this.textTrack = textTrack;
		this.textOverride = null;
		// Passing null disables text selection rather than returning to automatic choice.
		this.textAutoSelect = (textTrack == null);

		invalidate();
	}

	/**
	 * Allows to set a manual textTrack track which takes precedence over automatic track selection.
	 *
	 * @param textOverride null to disable manual track selection or a valid text track.
	 */
	public void setTextOverride(IntPair textOverride) {
		this.textOverride = textOverride;
		this.textTrack = null;
		// Passing null disables text selection; setting an override clears any explicit text
		// track.
		this.textAutoSelect = (textOverride == null);

		invalidate();
	}

	/**
	 * Sets the preferred video track group index.
	 * -1 == disabled, -2 == auto-select
	 */
	public void setPreferredVideoIndex(int track) {
		this.preferredVideoIndex = track;
		// Only -1 disables video. Any other value re-enables it, even after setVideoTrack(null).
		this.videoAutoSelect = (this.preferredVideoIndex == -1);

		this.invalidate();
	}

	/**
	 * Allows to set a manual video track which takes precedence over automatic track selection.
	 *
	 * @param videoTrack null to disable manual track selection or a valid video track.
	 */
	public void setVideoTrack(VideoTrack videoTrack) {
		this.videoTrack = videoTrack;
		// Passing null disables video selection rather than returning to automatic choice.
		this.videoAutoSelect = (videoTrack == null);

		invalidate();
	}

	/**
	 * Replaces the manifest provider. A null provider keeps the current one.
	 */
	public void setManifestProvider(ManifestProvider manifestProvider) {
		if (manifestProvider != null) {
			this.manifestProvider = manifestProvider;
		}
	}

	void setForcedQuality(PlayerModel forcedQuality) {
        // No re-selection is triggered here. The value is used and cleared by the next video
        // selection pass.
        this.forcedQuality = forcedQuality;
    }

	/**
	 * Invalidates the last selection and updates the tracks with the new settings.
	 */
	void invalidateSelection() {
		invalidate();
	}


	/**
	 * Maps the track groups to the renderers and selects the tracks of each renderer. Video tracks are selected
	 * through the {@link AdaptiveTrackSelection.VideoTrackSelectionFactory}, the other types through a
	 * {@link FixedTrackSelection}.
	 * <p/>
	 * After every selection a notification will be triggered see {@link #onSelectionActivated(Object)}.
	 */
	@Override
	public TrackSelectorResult selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroupArray trackGroups, boolean isAutomaticQualityModeEnabled) throws ExoPlaybackException {
		TrackSelectionArray selectionArray;
		SelectionState selectionState = new SelectionState();
		selectionState.autoSelect = isAutomaticQualityModeEnabled;
		
		TrackSelection selections[] = new TrackSelection[rendererCapabilities.length];

		Map<RendererCapabilities, List<TrackGroupInfo>> trackGroupInfos =
				mapRenderers(rendererCapabilities, trackGroups, isAutomaticQualityModeEnabled);

		int audioRenderer = -1;
		int videoRenderer = -1;
		boolean tunneling = tunnelingEnabled;

		// Each renderer gets at most one selection. Renderers without mapped groups get null and
		// end up disabled.
		for(int i = 0; i < rendererCapabilities.length; i++) {
			RendererCapabilities rendererCapability = rendererCapabilities[i];
			Pair<TrackSelection, Integer> trackSelection = null;

			if(trackGroupInfos.containsKey(rendererCapability)) {
				List<TrackGroupInfo> rendererTrackInfos = trackGroupInfos.get(rendererCapability);

				switch(rendererCapability.getTrackType()) {
				case C.TRACK_TYPE_VIDEO:
					trackSelection = selectVideoTracks(selectionState, rendererTrackInfos, trackGroups);

					if(trackSelection.first != null) {
						selectionState.videoSelectionReason = trackSelection.first.getSelectionReason();
					}

					if(tunnelingEnabled) {
						if(supportsTunneling(trackSelection.first, rendererCapability)) {
							if(videoRenderer != -1) {
								// a second tunneling video renderer disables tunneling
								tunneling = false;
								break;
							}

							videoRenderer = i;
						} else {
							tunneling = false;
						}
					}

					// notify when none of the renderer's tracks could be used
					if (selectionListener != null && selectionState.selections.getVideoTracks().size() == 0 && rendererTrackInfos.size() > 0) {
						selectionListener.onRendererTrackSelected(0, trackSelection.second);
					}
					break;

				case C.TRACK_TYPE_AUDIO:
					trackSelection = selectAudioTracks(selectionState, rendererTrackInfos, trackGroups);

					if(trackSelection.first != null) {
						selectionState.audioSelectionReason = trackSelection.first.getSelectionReason();
					}

					if(tunnelingEnabled) {
						if(supportsTunneling(trackSelection.first, rendererCapability)) {
							if(audioRenderer != -1) {
								// a second tunneling audio renderer disables tunneling
								tunneling = false;
								break;
							}

							audioRenderer = i;
						} else {
							tunneling = false;
						}
					}

					// notify when none of the renderer's tracks could be used
					if (selectionListener != null && selectionState.selections.getAudioTracks().size() == 0 && rendererTrackInfos.size() > 0) {
						selectionListener.onRendererTrackSelected(1, trackSelection.second);
					}
					break;

				case C.TRACK_TYPE_TEXT:
					trackSelection = selectTextTracks(selectionState, rendererTrackInfos, trackGroups);
					if(trackSelection.first != null) {
						selectionState.textSelectionReason = trackSelection.first.getSelectionReason();
					}

					// notify when none of the renderer's tracks could be used
					if (selectionListener != null && selectionState.selections.getTextTracks().size() == 0 && rendererTrackInfos.size() > 0) {
						selectionListener.onRendererTrackSelected(2, trackSelection.second);
					}
					break;

				case C.TRACK_TYPE_METADATA:
					trackSelection = selectMetadataTracks(selectionState, rendererTrackInfos, trackGroups);
					break;
				}

			} else {
				Logger.info(TAG, "No tracks found for renderer: " + rendererTypeName(rendererCapability.getTrackType()));
			}

			if(trackSelection != null) {
				if(trackSelection.first == null) {
					Logger.debug(TAG, "No track selection created for renderer: " + rendererTypeName(rendererCapability.getTrackType()));

				} else if(rendererCapability.getTrackType() == C.TRACK_TYPE_TEXT) {
					Logger.warn(TAG, "The playback will not be blocked whilst the subtitles are loading");
				}
			}

			// add selected track to the list of track selections
			selections[i] = (trackSelection != null ? trackSelection.first : null);
		}

		// check tunneling support
		tunneling &= (audioRenderer != -1 && videoRenderer != -1);

		selectionArray = new TrackSelectionArray(selections);

		boolean rendererEnabled[] = new boolean[rendererCapabilities.length];
		RendererConfiguration[] configurations = new RendererConfiguration[rendererCapabilities.length];

		int offloadSessionId = 0;

		// check tunneling
		if (tunneling) {
			// The audio session id generator needs API 21. Below it tunneling is turned off rather
			// than failing.
			if (Build.VERSION.SDK_INT >= 21) {
				offloadSessionId = C.generateAudioSessionIdV21(PlayerSDK.getContext());
			} else {
				tunneling = false;
				Logger.warn(TAG, "Tunneling is only supported on API >= 21!");
			}
		}

		if(tunneling) {
			Logger.info(TAG, "Enabled Tunneling Support");
		}

		// compute enabled state and assign renderer configuration
		for(int i = 0; i < rendererCapabilities.length; i++) {
			rendererEnabled[i] = selections[i] != null;

			if(rendererEnabled[i]) {
				// Only the two tunneling renderers share the generated audio session id; every
				// other enabled renderer gets the default configuration, and disabled renderers
				// get null.
				if(tunneling && (i == audioRenderer || i == videoRenderer)) {
					Logger.debug(TAG, "Enable Tunneling for renderer " + i);
					configurations[i] = new RendererConfiguration(offloadSessionId);
				} else {
					configurations[i] = RendererConfiguration.DEFAULT;
				}
			} else {
				configurations[i] = null;
			}
		}

		return new ExtendedTrackSelectorResult(trackGroups, rendererEnabled, selectionArray, selectionState, configurations);
	}

	/**
	 * Selects a subtitle track based on the text track, explicit overrides or default order.
	 *
	 * @param selectionState the current selection state
	 * @param rendererTracks the renderer tracks
	 * @return the selection and the error flags
	 */
	private Pair<TrackSelection, Integer> selectTextTracks(SelectionState selectionState,
                                                           List<TrackGroupInfo> rendererTracks,
                                                           TrackGroupArray trackGroups) {
		// auotselect first default track (== normal track)
		TextTrack chosen = null;
		TextTrack selection = null;
		TextTrack override = null;

		TrackSelection trackSelection = null;

		int errors = 0;

		// iterate over different formats
		for(TrackGroupInfo trackGroupInfo : rendererTracks) {
			for(TrackFormatInfo formatInfo : trackGroupInfo.formats) {
				TextTrack text = new TextTrack(formatInfo.format);
				text.setSelectedIndex(trackGroupInfo.groupIndex);
				text.setMaxIndex(formatInfo.trackIndex);

                if (formatInfo.format.metadata != null) {
                    // The first TextTrackMetadata entry supplies the sideloaded URL and label.
                    // Tracks without one get their URL from the manifest in onSelectionActivated.
                    for (int i = 0; i < formatInfo.format.metadata.length(); i++) { // for each metadata entry
                        Metadata.Entry entry = formatInfo.format.metadata.get(i);

                        if (entry instanceof TextTrackMetadata) {
                            TextTrackMetadata textTrackMetadata = (TextTrackMetadata) entry;
                            if (textTrackMetadata.url != null) {
                                text.setUrl(textTrackMetadata.url);
                            }
                            if (textTrackMetadata.label != null) {
                                text.setLabel(textTrackMetadata.label);
                            }

                            text.setSideloaded(true);
                            break;
                        }
                    }
                }

				// check the override
				if(textOverride != null && textOverride.first == text.getSelectedIndex() && textOverride.second == text.getMaxIndex()) {
					override = text;
				}

				boolean hasRoleDescription =
                        (formatInfo.format.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0;

                // The normalized code is compared first. The lower-cased preference is then
                // compared with the raw language, to also match tracks whose normalized form
                // differs from the preference.
                boolean isPreferredLanguage =
                        (preferredTextLanguage != null
                                && preferredTextLanguage.equals(Util.normalizeLanguageCode(formatInfo.format.language)));
                if (!isPreferredLanguage && preferredTextLanguage != null) {
                    isPreferredLanguage = preferredTextLanguage.toLowerCase().equals(formatInfo.format.language);
                }

                // The first track with the default flag and the first track in the preferred
                // language are remembered separately; the mode below decides which one wins.
                if (selection == null && hasRoleDescription) {
					selection = text;
				}

				if(chosen == null && isPreferredLanguage) {
					chosen = text;
				}

				selectionState.selections.addTextTrack(text);
			}

			errors |= trackGroupInfo.errorFlags;
		}

		// The precedence mirrors the audio selection: explicit track, override, preferred
		// language, default flag, first track. textAutoSelect suppresses the text selection
		// entirely.
		if(!textAutoSelect) {
			if(!selectionState.autoSelect) {
				if(this.textTrack != null) {
					// track object
					selectionState.textSelection = textTrack;
				} else if(this.textOverride != null) {
					// track override
					selectionState.textSelection = override;
				} else if(chosen != null) {
					// language
					selectionState.textSelection = chosen;
				} else if(selection != null) {
					// auto select
					selectionState.textSelection = selection;
				} else if(selectionState.selections.getTextTracks().size() > 0) {
					selectionState.textSelection = selectionState.selections.getTextTracks().get(0);
				}
			} else {
				if(selection != null) {
					// auto select
					selectionState.textSelection = selection;
				} else if(selectionState.selections.getTextTracks().size() > 0) {
					selectionState.textSelection = selectionState.selections.getTextTracks().get(0);
				}
			}

			trackSelection = null;
			if(selectionState.textSelection != null) {
				trackSelection = new FixedTrackSelection(trackGroups.get(selectionState.textSelection.getSelectedIndex()), selectionState.textSelection.getMaxIndex(), C.SELECTION_REASON_MANUAL, null);
			}
		}

		return new Pair<TrackSelection, Integer>(trackSelection, errors);
	}

	/**
	 * Selects the first track of the first metadata track group.
	 *
	 * @param selectionState the current selection state
	 * @param rendererTracks the renderer tracks
	 * @param trackGroups the track groups
	 * @return the selection and the error flags
	 */
	private Pair<TrackSelection, Integer> selectMetadataTracks(SelectionState selectionState,
                                                               List<TrackGroupInfo> rendererTracks,
                                                               TrackGroupArray trackGroups) {
		TrackSelection trackSelection = null;
		int errors = 0;

		// Only the first format of the first metadata group is selected. Only that group's flags
		// are reported.
		if(rendererTracks.size() > 0) {
			TrackGroupInfo trackGroupInfo = rendererTracks.get(0);
			if(trackGroupInfo.formats.size() > 0) {
				TrackFormatInfo formatInfo = trackGroupInfo.formats.get(0);
				trackSelection = new FixedTrackSelection(trackGroups.get(trackGroupInfo.groupIndex), formatInfo.trackIndex, C.SELECTION_REASON_MANUAL, null);
			}
			errors = 0 | trackGroupInfo.errorFlags;
		}

		return new Pair<TrackSelection, Integer>(trackSelection, errors);
	}

	/**
	 * Selects an audio track based on the audio track, explicit overrides, language or default order.
	 *
	 * @param selectionState the current selection state
	 * @param rendererTracks the renderer tracks
	 * @param trackGroups the track groups
	 * @return the selection and the error flags
	 */
	private Pair<TrackSelection, Integer> selectAudioTracks(SelectionState selectionState,
                                                            List<TrackGroupInfo> rendererTracks,
                                                            TrackGroupArray trackGroups) {
		// auotselect first default track (== normal track)
		AudioTrack selection = null;
		AudioTrack chosen = null;
		AudioTrack override = null;

		TrackSelection trackSelection = null;

		int errors = 0;

		// iterate over different formats
		for(TrackGroupInfo trackGroupInfo : rendererTracks) {
			for(TrackFormatInfo formatInfo : trackGroupInfo.formats) {
				AudioTrack audio = new AudioTrack(-1L, formatInfo.format);
				audio.setSelectedIndex(trackGroupInfo.groupIndex);
				audio.setMaxIndex(formatInfo.trackIndex);

				// check the override
				if(audioOverride != null && audioOverride.first == audio.getSelectedIndex() && audioOverride.second == audio.getMaxIndex()) {
					override = audio;
				}

				boolean isPreferredLanguage =
                        (preferredAudioLanguage != null
                                && preferredAudioLanguage.equals(Util.normalizeLanguageCode(formatInfo.format.language))) ? true : false;
                if (!isPreferredLanguage && preferredAudioLanguage != null) {
                    isPreferredLanguage = preferredAudioLanguage.toLowerCase().equals(formatInfo.format.language);
                }

				boolean hasRoleDescription =
                        (formatInfo.format.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0;

                if (selection == null && hasRoleDescription) {
					selection = audio;
				}

				if(chosen == null && isPreferredLanguage) {
					chosen = audio;
				}

				selectionState.selections.addAudioTrack(audio);
			}

			errors |= trackGroupInfo.errorFlags;
		}

		// audioAutoSelect is true after setAudioTrack(null) or setAudioOverride(null), and then no
		// audio selection is created even though the tracks are listed. In manual mode the
		// precedence is explicit track, override, preferred language, default flag, then first
		// track. If an override is set but matched no format, the selection stays null.
		if(!audioAutoSelect) {
			if(!selectionState.autoSelect) {
				if(this.audioTrack != null) {
					// track object
					selectionState.audioSelection = audioTrack;
				} else if(this.audioOverride != null) {
					// track override
					selectionState.audioSelection = override;
				} else if(chosen != null) {
					// language
					selectionState.audioSelection = chosen;
				} else if(selection != null) {
					// auto select
					selectionState.audioSelection = selection;
				} else if(selectionState.selections.getAudioTracks().size() > 0) {
					selectionState.audioSelection = selectionState.selections.getAudioTracks().get(0);
				}
			} else {
				// In automatic quality mode, explicit tracks, overrides and language preferences
				// are ignored; only the default flag and then the first listed track are used.
				if(selection != null) {
					// auto select
					selectionState.audioSelection = selection;
				} else if(selectionState.selections.getAudioTracks().size() > 0) {
					selectionState.audioSelection = selectionState.selections.getAudioTracks().get(0);
				}
			}

			trackSelection = null;
			if(selectionState.audioSelection != null) {
				// Uses the stored group and track indices of the chosen track. A track object
				// passed to setAudioTrack must therefore carry indices that are valid for the
				// current trackGroups.
				trackSelection = new FixedTrackSelection(trackGroups.get(selectionState.audioSelection.getSelectedIndex()), selectionState.audioSelection.getMaxIndex(), C.SELECTION_REASON_MANUAL, null);
			}
		}

		return new Pair<TrackSelection, Integer>(trackSelection, errors);
	}

	@Override
	public void onSelectionActivated(Object info) {
		if(info instanceof SelectionState) {
			SelectionState selectionState = (SelectionState)info;

			// Only manual quality selections are processed. For automatic ones, no URLs are
			// resolved, no manifest tracks are collected and the listener is not notified.
			if(!selectionState.autoSelect) {
                // fetch URLs for Text Tracks
                for (TextTrack track : ((SelectionState) info).selections.getTextTracks()) {
                    // Sideloaded tracks keep the URL taken from their metadata. Other text tracks
                    // get the URL resolved from the manifest, which may be null.
                    if (!track.isSideloaded()) {
                        if (manifestProvider != null) {
                            String groupIndex = resolveTrackUrl(manifestProvider, track.getFormat(), track.getSelectedIndex(), track.getMaxIndex());
                            track.setUrl(groupIndex);
                        }
                    }
                }

                collectManifestTracks(selectionState);

                if (selectionListener != null) {
                    selectionListener.onSelectionStateChanged(selectionState);
                }
            }
		}
	}

	/**
	 * Maps the track groups to the renderers which support them.
	 *
	 * @param rendererCapabilities the renderer capabilities
	 * @param trackGroups the track groups
	 * @return the track group infos per renderer
	 */
	private Map<RendererCapabilities, List<TrackGroupInfo>> mapRenderers(RendererCapabilities[] rendererCapabilities,
			TrackGroupArray trackGroups, boolean isAutomaticQualityModeEnabled) {
		// map trackgroups to the different renderers
		Map<RendererCapabilities, List<TrackGroupInfo>> rendererInfos = new HashMap<RendererCapabilities, List<TrackGroupInfo>>();

		for(int i = 0; i < trackGroups.length; i++) {
			TrackGroup trackGroup = trackGroups.get(i);
			// Empty groups and groups no renderer supports are skipped. For unsupported groups the
			// listener receives the type code from toTypePriority.
			if (trackGroup.length > 0) {
                RendererCapabilities renderer = findRendererFor(rendererCapabilities, trackGroup);

                if (renderer != null) {
                    TrackGroupInfo trackGroupInfo = buildTrackGroup(renderer, trackGroup, i, isAutomaticQualityModeEnabled);

                    if (trackGroupInfo != null) {
                        // Groups are collected per renderer object, in track group order.
                        if (!rendererInfos.containsKey(renderer)) {
                            rendererInfos.put(renderer, new ArrayList<TrackGroupInfo>());
                        }

                        rendererInfos.get(renderer).add(trackGroupInfo);
                    }
                } else {
                    String sampleMimeType = trackGroup.getFormat(0).sampleMimeType;
                    Logger.warn(TAG, "Unsupported track group with index: " + i + ", type: " + sampleMimeType);
                    if(selectionListener != null) {
                        selectionListener.onRendererTrackError(toTypePriority(MimeTypes.getTrackType(sampleMimeType)));
                    }
                }
            } else {
                Logger.warn(TAG, "Empty track group with index: " + i);
            }
		}

        return rendererInfos;
	}

	/**
	 * Converts a track type to the listener's codes: 0 video, 1 audio, 2 text, 3 other.
	 */
	private static int toTypePriority(int trackType) {
		// 0 video, 1 audio, 2 text, 3 other
		switch(trackType) {
		case C.TRACK_TYPE_AUDIO:
			return 1;
			
		case C.TRACK_TYPE_VIDEO:
			return 0;
			
		case C.TRACK_TYPE_TEXT:
			return 2;
			
		default:
			return 3;
		}
	}

    /**
     * Creates a new video group info.
     *
     * @param rendererCapabilities the renderer capabilities
     * @param trackGroup the track group to build
     * @param trackGroupIndex the track group index
     * @param autoselectquality the quality automode indicator. if this flag is false the blacklist and HD filters are applied
     * @return the track group information
     */
	private TrackGroupInfo buildVideoTrackGroup(RendererCapabilities rendererCapabilities, TrackGroup trackGroup, int trackGroupIndex, boolean autoselectquality) {
		List<TrackFormatInfo> trackFormatInfos = new ArrayList<TrackFormatInfo>();

		int errorFlags = 0;
		int selectedPriority = 0;
        float score = 0.F;
		int maxPixelCount = Integer.MAX_VALUE;

		for(int index = 0; index < trackGroup.length; index++) {
			Format trackFormat = trackGroup.getFormat(index);

			if(!autoselectquality) {
				// The blacklist holds format indices within a group and applies to every video
				// group alike. A null set blocks nothing.
				if (isOutsideSet(blacklistedTrackIndices, index)) {
					// blacklisted
					errorFlags |= 2;

					Logger.info(TAG, formatRemovalMessage(rendererTypeName(C.TRACK_TYPE_VIDEO), trackFormat, "Track blacklisted"));
					continue;
				} else if(isHdBlocked(trackFormat)) {
					// HD filtered
					errorFlags |= 4;

					Logger.info(TAG, formatRemovalMessage(rendererTypeName(C.TRACK_TYPE_VIDEO), trackFormat, "HD-Representation not permitted"));
					continue;
				}
			}

			// filter formats which are NOT supported and compute the maximum pixel count for the viewport
			Pair<Boolean, Boolean> failure = checkCodecSupport(rendererTypeName(C.TRACK_TYPE_VIDEO), trackFormat, rendererCapabilities);
			if(failure.first) {
				// unsupported
				errorFlags |= 0x10;
				Logger.info(TAG, formatRemovalMessage(rendererTypeName(C.TRACK_TYPE_VIDEO), trackFormat, "No codec support"));

				continue;
			} else {
                if (trackFormat.width > 0 && trackFormat.height > 0) {
                    if (this.maxViewportWidth > 0 && this.maxViewportHeight > 0) {
                        Point test = DefaultTrackSelector.getMaxVideoSizeInViewport(true, maxViewportWidth, maxViewportHeight,
                                trackFormat.width, trackFormat.height);
                        int pixelCount = trackFormat.width * trackFormat.height;

                        // account for 2% tolerance in width and height
                        if (trackFormat.width >= (int) (test.x * 0.98F) &&
                                trackFormat.height >= (int) (test.y * 0.98F) &&
                                pixelCount < maxPixelCount) {
                            maxPixelCount = pixelCount;
                        }
                    } else {
                        // A non-positive viewport dimension sets the limit to zero, so every
                        // format of this group with a known pixel count is dropped in
                        // selectVideoTracks.
                        maxPixelCount = 0;
                    }
                }
            }

			int trackPriority = PlayerSDK.playerFactory.getFormatSupport(trackFormat);
            float trackScore = calculateTrackScore(trackFormat, trackPriority, failure.second);
            score += trackScore;

			trackFormatInfos.add(new TrackFormatInfo(trackFormat, index, trackPriority, trackScore));
			selectedPriority = PlayerSDK.playerFactory.getTrackIndex(selectedPriority, trackPriority);
		}

		// The group priority merges the priorities of the kept formats only. Removed formats add
		// nothing to the score or the priority.
		TrackGroupInfo trackGroupInfo = new TrackGroupInfo(trackFormatInfos, trackGroupIndex, trackGroup.trickModeIds, selectedPriority, score);
		trackGroupInfo.maxPixelCount = maxPixelCount;
		trackGroupInfo.errorFlags = errorFlags;

		return trackGroupInfo;
	}

    /**
     * Creates a new audio group info.
     *
     * @param rendererCapabilities the renderer capabilities
     * @param trackGroup the track group to build
     * @param trackIndex the track group index
     * @param autoselectquality the quality automode indicator. if this flag is false the overrides are applied
     * @return the track group information
     */
	private TrackGroupInfo buildAudioTrackGroup(RendererCapabilities rendererCapabilities, TrackGroup trackGroup, int trackIndex, boolean autoselectquality) {
		List<TrackFormatInfo> trackFormatInfos = new ArrayList<TrackFormatInfo>();

		int errorFlags = 0;

		// An excluded group is still returned with no formats and flag 2, so the renderer's list
		// is non-empty and selectTracks reports the flag through onRendererTrackSelected.
		if(audioOverrides != null && !audioOverrides.containsKey(trackIndex) && !autoselectquality) {
			// blacklisted
			errorFlags = 2;
			Logger.info(TAG, "Audio track group blacklisted with index: " + trackIndex);
		} else {
			errorFlags = 0;

			for(int index = 0; index < trackGroup.length; index++) {
				Format trackFormat = trackGroup.getFormat(index);

				if (!autoselectquality) {
					Set<Integer> tracks = (audioOverrides != null ? audioOverrides.get(trackIndex) : null);
					// A group without a set of indices keeps every format. Only listed indices
					// survive in a group that has one.
					if (tracks != null && !tracks.contains(index)) {
						errorFlags |= 2;
						Logger.info(TAG, formatRemovalMessage(rendererTypeName(C.TRACK_TYPE_AUDIO), trackFormat, "Track blacklisted"));
						continue;
					}
				}

				Pair<Boolean, Boolean> status = checkCodecSupport(rendererTypeName(C.TRACK_TYPE_AUDIO), trackFormat, rendererCapabilities);
				if (status.first) {
					// unsupported
					errorFlags |= 0x10;

					Logger.info(TAG, formatRemovalMessage(rendererTypeName(C.TRACK_TYPE_AUDIO), trackFormat, "No codec support"));
					continue;
				}

				// Audio and text formats all get priority 0 and score 1.0, so only the video
				// groups are ranked by score.
				trackFormatInfos.add(new TrackFormatInfo(trackFormat, index, 0, 1.0F));
			}
		}

		TrackGroupInfo trackGroupInfo = new TrackGroupInfo(trackFormatInfos, trackIndex, trackGroup.trickModeIds, 0, 1.0F);
		trackGroupInfo.errorFlags = errorFlags;

		return trackGroupInfo;
	}

    /**
     * Creates a new subtitle group info.
     *
     * @param rendererCapabilities the renderer capabilities
     * @param trackGroup the track group to build
     * @param trackIndex the track group index
     * @param autoselectquality the quality automode indicator. if this flag is false the overrides are applied
     * @return the track group information
     */
	private TrackGroupInfo buildTextTrackGroup(RendererCapabilities rendererCapabilities, TrackGroup trackGroup, int trackIndex, boolean autoselectquality) {
		List<TrackFormatInfo> trackFormatInfos = new ArrayList<TrackFormatInfo>();

		int errorFlags = 0;

		// With no text override map every group counts as allowed; otherwise only the groups
		// listed in the map do.
		boolean hasTextOverrideGroup = (textOverrides == null || textOverrides.containsKey(trackIndex));

		// A group is dropped as a whole only if the override map excludes it and no allowed text
		// track URLs are set.
		if(!hasTextOverrideGroup && textTrackIds == null && !autoselectquality) {
			// blacklisted
			errorFlags = 2;
			Logger.info(TAG, "Subtitle track group blacklisted with index: " + trackIndex);
		} else {
			errorFlags = 0;

			for(int index = 0; index < trackGroup.length; index++) {
				Format trackFormat = trackGroup.getFormat(index);

				if(!autoselectquality) {
					boolean isMetadataTrack = false;
					if (textTrackIds != null && trackFormat.metadata != null) {
						// Only TextTrackMetadata entries are checked; a track passes when its URL
						// is in the allowed set.
						for (int i = 0; i < trackFormat.metadata.length(); i++) { // for each metadata entry
							Metadata.Entry entry = trackFormat.metadata.get(i);

							if (entry instanceof TextTrackMetadata
									&& textTrackIds.contains(((TextTrackMetadata) entry).url)) {
								isMetadataTrack = true;
								break;
							}
						}
					}

					Set<Integer> allowedTracks = (textOverrides != null ? textOverrides.get(trackIndex) : null);
					// A sideloaded track whose metadata URL is in the allowed set passes even when
					// its group is not listed in the override map. A listed group still keeps only
					// the track indices given for it.
					if ((!isMetadataTrack && !hasTextOverrideGroup) || (allowedTracks != null && !allowedTracks.contains(index))) {
						errorFlags |= 2;
						Logger.info(TAG, formatRemovalMessage(rendererTypeName(C.TRACK_TYPE_TEXT), trackFormat, "Track blacklisted"));

						continue;
					}
				}

				// filter formats which are NOT supported
				Pair<Boolean, Boolean> failure = checkCodecSupport(rendererTypeName(C.TRACK_TYPE_TEXT), trackFormat, rendererCapabilities);
				if(failure.first) {
					// unsupported
					errorFlags |= 0x10;

					Logger.info(TAG, formatRemovalMessage(rendererTypeName(C.TRACK_TYPE_TEXT), trackFormat, "No codec support"));
					continue;
				}

				trackFormatInfos.add(new TrackFormatInfo(trackFormat, index, 0, 1.0F));
			} 
		}

		TrackGroupInfo trackGroupInfo = new TrackGroupInfo(trackFormatInfos, trackIndex, trackGroup.trickModeIds, 0, 1.0F);
		trackGroupInfo.errorFlags = errorFlags;

		return trackGroupInfo;
	}

    /**
     * Creates a new metadata group info.
     *
     * @param rendererCapabilities the renderer capabilities
     * @param trackGroup the track group to build
     * @param trackIndex the track group index
     * @param autoselectquality the quality automode indicator
     * @return the track group information
     */
	private TrackGroupInfo buildMetadataTrackGroup(RendererCapabilities rendererCapabilities, TrackGroup trackGroup, int trackIndex, boolean autoselectquality) {
		List<TrackFormatInfo> trackFormatInfos = new ArrayList<TrackFormatInfo>();

		for(int index = 0; index < trackGroup.length; index++) {
			Format trackFormat = trackGroup.getFormat(index);

			// Metadata tracks are not filtered and are kept as they are.
			trackFormatInfos.add(new TrackFormatInfo(trackFormat, index, C.TRACK_TYPE_METADATA, 1.0F));
		}

		TrackGroupInfo trackGroupInfo = new TrackGroupInfo(trackFormatInfos, trackIndex, trackGroup.trickModeIds, C.TRACK_TYPE_METADATA, 1.0F);
		trackGroupInfo.errorFlags = 0;

		return trackGroupInfo;
	}

	/**
	 * Selects a video track group; the qualities of the group are passed to the video track selection factory.
	 *
	 * To disable video selection use -1 as preferredVideoIndex.
	 *
	 * @param trackGroups the track group which is used to parameterize the adaptive track selection
	 * @param rendererTracks the track groups to select from belonging to the renderer which is used
	 * @return the selection and the error flags
	 */
	private Pair<TrackSelection, Integer> selectVideoTracks(SelectionState selectionState,
                                                            List<TrackGroupInfo> rendererTracks,
                                                            TrackGroupArray trackGroups) {
		VideoTrack chosen = null;
		VideoTrack selection = null;

		int errors = 0;

		float maxScore = 0.F;
		for(TrackGroupInfo trackGroupInfo : rendererTracks) {
			// One video track per group, holding the group's formats that fit the viewport limit
			// as qualities.
			VideoTrack video = new VideoTrack();
			video.setSelectedIndex(trackGroupInfo.groupIndex);
			video.setTrickModeIds(trackGroupInfo.trickModeIds);

			for(TrackFormatInfo formatInfo : trackGroupInfo.formats) {
				Format format = formatInfo.format;

				// skip formats larger than the viewport allows
				if(isLargerThan(format, trackGroupInfo.maxPixelCount)) {
					errors |= 8;

					Logger.info(TAG, formatRemovalMessage(rendererTypeName(C.TRACK_TYPE_VIDEO), format,
                            "Larger than screen size. Video pixels > Max pixels: %d > %d. Max viewport size W x H: %d x %d",
                            format.getPixelCount(), trackGroupInfo.maxPixelCount, maxViewportWidth, maxViewportHeight));
					continue;
				}

				VideoTrackQuality videoQuality = new VideoTrackQuality(format);
				videoQuality.setSampleIndex(trackGroupInfo.groupIndex);
				videoQuality.setOrder(formatInfo.trackIndex);

				video.addQuality(videoQuality);
			}

			// Groups without any remaining quality are not listed and cannot be selected.
			if(video.getQualities().size() > 0) {
				selectionState.selections.addVideoTrack(video);

				// Picks the group with the highest summed score that has no trick modes. The
				// comparison is strict and starts at zero, so on a tie the earlier group wins and
				// a group scoring zero or less is never picked.
				if(maxScore < trackGroupInfo.score && !trackGroupInfo.hasTrickModes()) {
                    maxScore = trackGroupInfo.score;
                    chosen = video;
                }

				if(preferredVideoIndex >= 0 && video.getSelectedIndex() == preferredVideoIndex) {
					selection = video;
				}
			}

			errors |= trackGroupInfo.errorFlags;
		}

		TrackSelection trackSelection = null;
		// With the preferred index at -1 or after setVideoTrack(null), no video selection is
		// created. A preferred index of 0 or more that matches no group leaves the selection null.
		if(!videoAutoSelect) {
			if(!selectionState.autoSelect) {
				if(videoTrack != null) {
					// track
					selectionState.videoSelection = videoTrack;
				} else if(preferredVideoIndex != -2 /*auto*/) {
					// selection
					selectionState.videoSelection = selection;
				} else {
					// maxbandwidth
					selectionState.videoSelection = chosen;
				}
			} else {
				// maxbandwidth
				selectionState.videoSelection = chosen;
			}

			if(selectionState.videoSelection != null && selectionState.videoSelection.getQualities().size() > 0) {
				List<VideoTrackQuality> videoIndices = selectionState.videoSelection.getQualities();

				int trackIndices[] = new int[videoIndices.size()];
				for(int i = 0; i < videoIndices.size(); i++) {
					trackIndices[i] = videoIndices.get(i).getOrder();

					// The forced quality is recorded in the model only if it equals one of the
					// qualities kept for the chosen group.
					if (forcedQuality != null && videoIndices.get(i).equals(forcedQuality.getSelectedQuality())) {
						selectionState.selections.setSelectedQuality(forcedQuality.getSelectedQuality());
					}
				}

				// Track indices follow the group's format order, minus the formats removed by the
				// filters and the viewport limit.
				trackSelection = trackSelectionFactory.createTrackSelection(trackGroups.get(selectionState.videoSelection.getSelectedIndex()), trackIndices);
			}
		}

		// The forced quality applies to one selection pass only and is cleared even when no video
		// selection was made.
		forcedQuality = null;

		return new Pair<TrackSelection, Integer>(trackSelection, errors);
	}

    /**
     * Creates a new track group information.
     *
     * @param rendererCapabilities the renderer capabilities
     * @param trackGroup the track group to build
     * @param trackIndex the track group index
     * @param autoselectquality the quality automode indicator
     * @return the track group info or <code>null</code> if the renderer type is not supported.
     */
	private TrackGroupInfo buildTrackGroup(RendererCapabilities rendererCapabilities, TrackGroup trackGroup, int trackIndex, boolean autoselectquality) {
		switch(rendererCapabilities.getTrackType()) {
		case C.TRACK_TYPE_AUDIO:
			return buildAudioTrackGroup(rendererCapabilities, trackGroup, trackIndex, autoselectquality);

		case C.TRACK_TYPE_TEXT:
			return buildTextTrackGroup(rendererCapabilities, trackGroup, trackIndex, autoselectquality);

		case C.TRACK_TYPE_VIDEO:
			return buildVideoTrackGroup(rendererCapabilities, trackGroup, trackIndex, autoselectquality);

		case C.TRACK_TYPE_METADATA:
			return buildMetadataTrackGroup(rendererCapabilities, trackGroup, trackIndex, autoselectquality);
		default:
			Logger.warn(TAG, "Not supported render type: " + rendererCapabilities.getTrackType() + ", track group index: " + 
						trackIndex + ", track type: " + trackGroup.getFormat(0).sampleMimeType);
			// Null keeps the group out of the renderer mapping.
			return null;
		}
	}

	/**
	 * Selects a renderer to handle tracks of a specific track group.
	 *
	 * @param rendererCapabilities renderer capabilities
	 * @param trackGroup the track group
	 * @return the RendererCapabilities object with the best support for the provided track group
	 */
	private RendererCapabilities findRendererFor(RendererCapabilities[] rendererCapabilities, TrackGroup trackGroup) {
		RendererCapabilities perfectMatch = null;
		RendererCapabilities bestSupported = null;
		int bestSupportPriority = 0; // worst priority

		// stop searching as soon as a renderer fully handles the format
		for(int i = 0; i < rendererCapabilities.length && perfectMatch == null; i++) {
			boolean disabled = disabledRenderers != null && disabledRenderers.contains(i);   // filter disabled renderers based on their index

			// only check when enabled
			if(!disabled) {
				RendererCapabilities renderer = rendererCapabilities[i];

				try {
					// A renderer whose query throws is skipped and the search continues with the
					// next one.
					int trackTypeSupportPriority = renderer.supportsFormat(trackGroup.getFormat(0)) & RendererCapabilities.FORMAT_SUPPORT_MASK;

					if(trackTypeSupportPriority > bestSupportPriority) {
						bestSupportPriority = trackTypeSupportPriority;
						bestSupported = renderer;
					}

					if(trackTypeSupportPriority == RendererCapabilities.FORMAT_HANDLED) {
						perfectMatch = renderer;
					}
				} catch(ExoPlaybackException e) {
					Logger.error(TAG, "Cannot determine format support: " + e.getMessage());
				}
			}
		}

		return bestSupported;
	}

    /**
     * Tests if the renderer / video format supports tunneling.
     *
     * @param selection the selection
     * @param rendererCapabilities capabilities of the renderer
     * @return <code>true</code> if tunneling is supported for the passed parameters.
     */
	private static boolean supportsTunneling(TrackSelection selection, RendererCapabilities rendererCapabilities) {
		if(selection == null) {
			return false;
		}

		// Every format of the selection must report tunneling support, and any query error counts
		// as no support.
		for(int i = 0; i < selection.length(); i++) {
			int support;
			try {
				support = rendererCapabilities.supportsFormat(selection.getFormat(i));
			} catch(ExoPlaybackException e) {
				Logger.error(TAG, "Unable to determine tunneling support: " + e.getMessage(), e);
				return false;
			}

			if((support & RendererCapabilities.TUNNELING_SUPPORT_MASK) != RendererCapabilities.TUNNELING_SUPPORTED) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Parses the manifest and tries to resolve the original url for the track.
	 *
	 * @param manifestProvider the provider of the manifest
	 * @param format the requested format to locate within the manifest
	 * @param groupIndex the adaptation set / stream element index to look at
	 * @param trackIndex the representation / track index to look at
	 *
	 * @return the url of the track or <code>null</code>
	 */
	private String resolveTrackUrl(ManifestProvider manifestProvider, Format format, int groupIndex, int trackIndex) {
		String baseurl = null;

		Object manifest = manifestProvider.getManifest();

		if(manifest instanceof HlsManifest) {
			HlsManifest hlsManifest = (HlsManifest)manifest;
			
			// The subtitle entry is matched by Format equality. If several entries match, the last
			// one wins. A parse failure is only logged and leaves the earlier result.
			for(HlsMasterPlaylist.HlsUrl subtitleUrl : hlsManifest.masterPlaylist.subtitles) {
				if(subtitleUrl.format.equals(format)) {
					try {
						if(Uri.parse(subtitleUrl.url).isAbsolute()) {
							baseurl = subtitleUrl.url;
						} else {
							// relative urls are resolved against the master playlist location
							String path = hlsManifest.masterPlaylist.baseUri;

							// Keeps everything up to the last '/' of the master playlist location.
							// Example: "a/b/master.m3u8" with "subs/en.m3u8" gives
							// "a/b/subs/en.m3u8".
							baseurl = path.substring(0, path.lastIndexOf("/")) + "/" + subtitleUrl.url;
						}
					} catch(Exception e) {
						Logger.warn(TAG, "Error parsing subtitles url: " + e.getMessage());
					}
				}
			}
		} else if(manifest instanceof DashManifest) {
			DashManifest dashManifest = (DashManifest)manifest;
			int periodPositionIndex = manifestProvider.getCurrentPeriodIndex();

			// A period index of -1 means the current period is unknown, and null is returned.
			if (periodPositionIndex != -1 && groupIndex >= 0 && trackIndex >= 0) {
				Period period = dashManifest.getPeriod(periodPositionIndex);
				if (groupIndex < period.adaptationSets.size()) {
					AdaptationSet adaptationSet = period.adaptationSets.get(groupIndex);
					baseurl = adaptationSet.representations.get(trackIndex).baseUrl;
				}
			}
		} else if(manifest instanceof SsManifest) {
			SsManifest ssManifest = (SsManifest)manifest;

			if (ssManifest.streamElements != null) {
				if (groupIndex >= 0 && groupIndex < ssManifest.streamElements.length) {
					// Builds the request URI of chunk 0 for the given track of the stream element.
					baseurl = ssManifest.streamElements[groupIndex].buildRequestUri(trackIndex, 0).toString();
				}
			}
		}

		return baseurl;
	}

    /**
     * The isAvc flag carries the DECODER_SUPPORT_PRIMARY bit from checkCodecSupport, and it picks
     * the primary or fallback factors for both codec and decoder.
     */
    private float calculateTrackScore(Format trackFormat, int priority, boolean isAvc) {
        float score = PlayerSDK.playerFactory.getQuality(priority);

		// pixel score equals 1.0 for 3840x2160
        float pixelData = (trackFormat.getPixelCount() != Format.NO_VALUE ? (1.0F * trackFormat.getPixelCount()) / 8.2944E06F : 0.F);

        String mimeType = MimeTypes.getVideoMediaMimeType(trackFormat.codecs);
        float codecFactor = PlayerSDK.otherCodecFactor;
        // The codec is derived from the codecs string. Only H.264 and H.265 get their own factors;
        // any other codec, or none, uses otherCodecFactor.
        if(MimeTypes.VIDEO_H264.equals(mimeType)) {
            codecFactor = (isAvc ? PlayerSDK.avcPrimaryFactor : PlayerSDK.avcFallbackFactor);
		} else if(MimeTypes.VIDEO_H265.equals(mimeType)) {
            codecFactor = (isAvc ? PlayerSDK.hevcPrimaryFactor : PlayerSDK.hevcFallbackFactor);
        }

        float energyAdjustmentFactor = (isAvc ? PlayerSDK.primaryDecoderFactor : PlayerSDK.fallbackDecoderFactor);
        // Weighted sum of four terms: decoder factor, priority score, codec factor and resolution.
        // Because a group's score is the sum of its formats' scores, a group with more usable
        // formats tends to score higher.
        return PlayerSDK.decoderWeight * energyAdjustmentFactor + PlayerSDK.priorityWeight * score + PlayerSDK.codecWeight * codecFactor + PlayerSDK.resolutionWeight * pixelData;
    }

    private boolean isOutsideSet(Set<Integer> set, int value) {
		// A null set means no filter, so nothing is outside it.
		return (set != null && !set.contains(value));
	}

    /**
     * Checks the codec support and returns a flag for failure if the first element is <code>true</code>
     * @param name the name
     * @param format the format to check
     * @return a flag which indicates if the format is not supported, and the state of the 0x8000 support flag
     */
	private Pair<Boolean, Boolean> checkCodecSupport(String name, Format format, RendererCapabilities capabilities) {
		boolean failure;
		boolean hardwareDecoders = true;
		try {
			int support = capabilities.supportsFormat(format);
			
			if(supportLevel == 1) {
				// Support levels are ordered, with FORMAT_HANDLED the highest and
				// FORMAT_EXCEEDS_CAPABILITIES one below it. Level 1 accepts only fully handled
				// formats; any other level also accepts formats that exceed the declared
				// capabilities.
				failure = (support & RendererCapabilities.FORMAT_SUPPORT_MASK) < RendererCapabilities.FORMAT_HANDLED;
			} else {
				failure = (support & RendererCapabilities.FORMAT_SUPPORT_MASK) < RendererCapabilities.FORMAT_EXCEEDS_CAPABILITIES;
			}

			final int DECODER_SUPPORT_PRIMARY = 0x8000;
			
			// The second result is true only when the DECODER_SUPPORT_PRIMARY bit is set; it is
			// passed on as the isAvc flag of calculateTrackScore. If the support query throws, the
			// flag keeps its initial true, but the format is discarded anyway.
			hardwareDecoders = ((support & DECODER_SUPPORT_PRIMARY) == DECODER_SUPPORT_PRIMARY);
		} catch(ExoPlaybackException e) {
			Logger.warn(TAG, formatRemovalMessage(name, format, "Error: " + e.getMessage()));
			failure = true; // on error, we discard this format
		}
		return new Pair<Boolean, Boolean>(failure, hardwareDecoders);
	}
	
    /**
     * Filters a track if HD is not allowed
     * @param format the format which is checked
     * @return <code>true</code> if HD is not allowed and this format is HD, <code>false</code> otherwise.
     */
	private boolean isHdBlocked(Format format) {
        if (format.width > 0 && format.height > 0) {
            // Either dimension alone counts as HD. Example: 1280x544 and 960x720 are both blocked
            // when HD is not allowed. Formats with an unknown size are never blocked.
            return (!hdAllowed && (format.width >= 1280 || format.height >= 720)) ? true : false;
        } else {
            Logger.warn(TAG, "Format resolution is unset, resolution filtering will not work, format = " + format.toString());
            return false;
        }
	}
	
    /**
     * Filters a track if it is larger than the maximum pixel count
     * @param format the format which is checked
     * @param maxPixelCount the maximum pixel count a track is allowed to be
     * @return <code>true</code> if this format is larger, <code>false</code> otherwise.  
     */
	private boolean isLargerThan(Format format, int maxPixelCount) {
		int pixels = format.getPixelCount();
		
		// A format with an unknown pixel count is never treated as too large. The default limit,
		// Integer.MAX_VALUE, drops nothing.
		return (pixels != Format.NO_VALUE && pixels > maxPixelCount);
	}

	private static String formatRemovalMessage(String type, Format format, String blaze, Object... args) {
		// we log some information what representation has been removed
		String reason = String.format(blaze, args);
		// The bitrate is shown in whole kbps by integer division, so an unknown bitrate of -1
		// prints as 0.
		return String.format(Locale.ENGLISH,
                "Removed %s representation: %dx%d@%d kbps Framerate: %.2f [%s]",
                type, format.width, format.height, format.bitrate/1000, format.frameRate, reason);
	}

	/**
	 * Create a set of the list items.
	 *
	 * @param list the list or null
	 * @return a set of the items or <code>null</code> if the list is <code>null</code>.
	 */
	private <T> Set<T> toSet(List<T> list) {
		// A null list yields null, which callers treat as no filter.
		Set<T> blacklistedTrackIndices = null;
		if(list != null) {
			blacklistedTrackIndices = new HashSet<T>();
			for (T item : list) {
				blacklistedTrackIndices.add(item);
			}
		}

		return blacklistedTrackIndices;
	}

	/**
	 * Create a set of the array values.
	 *
	 * @param values the values or null
	 * @return a set of the values or <code>null</code> if the array is <code>null</code>.
	 */
	private Set<Integer> toIntegerSet(int[] values) {
		Set<Integer> set = null;
		if(values != null) {
			set = new HashSet<Integer>();
			for (int value : values) {
				set.add(value);
			}
		}

		return set;
	}

	/**
	 * Groups the overrides by their track group index.
	 *
	 * @param overrides the overrides or null
	 * @return the track indices per track group index or <code>null</code> if the list is <code>null</code>.
	 */
	private Map<Integer, Set<Integer>> buildOverrideMap(List<IntPair> overrides) {
		Map<Integer, Set<Integer>> map = null;
		if(overrides != null) {
			map = new HashMap<Integer, Set<Integer>>();
			for (IntPair override : overrides) {
				// Indices are grouped by track group index, and duplicate pairs collapse into one
				// entry. A null list yields a null map, which disables filtering.
				if (!map.containsKey(override.first)) {
					map.put(override.first, new HashSet<Integer>());
				}
				map.get(override.first).add(override.second);
			}
		}

		return map;
	}

	/**
	 * Collects the thumbnail tracks of a DASH manifest and assigns the descriptors of the current period.
	 * @param selectionState the selection state
	 */
	private void collectManifestTracks(SelectionState selectionState) {
		if (this.manifestProvider != null && this.manifestProvider.getManifest() instanceof DashManifest) {
			DashManifest dashManifest = (DashManifest) this.manifestProvider.getManifest();
			int periodCount = dashManifest.getPeriodCount();

			for (int periodIndex = 0; periodIndex < periodCount; periodIndex++) {
				Period period = dashManifest.getPeriod(periodIndex);

				for (AdaptationSet set : period.adaptationSets) {

					// Whether an adaptation set holds thumbnails is decided by its first
					// representation only.
					Representation representation = set.representations.get(0);
					Format format = representation.format;

					if (MimeTypes.isImage(format.containerMimeType)) {
						ThumbnailDataTrack thumbnailDataTrack = new ThumbnailDataTrack(format);
						thumbnailDataTrack.setSideloaded(false);

						thumbnailDataTrack.setStartTime(period.startMs);
						thumbnailDataTrack.setDurationMs(dashManifest.getPeriodDurationMs(periodIndex));

						// A thumbnail track is added only for multi-segment representations that
						// have a valid 'thumbnail_tile' essential property.
						if (representation instanceof Representation.MultiSegmentRepresentation) {
							Representation.MultiSegmentRepresentation currentRepresentation = (Representation.MultiSegmentRepresentation) representation;

							thumbnailDataTrack.setOffset(currentRepresentation.getFirstSegmentNum());

							long segmentDuration = currentRepresentation.getDurationUs(0L, dashManifest.getPeriodDurationUs(periodIndex));
							// The conversion truncates to whole seconds. Example: 2,500,000
							// microseconds gives 2.
							thumbnailDataTrack.setInterval(TimeUnit.SECONDS.convert(segmentDuration, TimeUnit.MICROSECONDS));
							thumbnailDataTrack.setRepresentation(currentRepresentation);

							boolean found = false;
							boolean valid = false;
							for (Descriptor descriptor : representation.essentialProperties) {
								// The scheme match is a case-insensitive suffix match. Only the
								// first matching property is read.
								if (descriptor.schemeIdUri.toLowerCase().endsWith("thumbnail_tile")) {
									found = true;
									String value = descriptor.value;
									// The value is expected to be columns x rows. Example: "10x5"
									// gives 10 columns and 5 rows. Any other token count or a
									// non-numeric token leaves the track unused.
									String[] tokens = value.split("x");

									if (tokens.length == 2) { // must be 2!
										try {
											thumbnailDataTrack.setTileColumns(Integer.parseInt(tokens[0]));
											thumbnailDataTrack.setTileRows(Integer.parseInt(tokens[1]));
											valid = true;
										} catch (NumberFormatException e) {
											valid = false;
										}
									}
									break;
								}
							}

							if (!found) {
								Logger.warn(TAG, "Could not find a 'thumbnail_tile' EssentialProperty.");
							} else if (!valid) {
								Logger.warn(TAG, "Invalid number format in Thumbnails EssentialProperty.");
							} else {
								selectionState.selections.addThumbnailTrack(thumbnailDataTrack);
							}
						}
					}
				}
			}

			// assign the descriptors of the current period
			int index = this.manifestProvider.getCurrentPeriodIndex();
			// Descriptors come from the current period only, and only when its index is known.
			if (index != -1) {
				Period period = dashManifest.getPeriod(index);

				assignRoles(period, selectionState.selections.getVideoTracks());
				assignRoles(period, selectionState.selections.getAudioTracks());
				assignRoles(period, selectionState.selections.getTextTracks());
			}
		}
	}

	private void assignRoles(Period period, List<? extends BaseTrack> tracks) {
		for (BaseTrack track : tracks) {
			int setIndex = track.getSelectedIndex();

			// The track group index is used as the adaptation set index. Tracks whose index lies
			// beyond the period's sets keep their descriptors unchanged.
			if (period.adaptationSets.size() > setIndex) {
				AdaptationSet set = period.adaptationSets.get(setIndex);

				ArrayList<DescriptorInfo> roles = new ArrayList<>();

				// Descriptors are appended in the order of types 0, 3, 1, 2, 4, 5, 6, not in
				// numeric type order.
				if (set != null) {
					// type 0 - role descriptors
					collectDescriptors(roles, set.roleDescriptors, 0);

					// type 3 - accessibility descriptors
					collectDescriptors(roles, set.accessibilityDescriptors, 3);

					// type 1 - essential properties
					collectDescriptors(roles, set.essentialProperties, 1);

					// type 2 - supplemental properties
					collectDescriptors(roles, set.supplementalProperties, 2);

					// type 4 - viewpoint descriptors
					collectDescriptors(roles, set.viewpointDescriptors, 4);

					// type 5 - rating descriptors
					collectDescriptors(roles, set.ratingDescriptors, 5);

					// type 6 - in band event streams
					collectDescriptors(roles, set.inbandEventStreams, 6);
				}

				track.setExtras(roles);
			}
		}
	}

	private void collectDescriptors(List<DescriptorInfo> roles, List<Descriptor> descriptors, int type) {
		for (Descriptor roleDescriptor : descriptors) {
			DescriptorInfo info = new DescriptorInfo(type, roleDescriptor.schemeIdUri, roleDescriptor.value, roleDescriptor.id);
			roles.add(info);
		}
	}

}
