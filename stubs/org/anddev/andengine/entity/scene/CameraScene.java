package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;

/**
 * Stand-in for AndEngine's CameraScene: a scene laid out on a camera. Every scene here uses the
 * engine's one camera, so touches need no further conversion and the camera is not kept.
 */
public class CameraScene extends Scene {
	public CameraScene(int pLayerCount, Camera pCamera) {
		super(pLayerCount);
	}
}
