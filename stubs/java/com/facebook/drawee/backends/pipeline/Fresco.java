// Stand-in for Fresco (com.facebook.drawee.backends.pipeline.Fresco): only the members this app calls.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {
    private static ImagePipeline sImagePipeline;

    public static void initialize(Context context) {
        sImagePipeline = new ImagePipeline();
    }

    public static ImagePipeline getImagePipeline() {
        return sImagePipeline;
    }
}
