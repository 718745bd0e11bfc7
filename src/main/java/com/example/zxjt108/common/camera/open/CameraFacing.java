package com.example.zxjt108.common.camera.open;

/**
 * Represents the direction which the camera faces relative to
 * the screen.
 */
public enum CameraFacing {
    /**
     * The camera faces the opposite direction from the screen.
     */
    BACK,
    /**
     * The camera faces the same direction as the screen.
     */
    FRONT
}
