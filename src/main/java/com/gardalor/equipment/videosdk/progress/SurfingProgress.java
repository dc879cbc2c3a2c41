/*
 * Callbacks a background request reports to: started, failed with code and message, or finished
 * with a result.
 */
package com.gardalor.equipment.videosdk.progress;

public interface SurfingProgress {
	void createProgress();

	void errorProgress(int code, String msg);

	void finishProgress(Object obj);
	void finishProgress(Object obj,int phoneType);
}
