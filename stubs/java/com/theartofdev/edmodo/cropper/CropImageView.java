// Stand-in for the edmodo image cropper (not available here): only the guidelines setting the app passes.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
