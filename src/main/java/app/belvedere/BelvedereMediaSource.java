/*
 * Declares a source that reports whether gallery, camera and multi-select are enabled and the
 * maximum file size, supplies camera, gallery and document intents, and exposes media results and
 * the current selection.
 */
package app.belvedere;

import java.util.List;

import zendesk.belvedere.MediaIntent;
import zendesk.belvedere.MediaResult;

/**
 * Source of media intents and media results
 */
public interface BelvedereMediaSource {
    boolean isGalleryEnabled();

    boolean isCameraEnabled();

    boolean isMultiSelect();

    long getMaxFileSize();

    MediaIntent getCameraIntent();

    MediaIntent getGalleryIntent();

    MediaIntent getDocumentIntent();

    List<MediaResult> getSelectedItems(MediaResult mediaResult);

    List<MediaResult> getSelectedMedia();

    List<MediaResult> removeSelected(MediaResult mediaResult);

    boolean hasSelection();

    List<MediaResult> getAllMedia();
}
