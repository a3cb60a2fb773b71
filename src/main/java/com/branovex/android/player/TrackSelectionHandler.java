/*
 * Applies track selector events to the controller. Manual selection state is copied into the
 * controller's track list and selected tracks. Renderer selection problems are reported as errors
 * through the event dispatcher.
 */
package com.branovex.android.player;

import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.exceptions.FilterException;
import com.branovex.android.SdkConsts;

/**
 * Handles events from the track selector
 */
class TrackSelectionHandler implements ExtendedTrackSelector.SelectionListener {

  final PlayerController controller;

  TrackSelectionHandler(PlayerController controller) {
    this.controller = controller;
  }

  @Override
  public void onSelectionStateChanged(ExtendedTrackSelector.SelectionState state) {
    // Only states with autoSelect off are applied. With it on, nothing changes, not even
    // ignoreTrackSelection.
    if (!state.autoSelect) {
      controller.ignoreTrackSelection = true;
      // Check whether the track list changed
      boolean trackListChanged = !controller.trackList.equals(state.selections);
      controller.setTrackList(state.selections);

      controller.selectedVideoTrack = state.videoSelection;
      controller.selectedAudioTrack = state.audioSelection;
      controller.selectedTextTrack = state.textSelection;
      if (trackListChanged) {
        controller.eventDispatcher.notifyTrackListChanged();
      }
    }
  }

  @Override
  public void onRendererTrackSelected(int trackType, int reason) {
    controller.eventDispatcher.notifyError(FilterException.create(trackType, reason, SdkConsts.describeReason(reason)));
  }

  @Override
  public void onRendererTrackError(int trackType) {
    controller.eventDispatcher.notifyError(new BranovexPlayerException(1, 9, "No renderer found for content type: " + SdkConsts.getTrackTypeName(trackType), null, "FilterException"));
  }

}
