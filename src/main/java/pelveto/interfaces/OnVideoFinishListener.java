/*
 * Reports that video playback ended, identified by an integer position.
 */
package pelveto.interfaces;

public interface OnVideoFinishListener {
    void onVideoFinished(int position);
}
